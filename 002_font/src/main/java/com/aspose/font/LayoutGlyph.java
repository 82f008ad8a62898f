/*
 * Collects two kinds of state. GPOS lookups add placements and advance changes and record an
 * attachment. GlyphPositioner then writes the final advance and offset from them. The getters for
 * the final position are only meaningful after positioning.
 */
package com.aspose.font;

/**
 * One glyph of a {@link TextLayout}: its id, the joining form it takes, and its position in font
 * units once the layout is positioned.
 */
class LayoutGlyph {
    private int glyphIndex;
    /**
     * Fixed at creation; substitutions change the id but not the form.
     */
    private final String form;

    // Adjustments that GPOS lookups make.
    private int xPlacement;
    private int yPlacement;
    private int xAdvanceDelta;
    private int yAdvanceDelta;
    /**
     * -1 means not attached; positioning checks it against the glyph's own position.
     */
    private int attachedTo = -1;
    private int attachX;
    private int attachY;

    // The position worked out by GlyphPositioner.
    private int advanceX;
    private int advanceY;
    private int offsetX;
    private int offsetY;

    /**
     * @param glyphIndex the glyph id
     * @param form the joining form feature of the glyph (init, medi, fina, isol), or null
     */
    LayoutGlyph(int glyphIndex, String form) {
        this.glyphIndex = glyphIndex;
        this.form = form;
    }

    public GlyphId getGlyphId() {
        // A new id object is made on each call.
        return new GlyphUInt32Id(glyphIndex);
    }

    public int getGlyphIndex() {
        return glyphIndex;
    }

    void setGlyphIndex(int glyphIndex) {
        this.glyphIndex = glyphIndex;
    }

    public String getForm() {
        return form;
    }

    /**
     * The advance along x, in font units.
     */
    public int getAdvanceX() {
        return advanceX;
    }

    public int getAdvanceY() {
        return advanceY;
    }

    /**
     * The offset of the glyph from the pen position, in font units.
     */
    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    /**
     * Overwrites all four values; the accumulated GPOS deltas are left unchanged.
     */
    void setPosition(int advanceX, int advanceY, int offsetX, int offsetY) {
        this.advanceX = advanceX;
        this.advanceY = advanceY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Adds rather than sets, so several lookups on the same glyph combine; for example, +10 then
     * -4 gives 6.
     */
    void adjust(int xPlacement, int yPlacement, int xAdvance, int yAdvance) {
        this.xPlacement += xPlacement;
        this.yPlacement += yPlacement;
        this.xAdvanceDelta += xAdvance;
        this.yAdvanceDelta += yAdvance;
    }

    int getXPlacement() {
        return xPlacement;
    }

    int getYPlacement() {
        return yPlacement;
    }

    int getXAdvanceDelta() {
        return xAdvanceDelta;
    }

    int getYAdvanceDelta() {
        return yAdvanceDelta;
    }

    /**
     * A later attachment replaces the earlier base and offset.
     */
    void attach(int basePosition, int dx, int dy) {
        attachedTo = basePosition;
        attachX = dx;
        attachY = dy;
    }

    /**
     * The position of the glyph this one is attached to, or -1.
     */
    int getAttachedTo() {
        return attachedTo;
    }

    int getAttachX() {
        return attachX;
    }

    int getAttachY() {
        return attachY;
    }
}
