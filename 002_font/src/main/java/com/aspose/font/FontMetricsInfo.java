/*
 * Keeps only the font it was made for, in a final field, and offers no other state.
 */
package com.aspose.font;

/**
 * Metrics summary that a metrics provider makes for a font when {@link FontFactory} opens it.
 */
class FontMetricsInfo {
    private final Font font;

    /**
     * @param font the font that the summary describes.
     */
    FontMetricsInfo(Font font) {
        this.font = font;
    }
}
