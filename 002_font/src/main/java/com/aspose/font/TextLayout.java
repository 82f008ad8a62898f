/*
 * A mutable glyph list that serves as the GlyphSink that GSUB and GPOS lookups edit in place.
 * Built from plain text, it is cmap-mapped and positioned at once. Built from tokens, it keeps
 * their joining forms and waits for setRuns. setRuns adopts another layout's list and positions
 * it, and applyRuns then adds mark placement only when some glyph is attached.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

/**
 * The glyphs of a text in a TrueType font, in logical order, that shaping changes: GSUB
 * substitutions through {@link TtfFont#applyFeatures}, then the positions that
 * {@link GlyphPositioner} works out. A layout made from plain text is positioned at once.
 */
class TextLayout implements GlyphSink {
    private final TtfFont font;
    /**
     * Not final: setRuns replaces it with another layout's list, after which both layouts share
     * one list.
     */
    private GenericList<LayoutGlyph> glyphs = new GenericList<LayoutGlyph>();

    /**
     * An empty layout, to be filled with {@link #setRuns}.
     */
    TextLayout(TtfFont font) {
        this.font = font;
    }

    /**
     * One glyph for each character of the text, mapped through the font's cmap (glyph 0 for a
     * character the font lacks), with the advances of the font and no substitution.
     */
    TextLayout(String text, TtfFont font) {
        this(font);
        // Iterating code points instead of chars gives one glyph for each surrogate pair.
        for (int codePoint : text.codePoints().toArray()) {
            glyphs.addItem(new LayoutGlyph(TextTokenizer.glyphFor(font, codePoint), null));
        }
        new GlyphPositioner(font).applyPositions(this);
    }

    /**
     * The glyphs of the tokens, with their joining forms, not yet positioned.
     */
    TextLayout(TextTokenizer.TokenSequence tokens, TtfFont font) {
        this(font);
        for (TextTokenizer.Token token : tokens) {
            glyphs.addItem(new LayoutGlyph(token.getGlyphIndex(), token.getForm()));
        }
    }

    /**
     * The glyphs in logical order. The list is the layout's own.
     */
    GenericList<LayoutGlyph> getGlyphs() {
        return glyphs;
    }

    LayoutGlyph getGlyph(int position) {
        return glyphs.getItem(position);
    }

    /**
     * Whether a glyph is attached to another (a mark to its base), so that
     * {@link GlyphPositioner#applyAdjustments} must place it.
     */
    boolean needsAdjustment() {
        for (LayoutGlyph glyph : glyphs) {
            // A negative attachment means the glyph stands on its own.
            if (glyph.getAttachedTo() >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the glyphs of {@code runs} (the same glyph objects, so positions set here are seen
     * there) and gives them the advances of the font plus the GPOS changes made so far.
     */
    void setRuns(TextLayout runs) {
        glyphs = runs.glyphs;
        new GlyphPositioner(font).applyPositions(this);
    }

    /**
     * Places the glyphs of {@code runs} that GPOS attached to others (marks on their bases).
     */
    void applyRuns(TextLayout runs) {
        // The same list by reference means it was already adopted and positioned, so the positions
        // are not applied twice.
        if (glyphs != runs.glyphs) {
            setRuns(runs);
        }
        if (needsAdjustment()) {
            new GlyphPositioner(font).applyAdjustments(this);
        }
    }

    @Override
    public int getGlyphCount() {
        return glyphs.size();
    }

    @Override
    public int getGlyphIndex(int position) {
        return glyphs.getItem(position).getGlyphIndex();
    }

    @Override
    public void setGlyphIndex(int position, int glyphIndex) {
        glyphs.getItem(position).setGlyphIndex(glyphIndex);
    }

    @Override
    public void insertGlyph(int position, int glyphIndex) {
        // The new glyph copies the joining form of the glyph before it, or of glyph 0 when
        // inserting at the front, so inserting at 3 takes the form of glyph 2; the list must not
        // be empty.
        LayoutGlyph source = glyphs.getItem(position > 0 ? position - 1 : 0);
        glyphs.insertItem(position, new LayoutGlyph(glyphIndex, source.getForm()));
    }

    @Override
    public void removeGlyph(int position) {
        glyphs.removeAt(position);
    }

    @Override
    public boolean isFeatureEnabled(int position, String featureTag) {
        if (TextTokenizer.isFormFeature(featureTag)) {
            // A form feature applies only where the glyph carries that form: fina is off for a
            // glyph marked init and for one with no form, while every other feature is on
            // everywhere.
            return featureTag.equals(glyphs.getItem(position).getForm());
        }
        return true;
    }

    @Override
    public void adjustPlacement(int position, int xPlacement, int yPlacement, int xAdvance, int yAdvance) {
        glyphs.getItem(position).adjust(xPlacement, yPlacement, xAdvance, yAdvance);
    }

    @Override
    public void attachGlyph(int position, int basePosition, int dx, int dy) {
        glyphs.getItem(position).attach(basePosition, dx, dy);
    }
}
