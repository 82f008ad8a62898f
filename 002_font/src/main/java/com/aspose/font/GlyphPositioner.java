/*
 * Computes each glyph's final advance and offset in font units, in two passes that share the
 * LayoutGlyph fields. applyPositions must run first: it overwrites every glyph's advance and
 * offset. applyAdjustments then reads those advances to move attached glyphs onto their bases.
 */
package com.aspose.font;

/**
 * Works out the position of each glyph of a {@link TextLayout}, in font units: the advance from
 * the font's horizontal metrics plus the GPOS changes, then, for glyphs that GPOS attached to
 * others, the offset that puts them on their base.
 */
class GlyphPositioner {
    private final TtfFont font;

    GlyphPositioner(TtfFont font) {
        this.font = font;
    }

    /**
     * Sets every glyph's advance and offset from the metrics and the GPOS adjustments.
     */
    void applyPositions(TextLayout layout) {
        for (LayoutGlyph glyph : layout.getGlyphs()) {
            // The metrics width may be fractional, so it is rounded to whole font units before the
            // GPOS advance change is added.
            int width = (int) Math.round(font.getMetrics().getGlyphWidth(new GlyphUInt32Id(glyph.getGlyphIndex())));
            // Before attachment, a glyph's offset is just its accumulated GPOS placement.
            glyph.setPosition(width + glyph.getXAdvanceDelta(), glyph.getYAdvanceDelta(),
                    glyph.getXPlacement(), glyph.getYPlacement());
        }
    }

    /**
     * Places each attached glyph relative to its base: the attachment offset, less the advances
     * between the base and the glyph, plus the offset of the base itself.
     */
    void applyAdjustments(TextLayout layout) {
        int count = layout.getGlyphCount();
        for (int i = 0; i < count; i++) {
            LayoutGlyph glyph = layout.getGlyph(i);
            int base = glyph.getAttachedTo();
            // Skips glyphs with no attachment and glyphs attached forward. Since i only grows, a
            // base before i already has its final offset when it is read.
            if (base < 0 || base >= i) {
                continue;
            }
            LayoutGlyph baseGlyph = layout.getGlyph(base);
            int x = glyph.getAttachX() + baseGlyph.getOffsetX();
            int y = glyph.getAttachY() + baseGlyph.getOffsetY();
            // Subtracts the pen travel from the base to this glyph. For example, a base of advance
            // 500 and a mark attached at dx 450 give x = 450 - 500 = -50, so the mark sits 50
            // units left of its own pen position.
            for (int k = base; k < i; k++) {
                x -= layout.getGlyph(k).getAdvanceX();
                y -= layout.getGlyph(k).getAdvanceY();
            }
            // Only the offset changes; the advance set by applyPositions is kept.
            glyph.setPosition(glyph.getAdvanceX(), glyph.getAdvanceY(), x + glyph.getXPlacement(),
                    y + glyph.getYPlacement());
        }
    }
}
