/*
 * Carries one choice, fixed at construction, that tells font creation whether to keep the hinting
 * data of the source font.
 */
package com.aspose.font;

/**
 * Options for creating a font from another font.
 */
public class FontCreateOptions {
    private final boolean keepHinting;

    /**
     * @param keepHinting whether the hinting tables (cvt, prep, fpgm) and the glyph cache of the
     *                    source font are carried over to the new font
     */
    public FontCreateOptions(boolean keepHinting) {
        this.keepHinting = keepHinting;
    }

    /**
     * Gets whether the hinting tables and the glyph cache of the source font are carried over.
     */
    boolean lif() {
        // This is the only way to read the flag, and no setter exists, so an options object never
        // changes after construction.
        return keepHinting;
    }
}
