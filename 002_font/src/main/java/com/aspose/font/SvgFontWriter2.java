/*
 * Turns a TtfFont into an SVG 1.1 font document. The constructor builds the XML skeleton: a
 * doctype, then an svg root holding a metadata element and an empty defs element, with defs kept
 * in a field. writeFont adds a font element under defs and stores it, and writeFontFace,
 * writeMissingGlyph and writeGlyphMappings append their children to that stored element, so
 * writeFont has to be called before them. Face attributes come from the OS/2, post and metrics
 * tables, with fallbacks; glyph outlines become SVG path data. toSvgString serializes the document
 * as it stands at that moment.
 */
package com.aspose.font;

import com.aspose.font.internal.io.StringWriter;
import com.aspose.font.internal.system.Convert;
import com.aspose.font.internal.datetime.DateTime;
import com.aspose.font.internal.system.DoubleHelper;
import com.aspose.font.internal.system.IntFormatter;
import com.aspose.font.internal.system.IntFormatter;
import com.aspose.font.internal.system.IntFormatter;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.system.IntFormatter;
import com.aspose.font.internal.xml.XmlDocument;
import com.aspose.font.internal.xml.XmlElement;
import com.aspose.font.internal.xml.XmlNode;

class SvgFontWriter2 {
  private TtfFont font;
  /**
   * Built once by the constructor; every write method adds nodes to it and toSvgString serializes
   * it.
   */
  private XmlDocument document;
  /**
   * Assigned by createDocument and used as the parent for the font element that writeFont creates.
   */
  private XmlElement defsElement;
  /**
   * Null until writeFont runs; the font-face, missing-glyph and glyph elements are all appended
   * here.
   */
  private XmlElement fontElement;

  public SvgFontWriter2(final TtfFont font) {
    this.font = font;
    this.document = createDocument();
  }

  /**
   * Serializes whatever has been written so far, so it can be called after any of the write
   * methods; the finally block disposes the writer even when save throws.
   */
  public String toSvgString() {
    StringWriter writer = new StringWriter();
    try {
      document.save(writer);
      return writer.toString();
    } finally {
      if (writer != null) {
        writer.dispose();
      }
    }
  }

  /**
   * Runs from the constructor, after font is set; besides returning the document it assigns
   * defsElement, which writeFont depends on.
   */
  private XmlDocument createDocument() {
    XmlDocument document = new XmlDocument();

    // XML doctype
    document.appendChild((XmlNode) document.createDocumentType("svg", "-//W3C//DTD SVG 1.1//EN",
        "http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd", null));

    // main svg element
    XmlElement svgElement;
    svgElement = document.createElementNs("svg", "http://www.w3.org/2000/svg");
    svgElement.setAttribute("xmlns:xlink", "http://www.w3.org/1999/xlink");
    svgElement.setAttribute("version", "1.1");

    // metadata element
    XmlElement metadata;
    // The element is created without a namespace and any xmlns attribute is dropped, so metadata
    // carries no namespace declaration of its own.
    metadata = document.createElementNs("metadata", null);
    metadata.removeAttribute("xmlns");
    // The text embeds the current time, so two runs over the same font produce different output.
    metadata.setInnerText(MessageFormatter.format(
        "Created by Aspose.Font at {0}", new Object[]{
        DateTime.getNow().toString()}));

    // defs element
    XmlElement defs = document.createElementNs("defs", null);
    // Leaves defs with no attributes or children; writeFont fills it later.
    defs.removeAll();

    // Appended after the doctype, with metadata placed before defs, which fixes the element order
    // in the output.
    document.appendChild((XmlNode) svgElement);
    svgElement.appendChild((XmlNode) metadata);
    svgElement.appendChild((XmlNode) defs);

    defsElement = defs;

    return document;
  }

  public void writeFont() {
    XmlElement fontElem;
    fontElem = document.createElement("font");
    fontElem.setAttribute("id", TtfFontUtils.getFontId(font));
    // The default advance is the average width truncated toward zero, so an average of 537.8 is
    // written as 537.
    fontElem.setAttribute(
        "horiz-adv-x", IntFormatter.toString(
            (int) computeAverageWidth(font)));

    defsElement.appendChild((XmlNode) fontElem);
    fontElement = fontElem;
  }

  /**
   * Appends to fontElement, so writeFont must already have run. Each optional attribute is written
   * only when its source value is nonzero or present.
   */
  public void writeFontFace() {
    XmlElement fontFaceElem;
    fontFaceElem = document.createElement("font-face");
    fontElement.appendChild((XmlNode) fontFaceElem);

    fontFaceElem.setAttribute("font-family", TtfFontUtils.getFontFamilyName(font));
    fontFaceElem.setAttribute("font-weight", TtfFontUtils.getFontWeightName(font));
    fontFaceElem.setAttribute("units-per-em", IntFormatter.toString(
        font.getMetrics().getUnitsPerEM()));

    writeFontStyle(fontFaceElem);

    // The one-element arrays act as out parameters, both starting at 0; getVerticalMetrics writes
    // the ascent into ref0 and the descent into ref1.
    double ascent = 0;
    double descent = 0;
    {
      double ascentOut = 0, descentOut = 0;
      ascentOut = ascent;
      double[] ref0 = {ascentOut};
      ascentOut = descent;
      double[] ref1 = {ascentOut};
      TtfFontUtils.getVerticalMetrics(font, ref0, ref1);
      ascent = ref0[0];
      descent = ref1[0];
    }

    // A zero ascent or descent is left out. The short cast drops the fraction, so 800.6 is written
    // as 800.
    if (ascent != 0) {
      fontFaceElem.setAttribute("ascent", IntFormatter.toString((short) ascent));
    }
    if (descent != 0) {
      fontFaceElem.setAttribute("descent", IntFormatter.toString((short) descent));
    }

    TtfOs2Table os2 = font.getTtfTables().getOs2Table();
    if (os2 != null) {
      // A width class of 0 means no stretch attribute is written.
      if (os2.getUSWidthClass() != 0) {
        fontFaceElem.setAttribute("font-stretch", TtfFontUtils.getStretchName(
            os2.getUSWidthClass()));
      }

      // An all-zero PANOSE array is skipped; otherwise its bytes are written as space-separated
      // decimals.
      if (hasNonZeroByte(os2.getPanose())) {
        fontFaceElem.setAttribute("panose-1", bytesToString(os2.getPanose()));
      }

      if (os2.getSCapHeight() != 0) {
        fontFaceElem.setAttribute("cap-height",
            Convert.toString(os2.getSCapHeight()));
      }
    }

    // x-height is always written, falling back to 1024 when there is no OS/2 table or its x-height
    // is 0.
    fontFaceElem.setAttribute("x-height", IntFormatter.toString(
        os2 != null && os2.getSXHeight() != 0 ?
            (int) os2.getSXHeight() : 1024));

    FontBBox bBox = font.getMetrics().getFontBBox();
    if (!BitUtils.isEmpty(bBox)) {
      // Written as "xMin yMin xMax yMax", and only when the box is not empty.
      fontFaceElem.setAttribute("bbox", MessageFormatter.format(
          "{0} {1} {2} {3}",
          new Object[]{bBox.getXMin(), bBox.getYMin(), bBox.getXMax(), bBox.getYMax()}));
    }

    TtfPostTable post = font.getTtfTables().getPostTable();
    if (post != null) {
      if (post.getUnderlineThickness() != 0) {
        fontFaceElem.setAttribute("underline-thickness", IntFormatter.toString(
            post.getUnderlineThickness()));
      }
      if (post.getUnderlinePosition() != 0) {
        fontFaceElem.setAttribute("underline-position", IntFormatter.toString(
            post.getUnderlinePosition()));
      }
    }

    // The unicode-range attribute is added last, and only when the font reports at least one
    // range.
    writeUnicodeRange(fontFaceElem);
  }

  /**
   * Glyph id 0 is used as the missing glyph, and its element carries no name or unicode attribute.
   */
  public void writeMissingGlyph() {
    XmlElement missingGlyph;
    missingGlyph = createGlyphElement(true);
    fontElement.appendChild((XmlNode) missingGlyph);

    Glyph glyph = font.getGlyphById(new GlyphUInt32Id(0L));

    writeGlyph(missingGlyph, glyph);
  }

  /**
   * Post-table names are used only when there is no cmap table or when writeCMapGlyphs writes no
   * glyph, so the two sources are never combined.
   */
  public void writeGlyphMappings() {
    TtfCMapTable cmap = font.getTtfTables().getCMapTable();

    if (cmap != null) {
      if (writeCMapGlyphs(cmap)) {
        return;
      }
    }

    TtfPostTable post = font.getTtfTables().getPostTable();
    if (post != null) {
      writePostGlyphs(post);
    }
  }

  /**
   * Without an OS/2 table or with an fsSelection of 0, the style comes from bit 0x04 of the font
   * style, then from a case-sensitive search of the style string. Otherwise the fsSelection bits
   * are checked in order: bit 0 gives italic, bit 6 gives normal, bit 9 gives oblique. The first
   * bit that is set decides, and when none is set no attribute is written.
   */
  private void writeFontStyle(final XmlElement element) {
    final String attr = "font-style";

    TtfOs2Table os2 = font.getTtfTables().getOs2Table();
    if (os2 == null || os2.getFSSelection() == 0) {
      if ((font.getFontStyle() & 0x04) != 0) {
        // 0x04 = Italic
        element.setAttribute(attr,
            MessageFormatter.toLower("Italic"));
      } else if (!MessageFormatter.isNullOrEmpty(font.getStyle())) {
        if (font.getStyle().indexOf("Italic", 1) != -1) {
          element.setAttribute(attr,
              MessageFormatter.toLower("Italic"));
        } else if (font.getStyle().indexOf("oblique", 1) != -1) {
          element.setAttribute(attr, "oblique");
        }
      }
    } else {
      if (BitUtils.isBitSet(os2.getFSSelection(), 0)) {
        element.setAttribute(attr,
            MessageFormatter.toLower("Italic"));
      } else if (BitUtils.isBitSet(os2.getFSSelection(), 6)) {
        element.setAttribute(attr, "normal");
      } else if (BitUtils.isBitSet(os2.getFSSelection(), 9)) {
        element.setAttribute(attr, "oblique");
      }
    }
  }

  /**
   * The "U+" prefix is added once, before the first range. Each range is written as start-end with
   * at least four uppercase hex digits, separated by commas, so ranges 0x20-0x7E and 0xA0-0xFF
   * give "U+0020-007E,00A0-00FF".
   */
  private void writeUnicodeRange(final XmlElement element) {
    UnicodeRange[] unicodeRanges = TtfFontUtils.getUnicodeRanges(font);
    if (unicodeRanges.length != 0) {
      StringBuilder builder = new StringBuilder();
      builder.append("U+");
      for (int idx = 0; idx < unicodeRanges.length; idx++) {
        final UnicodeRange range = unicodeRanges[idx];

        builder.append(MessageFormatter.format(
            "{0}-{1}",
            new Object[]{
            IntFormatter.format(range.rangeStart, "X4"),
            IntFormatter.format(range.rangeEnd, "X4")}));

        if (idx != unicodeRanges.length - 1) {
          builder.append(',');
        }
      }

      element.setAttribute("unicode-range", builder.toString());
    }
  }

  private void writeGlyph(final XmlElement element, final Glyph glyph) {
    element.setAttribute(
        "horiz-adv-x", DoubleHelper.toString(
            glyph.getWidthVectorX()));

    writeGlyphPath(element, glyph);
  }

  /**
   * isUnicode selects whether name goes into the unicode attribute or the glyph-name attribute.
   */
  private void writeNamedGlyph(
      final XmlElement element,
      final Glyph glyph,
      final String name,
      boolean isUnicode) {
    element.setAttribute(isUnicode ? "unicode" : "glyph-name", name);

    element.setAttribute(
        "horiz-adv-x", DoubleHelper.toString(
            glyph.getWidthVectorX()));

    writeGlyphPath(element, glyph);
  }

  /**
   * The d attribute is omitted when the path has no segments, as in a blank glyph.
   */
  private void writeGlyphPath(final XmlElement element, final Glyph glyph) {
    final String pathData = buildPathData(glyph);
    if (!MessageFormatter.isNullOrEmpty(pathData)) {
      element.setAttribute("d", pathData);
    }
  }

  /**
   * Returns true once at least one glyph element has been written. It returns false when no cmap
   * subtable is selected, or when every code maps to notdef or to a null glyph, and that result
   * makes writeGlyphMappings fall back to post names.
   */
  private boolean writeCMapGlyphs(final TtfCMapTable cmap) {
    boolean writtenAny = false;
    boolean isUnicode = true;
    int length = 1;
    int unsupportedCodepages = 0;
    int codepageId = 0;

    boolean[] isUnicodeHolder = { isUnicode };
    int[] lengthHolder = { 0 };
    int[] tableIndexHolder = { codepageId };

    TtfCMapFormatBaseTable table = TtfFontUtils.selectCMapTable(
            cmap,
            isUnicodeHolder,
            lengthHolder,
            tableIndexHolder);

    isUnicode = isUnicodeHolder[0];
    length = lengthHolder[0];
    codepageId = tableIndexHolder[0];

    if (table == null) {
      return false;
    }
    for (long codepoint : table.getAllCodes()) {
      long codepointGlyphIndex = table.getGlyphIndex(codepoint);
      // The notdef glyph is skipped here because writeMissingGlyph already emits it.
      if (codepointGlyphIndex == GlyphUInt32Id.getNotDefId().getValue()) {
        continue;
      }

      final Glyph glyph = font.getGlyphById(new GlyphUInt32Id(codepointGlyphIndex));
      if (glyph == null) {
        continue;
      }

      XmlElement element;
      element = createGlyphElement(false);
      fontElement.appendChild((XmlNode) element);

      // The escaped code is always passed with isUnicode true, so it lands in the unicode
      // attribute.
      writeNamedGlyph(element, glyph,
          escapeCodePoint(codepoint), true);

      if (!writtenAny) {
        writtenAny = true;
      }
    }
    return writtenAny;
  }

  private void writePostGlyphs(final TtfPostTable post) {
    // Glyph index 0 is skipped because it is already written as the missing glyph, and glyphs
    // named as notdef are skipped as well.
    for (long glyphIndex = 1; glyphIndex < font.getNumGlyphs(); glyphIndex += 1) {
      String glyphName = post.getGlyphName(glyphIndex);
      if (glyphName == GlyphStringId.getNotDefId().getValue()) {
        continue;
      }

      Glyph glyph = font.getGlyphById(new GlyphUInt32Id(glyphIndex));
      if (glyph == null) {
        continue;
      }

      XmlElement element;
      element = createGlyphElement(false);
      fontElement.appendChild((XmlNode) element);

      writeNamedGlyph(element, glyph, glyphName, false);
    }
  }

  /**
   * Returns true on the first nonzero byte; an empty array gives false.
   */
  private static boolean hasNonZeroByte(final byte[] bytes) {
    for (byte b : bytes) {
      if (b != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Bytes are printed as signed decimals separated by single spaces, so {2, 0, 5} gives "2 0 5".
   */
  private static String bytesToString(final byte[] bytes) {
    StringBuilder builder = new StringBuilder();
    for (int idx = 0; idx < bytes.length; idx += 1) {
      builder.append(bytes[idx]);
      if (idx != bytes.length - 1) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  /**
   * The OS/2 average width is used when it is nonzero. Otherwise the advances are averaged, and
   * 1000 is returned when the maxp or hmtx table is missing or every advance is zero.
   */
  private static double computeAverageWidth(final TtfFont font) {
    TtfOs2Table os2 = font.getTtfTables().getOs2Table();
    if (os2 != null && os2.getXAvgCharWidth() != 0) {
      return os2.getXAvgCharWidth();
    }
    TtfHmtxTable hmtx = font.getTtfTables().getHmtxTable();
    if (font.getTtfTables().getMaxpTable() == null) {
      return 1000;
    }

    if (hmtx == null) {
      return 1000;
    }

    int width = 0;
    int characters = 0;

    // Zero advances are excluded from both the sum and the count, so advances 500, 0 and 700
    // average to 600.
    for (int gid = 0; gid < font.getNumGlyphs(); gid++) {
      int glyphWidth = TtfFontUtils.getGlyphAdvanceWidth(font, gid);
      if (glyphWidth != 0) {
        width += glyphWidth;
        characters += 1;
      }
    }

    if (characters != 0) {
      return (double) width / (double) characters;
    }
    return 1000;
  }

  /**
   * Commands are joined with no separator. Curve points are cast to short, truncating 12.9 to 12,
   * while move and line points are formatted unchanged. ClosePath becomes "z", and any other
   * segment type is ignored.
   */
  private String buildPathData(final Glyph glyph) {
    StringBuilder pathBuilder = new StringBuilder();

    for (IPathSegment segment : glyph.getPath().getSegments()) {
      if (segment instanceof MoveTo) {
        MoveTo moveTo = (MoveTo)segment;
        pathBuilder.append(
            MessageFormatter.format(
                "M{0} {1}",
                new Object[]{
                moveTo.getX(),
                moveTo.getY()}));
      } else if (segment instanceof LineTo) {
        LineTo lineTo = (LineTo)segment;
        pathBuilder.append(
            MessageFormatter.format(
                "L{0} {1}",
                new Object[]{
                lineTo.getX(),
                lineTo.getY()}));
      } else if (segment instanceof CurveTo) {
        CurveTo curveTo = (CurveTo)segment;
        pathBuilder.append(
            MessageFormatter.format(
                "C{0} {1} {2} {3} {4} {5}",
                new Object[]{
                (short)curveTo.getX1(),
                (short)curveTo.getY1(),
                (short)curveTo.getX2(),
                (short)curveTo.getY2(),
                (short)curveTo.getX3(),
                (short)curveTo.getY3()}));
      } else if (segment instanceof ClosePath) {
        pathBuilder.append('z');
      }
    }

    return pathBuilder.toString();
  }

  /**
   * A code below 127 other than the ampersand is returned as a single character. Any other code
   * becomes a hex character-reference string with at least two uppercase digits, so 0xE9
   * contributes "E9".
   */
  private String escapeCodePoint(long codePoint) {
    if (isAsciiPrintable(codePoint)) {
      return MessageFormatter.repeat((char)codePoint, 1);
    }
    return "&#38;#x" + IntFormatter.format(codePoint, "X2") + ";";
  }

  private boolean isAsciiPrintable(long codePoint) {
    // The ampersand is excluded so that it goes through the escaped form and is not emitted raw.
    return codePoint < 127 && codePoint != 38; // ampersand
  }

  /**
   * Passing true yields a missing-glyph element; passing false yields an ordinary glyph element.
   */
  private XmlElement createGlyphElement(boolean missing) {
    if (!missing) {
      return (XmlElement) document.createElement("glyph");
    }
    return (XmlElement) document.createElement("missing-glyph");
  }
}
