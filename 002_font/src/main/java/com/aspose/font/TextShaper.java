/*
 * Maps a table type to a drawer over the font's GSUB or GPOS table and throws a LayoutException
 * when that table is missing or invalid. Each drawer call builds a FeatureTraverser and a
 * LookupRunner for the target sink, so drawers keep no state between calls.
 */
package com.aspose.font;

/**
 * Gives the drawers that apply the features of a TrueType font's GSUB or GPOS table to glyphs.
 */
class TextShaper implements DrawerProvider {
    private final TtfFont font;

    TextShaper(TtfFont font) {
        this.font = font;
    }

    /**
     * The drawer of the GSUB table for {@code tableType} 1, of the GPOS table for any other
     * value.
     */
    @Override
    public GlyphDrawer getDrawer(int tableType) {
        TtfTableRepository tables = font.getTtfTables();
        // Any tableType other than 1, such as 0, selects GPOS.
        OpenTypeLayoutTable table = tableType == 1 ? tables.getGsubTable() : tables.getGposTable();
        if (table == null || !table.isValid()) {
            throw new LayoutException("The font has no valid " + (tableType == 1 ? "GSUB" : "GPOS") + " table");
        }
        // GDEF is optional: when it is absent or invalid, null is passed and the lookups run
        // without it.
        GdefTable gdef = tables.getGdefTable() != null && tables.getGdefTable().isValid() ? tables.getGdefTable() : null;
        return new FeatureDrawer(table, gdef);
    }

    /**
     * Applies one feature of a layout table, found by its index in the feature list or by its
     * tag, with all its lookups.
     */
    private static final class FeatureDrawer implements GlyphDrawer {
        private final OpenTypeLayoutTable table;
        private final GdefTable gdef;

        FeatureDrawer(OpenTypeLayoutTable table, GdefTable gdef) {
            this.table = table;
            this.gdef = gdef;
        }

        @Override
        public void drawAt(int index, GlyphSink target) {
            FeatureTraverser traverser = new FeatureTraverser(table.getFeatureList(), index, table.getLookupList());
            traverser.applyFeatureByIndex(index, new LookupRunner(target, gdef, table.getLookupList()));
        }

        @Override
        public void drawNamed(String name, GlyphSink target) {
            // The index is found by tag only to build the traverser; applying the feature still
            // goes by the tag.
            int index = table.getFeatureList().getFeatureIndex(name);
            FeatureTraverser traverser = new FeatureTraverser(table.getFeatureList(), index, table.getLookupList());
            traverser.applyFeatureByTag(name, new LookupRunner(target, gdef, table.getLookupList()));
        }
    }
}
