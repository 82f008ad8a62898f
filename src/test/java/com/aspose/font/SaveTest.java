/*
 * Round-trips fonts through save and reopens the output. Names, glyph count and metrics are
 * checked against values read straight from the source file's own tables, so the expected values
 * do not depend on the library's parser. The static helpers parse sfnt bytes directly: table walks
 * the table directory, u16 and tag read fields, checksum and assertChecksums check the sum rules,
 * and path with assertSameOutlines turns outlines into text that can be compared. Other test
 * classes call these helpers, so their signatures and output format are shared.
 */
package com.aspose.font;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.StringJoiner;
import org.junit.jupiter.api.Test;

/** Saving a font as an sfnt file. */
class SaveTest {

    @Test
    void savedStreamReopensWithSameNamesGlyphsMetricsAndOutlines() throws Exception {
        // The raw bytes give the expected values: maxp numGlyphs at offset 4, head unitsPerEm at
        // offset 18, and hhea ascender and descender at offsets 4 and 6. The hhea fields are
        // signed, hence the casts to short.
        byte[] source = Files.readAllBytes(TestFonts.DEJAVU_SANS);
        Font font = new FontFactory().open(FontType.TTF, TestFonts.DEJAVU_SANS.toString());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        font.save(out);

        Font saved = new FontFactory().open(FontType.TTF, out.toByteArray());
        assertEquals("DejaVu Sans", saved.getFontName());
        assertEquals("DejaVu Sans", saved.getFontFamily());
        assertEquals(u16(table(source, "maxp"), 4), saved.getNumGlyphs());
        assertEquals(u16(table(source, "head"), 18), saved.getMetrics().getUnitsPerEM());
        assertEquals((short) u16(table(source, "hhea"), 4), saved.getMetrics().getAscender());
        assertEquals((short) u16(table(source, "hhea"), 6), saved.getMetrics().getDescender());
        // Every glyph is compared, using the glyph count of the font opened from disk.
        assertSameOutlines(font, saved, font.getNumGlyphs());
    }

    /** A renamed font saved to a path: every checksum is recomputed, and woff2_compress reads the file. */
    @Test
    void savedPathHasRecomputedChecksumsAndToolsReadIt() throws Exception {
        Font font = new FontFactory().open(FontType.TTF, TestFonts.DEJAVU_SANS_MONO.toString());
        font.setFontName("Saved Mono");
        // A fresh temporary directory keeps the saved file apart from other runs, and its parent
        // is where the external tool runs.
        Path path = Files.createTempDirectory("save").resolve("saved.ttf");
        font.save(path.toString());

        // The file is read back from disk, so the check covers what was actually written.
        assertChecksums(Files.readAllBytes(path));
        assertEquals("Saved Mono", new FontFactory().open(FontType.TTF, path.toString()).getFontName());
        TestFonts.run(path.getParent(), "woff2_compress", path.toString());
    }

    /** CFF outlines keep the 'OTTO' version tag and their glyphs. */
    @Test
    void savedOpenTypeCffKeepsOttoTagAndGlyphs() throws Exception {
        Font font = new FontFactory().open(FontType.TTF, TestFonts.FREE_SANS.toString());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        font.save(out);

        byte[] data = out.toByteArray();
        // The sfnt version tag is the first four bytes of the file.
        assertEquals("OTTO", tag(data, 0));
        Font saved = new FontFactory().open(FontType.TTF, data);
        assertEquals(u16(table(Files.readAllBytes(TestFonts.FREE_SANS), "maxp"), 4), saved.getNumGlyphs());
        // Only the first 300 glyphs are compared, so both fonts must have at least that many.
        assertSameOutlines(font, saved, 300);
    }

    // Helpers shared by WebFontTest and SvgFontTest.

    static String tag(byte[] data, int offset) {
        return new String(data, offset, 4, StandardCharsets.US_ASCII);
    }

    static int u16(byte[] data, int offset) {
        // The mask turns the signed short into 0 to 65535; callers cast back to short for signed
        // fields.
        return ByteBuffer.wrap(data).getShort(offset) & 0xFFFF;
    }

    /** The bytes of a table of an sfnt file, found through its directory. */
    static byte[] table(byte[] sfnt, String tag) {
        ByteBuffer b = ByteBuffer.wrap(sfnt);
        // The directory starts at byte 12 after the header, and numTables is at offset 4. Each
        // record is 16 bytes: tag, checksum, offset, length.
        for (int rec = 12; rec < 12 + 16 * u16(sfnt, 4); rec += 16) {
            if (tag(sfnt, rec).equals(tag)) {
                // The copy is a new array, so callers may change it without touching the file
                // bytes.
                return Arrays.copyOfRange(sfnt, b.getInt(rec + 8), b.getInt(rec + 8) + b.getInt(rec + 12));
            }
        }
        throw new AssertionError("no table " + tag);
    }

    /** Each directory checksum is that of its table (head's with checkSumAdjustment 0); the file's is 0xB1B0AFBA. */
    static void assertChecksums(byte[] sfnt) {
        for (int rec = 12; rec < 12 + 16 * u16(sfnt, 4); rec += 16) {
            byte[] t = table(sfnt, tag(sfnt, rec));
            if (tag(sfnt, rec).equals("head")) {
                // Bytes 8 to 11 of head hold checkSumAdjustment. Zeroing them in the copy matches
                // how that table's directory checksum is defined.
                Arrays.fill(t, 8, 12, (byte) 0);
            }
            assertEquals(ByteBuffer.wrap(sfnt).getInt(rec + 4), checksum(t), tag(sfnt, rec));
        }
        // This holds only when checkSumAdjustment was set from the sum of the whole file.
        assertEquals(0xB1B0AFBA, checksum(sfnt), "whole-file checksum");
    }

    /** Big-endian 32-bit words summed, the data padded with zeros. */
    static int checksum(byte[] data) {
        // Rounding the length up to a multiple of four, for example 13 bytes to 16, lets copyOf
        // supply the zero padding.
        ByteBuffer b = ByteBuffer.wrap(Arrays.copyOf(data, (data.length + 3) & ~3));
        int sum = 0;
        while (b.hasRemaining()) {
            // int addition wraps, which gives the sum modulo 2^32.
            sum += b.getInt();
        }
        return sum;
    }

    /** The outline as text: M, L, C and Z with their points, in font units. */
    static String path(Glyph glyph) {
        StringJoiner s = new StringJoiner(" ");
        for (IPathSegment seg : glyph.getPath().getSegments()) {
            if (seg instanceof MoveTo m) {
                s.add("M" + num(m.getX(), m.getY()));
            } else if (seg instanceof LineTo l) {
                s.add("L" + num(l.getX(), l.getY()));
            } else if (seg instanceof CurveTo c) {
                s.add("C" + num(c.getX1(), c.getY1(), c.getX2(), c.getY2(), c.getX3(), c.getY3()));
            } else {
                // Any segment that is not a move, line or curve is written as Z.
                s.add("Z");
            }
        }
        return s.toString();
    }

    private static String num(double... values) {
        StringJoiner s = new StringJoiner(" ");
        for (double v : values) {
            // Whole values print without a fraction, for example 300.0 as 300. Others are rounded
            // to two places, so 12.3456 gives 12.35.
            s.add(v == Math.rint(v) ? Long.toString((long) v) : Double.toString(Math.round(v * 100) / 100.0));
        }
        return s.toString();
    }

    /** Glyphs 0 to count-1 of both fonts have the same outline and advance. */
    static void assertSameOutlines(Font expected, Font actual, int count) {
        // Glyphs are paired by position in each font's id list. Both lists must be in the same
        // order and hold at least count entries.
        GlyphId[] ids = expected.getAllGlyphIds();
        GlyphId[] actualIds = actual.getAllGlyphIds();
        for (int i = 0; i < count; i++) {
            Glyph e = expected.getGlyphById(ids[i]);
            Glyph a = actual.getGlyphById(actualIds[i]);
            assertEquals(path(e), path(a), "glyph " + i);
            // Advances are compared exactly, with no tolerance.
            assertEquals(e.getWidthVectorX(), a.getWidthVectorX(), "advance of glyph " + i);
        }
    }
}
