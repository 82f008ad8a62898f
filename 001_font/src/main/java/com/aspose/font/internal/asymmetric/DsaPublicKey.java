package com.aspose.font.internal.asymmetric;

import com.aspose.font.internal.oids.AlgorithmOids;

import java.io.IOException;
import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DSAParameter;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.e;
import org.bouncycastle.crypto.j;

/**
 * Class for DSA public keys after approval.
 */
public final class DsaPublicKey extends AbstractAsymmetricKey implements j {
    private BigInteger y;

    /**
     * Base constructor.
     *
     * @param keyParameters the key parameters.
     * @param domainParameters the domain parameters.
     * @param y the public value.
     */
    public DsaPublicKey(e keyParameters, DsaDomainParameters domainParameters, BigInteger y) {
        super(keyParameters, domainParameters);
        // The value is stored only as returned by KeyUtils.validateDsaPublicValue, so both
        // construction paths pass through the same check.
        this.y = KeyUtils.validateDsaPublicValue(domainParameters, y);
    }

    /**
     * Base constructor.
     *
     * @param keyParameters the key parameters.
     * @param publicKeyInfo the encoded public key info.
     */
    public DsaPublicKey(e keyParameters, byte[] publicKeyInfo) {
        this(keyParameters, SubjectPublicKeyInfo.getInstance(publicKeyInfo));
    }

    /**
     * Base constructor.
     *
     * @param keyParameters the key parameters.
     * @param publicKeyInfo the public key info.
     */
    public DsaPublicKey(e keyParameters, SubjectPublicKeyInfo publicKeyInfo) {
        super(keyParameters, publicKeyInfo.a());


        // Domain parameters are set by the super constructor from the algorithm identifier, so
        // they are read back here and may be null.
        this.y = KeyUtils.validateDsaPublicValue(this.getDomainParameters(), parsePublicKey(publicKeyInfo));
    }

    private static BigInteger parsePublicKey(SubjectPublicKeyInfo publicKeyInfo) {
        ASN1Integer derInt;

        try {
            // A key body that is not a DER INTEGER is reported as IllegalArgumentException rather
            // than IOException.
            derInt = ASN1Integer.getInstance(publicKeyInfo.b());
        } catch (IOException e) {
            throw new IllegalArgumentException("invalid info structure in DSA public key");
        }

        return derInt.b();
    }

    /**
     * Return the Y value for this DSA key.
     *
     * @return the Y value.
     */
    public BigInteger getY() {
        return y;
    }

    /**
     * Return the ASN.1 encoded public key info.
     *
     * @return ASN.1 encoded public key info.
     */
    public byte[] getEncoded() {
        DsaDomainParameters params = getDomainParameters();

        // With no domain parameters, the identifier is written without parameters, matching the
        // null case accepted when parsing.
        if (this.getDomainParameters() == null) {
            return KeyUtils.encodeSubjectPublicKeyInfo(new AlgorithmIdentifier(AlgorithmOids.DSA), new ASN1Integer(y));
        }

        // Always encodes under AlgorithmOids.DSA, even when the key was read under DSA_ALIAS or
        // ExtraOids.DSA.
        return KeyUtils.encodeSubjectPublicKeyInfo(new AlgorithmIdentifier(AlgorithmOids.DSA, new DSAParameter(params.getP(), params.getQ(), params.getG()).k()), new ASN1Integer(y));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof DsaPublicKey)) {
            return false;
        }

        DsaPublicKey other = (DsaPublicKey) o;

        if (this.getDomainParameters() != null) {
            return y.equals(other.y) && this.getDomainParameters().equals(other.getDomainParameters());
        }

        // With null domain parameters, the keys are equal only if the other key also has none.
        return y.equals(other.y) && this.getDomainParameters() == other.getDomainParameters();
    }

    @Override
    public int hashCode() {
        // Consistent with equals: domain parameters count only when present.
        int result = y.hashCode();

        if (this.getDomainParameters() != null) {
            result = 31 * result + this.getDomainParameters().hashCode();
        }

        return result;
    }
}
