/*
 * Keeps one shared instance, created when the class loads. The constructor is private, so
 * getCurrent is the only way to reach it. Strictness and the platform id are fixed: their getters
 * return constants and there are no setters. The encoding registry and the CFF settings are single
 * objects that the getters hand out directly, so changes made through them reach every later load.
 */
package com.aspose.font;

/**
 * Settings that every font load reads: how strictly damaged data is treated, which platform's
 * names are preferred, the registered font-specific Type 1 encodings and the CFF settings that new
 * CFF fonts share.
 */
public class FontEnvironment {

    /**
     * How the loaders treat font data that ends early.
     */
    public enum ParsingStrictness {
        /**
         * Data that ends early makes the load fail.
         */
        Strict,

        /**
         * Data that ends early is ignored, and the font keeps what was read before the end.
         */
        Tolerant
    }

    private static final FontEnvironment current = new FontEnvironment();

    /**
     * This field is static, unlike the encodings, so its getter works without going through
     * getCurrent.
     */
    private static final CffFontsSettings cffCommonFontsSettings = new CffFontsSettings();

    /**
     * Set from the ordinal of PlatformId.Microsoft, so the value changes if the constants of that
     * enum are reordered.
     */
    private final int currentPlatformId = PlatformId.Microsoft.ordinal();

    private final FontSpecificEncodings fontSpecificEncodings = new FontSpecificEncodings();

    private FontEnvironment() {
    }

    /**
     * Gets the settings in use; there is one instance for the whole library.
     *
     * @return the current settings.
     */
    public static FontEnvironment getCurrent() {
        return current;
    }

    /**
     * Gets the strictness: {@link ParsingStrictness#Strict}.
     *
     * @return the strictness.
     */
    public ParsingStrictness getStrictness() {
        // Always Strict: the Tolerant constant is defined but never returned here.
        return ParsingStrictness.Strict;
    }

    /**
     * Gets the platform id (the ordinal of {@link PlatformId}) whose name records are read as the
     * font's names: Microsoft (3).
     *
     * @return the platform id.
     */
    public int getCurrentPlatformId() {
        return currentPlatformId;
    }

    /**
     * Gets the encodings registered for Type 1 fonts whose AFM declares a font-specific encoding.
     *
     * @return the registered encodings.
     */
    public FontSpecificEncodings getFontSpecificEncodings() {
        // The same registry object is returned on every call, so an encoding registered through it
        // stays visible to all later loads.
        return fontSpecificEncodings;
    }

    /**
     * Gets the settings that every CFF font starts with.
     *
     * @return the shared CFF settings.
     */
    public static CffFontsSettings getCffCommonFontsSettings() {
        return cffCommonFontsSettings;
    }
}
