/*
 * Finds one contour's point range from the glyph's contour end indices and decides whether the
 * contour winds the way its nesting asks for. isCorrectlyOriented uses signedArea for the
 * contour's own direction. It then counts how many of the glyph's other contours enclose the first
 * point, testing each with contains. Everything is read from the shared SimpleGlyph arrays and
 * nothing in them is changed.
 */
package com.aspose.font;

/**
 * One contour of a simple glyph: the range of its points and the test of its direction.
 * SimpleGlyph keeps the number of contours in pointCount and the number of points in
 * contourCount.
 */
class ContourIterator
{
    /**
     * Index of the first point of the contour.
     */
    public int startPoint;
    /**
     * Index of the last point of the contour.
     */
    public int endPoint;

    private final SimpleGlyph glyph;
    private final int contourIndex;

    ContourIterator(SimpleGlyph glyph, int contourIndex)
    {
        this.glyph = glyph;
        this.contourIndex = contourIndex;
        // Contour end indices are unsigned 16-bit values, so they are masked. A contour starts one
        // past the previous contour's end: with ends {3, 7}, contour 1 runs from point 4 to point
        // 7.
        this.startPoint = contourIndex == 0 ? 0 : (glyph.contourEnds[contourIndex - 1] & 0xffff) + 1;
        this.endPoint = glyph.contourEnds[contourIndex] & 0xffff;
    }

    /**
     * TrueType draws filled areas clockwise: a contour is correctly oriented when it runs
     * clockwise at an even nesting depth (an outer contour) and counter-clockwise at an odd one (a
     * hole). The depth is the number of the glyph's other contours that contain this contour's
     * first point. A contour without area counts as correct.
     */
    boolean isCorrectlyOriented()
    {
        // A zero sum comes from a single point or from points that all lie on one line, so there
        // is no direction to judge.
        double area = signedArea(startPoint, endPoint);
        if (area == 0)
            return true;

        int depth = 0;
        // Only the first point is tested, so depth is the containment depth of that point rather
        // than of the whole contour.
        double x = glyph.xCoords[startPoint];
        double y = glyph.yCoords[startPoint];
        for (int i = 0; i < glyph.contourEnds.length; i++)
        {
            if (i == contourIndex)
                continue;
            // Each other contour's range is rebuilt the same way the constructor builds this one.
            int start = i == 0 ? 0 : (glyph.contourEnds[i - 1] & 0xffff) + 1;
            int end = glyph.contourEnds[i] & 0xffff;
            if (contains(start, end, x, y))
                depth++;
        }
        // signedArea is positive for counter-clockwise, so a negative sum means clockwise.
        boolean clockwise = area < 0;
        // An outer contour (depth 0) that runs clockwise gives true == true; a hole at depth 1
        // that runs clockwise gives false == true, so it is reported as wrong.
        return (depth % 2 == 0) == clockwise;
    }

    /**
     * Twice the signed area over the contour's points, positive for counter-clockwise with y up.
     */
    private double signedArea(int start, int end)
    {
        double sum = 0;
        for (int i = start; i <= end; i++)
        {
            // The last point pairs with the first, which closes the polygon.
            int next = i == end ? start : i + 1;
            sum += glyph.xCoords[i] * glyph.yCoords[next] - glyph.xCoords[next] * glyph.yCoords[i];
        }
        return sum;
    }

    /**
     * Even-odd ray test of a point against the polygon through the contour's points.
     */
    private boolean contains(int start, int end, double x, double y)
    {
        boolean inside = false;
        // j trails i and starts at end, so the closing edge from the last point to the first is
        // tested too.
        for (int i = start, j = end; i <= end; j = i++)
        {
            double xi = glyph.xCoords[i], yi = glyph.yCoords[i];
            double xj = glyph.xCoords[j], yj = glyph.yCoords[j];
            // The edge must straddle the horizontal line through y. That also makes yj differ from
            // yi, so the division cannot be by zero. The crossing x must lie to the right of the
            // point.
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi)
                inside = !inside;
        }
        return inside;
    }
}
