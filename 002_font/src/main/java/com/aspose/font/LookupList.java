/*
 * Reads the lookup list at its offset and then every lookup at once, in stored order, so a
 * feature's lookup index is a position in the list. Of the two getLookup forms, the feature form
 * throws FontFormatException for an index outside the list.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

/**
 * LookupList table of GSUB or GPOS: the lookups that the features refer to by index.
 */
class LookupList extends LayoutTable implements LookupContext {
    private final boolean positioning;
    private final GenericList<LayoutLookup> lookups = new GenericList<LayoutLookup>();

    /**
     * @param positioning true for the lookups of GPOS, false for those of GSUB
     */
    LookupList(long offset, boolean positioning) {
        super(offset);
        this.positioning = positioning;
    }

    /**
     * The lookup at the index, or null for an index outside the list.
     */
    public LayoutLookup getLookup(int lookupIndex) {
        return lookupIndex >= 0 && lookupIndex < lookups.size() ? lookups.getItem(lookupIndex) : null;
    }

    @Override
    public LayoutLookup getLookup(int featureIndex, int lookupIndex) {
        LayoutLookup lookup = getLookup(lookupIndex);
        if (lookup == null) {
            throw new FontFormatException("Feature " + featureIndex + " refers to lookup " + lookupIndex
                    + ", which the lookup list does not have");
        }
        return lookup;
    }

    @Override
    void read(BigEndianReader reader) {
        reader.seek(offset);
        GenericList<Integer> offsets = readOffsets(reader);
        for (Integer lookupOffset : offsets) {
            // Lookup offsets count from the start of the list; each lookup, with its subtables, is
            // fully read here before the list is used.
            lookups.addItem(LayoutTable.loadTable(new LayoutLookup(offset + lookupOffset, positioning), reader));
        }
    }
}
