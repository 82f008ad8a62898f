/*
 * Builds a Java 2D outline from segments that are each given with both ends. A segment joins the
 * open figure when it starts exactly where the last one ended; otherwise that figure is closed and
 * another one starts. The methods share three pieces of state: the path, whether a figure is open,
 * and the last end point. getPath hands out a closed copy, so building can go on afterwards.
 */
package com.aspose.font.internal.geometry;

import java.awt.geom.Path2D;

/**
 * A fillable outline made of figures (closed subpaths) of lines and cubic curves. Each segment
 * names its start point; a figure starts at the start point of its first segment. Figures are
 * filled with the non-zero winding rule, the rule of TrueType and CFF outlines.
 */
public class PathGeometry {
    private final Path2D.Double path = new Path2D.Double(Path2D.WIND_NON_ZERO);
    private boolean figureOpen;
    private double lastX;
    private double lastY;

    /**
     * Closes the current figure, if any, so that the next segment starts a new one.
     */
    public void beginFigure() {
        if (figureOpen) {
            path.closePath();
            figureOpen = false;
        }
    }

    /**
     * Adds a straight line from (x1, y1) to (x2, y2).
     */
    public void addLine(float x1, float y1, float x2, float y2) {
        startAt(x1, y1);
        path.lineTo(x2, y2);
        lastX = x2;
        lastY = y2;
    }

    /**
     * Adds a cubic Bezier curve from (x0, y0) through the control points (x1, y1) and (x2, y2)
     * to (x3, y3).
     */
    public void addCurve(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        startAt(x0, y0);
        path.curveTo(x1, y1, x2, y2, x3, y3);
        lastX = x3;
        lastY = y3;
    }

    /**
     * The outline as a Java 2D shape, with every figure closed.
     */
    public Path2D getPath() {
        // Closing only the copy leaves the internal figure open, so a later segment that starts at
        // the last end point still joins it.
        Path2D.Double result = new Path2D.Double(path);
        if (figureOpen) {
            result.closePath();
        }
        return result;
    }

    /**
     * Starts a figure at (x, y) unless the open figure already ends there; a segment that starts
     * elsewhere begins a figure of its own.
     */
    private void startAt(double x, double y) {
        // The comparison is exact on doubles widened from the float arguments. For example, lines
        // (0,0)-(1,0) and then (1,0)-(1,1) share one figure. A third line from (2,2) closes that
        // figure and moves to (2,2).
        if (!figureOpen || x != lastX || y != lastY) {
            if (figureOpen) {
                path.closePath();
            }
            path.moveTo(x, y);
            figureOpen = true;
        }
    }
}
