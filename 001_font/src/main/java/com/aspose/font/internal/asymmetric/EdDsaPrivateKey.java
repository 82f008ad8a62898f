/*
 * Holds an EdDSA private key as raw bytes with its public key, attributes and a cached hash code,
 * built either from raw bytes or from a PKCS#8 structure whose algorithm identifier picks the
 * curve. When no public key is supplied one is derived from the raw key, and a flag records this
 * so that encoding writes out only a public key that was supplied. Private-key access and encoding
 * pass approved-mode, permission and destroyed checks. After destroy runs once, equality with
 * another instance fails and the hash reads -1.
 */
package com.aspose.font.internal.asymmetric;

import com.aspose.font.internal.curveoids.CurveOids;
import com.aspose.font.internal.pkcs.PrivateKeyInfo;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.security.auth.Destroyable;

import org.bouncycastle.asn1.bl;
import org.bouncycastle.asn1.r;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.y;
import org.bouncycastle.crypto.e;
import org.bouncycastle.crypto.general.bz;
import org.bouncycastle.crypto.i;
import org.bouncycastle.crypto.internal.z;
import org.bouncycastle.util.a;

/**
 * Approved mode class for EdDSA private keys.
 */
public final class EdDsaPrivateKey extends AbstractEdDsaKey implements Destroyable, i {

    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    private final byte[] rawKey;
    private byte[] publicKey;

    /**
     * True only when the public key came from the caller or the PKCS#8 structure, not when it was
     * derived.
     */
    private boolean hasPublicKey;

    private y parameters;
    private int cachedHashCode;

    public EdDsaPrivateKey(e keyParameters, byte[] rawKey, byte[] publicKey) {
        super(keyParameters);

        this.rawKey = a.b(rawKey);
        // The hash is computed here because rawKey is already set and the hash depends only on the
        // algorithm and the raw key.
        this.cachedHashCode = computeHashCode();
        this.parameters = null;

        if (publicKey == null) {
            hasPublicKey = false;

            this.publicKey = bz.a(keyParameters, rawKey);
        } else {
            hasPublicKey = true;

            this.publicKey = a.b(publicKey);
        }
    }

    /**
     * Base constructor.
     *
     * @param pkcs8EncodedKey the PKCS#8 encoding of an EdDSA private key.
     * @throws java.io.IOException on error parsing the key material.
     */
    public EdDsaPrivateKey(byte[] pkcs8EncodedKey)
        throws IOException {
        this(PrivateKeyInfo.getInstance(pkcs8EncodedKey));
    }

    /**
     * Base constructor.
     *
     * @param privKeyInfo the private key info object containing the key material.
     * @throws java.io.IOException on error parsing the key material.
     */
    public EdDsaPrivateKey(PrivateKeyInfo privKeyInfo)
        throws IOException {
        // A CURVE448 identifier selects bz.a.c; any other identifier selects bz.a.d, and the rest
        // of the constructor repeats the same test.
        super(CurveOids.CURVE448.equals(privKeyInfo.getPrivateKeyAlgorithm().getAlgorithm()) ? bz.a.c : bz.a.d);

        this.rawKey = a.b(r.a(privKeyInfo.parsePrivateKey()).d());

        if (privKeyInfo.hasPublicKey()) {
            this.hasPublicKey = true;
            this.publicKey = a.b(privKeyInfo.getPublicKeyData().d());
        } else {
            // hasPublicKey keeps its default false; the public key is derived below once the raw
            // key size has been checked.
            this.publicKey = null;
        }

        // Expected raw sizes are 56 bytes for CURVE448 and 32 for any other identifier; a mismatch
        // throws before any public key is derived.
        if (CurveOids.CURVE448.equals(privKeyInfo.getPrivateKeyAlgorithm().getAlgorithm())) {
            if (rawKey.length != 56) {
                throw new IllegalArgumentException("raw key data incorrect size");
            }
        } else {
            if (rawKey.length != 32) {
                throw new IllegalArgumentException("raw key data incorrect size");
            }
        }

        if (!hasPublicKey) {
            this.publicKey = bz.a(CurveOids.CURVE448.equals(privKeyInfo.getPrivateKeyAlgorithm().getAlgorithm()) ? bz.a.c : bz.a.d, rawKey);
        }

        // Attributes are kept so that getEncoded can write them back into the PKCS#8 output.
        this.parameters = privKeyInfo.getAttributes();
        this.cachedHashCode = computeHashCode();
    }


    public byte[] getPrivateKey() {
        this.checkApprovedOnlyMode();
        KeyUtils.checkPermission(z.a);
        KeyUtils.checkDestroyed(this);

        return a.b(rawKey);
    }


    public byte[] getPublicKey() {
        KeyUtils.checkDestroyed(this);

        return a.b(publicKey);
    }

    public byte[] getEncoded() {
        this.checkApprovedOnlyMode();
        KeyUtils.checkPermission(z.a);
        KeyUtils.checkDestroyed(this);
        // A derived public key is left out of the encoding, so re-encoding a key that arrived
        // without one also yields no public key.
        byte[] attrBytes = hasPublicKey ? publicKey : null;

        // The output identifier follows the stored algorithm: CURVE448 for bz.a.c, otherwise
        // CURVE25519.
        if (this.getAlgorithm().equals(bz.a.c)) {
            return KeyUtils.encodePrivateKeyInfoWithPublicKey(new AlgorithmIdentifier(CurveOids.CURVE448), new bl(rawKey), parameters, attrBytes);
        } else {
            return KeyUtils.encodePrivateKeyInfoWithPublicKey(new AlgorithmIdentifier(CurveOids.CURVE25519), new bl(rawKey), parameters, attrBytes);
        }
    }


    @Override
    protected void clear() {
        super.clear();

        a.d(rawKey);
    }

    @Override
    public void destroy() {
        this.checkApprovedOnlyMode();

        // getAndSet lets only the first call tear down the state, so repeated or concurrent
        // destroy calls are harmless.
        if (!destroyed.getAndSet(true)) {
            a.d(rawKey);

            if (publicKey != null) {
                a.d(publicKey);
            }

            this.publicKey = null;
            this.hasPublicKey = false;
            this.parameters = null;
            this.cachedHashCode = -1;
        }
    }

    @Override
    public boolean isDestroyed() {
        this.checkApprovedOnlyMode();

        return destroyed.get();
    }

    @Override
    public boolean equals(Object obj) {
        this.checkApprovedOnlyMode();

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof EdDsaPrivateKey)) {
            return false;
        }

        EdDsaPrivateKey pOther = (EdDsaPrivateKey)obj;

        // The identity check above runs first, so a destroyed key still equals itself but never
        // equals another instance.
        if (this.isDestroyed() || pOther.isDestroyed()) {
            return false;
        }

        if (!a.a(rawKey, pOther.rawKey)) {
            return false;
        }

        // Only the raw key and the algorithm are compared; the public key and attributes play no
        // part, which matches computeHashCode.
        return this.getAlgorithm().equals(pOther.getAlgorithm());
    }

    @Override
    public int hashCode() {
        this.checkApprovedOnlyMode();

        return cachedHashCode;
    }

    private int computeHashCode() {
        return 31 * this.getAlgorithm().hashCode() + a.a(rawKey);
    }

    @Override
    protected void finalize()
        throws Throwable {
        super.finalize();

        // Runs after super.finalize, so the key is destroyed when the collector finalizes it, if
        // not before.
        this.destroy();
    }
}
