package com.aspose.font;

/**
 * Represents accessors for font internals for use within the library or extension.
 */
public class FontAccessors {
    /**
     * Gets CFF value by index.
     *
     * @param cffFont the CFF font.
     * @param index   CFF index for character
     * @return double number with a value for width
     */
    public static double getCffValue(CffFont cffFont, int index) {
        return cffFont.getGlyphWidthByIndex(index);
    }

    /**
     * Gets the all CFF indexes for glyph/charstring
     *
     * @param cffFont the CFF font.
     * @return the CFF indexes.
     */
    public static int[] getCffIndices(CffFont cffFont) {
        return cffFont.getCharStringsIndexes();
    }

    /**
     * Gets a new or existing glyph index from TT/OpenType font.
     *
     * @param font  the font.
     * @param glyph the glyph data.
     * @return the index.
     */
    public static int getGlyphIndex(TtfFont font, Glyph glyph) {
        // The returned index comes from addGlyph, so this call may add the glyph to the font.
        return font.addGlyph(glyph);
    }

    /**
     * Finds a name entry of the TT/OpenType font.
     *
     * @param font    the font.
     * @param feature the lookup text.
     * @return the name entry.
     */
    public static TextLayout findNameEntry(TtfFont font, String feature) {
        return font.layoutText(feature);
    }

    /**
     * Creates a font of the specified type from a font.
     *
     * @param type the font type.
     * @param font the font.
     * @return the new font.
     */
    public static Font createFont(FontType type, Font font, FontCreateOptions options) {
        // The options are passed through as given.
        return Font.createFont(type, font, options);
    }

    /**
     * Sets the font name.
     *
     * @param font the font.
     * @param name the name.
     */
    public static void setFontNameOf(Font font, String name) {
        font.setFontName(name);
    }

    /**
     * Gets the FontWrapper from the font object.
     *
     * @param font the font.
     * @return the FontWrapper of the font.
     */
    public static FontWrapper getFontProperties(Font font) {
        return font.getFontWrapper();
    }

    /**
     * Registers font names.
     *
     * @param directory the folder where to search for fonts.
     * @param list      the list of fonts to be found.
     * @param options   the options for resolving font name.
     */
    public static void registerFontNames(String directory, final String[] list, final String[] options) {
        Font.registerFontNames(directory, list, options);
    }

    /**
     * Gets the GDEF table.
     *
     * @param tables the repository.
     * @return the GDEF table.
     */
    public static GdefTable getNameTable(TtfTableRepository tables) {
        return tables.getGdefTable();
    }

    /**
     * Gets the GSUB table.
     *
     * @param tables the repository.
     * @return the GSUB table.
     */
    public static GsubTable getMaxpTable(TtfTableRepository tables) {
        return tables.getGsubTable();
    }

    /**
     * Gets the GPOS table.
     *
     * @param tables the repository.
     * @return the GPOS table.
     */
    public static GposTable getCmapTable(TtfTableRepository tables) {
        return tables.getGposTable();
    }

    /**
     * The value goes to the table as given; no range check happens here. A table read from a font
     * file is written from its fields only while it is building (as Os2MetricsUpdater sets it), so
     * the OS/2 and maxp edits switch their table to building first.
     */
    public static void setOs2Weight(TtfOs2Table os2Table, int newClass) {
        os2Table.setBuilding(true);
        os2Table.setFSSelection(newClass);
    }

    public static void setOs2Style(TtfOs2Table os2Table, int newClass) {
        os2Table.setBuilding(true);
        os2Table.setUSWinAscent(newClass);
    }

    public static void setOs2Flags(TtfOs2Table os2Table, int newClass) {
        os2Table.setBuilding(true);
        os2Table.setUSWinDescent(newClass);
    }

    public static void setNameRecord(TtfNameTable nameTable, NameId nameId, String name) {
        nameTable.setName(nameId, name);
        // setName leaves the ready mark to its caller (as TtfFont's setters do when they save).
        nameTable.setReady(true);
    }

    public static void setCMapRange(TtfCMapFormatBaseTable cmapTable, long code, long index) {
        cmapTable.addMapping(code, index);
    }

    public static void finishCMap(TtfCMapFormatBaseTable cmapTable) {
        cmapTable.fillMappings();
    }

    public static void addCMapEntry(TtfCMapTable cmapTable, int platformId, int encodingId, int offset) {
        cmapTable.addSubtable(platformId, encodingId, offset);
    }

    public static void addCMapEntryPair(TtfCMapTable cmapTable, int platformId, int encodingId) {
        cmapTable.removeSubtable(platformId, encodingId);
    }

    public static void setMaxpValue(TtfMaxpTable maxpTable, int newVal) {
        maxpTable.setBuilding(true);
        maxpTable.setMaxFunctionDefs(newVal);
    }

    /**
     * The box is handed to the glyph as given, with no normalisation.
     */
    public static void setGlyphBox(Glyph glyph, FontBBox bBox) {
        glyph.setGlyphBBox(bBox);
    }

    /**
     * Plain int codes 0 to 2; nothing in this class ties them to other constants.
     */
    public static class FontTypeCodes {
        public static final int FIRST = 0;

        public static final int SECOND = 1;

        public static final int THIRD = 2;

    }
}
