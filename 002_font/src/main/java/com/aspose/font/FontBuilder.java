/*
 * Maps a font type to a new loader object and declares load, which each subclass implements. A
 * load records the number of bytes it read in the length field, and getSize reads that field back.
 * Sharing one loader between loads would therefore mix their sizes; getSize always reports the
 * last load that set the field.
 */
package com.aspose.font;

/**
 * Base of the loaders that turn a {@link FontDefinition} into a {@link Font}, one loader per font
 * type. A loader keeps the state of one load, so {@link #getLoader(FontType)} gives a new one on
 * each call.
 */
abstract class FontBuilder {

    /**
     * Number of bytes of font data that the last load read; 0 until a load sets it.
     */
    protected long length;

    FontBuilder() {
    }

    /**
     * Gives a new loader for a font type: TrueType and OpenType files go to the TrueType loader,
     * which also converts WOFF, WOFF2, SVG and bare CFF files that carry those extensions.
     *
     * @param fontType the type of the font to load.
     * @return a new loader.
     */
    static FontBuilder getLoader(FontType fontType) {
        // A null type gets the same exception class as an unsupported one, so callers can handle
        // both cases with one catch.
        if (fontType == null) {
            throw new FontNotSupportedOperationException("The font type is not specified.");
        }
        switch (fontType) {
            // TTF and OTF fall through to the same loader.
            case TTF:
            case OTF:
                return new FontLoader();
            case CFF:
                return new CffFontLoader();
            case Type1:
                return new Type1FontLoader();
            // Every type not listed above throws, with no message.
            default:
                throw new FontNotSupportedOperationException();
        }
    }

    /**
     * Loads the font that the definition describes.
     *
     * @param definition the font definition.
     * @return the loaded font.
     */
    public abstract Font load(FontDefinition definition);

    /**
     * Gets the number of bytes of font data that the last load read.
     *
     * @return the size in bytes.
     */
    long getSize() {
        // Stays 0 when no load has set length yet.
        return length;
    }
}
