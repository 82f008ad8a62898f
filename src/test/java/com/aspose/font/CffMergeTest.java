/*
 * Tests merging glyphs of two CFF fonts, cut out of FreeSans.otf and FreeSerif.otf, into one CFF
 * font. Each merge is saved and parsed again before it is checked, so the assertions test the
 * written bytes. Each copied glyph must keep its source outline and its width. The tests cover
 * merging by character codes and by glyph ids, a code held by both fonts, and a map that puts
 * glyphs under new codes.
 */
package com.aspose.font;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.font.textutils.TextUtilsFactory;
import java.io.ByteArrayOutputStream;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

/**
 * Merging the CFF fonts cut out of FreeSans.otf and FreeSerif.otf into one CFF font. The two
 * fonts have their own local subroutines and nominal widths (623 and 693); expected widths are
 * those of the fonts' hmtx tables, read with fontTools.
 */
class CffMergeTest {
    /**
     * The fonts are read from the system freefont directory and passed through TestFonts.bareCff,
     * so these tests need those files installed.
     */
    private static CffFont cff(String file) throws Exception {
        return (CffFont) new FontFactory().open(FontType.CFF,
                TestFonts.bareCff(Paths.get("/usr/share/fonts/opentype/freefont", file)));
    }

    /** The font saved and read back. */
    private static CffFont reopen(Font font) {
        // The round trip through save makes a width or outline that exists only in memory fail the
        // test.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        font.save(out);
        return (CffFont) new FontFactory().open(FontType.CFF, out.toByteArray());
    }

    private static Glyph glyphOf(Font font, int code) {
        // A code with no entry in the encoding goes to whatever id unicodeToGid returns for it.
        // Test three relies on that being 0.
        return font.getGlyphById(font.getEncoding().unicodeToGid(code));
    }

    /** The outline of the glyph of code in merged is that of name in source, and so is its width. */
    private static void assertCopied(Font merged, int code, CffFont source, String name, double width) {
        Glyph glyph = glyphOf(merged, code);
        assertEquals(width, glyph.getWidthVectorX(), "width of " + name);
        // Outlines are compared as the truncated integer items of CffTest.outline, so fractional
        // differences below one unit do not fail.
        assertEquals(CffTest.outline(source.getGlyphById(name)), CffTest.outline(glyph), "outline of " + name);
    }

    @Test
    void mergesCharacterCodesIntoOneCffFont() throws Exception {
        CffFont sans = cff("FreeSans.otf");
        CffFont serif = cff("FreeSerif.otf");
        FontCharactersMerger merger = new TextUtilsFactory().getFontCharactersMerger(sans, serif, FontType.CFF);
        CffFont merged = reopen(merger.mergeFonts(new int[] {'A', 'B'}, new int[] {'a', 'b'}, "Merged"));
        assertEquals("Merged", merged.getFontName());
        // The count is five: glyph 0 plus the four copied glyphs.
        assertEquals(5, merged.getNumGlyphs());
        // Both fonts call their subroutines from these charstrings, B and a also after hintmasks.
        assertCopied(merged, 'A', sans, "A", 666);
        assertCopied(merged, 'B', sans, "B", 664);
        assertCopied(merged, 'a', serif, "a", 435);
        assertCopied(merged, 'b', serif, "b", 500);
        // Glyph 0 is expected to have width 800, which differs from every copied width.
        assertEquals(800, merged.getGlyphById(0).getWidthVectorX());
    }

    /** A code of both fonts moves to another code of its glyph, as in the TrueType merger; without one it is refused. */
    @Test
    void clashingCodeMovesToAnotherCodeOfItsGlyph() throws Exception {
        CffFont sans = cff("FreeSans.otf");
        CffFont serif = cff("FreeSerif.otf");
        FontCharactersMerger merger = FontUtils.createMerger(sans, serif, FontType.CFF);
        // FreeSerif glyph 36 has code 'B', which FreeSans does not contribute here, so no code
        // clashes.
        Font merged = reopen(merger.mergeFonts(new GlyphId[] {new GlyphStringId("A")},
                new GlyphId[] {new GlyphUInt32Id(36)}, "Merged"));
        assertCopied(merged, 'A', sans, "A", 666);
        assertCopied(merged, 'B', serif, "B", 631);
        // 'A' (FreeSerif glyph 35) has no second code in either font.
        FontCreationException e = assertThrows(FontCreationException.class, () -> merger.mergeFonts(
                new GlyphId[] {new GlyphStringId("A")}, new GlyphId[] {new GlyphUInt32Id(35)}, "Merged"));
        // Only part of the message is matched, so wording around the code value may change without
        // breaking the test.
        assertTrue(e.getMessage().contains("Character code for this glyph = 65 conflicts"), e.getMessage());

        // Given a second code, FreeSerif's 'A' moves there; the code array is rewritten.
        serif.getEncoding().encode(35, 0xF041);
        int[] secondary = {'A', 'B'};
        merged = reopen(merger.mergeFonts(new int[] {'A'}, secondary, "Merged"));
        // The merger writes the moved code back into the caller's array, replacing 'A' with 0xF041
        // and leaving 'B'.
        assertArrayEquals(new int[] {0xF041, 'B'}, secondary);
        assertCopied(merged, 'A', sans, "A", 666);
        assertCopied(merged, 0xF041, serif, "A", 721);
    }

    /** A glyph under another code than its name's is named after the code; codes past 255 too. */
    @Test
    void mapPutsGlyphsUnderTheGivenCodes() throws Exception {
        CffFont sans = cff("FreeSans.otf");
        CffFont serif = cff("FreeSerif.otf");
        Map<Integer, GlyphId> fromSans = new HashMap<>();
        fromSans.put(0xC8, new GlyphStringId("A"));
        Map<Integer, GlyphId> fromSerif = new HashMap<>();
        fromSerif.put(0x2603, new GlyphStringId("a"));
        CffFont merged = reopen(FontUtils.createMerger(sans, serif, FontType.CFF).mergeFonts(fromSans, fromSerif, "Moved"));
        assertCopied(merged, 0xC8, sans, "A", 666);
        assertCopied(merged, 0x2603, serif, "a", 435);
        // Glyph 1 comes from the sans map and glyph 2 from the serif map. Both take "uni" names
        // built from their new codes, 0x2603 included even though it is past 255.
        assertEquals("uni00C8", merged.getAllGlyphIds()[1].toString());
        assertEquals("uni2603", merged.getAllGlyphIds()[2].toString());
        // 'A' was not given to the merged font, so its lookup yields glyph 0.
        assertEquals(0, ((GlyphUInt32Id) merged.getEncoding().unicodeToGid('A')).getValue());
    }
}
