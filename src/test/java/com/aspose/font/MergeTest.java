/*
 * Builds fonts from the glyphs of two others through FontCharactersMerger and checks the saved
 * result after reopening it through SubsetTest. The merger takes glyph ids, code arrays or
 * code-to-glyph maps. When both inputs claim one code, the clashing entry moves to another code of
 * the same glyph, and the caller's array or map is rewritten to show the move. The tests also
 * check that side bearings survive re-encoding, and that no merger exists for an unsupported
 * output type or input.
 */
package com.aspose.font;

import static com.aspose.font.SubsetTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.aspose.font.textutils.TextUtilsFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** Merging TrueType fonts. In WenQuanYi Micro Hei, U+4E0D and its twin U+F967 map to glyph 1980. */
class MergeTest {
    /**
     * A glyph reached by two codes is what lets a clash be resolved by moving one entry to the
     * other code.
     */
    static final int BU = 0x4E0D, BU_TWIN = 0xF967, BU_GLYPH = 1980;

    /**
     * Opens face 0 or 1 of the collection through its definition.
     */
    static Font wqy(int face) {
        return new FontFactory().open(new TtcFontSource(TestFonts.WQY_MICROHEI.toString()).getFontDefinitions()[face]);
    }

    @Test
    void mergedFontHoldsTheChosenGlyphsOfBothUnderItsName() {
        Font merged = reopen(FontUtils.createMerger(open(TestFonts.DEJAVU_SANS), open(TestFonts.DEJAVU_SANS_MONO),
                FontType.TTF).mergeFonts(new GlyphId[]{new GlyphUInt32Id(A)}, new GlyphId[]{new GlyphUInt32Id(B)}, "Merged"));
        assertEquals("Merged", merged.getFontName());
        assertEquals("Merged", merged.getFontFamily());
        assertEquals(3, merged.getNumGlyphs());
        assertBox(glyphOf(merged, 'A'), 16, 0, 1384, 1493);
        // 'B' of DejaVu Sans Mono
        assertBox(glyphOf(merged, 'B'), 166, 0, 1137, 1493);
        // The 0.5 tolerance allows the advance to be rounded on re-encoding.
        assertEquals(1233, glyphOf(merged, 'B').getWidthVectorX(), 0.5);
    }

    @Test
    void clashingCodeMovesToAnotherCodeOfTheSameGlyph() {
        Font hei = wqy(0), sans = open(TestFonts.DEJAVU_SANS);
        // Map form: the first font's entry moves to the other code of its glyph
        Map<Integer, GlyphId> first = new HashMap<>(Map.of(BU, new GlyphUInt32Id(BU_GLYPH)));
        Map<Integer, GlyphId> second = new HashMap<>(Map.of(BU, new GlyphUInt32Id(A)));
        // Both maps claim BU; the first font's entry moves to BU_TWIN and the second keeps BU.
        Font merged = reopen(new TextUtilsFactory().getFontCharactersMerger(hei, sans, FontType.TTF)
                .mergeFonts(first, second, "Clash"));
        // The caller's map is changed in place, which is why it is wrapped in a HashMap; a bare
        // Map.of is immutable and would throw on the change.
        assertEquals(Map.of(BU_TWIN, new GlyphUInt32Id(BU_GLYPH)), first);
        assertBox(glyphOf(merged, BU_TWIN), 88, -184, 1960, 1560);
        // BU now shows the second font's 'A', with that glyph's box.
        assertBox(glyphOf(merged, BU), 16, 0, 1384, 1493);

        // Code form, with the two faces of the collection: the first array is rewritten.
        int[] firstCodes = {BU}, secondCodes = {BU, 'A'};
        merged = reopen(FontUtils.createMerger(hei, wqy(1), FontType.TTF).mergeFonts(firstCodes, secondCodes, "Clash"));
        // firstCodes is rewritten just as the map was.
        assertArrayEquals(new int[]{BU_TWIN}, firstCodes);
        assertEquals(4, merged.getNumGlyphs());
        assertBox(glyphOf(merged, BU_TWIN), 88, -184, 1960, 1560);
        // 'A' of Micro Hei Mono
        assertBox(glyphOf(merged, 'A'), 33, 0, 1196, 1468);

        // Glyph form: the second font's glyph moves.
        merged = reopen(FontUtils.createMerger(hei, wqy(1), FontType.TTF).mergeFonts(
                new GlyphId[]{new GlyphUInt32Id(BU_GLYPH)}, new GlyphId[]{new GlyphUInt32Id(BU_GLYPH)}, "Clash"));
        assertEquals(3, merged.getNumGlyphs());
        long bu = gid(merged, BU), twin = gid(merged, BU_TWIN);
        // Both codes reach real, distinct glyphs, so the second font's copy was not folded into
        // the first's.
        assertTrue(bu > 0 && twin > 0 && bu != twin, bu + " " + twin);
    }

    @Test
    void trueTypeGlyphsKeepTheirSideBearingApartFromTheirBox() {
        // A rasterizer shifts the points by hmtx lsb - glyf xMin: DejaVu Sans U+2422 has xMin -126 and lsb -125,
        // DejaVu Sans Mono 'ij' (U+0133) -5 and -4. A subset copies the glyph record, a merge encodes it again.
        Font subset = reopen(((TtfFont) open(TestFonts.DEJAVU_SANS)).convert(FontType.TTF, List.of(0x2422)));
        Font merged = reopen(FontUtils.createMerger(open(TestFonts.DEJAVU_SANS), open(TestFonts.DEJAVU_SANS_MONO),
                FontType.TTF).mergeFonts(new int[]{0x2422}, new int[]{0x133}, "Merged"));
        for (Glyph glyph : new Glyph[]{glyphOf(subset, 0x2422), glyphOf(merged, 0x2422)}) {
            // lsb - xMin = -125 - (-126) = 1 must hold after both a copy and a re-encode, so a
            // rasterizer still shifts the points by one unit.
            assertArrayEquals(new double[]{-126, -125}, new double[]{glyph.getGlyphBBox().getXMin(), glyph.getLeftSidebearingX()});
        }
        Glyph ij = glyphOf(merged, 0x133);
        assertArrayEquals(new double[]{-5, -4}, new double[]{ij.getGlyphBBox().getXMin(), ij.getLeftSidebearingX()});
    }

    @Test
    void noMergerForAnotherOutputTypeAndNoMergeWithoutAFreeCode() throws Exception {
        Font sans = open(TestFonts.DEJAVU_SANS), mono = open(TestFonts.DEJAVU_SANS_MONO);
        // A CFF output type gets a null merger rather than an exception.
        assertNull(FontUtils.createMerger(sans, mono, FontType.CFF));
        Font cff = new FontFactory().open(FontType.CFF, TestFonts.bareCff(TestFonts.FREE_SANS));
        // CFF inputs get no merger for TTF output either.
        assertNull(new TextUtilsFactory().getFontCharactersMerger(cff, cff, FontType.TTF));
        // 'A' has no second code in either font.
        FontCharactersMerger merger = FontUtils.createMerger(sans, mono, FontType.TTF);
        // 'A' has no free second code, so the clash cannot be resolved and the merge throws
        // FontCreationException.
        assertThrows(FontCreationException.class, () -> merger.mergeFonts(new int[]{'A'}, new int[]{'A'}, "X"));
    }
}
