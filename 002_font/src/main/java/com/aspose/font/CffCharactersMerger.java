/*
 * Each mergeFonts variant turns its input into an ordered map from character code to a (font,
 * glyph id) pair, using add. add rejects repeated codes and glyphs that the font lacks. The array
 * and map variants first move shared codes apart through FontMerger2. build reopens the primary
 * font from its own CFF bytes, writes a CharStrings INDEX of .notdef followed by each flattened
 * charstring, and assigns names and SIDs. It then rebuilds the charset, its inverse and the
 * Encoding codes, empties both subroutine INDEXes, and reopens the result so that its structures
 * match its saved data.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.system.MessageFormatter;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Merges characters of two CFF fonts that are not CID-keyed into a new CFF font. Each chosen
 * glyph is placed under its character code: the code that its font's encoding gives it, or the
 * code it is listed under. A code that both fonts claim moves to another code of the same glyph
 * that neither claims, by the rules of the TrueType merger ({@link FontMerger2}); if there is
 * none, a {@link FontCreationException} is thrown.
 * <p>
 * The merged font is a copy of the primary font (its Top and Private DICT values) that holds the
 * chosen glyphs after its .notdef glyph. Their charstrings are copied with the subroutines they
 * call written in place and with their widths as explicit operands, so the font needs no
 * subroutines. A glyph keeps its name when the name stands for its code (or has no Unicode value
 * and the code fits the Encoding), else it is named after its code ("uniXXXX"); codes below 256
 * also go into the Encoding.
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
        // A LinkedHashMap keeps insertion order, so the primary glyphs get ids 1, 2, and so on,
        // before the secondary glyphs in the merged font.
        Map<Integer, MergedGlyph> glyphs = new LinkedHashMap<Integer, MergedGlyph>();
        for (GlyphId id : primaryCharacters) {
            // The key set is a live view of the map, so each call sees every code added before it,
            // including the primary codes when the secondary glyphs are placed.
            add(glyphs, FontMerger2.codeOfGlyph(primaryFont, id, glyphs.keySet()), primaryFont, id);
        }
        for (GlyphId id : secondaryCharacters) {
            add(glyphs, FontMerger2.codeOfGlyph(secondaryFont, id, glyphs.keySet()), secondaryFont, id);
        }
        return build(glyphs, fontName);
    }

    /**
     * The arrays are changed in place: a code that both hold is replaced by the code it moved to.
     */
    @Override
    public Font mergeFonts(int[] primaryCharacters, int[] secondaryCharacters, String fontName) {
        // Runs before the loops, so that they read the codes as they stand after any move.
        FontMerger2.moveSharedCodes(primaryFont, secondaryFont, primaryCharacters, secondaryCharacters);
        Map<Integer, MergedGlyph> glyphs = new LinkedHashMap<Integer, MergedGlyph>();
        // unicodeToGid is the inverse of the gidToUnicode that the GlyphId form uses; a CFF
        // font's decodeToGid reads the code as a SID.
        for (int code : primaryCharacters) {
            add(glyphs, code, primaryFont, primaryFont.getEncoding().unicodeToGid(code));
        }
        for (int code : secondaryCharacters) {
            add(glyphs, code, secondaryFont, secondaryFont.getEncoding().unicodeToGid(code));
        }
        return build(glyphs, fontName);
    }

    /**
     * The maps are changed in place: an entry whose code both hold moves to the code it moved to.
     */
    @Override
    public Font mergeFonts(Map<Integer, GlyphId> primaryCharacters, Map<Integer, GlyphId> secondaryCharacters,
                           String fontName) {
        FontMerger2.moveSharedKeys(primaryFont, secondaryFont, primaryCharacters, secondaryCharacters);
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
        // A code seen twice, whether from one font or from both, stops the merge, so a code never
        // maps to two glyphs.
        if (glyphs.containsKey(Integer.valueOf(code))) {
            throw new FontCreationException(MessageFormatter.format(DUPLICATE_CODE_MESSAGE, new Object[]{Integer.valueOf(code)}));
        }
        // A null id, or one the font cannot resolve, throws here, before any font is built.
        if (id == null || font.getGlyphById(id) == null) {
            throw new FontCreationException(MessageFormatter.format("Can't access glyph with Id = {0}", new Object[]{id}));
        }
        glyphs.put(Integer.valueOf(code), new MergedGlyph(font, id));
    }

    private Font build(Map<Integer, MergedGlyph> glyphs, String fontName) {
        // Works on a reopened copy, so the edits to its Top DICT do not reach primaryFont itself.
        CffFont merged = open(primaryFont);
        CffCharset top = merged.getTopDict();
        // Checked after the copy is opened but before any glyph is added: a font on either side
        // whose charstring type is not 2 stops the merge.
        if (top.getDict().getCharStringType() != 2 || secondaryFont.getTopDict().getDict().getCharStringType() != 2) {
            throw new FontNotSupportedOperationException("Only fonts with Type 2 charstrings can be merged.");
        }
        // Every copied charstring's width operand is made relative to this nominal width of the
        // merged font.
        int nominalWidth = CffFontUtils.getNominalWidth(top);
        NameToCodeMap strings = ((CffEncoding) merged.getEncoding()).getNameToSidIndex();
        Map<String, Integer> addedStrings = new HashMap<String, Integer>();
        Set<String> names = new HashSet<String>();
        // .notdef is reserved first, so no merged glyph can take its name.
        names.add(GlyphStringId.getNotDefId().getValue());

        CffIndex charStrings = new CffIndex(top);
        // Glyph 0 is the primary font's .notdef, so the chosen glyphs start at id 1.
        charStrings.add(charString(primaryFont, 0, nominalWidth));
        // One slot more than the glyph count, for .notdef; slot 0 stays 0, the SID of .notdef.
        int[] sids = new int[glyphs.size() + 1];
        // Sized like the primary Encoding table and all zero at first, so a code with no merged
        // glyph maps to glyph 0.
        int[] codes = new int[top.getEncodingTable().codes.length];
        int glyphId = 1;
        for (Map.Entry<Integer, MergedGlyph> entry : glyphs.entrySet()) {
            int code = entry.getKey().intValue();
            CffFont font = entry.getValue().font;
            int sourceId = glyphIndex(font, entry.getValue().id);
            int[] sourceSids = font.getTopDict().getSidTable().getValues();
            // A source id past the end of the font's charset gives no name, so that glyph is named
            // after its code.
            String sourceName = sourceId < sourceSids.length ? ((CffEncoding) font.getEncoding()).getSidName(sourceSids[sourceId]) : null;
            String name = glyphName(sourceName, code, names);
            names.add(name);
            // A standard string gets its standard SID. Any other name is looked up in the merged
            // font's strings, and only a new name is added to its String INDEX.
            int sid = CffEncoding.getStandardSid(name);
            if (sid < 0) {
                sid = strings.containsKey(name) ? strings.get(name) : stringId(merged, name, addedStrings);
            }
            charStrings.add(charString(font, sourceId, nominalWidth));
            sids[glyphId] = sid;
            // Codes outside the Encoding table, such as 0x4E00 with a 256-entry table, are
            // reachable only through the glyph's name.
            if (code >= 0 && code < codes.length) {
                codes[code] = glyphId;
            }
            glyphId++;
        }

        // Sized after all names have been added, so it covers every standard SID and each added
        // one; entry s holds the glyph whose name has SID s.
        int[] glyphOfSid = new int[CffEncoding.STANDARD_STRING_COUNT + merged.getIndexesInternal().getStringIndex().getCount()];
        // Starts at 1: .notdef keeps SID 0 and glyph 0, which the zeroed array already holds.
        for (int i = 1; i < sids.length; i++) {
            glyphOfSid[sids[i]] = i;
        }
        top.setNameIndex(charStrings);
        top.getSidTable().setValues(sids);
        top.getSidTable().setIndexes(glyphOfSid);
        top.getEncodingTable().codes = codes;
        // The charstrings call no subroutine any more.
        top.getLocalSubrs().setContent(new int[]{0}, new byte[0], -1, -1);
        merged.getIndexes().getGlobalSubrs().setContent(new int[]{0}, new byte[0], -1, -1);
        // A null name keeps the primary font's names.
        if (fontName != null) {
            merged.setFontName(fontName);
            merged.getTopDictDataProvider().setFullName(fontName);
            merged.getTopDictDataProvider().setFamilyName(fontName);
        }
        // Reopened from its saved bytes, so the font returned is built from the edited DICT and
        // indexes.
        return open(merged);
    }

    /** The font read back from its CFF data, so that its structures match what it saves. */
    private static CffFont open(CffFont font) {
        ByteStream stream = new ByteStream();
        // The bytes written here are parsed as a complete CFF font, so writeTopDict must write
        // whole font data; the stream is disposed before parsing.
        font.writeTopDict(stream);
        byte[] data = stream.toByteArray();
        stream.dispose();
        return (CffFont) new FontFactory().open(FontType.CFF, data);
    }

    private static int glyphIndex(CffFont font, GlyphId id) {
        // A name id is looked up by name; any other id is cast to a numeric id, so an id of a
        // third kind throws ClassCastException.
        if (id instanceof GlyphStringId) {
            return font.getGlyphIdByName(((GlyphStringId) id).getValue());
        }
        return (int) ((GlyphUInt32Id) id).getValue();
    }

    /** The charstring of a glyph, standing alone, with its width over nominalWidth as operand. */
    private static byte[] charString(CffFont font, int glyphId, int nominalWidth) {
        // The width minus the nominal width, rounded: a 500-unit glyph with a nominal width of 600
        // gets the operand -100.
        double width = font.getGlyphById(glyphId).getWidthVectorX();
        return CharStringFlattener.flatten(font.getTopDict().getNameIndex().getEntry(glyphId),
                font.getTopDict().getLocalSubrs(), font.getIndexes().getGlobalSubrs(),
                (int) Math.round(width - nominalWidth));
    }

    /**
     * The source name, when it is free and its Unicode value is the code (or it has none and the
     * code goes into the Encoding); else the name of the code.
     */
    private static String glyphName(String sourceName, int code, Set<String> names) {
        if (sourceName != null && !names.contains(sourceName)) {
            long unicode = CharNameMap.getInstance().getUnicode(sourceName);
            // If a source name has the Unicode value 0x41, it keeps its name at code 0x41, but at
            // code 0x100 it is renamed uni0100; a name with no Unicode value (0) is kept only for
            // codes 0 to 255.
            if (unicode == code || (unicode == 0 && code >= 0 && code < 256)) {
                return sourceName;
            }
        }
        // Four hex digits up to 0xFFFF and five above: code 0x41 gives uni0041 and code 0x1F600
        // gives u1F600.
        return code <= 0xFFFF ? String.format("uni%04X", code) : String.format("u%05X", code);
    }

    /** The SID of a string added to the font once. */
    private static int stringId(CffFont font, String name, Map<String, Integer> added) {
        // The names already added are remembered, so a name is never added to the String INDEX
        // twice.
        Integer sid = added.get(name);
        if (sid == null) {
            CffIndex strings = font.getIndexesInternal().getStringIndex();
            strings.add(name.getBytes(StandardCharsets.ISO_8859_1));
            // Added SIDs follow the standard strings, so the string just added, the last in the
            // INDEX, gets STANDARD_STRING_COUNT + count - 1; the first one added gets
            // STANDARD_STRING_COUNT.
            sid = Integer.valueOf(CffEncoding.STANDARD_STRING_COUNT + strings.getCount() - 1);
            added.put(name, sid);
        }
        return sid.intValue();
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
