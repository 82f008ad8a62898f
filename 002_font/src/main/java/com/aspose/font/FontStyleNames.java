/*
 * String constants for the regular, bold, italic and oblique style names and for FSType.
 */
package com.aspose.font;

class FontStyleNames {
    public static final String FS_TYPE = "FSType";
    public static final String REGULAR = "Regular";
    public static final String BOLD = "Bold";
    public static final String ITALIC = "Italic";
    public static final String OBLIQUE = "Oblique";
}
