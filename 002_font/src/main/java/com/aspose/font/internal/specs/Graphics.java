/*
 * Wraps a Java2D Graphics2D made from a bitmap and forwards drawing calls to it: rectangle fills,
 * path fills, unscaled image copies and a smoothing switch. The Graphics2D keeps its colour and
 * rendering hints between calls, so whatever setSmoothing chose applies to every later fill and
 * draw.
 */
package com.aspose.font.internal.specs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import com.aspose.font.internal.geometry.PathGeometry;

/**
 * Draws on a bitmap: fills rectangles and paths, and copies other bitmaps onto it.
 */
public class Graphics {
    /**
     * Shared drawing state; each fill sets its own colour first, so no colour carries over from
     * one call into the next.
     */
    private final Graphics2D target;

    private Graphics(Graphics2D target) {
        this.target = target;
    }

    /**
     * A graphics that draws on the pixels of the bitmap.
     */
    public static Graphics fromBitmap(Bitmap bitmap) {
        return new Graphics(bitmap.image().createGraphics());
    }

    /**
     * Fills the rectangle whose top left corner is (x, y) with the colour, replacing what was
     * there.
     */
    public void fillRectangle(Color color, int x, int y, int width, int height) {
        target.setColor(color);
        target.fillRect(x, y, width, height);
    }

    /**
     * Sets how edges are drawn, by the numbers of the usual smoothing modes: 2 (high quality) and
     * 4 (anti-alias) smooth edges; 0 (default), 1 (high speed) and 3 (none) draw them hard.
     */
    public void setSmoothing(int mode) {
        // Example: mode 4 turns anti-aliasing, quality rendering and pure stroke control on; mode
        // 3, or any number other than 2 and 4, turns all three off.
        boolean smooth = mode == 2 || mode == 4;
        target.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                smooth ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
        target.setRenderingHint(RenderingHints.KEY_RENDERING,
                smooth ? RenderingHints.VALUE_RENDER_QUALITY : RenderingHints.VALUE_RENDER_SPEED);
        target.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
                smooth ? RenderingHints.VALUE_STROKE_PURE : RenderingHints.VALUE_STROKE_DEFAULT);
    }

    /**
     * Copies the bitmap unscaled, with its top left corner at the point.
     */
    public void drawImage(Bitmap bitmap, Point at) {
        // No image observer is passed, so the call draws whatever pixels the bitmap holds at that
        // moment.
        target.drawImage(bitmap.image(), at.getX(), at.getY(), null);
    }

    /**
     * Fills the path with the colour.
     */
    public void addEntry(Color color, PathGeometry path) {
        target.setColor(color);
        target.fill(path.getPath());
    }
}
