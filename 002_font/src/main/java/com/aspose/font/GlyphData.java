/*
 * Converts between the SimpleGlyph form of a TrueType outline and a flat point form.
 * fromSimpleGlyph copies points and flags, derives onCurve from flag bit 0 and marks contour ends.
 * toSimpleGlyph rebuilds the flags from tags and onCurve and swaps the two counts back into
 * SimpleGlyph's layout.
 */
package com.aspose.font;

/**
 * The points of a TrueType outline in parallel arrays indexed by point number, as a composite
 * glyph merges them from its components. Unlike {@link SimpleGlyph}, pointCount counts points and
 * contourCount counts contours.
 */
class GlyphData extends GlyphContent
{
    public double[] xCoords;
    public double[] yCoords;
    /**
     * The raw TrueType point flags.
     */
    public byte[] tags;
    /**
     * Bit 0 of each flag; toSimpleGlyph writes it back over the tag's own bit 0.
     */
    public boolean[] onCurve;
    /**
     * True at the last point of each contour.
     */
    public boolean[] endsContour;
    /**
     * The index of the last point of each contour.
     */
    public int[] contourEnds;
    public int pointCount;
    public int contourCount;

    private GlyphData()
    {
    }

    /**
     * An outline with no points; the arrays are empty, not null.
     */
    static GlyphData create()
    {
        GlyphData data = new GlyphData();
        data.xCoords = new double[0];
        data.yCoords = new double[0];
        data.tags = new byte[0];
        data.onCurve = new boolean[0];
        data.endsContour = new boolean[0];
        data.contourEnds = new int[0];
        return data;
    }

    /**
     * The points of a simple glyph. Its contourCount field holds the number of points and its
     * pointCount field the number of contours.
     */
    static GlyphData fromSimpleGlyph(SimpleGlyph glyph)
    {
        GlyphData data = create();
        // Any missing array gives the empty outline from create, with both counts zero.
        if (glyph == null || glyph.contourEnds == null || glyph.xCoords == null || glyph.yCoords == null
                || glyph.flags == null)
            return data;

        // The shortest of flags, x and y limits the number of points, so uneven arrays are cut
        // short rather than read past their end.
        int points = Math.min(glyph.flags.length, Math.min(glyph.xCoords.length, glyph.yCoords.length));
        data.pointCount = points;
        data.contourCount = glyph.contourEnds.length;
        data.xCoords = new double[points];
        data.yCoords = new double[points];
        data.tags = new byte[points];
        data.onCurve = new boolean[points];
        data.endsContour = new boolean[points];
        data.contourEnds = new int[glyph.contourEnds.length];
        for (int i = 0; i < points; i++)
        {
            data.xCoords[i] = glyph.xCoords[i];
            data.yCoords[i] = glyph.yCoords[i];
            data.tags[i] = glyph.flags[i];
            data.onCurve[i] = (glyph.flags[i] & 1) != 0;
        }
        for (int i = 0; i < glyph.contourEnds.length; i++)
        {
            // Ends are read as unsigned 16-bit values. An end at or past the point count is kept
            // in contourEnds but not marked; for example, ends {3, 7} with 8 points mark points 3
            // and 7.
            int end = glyph.contourEnds[i] & 0xffff;
            data.contourEnds[i] = end;
            if (end < points)
                data.endsContour[end] = true;
        }
        return data;
    }

    /**
     * A simple glyph with these points, from which a path can be built. The on-curve bit of each
     * point's flags follows onCurve.
     */
    SimpleGlyph toSimpleGlyph()
    {
        SimpleGlyph glyph = SimpleGlyph.newInstance();
        // SimpleGlyph keeps the number of contours in pointCount and the number of points in
        // contourCount.
        glyph.pointCount = contourCount;
        glyph.contourCount = pointCount;
        glyph.contourEnds = new int[contourCount];
        // contourEnds and the point arrays must be at least contourCount and pointCount long, or
        // the copies throw.
        for (int i = 0; i < contourCount; i++)
            glyph.contourEnds[i] = contourEnds[i];
        glyph.flags = new byte[pointCount];
        glyph.xCoords = new double[pointCount];
        glyph.yCoords = new double[pointCount];
        glyph.xIsShort = new boolean[pointCount];
        glyph.yIsShort = new boolean[pointCount];
        // The instructions are empty and the short-coordinate flags are all false.
        glyph.instructions = new byte[0];
        for (int i = 0; i < pointCount; i++)
        {
            glyph.xCoords[i] = xCoords[i];
            glyph.yCoords[i] = yCoords[i];
            // Tag 0x00 with onCurve true gives 0x01; tag 0x37 with onCurve false gives 0x36.
            glyph.flags[i] = (byte) (onCurve[i] ? (tags[i] | 1) : (tags[i] & ~1));
        }
        return glyph;
    }
}
