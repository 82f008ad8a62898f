/*
 * Rasterizes one glyph into a PixelGrid and, when the shared HintingSettings allow it, first moves
 * the glyph's outline onto the pixel grid. rasterize scales the side bearings and width vector,
 * then runs hintStems on every ElementList in the glyph cache before hintPath, which changes the
 * points of the glyph's own path in place. After that, traceSegments walks the path and samples
 * lines and cubic curves into edge pixels. Because the path is changed in place, a second
 * rasterize starts from points that are already hinted. Every tuning value is read from the
 * HintingSettings singleton at the moment of use.
 */
package com.aspose.font;

import java.util.Iterator;

import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.MathHelper;

/// <summary>
/// Converts glyph outlines into pixel grids using configurable hinting and hintlist logic. Provides scaling,
/// stem alignment, and path tracing for raster output.
/// </summary>
class GlyphHinter {

    /// <summary>
    /// The glyph to be hinted.
    /// </summary>
    private com.aspose.font.Glyph glyph;

    /// <summary>
    /// Number of pixels per unit.
    /// </summary>
    private int pixelsPerEm;

    /// <summary>
    /// Point size.
    /// </summary>
    private double pointSize;

    /// <summary>
    /// Initializes a new instance of the <see cref="GlyphHinter"/> class
    /// </summary>
    /// <param name="glyph">The glyph to be hinted.</param>
    /// <param name="pixelsPerEm">Number of pixels per unit.</param>
    /// <param name="pointSize">Point size.</param>
    public GlyphHinter(com.aspose.font.Glyph glyph, int pixelsPerEm, double pointSize) {
        this.glyph = glyph;
        this.pixelsPerEm = pixelsPerEm;
        this.pointSize = pointSize;
    }

    /// <summary>
    /// Rasterizes the glyph into a pixel grid.
    /// </summary>
    /// <returns>A <see cref="PixelGrid"/> representing the glyph.</returns>
    public PixelGrid rasterize() {
        PixelGrid pixelGrid = new PixelGrid(this.pixelsPerEm, this.pointSize);
        int sourceResolution = this.glyph.getSourceResolution();
        double scale = pixelGrid.getScale();
        // The product is cut to an int before an integer division by the source resolution, so the
        // result is a whole pixel count rounded toward zero. For example, 150 font units at scale
        // 20 with a resolution of 1000 gives 3000 / 1000 = 3, and 49 units gives 980 / 1000 = 0.
        pixelGrid.setLeftSidebearingX((int)((this.glyph.getLeftSidebearingX() * scale)) / sourceResolution);
        pixelGrid.setLeftSidebearingY((int)((this.glyph.getLeftSidebearingY() * scale)) / sourceResolution);
        pixelGrid.setWidthVectorX((int)((this.glyph.getWidthVectorX() * scale)) / sourceResolution);
        // Hinting needs both the global switch and a non-empty cache. Every cache entry is cast to
        // ElementList, so an entry of any other type throws ClassCastException.
        if (HintingSettings.getInstance().getUseHinting() && (this.glyph.getCache().size() > 0)) {
            Iterator it = this.glyph.getCache().iterator();
            while (it.hasNext()) {
                ElementList hintlist = (ElementList) it.next();
                this.hintStems(hintlist, pixelGrid);
            }
            // The path is hinted only after every stem list has been adjusted, so the shifts and
            // limits set by hintStems are already in place when points are clamped or moved.
            this.hintPath(this.glyph.getPath().getSegments());
        }
        // Tracing does not depend on useHinting. With hinting off, the unmodified outline is
        // traced.
        if (HintingSettings.getInstance().getSnapHints()) {
            this.traceSegments(this.glyph.getPath(), pixelGrid, sourceResolution, scale);
        }
        return pixelGrid;
    }

    /// <summary>
    /// Converts font units to pixel coordinates.
    /// </summary>
    /// <param name="ux">The X in font units.</param>
    /// <returns>The pixel coordinate.</returns>
    public double toPixels(double ux) {
        // The factor pointSize * pixelsPerEm / 72 is applied before dividing by the source
        // resolution, and the result is cut to a whole number. For example, 500 units at 12 points
        // and 96 pixels per em gives a factor of 16, so 8000 / 1000 = 8.0.
        return (int)((ux * ((this.pointSize * this.pixelsPerEm) / 72.0)) / this.glyph.getSourceResolution());
    }

    /// <summary>
    /// Traces path segments into pixel grid for snapping output.
    /// </summary>
    private void traceSegments(com.aspose.font.SegmentPath path, PixelGrid grid, int srcRes, double scale) {
        // The current point starts at the origin, so a line or curve that comes before any MoveTo
        // is drawn from (0, 0).
        double startX = 0, startY = 0;
        for (IPathSegment seg : path.getSegments()) {
            MoveTo moveTo;
            if ((moveTo = CastHelper.cast(seg, MoveTo.class)) != null) {
                startX = moveTo.getX();
                startY = moveTo.getY();
            }
            LineTo lineTo;
            if ((lineTo = CastHelper.cast(seg, LineTo.class)) != null) {
                this.scanLine(grid, scale, srcRes, startX, startY, lineTo.getX(), lineTo.getY());
                startX = lineTo.getX();
                startY = lineTo.getY();
            }
            ClosePath closePath;
            // A ClosePath has its own coordinates here. It is drawn as a straight edge from the
            // current point to them, and those coordinates become the new current point.
            if ((closePath = CastHelper.cast(seg, ClosePath.class)) != null) {
                this.scanLine(grid, scale, srcRes, startX, startY, closePath.getX(), closePath.getY());
                startX = closePath.getX();
                startY = closePath.getY();
            }
            CurveTo curveTo;
            if ((curveTo = CastHelper.cast(seg, CurveTo.class)) != null) {
                // The current point serves as the curve's first control point, and its end point
                // then becomes the next current point.
                this.sampleCurve(grid, scale, srcRes, startX, startY, curveTo.getX1(), curveTo.getY1(), curveTo.getX2(), curveTo.getY2(), curveTo.getX3(), curveTo.getY3());
                startX = curveTo.getX3();
                startY = curveTo.getY3();
            }
        }
    }

    /// <summary>
    /// Draws line edge on pixel grid.
    /// </summary>
    private void scanLine(PixelGrid grid, double scale, int srcRes, double x1, double y1, double x2, double y2) {
        // tx and ty hold the previous sample, and n counts the samples taken. Pixels are plotted
        // only from the third sample onward, because the first two samples only seed the direction
        // test. The step comes from getSampleStep, which is 1.0 font unit by default, and it must
        // be positive or the loop never reaches its end.
        double tx = 0, ty = 0;
        int n = 0;
        if (x1 != x2) {
            for (double x = x1;
                 (x2 > x1 ? x <= x2 : x >= x2);
                 x += (x2 > x1 ? HintingSettings.getInstance().getSampleStep() : -HintingSettings.getInstance().getSampleStep())) {
                // This is linear interpolation along the line. For example, from (0, 0) to (4, 8),
                // x = 1 gives y = 8 * (1 / 4) + 0 = 2.
                double y = (y2 - y1) * ((x - x1) / (x2 - x1)) + y1;
                if (n > 1) {
                    this.plotEdgePixel(grid, scale, srcRes, x, y, x > tx, y > ty);
                }
                tx = x;
                ty = y;
                n++;
            }
        }
        else {
            // Vertical lines step along y instead. When both end points are equal, this branch
            // runs once and plots nothing.
            for (double y = y1;
                 (y2 > y1 ? y <= y2 : y >= y2);
                 y += (y2 > y1 ? HintingSettings.getInstance().getSampleStep() : -HintingSettings.getInstance().getSampleStep())) {
                if (n > 1) {
                    // Every plotted sample here comes after tx has been set to x1, so x1 > tx is
                    // false and the edge is always treated as not moving right.
                    this.plotEdgePixel(grid, scale, srcRes, x1, y, x1 > tx, y > ty);
                }
                tx = x1;
                ty = y;
                n++;
            }
        }
    }

    /// <summary>
    /// Samples a cubic bezier curve into the pixel grid.
    /// </summary>
    public void sampleCurve(PixelGrid grid, double scale, int srcRes, double x0, double y0, double x1, double y1, double x2, double y2, double x3, double y3) {
        // The Bézier control points are rewritten as power-basis coefficients, so that a point is
        // a*t^3 + b*t^2 + c*t + p0. With the default 100 samples, t runs from 0 to 1 in steps of
        // 1/99, and as with lines, plotting starts at the third sample. A count of 1 plots
        // nothing.
        double lx0 = x0, ly0 = y0, tx = 0, ty = 0;
        double cx = 3.0 * (x1 - lx0), cy = 3.0 * (y1 - ly0);
        double bx = 3.0 * (x2 - x1) - cx, by = 3.0 * (y2 - y1) - cy;
        double ax = x3 - lx0 - cx - bx, ay = y3 - ly0 - cy - by;
        int n = (int)HintingSettings.getInstance().getCurveSamples();
        double delta = (1.0 / (n - 1.0));
        for (int i = 0; i < n; i++) {
            double t = (i * delta);
            double px = ((ax * MathHelper.pow(t, 3.0)) + (bx * MathHelper.pow(t, 2.0)) + (cx * t) + lx0);
            double py = ((ay * MathHelper.pow(t, 3.0)) + (by * MathHelper.pow(t, 2.0)) + (cy * t) + ly0);
            if (i > 1) {
                this.plotCurvePixel(grid, scale, srcRes, px, py, px > tx, py > ty);
            }
            tx = px;
            ty = py;
        }
    }

    /// <summary>
    /// Plots edge pixel for line rasterization.
    /// </summary>
    private void plotEdgePixel(PixelGrid grid, double scale, int srcRes, double x, double y, boolean xIncr, boolean yIncr) {
        // Inverting swaps which side of the sampled edge is filled, for both axes together.
        if (HintingSettings.getInstance().getInvertEdges()) {
            xIncr = !xIncr;
            yIncr = !yIncr;
        }
        // sx and sy are grid coordinates, and ux and uy are their fractional parts; abs keeps
        // those fractions positive for negative coordinates. The direction of travel picks which
        // fraction limits decide whether the pixel under the sample is set. For example, sx 3.4
        // and sy 7.2 while moving right and up gives ux 0.4 > 0.2 and uy 0.2 < 0.5, so pixel (3,
        // 7) is set.
        double sx = (x * scale) / srcRes, sy = (y * scale) / srcRes;
        double ux = MathHelper.abs(sx - (int)sx), uy = MathHelper.abs(sy - (int)sy);
        if (yIncr && xIncr) {
            if ((ux > 0.2) && (uy < 0.5)) {
                grid.setPixel((int)sx, (int)sy);
            }
        }
        else {
            if (yIncr && !xIncr) {
                if ((ux > 0.3) && (uy > 0.5)) {
                    grid.setPixel((int)sx, (int)sy);
                }
            }
            else {
                if (!yIncr && xIncr) {
                    if ((ux < 0.7) && (uy < 0.5)) {
                        grid.setPixel((int)sx, (int)sy);
                    }
                }
                else {
                    // This branch is reached only when neither coordinate increased. An unchanged
                    // coordinate counts as not increasing.
                    if (!xIncr && (ux < 0.9) && (uy > 0.5)) {
                        grid.setPixel((int)sx, (int)sy);
                    }
                }
            }
        }
    }

    /// <summary>
    /// Plots edge pixel for curve sampling.
    /// </summary>
    private void plotCurvePixel(PixelGrid grid, double scale, int srcRes, double x, double y, boolean xIncr, boolean yIncr) {
        if (HintingSettings.getInstance().getInvertEdges()) {
            xIncr = !xIncr;
            yIncr = !yIncr;
        }
        // This uses the same mapping as edge plotting, but with its own fraction limits for curve
        // samples.
        double sx = (x * scale) / srcRes, sy = (y * scale) / srcRes;
        double ux = MathHelper.abs(sx - (int)sx), uy = MathHelper.abs(sy - (int)sy);
        if (yIncr && xIncr) {
            if ((ux > 0.2) && (uy < 0.3)) {
                grid.setPixel((int)sx, (int)sy);
            }
            else {
                if ((ux > 0.5) && (uy < 0.3)) {
                    grid.setPixel((int)sx, (int)sy + 1);
                }
            }
        }
        else {
            if (yIncr && !xIncr) {
                if ((ux > 0.5) && (uy > 0.5)) {
                    grid.setPixel((int)sx, (int)sy);
                }
            }
            else {
                if (!yIncr && xIncr) {
                    if ((ux < 0.7) && (uy < 0.5)) {
                        grid.setPixel((int)sx, (int)sy);
                    }
                }
                else {
                    if (!xIncr && (ux < 0.6) && (uy > 0.5)) {
                        grid.setPixel((int)sx, (int)sy);
                    }
                }
            }
        }
    }

    /// <summary>
    /// Applies hinting to the outline path.
    /// </summary>
    private void hintPath(PathSegmentCollection segments) {
        // Each point with stems gets its y resolved first. alignStem then compares that resolved y
        // with the y of other points, so the order of the two calls matters.
        for (IPathSegment seg : segments) {
            MoveTo moveTo;
            if ((moveTo = CastHelper.cast(seg, MoveTo.class)) != null) {
                if (moveTo.getStems() != null) {
                    moveTo.setY(this.resolveEdge(moveTo, moveTo.getStems(), moveTo.getY()));
                    // The whole glyph path is passed as the search space. alignStem can also shift
                    // a different point's x, so a point reached later in this loop may already
                    // have been moved.
                    moveTo.setX(this.alignStem(moveTo, moveTo.getStems(), moveTo.getX(), moveTo.getY(), this.glyph.getPath().getSegments()));
                }
                continue;
            }
            LineTo lineTo;
            if ((lineTo = CastHelper.cast(seg, LineTo.class)) != null) {
                if (lineTo.getStems() != null) {
                    lineTo.setY(this.resolveEdge(lineTo, lineTo.getStems(), lineTo.getY()));
                    lineTo.setX(this.alignStem(lineTo, lineTo.getStems(), lineTo.getX(), lineTo.getY(), this.glyph.getPath().getSegments()));
                }
                continue;
            }
            CurveTo curveTo;
            if ((curveTo = CastHelper.cast(seg, CurveTo.class)) != null) {
                if (curveTo.getStems() != null) {
                    curveTo.setY1(this.resolveEdge(curveTo, curveTo.getStems(), curveTo.getY1()));
                    curveTo.setX1(this.alignStem(curveTo, curveTo.getStems(), curveTo.getX1(), curveTo.getY1(), this.glyph.getPath().getSegments()));
                    curveTo.setY2(this.resolveEdge(curveTo, curveTo.getStems(), curveTo.getY2()));
                    curveTo.setX2(this.alignStem(curveTo, curveTo.getStems(), curveTo.getX2(), curveTo.getY2(), this.glyph.getPath().getSegments()));
                    curveTo.setY3(this.resolveEdge(curveTo, curveTo.getStems(), curveTo.getY3()));
                    curveTo.setX3(this.alignStem(curveTo, curveTo.getStems(), curveTo.getX3(), curveTo.getY3(), this.glyph.getPath().getSegments()));
                }
                continue;
            }
            ClosePath closePath;
            if (((closePath = CastHelper.cast(seg, ClosePath.class)) != null) && closePath.getStems() != null) {
                closePath.setY(this.resolveEdge(closePath, closePath.getStems(), closePath.getY()));
                closePath.setX(this.alignStem(closePath, closePath.getStems(), closePath.getX(), closePath.getY(), this.glyph.getPath().getSegments()));
            }
        }
    }

    /// <summary>
    /// Aligns stem to nearest boundary.
    /// </summary>
    private double alignStem(IPathSegment controlPt, ElementList stems, double x, double y, PathSegmentCollection segments) {
        // The first MappedInterval whose range holds x wins, and x is clamped into it. Otherwise,
        // with snapStems on, a partner point is sought among MoveTo, LineTo and ClosePath points
        // whose y is within maxStem. The partner must sit on the opposite side of the interval at
        // a similar distance, and if one is found both points are moved by the interval's shift.
        // Entries that are not MappedInterval are skipped.
        for (Drawable hintInfo : stems) {
            MappedInterval mapInfo;
            if ((mapInfo = CastHelper.cast(hintInfo, MappedInterval.class)) != null) {
                if (mapInfo.isInRange(x)) {
                    return mapInfo.clampValue(x);
                }
                if (HintingSettings.getInstance().getSnapStems()) {
                    int hints = 0;
                    boolean otherBackward = false;
                    double otherDm = 0.0;
                    // Distance and side of this point relative to the interval
                    double[] dmRef = new double[] { 0.0 };
                    boolean[] backwardRef = new boolean[] { false };
                    // For example, an interval starting at 100 with length 20 ends at 120. A point
                    // at x 95 is backward with a distance of 5, and a partner at x 124 is forward
                    // with a distance of 4. These distances are within the default tolerance of 5,
                    // so both points move.
                    this.measureStemDistance(mapInfo, x, dmRef, backwardRef);
                    double dm = dmRef[0];
                    boolean backward = backwardRef[0];
                    for (IPathSegment seg : segments) {
                        if (seg != controlPt) {
                            MoveTo moveTo;
                            if ((moveTo = CastHelper.cast(seg, MoveTo.class)) != null) {
                                if (DoubleTolerance.isWithinTolerance(y, moveTo.getY(), HintingSettings.getInstance().getMaxStem())) {
                                    // The seed values do not matter, because measureStemDistance
                                    // always overwrites both slots.
                                    double[] dsRef = new double[] { otherDm };
                                    boolean[] backwardRef2 = new boolean[] { otherBackward };
                                    this.measureStemDistance(mapInfo, moveTo.getX(), dsRef, backwardRef2);
                                    otherDm = dsRef[0];
                                    otherBackward = backwardRef2[0];
                                    if ((backward != otherBackward) && DoubleTolerance.isWithinTolerance(MathHelper.abs(dm), MathHelper.abs(otherDm), HintingSettings.getInstance().getMaxStem())) {
                                        moveTo.setX(moveTo.getX() + mapInfo.getShift());
                                        return x + mapInfo.getShift();
                                    }
                                }
                                continue;
                            }
                            LineTo lineTo;
                            if ((lineTo = CastHelper.cast(seg, LineTo.class)) != null) {
                                if (DoubleTolerance.isWithinTolerance(y, lineTo.getY(), HintingSettings.getInstance().getMaxStem())) {
                                    double[] dmRef3 = new double[] { otherDm };
                                    boolean[] backwardRef3 = new boolean[] { otherBackward };
                                    this.measureStemDistance(mapInfo, lineTo.getX(), dmRef3, backwardRef3);
                                    otherDm = dmRef3[0];
                                    otherBackward = backwardRef3[0];
                                    if ((backward != otherBackward) && DoubleTolerance.isWithinTolerance(MathHelper.abs(dm), MathHelper.abs(otherDm), HintingSettings.getInstance().getMaxStem())) {
                                        lineTo.setX(lineTo.getX() + mapInfo.getShift());
                                        return x + mapInfo.getShift();
                                    }
                                }
                                continue;
                            }
                            ClosePath closePath;
                            if (((closePath = CastHelper.cast(seg, ClosePath.class)) != null) && DoubleTolerance.isWithinTolerance(y, closePath.getY(), HintingSettings.getInstance().getMaxStem())) {
                                double[] dmRef5 = new double[] { otherDm };
                                boolean[] backwardRef5 = new boolean[] { otherBackward };
                                this.measureStemDistance(mapInfo, closePath.getX(), dmRef5, backwardRef5);
                                otherDm = dmRef5[0];
                                otherBackward = backwardRef5[0];
                                if ((backward != otherBackward) && DoubleTolerance.isWithinTolerance(MathHelper.abs(dm), MathHelper.abs(otherDm), HintingSettings.getInstance().getMaxStem())) {
                                    closePath.setX(closePath.getX() + mapInfo.getShift());
                                    return x + mapInfo.getShift();
                                }
                            }
                        }
                    }
                }
            }
        }
        return x;
    }

    /// <summary>
    /// Computes distance and direction for stem.
    /// </summary>
    private void measureStemDistance(MappedInterval bounds, double x, double[] dm, boolean[] backward) {
        // backward is set when x lies before the interval start
        backward[0] = false;
        // A point before the start gets a positive distance to the start. Any other point is
        // measured from the end at start + length, so a point between start and end gets a
        // negative distance.
        if (x < bounds.getStart()) {
            backward[0] = true;
            dm[0] = (bounds.getStart() - x);
        }
        else {
            dm[0] = (x - (bounds.getStart() + bounds.getLength()));
        }
    }

    /// <summary>
    /// Resolves edge adjustment for stem bounds.
    /// </summary>
    private double resolveEdge(IPathSegment controlPt, ElementList stems, double y) {
        // Only BoundedRange entries take part. The first one holding y clamps it, and if none
        // holds y, it passes through unchanged.
        for (Drawable hintInfo : stems) {
            BoundedRange bounds;
            if (((bounds = CastHelper.cast(hintInfo, BoundedRange.class)) != null) && bounds.isInRange(y)) {
                return bounds.clampValue(y);
            }
        }
        return y;
    }

    /// <summary>
    /// Aligns stem segments to pixel grid.
    /// </summary>
    private void hintStems(ElementList stems, PixelGrid grid) {
        int srcRes = this.glyph.getSourceResolution();
        double scale = grid.getScale();
        // pgw is the number of font units in one pixel. For example, a resolution of 1000 at scale
        // 20 gives 50.
        double pgw = (srcRes / (double)scale);
        for (Drawable hintbound : stems) {
            BoundedRange bounds;
            if ((bounds = CastHelper.cast(hintbound, BoundedRange.class)) != null) {
                // Both edges are turned into pixel positions. Whichever edge lies nearer a whole
                // pixel is snapped to it, and shift records how far the start moved as a result.
                double u = (bounds.getStart() * scale);
                double v = MathHelper.round((u / srcRes));
                double w = ((bounds.getStart() + bounds.getMax()) * scale);
                double x = MathHelper.round((w / srcRes));
                double adj = HintingSettings.getInstance().getSampleStepValue();
                int side;
                // For example, start 1005 and max 80 at scale 20 put the start at 20.1 pixels and
                // the end at 21.7. The start is nearer a whole pixel, so min becomes 0.01 + 1000 =
                // 1000.01 and the shift is -4.99. If the two distances tie, the end is snapped
                // instead.
                if (MathHelper.abs(u / srcRes - v) < MathHelper.abs(w / (double)srcRes - x)) {
                    if (bounds.getMax() < 0) {
                        adj = -adj;
                    }
                    bounds.setMin(adj + ((srcRes * v) / (double)scale));
                    bounds.setShift((bounds.getMin() - bounds.getStart()));
                    side = 1;
                }
                else {
                    if (bounds.getMax() > 0) {
                        adj = -adj;
                    }
                    bounds.setMin(((srcRes * x) / (double)scale) - bounds.getMax() + adj);
                    bounds.setShift((bounds.getMin() - bounds.getStart()));
                    side = 0;
                }
                // Stems longer than one pixel are trimmed to whole pixels when the leftover is
                // under half a pixel. For example, a length of 105 with pgw 50 gives nb 2 and a
                // leftover of 5, so max becomes 100 - maxStem = 95.
                if (HintingSettings.getInstance().getAlignGrid() && (MathHelper.abs(bounds.getLength()) > pgw)) {
                    int nb = (int)(bounds.getLength() / pgw);
                    if ((nb > 0) && (bounds.getLength() - (nb * pgw)) < (pgw / 2.0)) {
                        bounds.setMax((nb * pgw) - HintingSettings.getInstance().getMaxStem());
                        if (bounds.getLength() < 0) {
                            bounds.setMax(-bounds.getMax());
                        }
                        // When the end edge was the one snapped, min is moved by the gap between
                        // the length and the new max. This keeps the snapped end where it was.
                        if (side == 0) {
                            double re = MathHelper.abs(bounds.getLength() - bounds.getMax());
                            bounds.setMin(bounds.getMin() + (bounds.getLength() > 0 ? re : -re));
                        }
                    }
                }
            }
            else {
                MappedInterval mapInfo;
                // MappedInterval entries get the same snapping and trimming as bounded ranges. The
                // shift stored here is the amount alignStem later adds to paired points.
                if ((mapInfo = CastHelper.cast(hintbound, MappedInterval.class)) != null) {
                    double u = (mapInfo.getStart() * scale);
                    double v = MathHelper.round((u / srcRes));
                    double w = ((mapInfo.getStart() + mapInfo.getMax()) * scale);
                    double x = MathHelper.round((w / srcRes));
                    double adj = HintingSettings.getInstance().getSampleStepValue();
                    int side;
                    if (MathHelper.abs(u / srcRes - v) < MathHelper.abs(w / (double)srcRes - x)) {
                        if (mapInfo.getMax() < 0) {
                            adj = -adj;
                        }
                        mapInfo.setMin(adj + ((srcRes * v) / (double)scale));
                        mapInfo.setShift((mapInfo.getMin() - mapInfo.getStart()));
                        side = 1;
                    }
                    else {
                        if (mapInfo.getMax() > 0) {
                            adj = -adj;
                        }
                        mapInfo.setMin(((srcRes * x) / (double)scale) - mapInfo.getMax() + adj);
                        mapInfo.setShift((mapInfo.getMin() - mapInfo.getStart()));
                        side = 0;
                    }
                    if (HintingSettings.getInstance().getAlignGrid() && (MathHelper.abs(mapInfo.getLength()) > pgw)) {
                        int nb = (int)(mapInfo.getLength() / pgw);
                        if ((nb > 0) && (mapInfo.getLength() - (nb * pgw)) < (pgw / 2.0)) {
                            mapInfo.setMax((nb * pgw) - HintingSettings.getInstance().getMaxStem());
                            if (mapInfo.getLength() < 0) {
                                mapInfo.setMax(-mapInfo.getMax());
                            }
                            if (side == 0) {
                                double re = MathHelper.abs(mapInfo.getLength() - mapInfo.getMax());
                                mapInfo.setMin(mapInfo.getMin() + (mapInfo.getLength() > 0 ? re : -re));
                            }
                        }
                    }
                }
            }
        }
    }
}
