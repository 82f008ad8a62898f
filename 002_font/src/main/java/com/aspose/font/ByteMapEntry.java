/*
 * Pairs an integer index with a byte-to-byte dictionary in two public, mutable fields.
 */
package com.aspose.font;

class ByteMapEntry {
    public int index;
    public com.aspose.font.internal.collections.Dictionary<Byte, Byte> byteMap;

    public ByteMapEntry(int i, com.aspose.font.internal.collections.Dictionary<Byte, Byte> m) {
        index = i;
        byteMap = m;
    }
}
