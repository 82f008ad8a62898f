/*
 * Lookups edit glyphs only through these calls and never see the concrete layout. Lookups identify
 * glyphs by their current position, so insertions and removals shift which glyph a position names.
 */
package com.aspose.font;

/**
 * A sequence of glyphs that the lookups of GSUB and GPOS change: substitutions replace, insert
 * and remove glyphs, positionings move them. Positions count from 0 in logical (text) order;
 * values are in font units. {@link TextLayout} is the sequence of the text layout code.
 */
interface GlyphSink {
    /**
     * The current number of glyphs; insertGlyph and removeGlyph change it, so lookups should read
     * it again after each edit.
     */
    int getGlyphCount();

    /**
     * The glyph id at the position.
     */
    int getGlyphIndex(int position);

    /**
     * Replaces the id at the position without changing the glyph count.
     */
    void setGlyphIndex(int position, int glyphIndex);

    /**
     * Inserts a glyph that belongs to the same character as the glyph before it.
     */
    void insertGlyph(int position, int glyphIndex);

    void removeGlyph(int position);

    /**
     * Whether a feature applies to the glyph at the position. The joining forms of connected
     * scripts (init, medi, fina, isol) apply only to the glyphs that take that form; other
     * features apply to every glyph.
     */
    boolean isFeatureEnabled(int position, String featureTag);

    /**
     * Adds a placement offset and an advance change to the glyph at the position.
     */
    void adjustPlacement(int position, int xPlacement, int yPlacement, int xAdvance, int yAdvance);

    /**
     * Attaches the glyph at the position (a mark) to the glyph at {@code basePosition}:
     * {@code dx, dy} is the offset of the glyph origin from the base glyph origin.
     */
    void attachGlyph(int position, int basePosition, int dx, int dy);
}
