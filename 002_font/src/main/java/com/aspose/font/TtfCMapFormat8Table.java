/*
 * Reads a subtable of sequential groups, each mapping a run of 32-bit codes to consecutive glyph
 * ids, and answers lookups by scanning those groups in stored order.
 */
package com.aspose.font;

/**
 * Format 8: mixed 16-bit and 32-bit coverage.
 */
public class TtfCMapFormat8Table extends TtfCMapFormatBaseTable {
    private byte[] is32;
    private TtfCMapFormat8Table.SequentialGroup[] groups;

    TtfCMapFormat8Table(TtfCMapTable baseTable) {
        super(3, 1, baseTable);
    }

    TtfCMapFormat8Table(int platformId, int platformSpecificId, TtfCMapTable baseTable) {
        super(platformId, platformSpecificId, baseTable);
    }

    @Override
    void load(BigEndianReader reader) {
        // header fields, not used
        reader.readUInt32();
        reader.readUInt32();

        // The 8192-byte is32 bitmap is read in full so that the group count after it is read at
        // the right position.
        is32 = new byte[8192];
        for (int i = 0; i < is32.length; i++) {
            is32[i] = reader.readByteNonNegative();
        }

        long nGroups = reader.readUInt32() & 0xffffffffL;
        // each group takes 12 bytes; no more groups than the remaining data can hold
        long maxGroups = Math.max(0L, (reader.getLength() - reader.getPosition()) / 12);
        // With 120 bytes left, for example, a stored count of 1000 is cut to 10 groups.
        if (nGroups > maxGroups)
            nGroups = maxGroups;
        groups = new TtfCMapFormat8Table.SequentialGroup[(int) (nGroups&0xffffffffL)];

        for (int i = 0; i < groups.length; i++) {
            groups[i] = new TtfCMapFormat8Table.SequentialGroup();
            groups[i].startCharCode = reader.readUInt32();
            groups[i].endCharCode = reader.readUInt32();
            groups[i].startGlyphId = reader.readUInt32();
        }

        super.load(reader);
    }

    @Override
    public long getGlyphIndex(long charCode) {
        for (int i = 0; i < groups.length; i++) {
            if (charCode >= (groups[i].startCharCode&0xffffffffL) && charCode <= (groups[i].endCharCode&0xffffffffL))
                return (groups[i].startGlyphId&0xffffffffL) + charCode - (groups[i].startCharCode&0xffffffffL);
            // A code below this group's start ends the scan early, so later groups are taken to
            // begin at higher codes.
            if (charCode < (groups[i].endCharCode&0xffffffffL) && charCode < (groups[i].startCharCode&0xffffffffL))
                break;
        }
        return 0;
    }

    private static class SequentialGroup {
        public long startCharCode;
        public long endCharCode;
        public long startGlyphId;
    }
}
