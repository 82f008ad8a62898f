/*
 * A TextLayout that the renderer reads run by run. The plain constructor maps characters one to
 * one, while the tokenized one takes shaped input. Runs are built on demand from adjacent glyphs
 * rather than stored.
 */
package com.aspose.font;

/**
 * The glyphs of a text in drawing order, as runs that the text renderer walks. It is the text's
 * layout: OpenType features apply to it as to any TextLayout, and each run shows the glyph that
 * holds its position after them.
 */
class GlyphRunList extends TextLayout {
    private final boolean complex;

    /**
     * The glyphs of the characters one by one, without shaping, positioned.
     */
    GlyphRunList(String text, TtfFont font) {
        super(text, font);
        // Unshaped text has no attachments, so marks never need placing on bases.
        this.complex = false;
    }

    /**
     * The glyphs of a tokenized text, which shaping and positioning then apply to.
     */
    GlyphRunList(GlyphRunBuilder.Result tokens, TtfFont font) {
        super(tokens.getTokens(), font);
        this.complex = true;
    }

    /**
     * Tells whether the glyphs come from shaping, so that glyphs attached to others (marks on
     * their bases) must be placed.
     */
    boolean isComplex() {
        return complex;
    }

    int size() {
        return getGlyphCount();
    }

    GlyphRunItem getRun(int index) {
        // A new item is built on every call; index 0 has no previous glyph, so its moves are
        // measured from the line origin.
        return new GlyphRunItem(getGlyph(index), index > 0 ? getGlyph(index - 1) : null);
    }
}
