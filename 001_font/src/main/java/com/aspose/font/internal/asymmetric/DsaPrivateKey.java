package com.aspose.font.internal.asymmetric;

import com.aspose.font.internal.oids.AlgorithmOids;
import com.aspose.font.internal.pkcs.PrivateKeyInfo;

import java.io.IOException;
import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DSAParameter;
import org.bouncycastle.crypto.e;
import org.bouncycastle.crypto.i;
import org.bouncycastle.crypto.internal.z;

/**
 * Class for DSA private keys in approved mode.
 */
public final class DsaPrivateKey extends AbstractAsymmetricKey implements i {
    private BigInteger x;
    private final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Set once in the constructor and reset to -1 on destroy, so hashCode never reads cleared
     * fields.
     */
    private int cachedHashCode;                 // we pre-calculate the hash code.

    /**
     * Base constructor.
     *
     * @param keyParameters the key parameters.
     * @param domainParameters the domain parameters.
     * @param x the private value.
     */
    public DsaPrivateKey(e keyParameters, DsaDomainParameters domainParameters, BigInteger x) {
        super(keyParameters, domainParameters);
        this.x = x;
        // computeHashCode dereferences x and the domain parameters, so both must be non-null at
        // construction.
        this.cachedHashCode = computeHashCode();
    }

    /**
     * Base constructor.
     *
     * @param keyParameters the basic key parameters.
     * @param pkcs8encoding the encoded PKCS#8 private key info.
     */
    public DsaPrivateKey(e keyParameters, byte[] pkcs8encoding) {
        this(keyParameters, PrivateKeyInfo.getInstance(pkcs8encoding));
    }

    /**
     * Base constructor.
     *
     * @param keyParameters the basic key parameters.
     * @param keyInfo the private key info.
     */
    public DsaPrivateKey(e keyParameters, PrivateKeyInfo keyInfo) {
        super(keyParameters, keyInfo.getPrivateKeyAlgorithm());
        this.x = parsePrivateKey(keyInfo);
        this.cachedHashCode = computeHashCode();
    }

    private static BigInteger parsePrivateKey(PrivateKeyInfo keyInfo) {
        try {
            // The key body must be a DER INTEGER. Parse failures become IllegalArgumentException
            // with the cause kept.
            return ASN1Integer.getInstance(keyInfo.parsePrivateKey()).b();
        } catch (IOException e) {
            throw new IllegalArgumentException("Unable to parse DSA private key: " + e.getMessage(), e);
        }
    }

    /**
     * Return the basic private key parameters.
     *
     * @return the basic private key parameters.
     */
    @Override
    public final e getKeyParameters() {
        // These overrides add the destroyed check, so reading parameters after destroy throws.
        KeyUtils.checkDestroyed(this);

        return super.getKeyParameters();
    }

    /**
     * Return the domain parameters for this key.
     *
     * @return the domain parameters for the key.
     */
    @Override
    public final DsaDomainParameters getDomainParameters() {
        KeyUtils.checkDestroyed(this);

        return super.getDomainParameters();
    }

    /**
     * Return the PKCS#8 encoding of the private key.
     *
     * @return PKCS#8 private key blob.
     */
    public final byte[] getEncoded() {
        // Uses the checked getters, so encoding a destroyed key, or encoding without access or
        // permission, throws.
        DsaDomainParameters params = getDomainParameters();

        return KeyUtils.encodePrivateKeyInfo(new AlgorithmIdentifier(AlgorithmOids.DSA, new DSAParameter(params.getP(), params.getQ(), params.getG())), new ASN1Integer(this.getX()));
    }

    /**
     * Return the private value X.
     *
     * @return the private value X.
     */
    public final BigInteger getX() {
        // Checks run in this order: thread access, then permission, then destroyed state.
        checkAccess();
        KeyUtils.checkPermission(z.a);
        KeyUtils.checkDestroyed(this);

        return x;
    }

    public void destroy() {
        checkAccess();
        KeyUtils.checkPermission(z.a);

        // getAndSet makes destroy idempotent: only the first call clears x and the parameters.
        if (!destroyed.getAndSet(true)) {
            x = null;
            cachedHashCode = -1;
            super.clear();
        }
    }

    public boolean isDestroyed() {
        checkAccess();

        return destroyed.get();
    }

    @Override
    public int hashCode() {
        return cachedHashCode;
    }

    private int computeHashCode() {
        return 31 * x.hashCode() + this.getDomainParameters().hashCode();
    }

    @Override
    protected void finalize() throws Throwable {
        // Clears key material at collection time if the key was not already destroyed.
        this.destroy();

        super.finalize();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof DsaPrivateKey)) {
            return false;
        }

        DsaPrivateKey other = (DsaPrivateKey)o;

        // Once destroyed, a key equals only itself.
        if (this.isDestroyed() || other.isDestroyed()) {
            return false;
        }

        return x.equals(other.x) && this.getDomainParameters().equals(other.getDomainParameters());
    }
}
