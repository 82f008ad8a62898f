/*
 * Decrypts Type 1 data one byte at a time with a running key r, which starts from the kind's key;
 * any kind other than EEXEC gets 4330.
 */
package com.aspose.font;

/**
 * The Type 1 cipher: eexec encryption of the private part (key 55665) and charstring encryption
 * (key 4330), with c1 = 52845 and c2 = 22719.
 */
class Type1Cipher
{
    /**
     * Selects the key of the eexec-encrypted private part; the kind 1 selects the key of the
     * encrypted charstrings and Subrs.
     */
    static final int EEXEC = 0;

    private static final int C1 = 52845;
    private static final int C2 = 22719;

    private int r;

    /**
     * @param kind {@link #EEXEC}, or 1 for charstrings and Subrs
     */
    Type1Cipher(int kind)
    {
        r = kind == EEXEC ? 55665 : 4330;
    }

    /** Decrypts the next byte of the cipher text. */
    byte decrypt(byte cipher)
    {
        int c = cipher & 0xff;
        int plain = c ^ (r >> 8);
        // The key advances from the cipher byte, not the plain one, so bytes must be fed in stream
        // order, with one instance per encrypted stream.
        r = ((c + r) * C1 + C2) & 0xffff;
        return (byte) plain;
    }
}
