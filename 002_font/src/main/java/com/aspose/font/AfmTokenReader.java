/*
 * Holds the state of one parse: the bytes, the binary flag and lenIV. getSource and getContext
 * both return this same object, so every node of the parse sees the same data, and a change to
 * lenIV reaches all of them.
 */
package com.aspose.font;

/**
 * The bytes that the parsers of a Type 1 font program or metrics file read, with the settings
 * that they share: whether the program is binary, and lenIV.
 */
class AfmTokenReader
{
    private static final byte[] EMPTY = new byte[0];

    private byte[] data = EMPTY;
    private boolean binary;
    /**
     * With the default of 4, the plain bytes of a decrypted charstring start at index 4.
     */
    private int lenIV = 4;

    byte[] getData()
    {
        return data;
    }

    void setData(byte[] value)
    {
        // Null becomes the shared empty array, so getData never returns null.
        data = value == null ? EMPTY : value;
    }

    /** True for a binary (PFB) program, false for a PFA or a metrics file. */
    boolean isBinary()
    {
        return binary;
    }

    void setBinary(boolean value)
    {
        binary = value;
    }

    /**
     * lenIV: the number of random bytes that start each decrypted charstring, 4 unless the font
     * says otherwise. It is also the index of the first plain byte.
     */
    int getIndex()
    {
        return lenIV;
    }

    void setLenIV(int value)
    {
        lenIV = value;
    }

    /** The reader, as the source of the bytes that token nodes read. */
    AfmTokenReader getSource()
    {
        return this;
    }

    /** The reader, as the context that the nodes of one parse share. */
    AfmTokenReader getContext()
    {
        return this;
    }
}
