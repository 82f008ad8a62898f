package com.aspose.font;

import com.aspose.font.internal.system.MessageFormatter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Merges characters of two CFF fonts that are not CID-keyed into a new CFF font. Each chosen
 * glyph is placed under its character code: the code that its font's encoding gives it, or the
 * code it is listed under. A code claimed twice raises {@link FontCreationException}.
 * <p>
 * Building the merged CFF font needs a writer that joins the CharStrings (and the subroutines
 * they call) of two fonts, which the CFF code of the library does not offer; until it does, a
 * merge ends in {@link FontNotSupportedOperationException} once the characters are chosen.
 */
class CffCharactersMerger extends FontCharactersMerger {
    private static final FontType[] FONT_TYPES = new FontType[]{FontType.CFF};
    private static final String DUPLICATE_CODE_MESSAGE = "Character code {0} is duplicated for both fonts";

    private final CffFont primaryFont;
    private final CffFont secondaryFont;

    CffCharactersMerger(CffFont primaryFont, CffFont secondaryFont) {
        this.primaryFont = primaryFont;
        this.secondaryFont = secondaryFont;
    }

    @Override
    public Font getPrimaryFont() {
        return primaryFont;
    }

    @Override
    public Font getSecondaryFont() {
        return secondaryFont;
    }

    @Override
    public Font mergeFonts(GlyphId[] primaryCharacters, GlyphId[] secondaryCharacters, String fontName) {
        Map<Integer, MergedGlyph> glyphs = new LinkedHashMap<Integer, MergedGlyph>();
        for (GlyphId id : primaryCharacters) {
            add(glyphs, (int) primaryFont.getEncoding().gidToUnicode(id), primaryFont, id);
        }
        for (GlyphId id : secondaryCharacters) {
            add(glyphs, (int) secondaryFont.getEncoding().gidToUnicode(id), secondaryFont, id);
        }
        return build(glyphs, fontName);
    }

    @Override
    public Font mergeFonts(int[] primaryCharacters, int[] secondaryCharacters, String fontName) {
        Map<Integer, MergedGlyph> glyphs = new LinkedHashMap<Integer, MergedGlyph>();
        for (int code : primaryCharacters) {
            add(glyphs, code, primaryFont, primaryFont.getEncoding().decodeToGid(code));
        }
        for (int code : secondaryCharacters) {
            add(glyphs, code, secondaryFont, secondaryFont.getEncoding().decodeToGid(code));
        }
        return build(glyphs, fontName);
    }

    @Override
    public Font mergeFonts(Map<Integer, GlyphId> primaryCharacters, Map<Integer, GlyphId> secondaryCharacters,
                           String fontName) {
        Map<Integer, MergedGlyph> glyphs = new LinkedHashMap<Integer, MergedGlyph>();
        for (Map.Entry<Integer, GlyphId> entry : primaryCharacters.entrySet()) {
            add(glyphs, entry.getKey().intValue(), primaryFont, entry.getValue());
        }
        for (Map.Entry<Integer, GlyphId> entry : secondaryCharacters.entrySet()) {
            add(glyphs, entry.getKey().intValue(), secondaryFont, entry.getValue());
        }
        return build(glyphs, fontName);
    }

    @Override
    FontType[] getPrimaryFontTypes() {
        return FONT_TYPES.clone();
    }

    @Override
    FontType[] getSecondaryFontTypes() {
        return FONT_TYPES.clone();
    }

    private static void add(Map<Integer, MergedGlyph> glyphs, int code, CffFont font, GlyphId id) {
        if (glyphs.containsKey(Integer.valueOf(code))) {
            throw new FontCreationException(MessageFormatter.format(DUPLICATE_CODE_MESSAGE, new Object[]{Integer.valueOf(code)}));
        }
        if (id == null || font.getGlyphById(id) == null) {
            throw new FontCreationException(MessageFormatter.format("Can't access glyph with Id = {0}", new Object[]{id}));
        }
        glyphs.put(Integer.valueOf(code), new MergedGlyph(font, id));
    }

    private static Font build(Map<Integer, MergedGlyph> glyphs, String fontName) {
        throw new FontNotSupportedOperationException("Merging two CFF fonts into a CFF font is not supported.");
    }

    /**
     * A chosen glyph and the font it comes from.
     */
    private static final class MergedGlyph {
        final CffFont font;
        final GlyphId id;

        MergedGlyph(CffFont font, GlyphId id) {
            this.font = font;
            this.id = id;
        }
    }
}
