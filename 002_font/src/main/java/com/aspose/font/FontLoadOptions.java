package com.aspose.font;

/**
 * Mutable holder of load settings. Getters return the stored objects themselves, so changes made
 * through them alter these options. Setters store references without copying and accept null.
 */
class FontLoadOptions
{
    private StringList glyphOptions = new StringList();
    private EncodingOptions encodingOptions = new EncodingOptions();
    private String fontName;
    @Deprecated
    private StandardEncodingTable legacyOptions = new StandardEncodingTable();
    private int subfontIndex;
    private int flags;
    private FontMatrix fontMatrix = new FontMatrix();
    private BoundingBoxOptions boundingBox = new BoundingBoxOptions();
    private int unitsPerEm;
    private MetricsOptions metrics = new MetricsOptions();
    private double scale;
    private FontInfo charMapping = new FontInfo();
    private FontEntryTable outlineOptions = new FontEntryTable();
    private byte[] fontData;

    public FontLoadOptions()
    {
        // Starts with the identity matrix [1, 0, 0, 1, 0, 0] and a zero bounding box. unitsPerEm,
        // scale, subfontIndex and flags start at 0.
        fontMatrix.setValues(new double[]{1, 0, 0, 1, 0, 0});
        boundingBox.setValues(new double[]{0, 0, 0, 0});
    }

    /**
     * Null until setFontData is called.
     */
    public byte[] getFontData()
    {
        return fontData;
    }

    public void setFontData(byte[] value)
    {
        // Keeps the caller's array, so later writes to it show through here.
        fontData = value;
    }

    public StringList getGlyphOptions()
    {
        return glyphOptions;
    }

    public void setGlyphOptions(StringList value)
    {
        glyphOptions = value;
    }

    public EncodingOptions getEncodingOptions()
    {
        return encodingOptions;
    }

    public void setEncodingOptions(EncodingOptions value)
    {
        encodingOptions = value;
    }

    public String getFontName()
    {
        return fontName;
    }

    public void setFontName(String value)
    {
        fontName = value;
    }

    StandardEncodingTable getLegacyOptions()
    {
        return legacyOptions;
    }

    void setLegacyOptions(StandardEncodingTable value)
    {
        legacyOptions = value;
    }

    public int getSubfontIndex()
    {
        return subfontIndex;
    }

    public void setSubfontIndex(int value)
    {
        subfontIndex = value;
    }

    public int getFlags()
    {
        return flags;
    }

    public void setFlags(int value)
    {
        flags = value;
    }

    public FontMatrix getFontMatrix()
    {
        return fontMatrix;
    }

    public void setFontMatrix(FontMatrix value)
    {
        fontMatrix = value;
    }

    public BoundingBoxOptions getBoundingBox()
    {
        return boundingBox;
    }

    public void setBoundingBox(BoundingBoxOptions value)
    {
        boundingBox = value;
    }

    public int getUnitsPerEm()
    {
        return unitsPerEm;
    }

    public void setUnitsPerEm(int value)
    {
        unitsPerEm = value;
    }

    public MetricsOptions getMetrics()
    {
        return metrics;
    }

    public void setMetrics(MetricsOptions value)
    {
        metrics = value;
    }

    public double getScale()
    {
        return scale;
    }

    public void setScale(double value)
    {
        scale = value;
    }

    public FontInfo getCharMapping()
    {
        return charMapping;
    }

    public void setCharMapping(FontInfo value)
    {
        charMapping = value;
    }

    public FontEntryTable getOutlineOptions()
    {
        return outlineOptions;
    }

    public void setOutlineOptions(FontEntryTable value)
    {
        outlineOptions = value;
    }
}
