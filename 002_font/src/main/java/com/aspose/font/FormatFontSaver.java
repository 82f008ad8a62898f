package com.aspose.font;

/**
 * Writes a TrueType font to its stream in one of the formats that {@link Font#saveToFormat} offers.
 */
interface FormatFontSaver
{
    /**
     * Writes the font as a TrueType (sfnt) file.
     */
    void saveTtf();

    /**
     * Writes the font as a WOFF 1.0 file, each table compressed with zlib.
     */
    void saveWoff();

    /**
     * Writes the font as a WOFF2 file, with the glyf and loca tables transformed and the table data
     * compressed with Brotli.
     */
    void saveWoff2();

    /**
     * Writes the font as an SVG font document.
     */
    void saveSvg();
}
