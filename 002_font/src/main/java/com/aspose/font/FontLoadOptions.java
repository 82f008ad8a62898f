/*
 * A mutable holder of font-loading properties with no behaviour of its own. Each accessor reads or
 * replaces one field directly, with no validation and no copying. Objects handed out by getters
 * are the live instances, so changes made through them show up in these options.
 */
package com.aspose.font;

class FontLoadOptions
{
    /**
     * Object-valued fields start as fresh instances, so their getters return non-null values until
     * a setter is passed null.
     */
    private StringList glyphOptions = new StringList();
    private Type1FontInfo fontInfo = new Type1FontInfo();
    /**
     * Stays null until setFontName is called, unlike the object-valued fields above.
     */
    private String fontName;
    /**
     * Reachable only through the package-private accessors below, yet still initialised so that
     * getLegacyOptions does not return null before a set.
     */
    @Deprecated
    private StandardEncodingTable legacyOptions = new StandardEncodingTable();
    private int paintType;
    private int fontType;
    private FontMatrix fontMatrix = new FontMatrix();
    private BoundingBoxOptions boundingBox = new BoundingBoxOptions();
    private int uniqueId;
    private MetricsOptions metrics = new MetricsOptions();
    private double strokeWidth;
    private FontInfo privateDict = new FontInfo();
    private FontEntryTable outlineOptions = new FontEntryTable();
    private byte[] privateData;

    public FontLoadOptions()
    {
        // Starts with the identity matrix [1, 0, 0, 1, 0, 0] and a zero bounding box. uniqueId,
        // strokeWidth, paintType and fontType start at 0.
        fontMatrix.setValues(new double[]{1, 0, 0, 1, 0, 0});
        boundingBox.setValues(new double[]{0, 0, 0, 0});
    }

    /**
     * Null until setPrivateData is called.
     */
    public byte[] getPrivateData()
    {
        return privateData;
    }

    public void setPrivateData(byte[] value)
    {
        // Stores the array reference as given, so the caller's later writes to that array are
        // visible through getPrivateData.
        privateData = value;
    }

    public StringList getGlyphOptions()
    {
        return glyphOptions;
    }

    public void setGlyphOptions(StringList value)
    {
        glyphOptions = value;
    }

    public Type1FontInfo getFontInfo()
    {
        return fontInfo;
    }

    public void setFontInfo(Type1FontInfo value)
    {
        fontInfo = value;
    }

    public String getFontName()
    {
        return fontName;
    }

    public void setFontName(String value)
    {
        fontName = value;
    }

    /**
     * Package-private, unlike the other accessors, so only code in com.aspose.font can read or
     * replace the deprecated table.
     */
    StandardEncodingTable getLegacyOptions()
    {
        return legacyOptions;
    }

    void setLegacyOptions(StandardEncodingTable value)
    {
        legacyOptions = value;
    }

    public int getPaintType()
    {
        return paintType;
    }

    public void setPaintType(int value)
    {
        paintType = value;
    }

    public int getFontType()
    {
        return fontType;
    }

    public void setFontType(int value)
    {
        fontType = value;
    }

    /**
     * Returns the live matrix. Mutating it changes these options directly, including the identity
     * values put in by the constructor.
     */
    public FontMatrix getFontMatrix()
    {
        return fontMatrix;
    }

    /**
     * Replacing the matrix discards the constructor's identity values unless the new object
     * carries its own.
     */
    public void setFontMatrix(FontMatrix value)
    {
        fontMatrix = value;
    }

    public BoundingBoxOptions getBoundingBox()
    {
        return boundingBox;
    }

    /**
     * The replacement box is kept as given, so it need not hold the constructor's four zero
     * values.
     */
    public void setBoundingBox(BoundingBoxOptions value)
    {
        boundingBox = value;
    }

    public int getUniqueId()
    {
        return uniqueId;
    }

    public void setUniqueId(int value)
    {
        uniqueId = value;
    }

    public MetricsOptions getMetrics()
    {
        return metrics;
    }

    public void setMetrics(MetricsOptions value)
    {
        metrics = value;
    }

    public double getStrokeWidth()
    {
        return strokeWidth;
    }

    public void setStrokeWidth(double value)
    {
        strokeWidth = value;
    }

    public FontInfo getPrivateDict()
    {
        return privateDict;
    }

    public void setPrivateDict(FontInfo value)
    {
        privateDict = value;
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
