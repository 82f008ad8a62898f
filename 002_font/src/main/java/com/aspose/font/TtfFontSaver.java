/*
 * Holds a font and converts it on demand. The casts in getTtfFont throw ClassCastException unless
 * the constructor was given a TtfFont and the converter returns one.
 */
package com.aspose.font;

import java.util.Collection;

/**
 * Rebuilds an OpenType font whose outlines are CFF, keeping all its characters; the work is done
 * by {@link OpenTypeCffConverter}, as for a subset of such a font.
 */
class TtfFontSaver implements FontSaverResult {
    private final Font font;

    TtfFontSaver(Font font) {
        this.font = font;
    }

    /**
     * Converts the font; each call builds a new font.
     */
    @Override
    public TtfFont getTtfFont() {
        return (TtfFont) new OpenTypeCffConverter((TtfFont) font).convert((Collection<Integer>) null);
    }
}
