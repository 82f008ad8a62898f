/*
 * Tests WOFF and WOFF2 in both directions against external tools. Fonts made by sfnt2woff and
 * woff2_compress must open as DejaVu Sans Mono does. Fonts that the library saves must both reopen
 * through FontFactory and decode with woff2sfnt or woff2_decompress, with their tables compared to
 * the source through the SaveTest helpers. reopen wraps bytes in a FontDefinition whose extension
 * string names the container. Damaged headers must fail as an InvalidFontException caused by a
 * WoffFormatException.
 */
package com.aspose.font;

import static com.aspose.font.SaveTest.assertSameOutlines;
import static com.aspose.font.SaveTest.table;
import static com.aspose.font.SaveTest.u16;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** Opening WOFF and WOFF2 fonts and saving them. */
class WebFontTest {
    private static final Path MONO = TestFonts.DEJAVU_SANS_MONO;

    @Test
    void opensWoffMadeBySfnt2woff() throws Exception {
        assertSameFont(new FontFactory().open(FontType.TTF, TestFonts.woff(MONO).toString()));
    }

    @Test
    void opensWoff2MadeByWoff2CompressFromPathAndDefinition() throws Exception {
        Path woff2 = TestFonts.woff2(MONO);
        assertSameFont(new FontFactory().open(FontType.TTF, woff2.toString()));
        StreamSource source = new ByteContentStreamSource(Files.readAllBytes(woff2));
        // The same bytes, now from memory, where only the "woff2" extension tells the reader the
        // format.
        assertSameFont(new FontFactory().open(new FontDefinition(FontType.TTF, "woff2", source)));
    }

    /** The saved WOFF opens again, and woff2sfnt decodes it to the very tables of the source. */
    @Test
    void savedWoffOpensAgainAndDecodesToTheSourceTables() throws Exception {
        byte[] source = Files.readAllBytes(MONO);
        byte[] woff = save(FontSavingFormats.WOFF);
        assertSameFont(reopen(woff, "woff"));

        byte[] decoded = woff2sfnt(woff);
        // u16(source, 4) is numTables. Every table is compared byte for byte, so the WOFF round
        // trip must lose nothing.
        for (int i = 0; i < u16(source, 4); i++) {
            String tag = SaveTest.tag(source, 12 + 16 * i);
            assertArrayEquals(table(source, tag), table(decoded, tag), tag);
        }
    }

    /**
     * The saved WOFF2 opens again, and woff2_decompress turns it into a font with the same glyphs; each
     * table but the transformed glyf and loca keeps its unpadded length, for TrueType and CFF outlines.
     */
    @Test
    void savedWoff2OpensAgainAndThroughWoff2Decompress() throws Exception {
        byte[] woff2 = save(FontSavingFormats.WOFF2);
        assertSameFont(reopen(woff2, "woff2"));
        // woff2Decompress also checks table lengths before the result is compared glyph by glyph.
        assertSameFont(new FontFactory().open(FontType.TTF, woff2Decompress(woff2, MONO).toString()));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // FreeSans has CFF outlines, so this covers a WOFF2 without glyf and loca. The returned
        // path is not used; the call is made for its length checks.
        new FontFactory().open(FontType.TTF, TestFonts.FREE_SANS.toString()).saveToFormat(out, FontSavingFormats.WOFF2);
        assertEquals("FreeSans", reopen(out.toByteArray(), "woff2").getFontName());
        woff2Decompress(out.toByteArray(), TestFonts.FREE_SANS);
    }

    /** Each glyph keeps its own glyf header, which its side bearing is measured from, where that is not the box of its points. */
    @Test
    void savedWoff2KeepsEachGlyphsOwnBox() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new FontFactory().open(FontType.TTF, TestFonts.DEJAVU_SANS.toString()).saveToFormat(out, FontSavingFormats.WOFF2);
        byte[] source = Files.readAllBytes(TestFonts.DEJAVU_SANS);
        byte[] decoded = Files.readAllBytes(woff2Decompress(out.toByteArray(), TestFonts.DEJAVU_SANS));
        // numGlyphs is at offset 4 of maxp.
        for (int gid = 0; gid < u16(table(source, "maxp"), 4); gid++) {
            byte[] a = SubsetTest.glyfRecord(source, gid), b = SubsetTest.glyfRecord(decoded, gid);
            // The first 10 bytes of a glyf record are numberOfContours and the box. Math.min keeps
            // copyOf from zero-padding shorter records, so an empty glyph compares as empty.
            assertArrayEquals(Arrays.copyOf(a, Math.min(a.length, 10)), Arrays.copyOf(b, Math.min(b.length, 10)), "glyph " + gid);
        }
    }

    /** The font that woff2_decompress makes of the saved WOFF2, with the table lengths of the source. */
    private static Path woff2Decompress(byte[] woff2, Path source) throws Exception {
        Path file = Files.createTempDirectory("woff2").resolve("saved.woff2");
        Files.write(file, woff2);
        TestFonts.run(file.getParent(), "woff2_decompress", file.toString());
        byte[] sfnt = Files.readAllBytes(source);
        byte[] decoded = Files.readAllBytes(file.resolveSibling("saved.ttf"));
        for (int i = 0; i < u16(sfnt, 4); i++) {
            String tag = SaveTest.tag(sfnt, 12 + 16 * i);
            // Only glyf and loca are exempt, because the WOFF2 transform rebuilds them.
            if (!tag.equals("glyf") && !tag.equals("loca")) {
                assertEquals(table(sfnt, tag).length, table(decoded, tag).length, tag);
            }
        }
        // The returned path assumes woff2_decompress writes saved.ttf beside its input.
        return file.resolveSibling("saved.ttf");
    }

    /** A bare CFF font is converted to TrueType before it is written as WOFF. */
    @Test
    void savesNonTrueTypeFontAsWoff() throws Exception {
        // The table cut out by bareCff is opened as a standalone CFF font.
        Font cff = new FontFactory().open(FontType.CFF, TestFonts.bareCff(TestFonts.FREE_SANS));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cff.saveToFormat(out, FontSavingFormats.WOFF);

        Font woff = reopen(out.toByteArray(), "woff");
        assertEquals("FreeSans", woff.getFontName());
        assertEquals(u16(table(Files.readAllBytes(TestFonts.FREE_SANS), "maxp"), 4), woff.getNumGlyphs());
        // A non-empty glyf in the decoded font shows that the outlines were converted to TrueType.
        assertTrue(table(woff2sfnt(out.toByteArray()), "glyf").length > 0, "TrueType outlines");
    }

    /** A renamed font: the writer computes the name table's checksum again from the new bytes. */
    @Test
    void savedWoffChecksumsFollowAChangedTable() throws Exception {
        Font font = new FontFactory().open(FontType.TTF, MONO.toString());
        // Renaming changes the name table, so its stored checksum and the font-wide adjustment
        // must be recomputed, which assertChecksums checks on the decoded font.
        font.setFontName("Web Mono");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        font.saveToFormat(out, FontSavingFormats.WOFF);

        SaveTest.assertChecksums(woff2sfnt(out.toByteArray()));
        assertEquals("Web Mono", reopen(out.toByteArray(), "woff").getFontName());
    }

    @Test
    void rejectsWoff2CollectionAndDamagedWoffHeaders() throws Exception {
        byte[] collection = Files.readAllBytes(TestFonts.woff2(MONO));
        // Bytes 4–7 of the WOFF2 header hold the flavor; "ttcf" there marks a collection.
        System.arraycopy("ttcf".getBytes(), 0, collection, 4, 4);
        assertRejected(collection, "woff2", "font collection");

        byte[] woff = Files.readAllBytes(TestFonts.woff(MONO));
        byte[] reserved = woff.clone();
        // Byte 15 is the low byte of the 16-bit reserved field at offset 14.
        reserved[15] = 1;
        assertRejected(reserved, "woff", "'reserved' is not zero");
        byte[] tooShort = woff.clone();
        // Offset 8 holds the total WOFF length. It must cover the 44-byte header plus 20 bytes per
        // table entry; with 17 tables that is 384, so writing 383 makes the table count out of
        // range.
        ByteBuffer.wrap(tooShort).putInt(8, 44 + 20 * u16(woff, 12) - 1);
        assertRejected(tooShort, "woff", "'numTables' is out of range");
    }

    private static void assertRejected(byte[] data, String extension, String reason) {
        InvalidFontException e = assertThrows(InvalidFontException.class, () -> reopen(data, extension));
        // Checks the cause's type and that its message names the damaged field.
        assertTrue(e.getCause() instanceof WoffFormatException, String.valueOf(e.getCause()));
        assertTrue(e.getCause().getMessage().contains(reason), e.getCause().getMessage());
    }

    private static byte[] save(FontSavingFormats format) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new FontFactory().open(FontType.TTF, MONO.toString()).saveToFormat(out, format);
        return out.toByteArray();
    }

    /**
     * The extension string ("woff" or "woff2") selects the decoder for the in-memory bytes.
     */
    static Font reopen(byte[] data, String extension) {
        return new FontFactory().open(new FontDefinition(FontType.TTF, extension, new ByteContentStreamSource(data)));
    }

    /** Same names, glyph count and outlines as DejaVu Sans Mono. */
    private static void assertSameFont(Font font) throws Exception {
        Font ttf = new FontFactory().open(FontType.TTF, MONO.toString());
        assertEquals("DejaVu Sans Mono", font.getFontName());
        assertEquals(u16(table(Files.readAllBytes(MONO), "maxp"), 4), font.getNumGlyphs());
        // Every glyph's outline is compared with the source font opened from its path.
        assertSameOutlines(ttf, font, font.getNumGlyphs());
    }

    /** The sfnt font that woff2sfnt decodes from a WOFF file. */
    private static byte[] woff2sfnt(byte[] woff) throws Exception {
        Path dir = Files.createTempDirectory("woff");
        Files.write(dir.resolve("in.woff"), woff);
        // woff2sfnt writes the decoded font to stdout, so the output is redirected into out.ttf
        // and stderr is kept for the failure message.
        Process p = new ProcessBuilder("woff2sfnt", "in.woff").directory(dir.toFile())
                .redirectOutput(dir.resolve("out.ttf").toFile()).start();
        assertEquals(0, p.waitFor(), new String(p.getErrorStream().readAllBytes()));
        return Files.readAllBytes(dir.resolve("out.ttf"));
    }
}
