/*
 * Supplies one shared settings object whose forced flag is a final false, so isForced returns
 * false for every caller and cannot be changed at run time.
 */
package com.aspose.font;

/**
 * Whether every TrueType font is treated as one that needs special handling (the legacy CJK fonts
 * whose outlines rely on their hinting programs), instead of detecting such fonts one by one.
 */
class SpecialFontSettings {
    private static final SpecialFontSettings instance = new SpecialFontSettings();

    private final boolean forced = false;

    private SpecialFontSettings() {
    }

    static SpecialFontSettings getInstance() {
        return instance;
    }

    /**
     * False: fonts are detected one by one.
     */
    boolean isForced() {
        return forced;
    }
}
