/*
 * Holds the FontInfo entries of a Type 1 font as plain fields that a parser sets one at a time;
 * nothing is checked or derived.
 */
package com.aspose.font;

/**
 * The FontInfo dictionary of a Type 1 font program.
 */
class Type1FontInfo
{
    private String version;
    private String notice;
    /**
     * The string entries start as null, so callers of getFullName and getFamilyName must cope with
     * a font whose dictionary lacked them.
     */
    private String fullName;
    private String familyName;
    private String styleName;
    /**
     * Numeric entries start at 0 and fixedPitch at false, which a reader cannot tell apart from an
     * entry set to those values.
     */
    private double italicAngle;
    private boolean fixedPitch;
    private double underlinePosition;
    private double underlineThickness;

    void setVersion(String value)
    {
        version = value;
    }

    void setNotice(String value)
    {
        notice = value;
    }

    String getFullName()
    {
        return fullName;
    }

    void setFullName(String value)
    {
        fullName = value;
    }

    String getFamilyName()
    {
        return familyName;
    }

    void setFamilyName(String value)
    {
        familyName = value;
    }

    /** The Weight entry, which names the style of the face, such as "Bold". */
    String getStyleName()
    {
        return styleName;
    }

    void setStyleName(String value)
    {
        styleName = value;
    }

    double getItalicAngle()
    {
        return italicAngle;
    }

    void setItalicAngle(double value)
    {
        italicAngle = value;
    }

    void setFixedPitch(boolean value)
    {
        fixedPitch = value;
    }

    void setUnderlinePosition(double value)
    {
        underlinePosition = value;
    }

    void setUnderlineThickness(double value)
    {
        underlineThickness = value;
    }
}
