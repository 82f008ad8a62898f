/*
 * Parses one INDEX from the shared reader stream into a CffIndex: it reads the count, the offset
 * size and count + 1 offsets, checks each of them, then reads the whole data block in one piece.
 * Offsets are stored 0-based, so item i spans offsets[i] up to offsets[i + 1] of the data array.
 */
package com.aspose.font;

import com.aspose.font.internal.system.MessageFormatter;

/**
 * Reads CFF INDEX structures at the position of a {@link CffReaderStream}.
 */
class CffIndexReader
{
    private final CffReaderStream input;

    CffIndexReader(CffReaderStream input)
    {
        this.input = input;
    }

    /**
     * Reads the INDEX at the current position into index and leaves the position after it.
     *
     * @throws CffParsingException when the offset size is not 1 to 4, or the offsets do not start
     * at 1 or go backwards
     */
    void readIndex(CffIndex index)
    {
        long start = input.getPosition();
        int count = input.readUInt16();
        // An empty INDEX is only its 2-byte count, with no offset size and no offsets, so the end
        // passed on is the last byte of that count.
        if (count == 0)
        {
            index.setContent(new int[] { 0 }, new byte[0], start, input.getPosition() - 1);
            return;
        }

        byte offSize = input.readOffSize();
        // readOffSize returns a signed byte, so the values 128 to 255 appear negative and fail
        // this test as well.
        if (offSize < 1 || offSize > 4)
        {
            throw new CffParsingException(MessageFormatter.format(
                    "Incorrect offSize {0} of the INDEX at offset {1}. Allowed range is [1, 4] bytes",
                    new Object[] { offSize, start }));
        }

        int[] offsets = new int[count + 1];
        long previous = 1;
        for (int i = 0; i <= count; i++)
        {
            long offset = input.readOffset(offSize);
            // Example: count 2, offSize 1 and offsets 1, 4, 6 are stored as 0, 3, 5, and 5 data
            // bytes are read. A first offset other than 1, or any offset below the one before it,
            // throws.
            if ((i == 0 && offset != 1) || offset < previous || offset - 1 > input.getLength())
            {
                throw new CffParsingException(MessageFormatter.format(
                        "Incorrect offset {0} of item {1} in the INDEX at offset {2}",
                        new Object[] { offset, i, start }));
            }
            offsets[i] = (int) (offset - 1);
            previous = offset;
        }

        byte[] data = input.readBytes(offsets[count]);
        index.setOffSize(offSize);
        index.setContent(offsets, data, start, input.getPosition() - 1);
    }
}
