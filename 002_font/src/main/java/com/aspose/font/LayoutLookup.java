/*
 * Reads one lookup at its absolute offset: the lookup type and flag, then the subtable offsets,
 * then the mark filtering set index if the flag asks for it. It then builds each subtable through
 * LookupSubtable.create and keeps the ones it returns. When the lookup runs, LookupRunner reads
 * the flag and filtering set to decide which glyphs to skip, and tries the subtables in list
 * order.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

/**
 * One lookup of GSUB or GPOS: its type, its flags (which glyph classes it skips) and its
 * subtables, tried in order at each glyph until one applies.
 */
class LayoutLookup extends LayoutTable {
    /**
     * These are bits of the lookup flag. MARK_ATTACHMENT_TYPE is the whole high byte, shifted
     * right by 8 to give a mark attachment class, so flag 0x0300 keeps only marks of class 3.
     */
    static final int IGNORE_BASE_GLYPHS = 0x0002;
    static final int IGNORE_LIGATURES = 0x0004;
    static final int IGNORE_MARKS = 0x0008;
    static final int USE_MARK_FILTERING_SET = 0x0010;
    static final int MARK_ATTACHMENT_TYPE = 0xFF00;

    private final boolean positioning;
    private int lookupFlag;
    private int markFilteringSet = -1;
    private final GenericList<LookupSubtable> subtables = new GenericList<LookupSubtable>();

    LayoutLookup(long offset, boolean positioning) {
        super(offset);
        this.positioning = positioning;
    }

    public int getLookupFlag() {
        return lookupFlag;
    }

    /**
     * The index of the GDEF mark glyph set that the lookup keeps, or -1.
     */
    public int getMarkFilteringSet() {
        return markFilteringSet;
    }

    /**
     * The subtables of the lookup; subtables of a kind this code does not apply are left out.
     */
    GenericList<LookupSubtable> getSubtables() {
        return subtables;
    }

    /**
     * Hands the lookup to the handler, which applies it to its glyphs.
     */
    void apply(FeatureHandler handler) {
        handler.applyLookup(this);
    }

    @Override
    void read(BigEndianReader reader) {
        reader.seek(offset);
        int lookupType = reader.readUShortChecked();
        lookupFlag = reader.readUShortChecked();
        GenericList<Integer> offsets = readOffsets(reader);
        // In the table, the filtering set index follows the subtable offsets, so it must be read
        // right after readOffsets and before any seek to a subtable.
        if ((lookupFlag & USE_MARK_FILTERING_SET) != 0) {
            markFilteringSet = reader.readUShortChecked();
        }
        for (Integer subtableOffset : offsets) {
            // Subtable offsets count from the start of this lookup, so an offset of 0x20 in a
            // lookup at 1000 reads the subtable at 1032.
            LookupSubtable subtable = LookupSubtable.create(reader, offset + subtableOffset, lookupType, positioning);
            if (subtable != null) {
                subtables.addItem(subtable);
            }
        }
    }
}
