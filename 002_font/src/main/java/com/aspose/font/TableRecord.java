/*
 * Adds one long value, length2, with a plain getter and setter to WoffHeader.
 */
package com.aspose.font;

class TableRecord extends WoffHeader
{
    private long length2;
    public long getLength2()
    {
        return length2;
    }

    public void setLength2(long value)
    {
        length2 = value;
    }
}
