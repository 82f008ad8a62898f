/*
 * Checks how glyphs are listed and turned into paths. Simple contours become MoveTo, LineTo,
 * CurveTo and ClosePath segments, quadratic off-curve points are raised to cubic curves, and
 * composites expose their components with offsets. Each test opens a fresh TtfFont. kinds reduces
 * a path to a string of letters, so the segment order can be matched with regular expressions.
 * Curve controls are computed in the test by the two-thirds rule, so the conversion arithmetic is
 * checked rather than copied.
 */
package com.aspose.font;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Glyph lists and outlines of DejaVu Sans. Expected points, boxes, advances and components are
 * read from its 'glyf', 'hmtx', 'maxp' and 'post' tables.
 */
class GlyphOutlineTest {
    private static TtfFont open() {
        return (TtfFont) new FontFactory().open(FontType.TTF, TestFonts.DEJAVU_SANS.toString());
    }

    /** The segment kinds of a path, one letter each: M, L, C, Z. */
    private static String kinds(Glyph glyph) {
        StringBuilder sb = new StringBuilder();
        for (IPathSegment s : glyph.getPath().getSegments()) {
            // An unknown segment type shows as '?', so it fails every pattern rather than being
            // skipped.
            sb.append(s instanceof MoveTo ? 'M' : s instanceof LineTo ? 'L' : s instanceof CurveTo ? 'C'
                    : s instanceof ClosePath ? 'Z' : '?');
        }
        return sb.toString();
    }

    private static void assertBox(FontBBox box, double xMin, double yMin, double xMax, double yMax) {
        assertEquals(xMin, box.getXMin());
        assertEquals(yMin, box.getYMin());
        assertEquals(xMax, box.getXMax());
        assertEquals(yMax, box.getYMax());
    }

    @Test
    void listsEveryGlyphId() {
        GlyphId[] ids = open().getAllGlyphIds();
        // maxp numGlyphs
        assertEquals(6253, ids.length);
        assertEquals(0, ((GlyphUInt32Id) ids[0]).getValue());
        assertEquals(6252, ((GlyphUInt32Id) ids[6252]).getValue());
    }

    @Test
    void readsLineOutlineWithMetrics() {
        // 'A' (36): two contours of 3 and 8 on-curve points, starting at (700,1294) and (586,1493).
        Glyph a = open().getGlyphById(new GlyphUInt32Id(36));
        String kinds = kinds(a);
        // Closing a contour may draw its last edge, so a contour of n points can yield n - 1 or n
        // lines; for the 3-point contour that is 2 or 3, and the pattern accepts both.
        assertTrue(kinds.matches("ML{2,3}ZML{7,8}Z"), kinds);
        MoveTo first = (MoveTo) a.getPath().getSegments().get(0);
        assertEquals(700, first.getX());
        assertEquals(1294, first.getY());
        assertBox(a.getGlyphBBox(), 16, 0, 1384, 1493);
        assertEquals(1401, a.getWidthVectorX());
        // The hmtx side bearing and the glyf xMin are both 16 for this glyph.
        assertEquals(16, a.getLeftSidebearingX());
    }

    private static void assertCurve(IPathSegment s, double x1, double y1, double x2, double y2, double x3, double y3) {
        CurveTo c = assertInstanceOf(CurveTo.class, s);
        // The 1e-9 tolerance absorbs floating rounding from the two-thirds fractions.
        assertArrayEquals(new double[] {x1, y1, x2, y2, x3, y3},
                new double[] {c.getX1(), c.getY1(), c.getX2(), c.getY2(), c.getX3(), c.getY3()}, 1e-9);
    }

    @Test
    void turnsQuadraticPointsIntoCubicCurves() {
        TtfFont font = open();
        // 'O' (50): two contours of on, off, off, on ... points; every on-curve point is reached.
        Glyph o = font.getGlyphById(50);
        assertTrue(kinds(o).matches("MC+ZMC+Z"), kinds(o));
        List<String> ends = new ArrayList<>();
        for (IPathSegment s : o.getPath().getSegments()) {
            // Other segments add an empty string, so only curve endpoints can match below.
            ends.add(s instanceof CurveTo ? ((CurveTo) s).getX3() + "," + ((CurveTo) s).getY3() : "");
        }
        // Endpoints are formatted from doubles, hence the ".0"; the list holds every on-curve
        // point of both contours.
        for (String on : new String[] {"328.0,745.0", "807.0,135.0", "1284.0,745.0", "807.0,1356.0",
                "1497.0,745.0", "807.0,-29.0", "115.0,745.0", "807.0,1520.0"}) {
            assertTrue(ends.contains(on), on);
        }
        // U+2023 (2822): on (307,385), off (307,385), on (307,1137): the cubic controls lie two
        // thirds of the way from each end to the quadratic control.
        Glyph bullet = font.getGlyphById(2822);
        assertEquals("MCCCZ", kinds(bullet));
        // The first control is 385 + 2/3 × (385 - 385) = 385, the start itself, because the off
        // point sits on it. The second is 1137 + 2/3 × (385 - 1137) ≈ 635.67.
        assertCurve(bullet.getPath().getSegments().get(1), 307, 385, 307, 1137 + 2.0 / 3 * (385 - 1137), 307, 1137);
        // U+07CB (1527): two contours of 8 off-curve points only. A contour starts on the implied
        // point midway between its last (454,759) and first (269,574) points, and each off-curve
        // point gives one piece, ending midway to the next one.
        Glyph ring = font.getGlyphById(1527);
        assertEquals("MCCCCCCCCZMCCCCCCCCZ", kinds(ring));
        MoveTo start = (MoveTo) ring.getPath().getSegments().get(0);
        // (454 + 269) / 2 = 361.5 and (759 + 574) / 2 = 666.5.
        assertEquals(361.5, start.getX());
        assertEquals(666.5, start.getY());
        // The first piece uses the off point (269,574) and ends at (269,443); each control is one
        // end moved two thirds of the way toward (269,574).
        assertCurve(ring.getPath().getSegments().get(1), 361.5 + 2.0 / 3 * (269 - 361.5),
                666.5 + 2.0 / 3 * (574 - 666.5), 269, 443 + 2.0 / 3 * (574 - 443), 269, 443);
        // The last piece runs from (585,759), midway between (716,759) and (454,759), back to the start.
        assertCurve(ring.getPath().getSegments().get(8), 585 + 2.0 / 3 * (454 - 585), 759,
                361.5 + 2.0 / 3 * (454 - 361.5), 666.5 + 2.0 / 3 * (759 - 666.5), 361.5, 666.5);
    }

    @Test
    void readsCompositeGlyphComponents() {
        // 'Aacute' (131) = 'A' (36) at (0,0) + 'Acute' (5923) moved by (1212,373).
        TtfFont font = open();
        // Looks the glyph up by its post name; assertInstanceOf checks the type and returns the
        // cast value in one step.
        CompositeGlyph g = assertInstanceOf(CompositeGlyph.class, font.getGlyphById("Aacute"));
        assertEquals(2, g.getComponents().size());
        CompositeGlyphComponent base = g.getComponents().get(0);
        CompositeGlyphComponent accent = g.getComponents().get(1);
        assertBox(base.getGlyph().getGlyphBBox(), 16, 0, 1384, 1493);
        // The accent's own box lies left of the origin; only the component matrix moves it over
        // the base.
        assertBox(accent.getGlyph().getGlyphBBox(), -653, 1262, -272, 1526);
        assertEquals(0, base.getMatrix().getTX());
        assertEquals(1212, accent.getMatrix().getTX());
        assertEquals(373, accent.getMatrix().getTY());
        // yMax is 1526 + 373 = 1899 from the moved accent. The x range stays the base's 16..1384,
        // because the accent spans -653 + 1212 = 559 to -272 + 1212 = 940.
        assertBox(g.getGlyphBBox(), 16, 0, 1384, 1899);
        assertEquals(1401, g.getWidthVectorX());

        List<Long> ids = new ArrayList<>();
        GlyphIdList list = new GlyphIdList();
        // Fills the given list with the component glyph ids, in record order.
        font.getGlyphComponentsById(131, list);
        for (GlyphId id : list) {
            ids.add(((GlyphUInt32Id) id).getValue());
        }
        assertEquals(List.of(36L, 5923L), ids);
        // A custom 'post' name reaches the same accent glyph.
        assertBox(font.getGlyphById("Acute").getGlyphBBox(), -653, 1262, -272, 1526);
    }

    @Test
    void emptyGlyphHasNoSegmentsButItsAdvance() {
        // 'space' (3): no 'glyf' data, advance 651.
        Glyph space = open().getGlyphById(3);
        // An empty glyph gives an empty path rather than null, while its advance still comes from
        // hmtx.
        assertEquals(0, space.getPath().getSegments().size());
        assertEquals(651, space.getWidthVectorX());
    }
}
