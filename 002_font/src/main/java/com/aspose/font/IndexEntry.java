/*
 * Plain holder of an entry's offset, length and capacity as longs.
 */
package com.aspose.font;

class IndexEntry
{
    public long offset;
    public long length;
    public long capacity;
}
