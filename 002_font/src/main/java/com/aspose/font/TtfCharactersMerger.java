/*
 * Adapts FontMerger2 to the characters-merger interface for TrueType. Every merge overload and
 * both font getters pass straight through to one FontMerger2 built from the two fonts, and both
 * sides accept only the TTF type.
 */
package com.aspose.font;

import java.util.Map;

/**
 * Merges characters of two TrueType fonts into a new TrueType font. A character code that both
 * fonts claim is moved to another code of the same glyph that neither claims; if there is none,
 * a {@link FontCreationException} is thrown.
 */
class TtfCharactersMerger extends FontCharactersMerger {
    private static final FontType[] FONT_TYPES = new FontType[]{FontType.TTF};

    /**
     * Created once in the constructor, so every call on this merger goes to the same FontMerger2.
     */
    private final FontMerger2 merger;

    TtfCharactersMerger(TtfFont primaryFont, TtfFont secondaryFont) {
        this.merger = new FontMerger2(primaryFont, secondaryFont);
    }

    @Override
    public Font getPrimaryFont() {
        return merger.getSourceFont();
    }

    @Override
    public Font getSecondaryFont() {
        return merger.getAnotherFont();
    }

    @Override
    public Font mergeFonts(GlyphId[] primaryCharacters, GlyphId[] secondaryCharacters, String fontName) {
        // The GlyphId overload carries no in-place note; that behavior is left to FontMerger2.
        return merger.mergeFonts(primaryCharacters, secondaryCharacters, fontName);
    }

    /**
     * The arrays are changed in place: a code that both hold is replaced by the code it moved to.
     */
    @Override
    public Font mergeFonts(int[] primaryCharacters, int[] secondaryCharacters, String fontName) {
        return merger.mergeFonts(primaryCharacters, secondaryCharacters, fontName);
    }

    /**
     * The maps are changed in place: an entry whose code both hold moves to the code it moved to.
     */
    @Override
    public Font mergeFonts(Map<Integer, GlyphId> primaryCharacters, Map<Integer, GlyphId> secondaryCharacters,
                           String fontName) {
        return merger.mergeFonts(primaryCharacters, secondaryCharacters, fontName);
    }

    @Override
    FontType[] getPrimaryFontTypes() {
        // Returns a copy, so a caller that changes the result cannot alter the shared array both
        // getters read.
        return FONT_TYPES.clone();
    }

    @Override
    FontType[] getSecondaryFontTypes() {
        return FONT_TYPES.clone();
    }
}
