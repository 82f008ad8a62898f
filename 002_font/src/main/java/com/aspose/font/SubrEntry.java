/*
 * Holds one subroutine's bytes; setData stores the given array itself, not a copy.
 */
package com.aspose.font;

/**
 * One entry of a Type 1 Subrs array: the decrypted charstring of the subroutine.
 */
class SubrEntry
{
    private byte[] data;

    byte[] getData()
    {
        return data;
    }

    void setData(byte[] value)
    {
        data = value;
    }
}
