/*
 * Encodes plain text to a Morse string through the injected IMorseEncoder, then maps that string
 * to glyph ids of a font or renders it to a stream. The overloads come in two families: those
 * given a MorseAlphabets value, and those without one, which call the encoder's alphabet-less
 * methods. In both families, shorter overloads default the space sign to '/' and the division sign
 * to ' ', then chain to a full overload. No text direction check is made, so the Morse string is
 * used as produced.
 */
package com.aspose.font.textutils;

import com.aspose.font.Font;
import com.aspose.font.GlyphId;
import com.aspose.font.IFont;
import com.aspose.font.RenderingUtils;

/**
 * Implements user interface for encoding plain text to the set of glyphs or to the stream with rendered encoded text.
 */
class FontMorseEncoderImpl implements IFontMorseEncoder {

    /**
     * The only collaborator; every overload ends in one of its encode calls.
     */
    private final IMorseEncoder morseEncoder;

    public FontMorseEncoderImpl(IMorseEncoder morseEncoder) {
        this.morseEncoder = morseEncoder;
    }

    public GlyphId[] encode(String source, IFont font, MorseAlphabets morseAlphabet) {
        return encode(source, font, morseAlphabet, '/');
    }

    public GlyphId[] encode(String source, IFont font, MorseAlphabets morseAlphabet, char spaceSign) {
        return encode(source, font, morseAlphabet, spaceSign, ' ');
    }

    /**
     * Full glyph overload with an explicit alphabet. Glyph ids follow the Morse string's character
     * order, so the font must have glyphs for the characters the encoder emits.
     */
    public GlyphId[] encode(String source, IFont font, MorseAlphabets morseAlphabet, char spaceSign, char divisionSign) {
        String morseStr = morseEncoder.encode(source, morseAlphabet, spaceSign, divisionSign);
        return font.getGlyphAccessor().getGlyphsForText(morseStr);
    }

    public GlyphId[] encode(String source, IFont font) {
        return encode(source, font, '/');
    }

    public GlyphId[] encode(String source, IFont font, char spaceSign) {
        return encode(source, font, spaceSign, ' ');
    }

    /**
     * Same as the alphabet form, but calls the encoder's two-sign method, which is given no
     * alphabet.
     */
    public GlyphId[] encode(String source, IFont font, char spaceSign, char divisionSign) {
        String morseStr = morseEncoder.encode(source, spaceSign, divisionSign);
        return font.getGlyphAccessor().getGlyphsForText(morseStr);
    }

    public java.io.InputStream encode(String source, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, MorseAlphabets morseAlphabet) {
        return encode(source, font, fontSize, lineSpacingType, lineSpacingValue, maxWidth, morseAlphabet, '/');
    }

    public java.io.InputStream encode(String source, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, MorseAlphabets morseAlphabet, char spaceSign) {
        return encode(source, font, fontSize, lineSpacingType, lineSpacingValue, maxWidth, morseAlphabet, spaceSign, ' ');
    }

    /**
     * As in the decoder, font is cast to Font, so any other IFont implementation throws
     * ClassCastException.
     */
    public java.io.InputStream encode(String source, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, MorseAlphabets morseAlphabet, char spaceSign, char divisionSign) {
        String morseStr = morseEncoder.encode(source, morseAlphabet, spaceSign, divisionSign);
        return RenderingUtils.drawText((Font) font, morseStr, fontSize, lineSpacingType, lineSpacingValue, maxWidth);
    }

    /**
     * With no alphabet and no signs given, this reaches the full alphabet-less stream overload
     * with '/' and then ' '.
     */
    public java.io.InputStream encode(String source, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth) {
        return encode(source, font, fontSize, lineSpacingType, lineSpacingValue, maxWidth, '/');
    }

    public java.io.InputStream encode(String source, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, char spaceSign) {
        return encode(source, font, fontSize, lineSpacingType, lineSpacingValue, maxWidth, spaceSign, ' ');
    }

    /**
     * Stream counterpart of the alphabet-less glyph overload; the same cast to Font applies.
     */
    public java.io.InputStream encode(String source, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, char spaceSign, char divisionSign) {
        String morseStr = morseEncoder.encode(source, spaceSign, divisionSign);
        return RenderingUtils.drawText((Font) font, morseStr, fontSize, lineSpacingType, lineSpacingValue, maxWidth);
    }
}
