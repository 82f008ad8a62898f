/*
 * Hands out Morse encoders and decoders, plain and font-aware, all built by MorseFactory from one
 * alphabet provider and one Morse character table held in static fields. It also offers
 * font-merging helpers that defer to FontUtils. Each getter builds new objects on every call,
 * while the provider and table are shared by every factory instance.
 */
package com.aspose.font.textutils;

import com.aspose.font.CffFont;
import com.aspose.font.Font;
import com.aspose.font.FontCharactersMerger;
import com.aspose.font.FontType;
import com.aspose.font.FontUtils;

public class TextUtilsFactory {

    /**
     * Initialized once when the class loads; every decoder and encoder made here shares this
     * instance.
     */
    private final static AlphabetInfoProvider alphabetProvider = MorseFactory.createAlphabetProvider();
    private final static MorseCharTable morseCharTable = FontUtils.getTextUtils();

    public IMorseDecoder getMorseDecoder() {
        return MorseFactory.createMorseDecoder(alphabetProvider, morseCharTable);
    }

    public IMorseEncoder getMorseEncoder() {
        return MorseFactory.createMorseEncoder(alphabetProvider, morseCharTable);
    }

    public IFontMorseDecoder getFontMorseDecoder() {
        // The same provider goes to both the inner decoder and the font decoder, so decoding and
        // the direction check consult one provider.
        return MorseFactory.createFontMorseDecoder(MorseFactory.createMorseDecoder(alphabetProvider, morseCharTable), alphabetProvider);
    }

    public IFontMorseEncoder getFontMorseEncoder() {
        return MorseFactory.createFontMorseEncoder(MorseFactory.createMorseEncoder(alphabetProvider, morseCharTable));
    }

    public FontCharactersMerger getFontCharactersMerger(Font font1, Font font2, FontType fontType)
    {
        return FontUtils.createMerger(font1, font2, fontType);
    }

    // Returns true if both fonts are CFF fonts that are not CID-keyed and the output type is CFF.
    public static boolean isCffSimpleFontMerging(Font primarySimpleEncodingFont, Font secondarySimpleEncodingFont, FontType outType)
    {
        // A font that is not a CffFont, null included, gives false.
        CffFont primaryCffFont = primarySimpleEncodingFont instanceof CffFont ? (CffFont) primarySimpleEncodingFont : null;
        CffFont secondaryCffFont = secondarySimpleEncodingFont instanceof CffFont ? (CffFont) secondarySimpleEncodingFont : null;
        if ((primaryCffFont == null) || (secondaryCffFont == null))
            return false;

        // Checked after the type test. For example, two non-CID CffFonts with FontType.CFF give
        // true, while the same fonts with any other output type give false.
        if (outType != FontType.CFF)
            return false;

        // Reached only when both casts are non-null, so isCidKeyedFont is never called on null.
        if (primaryCffFont.isCidKeyedFont() || secondaryCffFont.isCidKeyedFont())
            return false;

        return true;
    }

}
