/*
 * Converts DejaVu Sans and FreeSans into full or subset TrueType fonts, saves them and reopens the
 * bytes to check glyph counts, ids, boxes, advances and copied tables. The wrappers from
 * FontAccessors take glyphs added one at a time and save only those plus their composite
 * components. TtfFontDefinition builds a font from entries given in memory. The helpers save to a
 * byte array and reopen it, so each check sees the saved form. table and glyfRecord read raw
 * offsets, so expected data come from the source file.
 */
package com.aspose.font;

import static org.junit.jupiter.api.Assertions.*;

import com.aspose.font.TtfFontDefinition.*;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Rebuilt and subset fonts; glyph ids, boxes and advances as the font files' tables give them. */
class SubsetTest {
    // DejaVu Sans: 'A' 36, 'B' 37; U+1EA0 is composite glyph 2462 of 724 (dot below) and 'A'.
    static final int A = 36, B = 37, A_DOT = 2462, DOT_BELOW = 724;

    static Font open(java.nio.file.Path path) {
        return new FontFactory().open(FontType.TTF, path.toString());
    }

    static byte[] bytes(Font font) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        font.save(out);
        return out.toByteArray();
    }

    static Font reopen(Font font) {
        return new FontFactory().open(FontType.TTF, bytes(font));
    }

    /**
     * For a code the font does not map, unicodeToGid gives glyph 0, and the subset checks rely on
     * this.
     */
    static long gid(Font font, int codePoint) {
        return font.getEncoding().unicodeToGid(codePoint).toGlyphUInt32Id().getValue();
    }

    static Glyph glyphOf(Font font, int codePoint) {
        return font.getGlyphById(font.getEncoding().unicodeToGid(codePoint));
    }

    static void assertBox(Glyph glyph, double... box) {
        FontBBox b = glyph.getGlyphBBox();
        // The one-unit tolerance absorbs rounding of the box coordinates.
        assertArrayEquals(box, new double[]{b.getXMin(), b.getYMin(), b.getXMax(), b.getYMax()}, 1.0);
    }

    /** Offset and length of a table. */
    static int[] table(byte[] font, String tag) {
        ByteBuffer b = ByteBuffer.wrap(font);
        // Records are 16 bytes from offset 12, with numTables at offset 4. Null is returned when
        // the tag is absent, so callers must be sure the table exists.
        for (int r = 12; r < 12 + 16 * b.getShort(4); r += 16) {
            if (new String(font, r, 4).equals(tag)) {
                return new int[]{b.getInt(r + 8), b.getInt(r + 12)};
            }
        }
        return null;
    }

    /** The glyf record of a glyph (DejaVu has long loca offsets). */
    static byte[] glyfRecord(byte[] font, int gid) {
        ByteBuffer b = ByteBuffer.wrap(font);
        int loca = table(font, "loca")[0] + 4 * gid, glyf = table(font, "glyf")[0];
        // With long loca offsets each entry is four bytes. A glyph's record runs from its offset
        // to the next glyph's, so an empty glyph gives an empty array.
        return Arrays.copyOfRange(font, glyf + b.getInt(loca), glyf + b.getInt(loca + 4));
    }

    @Test
    void rebuildKeepsEveryGlyphAndCodeAndTheHintingTables() throws Exception {
        // Converting without a code list rebuilds the whole font.
        byte[] saved = bytes(((TtfFont) open(TestFonts.DEJAVU_SANS)).convert(FontType.TTF));
        Font rebuilt = new FontFactory().open(FontType.TTF, saved);
        assertEquals(6253, rebuilt.getNumGlyphs());
        assertEquals(A, gid(rebuilt, 'A'));
        byte[] source = Files.readAllBytes(TestFonts.DEJAVU_SANS);
        for (String tag : new String[]{"cvt ", "fpgm", "prep"}) {
            // The TrueType hinting tables must come through byte for byte.
            assertArrayEquals(SaveTest.table(source, tag), SaveTest.table(saved, tag), tag);
        }
    }

    @Test
    void subsetKeepsTheCodePointsAndTheComponentsOfComposites() throws Exception {
        // The list holds one code the font lacks, to show it is skipped rather than rejected.
        byte[] saved = bytes(((TtfFont) open(TestFonts.DEJAVU_SANS)).convert(FontType.TTF, List.of(0x41, 0x1EA0, 0x10FFF0)));
        assertTrue(saved.length < Files.size(TestFonts.DEJAVU_SANS) / 10);
        Font subset = new FontFactory().open(FontType.TTF, saved);
        // not-def, 'A', U+1EA0 and its dot below
        assertEquals(4, subset.getNumGlyphs());
        assertEquals(1401, glyphOf(subset, 'A').getWidthVectorX(), 0.5);
        assertEquals(0, gid(subset, 'B'));
        assertEquals(0, gid(subset, 0x10FFF0)); // not in the font
        CompositeGlyph composite = (CompositeGlyph) glyphOf(subset, 0x1EA0);
        assertEquals(2, composite.getComponents().size());
        // The first component is the dot below, whose box lies left of and below the origin. The
        // second has the box of 'A'.
        assertBox(composite.getComponents().get(0).getGlyph(), -606, -375, -422, -141);
        assertBox(composite.getComponents().get(1).getGlyph(), 16, 0, 1384, 1493);
        // A code asked for twice is kept once.
        assertEquals(2, reopen(((TtfFont) open(TestFonts.DEJAVU_SANS)).convert(FontType.TTF, List.of(0x41, 0x41))).getNumGlyphs());
    }

    @Test
    void openTypeCffSubsetGetsTrueTypeOutlines() {
        TtfFont subset = (TtfFont) reopen(((TtfFont) open(TestFonts.FREE_SANS)).convert(FontType.TTF, List.of(0x41, 0x42)));
        assertEquals(3, subset.getNumGlyphs());
        // No CFF font after reopening means the outlines were written as TrueType.
        assertNull(subset.getCffFont());
        // FreeSans 'A': advance 666 and left side bearing 15 in its hmtx
        assertEquals(666, glyphOf(subset, 'A').getWidthVectorX(), 0.5);
        assertEquals(15, glyphOf(subset, 'A').getGlyphBBox().getXMin(), 0.5);
        // TrueType outlines take a version 1.0 maxp, not the 0.5 of the CFF source.
        assertEquals(1, SaveTest.u16(SaveTest.table(bytes(subset), "maxp"), 0));
    }

    @Test
    void subsetOfACollectionFaceKeepsItsVerticalHeader() throws Exception {
        // Face 0 of the collection is subset to 'A' and U+4E00 and saved. The vhea fields at
        // offsets 4, 6 and 10 are read from the saved bytes.
        byte[] vhea = SaveTest.table(bytes(((TtfFont) MergeTest.wqy(0)).convert(FontType.TTF, List.of(0x41, 0x4E00))), "vhea");
        // WenQuanYi Micro Hei vhea: ascent 1370, descent -2167, advanceHeightMax 2048
        assertEquals(1370, (short) SaveTest.u16(vhea, 4));
        assertEquals(-2167, (short) SaveTest.u16(vhea, 6));
        assertEquals(2048, SaveTest.u16(vhea, 10));
    }

    @Test
    void trueTypeWrapperSavesTheChosenGlyphsWithTheirComponents() throws Exception {
        Font font = open(TestFonts.DEJAVU_SANS);
        FontWrapper wrapper = FontAccessors.getFontProperties(font);
        assertSame(font, wrapper.getFont());
        wrapper.initialize().add(new GlyphUInt32Id(A_DOT));
        // U+01D5 (407): 'U' (56) and composite 5973 of macron (113) and Dieresis (5922)
        wrapper.initialize().add(new GlyphUInt32Id(407));
        wrapper.initialize().add(new GlyphUInt32Id(B));
        wrapper.initialize().remove(new GlyphUInt32Id(B));
        // A TrueType wrapper refuses a new name, while the CFF wrapper below accepts one.
        assertThrows(UnsupportedOperationException.class, () -> wrapper.setName("Sub"));
        // Glyph ids are kept; glyphs left out, or taken out again, are empty.
        Font subset = reopen((Font) wrapper);
        // The count stays at the source's 6253 because glyph ids are not renumbered.
        assertEquals(6253, subset.getNumGlyphs());
        // The list covers not-def, the chosen glyphs and every component reached through them,
        // including the nested composite 5973.
        for (int gid : new int[]{0, A, DOT_BELOW, A_DOT, 407, 56, 5973, 113, 5922}) {
            assertFalse(subset.getGlyphById(new GlyphUInt32Id(gid)).isEmpty(), "glyph " + gid);
        }
        assertTrue(subset.getGlyphById(new GlyphUInt32Id(B)).isEmpty());
        // Saved as WOFF, the wrapper holds the same glyphs.
        ByteArrayOutputStream woff = new ByteArrayOutputStream();
        ((Font) wrapper).saveToFormat(woff, FontSavingFormats.WOFF);
        Font fromWoff = WebFontTest.reopen(woff.toByteArray(), "woff");
        assertFalse(fromWoff.getGlyphById(new GlyphUInt32Id(407)).isEmpty());
        assertTrue(fromWoff.getGlyphById(new GlyphUInt32Id(B)).isEmpty());
    }

    @Test
    void cffWrapperSavesSeveralGlyphsUnderItsNewName() throws Exception {
        Font font = new FontFactory().open(FontType.CFF, TestFonts.bareCff(TestFonts.FREE_SANS));
        FontWrapper wrapper = FontAccessors.getFontProperties(font);
        // FreeSans glyphs 34 'A' and 200 'Ccircumflex', and 'B' by name
        wrapper.initialize().add(new GlyphUInt32Id(34));
        wrapper.initialize().add(new GlyphUInt32Id(200));
        // Ids may be numeric or given by glyph name, and the saved subset lists .notdef first.
        wrapper.initialize().add(new GlyphStringId("B"));
        wrapper.setName("FreeSansSub");
        Font subset = new FontFactory().open(FontType.CFF, bytes((Font) wrapper));
        assertEquals("[.notdef, A, B, Ccircumflex]", Arrays.toString(subset.getAllGlyphIds()));
        assertEquals("FreeSansSub", subset.getFontName());
    }

    @Test
    void openTypeCffWrapperSavesACffSubset() throws Exception {
        TtfFont font = (TtfFont) open(TestFonts.FREE_SANS);
        FontWrapper wrapper = FontAccessors.getFontProperties(font);
        // For an OpenType font with CFF outlines the wrapper works on the embedded CFF font, so it
        // saves a bare CFF.
        assertSame(font.getCffFont(), wrapper.getFont());
        // FreeSans 'A' is glyph 34, 666 wide (cmap and hmtx)
        wrapper.initialize().add(new GlyphUInt32Id(34));
        byte[] saved = bytes((Font) wrapper);
        // The saved subset must be under a quarter of the length of the source's CFF table, read
        // from its directory record.
        assertTrue(saved.length < table(Files.readAllBytes(TestFonts.FREE_SANS), "CFF ")[1] / 4);
        Font subset = new FontFactory().open(FontType.CFF, saved);
        // Glyphs are renumbered, so 'A' becomes glyph 1 after .notdef.
        assertEquals("A", subset.getAllGlyphIds()[1].toString());
        Glyph a = subset.getGlyphById(new GlyphUInt32Id(1));
        assertEquals(666, a.getWidthVectorX(), 0.5);
        assertEquals(CffTest.outline(font.getGlyphById(new GlyphUInt32Id(34))), CffTest.outline(a));
    }

    @Test
    void embeddedEntriesRebuildAFont() throws Exception {
        byte[] source = Files.readAllBytes(TestFonts.DEJAVU_SANS);
        TtfFontDefinition definition = new TtfFontDefinition();
        // The metrics entry carries the name and the whole source file.
        definition.setMetrics(new EmbeddedFontEntry(true, "Embedded", 0, 0, 0, 0, source));
        // code, glyph id the data is looked up by, glyf record; a composite and its components
        for (int[] e : new int[][]{{'A', A}, {'B', B}, {0x1EA0, A_DOT}, {0x323, DOT_BELOW}}) {
            // Each entry gives a code, the source glyph id and the raw glyf record of that glyph.
            // The composite's components are given as entries too.
            definition.addEntry(new CmapEntry(e[0], e[1], glyfRecord(source, e[1]), (short) 1));
        }
        Font font = new FontFactory().open(definition);
        assertEquals("Embedded", font.getFontName());
        // Four entries give five glyphs, one more than the entries.
        assertEquals(5, font.getNumGlyphs());
        assertBox(glyphOf(font, 'A'), 16, 0, 1384, 1493);
        assertEquals(1401, glyphOf(font, 'A').getWidthVectorX(), 0.5);
        // The composite is copied as one outline, with the box of the composite record.
        assertFalse(glyphOf(font, 0x1EA0) instanceof CompositeGlyph);
        // The box takes x and the top from 'A' and its bottom, -375, from the dot.
        assertBox(glyphOf(font, 0x1EA0), 16, -375, 1384, 1493);
    }

    @Test
    void bitmapEntryIsTracedIntoClosedOutlines() {
        TtfFontDefinition definition = new TtfFontDefinition();
        FontMetricsEntry metrics = new FontMetricsEntry("Traced", 0, 0, 0, 0, (short) 3, (short) 0);
        metrics.setUnitsPerEm(72);
        metrics.setEmSize(10);
        definition.setMetrics(metrics);
        // A 4 x 3 ring, rows 1111, 1001, 1111, at x 1; advance 24 quarter pixels
        short z = 0;
        // Twelve pixels, four by three, are packed into two bytes.
        Os2Entry bitmap = new Os2Entry('A', z, z, z, z, z, z, z, new byte[]{(byte) 0xF9, (byte) 0xF0});
        bitmap.setWidth(4);
        bitmap.setHeight(3);
        bitmap.setBearingX(1);
        bitmap.setBearingY(3);
        // The advance is in quarter pixels: 24 / 4 = 6 pixels, the 6 px asserted below.
        bitmap.setAdvanceWidth(24);
        definition.addEntry(bitmap);
        Glyph glyph = glyphOf(new FontFactory().open(definition), 'A');
        // one closed rectangle per run of set pixels: 1 + 2 + 1
        assertEquals(4, glyph.getPath().getSegments().stream().filter(s -> s instanceof MoveTo).count());
        assertEquals(4, glyph.getPath().getSegments().stream().filter(s -> s instanceof ClosePath).count());
        // 2048 units per em over a 10-pixel em: 204.8 units a pixel
        double px = 204.8;
        FontBBox box = glyph.getGlyphBBox();
        // Traced from x 1 and four pixels wide, the box spans 1 px to 5 px and is three rows tall,
        // with an advance of 6 px.
        assertArrayEquals(new double[]{px, 5 * px, 3 * px, 6 * px}, new double[]{box.getXMin(), box.getXMax(),
                box.getYMax() - box.getYMin(), glyph.getWidthVectorX()}, 1.0);
    }
}
