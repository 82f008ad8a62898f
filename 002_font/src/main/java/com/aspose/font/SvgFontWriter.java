/*
 * Writes a TrueType font as an SVG font document through an XmlWriter into an in-memory stream.
 * The constructor writes the document header and leaves svg and defs open. Callers then use
 * writeFontElement, writeFontFace, writeMissingGlyph, writeGlyphs and writeKerning, and getSvg
 * closes the open groups, decodes the stream and caches the text. The glyph and hkern elements are
 * emitted as raw markup with hand-made indentation, so escapeCode and escapeName do the escaping.
 * When the font has a kern table, the glyph writers record glyph names and collect kerning pairs,
 * which writeKerning then emits; writeKerning therefore has to follow writeGlyphs.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.DoubleHelper;
import com.aspose.font.internal.system.IntFormatter;
import com.aspose.font.internal.system.IntFormatter;
import com.aspose.font.internal.system.IntFormatter;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.system.IntFormatter;
import com.aspose.font.internal.datetime.DateTime;
import com.aspose.font.internal.system.IntFormatter;
import com.aspose.font.internal.text.Encoding;
import com.aspose.font.internal.xml.XmlWriter;
import com.aspose.font.internal.xml.XmlWriterSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SvgFontWriter
{
    /**
     * Ordinals set indentation depth: Svg 0, Defs 2, Font 4 and Glyph 6 spaces, with HKern mapped
     * to Glyph's depth.
     */
    enum SvgElement
    {
        Svg,
        Defs,
        Font,
        Glyph,
        HKern;

        public static SvgElement[] getValues()
        {
            // Returns a clone, so callers cannot change the shared values array.
            return (SvgElement[]) values().clone();
        }

        public static SvgElement parse(String value)
        {
            return Enum.valueOf(SvgElement.class, value);
        }
    }

    private TtfFont font;
    private XmlWriter writer;
    private ByteStream output;
    /**
     * One static encoding serves both the writer settings and the final decoding of the byte
     * stream, so the two always agree.
     */
    private static Encoding encoding = Encoding.getDefault();
    public boolean groupsClosed = false;
    public boolean svgOpen;
    public boolean defsOpen;
    public boolean fontOpen;
    private String svgText;
    private String fontId;
    /**
     * Null when the font has no kern table; in that case no glyph names or kerning pairs are
     * collected.
     */
    private KerningTable metrics = null;
    private List<KernPair> kernPairs = new ArrayList<KernPair>();
    /**
     * Maps a glyph index to the escaped character or name that identifies it in hkern attributes.
     */
    private Dictionary<Long, String> glyphNames = new Dictionary<Long, String>();
    /**
     * Set only by writeNamedGlyphs; it switches kerning attributes from u1/u2 to g1/g2.
     */
    private boolean hasGlyphNames;
    public SvgFontWriter(TtfFont font)
    {
        this.font = font;
        initialize();
    }
    private void initialize()
    {
        this.metrics = font.getTtfTables().getKernTable();
        this.svgText = null;
        this.output = new ByteStream();

        XmlWriterSettings settings = new XmlWriterSettings();
        this.configureOutput(settings);

        this.writer = XmlWriter.create(this.output, settings);

        // Opens the svg and defs elements, so every later write lands inside defs.
        this.writeSvgHeader();
    }
    public String getSvg()
    {
        // The first call closes the groups, flushes and disposes the stream; later calls return
        // the cached text without touching the writer.
        if (this.svgText == null)
        {
            if (!this.groupsClosed)
            {
                this.closeGroups();
            }

            try
            {
                this.writer.flush();
                this.output.flush();
                this.svgText = encoding.getString(this.output.toArray());
            }
            finally
            {
                this.output.dispose();
            }
        }
        return this.svgText;
    }

    public Encoding getEncoding()
    {
        return encoding;
    }

    private void writeSvgHeader()
    {
        // The false argument writes the declaration with standalone set to no.
        this.writer.writeStartDocument(false);

        this.writer.writeDocType(
            "svg",
            "-//W3C//DTD SVG 1.1//EN",
            "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd",
            null);

        this.writer.writeStartElementWithNamespace("svg", "http://www.w3.org/2000/svg");
        this.svgOpen = true;
        // Declares the xlink prefix on the svg element.
        this.writer.writeAttributeWithPrefix("xmlns", "xlink", null, "http://www.w3.org/1999/xlink");
        this.writer.writeAttribute("version", "1.1");

        this.writer.writeStartElement("metadata");
        this.writer.writeString(MessageFormatter.format("Created by Sample Glyph Kit at {0}",
            new Object[]{DateTime.now().toString()}));
        this.writer.writeEndElement();

        this.writer.writeStartElement("defs");
        this.defsOpen = true;
        this.groupsClosed = false;
    }

    private void closeGroups()
    {
        // Closes in reverse order of opening, font then defs then svg; raw indentation precedes
        // each end tag because raw glyph markup bypasses the writer's own indenting.
        if (fontOpen)
        {
            writer.writeRaw(indentFor(SvgElement.Font));
            writer.writeEndElement();
        }

        if (defsOpen)
        {
            writer.writeRaw(indentFor(SvgElement.Defs));
            writer.writeEndElement();
        }

        if (svgOpen)
        {
            writer.writeRaw(indentFor(SvgElement.Svg));
            writer.writeEndElement();
        }

        this.groupsClosed = true;
    }

    private void configureOutput(XmlWriterSettings settings)
    {
        settings.setIndent(true);
        settings.setEncoding(encoding);
    }

    public void writeFontElement()
    {
        this.writer.writeStartElement("font");
        this.fontOpen = true;
        this.fontId = TtfFontUtils.getFontFullName(font);
        // Spaces in the full name become underscores, so a full name of "Sans Bold" gives the id
        // "Sans_Bold".
        this.writer.writeAttribute("id", this.fontId.replace(' ', '_'));

        // The average width is truncated toward zero, so 512.7 is written as 512.
        int advance = (int) averageCharWidth(font);

        this.writer.writeAttribute("horiz-adv-x", IntFormatter.format(advance));
    }

    public void writeFontFace()
    {
        this.writer.writeStartElement("font-face");

        String family = TtfFontUtils.getFontFamilyName(this.font);
        if (MessageFormatter.isNullOrEmpty(family))
        {
            // Falls back to the id saved by writeFontElement, so writeFontElement must run first.
            family = this.fontId;
        }

        this.writer.writeAttribute("font-family", family);
        this.writer.writeAttribute("font-weight", TtfFontUtils.getFontWeightName(this.font));
        this.writer.writeAttribute("units-per-em", IntFormatter.format(this.font.getMetrics().getUnitsPerEM()));

        writeFontStyle();

        double descent = 0, ascent = 0;
        double[] ascentOut = {0};
        double[] descentOut = {0};
        TtfFontUtils.getVerticalMetrics(this.font, ascentOut, descentOut);
        ascent = ascentOut[0];
        descent = descentOut[0];
        if (ascent != 0)
        {
            // Ascent and descent are cast to short, dropping any fraction, and zero values are
            // left out.
            this.writer.writeAttribute("ascent", IntFormatter.format((short)ascent));
        }

        if (descent != 0)
        {
            this.writer.writeAttribute("descent", IntFormatter.format((short)descent));
        }

        TtfOs2Table os2 = this.font.getTtfTables().getOs2Table();
        if (os2 != null)
        {
            if (os2.getUSWidthClass() != 0)
            {
                this.writer.writeAttribute("font-stretch", TtfFontUtils.getStretchName(os2.getUSWidthClass()));
            }

            // panose-1 is written only when some byte is nonzero, as space-separated signed
            // decimals such as "2 11 6 4".
            if (hasNonZeroByte(os2.getPanose()))
            {
                this.writer.writeAttribute("panose-1", joinBytes(os2.getPanose()));
            }

            if (os2.getSCapHeight() != 0)
            {
                this.writer.writeAttribute("cap-height", IntFormatter.format(os2.getSCapHeight()));
            }
        }

        int xHeight = 1024;
        if (os2 != null && os2.getSXHeight() != 0)
        {
            // Without an OS/2 value the x-height stays 1024; a stored value is masked to its
            // unsigned 16-bit range.
            xHeight = os2.getSXHeight() & 0xffff;
        }

        this.writer.writeAttribute("x-height", IntFormatter.format(xHeight));
        FontBBox bbox = this.font.getMetrics().getFontBBox();
        if (!BitUtils.isEmpty(bbox))
        {
            this.writer.writeAttribute("bbox", FontErrorHelper.formatBBox(bbox));
        }

        TtfPostTable postTable = this.font.getTtfTables().getPostTable();
        if (postTable != null)
        {
            if (postTable.getUnderlineThickness() != 0)
            {
                this.writer.writeAttribute("underline-thickness", IntFormatter.format(postTable.getUnderlineThickness()));
            }

            if (postTable.getUnderlinePosition() != 0)
            {
                this.writer.writeAttribute("underline-position", IntFormatter.format(postTable.getUnderlinePosition()));
            }
        }

        writeUnicodeRange();
        // Closes only font-face; the font element stays open until closeGroups.
        writer.writeEndElement();
    }

    public void writeMissingGlyph()
    {
        openGlyph(true);
        // The missing-glyph element takes glyph 0's advance width and outline.
        writeGlyphWidth(font.getGlyphById(new GlyphUInt32Id(0)));
        closeElement();
    }

    public void writeGlyphs()
    {
        // A cmap that writes at least one glyph ends the method; otherwise glyphs are written with
        // post names when available, or without names.
        TtfCMapTable cmap = this.font.getTtfTables().getCMapTable();
        if (cmap != null && writeCMapGlyphs(cmap))
        {
            return;
        }
        TtfPostTable post = this.font.getTtfTables().getPostTable();
        if (post != null && !post.hasNoPostScriptNames())
        {
            writeNamedGlyphs(post);
        }
        else
        {
            writeUnnamedGlyphs();
        }
    }
    public void writeKerning()
    {
        // Each pair that the glyph writers collected becomes one hkern element at glyph depth.
        for (KernPair pair : this.kernPairs)
        {
            writeKerningPair(pair);
        }
    }

    private boolean writeCMapGlyphs(TtfCMapTable table)
    {
        boolean written = false;

        int unicodeScore = 1, minorUnicodeScore = 0;
        int bestPlatform = 0;
        boolean symbolic = true;
        {
            boolean[] symbolicOut = {symbolic};
            int[] minorUnicodeScoreOut = {minorUnicodeScore};
            int[] bestPlatformOut = {bestPlatform};
            // The selector returns its extra results through single-element arrays, which are
            // unpacked just below.
            TtfCMapFormatBaseTable cmapFormat = TtfFontUtils.selectCMapTable(table, symbolicOut, minorUnicodeScoreOut, bestPlatformOut);
            symbolic = symbolicOut[0];
            minorUnicodeScore = minorUnicodeScoreOut[0];
            bestPlatform = bestPlatformOut[0];

            if (cmapFormat == null)
            {
                return false;
            }

            Iterator iterator = cmapFormat.getAllCodes().iterator();
            while (iterator.hasNext())
            {
                long code = (Long) iterator.next();
                long index = cmapFormat.getGlyphIndex(code);
                // Codes that map to the notdef glyph produce no element.
                if (index == GlyphUInt32Id.getNotDefId().getValue())
                {
                    continue;
                }

                Glyph glyph = this.font.getGlyphById(new GlyphUInt32Id(index));


                if (glyph == null)
                {
                    continue;
                }

                {
                    // Once any glyph is written, written stays true for the rest of the loop.
                    boolean glyphWritten = writeCodedGlyph(glyph, code, index);
                    if (!written)
                    {
                        written = glyphWritten;
                    }
                }

                if (this.metrics != null)
                {
                    // The name is recorded even when writeCodedGlyph wrote nothing for this code.
                    this.glyphNames.addEntry(index, escapeCode(code));
                }
            }

            if (this.metrics != null)
            {
                // Pairs are collected once, after every name is known, so both sides of a pair can
                // be resolved.
                collectKerningPairs();
            }
            return written;
        }
    }

    private void writeNamedGlyphs(TtfPostTable table)
    {
        boolean written = false;
        // Starts at 1, so glyph 0 never gets a named element.
        for (long i = 1; i < this.font.getNumGlyphs(); i++)
        {
            String name = table.getGlyphName(i);

            if (name == GlyphStringId.getNotDefId().getValue())
            {
                continue;
            }

            Glyph glyph = this.font.getGlyphById(new GlyphUInt32Id(i));
            if (glyph == null)
            {
                continue;
            }

            openGlyph(false);
            writeGlyphAttributes(glyph, name, false);
            closeElement();

            if (!written)
            {
                written = true;
            }

            if (metrics != null)
            {
                glyphNames.addEntry(i, escapeName(name));
            }
        }

        if (metrics != null)
        {
            collectKerningPairs();
            // From here on, kerning attributes use g1/g2 because the names come from the post
            // table.
            this.hasGlyphNames = true;
        }
    }

    private void writeUnnamedGlyphs()
    {
        // These glyph elements carry only width and path, with no name or unicode attribute.
        for (long i = 1; i < this.font.getNumGlyphs(); i++)
        {
            Glyph glyph = this.font.getGlyphById(new GlyphUInt32Id(i));
            if (glyph == null)
            {
                continue;
            }

            this.openGlyph(false);
            this.writeGlyphWidth(glyph);
            closeElement();
        }
    }

    private void openGlyph(boolean missing)
    {
        String indent = this.indentFor(SvgElement.Glyph);
        if (!missing)
        {
            // The start tag is left open so attributes can follow; closeElement ends it with "
            // />".
            this.writer.writeRaw(indent + "<" + "glyph");
        }
        else
        {
            this.writer.writeRaw(indent + "<" + "missing-glyph");
        }
    }

    private void closeElement()
    {
        this.writer.writeRaw(" />");
    }

    // Line break and indentation are written by hand before raw element markup.
    private String indentFor(SvgElement element)
    {
        // Gives a line break plus two spaces per depth level; Glyph yields six spaces.
        return "\r\n" + MessageFormatter.repeat(' ', indentWidth(element));
    }

    private int indentWidth(SvgElement element)
    {
        // kerning entries sit at the same depth as glyphs
        if (element == SvgElement.HKern)
        {
            element = SvgElement.Glyph;
        }
        return element.ordinal() * 2;
    }

    private void writeGlyphWidth(Glyph glyph)
    {
        this.writer.writeRaw(MessageFormatter.format(" {0}=\"{1}\"",
            new Object[]{"horiz-adv-x",
            DoubleHelper.format(glyph.getWidthVectorX())}));
        writePathAttribute(glyph);
    }

    private boolean writeCodedGlyph(Glyph glyph, long code, long index)
    {
        // Code 0 has no character to write, so the post table name is used, and nothing is written
        // if that name is the notdef name.
        if (code == 0)
        {
            TtfPostTable post = this.font.getTtfTables().getPostTable();
            if (post != null)
            {
                String name = post.getGlyphName(index);
                if (!name.equals(GlyphStringId.getNotDefId().getValue()))
                {
                    this.openGlyph(false);
                    this.writeGlyphAttributes(glyph, name, false);
                    this.closeElement();
                    return true;
                }
            }
            return false;
        }
        else
        {
            this.openGlyph(false);
            this.writeGlyphAttributes(glyph, escapeCode(code), true);
            this.closeElement();
            return true;
        }
    }

    private void writeGlyphAttributes(Glyph glyph, String code, boolean unicode)
    {
        String nameAttr = unicode ? "unicode" : "glyph-name";
        // Unicode values arrive already escaped by escapeCode; only glyph names are escaped here.
        String value = unicode ? code : escapeName(code);
        this.writer.writeRaw(MessageFormatter.format(" {0}=\"{1}\"", new Object[]{nameAttr, value}));
        this.writer.writeRaw(MessageFormatter.format(
            " {0}=\"{1}\"",
            new Object[]{"horiz-adv-x",
            DoubleHelper.format(glyph.getWidthVectorX())}));
        writePathAttribute(glyph);
    }

    private void writePathAttribute(Glyph glyph)
    {
        String path = buildPathData(glyph);
        if (!MessageFormatter.isNullOrEmpty(path))
        {
            this.writer.writeRaw(MessageFormatter.format(" {0}=\"{1}\"", new Object[]{"d", path}));
        }
    }

    private class KernPair
    {
        public String from;
        public String to;
        public short kerning;

        public KernPair(String from, String to, short kerning)
        {
            this.from = from;
            this.to = to;
            this.kerning = kerning;
        }
    }

    private void writeFontStyle()
    {
        String key = "font-style";
        TtfOs2Table os2 = this.font.getTtfTables().getOs2Table();
        if (os2 != null && os2.getFSSelection() != 0)
        {
            // Checks OS/2 selection bits in order 0, 6 and 9 and writes italic, normal or oblique
            // for the first one set; no fallback applies when fsSelection is nonzero.
            if (BitUtils.isBitSet(os2.getFSSelection(), 0))
                this.writer.writeAttribute(key, "italic");
            else if (BitUtils.isBitSet(os2.getFSSelection(), 6))
                this.writer.writeAttribute(key, "normal");
            else if (BitUtils.isBitSet(os2.getFSSelection(), 9))
                this.writer.writeAttribute(key, "oblique");
        }
        else if (((this.font.getFontStyle()) & 4) != 0)
        {
            writer.writeAttribute(key, "Italic".toLowerCase());
            return;
        }
        else if (!MessageFormatter.isNullOrEmpty(this.font.getStyle()))
        {
            // The style string is searched from index 1 onward, case-sensitively.
            if (this.font.getStyle().indexOf("Italic", 1) != -1)
            {
                writer.writeAttribute(key, "Italic".toLowerCase());
                return;
            }
            else if (this.font.getStyle().indexOf("oblique", 1) != -1)
            {
                writer.writeAttribute(key, "oblique");
                return;
            }

        }
    }

    private void writeUnicodeRange()
    {
        UnicodeRange[] ranges = TtfFontUtils.getUnicodeRanges(this.font);
        if (ranges.length == 0)
        {
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ranges.length; i++)
        {
            builder.append("U+");
            // Each range becomes four-digit uppercase hex, so 32 to 126 gives "U+0020-007E", and
            // ranges are joined by commas.
            builder.append(MessageFormatter.format(
                "{0}-{1}",
                new Object[]{IntFormatter.format(ranges[i].rangeStart, "X4"),
                IntFormatter.format(ranges[i].rangeEnd, "X4")}));
            if (i != ranges.length - 1)
            {
                builder.append(',');
            }
        }
        this.writer.writeAttribute("unicode-range", builder.toString());
    }

    private static boolean hasNonZeroByte(byte[] value)
    {
        for (byte b : value)
        {
            if (b != 0)
                return true;
        }
        return false;
    }
    private static String joinBytes(byte[] value)
    {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < value.length; i++)
        {
            builder.append(value[i]);
            if (i != value.length - 1)
                builder.append(' ');
        }
        return builder.toString();
    }

    private static double averageCharWidth(TtfFont font)
    {
        TtfOs2Table os2 = font.getTtfTables().getOs2Table();
        if (os2 != null && os2.getXAvgCharWidth() != 0)
            return os2.getXAvgCharWidth();

        TtfHmtxTable hmtx = font.getTtfTables().getHmtxTable();
        // Without a maxp or hmtx table, the width defaults to 0x3E8, which is 1000.
        if (font.getTtfTables().getMaxpTable() == null || hmtx == null)
            return 0x3E8;

        int totalWidth = 0, glyphs = 0;
        for (int i = 0; i < font.getNumGlyphs(); i++)
        {
            int width = TtfFontUtils.getGlyphAdvanceWidth(font, i);
            // Zero-width glyphs are left out of the average, so widths 500, 0 and 700 average to
            // 600.
            if (width != 0)
            {
                totalWidth += width;
                glyphs++;
            }
        }
        if (glyphs == 0)
        {
            return 0x3E8;
        }
        return (double)totalWidth / (double)glyphs;
    }

    private void collectKerningPairs()
    {
        TtfFontMetrics kerningMetrics = this.metrics.getKerningMetrics();
        Iterator<Long> iterator = this.glyphNames.getKeys().getIterator();
        while (iterator.hasNext())
        {
            Long code = iterator.next();
            // Recorded glyph indices are mapped through the kerning metrics before the kerning
            // table is looked up.
            int glyphIndex = kerningMetrics.getGlyphIndex(new GlyphUInt32Id(code));
            if (kerningMetrics.kerningTable.containsKey(glyphIndex))
            {
                Dictionary column = kerningMetrics.kerningTable.getValue(glyphIndex);
                Iterator<Integer> iterator1 = column.getKeys().getIterator();
                while (iterator1.hasNext())
                {
                    int next = iterator1.next();
                    // Right-hand keys are masked to 16 bits, and a pair is kept only when both
                    // sides have a recorded name.
                    if (this.glyphNames.containsKey((long)next & 0xFFFF))
                    {
                        this.kernPairs.add(new KernPair(
                            this.glyphNames.getValue(code),
                            this.glyphNames.getValue((long)next & 0xFFFF),
                            (short)((com.aspose.font.KernPair)column.getValue(next)).value));
                    }
                }
            }
        }
    }

    private void writeKerningPair(KernPair pair)
    {
        // hkern elements share the glyph depth through indentWidth.
        String indent = indentFor(SvgElement.HKern);
        this.writer.writeRaw(indent + "<" + "hkern");
        writeKerningAttributes(pair);
        this.closeElement();
    }

    private void writeKerningAttributes(KernPair pair)
    {
        // glyph names were collected from the post table, otherwise unicode characters
        String firstCode = "u1";
        String secondCode = "u2";
        if (this.hasGlyphNames)
        {
            firstCode = "g1";
            secondCode = "g2";
        }

        this.writer.writeRaw(MessageFormatter.format(" {0}=\"{1}\"", new Object[]{firstCode, pair.from}));
        this.writer.writeRaw(MessageFormatter.format(" {0}=\"{1}\"", new Object[]{secondCode, pair.to}));
        // The k value is unscaled; SVG's k is the amount the spacing is decreased by, so the
        // kerning table's value is negated.
        this.writer.writeRaw(MessageFormatter.format(" k=\"{0}\"", new Object[]{-pair.kerning}));
    }

    private String buildPathData(Glyph glyph)
    {
        StringBuilder path = new StringBuilder();
        for (IPathSegment segment : glyph.getPath().getSegments())
        {

            if (segment instanceof MoveTo)
            {


                MoveTo move = CastHelper.castTo(segment, MoveTo.class);
                // Move and line coordinates are formatted as they are, while curve coordinates are
                // cast to short, dropping fractions.
                path.append(MessageFormatter.format("M{0} {1}", new Object[]{move.getX(), move.getY()}));


            }
            else if (segment instanceof LineTo)
            {
                LineTo line = CastHelper.castTo(segment, LineTo.class);
                path.append(MessageFormatter.format("L{0} {1}", new Object[]{line.getX(), line.getY()}));


            }
            else if (segment instanceof CurveTo)
            {
                CurveTo curve = CastHelper.castTo(segment, CurveTo.class);
                // SVG takes the first control point, the second, then the end point.
                path.append(MessageFormatter.format("C{0} {1} {2} {3} {4} {5}",
                    new Object[]{(short)curve.getX1(),
                    (short)curve.getY1(),
                    (short)curve.getX2(),
                    (short)curve.getY2(),
                    (short)curve.getX3(),
                    (short)curve.getY3()}));
            }
            else if (segment instanceof ClosePath)
            {
                // Ends the current subpath; segment types not matched above add nothing.
                path.append('z');
            }
        }

        return path.toString();
    }

    /**
     * Markup goes out raw, so escaping happens here. Codes below 127 are written as the character
     * itself, except the five markup characters, which become decimal references: 38 becomes
     * "&#38;". Every other code becomes a hex reference, such as "&#x20AC;".
     */
    private String escapeCode(long code)
    {
        if (isAsciiCode(code))
        {
            // characters that must not appear literally in an XML attribute
            if (code == 34 || code == 38 || code == 39 || code == 60 || code == 62)
            {
                return MessageFormatter.format("&#{0};", new Object[]{code});
            }
            return MessageFormatter.repeat((char)code, 1);
        }
        // X2 pads to at least two hex digits, so 200 becomes "&#xC8;" and 127 becomes "&#x7F;".
        return ("&#x" + IntFormatter.format(code, "X2") + ";");
    }

    private static String escapeName(String name)
    {
        // The ampersand is replaced first so that the references added for the other characters
        // are not escaped a second time.
        return name.replace("&", "&#38;").replace("<", "&#60;").replace(">", "&#62;")
            .replace("\"", "&#34;").replace("'", "&#39;");
    }

    private boolean isAsciiCode(long code)
    {
        // 127 itself fails this test and is therefore written as a hex reference.
        return code < 127;
    }
}
