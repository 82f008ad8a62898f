package com.aspose.font;

/**
 * The kind of glyph outlines in a TrueType or OpenType font.
 */
enum FontType2 {
    /**
     * Quadratic outlines in the 'glyf' table.
     */
    TrueType,

    /**
     * Cubic outlines in the 'CFF ' table; the font file starts with the 'OTTO' signature.
     */
    CFF
}
