/*
 * Builds a TtfFont from an SVG font document. The constructor opens and parses the stream, clears
 * the font's glyph tables, initializes its cmap and binds the svgns prefix to the SVG namespace.
 * complete() must then be called: it walks the defs, font and font-face elements, then the
 * missing-glyph and glyph children. Metrics go into the head, hhea, OS/2 and post tables and code
 * points into the cmap, while glyph names collect in glyphIndexByName before being given to the
 * post table. Attribute helpers return values through one-element arrays, which keep the caller's
 * default when a value is absent or does not parse.
 */
package com.aspose.font;

import com.aspose.font.internal.xml.XmlFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SvgFontConverter implements FontLoadResult {
    private com.aspose.font.internal.xml.XmlDocument document;
    /**
     * The defs element, set by complete() and searched there for the font element.
     */
    private com.aspose.font.internal.xml.XmlNode defs;
    /**
     * Resolves the svgns prefix used by every XPath lookup; it is built in the constructor, so
     * lookups work only after construction.
     */
    private com.aspose.font.internal.xml.XmlNamespaceManager namespaces;
    private static final String svgNamespace = "svgns";
    private static XmlFactory defaultFactory = null;

    private TtfFont font;
    /**
     * Length of the opened stream, returned by getLength.
     */
    private long fileSize;
    /**
     * Warning sink taken from the metrics provider while the stream is opened; getDefs reports a
     * bad DOCTYPE through it.
     */
    private ErrorReporter logger;
    /**
     * Maps a glyph name to its glyph index; the first index seen for a name is kept, and
     * readMissingGlyph adds the notdef entry in both of its branches.
     */
    private com.aspose.font.internal.collections.Dictionary<String, Long> glyphIndexByName = new com.aspose.font.internal.collections.Dictionary<String, Long>();
    private boolean initialized = false;

    /**
     * Matches the first run of digits and whitespace, which readPanose then splits into values.
     */
    private static final String numberRegex = "[\\d\\s]+";
    /**
     * Group 2 holds the start code point and group 4 the end after a hyphen; both allow leading
     * zeros and '?' wildcards. For example, 'U+0041-005A' yields '0041' and '005A'.
     */
    private static final String unicodeRangeRegex = "([\\s]*[uU]\\+([0]*[0-9aAbBcCdDeEfF\\?]{1,6})([\\s]*[-][\\s]*([0]*[0-9aAbBcCdDeEfF\\?]{1,6}))*)";

    /**
     * Returned by parseUnicodeRanges when its input is empty or no range is matched.
     */
    private static UnicodeRange fullUnicodeRange = new UnicodeRange(0, 0x10ffff);
    /**
     * The positions 0, 1 and 2 in these tables are the switch labels used by readFontWeight and
     * applyFontStyle.
     */
    private static final com.aspose.font.internal.runtime.StringSwitchMap fontWeightKeywords = new com.aspose.font.internal.runtime.StringSwitchMap("all", "normal", "bold");
    private static final com.aspose.font.internal.runtime.StringSwitchMap fontStyleKeywords = new com.aspose.font.internal.runtime.StringSwitchMap("normal", "italic", "oblique");

    /**
     * An XmlException or RuntimeException from opening, parsing or table setup is passed to
     * FontErrorHelper.throwWithCause with SVG_LOAD_ERROR.
     */
    public SvgFontConverter(StreamSource streamSource, TtfFont font)
    {
        Object dummy = null;

        try
        {
            setDocument(parseDocument(openStream(streamSource)), font);
        }
        catch(com.aspose.font.internal.xml.XmlException ex)
        {
            FontErrorHelper.throwWithCause(SvgFontConstants.SVG_LOAD_ERROR, ex);
        }
        catch(RuntimeException ex)
        {
            FontErrorHelper.throwWithCause(SvgFontConstants.SVG_LOAD_ERROR, ex);
        }
    }

    private com.aspose.font.internal.xml.XmlDocument loadDocument(com.aspose.font.internal.io.ByteSink stream)
    {
        com.aspose.font.internal.xml.XmlDocument document = new com.aspose.font.internal.xml.XmlDocument();
        document.load(stream);
        return document;
    }

    /**
     * DTD processing is left allowed so that getDefs can inspect the DOCTYPE, and the reader is
     * given no resolver.
     */
    private com.aspose.font.internal.xml.XmlDocument parseDocument(com.aspose.font.internal.io.ByteSink stream)
    {
        com.aspose.font.internal.xml.XmlDocument document = new com.aspose.font.internal.xml.XmlDocument();
        com.aspose.font.internal.xml.XmlReaderSettings parser = new com.aspose.font.internal.xml.XmlReaderSettings();
        parser.setProhibitDtd(false);
        parser.setXmlResolver((com.aspose.font.internal.xml.XmlResolver)null);

        document.load(com.aspose.font.internal.xml.XmlReader.create(stream, parser));
        return document;
    }

    /**
     * A null source or a zero-length stream is rejected first. The logger and fileSize are
     * captured here because getDefs and getLength read them later.
     */
    private com.aspose.font.internal.io.ByteSink openStream(StreamSource streamSource)
    {
        if (streamSource == null)
        {
            FontErrorHelper.throwException(SvgFontConstants.NULL_STREAM_ERROR);
        }

        com.aspose.font.internal.io.ByteSink stream = streamSource.openStream();
        if (stream == null || stream.getLength() == 0L)
        {
            FontErrorHelper.throwException(SvgFontConstants.EMPTY_STREAM_ERROR);
        }

        logger = FontServices.getInstance().getMetricsProvider().getLogger();
        fileSize = stream.getLength();

        return stream;
    }

    /**
     * The document is stored before the font tables are reset, and the namespace manager is built
     * last from the document's name table.
     */
    private void setDocument(com.aspose.font.internal.xml.XmlDocument document, TtfFont font)
    {
        this.document = document;
        initFont(font);
        initNamespaces();
    }

    /**
     * The glyph tables are cleared so that the SVG glyphs are added from scratch, and the cmap is
     * initialized before readGlyph maps any character.
     */
    private void initFont(TtfFont font)
    {
        this.font = font;

        font.getTtfTables().getGlyfTable().resetGlyphTables();
        font.getTtfTables().getCMapTable().initialize(0xffffL);
    }

    @Override
    public long getLength()
    {
        return fileSize;
    }

    @Override
    public Font getFont()
    {
        return font;
    }

    @Override
    public void complete()
    {
        defs = getDefs();

        com.aspose.font.internal.xml.XmlNode fontElement = readFontElement();
        readFontFace(fontElement);
        readGlyphs(fontElement);
    }

    private void initNamespaces()
    {
        namespaces = new com.aspose.font.internal.xml.XmlNamespaceManager(document.getNameTable());
        namespaces.addNamespace(svgNamespace, "http://www.w3.org/2000/svg");
    }

    /**
     * A missing or different DOCTYPE only logs a warning, while a root element not named svg, or a
     * missing defs child, throws.
     */
    private com.aspose.font.internal.xml.XmlNode getDefs()
    {
        com.aspose.font.internal.xml.XmlDocumentType dtd = document.getDocumentType();
        if (dtd == null || !com.aspose.font.internal.system.MessageFormatter.areEqual(dtd.getPublicId(), "-//W3C//DTD SVG 1.1//EN") || !com.aspose.font.internal.system.MessageFormatter.areEqual(
                dtd.getSystemId(), "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd"))
            logger.reportWarning("Incorrect DOCTYPE declaration of SVG font");

        com.aspose.font.internal.xml.XmlElement svg = document.getDocumentElement();
        if (!com.aspose.font.internal.system.MessageFormatter.areEqual(svg.getName(), "svg"))
            FontErrorHelper.throwFormattedException(SvgFontConstants.INVALID_ROOT_ERROR, svg.getName());
        return getChild(document.getDocumentElement(), "defs");
    }

    /**
     * The required id becomes the family name, which font-face may later override. The required
     * horiz-adv-x is parsed as a double and truncated to short for xAvgCharWidth, so 512.7 becomes
     * 512; if it does not parse, the OS/2 value is left unchanged.
     */
    private com.aspose.font.internal.xml.XmlNode readFontElement()
    {
        com.aspose.font.internal.xml.XmlNode fontElement = getChild(defs, "font");

        String id = getRequiredAttribute(fontElement, "id");
        font.setFontFamilyWithoutSave(id);

        double[] value = new double[]{0};
        if (com.aspose.font.internal.system.DoubleHelper.tryParse(getRequiredAttribute(fontElement, "horiz-adv-x"), value))
        {
            font.getTtfTables().getOs2Table().setXAvgCharWidth((short)value[0]);
        }

        return fontElement;
    }

    /**
     * Order matters here: the family is set before applyFontStyle builds the full name from it,
     * and the style is set before readFontWeight, which may overwrite it.
     */
    private void readFontFace(com.aspose.font.internal.xml.XmlNode fontElement)
    {
        com.aspose.font.internal.xml.XmlNode fontFaceElement = getChild(fontElement, "font-face");

        String family = getAttribute(fontFaceElement, "font-family");
        if (!com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(family))
        {
            font.setFontFamilyWithoutSave(family);
        }

        String style = getAttribute(fontFaceElement, "font-style");
        // setSubfamily is true only when font-style is present, and only then may readFontWeight
        // replace the style with Regular or Bold.
        boolean setSubfamily = !com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(style);
        if (setSubfamily)
        {
            font.setStyleWithoutSave(style);
        }

        applyFontStyle(style);
        readFontWeight(fontFaceElement, setSubfamily);

        String stretch = getAttribute(fontFaceElement, "font-stretch");
        if (!com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(stretch))
        {
            font.getTtfTables().getOs2Table().setUSWidthClass(TtfFontUtils.getStretchValue(stretch));
        }

        // readLongAttribute leaves the array alone when the attribute is absent or not an integer,
        // so unitsPerEM falls back to 1000; '2048' gives 2048.
        long defaultUnitsPerEm = 1000;
        long[] unitsPerEm = new long[]{defaultUnitsPerEm};
        readLongAttribute(fontFaceElement, "units-per-em", unitsPerEm);
        font.getTtfTables().getHeadTable().setUnitsPerEM(unitsPerEm[0]);

        // shortValue is reused for four metrics, but each setter runs only when its own read
        // succeeded, so a stale value is never written. Short.parseShort rejects decimals and
        // values outside -32768..32767, such as '900.5' or '40000', and such values are ignored.
        short[] shortValue = new short[]{0};
        if (readShortAttribute(fontFaceElement, "ascent", shortValue))
            font.getTtfTables().getHheaTable().setAscent(shortValue[0]);

        if (readShortAttribute(fontFaceElement, "descent", shortValue))
            font.getTtfTables().getHheaTable().setDescent(shortValue[0]);

        if (readShortAttribute(fontFaceElement, "x-height", shortValue))
            font.getTtfTables().getOs2Table().setSXHeight(shortValue[0]);

        if (readShortAttribute(fontFaceElement, "cap-height", shortValue))
            font.getTtfTables().getOs2Table().setSCapHeight(shortValue[0]);

        readBoundingBox(fontFaceElement);

        // The underline values are parsed as doubles and truncated toward zero by the short cast,
        // so -75.6 becomes -75.
        double[] doubleValue = new double[]{0.0d};
        if (readDoubleAttribute(fontFaceElement, "underline-thickness", doubleValue))
            font.getTtfTables().getPostTable().setUnderlineThickness((short)doubleValue[0]);

        if (readDoubleAttribute(fontFaceElement, "underline-position", doubleValue))
            font.getTtfTables().getPostTable().setUnderlinePosition( (short)doubleValue[0]);

        // A null result, from a missing attribute or from no digits at all, leaves the OS/2 panose
        // untouched.
        byte[] panose = readPanose(fontFaceElement, "panose-1");
        if (panose != null)
            font.getTtfTables().getOs2Table().setPanose(panose);

        readUnicodeRange(fontFaceElement, "unicode-range");
    }

    /**
     * Does nothing when font-weight is absent or empty.
     */
    private void readFontWeight(com.aspose.font.internal.xml.XmlNode fontFaceElement, boolean setSubfamily)
    {
        String value = getAttribute(fontFaceElement, "font-weight");
        if (com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(value))
            return;

        int[] intValue = new int[]{0};
        if (com.aspose.font.internal.system.IntFormatter.tryParse(value, intValue))
        {
            // A numeric weight is stored as given. With setSubfamily, 400 and 500 rename the style
            // to Regular and 600 to 800 rename it to Bold; any other number, such as 300, keeps
            // the font-style text.
            font.getTtfTables().getOs2Table().setUSWeightClass(intValue[0]);

            if (setSubfamily)
                switch (intValue[0])
                {
                    // Normal or Medium
                    case 400:
                    case 500:
                        font.setStyleWithoutSave("Regular");
                        break;

                    // Semi Bold, Bold or Extra Bold
                    case 600:
                    case 700:
                    case 800:
                        font.setStyleWithoutSave("Bold");
                        break;
                }
        }
        else
        {
            // Non-numeric values go through the keyword table: all and normal give 400, bold gives
            // 700, and any other word changes nothing.
            switch (fontWeightKeywords.indexOf(value))
            {
                case 0: // all
                case 1: // normal
                    font.getTtfTables().getOs2Table().setUSWeightClass(400);
                    if (setSubfamily)
                        font.setStyleWithoutSave("Regular");
                    break;

                case 2: // bold
                    font.getTtfTables().getOs2Table().setUSWeightClass(700);
                    if (setSubfamily)
                        font.setStyleWithoutSave("Bold");
                    break;
            }
        }
    }

    /**
     * A bbox that fails to parse raises FontException, which is swallowed, so the head table keeps
     * its previous box.
     */
    private void readBoundingBox(com.aspose.font.internal.xml.XmlNode fontFaceElement)
    {
        String bbox = getAttribute(fontFaceElement, "bbox");
        if (com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(bbox))
            return;

        try
        {
            TtfFontUtils.setBoundingBox(font.getTtfTables().getHeadTable(),
                    FontErrorHelper.parseBBox(bbox, "SVG"));
        }
        catch(FontException ex)
        {

        }
    }

    /**
     * An absent attribute leaves the OS/2 unicode range bits unchanged; otherwise buildRangeBitmap
     * turns the parsed ranges into the bitmap.
     */
    private void readUnicodeRange(com.aspose.font.internal.xml.XmlNode fontFaceElement, String name)
    {
        String value = getAttribute(fontFaceElement, name);

        if (com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(value))
            return;

        UnicodeRange[] ranges = parseUnicodeRanges(value);
        font.getTtfTables().getOs2Table().setULUnicodeRange(TtfFontUtils.buildRangeBitmap(ranges));
    }

    /**
     * Splits on commas and collects every regex match in each piece, dropping a match whose start
     * group is empty. For example, 'U+0041-005A, U+4??' gives 0x41..0x5A and 0x400..0x4FF.
     */
    private UnicodeRange[] parseUnicodeRanges(String value)
    {
        if (com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(value))
            return new UnicodeRange[]{ fullUnicodeRange };

        String[] values = com.aspose.font.internal.system.MessageFormatter.split(value, ',');

        List<UnicodeRange> rangeList = new ArrayList<>();

        for (String v : values)
        {
            com.aspose.font.internal.regex.MatchCollection matches =
                    com.aspose.font.internal.regex.Regex.matches(v, unicodeRangeRegex);
            for (int i = 0; i < matches.getCount(); i++)
            {
                com.aspose.font.internal.regex.Match match = matches.get(i);

                    if (match.getGroups().get(0).isSuccess())
                    {
                        String start = match.getGroups().get(2).getValue();
                        String end = match.getGroups().get(4).getValue();
                        if (!com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(start))
                            rangeList.add(parseRange(start, end));
                    }
            }
        }

        // If the <urange-list> is empty, the range is set to the full Unicode range.
        if (rangeList.size() == 0)
            return new UnicodeRange[]{ fullUnicodeRange };

        return rangeList.toArray(new UnicodeRange[0]);
    }

    /**
     * With no end text, the start text is reused as the end so that wildcards still widen it:
     * 'U+4??' alone gives 0x400 to 0x4FF.
     */
    private UnicodeRange parseRange(String unicode1, String unicode2)
    {
        int start = parseCodePoint(unicode1, true);
        if (com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(unicode2))
            unicode2 = unicode1;
        int end = parseCodePoint(unicode2, false);

        return new UnicodeRange(start, end);
    }

    /**
     * Parses hex after filling each '?' with 0 for a start and F for an end, so '1?' is 0x10 as a
     * start and 0x1F as an end.
     */
    private int parseCodePoint(String value, boolean firstInRange)
    {
        int replacement = (firstInRange)
                ? 0x30 // replacement with zeroes for first code point in range
                : 0x46; // replacement with 'F's for last code point

        if (!value.contains(com.aspose.font.internal.system.MessageFormatter.repeat('?', 1)))
            return com.aspose.font.internal.system.Convert.toInt32(value, 16);
        else
            return com.aspose.font.internal.system.Convert.toInt32(value.replace('?', (char)replacement), 16);
    }

    /**
     * The missing glyph is added before the glyph list, and the names are given to the post table
     * only after all glyphs exist.
     */
    private void readGlyphs(com.aspose.font.internal.xml.XmlNode fontElement)
    {
        readMissingGlyph(fontElement);
        readGlyphList(fontElement);

        if (glyphIndexByName.size() != 0)
            font.getTtfTables().getPostTable().setGlyphNames(glyphIndexByName);
    }

    /**
     * Without a missing-glyph element, a default notdef glyph is added; in both cases the
     * resulting index is stored under the notdef name.
     */
    private void readMissingGlyph(com.aspose.font.internal.xml.XmlNode fontElement)
    {
        com.aspose.font.internal.xml.XmlNode glyphElement = findChild(fontElement, "missing-glyph");
        if (glyphElement == null)
        {
            glyphIndexByName.add(GlyphStringId.getNotDefId().getValue(),
                    Long.valueOf(TtfFontUtils.addNotdefGlyph(font)));
            return;
        }

        Glyph glyph = new Glyph();

        String value = getAttribute(glyphElement, "d");
        if (!com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(value))
            parsePath(glyph, value);

        readAdvance(glyphElement, glyph);

        glyphIndexByName.add(GlyphStringId.getNotDefId().getValue(),
                Long.valueOf(TtfFontUtils.addGlyph(font, glyph)));
    }

    /**
     * Reads only glyph children in the SVG namespace, in document order; a null node list means no
     * glyphs are added.
     */
    private void readGlyphList(com.aspose.font.internal.xml.XmlNode fontElement)
    {
            Iterable glyphNodeCollection =
                    fontElement.selectNodes("svgns:glyph", namespaces);
            if (glyphNodeCollection == null)
                    return;

            for (com.aspose.font.internal.xml.XmlNode node : (Iterable<com.aspose.font.internal.xml.XmlNode>) glyphNodeCollection)
            {
                    readGlyph(node);
            }
    }

    /**
     * Each glyph element adds a glyph, even one with no path, name or unicode.
     */
    private void readGlyph(com.aspose.font.internal.xml.XmlNode glyphElement)
    {
            String name = getAttribute(glyphElement, "glyph-name");
            String unicodeString = getAttribute(glyphElement, "unicode");
            Long[] unicode = parseUnicodeString(unicodeString);
            Glyph glyph = new Glyph();

            String value = getAttribute(glyphElement, "d");
            if (!com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(value))
                    parsePath(glyph, value);

            readAdvance(glyphElement, glyph);

            // A cmap entry is made only for exactly one nonzero code point. A ligature such as
            // 'fi' parses to two values and gets no mapping.
            int id = font.addGlyph(glyph);
            if (unicode.length == 1 && unicode[0] != 0L)
                    font.getTtfTables().getCMapTable().mapCharacter(unicode[0], id);

            // When several glyphs share a name, the first glyph's index is kept.
            if (!com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(name) && !glyphIndexByName.containsKey(name))
            {
                    glyphIndexByName.add(name, Long.valueOf(id));
            }
    }

    private void parsePath(Glyph glyph, String data)
    {
        SvgPathParser parser = new SvgPathParser(data, glyph);
        parser.parse();
    }

    /**
     * Returns an empty array for null or empty input, and the char value for a single character.
     * Longer text is split on ';': empty pieces are skipped, an entity piece adds its number, and
     * a plain piece counts only when it is the first, with each UTF-16 char added separately ('AB'
     * gives 65 and 66).
     */
    static Long[] parseUnicodeString(String data)
    {
            if (com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(data))
                    return new Long[0];

            if (data.length() == 1)
                    return new Long[]{ (long)data.charAt(0)};

            // Entity-like pieces are read after splitting on ';'. "&#x41;" gives 0x41, and "&#65;"
            // gives 65.
            String[] unicodeStrings = com.aspose.font.internal.system.MessageFormatter.split(data, ';');

            List<Long> unicodeList = new ArrayList<>();
            for (int i = 0; i < unicodeStrings.length; i++)
            {
                    String unicodeString = com.aspose.font.internal.system.MessageFormatter.trim(unicodeStrings[i]);
                    if (com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(unicodeString))
                    {
                            if (i == unicodeStrings.length - 1)
                                    break;

                            continue;
                    }
                    if (unicodeString.charAt(0) == '&' &&
                                    unicodeString.length() >= 3 &&
                                    unicodeString.charAt(1) == '#')
                    {
                            boolean hex = unicodeString.charAt(2) == 'x';
                            if (hex)
                            {
                                    // A bare '&#x' has no digits and adds nothing, and a hex value
                                    // that fails to convert is dropped by the empty catch.
                                    if (unicodeString.length() > 3)
                                    {
                                            try
                                            {
                                                    unicodeList.add(Long.valueOf(com.aspose.font.internal.system.Convert.toUInt32(
                                                                    com.aspose.font.internal.system.MessageFormatter.substring(unicodeString, 3, unicodeString.length() - 3), 16)));
                                            }
                                            catch(Exception ex) {}
                                    }
                            }
                            else
                            {
                                    long[] longValue = new long[]{0L};
                                    // A decimal entity that does not parse adds nothing.
                                    if (com.aspose.font.internal.system.IntFormatter.tryParse(
                                                    com.aspose.font.internal.system.MessageFormatter.substring(unicodeString, 2, unicodeString.length() - 2), longValue))
                                    {
                                            unicodeList.add(longValue[0]);
                                    }
                            }
                    }
                    else
                    {
                            if (i == 0)
                                    unicodeList.addAll(Arrays.asList(toCodePoints(unicodeString.toCharArray())));
                            // Ignore all other strings, except first, where multicharacter glyph is stored.
                    }
            }
            return unicodeList.toArray(new Long[0]);
    }

    /**
     * Converts UTF-16 units one by one, so a surrogate pair becomes two values rather than one
     * code point.
     */
    private static Long[] toCodePoints(char[] chars){
        Long[] charactersVal = new Long[chars.length];
        for (int i = 0; i < chars.length; i++)
            charactersVal[i] = (long)chars[i];
        return charactersVal;
    }

    /**
     * The glyph's own horiz-adv-x is used first; the font element's horiz-adv-x is not consulted
     * here.
     */
    private void readAdvance(com.aspose.font.internal.xml.XmlNode glyphElement, Glyph glyph)
    {
            double[] value = new double[]{0.0d};
            if (com.aspose.font.internal.system.DoubleHelper.tryParse(getAttribute(glyphElement, "horiz-adv-x"),
                            value))
                    glyph.setWidthVectorX(value[0]);
            else
            {
                    // Without a parsable advance, the path's bounding-box width is used, so x from
                    // 50 to 450 gives 400; a glyph with no path segments keeps Glyph's default
                    // advance.
                    if (glyph.getPath().getSegments().size() != 0)
                    {
                            // calculate bbox and use its width as advance value
                            FontBBox box = new FontBBox();
                            glyph.fillBBox(box);
                            glyph.setWidthVectorX(Math.abs(box.getXMax() - box.getXMin()));
                    }
            }
    }

    /**
     * Looks up the child through the svgns prefix, so an element outside the SVG namespace is not
     * found; a missing child throws MISSING_ELEMENT_ERROR with the element name.
     */
    private com.aspose.font.internal.xml.XmlNode getChild(com.aspose.font.internal.xml.XmlNode element, String name)
    {
            com.aspose.font.internal.xml.XmlNode child = element.selectSingleNode(svgNamespace + ":" + name, namespaces);

            if (child == null)
            {
                    FontErrorHelper.throwFormattedException(SvgFontConstants.MISSING_ELEMENT_ERROR, name);
            }

            return child;
    }

    /**
     * Same lookup as getChild, but it returns null instead of throwing, for optional elements such
     * as missing-glyph.
     */
    private com.aspose.font.internal.xml.XmlNode findChild(com.aspose.font.internal.xml.XmlNode element, String name)
    {
            return element.selectSingleNode(svgNamespace + ":" + name, namespaces);
    }

    /**
     * A missing attribute throws with both the attribute name and the element name.
     */
    private String getRequiredAttribute(com.aspose.font.internal.xml.XmlNode element, String name)
    {
            com.aspose.font.internal.xml.XmlAttribute attr = element.getAttributes().getNamedItem(name);

            if (attr == null)
            {
                    FontErrorHelper.throwFormattedException(SvgFontConstants.MISSING_ATTRIBUTE_ERROR, name, element.getName());
            }

            return attr.getValue();
    }

    /**
     * Returns null for a missing attribute; an empty value is returned as is, and callers treat it
     * like a missing one through isNullOrEmpty.
     */
    private String getAttribute(com.aspose.font.internal.xml.XmlNode element, String name)
    {
            com.aspose.font.internal.xml.XmlAttribute attr = element.getAttributes().getNamedItem(name);

            if (attr == null)
                    return null;

            return attr.getValue();
    }

    /**
     * value[0] is written only on success, so a default placed there by the caller survives a
     * missing attribute or a parse failure.
     */
    private boolean readLongAttribute(com.aspose.font.internal.xml.XmlNode element, String name, long[] value)
    {
            String text = getAttribute(element, name);
            if (com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(text))
                    return false;

            long[] longValue = new long[]{0L};
            if (!com.aspose.font.internal.system.IntFormatter.tryParse(text, longValue))
                    return false;

            value[0] = longValue[0];
            return true;
    }

    /**
     * Follows the same contract as readLongAttribute, parsing with Short.parseShort and swallowing
     * NumberFormatException.
     */
    private boolean readShortAttribute(com.aspose.font.internal.xml.XmlNode element, String name, short[] value)
    {
            String text = getAttribute(element, name);
            if (com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(text))
                    return false;

            try
            {
                    value[0] = Short.parseShort(text);
                    return true;
            }
            catch (NumberFormatException e) { }
            return false;
    }

    /**
     * Follows the same contract as readLongAttribute, parsing through DoubleHelper.tryParse.
     */
    private boolean readDoubleAttribute(com.aspose.font.internal.xml.XmlNode element, String name, double[] value)
    {
            String text = getAttribute(element, name);
            if (com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(text))
                    return false;

            double[] doubleValue = new double[]{0.0d};
            if (!com.aspose.font.internal.system.DoubleHelper.tryParse(text, doubleValue))
                    return false;

            value[0] = doubleValue[0];
            return true;
    }

    /**
     * Reads up to 10 numbers from the first run of digits and whitespace; extra numbers are
     * ignored and missing ones stay 0. '2 0 5 3 0 0 0 2 0 4' fills all ten bytes, while '2 0 x 5'
     * stops at the x and gives 2, 0 and eight zeros.
     */
    private byte[] readPanose(com.aspose.font.internal.xml.XmlNode element, String name)
    {
            String attributeValue = getAttribute(element, name);
            if (com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(attributeValue))
                    return null;

            com.aspose.font.internal.regex.Regex numberRegex = new com.aspose.font.internal.regex.Regex(SvgFontConverter.numberRegex);
            com.aspose.font.internal.regex.Match match = numberRegex.match(attributeValue);
            if (!match.isSuccess())
                    return null;

            String textValue = com.aspose.font.internal.system.MessageFormatter.trim(match.getGroups().get(0).getValue());
            String[] values = com.aspose.font.internal.system.MessageFormatter.split(textValue, new char[]{' '}, (short)1);

            byte[] panose = new byte[10];
            int count = values.length > 10 ? 10 : values.length;
            for (int i = 0; i < count; i++)
            {
                    if (values[i].length() < 3) // all possible values are in range 0..255
                    {
                            panose[i] = com.aspose.font.internal.system.Convert.toByte(values[i]);
                    }
                    else
                    {
                            // Longer pieces are parsed as int and kept only below 256, so '300'
                            // leaves 0 in that slot and '200' stores byte 200, which reads as -56
                            // in Java's signed byte; a failed parse also leaves 0.
                            try
                            {
                                    int val = com.aspose.font.internal.system.Convert.toInt32(values[i]);
                                    if (val < 256)
                                            panose[i] = (byte)val;
                            }
                            catch(Exception ex) { }
                    }
            }

            return panose;
    }

    /**
     * Builds the full name from the current family plus a suffix chosen by the lowercased style,
     * so family 'Foo' with 'Italic' gives 'Foo-Italic'. A missing or unrecognized style leaves the
     * name as the bare family.
     */
    private void applyFontStyle(String style)
    {
            String name = font.getFontFamily();
            if (!com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(style))
            {
                    // The labels are the positions in fontStyleKeywords; they were 4 to 6, which no
                    // keyword has, so no style ever reached the name.
                    switch (fontStyleKeywords.indexOf(style.toLowerCase()))
                    {
                            case 0: // Normal
                                    name += com.aspose.font.internal.system.MessageFormatter.format("-{0}", new Object[]{"Regular"});
                                    break;
                            case 1: // Italic
                                    name += com.aspose.font.internal.system.MessageFormatter.format("-{0}", new Object[]{"Italic"});
                                    break;
                            case 2: // Oblique
                                    name += com.aspose.font.internal.system.MessageFormatter.format("-{0}", new Object[]{"Oblique"});
                                    break;
                    }
            }

            font.setFontNameWithoutSave(name);
    }

    /**
     * Creates the DefaultXmlFactory on the first call and returns that same instance on later
     * calls.
     */
    public static XmlFactory getDefaultFactory() {
        if (defaultFactory == null)
            defaultFactory = new DefaultXmlFactory();
        return defaultFactory;
    }
}
