/*
 * Checks that a font's metrics object reports the sans test font's font-wide values in font units.
 * It also checks that sized values are those units over units per em, times the size, and that
 * edits survive a save and reopen. It measures single glyphs, kerning pairs and whole strings too.
 * Each test opens its own font through the open helper, so edits made in one test never reach
 * another.
 */
package com.aspose.font;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Font-wide metrics and measuring of DejaVu Sans. Expected values are read from the font's
 * 'head', 'hhea', 'OS/2', 'post', 'hmtx', 'glyf' and 'kern' tables.
 */
class MetricsTest {
    /**
     * Glyph ids in the sans font, used for width, box and kerning lookups. The mono font's last
     * test reuses A, where id 36 lies past that font's last long metric.
     */
    private static final GlyphId A = new GlyphUInt32Id(36);
    private static final GlyphId V = new GlyphUInt32Id(57);
    private static final GlyphId SPACE = new GlyphUInt32Id(3);

    /**
     * Every test in this class reads its fonts through this one call, always as TTF, from the path
     * given as a string.
     */
    private static Font open(java.nio.file.Path path) {
        return new FontFactory().open(FontType.TTF, path.toString());
    }

    @Test
    void readsFontWideMetrics() {
        IFontMetrics m = open(TestFonts.DEJAVU_SANS).getMetrics();
        assertEquals(2048, m.getUnitsPerEM());
        assertEquals(1901, m.getAscender());
        assertEquals(-483, m.getDescender());
        assertEquals(0, m.getLineGap());
        assertEquals(1556, m.getTypoAscender());
        assertEquals(-492, m.getTypoDescender());
        assertEquals(410, m.getTypoLineGap());
        FontBBox box = m.getFontBBox();
        assertEquals(-2090, box.getXMin());
        assertEquals(-948, box.getYMin());
        assertEquals(3673, box.getXMax());
        assertEquals(2524, box.getYMax());
        TransformationMatrix fm = m.getFontMatrix();
        // The font matrix maps font units to one em. Its scale entries are 1 over units per em,
        // here 1/2048, with no skew and no translation.
        assertEquals(1.0 / 2048, fm.getA());
        assertEquals(1.0 / 2048, fm.getD());
        assertEquals(0, fm.getB());
        assertEquals(0, fm.getTX());
        assertFalse(m.isFixedPitch());
        // The mono font is the contrast case, the one that sets the fixed-pitch flag.
        assertTrue(open(TestFonts.DEJAVU_SANS_MONO).getMetrics().isFixedPitch());
        // Size-scaled values are font units over units per em, times the size.
        assertEquals(1901 / 2048.0 * 20, m.getAscender(20), 1e-9);
        assertEquals(-483 / 2048.0 * 20, m.getDescender(20), 1e-9);
        assertEquals(1556 / 2048.0 * 20, m.getTypoAscender(20), 1e-9);
        assertEquals(-492 / 2048.0 * 20, m.getTypoDescender(20), 1e-9);
        assertEquals(410 / 2048.0 * 20, m.getTypoLineGap(20), 1e-9);
    }

    @Test
    void settersChangeWhatGettersReturnAndTheSavedFile() {
        Font font = open(TestFonts.DEJAVU_SANS);
        IFontMetrics m = font.getMetrics();
        m.setAscender(2000);
        m.setDescender(-500);
        m.setTypoAscender(1600);
        m.setTypoDescender(-400);
        // Units per em is changed last, and the sized ascender below shows that scaling follows
        // the new value: 2000 / 1000 * 10 = 20, where the old 2048 would give about 9.77.
        m.setUnitsPerEM(1000);
        assertEquals(2000, m.getAscender());
        assertEquals(-500, m.getDescender());
        assertEquals(1600, m.getTypoAscender());
        assertEquals(-400, m.getTypoDescender());
        assertEquals(1000, m.getUnitsPerEM());
        assertEquals(2000 / 1000.0 * 10, m.getAscender(10), 1e-9);
        // hhea, OS/2 and head are written with the new values.
        IFontMetrics saved = SubsetTest.reopen(font).getMetrics();
        // The five read-back values are compared as one array, so a single failure shows all of
        // them at once.
        assertArrayEquals(new double[]{2000, -500, 1600, -400, 1000}, new double[]{saved.getAscender(),
                saved.getDescender(), saved.getTypoAscender(), saved.getTypoDescender(), saved.getUnitsPerEM()});
    }

    @Test
    void measuresGlyphsAndKerning() {
        IFontMetrics m = open(TestFonts.DEJAVU_SANS).getMetrics();
        assertEquals(1401, m.getGlyphWidth(A));
        FontBBox box = m.getGlyphBBox(A);
        assertEquals(16, box.getXMin());
        assertEquals(0, box.getYMin());
        assertEquals(1384, box.getXMax());
        assertEquals(1493, box.getYMax());
        // The pair value is in font units, and its negative sign moves V toward A.
        assertEquals(-131, m.getKerningValue(A, V));
        // A pair that the 'kern' table lacks.
        assertEquals(0, m.getKerningValue(A, SPACE));
        // "AV" at size 10: two advances of 1401 units at 2048 units per em.
        assertEquals(2 * 1401 / 2048.0 * 10, m.measureString("AV", 10), 1e-9);
    }

    @Test
    void measuresCharacterOutsideBmpAsOneGlyph() {
        // U+10300 OLD ITALIC LETTER A maps to glyph 5373 (cmap format 12), advance 1550.
        IFontMetrics m = open(TestFonts.DEJAVU_SANS).getMetrics();
        // The supplementary character is two UTF-16 chars. The expected width of one advance, 1550
        // / 2048 * 10 ≈ 7.57, shows the surrogate pair is measured as a single glyph.
        assertEquals(1550 / 2048.0 * 10, m.measureString(new String(Character.toChars(0x10300)), 10), 1e-9);
    }

    @Test
    void glyphsPastLastHMetricTakeTheLastAdvance() {
        // DejaVu Sans Mono has 4 'hmtx' long metrics; every later glyph ('A' is 36) takes the last
        // advance, 1233.
        IFontMetrics m = open(TestFonts.DEJAVU_SANS_MONO).getMetrics();
        assertEquals(1233, m.getGlyphWidth(A));
    }
}
