/*
 * Turns a FontDefinition into a TtfFont: load calls prepareSource, which picks the file to read,
 * converts CFF, PFB, WOFF and WOFF2 input to in-memory TTF bytes, builds font and fontFileLoader
 * and sets mode; load then dispatches on mode to table reading, glyph rebuilding, collection
 * building or the SVG converter. The fields fontDefinition, font, tables, fontFileLoader and mode,
 * and the inherited length, are state that each call rewrites and later steps read. readTables
 * parses the sfnt offset table and directory, registers each table with the font, reads the
 * headers of known tables and derives length when no converter set it.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.io.EndOfStreamException;
import com.aspose.font.internal.system.MessageFormatter;

class FontLoader extends FontBuilder {

  /**
   * Numeric font format codes, each registered under a display name with EnumBase.
   */
  private static final class FontFormat
      extends com.aspose.font.internal.system.EnumBase {
    public static final int TTF = 0;
    public static final int EOT = 1;
    public static final int PCL_TRUETYPE = 2;
    public static final int PCL_BITMAP = 3;
    public static final int PDF_OPENTYPE = 4;
    public static final int SVG = 5;

    static {
      register(new com.aspose.font.internal.system.EnumBase.Descriptor(FontFormat.class, Integer.class) {
        {
          addValue("TTF", 0L);
          addValue("EOT", 1L);
          addValue("PCLTrueType", 2L);
          addValue("PCLBitmap", 3L);
          addValue("PdfOpenType", 4L);
          addValue("Svg", 5L);
        }
      });
    }
  }

  protected FontDefinition fontDefinition;
  protected TtfFont font;
  /**
   * Shared with the TtfFont and table context built in prepareSource, except on the mode 3 and SVG
   * paths, and filled by readTables.
   */
  protected TtfTableRepository tables = TtfTableRepository.create();
  protected TtfTableContext fontFileLoader;
  /**
   * Set by prepareSource: 0 sfnt or decoded WOFF, 1 converted CFF or PFB, 2 embedded
   * TtfFontDefinition, 3 other TtfFontDefinition, 4 collection, 5 SVG.
   */
  protected int mode = 0;

  public FontLoader() {

  }

  @Override
  public Font load(FontDefinition definition) {
    try {
      fontDefinition = definition;
      prepareSource();
      // Modes 0 and 1 both hold TTF bytes by now, so reading the tables is enough.
      switch (mode) {
        case 0:
        case 1: {
          readTables();
          break;
        }
        case 2: {
          readTables();
          rebuildSubset();
          break;
        }
        case 3: {
          rebuildScaled();
          break;
        }
        case 4: {
          new FontSubsetBuilder(fontDefinition, font, fontFileLoader).build();
          break;
        }
        case 5: {
          runConverter();
          break;
        }
      }
    } catch (EndOfStreamException exc) {
      // In tolerant mode a truncated stream is not an error, and load returns whatever font was
      // built so far.
      if (FontEnvironment.getCurrent().getStrictness() == FontEnvironment.ParsingStrictness.Tolerant) {

      } else {
        throw new InvalidFontException("Unexpected font parsing exception", exc);
      }
    } catch (FontException ex) {
      // Font errors raised deeper pass through unwrapped; only other runtime exceptions become
      // InvalidFontException.
      throw ex;
    } catch (RuntimeException ex) {
      throw new InvalidFontException("Unexpected font parsing exception", ex);
    }
    return font;
  }

  protected void prepareSource() {
    if (fontDefinition == null) {
      throw new FontCreationException("Font creation error. Could not find the font.");
    }
    // length is reset so readTables computes it, unless a converter below records the source
    // length.
    length = 0;
    mode = 0;
    if (fontDefinition instanceof TtfFontDefinition) {
      if (((TtfFontDefinition) fontDefinition).getMetrics() instanceof TtfFontDefinition.EmbeddedFontEntry) {
        font = new TtfFont(fontDefinition, tables);
        fontFileLoader = new EmbeddedFontStreamProvider((TtfFontDefinition) fontDefinition, font, tables);
        mode = 2;
      } else {
        font = new TtfFont();
        mode = 3;
      }
    } else {
      FontFileDefinition result = null;
      String ext = null;
      FontFileDefinition tempResult = null;
      // A lone file without a stated extension takes it from its file name when it comes from the
      // file system, e.g. "Arial.TTF" gives "ttf"; otherwise ext stays null and falls to the
      // default below.
      if (fontDefinition.getFileDefinitions().length == 1 && fontDefinition.getFileDefinitions()[0].getFileExtension() == null) {
        FileSystemStreamSource fileSystemStreamSource = com.aspose.font.internal.runtime.CastHelper.tryCast(fontDefinition.getFileDefinitions()[0].getStreamSource(), FileSystemStreamSource.class);
        if (fileSystemStreamSource != null) {
          ext = MessageFormatter.trimStart(MessageFormatter.toLower(com.aspose.font.internal.io.Path.getExtension(fileSystemStreamSource.getFileName())), new char[]{'.'});
        }
        result = fontDefinition.getFileDefinitions()[0];
      } else {

        // Walks from last to first and overwrites on each match, so the first matching definition
        // in array order wins; e.g. [pfb, ttf] ends on the pfb file.
        for (int i = fontDefinition.getFileDefinitions().length - 1; i >= 0; i--) {
          if (MessageFormatter.areEqual(fontDefinition.getFileDefinitions()[i].getFileExtension(), FontExtensions.ttfExtension())
              || MessageFormatter.areEqual(fontDefinition.getFileDefinitions()[i].getFileExtension(), FontExtensions.otfExtension())
              || MessageFormatter.areEqual(fontDefinition.getFileDefinitions()[i].getFileExtension(), FontExtensions.ttcExtension())
              || MessageFormatter.areEqual(fontDefinition.getFileDefinitions()[i].getFileExtension(), FontExtensions.cffExtension())
              || MessageFormatter.areEqual(fontDefinition.getFileDefinitions()[i].getFileExtension(), FontExtensions.pfbExtension())
              || MessageFormatter.areEqual(fontDefinition.getFileDefinitions()[i].getFileExtension(), FontExtensions.woffExtension())
              || MessageFormatter.areEqual(fontDefinition.getFileDefinitions()[i].getFileExtension(), FontExtensions.woff2Extension())
              || MessageFormatter.areEqual(fontDefinition.getFileDefinitions()[i].getFileExtension(), FontExtensions.svgExtension())) {
            ext = fontDefinition.getFileDefinitions()[i].getFileExtension();
            result = fontDefinition.getFileDefinitions()[i];
          }
        }
      }

      // A missing or empty extension is treated as ttf.
      if (ext == null || MessageFormatter.areEqual(ext, MessageFormatter.EMPTY)) {
        ext = "ttf";
      }
      if (result != null) {
        if (MessageFormatter.areEqual(ext, FontExtensions.ttfExtension()) || MessageFormatter.areEqual(ext, FontExtensions.otfExtension()) || MessageFormatter.areEqual(ext, FontExtensions.ttcExtension())) {
          tempResult = result;
        } else if (MessageFormatter.areEqual(ext, FontExtensions.cffExtension()) || MessageFormatter.areEqual(ext, FontExtensions.pfbExtension())) {
          // The stream is converted to TTF bytes and fontDefinition is replaced by a TTF
          // definition over them, while length keeps the size of the original stream.
          mode = 1;
          ByteSink contentStream = result.getStreamSource().openStream();
          try {
            ByteStream cffTT = new ByteStream();
            try {
              new CffToTtfConverter(contentStream).convert(cffTT);
              cffTT.flush();

              fontDefinition = new FontDefinition(FontType.TTF, "ttf", new ByteContentStreamSource(cffTT.toByteArray()));
              tempResult = fontDefinition.getFileDefinitions()[0];
            } finally {
              if (cffTT != null) {
                cffTT.dispose();
              }
            }
            length = contentStream.getLength();
          } finally {
            if (contentStream != null) {
              contentStream.dispose();
            }
          }
        } else if (MessageFormatter.areEqual(ext, FontExtensions.woffExtension()) || MessageFormatter.areEqual(ext, FontExtensions.woff2Extension())) {
          // WOFF and WOFF2 are decoded to TTF bytes the same way, but mode stays 0 and length
          // comes from the loader.
          ByteStream woffStream = new ByteStream();
          try {
            WoffFontLoader loader = FontWriter.openLoader(result.getStreamSource(), woffStream);
            loader.save();
            woffStream.flush();
            fontDefinition = new FontDefinition(FontType.TTF, "ttf", new ByteContentStreamSource(woffStream.toByteArray()));
            tempResult = fontDefinition.getFileDefinitions()[0];
            length = loader.getStreamLength();
          } finally {
            if (woffStream != null) {
              woffStream.dispose();
            }
          }
        } else if (MessageFormatter.areEqual(ext, FontExtensions.svgExtension())) {
          // SVG returns early: the font keeps its own table set instead of tables, and
          // runConverter does the loading.
          mode = 5;
          FontFileDefinition resultInner = result;
          font = new TtfFont();
          fontFileLoader = new TtfTableContext(resultInner, font, font.getTtfTables());
          return;
        }
      }

      // Reached when no definition matched or a single file had an extension none of the branches
      // handle.
      if (tempResult == null) {

        throw new FontParsingException("could not load font");
      }
      // A collection is still given a TTF table context here, but load builds it with
      // FontSubsetBuilder.
      if (fontDefinition instanceof CollectionFontDefinition) {
        mode = 4;
      }
      font = new TtfFont(fontDefinition, tables);
      fontFileLoader = new TtfTableContext(tempResult, font, tables);

    }
  }

  /**
   * For an embedded TtfFontDefinition, copies each glyph listed in getUnicodeEntries into a new
   * TTF, encodes it at the entry's character code, saves that font to bytes and reopens it; keys
   * are glyph ids into the embedded font, and composite glyphs are flattened first.
   */
  private void rebuildSubset() {
    TtfFontDefinition metricsOnly = com.aspose.font.internal.runtime.CastHelper.tryCast(fontDefinition, TtfFontDefinition.class);
    if (metricsOnly != null) {
      font.setFontName(metricsOnly.getMetrics().getName());
      font.setFontNames(new MultiLanguageString(metricsOnly.getFontName()));
      font.setFontFamily(metricsOnly.getMetrics().getName());
      font.getTtfTables().setGlyfTable(new TtfGlyfTable(fontFileLoader, 0, 0, 0));
      TtfFont tempFont = (TtfFont) Font.createFont(FontType.TTF, font, new FontCreateOptions(false));
      tempFont.setFontName(metricsOnly.getMetrics().getName());
      tempFont.setFontNames(new MultiLanguageString(metricsOnly.getMetrics().getName()));
      int tempCid = 0;
      java.util.Iterator<Integer> tempForEachVar0 = metricsOnly.getUnicodeEntries().getKeys().iterator();
      while (tempForEachVar0.hasNext()) {
        int tempKey = tempForEachVar0.next();
        tempCid++;
        TtfFontDefinition.CmapEntry entry = (TtfFontDefinition.CmapEntry) metricsOnly.getUnicodeEntries().get(tempKey);
        Glyph glyph = font.getGlyphById(tempKey);
        if (glyph instanceof CompositeGlyph) {
          glyph = ((CompositeGlyph) glyph).toGlyph();
        }
        // The entry's advance width is used only when the embedded data has no hmtx table.
        if (font.getTtfTables().getHmtxTable() == null) {
          glyph.setWidthVectorX(entry.getAdvanceWidth());
        }
        int glyphId = tempFont.addGlyph(glyph);
        tempFont.getEncoding().encode(glyphId, (char) entry.getCharCode());
      }
      ByteStream tempStream = new ByteStream();
      byte[] tempData = null;
      try {
        FontWriter.createWriter(tempFont, tempStream, 0).save();
        tempStream.flush();
        tempData = tempStream.toByteArray();
      } finally {
        if (tempStream != null) {
          tempStream.dispose();
        }
      }
      // The reopened font replaces the working one, so load returns it.
      font = (TtfFont) Font.open(FontType.TTF, new ByteContentStreamSource(tempData));
    }
  }

  /**
   * For a non-embedded TtfFontDefinition, builds outlines by tracing each index entry's bitmap
   * with BitmapPathTracer, then saves and reopens the font as rebuildSubset does.
   */
  private void rebuildScaled() {
    TtfFontDefinition metricsOnly = com.aspose.font.internal.runtime.CastHelper.tryCast(fontDefinition, TtfFontDefinition.class);
    if (metricsOnly != null) {

      font.setFontName(metricsOnly.getMetrics().getName());
      font.setFontNames(new MultiLanguageString(metricsOnly.getFontName()));
      font.setFontFamily(metricsOnly.getMetrics().getName());
      font.setStyle("Regular");

      int fontUnitsPerEm = ((TtfFontDefinition.FontMetricsEntry) metricsOnly.getMetrics()).getUnitsPerEm();
      double xemSize = metricsOnly.getMetrics().getEmSize();
      // E.g. with 1000 units per em in font, emSize 12 and fontUnitsPerEm 300, the divisor is 12 *
      // 300 / 72 = 50 and scale is 20.
      double scale = (double) (font.getMetrics().getUnitsPerEM() & 0xFFFFFFFFL) / (xemSize * (double) fontUnitsPerEm / 72);

      java.util.Iterator<Integer> tempForEachVar1 = metricsOnly.getIndexEntries().getKeys().iterator();

      while (tempForEachVar1.hasNext()) {
        int tempKey = tempForEachVar1.next();
        TtfFontDefinition.Os2Entry entry = (TtfFontDefinition.Os2Entry) metricsOnly.getIndexEntries().get(tempKey);
        Glyph glyph = new Glyph();
        new BitmapPathTracer(glyph, scale).traceBitmap(entry);
        // With that scale an advance of 40 gives 40 / 4 * 20 = 200.
        glyph.setWidthVectorX(entry.getAdvanceWidth() / 4.0 * scale);
        int glyphId = font.addGlyph(glyph);
        font.getEncoding().encode(glyphId, (char) entry.getCharCode());
      }
      ByteStream tempStream = new ByteStream();
      byte[] tempData = null;
      try {
        FontWriter.createWriter(font, tempStream, 0).save();
        tempStream.flush();
        tempData = tempStream.toByteArray();
      } finally {
        if (tempStream != null) {
          tempStream.dispose();
        }
      }
      font = (TtfFont) Font.open(FontType.TTF, new ByteContentStreamSource(tempData));
    }
  }

  private void runConverter() {
    // The cache provider's loader builds the font from the SVG source, and its length becomes the
    // loader's length.
    FontLoadResult result = FontServices.getInstance().getCacheProvider().createLoader(fontFileLoader.getStreamSource(), font);
    result.complete();
    length = result.getLength();
  }

  protected void readTables() {
    BigEndianReader reader = new BigEndianReader(fontFileLoader.getStreamSource());
    try {
      // Seeking to the source offset lets a font start inside a larger stream; fontsStart anchors
      // the size computed below.
      reader.seek(fontFileLoader.getStreamSource().getOffset());
      long fontsStart = reader.getPosition();
      tables.setTableSource(reader.readTableRecord());
      // A collection read as one font (a .ttc file or TTC bytes opened as TTF, mode 0) gives its
      // first font: the 12 bytes just read are 'ttcf', version and numFonts, and the first font's
      // offset follows.
      if (tables.getTableSource().getSfntVersion() == 0x74746366L) {
        reader.seek(reader.readUInt32());
        tables.setTableSource(reader.readTableRecord());
      }

      // This sfnt version marks CFF outlines, so the outline type is switched before the tables
      // load.
      if (tables.getTableSource().getSfntVersion() == 1330926671L) {
        font.setOutlineType(FontType2.CFF);
      }

      int i = 0;
      long tablesLength = 0;
      // numTables is read as unsigned 16-bit; each directory record holds tag, checksum, offset
      // and length in 16 bytes.
      for (; i < ((tables.getTableSource().getNumTables() & 0xffff)); i++) {
        String tableTag = reader.readAscii(4);
        long checkSum = reader.readUInt32();
        long offset = reader.readUInt32();
        // This local length shadows the inherited field only within the loop.
        long length = reader.readUInt32();
        font.loadTable(tableTag, fontFileLoader, checkSum, offset, length);
        tablesLength += length;
      }
      // Only head and maxp are required; the others are read when present and skipped otherwise.
      readTable("head", tables.getHeadTable(), reader);
      readTable("name", tables.getNameTable(), reader, false);
      readTable("maxp", tables.getMaxpTable(), reader);
      readTable("loca", tables.getLocaTable(), reader, false);
      readTable("cmap", tables.getCMapTable(), reader, false);
      readTable("hhea", tables.getHheaTable(), reader, false);
      readTable("hmtx", tables.getHmtxTable(), reader, false);
      readTable("post", tables.getPostTable(), reader, false);
      readTable("glyf", tables.getGlyfTable(), reader, false);
      readTable("kern", tables.getKernTable(), reader, false);
      readTable("CFF", tables.getCffTable(), reader, false);
      readTable("cvt", tables.getCvtTable(), reader, false);
      readTable("fpgm", tables.getFpgmTable(), reader, false);
      readTable("prep", tables.getPrepTable(), reader, false);
      readTable("OS/2", tables.getOs2Table(), reader, false);
      readTable("GDEF", tables.getGdefTable(), reader, false);
      readTable("GSUB", tables.getGsubTable(), reader, false);
      readTable("GPOS", tables.getGposTable(), reader, false);
      // Runs only when no converter recorded a size: the offset table and directory (a successful
      // readTable seeks back) and the tables they list.
      if (length == 0) {
        // E.g. 10 tables whose lengths sum to 50000 give 12 + 16 * 10 = 172 header bytes, so
        // length is 50172.
        length = reader.getPosition() - fontsStart + tablesLength;
      }
      if (font.getTtfTables().getNameTable() != null) {
        font.setFontNameWithoutSave(font.getTtfTables().getNameTable().getNameById(NameId.FullName));
        font.setFontNames(font.getTtfTables().getNameTable().getMultiLanguageNameById(NameId.FullName));
        font.setPostscriptNames(font.getTtfTables().getNameTable().getMultiLanguageNameById(NameId.PostScriptName));
        font.setFontFamilyWithoutSave(font.getTtfTables().getNameTable().getNameById(NameId.FontFamily));
        font.setStyleWithoutSave(font.getTtfTables().getNameTable().getNameById(NameId.FontSubfamily));
      }
    } finally {
      if (reader != null) {
        reader.dispose();
      }
    }
  }

  protected void readTable(String name, TtfTableBase table, BigEndianReader reader) {
    readTable(name, table, reader, true);
  }

  /**
   * A table is read only when it exists and its offset, as unsigned 32-bit, lies before the end of
   * the stream; otherwise a required table raises FontStructureException saying which of the two
   * failed.
   */
  protected void readTable(String name, TtfTableBase table, BigEndianReader reader, boolean isRequired) {
    if (table != null && (table.getOffset() & 0xFFFFFFFFL) < reader.getLength()) {
      try {
        // Seeking back keeps the reader at the end of the directory, which the length computation
        // in readTables relies on.
        long pos = reader.getPosition();
        table.readHeader(reader);
        reader.seek(pos); // restore the reader position
      } catch (EndOfStreamException exc) {
        // ignore exception, if tolerance is enabled
        if (FontEnvironment.getCurrent().getStrictness() == FontEnvironment.ParsingStrictness.Tolerant) {

        } else {
          throw new InvalidFontException("Unexpected font parsing exception", exc);
        }
      } catch (RuntimeException exc) {
        // Any other failure is rewrapped with the table name.
        throw new FontStructureException(MessageFormatter.format("Parsing of table '{0}' has failed.", new Object[]{name}), exc);
      }
    } else if (isRequired) {
      if (table == null) {
        throw new FontStructureException(MessageFormatter.format("The required table '{0}' was not found.", new Object[]{name}));
      } else {
        throw new FontStructureException(MessageFormatter.format("The required table '{0}' is out of file. The font file is broken.", new Object[]{name}));
      }
    }
  }
}
