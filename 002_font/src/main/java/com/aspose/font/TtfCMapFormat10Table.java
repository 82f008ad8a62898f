/*
 * Maps one contiguous run of character codes, beginning at startCharCode, to a list of 16-bit
 * glyph IDs read in order.
 */
package com.aspose.font;

import java.util.ArrayList;
import java.util.List;

public class TtfCMapFormat10Table extends TtfCMapFormatBaseTable {
    private int[] glyphIds;
    private long startCharCode;
    private long numChars;

    TtfCMapFormat10Table(int platformId, int platformSpecificId, TtfCMapTable baseTable) {
        super(platformId, platformSpecificId, baseTable);
    }

    @Override
    void load(BigEndianReader reader) {
        // length
        reader.readUInt32();

        // language
        reader.readUInt32();

        this.startCharCode = reader.readUInt32();
        this.numChars = reader.readUInt32();

        List<Integer> glyphIdList = new ArrayList<Integer>();
        for (long i = 0; i < this.numChars; i++) {
            glyphIdList.add(reader.readUShortChecked());
        }

        this.glyphIds = new int[glyphIdList.size()];
        for (int i = 0; i < this.glyphIds.length; i++) {
            this.glyphIds[i] = glyphIdList.get(i);
        }

        super.load(reader);
    }

    @Override
    public long getGlyphIndex(long characterCode) {
        // Valid codes run from startCharCode up to, but not including, startCharCode + numChars.
        // With a start of 0x10000 and three glyphs, code 0x10002 reads glyphIds[2] and code
        // 0x10003 returns 0.
        if (characterCode < this.startCharCode || characterCode >= this.startCharCode + this.numChars) {
            return 0;
        }
        return 0xffff & this.glyphIds[(int) (characterCode - this.startCharCode)];
    }
}
