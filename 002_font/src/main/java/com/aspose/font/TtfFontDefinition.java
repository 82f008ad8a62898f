package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;

/**
 * Font definition with no stream source. Content comes from table entries, kept by index and, for
 * cmap entries, also by Unicode value. The metrics entry supplies the name.
 */
public class TtfFontDefinition extends FontDefinition {
    private Dictionary<Integer, TableEntry> unicodeEntries;
    private Dictionary<Integer, TableEntry> indexEntries;
    private NamedBoxEntry metrics;

    public TtfFontDefinition() {
        // No stream is attached; data arrives only through addEntry and setMetrics.
        super(FontType.TTF, (StreamSource) null);

        unicodeEntries = new Dictionary<Integer, TableEntry>();
        indexEntries = new Dictionary<Integer, TableEntry>();
    }

    @Override
    public String getFontName() {
        // Throws NullPointerException until setMetrics has been given a non-null entry.
        return getMetrics().getName();
    }

    @Override
    public MultiLanguageString getFontNames() {
        // Wraps the single metrics name; no other languages are added.
        return new MultiLanguageString(getFontName());
    }

    public void setMetrics(NamedBoxEntry metrics) {
        this.metrics = metrics;
    }

    public void addEntry(TableEntry entry) {
        // Keys are read once, at insertion. Changing an entry's index or Unicode value later does
        // not re-key it, and duplicate keys are left to Dictionary.addItem.
        indexEntries.addItem(entry.getIndex(), entry);
        if (entry instanceof CmapEntry) {
            unicodeEntries.addItem(((CmapEntry) entry).getUnicodeValue(), entry);
        }
    }

    Dictionary<Integer, TableEntry> getUnicodeEntries() {
        return unicodeEntries;
    }

    Dictionary<Integer, TableEntry> getIndexEntries() {
        return indexEntries;
    }

    NamedBoxEntry getMetrics() {
        return metrics;
    }

    /**
     * Byte payload with an integer key. The array is stored as passed, not copied.
     */
    abstract static class TableEntry {
        private byte[] data;
        private int index;

        public TableEntry(int index, byte data[]) {
            this.data = data;
            this.index = index;
        }

        public byte[] getData() {
            return data;
        }

        public void setData(byte[] data) {
            this.data = data;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Name plus four box coordinates, taken in llx, lly, urx, ury order.
     */
    static abstract class NamedBoxEntry {
        private String name;
        private float llx;
        private float lly;
        private float urx;
        private float ury;
        private double emSize;

        public NamedBoxEntry(String name, float llx, float lly, float urx, float ury) {
            this.name = name;
            this.llx = llx;
            this.urx = urx;
            this.ury = ury;
            this.lly = lly;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getLlx() {
            return llx;
        }

        public void setLlx(float llx) {
            this.llx = llx;
        }

        public float getLly() {
            return lly;
        }

        public void setLly(float lly) {
            this.lly = lly;
        }

        public float getUrx() {
            return urx;
        }

        public void setUrx(float urx) {
            this.urx = urx;
        }

        public float getUry() {
            return ury;
        }

        public void setUry(float ury) {
            this.ury = ury;
        }

        /**
         * Gets the em size, in points, that the glyph entries were made for; bitmap glyphs are
         * scaled from it. It is 0 until set.
         */
        public double getEmSize() {
            return emSize;
        }

        public void setEmSize(double emSize) {
            this.emSize = emSize;
        }
    }

    /**
     * The Unicode value keys this entry in unicodeEntries, and EmbeddedFontStreamProvider looks it
     * up there by table tag.
     */
    public static class CmapEntry extends TableEntry {
        private int unicodeValue;
        private short encodingId;
        private int advanceWidth;

        public CmapEntry(int index, int unicodeValue, byte[] data, short encodingId) {
            super(index, data);
            this.unicodeValue = unicodeValue;
            this.encodingId = encodingId;
        }

        public int getUnicodeValue() {
            return unicodeValue;
        }

        public void setUnicodeValue(int unicodeValue) {
            this.unicodeValue = unicodeValue;
        }

        public short getEncodingId() {
            return encodingId;
        }

        public void setEncodingId(short encodingId) {
            this.encodingId = encodingId;
        }

        /**
         * Gets the character code that the glyph is mapped to in the rebuilt font: the entry's
         * index. (The Unicode value is the key that the glyph data is looked up by.)
         */
        public int getCharCode() {
            return getIndex();
        }

        /**
         * Gets the advance width of the glyph, in font units, used when the embedded font has no
         * hmtx table. It is 0 until set.
         */
        public int getAdvanceWidth() {
            return advanceWidth;
        }

        public void setAdvanceWidth(int advanceWidth) {
            this.advanceWidth = advanceWidth;
        }
    }

    /**
     * The OS/2 values are stored exactly as passed, with no range check.
     */
    static public class Os2Entry extends TableEntry {
        private short weightClass;
        private short widthClass;
        private short fsType;
        private short ySubscriptXSize;
        private short ySubscriptYSize;
        private short ySuperscriptXSize;
        private short ySuperscriptYSize;
        private int width;
        private int height;
        private int bearingX;
        private int bearingY;
        private int advanceWidth;

        public Os2Entry(int index, short weightClass, short widthClass, short fsType,
                        short ySubscriptXSize, short ySubscriptYSize, short ySuperscriptXSize, short ySuperscriptYSize, byte data[]) {
            super(index, data);
            this.weightClass = weightClass;
            this.widthClass = widthClass;
            this.fsType = fsType;
            this.ySubscriptXSize = ySubscriptXSize;
            this.ySubscriptYSize = ySubscriptYSize;
            this.ySuperscriptXSize = ySuperscriptXSize;
            this.ySuperscriptYSize = ySuperscriptYSize;
        }

        public short getWeightClass() {
            return weightClass;
        }

        public void setWeightClass(short weightClass) {
            this.weightClass = weightClass;
        }

        public short getWidthClass() {
            return widthClass;
        }

        public void setWidthClass(short widthClass) {
            this.widthClass = widthClass;
        }

        public short getFsType() {
            return fsType;
        }

        public void setFsType(short fsType) {
            this.fsType = fsType;
        }

        public short getYSubscriptXSize() {
            return ySubscriptXSize;
        }

        public void setYSubscriptXSize(short ySubscriptXSize) {
            this.ySubscriptXSize = ySubscriptXSize;
        }

        public short getYSubscriptYSize() {
            return ySubscriptYSize;
        }

        public void setYSubscriptYSize(short ySubscriptYSize) {
            this.ySubscriptYSize = ySubscriptYSize;
        }

        public short getYSuperscriptXSize() {
            return ySuperscriptXSize;
        }

        public void setYSuperscriptXSize(short ySuperscriptXSize) {
            this.ySuperscriptXSize = ySuperscriptXSize;
        }

        public short getYSuperscriptYSize() {
            return ySuperscriptYSize;
        }

        public void setYSuperscriptYSize(short ySuperscriptYSize) {
            this.ySuperscriptYSize = ySuperscriptYSize;
        }

        /**
         * Gets the character code of the glyph: the entry's index.
         */
        public int getCharCode() {
            return getIndex();
        }

        /**
         * Gets the bitmap of the glyph: the entry's data, one bit per pixel (1 is ink), the
         * most significant bit first, row after row from the top with no padding between rows.
         */
        public byte[] getImageData() {
            return getData();
        }

        /**
         * Gets the width of the bitmap, in pixels. It is 0 until set.
         */
        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * Gets the height of the bitmap, in pixels. It is 0 until set.
         */
        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        /**
         * Gets the distance from the origin to the left edge of the bitmap, in pixels.
         */
        public int getBearingX() {
            return bearingX;
        }

        public void setBearingX(int bearingX) {
            this.bearingX = bearingX;
        }

        /**
         * Gets the distance from the baseline up to the top edge of the bitmap, in pixels.
         */
        public int getBearingY() {
            return bearingY;
        }

        public void setBearingY(int bearingY) {
            this.bearingY = bearingY;
        }

        /**
         * Gets the advance width of the glyph, in quarter pixels. It is 0 until set.
         */
        public int getAdvanceWidth() {
            return advanceWidth;
        }

        public void setAdvanceWidth(int advanceWidth) {
            this.advanceWidth = advanceWidth;
        }
    }

    /**
     * EmbeddedFontStreamProvider requires this metrics type; its fontData becomes that provider's
     * primary stream.
     */
    static public class EmbeddedFontEntry extends NamedBoxEntry {
        private byte[] fontData;
        private boolean subset;

        public EmbeddedFontEntry(boolean subset, String fontName, float llx, float lly, float urx, float ury, byte[] fontData) {
            super(fontName, llx, lly, urx, ury);
            this.subset = subset;
            this.fontData = fontData;
        }

        byte[] getFontData() {
            return fontData;
        }

        void setFontData(byte[] fontData) {
            this.fontData = fontData;
        }

        public boolean isSubset() {
            return subset;
        }

        public void setSubset(boolean subset) {
            this.subset = subset;
        }
    }

    static public class FontMetricsEntry extends NamedBoxEntry {
        private int ascent;
        private int descent;
        private int unitsPerEm;

        /**
         * Ascent and descent arrive as short but are stored as int, so the setters accept the full
         * int range.
         */
        public FontMetricsEntry(String fontName, float llx, float lly, float urx, float ury, short ascent, short descent) {
            super(fontName, llx, lly, urx, ury);
            this.ascent = ascent;
            this.descent = descent;
        }

        public int getAscent() {
            return ascent;
        }

        public void setAscent(int ascent) {
            this.ascent = ascent;
        }

        public int getDescent() {
            return descent;
        }

        public void setDescent(int descent) {
            this.descent = descent;
        }

        /**
         * Gets the number of units (dots) per inch that the bitmap glyphs are given in; together
         * with the em size it sets their scale. It is 0 until set.
         */
        public int getUnitsPerEm() {
            return unitsPerEm;
        }

        public void setUnitsPerEm(int unitsPerEm) {
            this.unitsPerEm = unitsPerEm;
        }
    }
}
