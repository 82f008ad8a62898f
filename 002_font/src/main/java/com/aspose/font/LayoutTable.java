/*
 * Shared base for the layout tables: each one keeps its absolute stream position and reads itself
 * when read is called, usually seeking there first. The static helpers read the common shapes of
 * the format: counted uint16 lists, tag and offset records, and plain uint16 arrays. findRange
 * locates a glyph in sorted ranges. loadTable and loadRuleSet run the read on a fresh table and
 * hand back the same object, so a caller can build, read and store it in one expression.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.collections.KeyValuePair;
import com.aspose.font.internal.system.NotImplementedException;
import java.util.Arrays;

/**
 * Base of the tables of the OpenType layout data (GSUB, GPOS) that are read with a
 * {@link BigEndianReader}. {@code offset} is the absolute position of the table in the font
 * stream.
 */
abstract class LayoutTable {
    protected long offset;

    LayoutTable(long offset) {
        this.offset = offset;
    }

    /**
     * A table that another table refers to: {@code relativeOffset} counts from
     * {@code parentOffset}, the start of the referring table.
     */
    LayoutTable(long parentOffset, long relativeOffset) {
        this(parentOffset + relativeOffset);
    }

    /**
     * Reads the table at {@code offset}.
     */
    abstract void read(BigEndianReader reader);

    /**
     * Reads the rules of a rule set; only rule sets have them.
     */
    void readRules(BigEndianReader reader, RuleTable ruleConstructor) {
        // Every subclass that does not override this inherits it, so calling it on any table but a
        // rule set fails at run time.
        throw new NotImplementedException("Rules can be read only by a rule set table");
    }

    static <T extends LayoutTable> T loadTable(T table, BigEndianReader reader) {
        table.read(reader);
        return table;
    }

    static <R extends RuleTable> RuleSetTable<R> loadRuleSet(RuleSetTable<R> ruleSet, BigEndianReader reader,
            RuleTable ruleConstructor) {
        ruleSet.readRules(reader, ruleConstructor);
        return ruleSet;
    }

    /**
     * Reads a uint16 count followed by that many uint16 values (offsets or indices).
     */
    static GenericList<Integer> readOffsets(BigEndianReader reader) {
        // A count of 0 gives an empty list and reads nothing more; each value is unsigned, from 0
        // to 65535.
        int count = reader.readUShortChecked();
        GenericList<Integer> values = new GenericList<Integer>(count);
        for (int i = 0; i < count; i++) {
            values.addItem(reader.readUShortChecked());
        }
        return values;
    }

    /**
     * Reads {@code count} records of a 4-byte tag and a uint16 offset; the offsets stay relative
     * to the table that holds the records.
     */
    static GenericList<KeyValuePair<String, Long>> readTagOffsetRecords(int count, BigEndianReader reader) {
        GenericList<KeyValuePair<String, Long>> records = new GenericList<KeyValuePair<String, Long>>(count);
        for (int i = 0; i < count; i++) {
            String tag = reader.readAscii(4);
            long tableOffset = reader.readUShortChecked();
            records.addItem(new KeyValuePair<String, Long>(tag, tableOffset));
        }
        return records;
    }

    /**
     * The index of the range from {@code starts[i]} to {@code ends[i]} (sorted by start) that
     * holds the glyph, or -1.
     */
    static int findRange(int[] starts, int[] ends, int glyphIndex) {
        // binarySearch needs the starts in ascending order; an exact hit is the range that begins
        // at the glyph.
        int i = Arrays.binarySearch(starts, glyphIndex);
        if (i < 0) {
            // A miss returns -(insertion point) - 1, so -i - 2 is the last range that starts below
            // the glyph. With starts {10, 20}, glyph 15 gives -2 and i becomes 0, while glyph 5
            // gives -1 and i becomes -1.
            i = -i - 2;
        }
        // The glyph must also not pass the end of that range: with ends {12, 30}, glyph 15 lies
        // after 12 and gives -1.
        return i < 0 || glyphIndex > ends[i] ? -1 : i;
    }

    /**
     * Reads {@code count} uint16 values.
     */
    static int[] readUShorts(BigEndianReader reader, int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = reader.readUShortChecked();
        }
        return values;
    }
}
