package com.aspose.font;

/**
 * A Device table: pixel corrections of a positioning value for a range of sizes (formats 1 to 3),
 * or a VariationIndex table (format 0x8000) that points into variation data.
 */
class DeviceTable extends ReferenceResolver {
    private int startSize;
    private int endSize;
    private int deltaFormat;
    private int[] deltas = new int[0];

    DeviceTable(long offset) {
        super(offset);
    }

    public int getStartSize() {
        return startSize;
    }

    public int getEndSize() {
        return endSize;
    }

    public int getDeltaFormat() {
        return deltaFormat;
    }

    /**
     * The correction in pixels at the size in pixels per em; 0 outside the table's range.
     */
    public int getDelta(int pixelsPerEm) {
        if (deltaFormat < 1 || deltaFormat > 3 || pixelsPerEm < startSize || pixelsPerEm > endSize) {
            return 0;
        }
        return deltas[pixelsPerEm - startSize];
    }

    @Override
    void read(BigEndianReader reader) {
        reader.seek(offset);
        startSize = reader.readUShortChecked();
        endSize = reader.readUShortChecked();
        deltaFormat = reader.readUShortChecked();
        if (deltaFormat < 1 || deltaFormat > 3 || endSize < startSize) {
            return;
        }
        // Deltas are signed values of 2, 4 or 8 bits, packed into uint16 words from the top.
        int bits = 1 << deltaFormat;
        int perWord = 16 / bits;
        int count = endSize - startSize + 1;
        deltas = new int[count];
        int word = 0;
        for (int i = 0; i < count; i++) {
            if (i % perWord == 0) {
                word = reader.readUShortChecked();
            }
            int shift = 16 - bits * (i % perWord + 1);
            int value = (word >> shift) & ((1 << bits) - 1);
            deltas[i] = value >= (1 << (bits - 1)) ? value - (1 << bits) : value;
        }
    }
}
