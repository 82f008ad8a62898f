/*
 * Maps text and character codes to glyph ids and back, both through the preferred Unicode subtable
 * and through subtables chosen by platform and encoding id. Every test reopens the font from file,
 * so an encode made in one test cannot leak into another. A missing code gives glyph 0 and a
 * missing subtable gives null. An added mapping must also survive a save and reparse through
 * SubsetTest.reopen.
 */
package com.aspose.font;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * Text and character codes to glyph ids and back on DejaVu Sans. Its 'cmap' holds format 4
 * (0/3 and 3/1), format 6 (1/0, Mac Roman) and format 12 (0/4 and 3/10); the expected ids are read
 * from those subtables.
 */
class EncodingTest {
    /**
     * A fresh Font on each call matters because one test adds a mapping to the encoding; a shared
     * instance would carry that into the other tests.
     */
    private static Font open() {
        return new FontFactory().open(FontType.TTF, TestFonts.DEJAVU_SANS.toString());
    }

    private static long id(GlyphId gid) {
        // The cast requires TrueType glyph ids to be GlyphUInt32Id; any other id type throws
        // ClassCastException and fails the test.
        return ((GlyphUInt32Id) gid).getValue();
    }

    private static long[] ids(GlyphId[] gids) {
        // Converts element by element so that assertArrayEquals compares plain numbers rather than
        // GlyphId objects.
        long[] r = new long[gids.length];
        for (int i = 0; i < gids.length; i++) {
            r[i] = id(gids[i]);
        }
        return r;
    }

    @Test
    void mapsTextToGlyphIds() {
        // 'A' 36, 'V' 57, U+4E2D (not in the font) .notdef.
        assertArrayEquals(new long[] {36, 57, 0}, ids(open().getGlyphsForText("AV\u4E2D")));
    }

    @Test
    void mapsUnicodeToGlyphIdAndBack() {
        IFontEncoding enc = open().getEncoding();
        assertEquals(36, id(enc.unicodeToGid('A')));
        // Code 0xE9 reaches glyph 171 here, the same glyph that code 0x8E reaches through the (1,
        // 0) subtable below.
        assertEquals(171, id(enc.decodeToGid(0xE9)));
        assertEquals('A', enc.gidToUnicode(new GlyphUInt32Id(36)));
        // The reverse lookup of the fi ligature glyph returns its code, so the reverse map covers
        // codes beyond the Latin letters.
        assertEquals(0xFB01, enc.gidToUnicode(new GlyphUInt32Id(5042)));
        // The preferred Unicode subtable is format 12, which reaches past U+FFFF.
        assertEquals(5373, id(enc.unicodeToGid(0x10300)));
    }

    @Test
    void decodesThroughEachCmapFormat() {
        IFontEncoding enc = open().getEncoding();
        // Format 4, Windows Unicode BMP and Unicode BMP.
        assertEquals(36, id(enc.decodeToGidParameterized(new TtfEncodingParameters(3, 1), 'A')));
        // (0, 3) selects the Unicode-platform BMP subtable; it must give the same ligature glyph
        // 5042 that gidToUnicode reverses above.
        assertEquals(5042, id(enc.decodeToGidParameterized(new TtfEncodingParameters(0, 3), 0xFB01)));
        // Format 6, Mac Roman: 0x8E is e acute there, 0xDE the fi ligature.
        assertEquals(171, id(enc.decodeToGidParameterized(new TtfEncodingParameters(1, 0), 0x8E)));
        assertEquals(5042, id(enc.decodeToGidParameterized(new TtfEncodingParameters(1, 0), 0xDE)));
        // Format 12, Windows Unicode full repertoire.
        assertEquals(5373, id(enc.decodeToGidParameterized(new TtfEncodingParameters(3, 10), 0x10300)));
        assertEquals(36, id(enc.decodeToGidParameterized(new TtfEncodingParameters(3, 10), 'A')));
        // DejaVu Sans has no Windows Symbol (3, 0) subtable.
        assertNull(enc.decodeToGidParameterized(new TtfEncodingParameters(3, 0), 'A'));
    }

    @Test
    void encodedCodeMapsInTheFontAndItsSavedFile() {
        // U+E000 has no glyph in DejaVu Sans; the format 12 and format 4 subtables both take it.
        Font font = open();
        // Maps code U+E000 to glyph 36 ('A'). The font had no glyph there, so the lookups below
        // can only succeed through this added entry.
        font.getEncoding().encode(36, 0xE000);
        assertEquals(36, id(font.getEncoding().unicodeToGid(0xE000)));
        // reopen writes the font and parses the output, so these lookups read the rewritten cmap
        // rather than the in-memory edit.
        IFontEncoding saved = SubsetTest.reopen(font).getEncoding();
        assertEquals(36, id(saved.unicodeToGid(0xE000)));
        // The (3, 1) format 4 subtable must also carry the new code, not only the preferred
        // subtable.
        assertEquals(36, id(saved.decodeToGidParameterized(new TtfEncodingParameters(3, 1), 0xE000)));
        // An existing mapping must survive the rewrite alongside the added code.
        assertEquals(5042, id(saved.decodeToGidParameterized(new TtfEncodingParameters(3, 1), 0xFB01)));
    }

    @Test
    void missingCharacterGivesNotdefInEachFormat() {
        IFontEncoding enc = open().getEncoding();
        // Glyph 0 is .notdef: an unmapped code gives 0 rather than null, unlike a request for an
        // absent subtable.
        assertEquals(0, id(enc.unicodeToGid(0x4E2D)));
        assertEquals(0, id(enc.decodeToGidParameterized(new TtfEncodingParameters(3, 1), 0x4E2D)));
        // Past the end of the format 6 range (0..255), and a control code inside it with no glyph.
        assertEquals(0, id(enc.decodeToGidParameterized(new TtfEncodingParameters(1, 0), 0x100)));
        assertEquals(0, id(enc.decodeToGidParameterized(new TtfEncodingParameters(1, 0), 0x01)));
        // Between two format 12 groups.
        assertEquals(0, id(enc.decodeToGidParameterized(new TtfEncodingParameters(3, 10), 0x1F000)));
    }
}
