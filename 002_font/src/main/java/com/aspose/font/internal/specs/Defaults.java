/*
 * Supplies the two fixed colours of a drawing as static methods; each call returns a shared
 * java.awt.Color constant, so no state is kept here.
 */
package com.aspose.font.internal.specs;

import java.awt.Color;

/**
 * The default colours of a drawing: dark paths on a light page.
 */
public final class Defaults {
    private Defaults() {
    }

    /**
     * The colour that a new page is filled with: opaque white.
     */
    public static Color getBackground() {
        return Color.WHITE;
    }

    /**
     * The colour that paths are filled with: opaque black.
     */
    public static Color getPathKey() {
        return Color.BLACK;
    }
}
