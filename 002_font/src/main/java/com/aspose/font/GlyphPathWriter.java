package com.aspose.font;

/**
 * Builds a glyph outline.
 */
class GlyphPathWriter
{

    private Glyph glyph;
    private ElementList currentContour = new ElementList();

    /**
     * Creates new instance of glyph path writer.
     * @param glyph A glyph.
     */
    public GlyphPathWriter(Glyph glyph)
    {
        this.glyph = glyph;
        // Marks the glyph's source coordinates as using a resolution of 1000.
        this.glyph.setSourceResolution(1000);
    }

    /**
     * Gets a glyph.
     */
    public Glyph getGlyph()
    {
        return this.glyph;
    }

    /**
     * Sets the start point.
     * @param x The 'x' coordinate in the text space.
     * @param y The 'y' coordinate in the text space.
     */
    public void setStartPoint(double x, double y)
    {
        // The start point is stored as the glyph's left side bearing.
        this.glyph.setLeftSidebearingX(x);
        this.glyph.setLeftSidebearingY(y);
    }

    /**
     * Sets the end point.
     * @param x The 'x' coordinate in the text space.
     * @param y The 'y' coordinate in the text space.
     */
    public void setEndPoint(double x, double y)
    {
        // The end point becomes the glyph's width vector.
        this.glyph.setWidthVectorX(x);
        this.glyph.setWidthVectorY(y);
    }

    /**
     * Finishes the current contour.
     */
    public void finishContour()
    {
        // After this, a new empty contour becomes current, so later segments belong to it and
        // it is cached when it is finished.
        glyph.getCache().add(currentContour);
        currentContour = new ElementList();
    }

    /**
     * Transfers a glyph data between this instance and a LineTo.
     * @param path A path which contains 'lineTo' data.
     */
    public void lineTo(LineTo path)
    {
        final LineTo line = new LineTo(path.getX(), path.getY());
        // Each segment is tagged with the contour that is current when it is added.
        line.setContour(currentContour);
        this.glyph.getPath().getSegments().add(line);

    }

    /**
     * Transfers a glyph data between this instance and a MoveTo.
     * @param path A path which contains 'moveTo' data.
     */
    public void moveTo(MoveTo path)
    {
        final MoveTo line = new MoveTo(path.getX(), path.getY());
        line.setContour(currentContour);
        this.glyph.getPath().getSegments().add(line);
    }

    /**
     * Transfers a glyph data between this instance and CurveTo.
     * @param path A path which contains 'curveTo' data.
     */
    public void curveTo(CurveTo path)
    {
        final CurveTo line = new CurveTo(
                path.getX1(), path.getY1(),
                path.getX2(), path.getY2(),
                path.getX3(), path.getY3());
        line.setContour(currentContour);
        this.glyph.getPath().getSegments().add(line);
    }

    /**
     * Transfers a glyph data between this instance and ClosePath.
     * @param path A path which contains 'closePath' data.
     */
    public void closePath(ClosePath path)
    {
        final ClosePath line = new ClosePath(path.getX(), path.getY());
        line.setContour(currentContour);
        this.glyph.getPath().getSegments().add(line);
    }

    /**
     * Adds the same segment objects, so they are shared with the source path.
     */
    void appendSegments(SegmentPath path)
    {
        for (IPathSegment segment : path.getSegments())
        {
            this.glyph.getPath().getSegments().add(segment);
        }
    }

    void appendShiftedSegments(SegmentPath path, double dx, double dy)
    {
        for (IPathSegment segment : path.getSegments())
        {
            // Each segment is copied before shifting, so the source path keeps its original
            // coordinates.
            IPathSegment copy = segment.copy();
            copy.shift(dx, dy);
            this.glyph.getPath().getSegments().add(copy);
        }
    }
}
