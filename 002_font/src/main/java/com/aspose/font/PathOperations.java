/*
 * Builds path segments in a graphics state reached through the context's logger. The state's blend
 * mode X and Y serve as the current point in untransformed coordinates. Each move, line or curve
 * updates that point, maps it through the state's matrix and appends a segment holding the mapped
 * coordinates to the clip path's segment list. closePath reads those stored, already mapped
 * coordinates back.
 */
package com.aspose.font;

class PathOperations {
    public static MoveTo moveToRelative(FontContext context, double x, double y) {
        GraphicsState graphics = context.getLogger().getGraphicsState();
        // The offset is added to the untransformed current point before mapping, so relative moves
        // chain: from (10, 5), a move by (2, -1) sets (12, 4).
        graphics.setBlendMode(new BlendMode(graphics.getBlendMode().getX() + x, graphics.getBlendMode().getY() + y));
        // One-element arrays act as output parameters for the matrix transform.
        double[] transformedX = { 0 };
        double[] transformedY = { 0 };
        graphics.getMatrix().transform(graphics.getBlendMode().getX(), graphics.getBlendMode().getY(),
                transformedX, transformedY);

        final MoveTo data = new MoveTo(transformedX[0], transformedY[0]);
        graphics.getClipPath().getSegments().add(data);
        return data;
    }

    public static MoveTo moveTo(FontContext context, double x, double y) {
        GraphicsState graphics = context.getLogger().getGraphicsState();
        // An absolute move discards the previous current point entirely.
        graphics.setBlendMode(new BlendMode(x, y));
        double[] transformedX = { 0 };
        double[] transformedY = { 0 };
        graphics.getMatrix().transform(graphics.getBlendMode().getX(), graphics.getBlendMode().getY(),
                transformedX, transformedY);

        final MoveTo data = new MoveTo(transformedX[0], transformedY[0]);
        graphics.getClipPath().getSegments().add(data);
        return data;
    }

    public static LineTo lineToRelative(FontContext context, double x, double y) {
        GraphicsState graphics = context.getLogger().getGraphicsState();
        graphics.setBlendMode(new BlendMode(graphics.getBlendMode().getX() + x, graphics.getBlendMode().getY() + y));
        double[] transformedX = { 0 };
        double[] transformedY = { 0 };
        graphics.getMatrix().transform(graphics.getBlendMode().getX(), graphics.getBlendMode().getY(),
                transformedX, transformedY);

        LineTo data = new LineTo(transformedX[0], transformedY[0]);
        graphics.getClipPath().getSegments().add(data);
        return data;
    }

    public static CurveTo curveToRelative(
            FontContext context, double x1, double y1,
            double x2, double y2,
            double x3, double y3) {
        GraphicsState graphics = context.getLogger().getGraphicsState();
        // Each control point is relative to the one before it, not to the start: from current
        // point (10, 10), arguments (1, 0, 2, 0, 3, 0) give points (11, 10), (13, 10) and (16,
        // 10), and (16, 10) becomes the new current point.
        x1 += graphics.getBlendMode().getX();
        y1 += graphics.getBlendMode().getY();
        x2 += x1;
        y2 += y1;
        x3 += x2;
        y3 += y2;
        graphics.setBlendMode(new BlendMode(x3, y3));

        double[] transformedX1 = { 0 };
        double[] transformedY1 = { 0 };
        graphics.getMatrix().transform(x1, y1, transformedX1, transformedY1);

        double[] transformedX2 = { 0 };
        double[] transformedY2 = { 0 };
        graphics.getMatrix().transform(x2, y2, transformedX2, transformedY2);

        double[] transformedX3 = { 0 };
        double[] transformedY3 = { 0 };
        graphics.getMatrix().transform(x3, y3, transformedX3, transformedY3);

        final CurveTo data = new CurveTo(transformedX1[0], transformedY1[0], transformedX2[0],
                transformedY2[0], transformedX3[0], transformedY3[0]);

        graphics.getClipPath().getSegments().add(data);
        return data;
    }

    /**
     * Closes back to the most recent MoveTo and leaves the current point unchanged. With none
     * present, nothing is added and null is returned.
     */
    static ClosePath closePath(FontContext context) {
        GraphicsState graphics = context.getLogger().getGraphicsState();
        ClosePath last = null;
        // The search runs from the end so the latest subpath's start is used; the ClosePath copies
        // the MoveTo's stored coordinates, which were already mapped through the matrix.
        for (int i = graphics.getClipPath().getSegments().size() - 1; i >= 0; i--) {
            if (graphics.getClipPath().getSegments().elementAt(i) instanceof MoveTo) {
                MoveTo moveTo = (MoveTo) graphics.getClipPath().getSegments().elementAt(i);
                last = new ClosePath(moveTo.getX(), moveTo.getY());
                graphics.getClipPath().getSegments().add(last);
                break;
            }
        }

        return last;
    }
}
