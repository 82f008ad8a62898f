package com.aspose.font.textutils;

import com.aspose.font.GlyphId;
import com.aspose.font.IFont;
import com.aspose.font.RenderingUtils;

/**
 * Provides user interface for decoding Morse code to the set of glyphs or to the stream with rendered decoded text.
 */
public interface IFontMorseDecoder {
    /**
     * Decodes the Morse code messages to the set of glyphs.
     * 
     * @param morseStr
     *            The morse messages string.
     * @param font
     *            The font.
     * @return Returns the set of glyphs of the decoded Morse code messages.
     */
    GlyphId[] decode(String morseStr, IFont font);

    /**
     * Decodes the Morse code messages to the set of glyphs.
     * 
     * @param morseStr
     *            The morse messages string.
     * @param font
     *            The font.
     * @param morseAlphabet
     *            The morse alphabet.
     * @return Returns the set of glyphs of the decoded Morse code messages.
     */
    GlyphId[] decode(String morseStr, IFont font, MorseAlphabets morseAlphabet);

    /**
     * Decodes the Morse code messages to the set of glyphs.
     * 
     * @param morseStr
     *            The morse messages string.
     * @param font
     *            The font.
     * @param morseAlphabet
     *            The morse alphabet.
     * @param spaceSign
     *            The space sign.
     * @return Returns the set of glyphs of the decoded Morse code messages.
     */
    GlyphId[] decode(String morseStr, IFont font, MorseAlphabets morseAlphabet, char spaceSign);

    /**
     * Decodes the Morse code messages to the set of glyphs.
     * 
     * @param morseStr
     *            The morse messages string.
     * @param font
     *            The font.
     * @param morseAlphabet
     *            The morse alphabet.
     * @param spaceSign
     *            The space sign.
     * @param divisionSign
     *            The division sign.
     * @return Returns the set of glyphs of the decoded Morse code messages.
     */
    GlyphId[] decode(String morseStr, IFont font, MorseAlphabets morseAlphabet, char spaceSign, char divisionSign);

    /**
     * Decodes the Morse code messages and renders received alphabet characters.
     * 
     * @param morseStr
     *            The morse messages string.
     * @param font
     *            The font.
     * @param fontSize
     *            Font size.
     * @param lineSpacingType
     *            Line spacing type.
     * @param lineSpacingValue
     *            Line spacing value.
     * @param maxWidth
     *            Maximum width.
     * @return Returns the stream with rendered decoded text.
     */
    java.io.InputStream decode(String morseStr, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth);

    /**
     * Decodes the Morse code messages and renders received alphabet characters.
     * 
     * @param morseStr
     *            The morse messages string.
     * @param font
     *            The font.
     * @param fontSize
     *            Font size.
     * @param lineSpacingType
     *            Line spacing type.
     * @param lineSpacingValue
     *            Line spacing value.
     * @param maxWidth
     *            Maximum width.
     * @param morseAlphabet
     *            The morse alphabet.
     * @return Returns the stream with rendered decoded text.
     */
    java.io.InputStream decode(String morseStr, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, MorseAlphabets morseAlphabet);

    /**
     * Decodes the Morse code messages and renders received alphabet characters.
     * 
     * @param morseStr
     *            The morse messages string.
     * @param font
     *            The font.
     * @param fontSize
     *            Font size.
     * @param lineSpacingType
     *            Line spacing type.
     * @param lineSpacingValue
     *            Line spacing value.
     * @param maxWidth
     *            Maximum width.
     * @param morseAlphabet
     *            The morse alphabet.
     * @param spaceSign
     *            The space sign.
     * @return Returns the stream with rendered decoded text.
     */
    java.io.InputStream decode(String morseStr, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, MorseAlphabets morseAlphabet, char spaceSign);

    /**
     * Decodes the Morse code messages and renders received alphabet characters.
     * 
     * @param morseStr
     *            The morse messages string.
     * @param font
     *            The font.
     * @param fontSize
     *            Font size.
     * @param lineSpacingType
     *            Line spacing type.
     * @param lineSpacingValue
     *            Line spacing value.
     * @param maxWidth
     *            Maximum width.
     * @param morseAlphabet
     *            The morse alphabet.
     * @param spaceSign
     *            The space sign.
     * @param divisionSign
     *            The division sign.
     * @return Returns the stream with rendered decoded text.
     */
    java.io.InputStream decode(String morseStr, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, MorseAlphabets morseAlphabet, char spaceSign, char divisionSign);
}
