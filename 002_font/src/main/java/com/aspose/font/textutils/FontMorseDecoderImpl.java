/*
 * Decodes a Morse string to plain text through the injected IMorseDecoder, then maps that text to
 * glyph ids of a font or renders it to a stream. Shorter overloads fill in defaults (Latin
 * alphabet, '/' as space sign, ' ' as division sign) and chain down to the two full overloads that
 * do the work. Only the stream path asks the alphabet provider for text direction, and it reverses
 * right-to-left text before drawing.
 */
package com.aspose.font.textutils;

import com.aspose.font.Font;
import com.aspose.font.GlyphId;
import com.aspose.font.IFont;
import com.aspose.font.RenderingUtils;

/**
 * Implements user interface for decoding Morse code to the set of glyphs or to the stream with rendered decoded text.
 */
class FontMorseDecoderImpl implements IFontMorseDecoder {

    /**
     * Does the Morse-to-text step for both the glyph and the stream overloads.
     */
    private final IMorseDecoder morseDecoder;
    /**
     * Used only by the stream overloads, to learn whether the decoded text must be reversed.
     */
    private final AlphabetInfoProvider alphabetProvider;

    public FontMorseDecoderImpl(IMorseDecoder morseDecoder, AlphabetInfoProvider alphabetProvider) {
        this.morseDecoder = morseDecoder;
        this.alphabetProvider = alphabetProvider;
    }

    public GlyphId[] decode(String morseStr, IFont font) {
        return decode(morseStr, font, MorseAlphabets.Latin);
    }

    public GlyphId[] decode(String morseStr, IFont font, MorseAlphabets morseAlphabet) {
        return decode(morseStr, font, morseAlphabet, '/');
    }

    public GlyphId[] decode(String morseStr, IFont font, MorseAlphabets morseAlphabet, char spaceSign) {
        return decode(morseStr, font, morseAlphabet, spaceSign, ' ');
    }

    /**
     * Glyph ids follow the decoded text's own character order, and no direction check is made
     * here.
     */
    public GlyphId[] decode(String morseStr, IFont font, MorseAlphabets morseAlphabet, char spaceSign, char divisionSign) {
        String source = morseDecoder.decode(morseStr, morseAlphabet, spaceSign, divisionSign);
        return font.getGlyphAccessor().getGlyphsForText(source);
    }

    public java.io.InputStream decode(String morseStr, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth) {
        return decode(morseStr, font, fontSize, lineSpacingType, lineSpacingValue, maxWidth, MorseAlphabets.Latin);
    }

    public java.io.InputStream decode(String morseStr, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, MorseAlphabets morseAlphabet) {
        return decode(morseStr, font, fontSize, lineSpacingType, lineSpacingValue, maxWidth, morseAlphabet, '/');
    }

    public java.io.InputStream decode(String morseStr, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, MorseAlphabets morseAlphabet, char spaceSign) {
        return decode(morseStr, font, fontSize, lineSpacingType, lineSpacingValue, maxWidth, morseAlphabet, spaceSign, ' ');
    }

    public java.io.InputStream decode(String morseStr, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, MorseAlphabets morseAlphabet, char spaceSign, char divisionSign) {
        String source = morseDecoder.decode(morseStr, morseAlphabet, spaceSign, divisionSign);
        // For an alphabet that is not left-to-right, the text is reversed first, so its last
        // decoded character comes first in the string passed to drawText.
        if (!this.alphabetProvider.getAlphabetInfo(morseAlphabet).isLeftToRight()) {
            char[] chars = source.toCharArray();
            reverse(chars);
            source = new String(chars);
        }
        // The cast requires font to be a Font instance; any other IFont implementation throws
        // ClassCastException here.
        return RenderingUtils.drawText((Font) font, source, fontSize, lineSpacingType, lineSpacingValue, maxWidth);
    }

    /**
     * Reverses in place by swapping mirrored pairs up to the midpoint: for "abcde" (length 5) it
     * swaps indices 0/4 and 1/3 and leaves 2, giving "edcba". Empty and one-character arrays are
     * left unchanged.
     */
    private static void reverse(char[] chars) {
        for (int i = 0; i < chars.length / 2 ; i++) {
            char temp = chars[i];
            chars[i] = chars[(chars.length) - i - 1];
            chars[(chars.length) - i - 1] = temp;
        }
    }
}
