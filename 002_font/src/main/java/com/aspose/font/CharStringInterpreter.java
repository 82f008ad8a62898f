/*
 * Receives callbacks from a CharStringContext as a charstring runs and turns them into a Glyph:
 * path segments go into the glyph's path, and the width into its width vector. The subroutine
 * indexes and the two widths come from the font and font data given at construction. With no
 * glyph, the drawing callbacks do nothing, so subclasses can override onWidth and onOperator to
 * watch a charstring without building one. moveTo records the start point that closePath draws
 * back to, and endChar closes the last contour.
 */
package com.aspose.font;

/**
 * Builds a glyph from the operations of a Type 2 charstring that a {@link CharStringContext} runs:
 * the outline as move, line, curve and close segments, and the advance width.
 */
class CharStringInterpreter
{
    /** The widths of a charstring's font: the one of a charstring with none, and the base of one with a width. */
    static final class WidthInfo
    {
        private double nominalWidthX;
        private double defaultWidthX;

        double getNominalWidthX()
        {
            return nominalWidthX;
        }

        /** The number that a width operand of a charstring is added to. */
        void setNominalWidthX(double value)
        {
            nominalWidthX = value;
        }

        double getDefaultWidthX()
        {
            return defaultWidthX;
        }

        /** The width of a charstring without a width operand. */
        void setDefaultWidthX(double value)
        {
            defaultWidthX = value;
        }
    }

    protected final CharStringContext context;
    private final CffFont font;
    private final CffFontData fontData;
    private final Glyph glyph;
    private final WidthInfo widthInfo = new WidthInfo();
    /**
     * Whether a contour is open since the last moveTo; closePath adds a segment only then.
     */
    private boolean open;
    /**
     * The point of the last moveTo, which the closing segment returns to.
     */
    private double startX;
    private double startY;

    /**
     * @param context the context that runs the charstring
     * @param font the font of the glyph, whose global subroutines the charstring may call
     * @param fontData the font data of the glyph: its Private DICT and local subroutines
     * @param glyph the glyph to build
     */
    CharStringInterpreter(CharStringContext context, CffFont font, CffFontData fontData, Glyph glyph)
    {
        this.context = context;
        this.font = font;
        this.fontData = fontData;
        this.glyph = glyph;
        if (glyph != null && font != null)
        {
            // Text rendering takes a width over the source resolution as the advance: the
            // resolution is the charstring units per em of the font matrix, 1000 for the usual
            // 0.001.
            TransformationMatrix matrix = font.getTopDict().getDict().getFontMatrix();
            // A matrix a of 0.0005 gives 2000; a missing matrix or a non-positive a falls back to
            // 1000.
            glyph.setSourceResolution(matrix != null && matrix.getA() > 0 ? (int) Math.round(1.0 / matrix.getA()) : 1000);
        }
        if (fontData != null)
        {
            // Without font data both widths stay 0.
            widthInfo.setNominalWidthX(CffFontUtils.getNominalWidth(fontData));
            widthInfo.setDefaultWidthX(CffFontUtils.getDefaultWidth(fontData));
        }
    }

    /** An interpreter that builds no glyph, for the subclasses that only watch the operators. */
    protected CharStringInterpreter(CharStringContext context)
    {
        this(context, null, null, null);
    }

    WidthInfo getWidthInfo()
    {
        return widthInfo;
    }

    /** The local subroutines that the charstring calls, or null to use those of the context. */
    CffIndex getLocalSubrs()
    {
        // Null when there is no font data.
        return fontData != null ? fontData.getLocalSubrs() : null;
    }

    /** The global subroutines that the charstring calls, or null when unknown. */
    CffIndex getGlobalSubrs()
    {
        // Null when there is no font.
        return font != null ? font.getIndexes().getGlobalSubrs() : null;
    }

    /**
     * Called once, at the first operator that clears the stack.
     *
     * @param width the width operand
     * @param present whether the charstring has a width operand
     * @param offset the offset of the last byte of that operator in the charstring, -1 inside a
     * subroutine
     */
    void onWidth(double width, boolean present, int offset)
    {
        if (glyph != null)
        {
            // With a nominalWidthX of 500 and an operand of 100 the advance is 600; without an
            // operand the operand value is ignored and defaultWidthX is the advance.
            glyph.setWidthVectorX(present ? widthInfo.getNominalWidthX() + width : widthInfo.getDefaultWidthX());
        }
    }

    /**
     * Called after each operator of the charstring itself (not of its subroutines).
     *
     * @param operator the operator byte, or 0x0C00 plus the second byte of an escaped operator
     * @param offset the offset of the last byte of the operator, hint mask bytes included
     */
    void onOperator(int operator, int offset)
    {
    }

    void moveTo(double x, double y)
    {
        if (glyph == null)
        {
            return;
        }
        glyph.getPath().getSegments().add(new MoveTo(x, y));
        // moveTo does not close the previous contour itself; that is left to closePath or endChar.
        open = true;
        startX = x;
        startY = y;
    }

    void lineTo(double x, double y)
    {
        if (glyph != null)
        {
            glyph.getPath().getSegments().add(new LineTo(x, y));
        }
    }

    void curveTo(double x1, double y1, double x2, double y2, double x3, double y3)
    {
        if (glyph != null)
        {
            glyph.getPath().getSegments().add(new CurveTo(x1, y1, x2, y2, x3, y3));
        }
    }

    /** Closes the open contour, back to its first point. */
    void closePath()
    {
        if (glyph != null && open)
        {
            // The closing segment carries the contour's start, so it leads back to the point of
            // the last moveTo.
            glyph.getPath().getSegments().add(new ClosePath(startX, startY));
            // Clearing open makes a second close, such as the one in endChar after an explicit
            // close, add nothing.
            open = false;
        }
    }

    /** The end of the charstring. */
    void endChar()
    {
        closePath();
    }

    /**
     * An accented glyph: the glyphs of two Standard encoding codes, the accent moved by
     * (adx, ady).
     */
    void seac(double adx, double ady, int baseCode, int accentCode)
    {
        // Without a font there is nowhere to look up the two glyphs, so the accented glyph gets no
        // outline from seac.
        if (glyph == null || font == null)
        {
            return;
        }
        // The base goes in unshifted and the accent shifted by (adx, ady), both after any segments
        // already in this glyph's path.
        appendGlyph(StandardEncodingTable.getStandardName(baseCode), 0, 0);
        appendGlyph(StandardEncodingTable.getStandardName(accentCode), adx, ady);
    }

    private void appendGlyph(String name, double dx, double dy)
    {
        // A code with no standard name adds nothing.
        if (name == null)
        {
            return;
        }
        // The part is looked up by name in the same font; a name the font lacks adds nothing.
        Glyph part = font.getGlyphById(name);
        if (part == null)
        {
            return;
        }
        for (IPathSegment segment : part.getPath().getSegments())
        {
            // The shift is applied to the result of copy(), not to the part's own segment.
            IPathSegment copy = segment.copy();
            copy.shift(dx, dy);
            glyph.getPath().getSegments().add(copy);
        }
    }
}
