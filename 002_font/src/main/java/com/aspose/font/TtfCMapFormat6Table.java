/*
 * Maps one contiguous run of codes, starting at firstCode, to glyphs through a single array filled
 * by load; codes outside the run map to 0.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;

import java.util.ArrayList;

/**
 * Format 6: trimmed table mapping.
 */
public class TtfCMapFormat6Table extends TtfCMapFormatBaseTable {
    private int firstCode;
    private int entryCount;
    private int[] glyphIdArray;

    TtfCMapFormat6Table(TtfCMapTable baseTable) {
        super(3, 1, baseTable);
    }

    TtfCMapFormat6Table(int platformId, int platformSpecificId, TtfCMapTable baseTable) {
        super(platformId, platformSpecificId, baseTable);
    }

    @Override
    void load(BigEndianReader reader) {
        // header fields, not used
        reader.readUShortChecked();
        reader.readUShortChecked();
        firstCode = reader.readUShortChecked();
        entryCount = reader.readUShortChecked();
        glyphIdArray = new int[entryCount&0xffff];

        for (int i = 0; i < (entryCount&0xffff); i++) {
            glyphIdArray[i] = reader.readUShortChecked();
        }

        super.load(reader);
    }

    @Override
    public long getGlyphIndex(long charCode) {
        // The glyph is read directly at charCode - firstCode; firstCode 32 with entryCount 95
        // covers 32 to 126, and code 65 reads index 33.
        if (charCode >= (firstCode&0xffff) && charCode < (firstCode&0xffff) + (entryCount&0xffff))
            return (glyphIdArray[(int) (charCode - (firstCode&0xffff))]&0xffff);
        return 0;
    }

    @Override
    public ArrayList<Long> getAllCodes() {
        ArrayList<Long> res = new ArrayList<Long>();

        // Every code in the run is listed whether or not its glyph is 0, and the end is capped at
        // 0xffffffff.
        long endRange = CastHelper.castToLong(Integer.valueOf(firstCode + entryCount),8);
        if (endRange > 0xffffffffL)
            endRange = 0xffffffffL;
        for (long i = CastHelper.castToLong(firstCode,8); i < endRange; i++) {
            res.add((long) i);
        }
        return res;
    }
}
