package com.aspose.font.internal.asymmetric;

import com.aspose.font.internal.extraoids.ExtraOids;
import com.aspose.font.internal.oids.AlgorithmOids;

import java.util.HashSet;
import java.util.Set;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DSAParameter;
import org.bouncycastle.crypto.e;
import org.bouncycastle.crypto.f;
import org.bouncycastle.crypto.fips.FipsUnapprovedOperationError;
import org.bouncycastle.crypto.p;

/**
 * Base class for asymmetric keys after approval - provides basic algorithm and parameters.
 */
public abstract class AbstractAsymmetricKey implements f {
    /**
     * Algorithm identifiers accepted by domainParametersFrom. Any other identifier is rejected
     * with IllegalArgumentException.
     */
    private static final Set<ASN1ObjectIdentifier> ALGORITHMS = new HashSet<ASN1ObjectIdentifier>(3);    // add new here when accepting a new algorithm

    /**
     * Records p.b() at construction so that checkAccess can refuse use when the current thread
     * reports a different value.
     */
    private final boolean approvedAtCreation = p.b();

    private e keyParameters;
    private DsaDomainParameters domainParameters;

    static {
        // add new here when accepting a new algorithm
        ALGORITHMS.add(AlgorithmOids.DSA);
        ALGORITHMS.add(AlgorithmOids.DSA_ALIAS);
        ALGORITHMS.add(ExtraOids.DSA);
    }

    /**
     * Base constructor.
     *
     * @param keyParameters basic key parameters.
     * @param domainParameters domain parameters
     */
    AbstractAsymmetricKey(e keyParameters, DsaDomainParameters domainParameters) {
        this.keyParameters = keyParameters;
        this.domainParameters = domainParameters;
    }

    AbstractAsymmetricKey(e keyParameters, AlgorithmIdentifier algorithmId) {
        this.keyParameters = keyParameters;
        this.domainParameters = domainParametersFrom(algorithmId);
    }

    /**
     * Returns the domain parameters for the algorithmId passed in.
     *
     * @param algorithmId the algorithm identifier.
     * @return the domain parameters.
     */
    private static DsaDomainParameters domainParametersFrom(AlgorithmIdentifier algorithmId) {
        // An unknown algorithm is rejected before its parameters are looked at.
        if (!ALGORITHMS.contains(algorithmId.getAlgorithm())) {
            throw new IllegalArgumentException("Unknown algorithm type: " + algorithmId.getAlgorithm());
        }

        // If the identifier has no parameters, the key ends up with null domain parameters, so
        // callers must allow for null.
        if (KeyUtils.isNotNull(algorithmId.getParameters())) {
            DSAParameter dsaParams = DSAParameter.getInstance(algorithmId.getParameters());

            return new DsaDomainParameters(dsaParams.a(), dsaParams.b(), dsaParams.c());
        } else {

            return null;
        }
    }

    /**
     * Return the basic key parameters.
     *
     * @return the basic key parameters.
     */
    public e getKeyParameters() {
        return this.keyParameters;
    }

    /**
     * Return the domain parameters associated with this key.
     *
     * @return domain parameters for the key.
     */
    public DsaDomainParameters getDomainParameters() {
        return this.domainParameters;
    }

    /**
     * Throws FipsUnapprovedOperationError when p.b() now differs from the value captured at
     * creation.
     */
    protected final void checkAccess() {
        if (approvedAtCreation != p.b()) {
            throw new FipsUnapprovedOperationError("No access to key in current thread.");
        }
    }

    /**
     * Only drops references. EdDsaPrivateKey overrides this to also wipe its raw key bytes.
     */
    protected void clear() {
        this.keyParameters = null;
        this.domainParameters = null;
    }
}
