/*
 * Holds a byte array with an offset and an end index. The one-argument constructor sets end to
 * length minus one, an inclusive last index that is -1 for an empty array. getByte reads the array
 * directly and does not apply offset.
 */
package com.aspose.font;

class ByteSlice
{
    private int offset;
    private int end;
    private byte[] data;

    public byte getByte(int index)
    {
        return data[index];
    }

    public byte[] getBytes()
    {
        return data;
    }

    public int getOffset()
    {
        return offset;
    }

    public int getEnd()
    {
        return end;
    }

    public ByteSlice(byte[] data)
    {

        this.data = data;
        offset = 0;
        end = data.length - 1;
    }

    public ByteSlice(byte[] data, int offset, int end)
    {
        this.data = data;
        this.offset = offset;
        this.end = end;
    }
}
