package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;

/**
 * This internal factory is used to handle related objects.
 */
class FontWriterFactory implements FontProcessorFactory {
    /**
     * This internal method creates font path object.
     *
     * @param path specified SegmentPath instance.
     * @return new PathBuilder object.
     */
    @Override
    public final PathBuilder createPathBuilder(SegmentPath path) {
        return new PathTransformer(path);
    }

    /**
     * This internal method creates saver object.
     *
     * @param font    specified font.
     * @param formats specified font saving format.
     * @return new FontSaverResult object.
     */
    @Override
    public final FontSaverResult createSaver(Font font, FontSavingFormats formats) {
        // TrueType-outlined TTF fonts go to TtfConverter and other TTF outline types to
        // TtfFontSaver; formats is not consulted for TTF or Type 1 input.
        if (font instanceof TtfFont) {
            return CastHelper.tryCast(font, TtfFont.class).getOutlineType() == FontType2.TrueType
                    ? new TtfConverter(font) : new TtfFontSaver(font);
        }
        if (font instanceof Type1Font) {
            return new Type1ToTtfConverter(font);
        }
        // Any font that is neither TtfFont nor Type1Font lands here; only OTF selects
        // CffFontConverter, every other value, null included, selects CffFontConverter2.
        return formats == FontSavingFormats.OTF
                ? new CffFontConverter(font) : new CffFontConverter2(font);
    }

    /**
     * This internal method creates font name provider object.
     * Only TTF fonts are supported.
     *
     * @param font specified font.
     * @return new FontNameProvider object.
     */
    @Override
    public final FontNameProvider createNameProvider(Font font) {
        // instanceof is false for null, so a null font also throws.
        if (font instanceof TtfFont) {
            return new FontDescriptorProvider(CastHelper.tryCast(font, TtfFont.class));
        }
        throw FontErrorHelper.createException(SvgFontConstants.UNSUPPORTED_FORMAT_ERROR);
    }

    /**
     * This internal method creates new loader object.
     *
     * @param source specified stream source.
     * @param font   specified font object.
     * @return new FontLoadResult object.
     */
    @Override
    public final FontLoadResult createLoader(StreamSource source, TtfFont font) {
        return new SvgFontConverter(source, font);
    }
}
