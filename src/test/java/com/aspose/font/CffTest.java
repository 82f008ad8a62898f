/*
 * Tests reading, converting and saving CFF fonts, using the CFF cut out of FreeSans.otf and the
 * OpenType font itself. Glyph outlines are turned into lists of strings by outline, which
 * CffMergeTest also uses. INDEX boundaries are found by walking the raw bytes with indexEnd, so
 * provider output can be checked against the file.
 */
package com.aspose.font;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * CFF fonts: the CFF cut out of FreeSans.otf and FreeSans.otf itself. Expected values come from
 * fontTools' reading of FreeSans.otf (its 'CFF ' and 'hmtx' tables).
 */
class CffTest {
    private static CffFont bareCff() throws Exception {
        return (CffFont) new FontFactory().open(FontType.CFF, TestFonts.bareCff(TestFonts.FREE_SANS));
    }

    private static byte[] save(Font font) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The font is written to memory so that each test can parse the result with a new
        // FontFactory.
        font.save(out);
        return out.toByteArray();
    }

    /** The outline as "M x y", "L x y", "C x1 y1 x2 y2 x y" and "Z" items. */
    static List<String> outline(Glyph glyph) {
        // Coordinates are cast to int, so they are truncated rather than rounded. Any segment that
        // is not a MoveTo, LineTo or CurveTo is recorded as "Z".
        List<String> items = new ArrayList<>();
        for (Object s : glyph.getPath().getSegments()) {
            if (s instanceof MoveTo) {
                items.add("M " + (int) ((MoveTo) s).getX() + " " + (int) ((MoveTo) s).getY());
            } else if (s instanceof LineTo) {
                items.add("L " + (int) ((LineTo) s).getX() + " " + (int) ((LineTo) s).getY());
            } else if (s instanceof CurveTo) {
                CurveTo c = (CurveTo) s;
                items.add("C " + (int) c.getX1() + " " + (int) c.getY1() + " " + (int) c.getX2() + " "
                        + (int) c.getY2() + " " + (int) c.getX3() + " " + (int) c.getY3());
            } else {
                items.add("Z");
            }
        }
        return items;
    }

    private static void assertBox(double[] expected, FontBBox box) {
        assertArrayEquals(expected, new double[] {box.getXMin(), box.getYMin(), box.getXMax(), box.getYMax()});
    }

    /** Where the INDEX that starts at pos ends. */
    private static int indexEnd(byte[] cff, int pos) {
        // The count is a big-endian 16-bit value at pos and pos+1, and offSize is the byte at
        // pos+2.
        int count = ((cff[pos] & 0xFF) << 8) | (cff[pos + 1] & 0xFF);
        int offSize = cff[pos + 2];
        int last = 0;
        for (int i = 0; i < offSize; i++) {
            // Only the last of the count+1 offsets is read. It sits after count offsets of offSize
            // bytes each.
            last = (last << 8) | (cff[pos + 3 + count * offSize + i] & 0xFF);
        }
        // Offsets count from 1 at the byte before the data. For count 1, offSize 1 and a last
        // offset of 9, the end is pos+3+2+9-1 = pos+13: a 3-byte header, two offset bytes and 8
        // data bytes.
        return pos + 3 + (count + 1) * offSize + last - 1;
    }

    @Test
    void opensBareCff() throws Exception {
        CffFont font = bareCff();
        assertEquals("FreeSans", font.getFontName());
        assertEquals("FreeSans", font.getFontFamily());
        assertFalse(font.isCidKeyedFont());
        assertEquals(6272, font.getNumGlyphs());
        // A scale of 0.001 on both axes means 1000 font units per em. The glyph matrix of glyph 35
        // is expected to be the same.
        double[] matrix = {0.001, 0, 0, 0.001, 0, 0};
        assertArrayEquals(matrix, font.getMetrics().getFontMatrix().toArray());
        assertArrayEquals(matrix, ((CffFontMetrics) font.getMetrics()).getFontMatrixForGlyph(new GlyphUInt32Id(35)).toArray());
        // 'A' is glyph 34 and glyph 35 maps back to 'B', matching the ids used in the other tests.
        assertEquals(34, ((GlyphUInt32Id) font.getEncoding().unicodeToGid('A')).getValue());
        assertEquals('B', font.getEncoding().gidToUnicode(new GlyphUInt32Id(35)));
    }

    /** A's charstring draws both contours through local subroutines; B adds hintmask bytes. */
    @Test
    void charStringsWithSubroutineCalls() throws Exception {
        CffFont font = bareCff();
        Glyph a = font.getGlyphById("A");
        assertEquals(666, a.getWidthVectorX());
        // The outline covers both contours, which come from subroutine calls: the outer shape with
        // its ten points and the counter triangle.
        assertEquals(Arrays.asList("M 472 219", "L 547 0", "L 651 0", "L 395 729", "L 275 729", "L 15 0", "L 114 0",
                "L 191 219", "Z", "M 446 297", "L 214 297", "L 334 629", "Z"), outline(a));
        Glyph b = font.getGlyphById(35);
        assertEquals(664, b.getWidthVectorX());
        // The box is taken from the parsed glyph, not from a stored value, so it checks the
        // hintmask handling too.
        assertBox(new double[] {80, 0, 624, 729}, b.getGlyphBBox());
        List<String> bOutline = outline(b);
        assertEquals("M 624 208", bOutline.get(0));
        assertEquals("C 624 296 584 349 491 385", bOutline.get(1));
        assertEquals(250, font.getGlyphById("space").getWidthVectorX());
    }

    @Test
    void otfGlyphsComeFromItsCffTable() throws Exception {
        TtfFont otf = (TtfFont) new FontFactory().open(FontType.TTF, TestFonts.FREE_SANS.toString());
        assertEquals(6272, otf.getCffFont().getNumGlyphs());
        Glyph b = otf.getGlyphById(new GlyphUInt32Id(35));
        assertEquals(664, b.getWidthVectorX());
        // The OpenType glyph must equal the glyph of the bare CFF, showing that the OTF reader
        // draws from its 'CFF ' table.
        assertEquals(outline(bareCff().getGlyphById(35)), outline(b));
    }

    @Test
    void convertsToTrueType() throws Exception {
        // The conversion is saved and reopened as TrueType before checking the glyph count, name,
        // width and the outline of 'A'.
        Font ttf = new FontFactory().open(FontType.TTF, save(bareCff().convert(FontType.TTF)));
        assertEquals(6272, ttf.getNumGlyphs());
        assertEquals("FreeSans", ttf.getFontName());
        assertEquals(664, ttf.getMetrics().getGlyphWidth(new GlyphUInt32Id(35)));
        assertEquals(outline(bareCff().getGlyphById("A")), outline(((TtfFont) ttf).getGlyphById("A")));
    }

    /** The CFF data goes into a 'CFF ' table; hmtx still gives each glyph its width. */
    @Test
    void convertsToOpenTypeCff() throws Exception {
        TtfFont otf = (TtfFont) new FontFactory().open(FontType.TTF, save(bareCff().convert(FontType.OTF)));
        assertEquals(6272, otf.getNumGlyphs());
        assertEquals(6272, otf.getCffFont().getNumGlyphs());
        assertEquals(outline(bareCff().getGlyphById("B")), outline(otf.getGlyphById("B")));
        assertEquals(664, otf.getMetrics().getGlyphWidth(new GlyphUInt32Id(35)));
        // Glyph 200 has width 709, the same value fontAccessorsReadCharsetAndWidths gets through
        // its SID.
        assertEquals(709, otf.getMetrics().getGlyphWidth(new GlyphUInt32Id(200)));
        assertEquals(250, otf.getMetrics().getGlyphWidth(new GlyphUInt32Id(1)));
    }

    @Test
    void topDictEditIsSavedAndReadBack() throws Exception {
        CffFont font = bareCff();
        TopDictDataProvider dict = font.getTopDictDataProvider();
        assertEquals("0412.2268", dict.getVersion());
        assertEquals("Book", dict.getWeight());
        assertEquals(-151, dict.getUnderlinePosition());
        assertBox(new double[] {-1166, -638, 2260, 1050}, dict.getFontBBox());
        dict.setNotice("Edited notice");
        dict.setUnderlinePosition(-200);
        dict.setItalicAngle(-12);
        // The edited font is saved and parsed again. The test checks that the three edits persist
        // and that untouched data, such as the full name and glyph outlines, survives.
        CffFont reread = (CffFont) new FontFactory().open(FontType.CFF, save(font));
        TopDictDataProvider saved = reread.getTopDictDataProvider();
        assertEquals("Edited notice", saved.getNotice());
        assertEquals(-200, saved.getUnderlinePosition());
        assertEquals(-12, saved.getItalicAngle());
        assertEquals("FreeSans", saved.getFullName());
        assertEquals(6272, reread.getNumGlyphs());
        assertEquals(outline(font.getGlyphById("B")), outline(reread.getGlyphById("B")));
    }

    /** The Name and String INDEXes give their bytes as they stand in the font. */
    @Test
    void indexProvidersGiveTheIndexesOfTheFont() throws Exception {
        byte[] cff = TestFonts.bareCff(TestFonts.FREE_SANS);
        CffFont font = bareCff();
        ICffIndexDataProvider names = font.getIndexDataProvider(CffIndexProviderType.NameIndex);
        assertEquals(1, names.getCount());
        // The Name INDEX starts after the 4-byte header, and the Top DICT INDEX starts where it
        // ends.
        int topDictIndex = indexEnd(cff, 4);
        assertArrayEquals(Arrays.copyOfRange(cff, 4, topDictIndex), names.getRawBytes());
        assertEquals("FreeSans", ((NameIndexDataProvider) names).getName(0));
        ICffIndexDataProvider strings = font.getIndexDataProvider(CffIndexProviderType.StringIndex);
        assertEquals(6015, strings.getCount());
        // The String INDEX follows the Top DICT INDEX, so its start is the end of that INDEX.
        int stringIndex = indexEnd(cff, topDictIndex);
        assertArrayEquals(Arrays.copyOfRange(cff, stringIndex, indexEnd(cff, stringIndex)), strings.getRawBytes());
    }

    /** A string that the font has is reused only with SearchForDuplicates. */
    @Test
    void stringIndexStrategy() throws Exception {
        CffFont font = bareCff();
        CffFontsSettings settings = new CffFontsSettings();
        settings.setUpdateStringStrategy(CffUpdateStringIndexStrategy.SearchForDuplicates);
        font.setCommonFontsSettings(settings);
        // With SearchForDuplicates the existing string is found, so the returned SID is an
        // existing one and the INDEX keeps its 6015 entries.
        assertEquals(6404, font.getTopDictDataProvider().setNotice("FreeSans")); // its first SID of two
        assertEquals(6015, font.getIndexDataProvider(CffIndexProviderType.StringIndex).getCount());
        settings.setUpdateStringStrategy(CffUpdateStringIndexStrategy.AddStringAsIs);
        // AddStringAsIs appends a new string. Its SID is 391 standard strings plus the 6015
        // already stored, and the INDEX grows by one.
        assertEquals(391 + 6015, font.getTopDictDataProvider().setNotice("FreeSans"));
        assertEquals(6016, font.getIndexDataProvider(CffIndexProviderType.StringIndex).getCount());
    }

    /** getCffIndices gives the SID of each glyph; getCffValue takes a SID and gives the glyph's width. */
    @Test
    void fontAccessorsReadCharsetAndWidths() throws Exception {
        CffFont font = bareCff();
        int[] sids = FontAccessors.getCffIndices(font);
        assertEquals(6272, sids.length);
        assertEquals(404, sids[200]);
        // SID 404 belongs to glyph 200, whose width is 709.
        assertEquals(709, FontAccessors.getCffValue(font, 404));
        // A SID that no glyph has gives -1.
        assertEquals(-1, FontAccessors.getCffValue(font, 100000));
    }

    @Test
    void damagedIndexRaisesParsingException() throws Exception {
        byte[] badOffset = TestFonts.bareCff(TestFonts.FREE_SANS);
        badOffset[7] = 0; // the first offset of the Name INDEX must be 1
        CffParsingException e = assertThrows(CffParsingException.class,
                () -> new FontFactory().open(FontType.CFF, badOffset));
        assertTrue(e.getMessage().contains("Incorrect offset 0 of item 0"), e.getMessage());
        // Each damaged copy starts from fresh bytes, so each exception comes from a single change.
        byte[] badOffSize = TestFonts.bareCff(TestFonts.FREE_SANS);
        badOffSize[6] = 5; // the offSize of the Name INDEX
        e = assertThrows(CffParsingException.class, () -> new FontFactory().open(FontType.CFF, badOffSize));
        assertTrue(e.getMessage().contains("Incorrect offSize 5"), e.getMessage());
    }
}
