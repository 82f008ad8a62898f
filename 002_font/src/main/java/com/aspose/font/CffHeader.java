/*
 * Names the four bytes of a CFF header on top of a generic four-byte record; the accessors only
 * forward to the positional ones, so no value is checked.
 */
package com.aspose.font;

/**
 * The 4-byte header of a CFF font: major version, minor version, header size and the offset size
 * of absolute offsets, kept in the first to fourth byte of the record.
 */
class CffHeader extends ByteRecord
{
    void setMajorVersion(byte value)
    {
        setFirst(value);
    }

    void setMinorVersion(byte value)
    {
        setSecond(value);
    }

    /** The header size; the Name INDEX starts at this offset. Read it unsigned. */
    byte getHeaderSize()
    {
        return getThird();
    }

    void setHeaderSize(byte value)
    {
        setThird(value);
    }

    void setOffSize(byte value)
    {
        setFourth(value);
    }
}
