/*
 * Builds SVG font documents as strings, writes them to a temporary file and opens them with the
 * same FontFactory call used for TrueType files. Names, metrics, glyph mapping and outlines are
 * then checked. Exports go the other way through saveToFormat and are reopened, with outlines
 * compared as path text from SaveTest and, after export, their numbers compared within a
 * tolerance. Variants of TINY are made by string replacement, so the replaced substrings must stay
 * in it exactly as written.
 */
package com.aspose.font;

import static com.aspose.font.SaveTest.path;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

/** Opening SVG fonts and exporting fonts as SVG fonts. */
class SvgFontTest {
    /**
     * A font with default advance 500, a missing-glyph of advance 300 and two mapped glyphs; the
     * ampersand is escaped for XML.
     */
    private static final String TINY = "<?xml version=\"1.0\"?>\n<svg xmlns=\"http://www.w3.org/2000/svg\"><defs>"
            + "<font id=\"TinyId\" horiz-adv-x=\"500\">"
            + "<font-face font-family=\"Tiny\" font-style=\"italic\" units-per-em=\"2048\" ascent=\"1600\" descent=\"-400\"/>"
            + "<missing-glyph horiz-adv-x=\"300\" d=\"M0 0L300 0L300 700L0 700Z\"/>"
            + "<glyph unicode=\"A\" horiz-adv-x=\"600\" d=\"M100 0L300 600L500 0Z\"/>"
            + "<glyph unicode=\"&amp;\" horiz-adv-x=\"400\" d=\"M0 0C0 300 300 300 300 0Z\"/>"
            + "</font></defs></svg>";

    @Test
    void opensSvgFontWithItsGlyphsMappingAndFace() throws Exception {
        Font font = open(TINY);
        assertEquals("Tiny", font.getFontFamily());
        // The face name joins the family and its italic style with a hyphen.
        assertEquals("Tiny-Italic", font.getFontName());
        assertEquals(3, font.getNumGlyphs());
        assertEquals(2048, font.getMetrics().getUnitsPerEM());
        assertEquals(1600, font.getMetrics().getAscender());
        assertEquals(-400, font.getMetrics().getDescender());

        GlyphId[] ids = font.getGlyphsForText("A&");
        Glyph a = font.getGlyphById(ids[0]);
        assertEquals("M100 0 L300 600 L500 0 Z", path(a));
        assertEquals(600, a.getWidthVectorX());
        assertEquals("M0 0 C0 300 300 300 300 0 Z", path(font.getGlyphById(ids[1])));
        // '?' has no glyph, so it maps to the missing-glyph.
        Glyph missing = font.getGlyphById(font.getGlyphsForText("?")[0]);
        assertEquals("M0 0 L300 0 L300 700 L0 700 Z", path(missing));
        assertEquals(300, missing.getWidthVectorX());
    }

    /** Relative lines, cubic and quadratic curves with their shorthands, and a move after Z. */
    @Test
    void readsRelativeAndCurveCommands() throws Exception {
        // Trace: h and v extend from the current point. s reflects the last control point, so 180
        // 290 about 160 290 gives 140 290. q from 120 250 with control 120 190 ends at 180 190 and
        // becomes a cubic with controls two thirds of the way to it, 120 210 and 140 190. m after
        // z starts from the subpath's start, 100 100, giving M100 0.
        Font font = open(TINY.replace("M100 0L300 600L500 0Z",
                "m100 100 h200 v100 l-100 50 c0 20 -20 40 -40 40 s-40 -20 -40 -40 q0 -60 60 -60 t60 -60 z m0 -100 h50 v50 z"));
        assertEquals("M100 100 L300 100 L300 200 L200 250 C200 270 180 290 160 290 C140 290 120 270 120 250"
                        + " C120 210 140 190 180 190 C220 190 240 170 240 130 Z M100 0 L150 0 L150 50 Z",
                path(font.getGlyphById(font.getGlyphsForText("A")[0])));
    }

    /** No units-per-em gives SVG's 1000, no missing-glyph a made one; "fi" maps no character. */
    @Test
    void takesDefaultsForAbsentUnitsAndMissingGlyph() throws Exception {
        Font font = open(TINY.replace(" units-per-em=\"2048\"", "")
                .replaceAll("<missing-glyph[^>]*>", "").replace("unicode=\"&amp;\"", "unicode=\"fi\""));
        // The three glyphs are the made missing glyph, 'A' and the glyph for "fi".
        assertEquals(1000, font.getMetrics().getUnitsPerEM());
        assertEquals(3, font.getNumGlyphs());
        // 'f' on its own has no glyph, so it falls back to the missing glyph.
        assertEquals(font.getGlyphsForText("?")[0], font.getGlyphsForText("f")[0]);
    }

    @Test
    void rejectsDocumentsWithoutFontPartsOrWithBadPaths() {
        assertThrows(FontConversionException.class, () -> open(TINY.replaceAll("<font-face[^>]*>", "")));
        assertThrows(FontConversionException.class, () -> open(TINY.replace(" id=\"TinyId\"", "")));
        // A path cut off after a bare x coordinate makes opening fail.
        assertThrows(FontException.class, () -> open(TINY.replace("L500 0Z", "L500")));
    }

    /** Exported fonts open again; DejaVu's curves to 1.7 units (points cut to whole units, then held as quadratic ones). */
    @Test
    void exportedFontsReopenWithTheirGlyphs() throws Exception {
        Font tiny = open(TINY);
        // The tiny font has only whole numbers, so its exported outlines must match exactly.
        Font again = open(export(tiny));
        assertEquals(3, again.getNumGlyphs());
        for (String c : new String[] {"A", "&", "?"}) {
            assertEquals(path(tiny.getGlyphById(tiny.getGlyphsForText(c)[0])), path(again.getGlyphById(again.getGlyphsForText(c)[0])), c);
        }

        byte[] hhea = SaveTest.table(Files.readAllBytes(TestFonts.DEJAVU_SANS), "hhea");
        Font ttf = new FontFactory().open(FontType.TTF, TestFonts.DEJAVU_SANS.toString());
        Font svg = open(export(ttf));
        assertEquals("DejaVu Sans", svg.getFontFamily());
        assertEquals(ttf.getMetrics().getUnitsPerEM(), svg.getMetrics().getUnitsPerEM());
        assertEquals((short) SaveTest.u16(hhea, 4), svg.getMetrics().getAscender());
        assertEquals((short) SaveTest.u16(hhea, 6), svg.getMetrics().getDescender());
        // The text holds characters that XML must escape (&, < and ") and one non-ASCII letter.
        String text = "Og&<\"\u00e9";
        for (int i = 0; i < text.length(); i++) {
            String expected = path(ttf.getGlyphById(ttf.getGlyphsForText(text)[i]));
            String actual = path(svg.getGlyphById(svg.getGlyphsForText(text)[i]));
            // Replacing every number with # compares the command sequence on its own; the next
            // line compares the numbers within 1.7 units.
            assertEquals(expected.replaceAll(NUMBER, "#"), actual.replaceAll(NUMBER, "#"), text.substring(i, i + 1));
            assertArrayEquals(numbers(expected), numbers(actual), 1.7, text.substring(i, i + 1));
        }
    }

    /** One hkern a kerning pair of DejaVu Sans, and k the amount the pair closes up by: T,y kerns by -319. */
    @Test
    void exportedKerningHasEachPairOnceWithNegatedValue() throws Exception {
        String svg = export(new FontFactory().open(FontType.TTF, TestFonts.DEJAVU_SANS.toString()));
        List<String> pairs = Pattern.compile("<hkern [^>]*>").matcher(svg).results().map(MatchResult::group).collect(Collectors.toList());
        // A set of the same size as the list shows that no pair appears twice.
        assertEquals(new HashSet<>(pairs).size(), pairs.size());
        assertTrue(pairs.contains("<hkern u1=\"T\" u2=\"y\" k=\"319\" />"));
    }

    /**
     * Matches an optional minus followed by digits and dots, so 12.35 and -40 each count as one
     * number.
     */
    private static final String NUMBER = "-?[0-9.]+";

    private static double[] numbers(String path) {
        return Pattern.compile(NUMBER).matcher(path).results().mapToDouble(m -> Double.parseDouble(m.group())).toArray();
    }

    private static String export(Font font) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        font.saveToFormat(out, FontSavingFormats.SVG);
        // ISO 8859-1 maps each byte to one char, so the text keeps every byte, and open writes it
        // back the same way.
        return out.toString(StandardCharsets.ISO_8859_1);
    }

    private static Font open(String svg) throws Exception {
        // The file goes into a new temporary directory because the factory opens it by path.
        Path file = Files.createTempDirectory("svg").resolve("font.svg");
        Files.write(file, svg.getBytes(StandardCharsets.ISO_8859_1));
        return new FontFactory().open(FontType.TTF, file.toString());
    }
}
