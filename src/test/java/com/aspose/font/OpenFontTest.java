/*
 * Checks that the TrueType loader opens fonts from a path, a stream source, bytes and the static
 * Font.open, and reads their names, glyph counts and units per em. It takes the first face of a
 * collection and exposes an OpenType font's CFF outlines as a separate font. It derives style bits
 * from the subfamily name and reports each kind of load failure with its own exception.
 * FontDefinition must read names before loading and then open the font.
 */
package com.aspose.font;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/**
 * Opening a TrueType/OpenType font and reading its names, also without loading it. Expected
 * values are those of fc-query and of the fonts' own name and maxp tables.
 */
class OpenFontTest {
    /**
     * The path as a string, the form the path-based open calls take.
     */
    private static final String DEJAVU = TestFonts.DEJAVU_SANS.toString();

    @Test
    void opensTrueTypeFileAndReadsItsNames() {
        Font font = new FontFactory().open(FontType.TTF, DEJAVU);
        assertEquals("DejaVu Sans", font.getFontName());
        assertEquals("DejaVu Sans", font.getFontFamily());
        assertEquals("Book", font.getStyle());
        // "Book" names neither bold nor italic.
        assertEquals(FontStyle.Regular, font.getFontStyle());
        assertEquals("DejaVu Sans", font.getFontNames().getEnglishString());
        assertEquals("DejaVuSans", font.getPostscriptNames().getEnglishString());
        assertEquals(6253, font.getNumGlyphs());
        assertEquals(2048, font.getMetrics().getUnitsPerEM());
    }

    @Test
    void opensFromStreamSourceAndBytesAndThroughStaticOpen() throws Exception {
        byte[] data = Files.readAllBytes(TestFonts.DEJAVU_SANS);
        // Four routes to the same file, each of which must give the same PostScript name and glyph
        // count.
        Font[] fonts = {
                new FontFactory().open(FontType.TTF, new FileSystemStreamSource(DEJAVU)),
                new FontFactory().open(FontType.TTF, data),
                Font.open(FontType.TTF, DEJAVU),
                Font.open(FontType.TTF, data),
        };
        for (Font font : fonts) {
            assertEquals("DejaVuSans", font.getPostscriptNames().getEnglishString());
            assertEquals(6253, font.getNumGlyphs());
        }
    }

    @Test
    void fileNameCaseAndMissingExtensionAndCollectionFile() throws Exception {
        // An upper-case extension counts as its lower-case form, and no extension counts as TTF.
        for (String name : new String[]{"X.TTF", "X"}) {
            Path copy = TestFonts.copy(TestFonts.DEJAVU_SANS, name);
            // The same face name from both copies shows the loader accepts an upper-case extension
            // and a file with none.
            assertEquals("DejaVu Sans", new FontFactory().open(FontType.TTF, copy.toString()).getFontName());
        }
        // A collection opened as one font gives its first face, from a file and from bytes.
        String ttc = TestFonts.WQY_MICROHEI.toString();
        assertEquals("WenQuanYi Micro Hei", new FontFactory().open(FontType.TTF, ttc).getFontName());
        // Bytes carry no file name, and 49531 is the first face's glyph count.
        Font fromBytes = new FontFactory().open(FontType.TTF, Files.readAllBytes(TestFonts.WQY_MICROHEI));
        assertEquals("WenQuanYiMicroHei", fromBytes.getPostscriptNames().getEnglishString());
        assertEquals(49531, fromBytes.getNumGlyphs());
    }

    @Test
    void openTypeWithCffOutlines() {
        TtfFont font = (TtfFont) new FontFactory().open(FontType.TTF, TestFonts.FREE_SANS.toString());
        assertEquals("FreeSans", font.getFontName());
        assertEquals("Regular", font.getStyle());
        assertEquals(6272, font.getNumGlyphs());
        // The outlines are the CFF program's: no glyf table, and 6272 charstrings in the CFF.
        assertNull(font.getTtfTables().getGlyfTable());
        // The embedded CFF is returned as a font of its own, with the same name and glyph count as
        // the wrapper.
        Font cff = font.getCffFont();
        assertNotNull(cff);
        assertEquals(FontType.CFF, cff.getFontType());
        assertEquals("FreeSans", cff.getFontName());
        assertEquals(6272, cff.getNumGlyphs());
    }

    @Test
    void fontStyleBitsComeFromTheSubfamilyName() {
        Path serif = TestFonts.FREE_SANS.resolveSibling("FreeSerifBoldItalic.otf");
        Font font = new FontFactory().open(FontType.TTF, serif.toString());
        assertEquals("Bold Italic", font.getStyle());
        // Style flags combine with bitwise or, so Bold Italic sets both.
        assertEquals(FontStyle.Bold | FontStyle.Italic, font.getFontStyle());
    }

    @Test
    void notAFontAnUnsupportedExtensionAndAMissingFile() throws Exception {
        // Text where the table directory should be: the records run past the end of the file.
        Path text = TestFonts.copy(TestFonts.NIMBUS_SANS_AFM, "text.ttf");
        FontParsingException bad = assertThrows(FontParsingException.class,
                () -> new FontFactory().open(FontType.TTF, text.toString()));
        // getClass is compared exactly, so a subclass of InvalidFontException would fail here.
        assertEquals(InvalidFontException.class, bad.getClass());
        // No file of the definition has an extension that the TrueType loader reads.
        FontParsingException afm = assertThrows(FontParsingException.class,
                () -> new FontFactory().open(FontType.TTF, TestFonts.NIMBUS_SANS_AFM.toString()));
        // Here the exact type is the base class, which tells an unsupported extension apart from
        // unreadable content.
        assertEquals(FontParsingException.class, afm.getClass());
        assertEquals("could not load font", afm.getMessage());
        // The file cannot be opened: the I/O failure is the cause.
        Path missing = Files.createTempDirectory("fonts").resolve("missing.ttf");
        InvalidFontException none = assertThrows(InvalidFontException.class,
                () -> new FontFactory().open(FontType.TTF, missing.toString()));
        // Walks the cause chain to its end, since the I/O exception may be wrapped more than once.
        Throwable root = none;
        while (root.getCause() != null) {
            root = root.getCause();
        }
        // root.toString() as the message shows the actual root cause if the check fails.
        assertTrue(root instanceof java.io.FileNotFoundException, root.toString());
    }

    @Test
    void definitionReadsNamesWithoutLoadingAndOpens() {
        // A definition from a path and one from a stream source must give the same type and names,
        // and both must open.
        FontDefinition[] definitions = {
                FontDefinition.open(DEJAVU, FontType.TTF),
                FontDefinition.open(new FileSystemStreamSource(DEJAVU), FontType.TTF),
        };
        for (FontDefinition definition : definitions) {
            assertEquals(FontType.TTF, definition.getFontType());
            assertEquals("DejaVu Sans", definition.getFontName());
            assertEquals("DejaVuSans", definition.getPostscriptNames().getEnglishString());
            // Opening through the definition loads the whole font, giving all 6253 glyphs.
            assertEquals(6253, new FontFactory().open(definition).getNumGlyphs());
        }
    }
}
