/*
 * Pairs a layout glyph with the glyph before it. Its placement is then expressed as relative pen
 * moves, which a renderer can apply one after another.
 */
package com.aspose.font;

/**
 * One glyph of a GlyphRunList, with where it goes.
 */
class GlyphRunItem {
    private final LayoutGlyph glyph;
    /**
     * Needed because the pen move before this glyph depends on the previous glyph's offset.
     */
    private final LayoutGlyph previous;
    private final Placement placement = new Placement();

    /**
     * @param glyph the glyph of the run
     * @param previous the glyph before it in the layout, or null for the first one
     */
    GlyphRunItem(LayoutGlyph glyph, LayoutGlyph previous) {
        this.glyph = glyph;
        this.previous = previous;
    }

    GlyphId getGlyphId() {
        return glyph.getGlyphId();
    }

    Placement getPlacement() {
        return placement;
    }

    /**
     * The placement of the glyph in font units, for a renderer that keeps one pen position: it
     * moves the pen by (getAdvanceX, getAdvanceY) before it draws the glyph, and by getAdvance
     * after. The move before is the change of the glyph's offset from the offset of the glyph
     * before it (plus that glyph's vertical advance), so that the moves add up to each glyph's
     * own offset: a mark lands on its base, and the next base is back on the line.
     */
    class Placement {
        /**
         * The horizontal advance of the glyph, GPOS changes included.
         */
        double getAdvance() {
            return glyph.getAdvanceX();
        }

        /**
         * The horizontal move of the pen before the glyph is drawn.
         */
        double getAdvanceX() {
            // Example: a base with offset 0 and advance 500, then a mark with offset -50 and
            // advance 0. The base moves 0, draws at 0 and advances to 500. The mark moves -50 and
            // draws at 450. The next base has offset 0, so it moves 0 - (-50) = 50 and lands at
            // 500.
            return glyph.getOffsetX() - (previous == null ? 0 : previous.getOffsetX());
        }

        /**
         * The vertical move of the pen before the glyph is drawn; positive is upwards.
         */
        double getAdvanceY() {
            if (previous == null) {
                return glyph.getOffsetY();
            }
            // The renderer advances only horizontally after drawing, so the previous glyph's
            // vertical advance is applied here, before the next glyph.
            return glyph.getOffsetY() - previous.getOffsetY() + previous.getAdvanceY();
        }
    }
}
