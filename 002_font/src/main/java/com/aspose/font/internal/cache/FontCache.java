package com.aspose.font.internal.cache;

/**
 * The descriptive information of a font: names, version, notice and the metrics of its
 * underline and slant, as a Type 1 FontInfo dictionary holds them.
 */
public class FontCache
{
    private String familyName;
    private String fullName;
    private String weight;
    private String version;
    private String notice;
    private double italicAngle;
    private double underlinePosition;
    private double underlineThickness;
    private boolean fixedPitch;

    public String getFamilyName()
    {
        return familyName;
    }

    public void setFamilyName(String value)
    {
        familyName = value;
    }

    public String getFullName()
    {
        return fullName;
    }

    public void setFullName(String value)
    {
        fullName = value;
    }

    public String getWeight()
    {
        return weight;
    }

    public void setWeight(String value)
    {
        weight = value;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String value)
    {
        version = value;
    }

    public String getNotice()
    {
        return notice;
    }

    public void setNotice(String value)
    {
        notice = value;
    }

    /**
     * Gets the slant of upright strokes, in degrees counter-clockwise from the vertical.
     */
    public double getItalicAngle()
    {
        return italicAngle;
    }

    public void setItalicAngle(double value)
    {
        italicAngle = value;
    }

    public double getUnderlinePosition()
    {
        return underlinePosition;
    }

    public void setUnderlinePosition(double value)
    {
        underlinePosition = value;
    }

    public double getUnderlineThickness()
    {
        return underlineThickness;
    }

    public void setUnderlineThickness(double value)
    {
        underlineThickness = value;
    }

    /**
     * Gets whether all glyphs have the same advance width.
     */
    public boolean isFixedPitch()
    {
        return fixedPitch;
    }

    public void setFixedPitch(boolean value)
    {
        fixedPitch = value;
    }
}
