package com.aspose.font;

/**
 * The kind of glyph ids that a font uses.
 */
public enum GlyphIdType {
    /**
     * Glyphs are identified by their index, as {@link GlyphUInt32Id} values.
     */
    Int32Index,

    /**
     * Glyphs are identified by their PostScript names, as {@link GlyphStringId} values.
     */
    ASCIIStringName
}
