/*
 * Checks glyph outline rendering to a caller's painter and text drawing to PNG. The first test
 * collects every point the painter receives and checks that contours close and stay inside the
 * glyph box after the font and placement matrices. The drawing tests decode each PNG, find the box
 * of non-white pixels and compare it with values worked out from glyph boxes and advances. The
 * shaping tests compare shaped text's pixels with those of its joining-form glyphs drawn by id.
 */
package com.aspose.font;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

/**
 * A glyph outline to the caller's painter, and text or glyph ids drawn to a PNG. Glyph
 * ids, boxes and advances are those that ttx and fontTools report for the fonts, and the AFM of the
 * Type 1 font. drawText draws at 300 dpi: 12 pt is 50 px per em, the first baseline is at y 50.
 */
class RenderingTest {
    /**
     * Three Arabic beh letters, used to test joining into initial, medial and final forms.
     */
    private static final String BEH3 = "\u0628\u0628\u0628";

    private static Font dejaVu() {
        return new FontFactory().open(FontType.TTF, TestFonts.DEJAVU_SANS.toString());
    }

    /**
     * Wraps raw numbers as 32-bit glyph ids for the glyph-id overloads of drawText.
     */
    private static GlyphId[] ids(long... values) {
        GlyphId[] result = new GlyphId[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = new GlyphUInt32Id(values[i]);
        }
        return result;
    }

    /**
     * Fails on a null stream, then checks the PNG signature before ImageIO decodes the bytes.
     */
    private static BufferedImage decode(InputStream png) throws Exception {
        assertNotNull(png);
        byte[] data = png.readAllBytes();
        assertEquals("\u0089PNG", new String(data, 0, 4, StandardCharsets.ISO_8859_1));
        return ImageIO.read(new ByteArrayInputStream(data));
    }

    /** The box of the pixels that are not white: {minX, maxX, minY, maxY}. */
    private static int[] ink(BufferedImage image) {
        // Starts with an empty box, so an all-white image returns {MAX_VALUE, -1, MAX_VALUE, -1},
        // which no expected box matches.
        int[] box = {Integer.MAX_VALUE, -1, Integer.MAX_VALUE, -1};
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // The mask drops alpha, so only colour decides what counts as ink, and any
                // antialiased grey counts.
                if ((image.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF) {
                    box[0] = Math.min(box[0], x);
                    box[1] = Math.max(box[1], x);
                    box[2] = Math.min(box[2], y);
                    box[3] = Math.max(box[3], y);
                }
            }
        }
        return box;
    }

    private static int[] pixels(BufferedImage image) {
        // Returns every pixel row by row with a stride of the image width, so two images of one
        // size compare pixel for pixel.
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @Test
    void painterReceivesClosedOutlineOfOTransformedByFontAndPlacementMatrix() {
        List<double[]> contours = new ArrayList<>();
        List<double[]> points = new ArrayList<>();
        // A one-element array so the anonymous painter can increment the count from inside its
        // methods.
        int[] closed = {0};
        IGlyphOutlinePainter painter = new IGlyphOutlinePainter() {
            public void moveTo(MoveTo s) {
                // Records the contour's start. The NaN end slots are filled by the last lineTo or
                // curveTo before closePath.
                contours.add(new double[]{s.getX(), s.getY(), Double.NaN, Double.NaN});
                points.add(new double[]{s.getX(), s.getY()});
            }

            public void lineTo(LineTo s) {
                end(s.getX(), s.getY());
            }

            public void curveTo(CurveTo s) {
                // Control points go into points as well, so the box check below also covers curve
                // handles.
                points.add(new double[]{s.getX1(), s.getY1()});
                points.add(new double[]{s.getX2(), s.getY2()});
                end(s.getX3(), s.getY3());
            }

            // Sets the current contour's end and records the point. A contour with no segment
            // keeps NaN and fails the close check.
            private void end(double x, double y) {
                double[] c = contours.get(contours.size() - 1);
                c[2] = x;
                c[3] = y;
                points.add(new double[]{x, y});
            }

            public void closePath() {
                double[] c = contours.get(contours.size() - 1);
                assertEquals(c[0], c[2], 1e-9, "contour ends where it starts");
                assertEquals(c[1], c[3], 1e-9, "contour ends where it starts");
                closed[0]++;
            }
        };
        // Glyph 50 is "O": 2 contours, box 115..1497 x -29..1520 in 2048 units per em. The
        // placement scales to 1000 per em, flips Y and moves by (100, 200).
        new GlyphOutlineRenderer(painter).renderGlyph(dejaVu(), 50,
                new TransformationMatrix(new double[]{1000, 0, 0, -1000, 100, 200}));
        // Font units to placement units: 1/2048 from the font matrix, times 1000 from the
        // placement.
        double k = 1000.0 / 2048;
        assertEquals(2, contours.size());
        assertEquals(2, closed[0]);
        // x becomes 100 + x * k, so the first contour's start at x 807 lands at about 494.04.
        assertEquals(100 + 807 * k, contours.get(0)[0], 1e-9);
        // The -1000 entry flips y, which becomes 200 - y * k, so the start at y 1356 lands at
        // about -462.11.
        assertEquals(200 - 1356 * k, contours.get(0)[1], 1e-9);
        assertEquals(200 - 1520 * k, contours.get(1)[1], 1e-9);
        for (double[] p : points) {
            assertTrue(p[0] >= 100 + 115 * k - 1e-9 && p[0] <= 100 + 1497 * k + 1e-9, "x " + p[0]);
            // After the flip the glyph's top, 1520, gives the smallest y and its bottom, -29, the
            // largest.
            assertTrue(p[1] >= 200 - 1520 * k - 1e-9 && p[1] <= 200 + 29 * k + 1e-9, "y " + p[1]);
        }
    }

    @Test
    void drawTextGivesPngWithInkWhereTheTextIs() throws Exception {
        BufferedImage image = decode(RenderingUtils.drawText(dejaVu(), "Hello", 12));
        // One line: 960 px wide, baseline 50 plus a line of 1.2 * 50 px.
        assertEquals(960, image.getWidth());
        // 110 is the baseline 50 plus one line of 1.2 * 50 = 60.
        assertEquals(110, image.getHeight());
        // From the left side of "H" (201 units) to the right side of "o" (1540 + 1260 + 569 + 569
        // + 1141 units), and from the top of "l" (1556) to the bottom of "o" (-29); no kerning pairs.
        assertArrayEquals(new int[]{4, 123, 12, 50}, ink(image));
    }

    @Test
    void wrapsAtMaximumWidthIntoMoreLinesAndTallerImage() throws Exception {
        // "Hello" is 127 px, " world" 154 px and " again" 154 px, so each word takes a line of
        // its own within 200 px; lines are 50 + 10 px apart.
        BufferedImage image = decode(RenderingUtils.drawText(dejaVu(), "Hello world again", 12,
                RenderingUtils.LineSpacingType.Pixels, 10, 200));
        // The maximum width sets the image width.
        assertEquals(200, image.getWidth());
        // The third baseline is at 50 + 2 * 60 = 170, the page ends a line below it.
        assertEquals(230, image.getHeight());
        int[] box = ink(image);
        // "world" (138 px) and "again" (139 px) end before x 140; the descender of "g" (-426
        // units) reaches 170 + 10.4.
        assertTrue(box[1] < 140, "no line holds two words: " + box[1]);
        assertEquals(180, box[3]);
    }

    @Test
    void emptyTextDrawsNothing() {
        assertNull(RenderingUtils.drawText(dejaVu(), "", 12));
    }

    @Test
    void drawsGlyphIdsAndTextOfFontsThatAreNotTrueType() throws Exception {
        // The bare CFF of FreeSans: "H" 41, "e" 70, "l" 77, "o" 80 at 1000 units per em. Ink from
        // the left of "H" (80) to the right of "o" (721 + 533 + 214 + 214 + 504), from 729 to -23.
        Font cff = new FontFactory().open(FontType.CFF, TestFonts.bareCff(TestFonts.FREE_SANS));
        // At 1000 units per em one unit is 0.05 px. 80 gives x 4, and 2186 units give 109.3. 50 -
        // 729 * 0.05 = 13.55 and 50 + 23 * 0.05 = 51.15 give rows 13 and 51.
        int[] expected = {4, 109, 13, 51};
        assertArrayEquals(expected, ink(decode(RenderingUtils.drawText(cff, ids(41, 70, 77, 77, 80), 12))));
        // Text on a font that is not TrueType takes the character path, through Unicode; the
        // second word does not fit in 200 px and goes, whole, to a second line 60 px lower.
        BufferedImage text = decode(RenderingUtils.drawText(cff, "Hello Hello", 12,
                RenderingUtils.LineSpacingType.Pixels, 10, 200));
        // Two lines: the second baseline sits at 110, and the page ends 60 px below it, at 170.
        assertEquals(170, text.getHeight());
        // Same left, right and top as the single line; only the bottom moves 60 px down, to 111.
        assertArrayEquals(new int[]{4, 109, 13, 111}, ink(text));

        // The Type 1 PFA of Nimbus Sans, glyphs by name; AFM: H 83..644, advances 722 556 222 222,
        // o ends at 510.
        Font type1 = new FontFactory().open(FontType.Type1, TestFonts.pfa(TestFonts.NIMBUS_SANS_T1).toString());
        GlyphId[] names = {new GlyphStringId("H"), new GlyphStringId("e"), new GlyphStringId("l"),
                new GlyphStringId("l"), new GlyphStringId("o")};
        // 83 * 0.05 gives x 4, and 722 + 556 + 222 + 222 + 510 = 2232 units give 111.6, so x 111.
        // The rows match the CFF case.
        assertArrayEquals(new int[]{4, 111, 13, 51}, ink(decode(RenderingUtils.drawText(type1, names, 12))));
    }

    @Test
    void shapesConnectedScriptIntoJoiningForms() throws Exception {
        // Three behs join as initial, medial and final forms (uniFE91 5259, uniFE92 5260, uniFE90
        // 5258), drawn in logical order.
        Font font = dejaVu();
        BufferedImage shaped = decode(RenderingUtils.drawText(font, BEH3, 12));
        BufferedImage forms = decode(RenderingUtils.drawText(font, ids(5259, 5260, 5258), 12));
        // Equal pixel arrays mean the shaper chose exactly these three forms and placed them as
        // drawing the ids does.
        assertArrayEquals(pixels(forms), pixels(shaped));
    }

    @Test
    void shapesConnectedScriptInCffFontWithoutGpos() throws Exception {
        // FreeSerif has CFF outlines; with its GPOS table renamed it has none. Its beh forms are
        // behinitialarabic 6336, behmedialarabic 6337, behfinalarabic 6335.
        byte[] data = Files.readAllBytes(TestFonts.FREE_SANS.resolveSibling("FreeSerif.otf"));
        // numTables is the big-endian 16-bit value in bytes 4 and 5. Table records start at byte
        // 12, 16 bytes each.
        int numTables = ((data[4] & 0xFF) << 8) | (data[5] & 0xFF);
        for (int i = 0; i < numTables; i++) {
            if (new String(data, 12 + 16 * i, 4, StandardCharsets.US_ASCII).equals("GPOS")) {
                // Replacing the last tag byte leaves no table under the GPOS tag, and no offset or
                // length changes.
                data[12 + 16 * i + 3] = 'Z';
            }
        }
        Font font = new FontFactory().open(FontType.TTF, data);
        BufferedImage shaped = decode(RenderingUtils.drawText(font, BEH3, 12));
        BufferedImage forms = decode(RenderingUtils.drawText(font, ids(6336, 6337, 6335), 12));
        // Matching pixels show the joining forms are chosen with no GPOS table, and the CFF
        // outlines draw them.
        assertArrayEquals(pixels(forms), pixels(shaped));
    }
}
