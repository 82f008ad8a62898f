/*
 * Writes an index's offset array on reset: a zero byte first, then the stored offsets for entries
 * 1 up to count minus 1.
 */
package com.aspose.font;

class CffOffsetWriter implements Resettable {
    GrowableIntArray offsets;
    CffIndex index;
    CffDataWriter output;

    public CffOffsetWriter(CffIndex index, GrowableIntArray offsets, CffDataWriter output) {
        this.offsets = offsets;
        this.index = index;
        this.output = output;
    }

    @Override
    public void reset() {
        output.write((byte) 0);
        for(int i = 1, n = index.getCount(); i < n; i++)
            output.write(offsets.getValues()[i]);
    }
}
