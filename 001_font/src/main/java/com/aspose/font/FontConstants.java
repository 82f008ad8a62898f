/*
 * Holds shared constants for the font code: file extensions returned without a leading dot, a set
 * of delimiter characters, a fixed-point unit, a table tag and the display names of font weights.
 */
package com.aspose.font;

/** 
 The class defines common constants.

*/
class FontConstants
{
    /**
     * 65535, the largest 16-bit unsigned value; TtfConverter passes it when it initializes the
     * target cmap table.
     */
    public static final int maxUnsignedShort = 0xFFFF;
    /**
     * Each extension comes back bare, with no leading dot, for example "ttf" rather than ".ttf".
     */
    public static String ttfExtension()
    {
        return "ttf";
    }

    public static String otfExtension()
    {
        return "otf";
    }

    public static String ttcExtension()
    {
        return "ttc";
    }

    public static String eotExtension()
    {
        return "eot";
    }

    public static String fntdataExtension()
    {
        return "fntdata";
    }

    public static String woffExtension()
    {
        return "woff";
    }

    public static String woff2Extension()
    {
        return "woff2";
    }

    // array with special characters
    public static char[] delimiters = new char[] { '[', ']', '(', ')', '{', '}', '<', '>', '/', '%' };

    public static final char underscoreChar = '_';

    /**
     * The value 1.0 in 16.16 fixed point, the same 65536 scale FontWriter.writeFixed multiplies
     * by.
     */
    public static final long fixedPointOne = 65536L;

    public static final long os2TableTag = 1330851634L;

    // font weight names
    public static final String thinWeightName = "Thin";
    /**
     * Compound weight names keep a hyphen and capitalize only the first word.
     */
    public static final String extraLightWeightName = "Extra-light";
    public static final String lightWeightName = "Light";
    public static final String regularWeightName = "Regular";
    public static final String normalWeightName = "Normal";
    public static final String mediumWeightName = "Medium";
    public static final String semiBoldWeightName = "Semi-bold";
    public static final String boldWeightName = "Bold";
    public static final String extraBoldWeightName = "Extra-bold";
    public static final String blackWeightName = "Black";
}
