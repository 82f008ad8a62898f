/*
 * Maps character codes through groups, each covering a run of consecutive codes that are assigned
 * consecutive glyph IDs from startGlyphId. Groups are either read from the table or cut from a
 * format-4 table's code map. Lookup, addMapping and the early exit in getGlyphIndex all depend on
 * the groups staying in ascending startCode order. serialize writes the groups back and patches
 * the total length into the header afterwards.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.SortedList;
import com.aspose.font.internal.io.ByteStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TtfCMapFormat12Table extends TtfCMapFormatBaseTable {
    /**
     * Kept sorted by startCode, and each group includes both of its end codes.
     */
    private SequentialMapGroup[] groups;
    long language;

    TtfCMapFormat12Table(int platformId, int platformSpecificId, TtfCMapTable baseTable) {
        super(platformId, platformSpecificId, baseTable);
    }

    TtfCMapFormat12Table(TtfCMapFormat4Table parentTable) {
        // create table from parsed format-4 table
        super(parentTable.getPlatformId(), parentTable.getPlatformSpecificId(), parentTable.getBaseTable());
        this.loadFromFormat4(parentTable);
    }

    // Loads table data.
    @Override
    void load(BigEndianReader reader) {
        // The length is read but not used. Groups are kept in the order they appear in the file.
        reader.readUInt32(); // length
        this.language = reader.readUInt32();
        long numGroups = reader.readUInt32();

        List<SequentialMapGroup> groupList = new ArrayList<SequentialMapGroup>();
        for (long i = 0; i < numGroups; i++) {
            SequentialMapGroup group = new SequentialMapGroup();
            group.startCode = reader.readUInt32();
            group.endCode = reader.readUInt32();
            group.startGlyphId = reader.readUInt32();
            groupList.add(group);
        }
        this.groups = groupList.toArray(new SequentialMapGroup[0]);

        super.load(reader);
    }

    // Serializes table data to bytes.
    @Override
    void serialize(final byte[][] data, final long[] length) {
        ByteStream stream = new ByteStream();
        try {
            BigEndianWriter writer = new BigEndianWriter(stream, true);
            try {
                writer.writeUShort(12); // format
                writer.writeUShort(0); // reserved
                // Placeholder, because the real length is known only after all groups are written.
                writer.writeUInt32(0L); // length - set later
                writer.writeUInt32(this.language);

                writer.writeUInt32(this.groups.length); // number of groups
                for (int i = 0; i < this.groups.length; i++) {
                    writer.writeUInt32(this.groups[i].startCode); // startCode
                    writer.writeUInt32(this.groups[i].endCode); // endCode
                    writer.writeUInt32(this.groups[i].startGlyphId); // startGlyphCode
                }

                // The header is 16 bytes and each group takes 12, so two groups give a length of
                // 40. That value is written back at offset 4, right after the format and reserved
                // fields.
                length[0] = stream.getPosition();
                writer.setPosition(4L);
                writer.writeUInt32(length[0]);
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
            stream.flush();
            data[0] = stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    @Override
    public long getGlyphIndex(long characterCode) {
        // Linear scan: with a group covering 65–70 that starts at glyph 3, code 67 yields 3 + 67 −
        // 65 = 5.
        for (int i = 0; i < this.groups.length; i++) {
            if (characterCode >= this.groups[i].startCode && characterCode <= this.groups[i].endCode) {
                return this.groups[i].startGlyphId + characterCode - this.groups[i].startCode;
            }

            // Once the code is below a group's start, it cannot fall in any later group because
            // groups are in ascending order, so the search stops and returns 0.
            if (characterCode < this.groups[i].endCode && characterCode < this.groups[i].startCode) {
                break; // code lies before this group
            }
        }

        return 0;
    }

    // A code that a group already maps keeps its glyph, as in format 4; another gets a group of its own.
    @Override
    void addMapping(long code, long glyph) {
        // A code already mapped to a nonzero glyph is left alone. A code whose lookup gives glyph
        // 0 counts as unmapped.
        if (getGlyphIndex(code) != 0)
            return;
        SequentialMapGroup group = new SequentialMapGroup();
        group.startCode = code;
        group.endCode = code;
        group.startGlyphId = glyph;
        List<SequentialMapGroup> groupList = new ArrayList<SequentialMapGroup>(Arrays.asList(this.groups));
        // Finds the first group whose start is not below code, so inserting the new one-code group
        // there keeps the list sorted. The new group is never merged with its neighbours.
        int i = 0;
        while (i < groupList.size() && groupList.get(i).startCode < code)
            i++;
        groupList.add(i, group);
        this.groups = groupList.toArray(new SequentialMapGroup[0]);
    }

    @Override
    public ArrayList<Long> getAllCodes() {
        ArrayList<Long> codes = new ArrayList<Long>();
        for (int i = 0; i < this.groups.length; i++) {
            SequentialMapGroup group = this.groups[i];
            // Expands each range, so a group covering 65–70 adds six codes. The output follows
            // group order.
            for (long charCode = group.startCode; charCode <= group.endCode; charCode++) {
                codes.add(charCode);
            }
        }
        return codes;
    }

    private void loadFromFormat4(TtfCMapFormat4Table parentTable) {
        // A table built from format 4 gets language 0.
        this.language = 0;
        SortedList codeMap = parentTable.getCodeMap();
        List<SequentialMapGroup> matchGroups = new ArrayList<SequentialMapGroup>();
        boolean startNewRange = true;
        SequentialMapGroup matchRange = new SequentialMapGroup();
        Iterator iterator = codeMap.keySet().iterator();
        while (iterator.hasNext()) {
            long charCode = (Long) iterator.next();
            // A new group opens at the first code and after every break, taking that code's glyph
            // as its starting glyph.
            if (startNewRange) {
                startNewRange = false;
                matchRange = new SequentialMapGroup();
                matchRange.startCode = charCode;
                matchRange.startGlyphId = (Long) codeMap.get(Long.valueOf(charCode));
                matchGroups.add(matchRange);
            }

            // The run continues only while the next code exists and maps to the next glyph. Codes
            // 65→3, 66→4 and 67→9 give a group 65–66 starting at glyph 3 and a group 67–67 at
            // glyph 9. This relies on the keys coming out of the SortedList in ascending order.
            long expectedGlyphId = matchRange.startGlyphId + (charCode - matchRange.startCode) + 1;
            if (!codeMap.containsKey(Long.valueOf(charCode + 1))
                    || ((Long) codeMap.get(Long.valueOf(charCode + 1))).longValue() != expectedGlyphId) {
                matchRange.endCode = charCode;
                startNewRange = true;
            }
        }

        this.groups = matchGroups.toArray(new SequentialMapGroup[0]);
    }

    // Sequential map group is record for format 12
    private static class SequentialMapGroup {
        // First character code in this group
        public long startCode;

        // Last character code in this group
        public long endCode;

        // Starting glyph index code for this group
        public long startGlyphId;
    }
}
