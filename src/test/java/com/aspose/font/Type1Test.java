/*
 * Tests Type 1 support by opening copies of the URW fonts through FontFactory, either by path with
 * FontType.Type1 or through open, which puts several files into one FontDefinition so that a
 * program and its AFM load together. Outlines are compared as text built by outline, which rounds
 * every coordinate, so expected shapes can be written as literal strings. The conversion tests
 * turn the font into TrueType, save it, reopen it and check glyph counts, widths and the cmap. The
 * font-specific test registers an encoding on the current FontEnvironment before opening the AFM,
 * so that order must hold.
 */
package com.aspose.font;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/**
 * Type 1 fonts: the program (PFB, PFA), its AFM, the AFM alone, conversion to TrueType and the
 * registered font-specific encodings. Expected values come from the AFM files and from the
 * charstrings as t1disasm prints them.
 */
class Type1Test {
    /** Idieresis calls Subrs 4 (hint replacement) between its stem and its two dots. */
    private static final String IDIERESIS = "M193,729 L100,729 L100,0 L193,0 Z "
            + "M113,907 L9,907 L9,804 L113,804 Z M275,907 L171,907 L171,804 L275,804 Z ";
    /**
     * The outer contour of 'A' and its triangular counter, all straight lines, as outline prints
     * them.
     */
    private static final String A_OUTLINE = "M474,219 L549,0 L653,0 L397,729 L277,729 L17,0 L116,0 L193,219 Z "
            + "M448,297 L216,297 L336,629 Z ";

    /**
     * Each coordinate is rounded by %.0f, so 473.6 prints as 474. Any segment that is not MoveTo,
     * LineTo or CurveTo prints as "Z", so all other segment types look the same in the result.
     */
    private static String outline(Glyph glyph) {
        StringBuilder s = new StringBuilder();
        for (IPathSegment segment : glyph.getPath().getSegments()) {
            if (segment instanceof MoveTo) {
                s.append(String.format("M%.0f,%.0f ", ((MoveTo) segment).getX(), ((MoveTo) segment).getY()));
            } else if (segment instanceof LineTo) {
                s.append(String.format("L%.0f,%.0f ", ((LineTo) segment).getX(), ((LineTo) segment).getY()));
            } else if (segment instanceof CurveTo) {
                CurveTo c = (CurveTo) segment;
                s.append(String.format("C%.0f,%.0f,%.0f,%.0f,%.0f,%.0f ", c.getX1(), c.getY1(), c.getX2(), c.getY2(),
                        c.getX3(), c.getY3()));
            } else {
                s.append("Z ");
            }
        }
        return s.toString();
    }

    /**
     * Looks a glyph up by its name. On a metric font the call throws, as afmAloneOpensAsMetricFont
     * expects.
     */
    private static Glyph glyph(Font font, String name) {
        return font.getGlyphById(new GlyphStringId(name));
    }

    /**
     * All files go into one Type 1 definition in the order given; the tests pass the program first
     * and the AFM second.
     */
    private static Font open(Path... files) {
        FontFileDefinition[] definitions = new FontFileDefinition[files.length];
        for (int i = 0; i < files.length; i++) {
            definitions[i] = new FontFileDefinition(files[i].toFile());
        }
        return new FontFactory().open(new FontDefinition(FontType.Type1, definitions));
    }

    @Test
    void pfbAndPfaGiveTheSameGlyphs() throws Exception {
        Font pfb = new FontFactory().open(FontType.Type1, TestFonts.copy(TestFonts.NIMBUS_SANS_T1, "n.pfb").toString());
        // The PFA is made from the same binary program by t1ascii, so both readers must give
        // identical glyph ids and outlines.
        Font pfa = new FontFactory().open(FontType.Type1, TestFonts.pfa(TestFonts.NIMBUS_SANS_T1).toString());
        assertEquals("NimbusSans-Regular", pfb.getFontName());
        assertEquals("Nimbus Sans", pfb.getFontFamily());
        assertEquals(855, pfb.getNumGlyphs());
        assertEquals(1000, pfb.getMetrics().getUnitsPerEM());
        assertEquals(-299, pfb.getMetrics().getFontBBox().getYMin());
        assertEquals(IDIERESIS, outline(glyph(pfb, "Idieresis")));
        assertEquals(667, glyph(pfb, "A").getWidthVectorX());
        GlyphId[] ids = pfb.getAllGlyphIds();
        // The id arrays must match in order before each outline is compared, with the id as the
        // failure message.
        assertArrayEquals(ids, pfa.getAllGlyphIds());
        for (GlyphId id : ids) {
            assertEquals(outline(pfb.getGlyphById(id)), outline(pfa.getGlyphById(id)), id.toString());
        }
    }

    @Test
    void programWithAfmTakesKerningFromTheAfm() throws Exception {
        Path pfb = TestFonts.copy(TestFonts.NIMBUS_SANS_T1, "n.pfb");
        GlyphStringId a = new GlyphStringId("A");
        GlyphStringId v = new GlyphStringId("V");
        // The program alone carries no kerning pairs, so A–V gives 0. Adding the AFM gives its -71
        // and also supplies the 556 width of Euro.
        assertEquals(0, open(pfb).getMetrics().getKerningValue(a, v));
        IFontMetrics metrics = open(pfb, TestFonts.NIMBUS_SANS_AFM).getMetrics();
        assertEquals(-71, metrics.getKerningValue(a, v));
        assertEquals(556, metrics.getGlyphWidth(new GlyphStringId("Euro")));
    }

    @Test
    void afmAloneOpensAsMetricFont() {
        // An AFM with no program opens as a Type1MetricFont: it has names, metrics and kerning,
        // but no outlines.
        Font font = open(TestFonts.URW.resolve("NimbusSans-Italic.afm"));
        Type1FontMetrics metrics = assertInstanceOf(Type1FontMetrics.class, font.getMetrics());
        assertInstanceOf(Type1MetricFont.class, font);
        assertEquals("NimbusSans-Italic", font.getFontName());
        assertEquals("Nimbus Sans", font.getFontFamily());
        assertEquals("Regular", metrics.getWeight());
        assertEquals(FontStyle.Italic, font.getFontStyle());
        assertEquals(-12, metrics.getItalicAngle());
        assertEquals(729, metrics.getCapHeight());
        assertEquals(524, metrics.getXHeight());
        assertEquals(-151, metrics.getUnderlinePosition());
        assertEquals(50, metrics.getUnderlineThickness());
        assertEquals(667, metrics.getGlyphWidth(new GlyphStringId("A")));
        // -73 here against -71 at the regular weight, because each value comes from its own AFM.
        assertEquals(-73, metrics.getKerningValue(new GlyphStringId("A"), new GlyphStringId("V")));
        FontRuntimeException error = assertThrows(FontRuntimeException.class, () -> glyph(font, "A"));
        assertEquals("Metric font doesn't support glyphs retrieval", error.getMessage());
    }

    @Test
    void afmGlyphNameRunsToTheNextSpace() throws Exception {
        Path afm = TestFonts.copy(TestFonts.URW.resolve("NimbusSans-Italic.afm"), "i.afm");
        // Appends an unencoded (code -1) metric line for "A.sc" and a kerning pair that uses it.
        // The name must be read up to the next space, so "A.sc" stays distinct from "A" (999
        // against 667).
        Files.writeString(afm, Files.readString(afm).replace("EndCharMetrics", "C -1 ; WX 999 ; N A.sc ;\nEndCharMetrics")
                .replace("EndKernPairs", "KPX A.sc V -50\nEndKernPairs"));
        IFontMetrics metrics = open(afm).getMetrics();
        // The .notdef width comes from the AFM entry, as any other name's does.
        assertEquals(278, metrics.getGlyphWidth(new GlyphStringId(".notdef")));
        assertEquals(667, metrics.getGlyphWidth(new GlyphStringId("A")));
        assertEquals(999, metrics.getGlyphWidth(new GlyphStringId("A.sc")));
        assertEquals(-50, metrics.getKerningValue(new GlyphStringId("A.sc"), new GlyphStringId("V")));
    }

    @Test
    void measureStringAddsTheAfmWidths() throws Exception {
        // A and V are 667 units wide each: 1334 units at 10 points.
        Font program = new FontFactory().open(FontType.Type1, TestFonts.copy(TestFonts.NIMBUS_SANS_T1, "n.pfb").toString());
        // 1334 / 1000 units per em × 10 = 13.34. The AFM's A–V kerning of -71 is not applied, or
        // the result would be 12.63. The program alone and the AFM alone must agree.
        assertEquals(13.34, program.getMetrics().measureString("AV", 10), 1e-9);
        assertEquals(13.34, open(TestFonts.NIMBUS_SANS_AFM).getMetrics().measureString("AV", 10), 1e-9);
    }

    @Test
    void convertedTrueTypeSavesAndReopensWithTheEncodedGlyphs() throws Exception {
        Font type1 = new FontFactory().open(FontType.Type1, TestFonts.copy(TestFonts.NIMBUS_SANS_T1, "n.pfb").toString());
        // Only the file is registered for deletion on exit; the temporary folder stays.
        Path ttf = Files.createTempDirectory("type1").resolve("n.ttf");
        ttf.toFile().deleteOnExit();
        type1.convert(FontType.TTF).save(ttf.toString());
        Font reopened = new FontFactory().open(FontType.TTF, ttf.toString());
        // The 149 names of the standard encoding (the AFM's coded glyphs) and a not-def glyph.
        assertEquals(150, reopened.getNumGlyphs());
        // 'A' goes through the new cmap to a glyph whose outline equals the Type 1 'A'.
        assertEquals(A_OUTLINE, outline(reopened.getGlyphById(reopened.getEncoding().unicodeToGid('A'))));
        // U+2019 reaches quoteright, which the standard encoding places at code 39, with its width
        // of 222.
        assertEquals(222, reopened.getGlyphById(reopened.getEncoding().unicodeToGid(0x2019)).getWidthVectorX());
        // Euro has no standard code, so it is not carried over and U+20AC falls to glyph 0.
        assertEquals(0, ((GlyphUInt32Id) reopened.getEncoding().unicodeToGid(0x20AC)).getValue());
    }

    @Test
    void convertedGlyphsKeepTheBoxOfTheirPointsAsSideBearing() throws Exception {
        // 'dollar' has control points left of its curves: xMin 34, where hsbw gives 33.
        Font ttf = open(TestFonts.copy(TestFonts.NIMBUS_SANS_T1, "n.pfb"), TestFonts.NIMBUS_SANS_AFM).convert(FontType.TTF);
        // The lowercased format name ("ttf", "woff", "woff2") is used as the extension when
        // reopening from memory.
        for (FontSavingFormats format : new FontSavingFormats[] {FontSavingFormats.TTF, FontSavingFormats.WOFF, FontSavingFormats.WOFF2}) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ttf.saveToFormat(out, format);
            Font saved = new FontFactory().open(new FontDefinition(FontType.TTF, format.name().toLowerCase(),
                    new ByteContentStreamSource(out.toByteArray())));
            for (GlyphId id : saved.getAllGlyphIds()) {
                Glyph glyph = saved.getGlyphById(id);
                // Reads the raw x coordinates, off-curve points included; the cast assumes every
                // converted glyph is a SimpleGlyph.
                double[] xs = ((SimpleGlyph) glyph.getPathSource()).xCoords;
                // Glyphs with no points, such as a space, have no box to check.
                if (xs.length > 0) {
                    // xMin must be the smallest x of all points, and the left side bearing must
                    // equal xMin, in every saved format.
                    assertEquals(Arrays.stream(xs).min().getAsDouble(), glyph.getGlyphBBox().getXMin(), format + " " + id);
                    assertEquals(glyph.getGlyphBBox().getXMin(), glyph.getLeftSidebearingX(), format + " " + id);
                }
            }
        }
    }

    @Test
    void convertedCmapLeavesNamesWithoutUnicodeUnmapped() throws Exception {
        // The dingbat names a1... stand for no Unicode value; none of them may take U+0000.
        Font type1 = new FontFactory().open(FontType.Type1, TestFonts.copy(TestFonts.URW.resolve("D050000L.t1"), "d.pfb").toString());
        Path ttf = Files.createTempDirectory("type1").resolve("d.ttf");
        ttf.toFile().deleteOnExit();
        type1.convert(FontType.TTF).save(ttf.toString());
        Font reopened = new FontFactory().open(FontType.TTF, ttf.toString());
        // Code point 0 must give glyph 0. If a name without a Unicode value had been mapped to
        // U+0000, another glyph would appear here.
        assertEquals(0, ((GlyphUInt32Id) reopened.getEncoding().unicodeToGid(0)).getValue());
        // Space keeps its mapping and its width of 278 while the dingbat names stay unmapped.
        assertEquals(278, reopened.getGlyphById(reopened.getEncoding().unicodeToGid(' ')).getWidthVectorX());
    }

    @Test
    void fontSpecificAfmTakesTheRegisteredEncoding() {
        // Registered under the name the AFM will look up. It must happen before open, since the
        // font takes its encoding when it is read.
        FontEnvironment.getCurrent().getFontSpecificEncodings()
                .registerEncoding("StandardSymbolsPS", new String[] {".notdef", "alpha", "beta"});
        Font font = open(TestFonts.URW.resolve("StandardSymbolsPS.afm"));
        IFontEncoding encoding = font.getEncoding();
        // The three registered names become the whole glyph set, so the count is 3 and not the
        // AFM's own count.
        assertEquals(3, font.getNumGlyphs());
        assertEquals("beta", ((GlyphStringId) encoding.decodeToGid(2)).getValue());
        // U+03B1 reaches alpha through the glyph name, and code 2 reaches beta, whose width of 549
        // comes from the AFM.
        assertEquals("alpha", ((GlyphStringId) encoding.unicodeToGid(0x3B1)).getValue());
        assertEquals(549, font.getMetrics().getGlyphWidth(encoding.decodeToGid(2)));
    }

    @Test
    void nameMissingFromTheEncoding() throws Exception {
        // Euro is in the program (AFM: C -1, WX 556) but has no code in the standard encoding.
        Font font = new FontFactory().open(FontType.Type1, TestFonts.copy(TestFonts.NIMBUS_SANS_T1, "n.pfb").toString());
        IFontEncoding encoding = font.getEncoding();
        // Code 39 is quoteright in the standard encoding, not quotesingle.
        assertEquals("quoteright", ((GlyphStringId) encoding.decodeToGid(39)).getValue());
        assertEquals("A", ((GlyphStringId) encoding.unicodeToGid('A')).getValue());
        // A Unicode value whose name has no code gives .notdef.
        assertEquals(".notdef", ((GlyphStringId) encoding.unicodeToGid(0x20AC)).getValue());
        // An unused code gives an id with a null name rather than .notdef, unlike unicodeToGid
        // above.
        assertNull(((GlyphStringId) encoding.decodeToGid(0)).getValue());
        // Euro stays reachable by name even though no code maps to it.
        assertEquals(556, glyph(font, "Euro").getWidthVectorX());
        // An unknown name gives null, not an exception.
        assertNull(glyph(font, "nosuchglyph"));
    }

    @Test
    void fileThatIsNeitherPfbNorPfaNorAfm() throws Exception {
        FontFactory factory = new FontFactory();
        String ttf = TestFonts.copy(TestFonts.DEJAVU_SANS, "d.ttf").toString();
        // The same TrueType bytes under a .pfb name must be rejected too, so the extension alone
        // does not make the Type 1 reader accept a file.
        String ttfAsPfb = TestFonts.copy(TestFonts.DEJAVU_SANS, "d.pfb").toString();
        assertThrows(FontParsingException2.class, () -> factory.open(FontType.Type1, ttf));
        assertThrows(FontParsingException2.class, () -> factory.open(FontType.Type1, ttfAsPfb));
    }
}
