package com.aspose.font.textutils;

import com.aspose.font.GlyphId;
import com.aspose.font.IFont;
import com.aspose.font.RenderingUtils;

/**
 * Provides user interface for encoding plain text to the set of glyphs or to the stream with rendered encoded text.
 */
public interface IFontMorseEncoder {
    /**
     * Encodes the alphabet characters to the morse messages.
     * 
     * @param source
     *            The alphabet characters.
     * @param font
     *            The font.
     * @param morseAlphabet
     *            The morse alphabet.
     * @return Returns the set of glyphs of the encoded morse messages.
     */
    GlyphId[] encode(String source, IFont font, MorseAlphabets morseAlphabet);

    /**
     * Encodes the alphabet characters to the morse messages.
     * 
     * @param source
     *            The alphabet characters.
     * @param font
     *            The font.
     * @param morseAlphabet
     *            The morse alphabet.
     * @param spaceSign
     *            The space sign.
     * @return Returns the set of glyphs of the encoded morse messages.
     */
    GlyphId[] encode(String source, IFont font, MorseAlphabets morseAlphabet, char spaceSign);

    /**
     * Encodes the alphabet characters to the morse messages.
     * 
     * @param source
     *            The alphabet characters.
     * @param font
     *            The font.
     * @param morseAlphabet
     *            The morse alphabet.
     * @param spaceSign
     *            The space sign.
     * @param divisionSign
     *            The division sign.
     * @return Returns the set of glyphs of the encoded morse messages.
     */
    GlyphId[] encode(String source, IFont font, MorseAlphabets morseAlphabet, char spaceSign, char divisionSign);

    /**
     * Encodes the alphabet characters to the morse messages.
     * 
     * @param source
     *            The alphabet characters.
     * @param font
     *            The font.
     * @return Returns the set of glyphs of the encoded morse messages.
     */
    GlyphId[] encode(String source, IFont font);

    /**
     * Encodes the alphabet characters to the morse messages.
     * 
     * @param source
     *            The alphabet characters.
     * @param font
     *            The font.
     * @param spaceSign
     *            The space sign.
     * @return Returns the set of glyphs of the encoded morse messages.
     */
    GlyphId[] encode(String source, IFont font, char spaceSign);

    /**
     * Encodes the alphabet characters to the morse messages.
     * 
     * @param source
     *            The alphabet characters.
     * @param font
     *            The font.
     * @param spaceSign
     *            The space sign.
     * @param divisionSign
     *            The division sign.
     * @return Returns the set of glyphs of the encoded morse messages.
     */
    GlyphId[] encode(String source, IFont font, char spaceSign, char divisionSign);

    /**
     * Encodes the alphabet characters and renders morse messages.
     * 
     * @param source
     *            The alphabet characters.
     * @param font
     *            The morse code font.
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
     * @return Returns the stream with rendered encoded text.
     */
    java.io.InputStream encode(String source, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, MorseAlphabets morseAlphabet);

    /**
     * Encodes the alphabet characters and renders morse messages.
     * 
     * @param source
     *            The alphabet characters.
     * @param font
     *            The morse code font.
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
     * @return Returns the stream with rendered encoded text.
     */
    java.io.InputStream encode(String source, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, MorseAlphabets morseAlphabet, char spaceSign);

    /**
     * Encodes the alphabet characters and renders morse messages.
     * 
     * @param source
     *            The alphabet characters.
     * @param font
     *            The morse code font.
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
     * @return Returns the stream with rendered encoded text.
     */
    java.io.InputStream encode(String source, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, MorseAlphabets morseAlphabet, char spaceSign, char divisionSign);

    /**
     * Encodes the alphabet characters and renders morse messages.
     * 
     * @param source
     *            The alphabet characters.
     * @param font
     *            The morse code font.
     * @param fontSize
     *            Font size.
     * @param lineSpacingType
     *            Line spacing type.
     * @param lineSpacingValue
     *            Line spacing value.
     * @param maxWidth
     *            Maximum width.
     * @return Returns the stream with rendered encoded text.
     */
    java.io.InputStream encode(String source, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth);

    /**
     * Encodes the alphabet characters and renders morse messages.
     * 
     * @param source
     *            The alphabet characters.
     * @param font
     *            The morse code font.
     * @param fontSize
     *            Font size.
     * @param lineSpacingType
     *            Line spacing type.
     * @param lineSpacingValue
     *            Line spacing value.
     * @param maxWidth
     *            Maximum width.
     * @param spaceSign
     *            The space sign.
     * @return Returns the stream with rendered encoded text.
     */
    java.io.InputStream encode(String source, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, char spaceSign);

    /**
     * Encodes the alphabet characters and renders morse messages.
     * 
     * @param source
     *            The alphabet characters.
     * @param font
     *            The morse code font.
     * @param fontSize
     *            Font size.
     * @param lineSpacingType
     *            Line spacing type.
     * @param lineSpacingValue
     *            Line spacing value.
     * @param maxWidth
     *            Maximum width.
     * @param spaceSign
     *            The space sign.
     * @param divisionSign
     *            The division sign.
     * @return Returns the stream with rendered encoded text.
     */
    java.io.InputStream encode(String source, IFont font, double fontSize, RenderingUtils.LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth, char spaceSign, char divisionSign);
}
