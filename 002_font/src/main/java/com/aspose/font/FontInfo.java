package com.aspose.font;

/// <summary>
/// Holds naming data, metrics and per-glyph arrays for a font face.
/// </summary>
class FontInfo {

    /// <summary>
    /// Gets or sets the glyph data.
    /// </summary>
    private com.aspose.font.ItemHolder outline;

    /// <summary>
    /// Gets or sets the hint info.
    /// </summary>
    private com.aspose.font.ItemHolder hints;

    /// <summary>
    /// Gets or sets the name of the font.
    /// </summary>
    private String fontName;

    /// <summary>
    /// Gets or sets the family name of the font.
    /// </summary>
    private String familyName;

    /// <summary>
    /// Gets or sets the style name of the font.
    /// </summary>
    private String styleName;

    /// <summary>
    /// Gets or sets size of the em square.
    /// </summary>
    private int unitsPerEm;

    /// <summary>
    /// Gets or sets the x coordinates.
    /// </summary>
    private double[] xCoords;

    /// <summary>
    /// Gets or sets the y coordinates.
    /// </summary>
    private double[] yCoords;

    /// <summary>
    /// Gets or sets the advances.
    /// </summary>
    private double[] advances;

    /// <summary>
    /// Gets or sets the bearings.
    /// </summary>
    private double[] bearings;

    /// <summary>
    /// Gets or sets the scale factor.
    /// </summary>
    private double scale;

    /// <summary>
    /// Gets or sets the index of the glyph.
    /// </summary>
    private int glyphIndex;

    /// <summary>
    /// Gets or sets the number of glyphs.
    /// </summary>
    private int glyphCount;

    /// <summary>
    /// Gets or sets the postscript name.
    /// </summary>
    private String postscriptName;

    /// <summary>
    /// Gets or sets the copyright notice.
    /// </summary>
    private String copyright;

    /// <summary>
    /// Gets or sets the vendor name.
    /// </summary>
    private String vendor;

    /// <summary>
    /// Gets or sets the license information.
    /// </summary>
    private String license;

    /// <summary>
    /// Gets or sets a value indicating whether the font is embeddable.
    /// </summary>
    /// <value>
    /// <c>true</c> if the font is embeddable; otherwise, <c>false</c>.
    /// </value>
    private boolean embeddable;

    /// <summary>
    /// Gets or sets the ascender value.
    /// </summary>
    private int ascent;

    /// <summary>
    /// Gets or sets the descender value.
    /// </summary>
    private int descent;

    /// <summary>
    /// Gets or sets the line gap.
    /// </summary>
    private int lineGap;

    /// <summary>
    /// Gets or sets the notice.
    /// </summary>
    private String notice;

    /// <summary>
    /// Gets or sets a value indicating whether the font or info is bold.
    /// </summary>
    private boolean bold;

    /// <summary>
    /// Initializes a new instance of the <see cref="FontInfo"/> class.
    /// </summary>
    public FontInfo() {
        // Only outline gets an empty holder. hints, the name strings and the arrays stay null
        // until set, and the numeric and boolean fields start at zero or false.
        this.outline = new ItemHolder();
    }

    /// <summary>
    /// Gets or sets glyph data.
    /// </summary>
    /// <value>
    /// The outline.
    /// </value>
    public com.aspose.font.ItemHolder getOutline() {
        // setOutline stores any value, null included, so this is non-null only until a caller
        // replaces it.
        return this.outline;
    }

    /// <summary>
    /// Sets the glyph data.
    /// </summary>
    /// <param name="value">Value to set.</param>
    /// <value>
    /// The outline.
    /// </value>
    public void setOutline(com.aspose.font.ItemHolder value) {
        this.outline = value;
    }

    /// <summary>
    /// Gets or sets hint data.
    /// </summary>
    /// <value>
    /// The hints.
    /// </value>
    public ItemHolder getHints() {
        // Null until setHints is called, because the constructor creates no hint holder.
        return this.hints;
    }

    /// <summary>
    /// Sets hint data.
    /// </summary>
    /// <value>
    /// The hints.
    /// </value>
    /// <param name="value">Value to set.</param>
    public void setHints(ItemHolder value) {
        this.hints = value;
    }

    /// <summary>
    /// Gets the name of the font.
    /// </summary>
    /// <value>
    /// The name of the font.
    /// </value>
    public String getFontName() {
        return this.fontName;
    }

    /// <summary>
    /// Sets the name of the font.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setFontName(String value) {
        this.fontName = value;
    }

    /// <summary>
    /// Gets the family name of the font.
    /// </summary>
    /// <value>
    /// The family name of the font.
    /// </value>
    public String getFamilyName() {
        return this.familyName;
    }

    /// <summary>
    /// Sets the family name of the font.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setFamilyName(String value) {
        this.familyName = value;
    }

    /// <summary>
    /// Gets the style name of the font.
    /// </summary>
    /// <value>
    /// The style name of the font.
    /// </value>
    public String getStyleName() {
        return this.styleName;
    }

    /// <summary>
    /// Sets the style name of the font.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setStyleName(String value) {
        this.styleName = value;
    }

    /// <summary>
    /// Gets the size of the em square.
    /// </summary>
    /// <value>
    /// The size of the em square.
    /// </value>
    public int getUnitsPerEm() {
        // Zero until set, and nothing here checks that it is positive.
        return this.unitsPerEm;
    }

    /// <summary>
    /// Sets size of the em square.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setUnitsPerEm(int value) {
        this.unitsPerEm = value;
    }

    /// <summary>
    /// Gets the x coordinates.
    /// </summary>
    /// <value>
    /// The X coordinates.
    /// </value>
    public double[] getXCoords() {
        // Returns the stored array itself, not a copy, so writing through it changes this object's
        // data.
        return this.xCoords;
    }

    /// <summary>
    /// Sets the x coordinates.
    /// </summary>
    /// <value>
    /// The X coordinates.
    /// </value>
    /// <param name="value">Value to set.</param>
    public void setXCoords(double[] value) {
        // Keeps the caller's array reference. Nothing checks that its length matches yCoords.
        this.xCoords = value;
    }

    /// <summary>
    /// Gets the y coordinates.
    /// </summary>
    /// <value>
    /// The Y coordinates.
    /// </value>
    public double[] getYCoords() {
        // Returns the shared reference, as getXCoords does.
        return this.yCoords;
    }

    /// <summary>
    /// Sets the y coordinates.
    /// </summary>
    /// <value>
    /// The Y coordinates.
    /// </value>
    /// <param name="value">Value to set.</param>
    public void setYCoords(double[] value) {
        // No length check against xCoords.
        this.yCoords = value;
    }

    /// <summary>
    /// Gets the advances.
    /// </summary>
    /// <value>
    /// The advances.
    /// </value>
    public double[] getAdvances() {
        // Shared reference. Nothing here ties the number of entries to glyphCount.
        return this.advances;
    }

    /// <summary>
    /// Sets the advances.
    /// </summary>
    /// <value>
    /// The advances.
    /// </value>
    /// <param name="value">Value to set.</param>
    public void setAdvances(double[] value) {
        this.advances = value;
    }

    /// <summary>
    /// Gets the bearings.
    /// </summary>
    /// <value>
    /// The bearings.
    /// </value>
    public double[] getBearings() {
        // Shared reference, like the other arrays.
        return this.bearings;
    }

    /// <summary>
    /// Sets the bearings.
    /// </summary>
    /// <value>
    /// The bearings.
    /// </value>
    /// <param name="value">Value to set.</param>
    public void setBearings(double[] value) {
        this.bearings = value;
    }

    /// <summary>
    /// Gets the scale factor.
    /// </summary>
    /// <value>
    /// The scale.
    /// </value>
    public double getScale() {
        // Stored as given, with no range or sign check.
        return this.scale;
    }

    /// <summary>
    /// Sets the scale factor.
    /// </summary>
    /// <value>
    /// The scale.
    /// </value>
    /// <param name="value">Value to set.</param>
    public void setScale(double value) {
        this.scale = value;
    }

    /// <summary>
    /// Gets the glyph index.
    /// </summary>
    /// <value>
    /// The glyph index.
    /// </value>
    public int getGlyphIndex() {
        return this.glyphIndex;
    }

    /// <summary>
    /// Sets the glyph index.
    /// </summary>
    /// <value>
    /// The glyph index.
    /// </value>
    /// <param name="value">Value to set.</param>
    public void setGlyphIndex(int value) {
        // No bounds check against glyphCount or the array lengths.
        this.glyphIndex = value;
    }

    /// <summary>
    /// Gets number of glyphs.
    /// </summary>
    /// <value>
    /// The glyph count.
    /// </value>
    public int getGlyphCount() {
        return this.glyphCount;
    }

    /// <summary>
    /// Sets number of glyphs.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setGlyphCount(int value) {
        // Not derived from the arrays. Keeping it consistent with them is left to the caller.
        this.glyphCount = value;
    }

    /// <summary>
    /// Gets PostScript name of the font.
    /// </summary>
    /// <value>The PostScript name of the font.</value>
    public String getPostscriptName() {
        return this.postscriptName;
    }

    /// <summary>
    /// Sets PostScript name of the font.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setPostscriptName(String value) {
        this.postscriptName = value;
    }

    /// <summary>
    /// Gets the copyright notice.
    /// </summary>
    /// <value>
    /// The copyright notice.
    /// </value>
    public String getCopyright() {
        return this.copyright;
    }

    /// <summary>
    /// Sets the copyright notice.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setCopyright(String value) {
        this.copyright = value;
    }

    /// <summary>
    /// Gets the vendor name.
    /// </summary>
    /// <value>
    /// The vendor name.
    /// </value>
    public String getVendor() {
        return this.vendor;
    }

    /// <summary>
    /// Sets the vendor name.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setVendor(String value) {
        this.vendor = value;
    }

    /// <summary>
    /// Gets the license information.
    /// </summary>
    /// <value>
    /// The license information.
    /// </value>
    public String getLicense() {
        return this.license;
    }

    /// <summary>
    /// Sets the license information.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setLicense(String value) {
        this.license = value;
    }

    /// <summary>
    /// Gets a value indicating whether the font is embeddable.
    /// </summary>
    /// <value>
    /// <c>true</c> if the font is embeddable; otherwise, <c>false</c>.
    /// </value>
    public boolean getEmbeddable() {
        // False until set. This only reports the stored flag.
        return this.embeddable;
    }

    /// <summary>
    /// Sets a value indicating whether the font is embeddable.
    /// </summary>
    /// <param name="value"><c>true</c> if the font is embeddable; otherwise, <c>false</c>.</param>
    public void setEmbeddable(boolean value) {
        this.embeddable = value;
    }

    /// <summary>
    /// Gets the ascender value.
    /// </summary>
    /// <value>
    /// The ascender value.
    /// </value>
    public int getAscent() {
        return this.ascent;
    }

    /// <summary>
    /// Sets the ascender value.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setAscent(int value) {
        this.ascent = value;
    }

    /// <summary>
    /// Gets the descender value.
    /// </summary>
    /// <value>
    /// The descender value.
    /// </value>
    public int getDescent() {
        return this.descent;
    }

    /// <summary>
    /// Sets the descender value.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setDescent(int value) {
        // Stored as given, with whatever sign the caller supplies.
        this.descent = value;
    }

    /// <summary>
    /// Gets the line gap.
    /// </summary>
    /// <value>
    /// Line spacing.
    /// </value>
    public int getLineGap() {
        return this.lineGap;
    }

    /// <summary>
    /// Sets the line gap.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setLineGap(int value) {
        this.lineGap = value;
    }

    /// <summary>
    /// Gets the notice.
    /// </summary>
    /// <returns>The notice.</returns>
    public String getNotice() {
        return this.notice;
    }

    /// <summary>
    /// Sets the notice.
    /// </summary>
    /// <param name="value">The value.</param>
    public void setNotice(String value) {
        this.notice = value;
    }

    /// <summary>
    /// Gets a value indicating whether the font or info is bold.
    /// </summary>
    public boolean getBold() {
        // False until set, and independent of styleName.
        return this.bold;
    }

    /// <summary>
    /// Sets a value indicating whether the font or info is bold.
    /// </summary>
    /// <param name="value">Value to set.</param>
    public void setBold(boolean value) {
        this.bold = value;
    }

    // A Type 1 font program keeps its Private dictionary here (FontLoadOptions.getPrivateDict).
    // Its entries, in the order of the fields above: Subrs in outline, RD, ND and NP in the three
    // names, BlueValues, OtherBlues, FamilyBlues and FamilyOtherBlues in the four arrays, BlueScale
    // in scale, BlueShift and BlueFuzz in glyphIndex and glyphCount, StdHW, StdVW, StemSnapH and
    // StemSnapV in the next four strings, ForceBold in embeddable, LanguageGroup, password and
    // lenIV in ascent, descent and lineGap, and MinFeature in notice.

    ItemHolder getSubrs() {
        return this.outline;
    }

    void setSubrs(ItemHolder value) {
        this.outline = value;
    }

    void setRD(String value) {
        this.fontName = value;
    }

    void setND(String value) {
        this.familyName = value;
    }

    void setNP(String value) {
        this.styleName = value;
    }

    void setBlueValues(double[] value) {
        this.xCoords = value;
    }

    void setOtherBlues(double[] value) {
        this.yCoords = value;
    }

    void setFamilyBlues(double[] value) {
        this.advances = value;
    }

    void setFamilyOtherBlues(double[] value) {
        this.bearings = value;
    }

    void setBlueScale(double value) {
        this.scale = value;
    }

    void setBlueShift(int value) {
        this.glyphIndex = value;
    }

    void setBlueFuzz(int value) {
        this.glyphCount = value;
    }

    void setStdHW(String value) {
        this.postscriptName = value;
    }

    void setStdVW(String value) {
        this.copyright = value;
    }

    void setStemSnapH(String value) {
        this.vendor = value;
    }

    void setStemSnapV(String value) {
        this.license = value;
    }

    void setForceBold(boolean value) {
        this.embeddable = value;
    }

    void setLanguageGroup(int value) {
        this.ascent = value;
    }

    void setPassword(int value) {
        this.descent = value;
    }

    int getLenIV() {
        return this.lineGap;
    }

    void setLenIV(int value) {
        this.lineGap = value;
    }

    void setMinFeature(String value) {
        this.notice = value;
    }
}
