package com.aspose.font;

import java.util.Map;

/**
 * The merge operations of a merger of two fonts.
 *
 * @param <K> the type of a character code in a map of characters (Integer or Long)
 * @param <C> the array type of character codes (int[] or long[])
 */
interface IFontCharactersMerger<K, C> {
    /**
     * Merges the glyphs of both fonts that the ids name into one font.
     */
    Font mergeFonts(GlyphId[] sourceGlyphs, GlyphId[] anotherGlyphs, String fontName);

    /**
     * Merges the glyphs of both fonts that the character codes map to into one font.
     */
    Font mergeFonts(C sourceCodes, C anotherCodes, String fontName);

    /**
     * Merges the glyphs of both maps into one font, each under the character code that is its
     * key.
     */
    Font mergeFonts(Map<K, GlyphId> sourceCharacters, Map<K, GlyphId> anotherCharacters, String fontName);

    /**
     * Gets the first font, the one whose glyphs keep their codes on a clash.
     */
    Font getSourceFont();

    /**
     * Gets the second font.
     */
    Font getAnotherFont();
}
