package com.aspose.font;

/**
 * Type of font.
 */
public enum FontType
{
    /**
     * TrueType font.
     */
    TTF,
    /**
     * Indicated that there is a
     * Type1 font in PFA/PFB format.
     */
    Type1,
    /**
     * Type 2 font
     */
    CFF,
    OTF
}
