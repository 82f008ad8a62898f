/*
 * Serialises a CffIndex through a CffDataWriter. It writes the count, an offset-size byte, count +
 * 1 one-based offsets and the item bytes. An empty INDEX is written as its count alone.
 */
package com.aspose.font;

/**
 * Writes CFF INDEX structures: the count, the offset size, the offsets (from 1) and the data.
 */
class CffIndexWriter
{
    private final CffDataWriter writer;

    CffIndexWriter(CffDataWriter writer)
    {
        this.writer = writer;
    }

    /**
     * Writes index at the position of the writer. The offset size is that of the index, or the
     * smallest that holds the offsets when that one is too small.
     */
    void writeIndex(CffIndex index)
    {
        int count = index.getCount();
        writer.write(count);
        if (count == 0)
        {
            return;
        }
        byte[] data = index.getData();
        int[] offset = new int[1];
        int[] length = new int[1];
        index.getRange(count - 1, offset, length);
        int size = offset[0] + length[0];
        int offSize = Math.max(index.getOffSize(), 1);
        // Grows the offset size until the last offset fits. Example: 300 data bytes need a last
        // offset of 301, which is at least 256, so a size of 1 becomes 2. The size never goes past
        // 4.
        while (offSize < 4 && size + 1 >= (1L << (8 * offSize)))
        {
            offSize++;
        }
        writer.writeByte((byte) offSize);
        for (int i = 0; i < count; i++)
        {
            index.getRange(i, offset, length);
            writer.writeOffset(offset[0] + 1, offSize);
        }
        writer.writeOffset(size + 1, offSize);
        index.getRange(0, offset, length);
        // The copied bytes run from the start of item 0 to the end of the last item.
        byte[] items = new byte[size - offset[0]];
        System.arraycopy(data, offset[0], items, 0, items.length);
        writer.writeBytes(items);
    }

    /** Writes index at a position of the stream, counted from its start. */
    void writeIndexAt(CffIndex index, long position)
    {
        writer.seek(position);
        writeIndex(index);
    }
}
