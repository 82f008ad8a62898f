package com.aspose.font;

public enum FontSavingFormats {
    /**
     * TrueType font.
     */
    TTF,

    /**
     * WOFF font.
     */
    WOFF,

    /**
     * WOFF2 font.
     */
    WOFF2,
}
