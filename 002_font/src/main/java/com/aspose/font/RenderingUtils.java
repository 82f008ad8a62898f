/*
 * Renders text or glyph ids of a font to a raster image and returns it as an encoded stream, or
 * null when nothing was drawn. drawText takes a shaping path for a TtfFont that has a cmap plus a
 * glyf or CFF table, when TextAnalyzer does not flag its text as simple. That path builds a
 * GlyphRunList, applies features and places glyphs from their placements, while drawSource walks a
 * GlyphSource of parsed codes, chars or glyph ids using glyph widths and kerning. Both keep a pen
 * at (x, y) on a 300 dpi bitmap of fixed width, break lines at spaces, and grow the bitmap
 * downward by copying it into a taller one. Each glyph outline becomes a path through
 * GlyphOutlineRenderer and PathPainter and is added to the current page's Graphics.
 */
package com.aspose.font;

import java.io.InputStream;
import com.aspose.font.internal.geometry.PathGeometry;
import com.aspose.font.internal.imaging.EncoderOptions;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.specs.Bitmap;
import com.aspose.font.internal.specs.CurrentPoint;
import com.aspose.font.internal.specs.Defaults;
import com.aspose.font.internal.specs.Graphics;
import com.aspose.font.internal.specs.Point;

public class RenderingUtils {
    /**
     * Chooses how lineSpacingValue is read: Pixels adds it to the pixel font size,
     * PercentOfFontHeight adds that percentage of the pixel font size.
     */
    public enum LineSpacingType {
        Pixels,
        PercentOfFontHeight
    }

    private RenderingUtils() {
    }

    /**
     * Uses 20 percent extra line spacing and a page 960 pixels wide.
     */
    public static InputStream drawText(Font font, String text, double fontSize) {
        return drawText(font, text, fontSize, LineSpacingType.PercentOfFontHeight, 20, 960);
    }

    /**
     * A null font returns null at once; otherwise a FontException is thrown first when a bitmap
     * cannot be created.
     */
    public static InputStream drawText(Font font, String text, double fontSize, LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth) {
        if (font == null)
            return null;

        checkBitmapSupport();

        // The casts are only reached after hasTextTables has confirmed a TtfFont.
        if (hasTextTables(font) && !isSimpleText((TtfFont) font, text)) {
            double resolution = 300;
            // Converts points to pixels at 300 dpi: 12 pt gives 12 * 300 / 72 = 50 px. With 20
            // percent spacing lineHeight is 1.2 * 50 = 60, and with 20 pixels it is 70.
            double pixelFontSize = fontSize * (resolution / 72);
            double lineHeight;
            if (lineSpacingType == LineSpacingType.Pixels)
                lineHeight = pixelFontSize + lineSpacingValue;
            else
                lineHeight = (1 + lineSpacingValue / 100.0) * pixelFontSize;

            double x = 0;
            // y is the baseline, so the first line sits one pixel font size below the top.
            double y = pixelFontSize;

            GlyphId spaceGlyphId = font.getEncoding().unicodeToGid(32L);
            GlyphId prevGlyphId = null;
            boolean rendered = false;
            Graphics[] out_graphics = {null,};
            // The first page holds the first line plus one line of spacing, 50 + 60 = 110 px in
            // the example above; nextPage enlarges it as lines are added.
            Bitmap pageForCurrentGlyph = newPage(out_graphics, maxWidth, (int) (pixelFontSize + lineHeight), resolution);
            Graphics graphics = out_graphics[0];
            GlyphRunList glyphRunList;
            TtfFont f = (TtfFont) font;
            String[] script = new String[]{null,};
            byte[] __outflags = new byte[]{0,};
            // analyze returns a script through its result and a flags byte through the one-element
            // array; with no script the runs are built straight from the text and no features are
            // applied.
            script[0] = TextAnalyzer.analyze(f, 1, text, __outflags);
            byte  flags = __outflags[0];
            if (script[0] == null) {
                glyphRunList = new GlyphRunList(text, f);
            } else {
                GlyphRunBuilder.Result buildResult = new GlyphRunBuilder().build(text, f);
                glyphRunList = new GlyphRunList(buildResult, f);
                TtfFont.applyFeatures(f, 1, glyphRunList, script[0], flags);
                // Features are applied a second time, with the other first argument, only for an
                // enabled CFF table, and (as in TtfFont.layoutText) only when a valid GPOS table is
                // there to apply: applyFeatures reads the table without a null test.
                if (f.getTtfTables().getCffTable() != null && f.getTtfTables().getCffTable().isEnabled()
                        && f.getTtfTables().getGposTable() != null && f.getTtfTables().getGposTable().isValid()) {
                    TtfFont.applyFeatures(f, 0, glyphRunList, script[0], flags);
                }
            }
            TextLayout layout = new TextLayout(f);
            layout.setRuns(glyphRunList);

            // Only run lists reported as complex are passed back to the layout through applyRuns.
            if (glyphRunList.isComplex()) {
                layout.applyRuns( glyphRunList);
            }

            for (int i = 0; i < glyphRunList.size(); i++) {
                GlyphRunItem glyphRun = glyphRunList.getRun(i);
                GlyphId glyphId = glyphRun.getGlyphId();

                //missing characters
                if (glyphId == null) {
                    // Setting the previous glyph to null means no kerning is applied across a
                    // missing character.
                    prevGlyphId = glyphId;
                    continue;
                }
                //kerning
                x += kerningAdvance(prevGlyphId, glyphId, font.getGlyphById(glyphId), font, pixelFontSize);

                double[] __advanceX_ref = new double[]{0.0};
                double[] __advanceY_ref = new double[]{0.0};

                // The placement offsets, in font units, are scaled by the pixel size over units
                // per em and added to the pen before the glyph is drawn.
                PlacementMath.computeOffsets( glyphRun.getPlacement().getAdvanceX(),  glyphRun.getPlacement().getAdvanceY(),  font.getMetrics().getUnitsPerEM(), pixelFontSize, __advanceX_ref, __advanceY_ref);
                x += __advanceX_ref[0];
                y += __advanceY_ref[0];
                TransformationMatrix t = createTransform(pixelFontSize, x, y);
                drawGlyphOutline(graphics, font, glyphId, t);
                rendered = true;

                // The placement advance, scaled the same way, moves the pen past the glyph.
                x += PlacementMath.computeAdvance(glyphRun.getPlacement().getAdvance(), font.getMetrics().getUnitsPerEM(), pixelFontSize);

                // In this path lines break only after a space glyph; inside a word the pen is
                // never reset to the left edge.
                if (GlyphId.op_Equality(glyphId, spaceGlyphId))
                {
                    //TODO add support for right-to-left text direction
                    //try spread line justification
                    //check if next run will never fit
                    double runWidth = measureGlyphRun(i, glyphRunList, font, pixelFontSize, spaceGlyphId);
                    // runWidth covers this space and the glyphs up to the next space or the end,
                    // so the test asks whether the next word still fits on this line.
                    if (x + runWidth >= pageForCurrentGlyph.getWidth())
                    {
                        x = 0;
                        y += lineHeight;

                        // graphics must be refreshed from out_graphics because nextPage returns a
                        // new, taller bitmap and later glyphs are drawn into it.
                        pageForCurrentGlyph = nextPage(out_graphics, pageForCurrentGlyph, (int) (y + lineHeight));
                        graphics = out_graphics[0];
                    }
                }
                prevGlyphId = glyphId;
            }
            return encodeResult(pageForCurrentGlyph, rendered);
        }
        else {
            // One-element array used as an out parameter for the parsed codes.
            Long[][] codePoints = {null};

            // Determine whether glyph indexes or unicode wchars have been passed.
            if (LongCodeParser.tryParse(text, codePoints)) {
                // Passed arguments are glyph indexes mixed with tag segments.
                return drawSource(new LongCodeSource(codePoints[0], font), fontSize, lineSpacingType, lineSpacingValue, maxWidth);
            } else {
                // Passed argument is just a text string.
                return drawSource(new CharSource(text, font), fontSize, lineSpacingType, lineSpacingValue, maxWidth);
            }
        }

    }

    public static InputStream drawText(Font font, GlyphId[] glyphIds, double fontSize) {
        return drawText(font, glyphIds, fontSize, LineSpacingType.PercentOfFontHeight, 20, 960);
    }

    /**
     * Draws the given glyph ids as they are, without shaping; null entries are skipped like
     * missing characters.
     */
    public static InputStream drawText(Font font, GlyphId[] glyphIds, double fontSize, LineSpacingType lineSpacingType, int lineSpacingValue, int maxWidth) {
        return drawSource(new GlyphIdSource(font, glyphIds), fontSize, lineSpacingType, lineSpacingValue, maxWidth);
    }

    private static InputStream drawSource(GlyphSource gs, double fontSize, LineSpacingType spacingType, int spacingAmount, int pageWidth) {
        Font font = gs.font();

        double resolution = 300;
        double pixelFontSize = fontSize * (resolution / 72);
        double lineHeight;

        // Line height is the distance between the baselines of consecutive lines.
        if (spacingType == LineSpacingType.Pixels)
            lineHeight = pixelFontSize + spacingAmount;
        else
            lineHeight = (1 + spacingAmount / 100.0) * pixelFontSize;

        double x = 0;
        double y = pixelFontSize;

        // The glyph of U+0020. decodeToGid takes a code of the font's own encoding, which for a
        // CFF font is a string id (SID 32 names "question").
        GlyphId spaceGlyphId = font.getEncoding().unicodeToGid(32L);
        GlyphId prevGlyphId = null;
        boolean rendered = false;

        Graphics[] out_graphics = {null,};
        Bitmap pageForCurrentGlyph = newPage(out_graphics, pageWidth, (int) (pixelFontSize + lineHeight), resolution);

        for (int i = 0; i < gs.count(); i++) {
            GlyphId glyphId = gs.glyphAt(i);

            // Missing character glyph.
            if (glyphId == null) {
                // NOTE We will draw nothing.
                // Alternatively we can draw a rectangle here by default.
                prevGlyphId = glyphId;
                continue;
            }

            Glyph glyph = font.getGlyphById(glyphId);

            // Handle kerning spaces.
            double kern = x + kerningAdvance(prevGlyphId, glyphId, glyph, font, pixelFontSize);
            // Converts the glyph's width to pixels: width 500 with source resolution 1000 at 50 px
            // gives 25 px.
            double advance = glyph.getWidthVectorX() / glyph.getSourceResolution() * pixelFontSize;
            // A glyph that would cross the right edge starts a new line at x = 0 and drops its
            // kerning with the previous glyph. With page width 960, kern 940 and advance 30 make
            // 970, so the glyph wraps.
            if (kern + advance > pageForCurrentGlyph.getWidth()) {
                x = 0;
                y += lineHeight;
                pageForCurrentGlyph = nextPage(out_graphics, pageForCurrentGlyph, (int) (y + lineHeight));
            }
            else
                x = kern;

            if (GlyphId.op_Equality(glyphId, spaceGlyphId))
            {
                //TODO add support for right-to-left text direction
                //try spread line justification
                //check if next run will never fit
                double runWidth = measureSourceRun(i, gs, pixelFontSize, spaceGlyphId);
                // When the next word does not fit after a space, the line breaks and the space
                // itself is not drawn. The continue skips advancing x, so the next word starts at
                // 0.
                if (x + runWidth >= pageForCurrentGlyph.getWidth())
                {
                    x = 0;
                    y += lineHeight;

                    pageForCurrentGlyph = nextPage(out_graphics, pageForCurrentGlyph, (int) (y + lineHeight));
                    prevGlyphId = glyphId;
                    continue;
                }
            }
            // draw the current glyph
            TransformationMatrix t = createTransform(pixelFontSize, x, y);

            // out_graphics[0] is read for each glyph because nextPage replaces it when the page
            // grows.
            drawGlyphOutline(out_graphics[0], font, glyphId, t);
            // At least one glyph has been found.
            rendered = true;

            // Advance horizontal position.
            x += advance;

            prevGlyphId = glyphId;
        }

        return encodeResult(pageForCurrentGlyph, rendered);
    }

    /**
     * Creates and disposes a 1 by 1 bitmap as a probe; any exception from that becomes a
     * FontException.
     */
    private static void checkBitmapSupport() {
        try {
            Bitmap bitmap = new Bitmap(1, 1);
            bitmap.dispose();
        } catch (Exception e) {
            throw new FontException("Not supported on your operating system");
        }
    }

    /**
     * Returns the bitmap and hands back its Graphics through out_graphics[0], with the page
     * already filled with the background.
     */
    private static Bitmap newPage(Graphics[] out_graphics, int width, int height, double resolution) {
        Bitmap page = new Bitmap(width, height);
        page.setResolution((float) resolution, (float) resolution);

        out_graphics[0] = createGraphics(page);
        return page;
    }


    /**
     * The new bitmap keeps the old width and resolution, and the old page is drawn at the origin
     * so earlier lines are kept; callers must take the new Graphics from out_graphics.
     */
    private static Bitmap nextPage(Graphics[] out_graphics, Bitmap previousPage, int newHeight) {
        Bitmap newPage = new Bitmap(previousPage.getWidth(), newHeight);
        newPage.setResolution(previousPage.getResolutionX(), previousPage.getResolutionY());

        out_graphics[0] = createGraphics(newPage);
        out_graphics[0].drawImage(previousPage, new Point(0, 0));
        return newPage;
    }


    /**
     * Every page starts filled with the default background over its full size, with smoothing mode
     * 2 set.
     */
    private static Graphics createGraphics(Bitmap page) {
        Graphics result = Graphics.fromBitmap(page);
        result.fillRectangle(Defaults.getBackground(), 0, 0, page.getWidth(), page.getHeight());
        result.setSmoothing(2);

        return result;
    }


    /**
     * Returns null when no glyph was drawn, for example for empty text or text whose characters
     * all lack glyphs. Otherwise the page is saved with the default encoder options and the stream
     * is rewound so reading starts at the first byte.
     */
    private static InputStream encodeResult(Bitmap page, boolean rendered) {
        if (rendered) {
            ByteStream stream = new ByteStream();
            page.save(stream, EncoderOptions.getDefault());
            stream.seek(0L, 0);
            return stream.toInputStream();
        }
        return null;
    }


    /**
     * The outline is recorded into a PathGeometry through PathPainter, then the whole path is
     * added to the Graphics under the default path key.
     */
    private static void drawGlyphOutline(Graphics g, Font font, GlyphId glyphId, TransformationMatrix t) {
        PathGeometry pathGeom = new PathGeometry();

        PathPainter pathPainter = new PathPainter(pathGeom);
        GlyphOutlineRenderer outliner = new GlyphOutlineRenderer(pathPainter);
        outliner.renderGlyph(font, glyphId, t);

        g.addEntry(Defaults.getPathKey(), pathGeom);
    }

    // Scales glyph units and flips the Y axis so outlines are drawn top-down at (x, y).
    private static TransformationMatrix createTransform(double scale, double x, double y) {
        // A glyph point (gx, gy) maps to (scale * gx + x, y - scale * gy): with scale 50 and pen
        // (100, 50), (0.5, 0.2) lands at (125, 40).
        return new TransformationMatrix(new double[]{scale, 0.0, 0.0, -scale, x, y});
    }

    /**
     * Runs TextAnalyzer only for its flags; values 0 to 3 count as simple and send drawText to
     * drawSource.
     */
    private static boolean isSimpleText(TtfFont font, String text) {
        byte[] flags = new byte[]{0,};
        TextAnalyzer.analyze(font, 1, text, flags);
        return flags[0] == 0 || flags[0] == 1 || flags[0] == 2 || flags[0] == 3;
    }

    private static boolean hasTextTables(Font font) {
        // A CFF or Type1 font has no such tables and takes the per-character path.
        TtfFont ttf = font instanceof TtfFont ? (TtfFont) font : null;
        if (ttf == null)
            return false;

        // Requires a cmap and at least one of the glyf and CFF tables.
        return ttf.getTtfTables().getCMapTable() != null
                && (ttf.getTtfTables().getGlyfTable() != null
                || ttf.getTtfTables().getCffTable() != null);
    }

    /**
     * Lets drawSource and its measuring helpers read codes, chars or glyph ids through one indexed
     * interface.
     */
    interface GlyphSource {
        int count();

        GlyphId glyphAt(int i);

        Font font();
    }

    ;

    static class LongCodeSource implements GlyphSource {
        private Long[] codes;
        private Font font;

        public LongCodeSource(Long[] codes, Font font) {
            this.codes = codes;
            this.font = font;
        }

        @Override
        public int count() {
            return this.codes.length;
        }

        @Override
        public GlyphId glyphAt(int i) {
            // Decodes on every call, so the repeated lookups in measureSourceRun and
            // findNextOccurrenceInSource decode the same code again.
            return this.font.getEncoding().decodeToGid(codes[i]);
        }

        @Override
        public Font font() {
            return this.font;
        }
    }

    static class CharSource implements GlyphSource {
        private char[] chars;
        private Font font;

        public CharSource(String text, Font font) {
            // Each UTF-16 char is looked up on its own, so a surrogate pair gives two lookups
            // rather than one code point.
            this.chars = text.toCharArray();
            this.font = font;
        }

        @Override
        public int count() {
            return this.chars.length;
        }

        @Override
        public GlyphId glyphAt(int i) {
            // The text is Unicode, as measureTextRun reads it; decodeToGid would take each char
            // for a code of the font's encoding, a string id in a CFF font.
            return this.font.getEncoding().unicodeToGid(chars[i]);
        }

        @Override
        public Font font() {
            return this.font;
        }
    }

    static class GlyphIdSource implements GlyphSource {
        private GlyphId[] glyphIds;
        private Font font;

        public GlyphIdSource(Font font, GlyphId[] glyphIds) {
            this.glyphIds = glyphIds;
            this.font = font;
        }

        @Override
        public int count() {
            return this.glyphIds.length;
        }

        @Override
        public GlyphId glyphAt(int i) {
            return this.glyphIds[i];
        }

        @Override
        public Font font() {
            return this.font;
        }
    }


    /**
     * Turns outline commands into PathGeometry segments, tracking the current point because
     * addLine and addCurve take an explicit start point.
     */
    static class PathPainter implements IGlyphOutlinePainter {
        private PathGeometry path;
        private CurrentPoint current = new CurrentPoint();

        public PathPainter(PathGeometry path) {
            this.path = path;
        }

        @Override
        public void moveTo(MoveTo moveTo) {
            // A move starts a new figure without drawing anything.
            this.path.beginFigure();
            current.setX((float) moveTo.getX());
            current.setY((float) moveTo.getY());
        }

        @Override
        public void lineTo(LineTo lineTo) {
            float toX = (float) lineTo.getX();
            float toY = (float) lineTo.getY();
            this.path.addLine(current.getX(), current.getY(), toX, toY);
            current.setX(toX);
            current.setY(toY);
        }

        @Override
        public void curveTo(CurveTo curveTo) {
            float endX = (float) curveTo.getX3();
            float endY = (float) curveTo.getY3();
            // Cubic segment from the current point through two control points to (x3, y3), with
            // all coordinates narrowed to float.
            this.path.addCurve(current.getX(), current.getY(), (float) curveTo.getX1(), (float) curveTo.getY1(), (float) curveTo.getX2(), (float) curveTo.getY2(), endX, endY);
            current.setX(endX);
            current.setY(endY);
        }

        @Override
        public void closePath() {
            // Closing only starts a new figure; no closing segment is added here.
            this.path.beginFigure();
        }
    }

    // Auxiliary measuring methods
    private static double measureGlyphRun(int currentIndex, GlyphRunList glyphRunList, Font font, double pixelFontSize, GlyphId spaceGlyphId) {
        double ret = 0;
        // Sums the pixel widths of the runs from currentIndex up to the next space glyph, plus
        // kerning between neighbours. A run without a glyph adds nothing and breaks the kerning
        // chain.
        int nextOccurenceIndex = findNextOccurrence(currentIndex, glyphRunList, spaceGlyphId);
        GlyphId pGlyphId = null;

        for (int i = currentIndex; i < nextOccurenceIndex; i++) {
            GlyphId gid = glyphRunList.getRun(i).getGlyphId();
            if (gid != null) {
                Glyph glyph = font.getGlyphById(gid);
                ret += (double) glyph.getWidthVectorX() / glyph.getSourceResolution() * pixelFontSize;

                if (pGlyphId != null)
                    ret += (double) font.getMetrics().getKerningValue(pGlyphId, gid) / glyph.getSourceResolution() * pixelFontSize;
            }
            pGlyphId = gid;
        }
        return ret;
    }

    private static double measureTextRun(int currentIndex, String text, Font font, double pixelFontSize, GlyphId spaceGlyphId) {
        double result = 0;
        int nextOccurenceIndex = findNextOccurrenceInText(currentIndex, text, spaceGlyphId, font);
        GlyphId previousGlyph = null;
        for (int i = currentIndex; i < nextOccurenceIndex; i++) {

            GlyphId gid = font.getEncoding().unicodeToGid(text.charAt(i));
            if (gid != null) {
                Glyph glyph = font.getGlyphById(gid);
                result += (double) glyph.getWidthVectorX() / glyph.getSourceResolution() * pixelFontSize;
                result += kerningAdvance(previousGlyph, gid, glyph, font, pixelFontSize);
            }
            previousGlyph = gid;
        }
        return result;
    }

    /**
     * Same sum as measureGlyphRun but over a GlyphSource, with kerning taken from kerningAdvance.
     */
    private static double measureSourceRun(int currentIndex, GlyphSource gs, double pixelFontSize, GlyphId spaceGlyphId) {
        double result = 0;
        int nextOccurenceIndex = findNextOccurrenceInSource(currentIndex, gs, spaceGlyphId);
        GlyphId previousGlyph = null;

        for (int i = currentIndex; i < nextOccurenceIndex; i++) {
            GlyphId gid = gs.glyphAt(i);
            if (gid != null) {
                Glyph glyph = gs.font().getGlyphById(gid);

                result += (double) glyph.getWidthVectorX() / glyph.getSourceResolution() * pixelFontSize;
                result += kerningAdvance(previousGlyph, gid, glyph, gs.font(), pixelFontSize);
            }
            previousGlyph = gid;
        }
        return result;
    }

    /**
     * Kerning in pixels between the previous glyph and this one, scaled by the current glyph's
     * source resolution. It is 0 when there is no previous glyph, as at the start or after a
     * missing character.
     */
    private static double kerningAdvance(GlyphId previousGlyph, GlyphId gid, Glyph glyph, Font font, double pixelFontSize) {
        double k = 0;
        if (previousGlyph != null)
            k += (double) font.getMetrics().getKerningValue(previousGlyph, gid) / glyph.getSourceResolution() * pixelFontSize;
        return k;
    }

    /**
     * Starts at currentIndex + 1 so the space at currentIndex is not found again, and returns the
     * size when no later space exists. For runs A, space, B, C, space and currentIndex 1 it
     * returns 4, so runs 1 to 3 are measured.
     */
    private static int findNextOccurrence(int currentIndex, GlyphRunList glyphRunList, GlyphId searchedGlyphId) {
        for (int i = currentIndex + 1; i < glyphRunList.size(); i++) {
            if (GlyphId.op_Equality(glyphRunList.getRun(i).getGlyphId(), searchedGlyphId))
                return i;
        }
        return glyphRunList.size();
    }

    private static int findNextOccurrenceInText(int currentIndex, String text, GlyphId searchedGlyphId, Font font) {
        for (int i = currentIndex + 1; i < text.length(); i++) {
            GlyphId gid = font.getEncoding().unicodeToGid(text.charAt(i));
            if (gid != null && GlyphId.op_Equality(gid, searchedGlyphId))
                return i;
        }
        return text.length();
    }

    /**
     * Same search over a GlyphSource; null glyph ids never match.
     */
    private static int findNextOccurrenceInSource(int currentIndex, GlyphSource gs, GlyphId searchedGlyphId) {
        for (int i = currentIndex + 1; i < gs.count(); i++) {
            GlyphId gid = gs.glyphAt(i);
            if (gid != null && GlyphId.op_Equality(gid, searchedGlyphId))
                return i;
        }
        return gs.count();
    }
}
