package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;

public abstract class FontMetrics implements IFontMetrics {
    FontMetrics() {
    }

    private double ascender;

    /**
     * Gets the ascender.
     */
    @Override
    public double getAscender() {
        return this.ascender;
    }

    /**
     * Sets the ascender.
     */
    @Override
    public void setAscender(double value) {
        this.ascender = value;
    }

    private double descender;

    /**
     * Gets the descender.
     */
    @Override
    public double getDescender() {
        return this.descender;
    }

    /**
     * Sets the descender.
     */
    @Override
    public void setDescender(double value) {
        this.descender = value;
    }

    /**
     * Gets the typo descender.
     */
    @Override
    public double getTypoDescender() {
        return getDescender();
    }

    @Override
    public void setTypoDescender(double value) {
        setDescender(value);
    }

    /**
     * Gets the typo ascender.
     */
    @Override
    public double getTypoAscender() {
        return getAscender();
    }

    /**
     * Sets the typo Ascender.
     */
    @Override
    public void setTypoAscender(double value) {
        setAscender(value);
    }

    /// 
    /// <summary>
    /// Gets the line gap.
    /// </summary>
    @Override
    public double getLineGap() {
        return 0.0d;
    }

    /// 
    /// <summary>
    /// Gets the typo line gap.
    /// </summary>
    @Override
    public double getTypoLineGap() {
        return getLineGap();
    }

    private boolean fixedPitch;

    /**
     * Indicates if font is fixed pitch.
     */

    @Override
    public boolean isFixedPitch() {
        return fixedPitch;
    }

    /**
     * Sets flag indicates if font is fixed pitch.
     */

    void setFixedPitch(boolean value) {
        fixedPitch = value;
    }

    private FontBBox fontBBox;

    /**
     * Returns font bounding box.
     */
    @Override
    public FontBBox getFontBBox() {
        return fontBBox;
    }

    /**
     * Sets the font bounding box.
     */
    void setFontBBox(FontBBox value) {
        fontBBox = value;
    }

    private TransformationMatrix fontMatrix;

    /**
     * Returns font matrix.
     */
    @Override
    public TransformationMatrix getFontMatrix() {
        return fontMatrix;
    }

    /**
     * Sets the font matrix.
     */
    void setFontMatrix(TransformationMatrix value) {
        fontMatrix = value;
    }

    private long unitsPerEm;

    /**
     * Gets quantity of units in 1 EM.
     */
    @Override
    public long getUnitsPerEM() {
        return unitsPerEm;
    }

    /// 
    /// <summary>
    /// Sets quantity of units in 1 EM.
    /// </summary>
    @Override
    public void setUnitsPerEM(long value) {
        unitsPerEm = value;
    }

    abstract int getGlyphCode(GlyphId glyphId);

    @Override
    public double getKerningValue(GlyphId prevGlyphId, GlyphId nextGlyphId) {
        Dictionary<Integer, KerningPair> kerningVector = this.kerningTable.get(this.getGlyphCode(prevGlyphId));

        if (kerningVector == null) {
            return 0.0;
        }

        int nextGlyphCode = this.getGlyphCode(nextGlyphId);

        if (kerningVector.containsKey(nextGlyphCode)) {
            return kerningVector.get(nextGlyphCode).value;
        }

        return 0.0;
    }

    /// 
    /// <summary>
    /// Gets the ascender for specified font size.
    /// </summary>
    @Override
    public double getAscender(double fontSize) {
        return getAscender() / (getUnitsPerEM() & 0xffffffffL) * fontSize;
    }

    /// 
    /// <summary>
    /// Gets the descender for specified font size.
    /// </summary>
    @Override
    public double getDescender(double fontSize) {
        return getDescender() / (getUnitsPerEM() & 0xffffffffL) * fontSize;
    }

    /// 
    /// <summary>
    /// Gets the typo descender for specified font size.
    /// </summary>
    @Override
    public double getTypoDescender(double fontSize) {
        return getTypoDescender() / (getUnitsPerEM() & 0xffffffffL) * fontSize;
    }

    /// 
    /// <summary>
    /// Gets the typo ascender for specified font size.
    /// </summary>
    @Override
    public double getTypoAscender(double fontSize) {
        return this.getTypoAscender() / (getUnitsPerEM() & 0xffffffffL) * fontSize;
    }

    /// 
    /// <summary>
    /// Gets the typo line gap for specified font size.
    /// </summary>
    @Override
    public double getTypoLineGap(double fontSize) {
        return this.getTypoLineGap() / (getUnitsPerEM() & 0xffffffffL) * fontSize;
    }

    /// 
    /// <summary>
    /// Calculate size required by string to be presented by font.
    /// </summary>
    /// <param name="text">Text to be measured.</param>
    /// <param name="fontSize">Specified size of font.</param>
    /// <returns>Size of string presented by font.</returns>
    @Override
    public abstract double measureString(String text, double fontSize);
    /// <summary>
    /// Puts kerning value for a pair of glyphs into the internal kerning table.
    /// </summary>
    /// <param name="glyph1">Left glyph.</param>
    /// <param name="glyph2">Right glyph.</param>
    /// <param name="value">Kerning value.</param>
    void putKerning(GlyphId glyph1, GlyphId glyph2, double value) {

        KerningPair glyphKerningPair = new KerningPair();
        glyphKerningPair.glyphCode = getGlyphCode(glyph2);
        glyphKerningPair.value = value;

        kerningTable.add(getGlyphCode(glyph1), glyphKerningPair);
    }

    com.aspose.font.internal.collections.Dictionary<Integer, GlyphMetric> glyphMetrics = new com.aspose.font.internal.collections.Dictionary<Integer, GlyphMetric>();
    KerningTable kerningTable = new KerningTable();

    void putGlyphMetrics(GlyphId glyphId, double width, FontBBox bBox) {
        GlyphMetric metric = new GlyphMetric();
        metric.width = width;
        metric.bbox = bBox;
        glyphMetrics.add(glyphId.hashCode(), metric);
    }

    /**
     * Returns glyph width for specified glyph Id.
     *
     * @param glyphId Glyph Id.
     * @return Glyph width.
     */
    @Override
    public double getGlyphWidth(GlyphId glyphId) {
        GlyphMetric[] widthAndBBoxes = new GlyphMetric[]{null};
        if (glyphMetrics.tryGetValue(glyphId.hashCode(), widthAndBBoxes)) {
            return widthAndBBoxes[0].width;
        }
        return 0;
    }

    /**
     * Returns glyph BBox for specified glyph Id.
     *
     * @param glyphId Glyph Id.
     * @return Glyph bounding box, or the font bounding box if none is stored for the glyph.
     */
    @Override
    public FontBBox getGlyphBBox(GlyphId glyphId) {
        FontBBox result = null;
        int glyphIdInt = glyphId.hashCode();
        if (glyphMetrics.containsKey(glyphIdInt)) {
            result = glyphMetrics.get(glyphIdInt).bbox;
        }

        if (result == null) {
            result = getFontBBox();
        }

        return result;
    }

    /**
     * Initialization hook for descendants; does nothing by default.
     */
    void onInitialize() {
    }

}
