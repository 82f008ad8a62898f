/*
 * Recomputes OS/2 metrics of a TrueType font when finish is called, using its Unicode cmap
 * subtable, maxp, hmtx, glyph metrics and kern table. finish runs the update only when both a
 * Unicode cmap subtable and an OS/2 table exist. computeOs2Metrics marks the OS/2 table as being
 * built, then sets the character range and average width, and fills in cap height and break
 * character only where they are still zero.
 */
package com.aspose.font;

import java.util.ArrayList;

class Os2MetricsUpdater implements Finishable {
    private com.aspose.font.TtfFont font;

    public Os2MetricsUpdater(com.aspose.font.TtfFont font) {
        this.font = font;
    }

    @Override
    public void finish() {
        com.aspose.font.TtfCMapFormatBaseTable cmap = font.getTtfTables().getCMapTable().findUnicodeTable();
        com.aspose.font.TtfOs2Table os2 = font.getTtfTables().getOs2Table();
        if (cmap != null && os2 != null)
            computeOs2Metrics(os2, cmap, font.getTtfTables().getMaxpTable());
    }

    public void computeOs2Metrics(com.aspose.font.TtfOs2Table os2, com.aspose.font.TtfCMapFormatBaseTable cmap,
                                  com.aspose.font.TtfMaxpTable maxp) {
        os2.setBuilding(true);
        ArrayList<Long> codes = cmap.getAllCodes();
        // Starts from the extremes so that every code narrows them: codes 32, 65 and 0x20AC give
        // first 32 and last 0x20AC. With no codes the range stays 65535 to 0.
        char first = 65535;
        char last = 0;
        for (long code : codes) {
            if (first > code)
                first = com.aspose.font.internal.runtime.CastHelper.toChar(code, 10);
            if (last < code)
                last = com.aspose.font.internal.runtime.CastHelper.toChar(code, 10);
        }
        os2.setUSFirstCharIndex(first);
        os2.setUSLastCharIndex(last);
        averageGlyphWidth(os2, maxp);

        // Cap height is filled in only when unset, taken from the top of the 'H' glyph's bounding
        // box, and only if 'H' maps to a non-empty glyph id.
        if (os2.getSCapHeight() == 0) {
            com.aspose.font.GlyphUInt32Id glH = new com.aspose.font.GlyphUInt32Id(cmap.getGlyphIndex('H'));
            if (!com.aspose.font.BitUtils.isEmpty(glH))
                os2.setSCapHeight2((short) font.getMetrics().getGlyphBBox(glH).getYMax());
        }

        // The break character is set to space only when unset and code point 32 maps to a glyph.
        if (os2.getUSBreakChar() == 0) {
            com.aspose.font.GlyphUInt32Id id = new com.aspose.font.GlyphUInt32Id(cmap.getGlyphIndex(32));
            if (!com.aspose.font.BitUtils.isEmpty(id))
                os2.setUSBreakChar(0x20);
        }
        os2.setUSMaxContext(font.getTtfTables().getKernTable() == null ? 0 : 2);
    }

    /**
     * Mean advance width of the given characters that decode to a non-empty glyph id, truncated to
     * short. The value is left unchanged when none decode or maxp is missing.
     */
    private void averageCharWidth(char[] asciichars, com.aspose.font.TtfOs2Table os2, com.aspose.font.TtfMaxpTable maxp) {
        if (maxp != null) {
            double total = 0;
            int count = 0;
            for (Character c : asciichars) {
                com.aspose.font.GlyphId gid = font.getEncoding().decodeToGid(c);
                if (com.aspose.font.BitUtils.isEmpty(gid)) {
                    continue;
                }
                total += font.getMetrics().getGlyphWidth(gid);
                count++;
            }
            if (count != 0) {
                os2.setXAvgCharWidth((short) (total / count));
            }
        }
    }

    /**
     * Integer mean of the non-zero advance widths over every glyph index: widths 500, 0 and 600
     * give 1100 / 2 = 550. Without maxp or hmtx, or when every width is zero, xAvgCharWidth keeps
     * its value.
     */
    private void averageGlyphWidth(com.aspose.font.TtfOs2Table os2, com.aspose.font.TtfMaxpTable maxp) {
        if (maxp == null) {
            return;
        }
        if (font.getTtfTables().getHmtxTable() == null) {
            return;
        }
        int total = 0;
        int count = 0;
        for (int idx = 0; idx < font.getNumGlyphs(); idx++) {
            int w = com.aspose.font.TtfFontUtils.getGlyphAdvanceWidth(font, idx);
            if (w == 0)
                continue;
            total += w;
            count++;
        }
        if (count != 0) {
            os2.setXAvgCharWidth((short) (total / count));
        }
    }

    /**
     * Glyph 0 is kept as it is. Every other glyph goes into one of two sorted lists, depending on
     * whether fixContourDirection reversed any of its contours, and the table is rewritten only
     * when at least one glyph was reversed.
     */
    private void partitionGlyphs(com.aspose.font.TtfGlyfTable glyfTable) {
        com.aspose.font.internal.collections.SortedList<Integer, com.aspose.font.Glyph> normals = new com.aspose.font.internal.collections.SortedList<Integer, com.aspose.font.Glyph>();
        com.aspose.font.internal.collections.SortedList<Integer, com.aspose.font.Glyph> invertedGlyphs = new com.aspose.font.internal.collections.SortedList<Integer, com.aspose.font.Glyph>();

        com.aspose.font.Glyph g  = glyfTable.getGlyph(0L); /* don't touch .notdef */
        if (g != null) {
            normals.add(0, g);
        }

        for (int gid = 1/* don't touch .notdef */; gid < font.getNumGlyphs(); gid++) {
            g = glyfTable.getGlyph(gid);
            if (g == null) {
                continue;
            }

            boolean inverted = fixContourDirection(g);
            if (!inverted) {
                normals.add(gid, g);
            } else {
                invertedGlyphs.add(gid, g);
            }
        }

        /* re-write glyphs */
        if (invertedGlyphs.size() != 0) {
            glyfTable.mergeGlyphs(normals, invertedGlyphs);
        }
    }

    private boolean fixContourDirection(com.aspose.font.Glyph g) {
        boolean inverted = false;
        com.aspose.font.SimpleGlyph sg = com.aspose.font.internal.runtime.CastHelper.asType(g.getPathSource(), com.aspose.font.SimpleGlyph.class);
        if (sg == null) {
            return inverted;
        }
        if (sg.instructions.length != 0) {
            return inverted;
        }
        for (int ctrIdx = 0; ctrIdx < sg.pointCount; ctrIdx++) {
            ContourIterator iter = new ContourIterator(sg, ctrIdx);
            if (!iter.isCorrectlyOriented()) {
                reversePoints(sg, iter.startPoint + 1, iter.endPoint);
                g.setPathSource(sg);
                inverted = true;
            }
        }
        return inverted;
    }

    /**
     * Reverses points startIdx through endIdx in place by swapping from both ends. Callers pass
     * the contour start plus one, so the start point keeps its place: for start 4 and end 9,
     * points 5 to 9 become 9, 8, 7, 6, 5.
     */
    private void reversePoints(com.aspose.font.SimpleGlyph glyph, int startIdx, int endIdx) {
        int end = endIdx;
        for (int i = startIdx; i < end; i++, end--) {
            double tmpx = glyph.xCoords[i];
            double tmpy = glyph.yCoords[i];

            glyph.xCoords[i] = glyph.xCoords[end];
            glyph.yCoords[i] = glyph.yCoords[end];

            glyph.xCoords[end] = tmpx;
            glyph.yCoords[end] = tmpy;
        }
    }
}
