package com.aspose.font;

import com.aspose.font.internal.io.FileInfo;
import com.aspose.font.internal.io.FileUtil;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.regex.Match;
import com.aspose.font.internal.system.EnumBase;
import com.aspose.font.internal.system.MessageFormatter;
import java.io.IOException;
import java.io.OutputStream;

public abstract class Font implements IFont, IFontSaver, IGlyphAccessor {

    static final class TableSaveOptions extends EnumBase {

        static {
            EnumBase.register(new EnumBase.Descriptor(TableSaveOptions.class, Byte.class) {{
                addConstant("SaveAllTables", 0L);
                addConstant("SavePdfTables", 1L);
            }});
        }

        public static final byte saveAllTables = 0;
        public static final byte savePdfTables = 1;

        private TableSaveOptions() {
        }
    }
    private FontState state = new FontState();
    private static final int regularStyle = 1;
    private static final int boldStyle = 2;

    private static ErrorReporter logger;

    private static com.aspose.font.internal.regex.Regex nameParser = new com.aspose.font.internal.regex.Regex("");

    private static ThreadLocal<Boolean> threadFlag = new ThreadLocal<>();

    static {
        threadFlag.set(false);
        logger = FontServices.getInstance().getMetricsProvider().getLogger();
    }

    Font() {
    }

    /**
     * Loads font by font definition.
     *
     * @param fontDefinition font definition.
     * @return Font object.
     */
    public static Font open(final FontDefinition fontDefinition) {
        try {
            return FontBuilder.getLoader(fontDefinition.getFontType()).load(fontDefinition);
        } catch (RuntimeException e) {
            logger.reportErrorWithCause(MessageFormatter.format("Could not create font. \r\nFont definition: \r\n{0}",
                    new Object[]{FontDefinitionFormatter.describeFontDefinition(fontDefinition)}), e);
            throw e;
        }


    }

    static Font openFromSearcher(final FontDefinitionsHolder FontLookup, FontDefinitionResolver searcher) {
        try {
            FontDefinition fontDefinition = searcher.resolve(FontLookup);

            if (fontDefinition == null) return null;

            return Font.open(fontDefinition);
        } catch (RuntimeException e) {
            logger.reportWarning(MessageFormatter.format("Could not find font. The IFontSearcher throwed exception {0}",
                    new Object[]{e.toString()}));
            return null;
        }
    }

    /**
     * Loads font by font type and font stream source.
     *
     * @param fontType         font type.
     * @param fontStreamSource font stream source.
     * @return Font object.
     */
    public static Font open(FontType fontType, final StreamSource fontStreamSource) {
        FontFileDefinition fontFileDefinition = new FontFileDefinition(fontStreamSource);
        FontDefinition definition = new FontDefinition(fontType, fontFileDefinition);
        return open(definition);
    }

    /**
     * Loads font by font type and file path.
     *
     * @param fontType font type.
     * @param fileName font file name.
     * @return Font object.
     */
    public static Font open(FontType fontType, final String fileName) {
        FontFileDefinition fontFileDefinition = new FontFileDefinition(new FileInfo(fileName));
        FontDefinition definition = new FontDefinition(fontType, fontFileDefinition);
        return open(definition);
    }

    /**
     * Loads font by font file bytes.
     *
     * @param fontType font type.
     * @param fontData font file data.
     * @return Font object.
     */
    public static Font open(FontType fontType, final byte[] fontData) {
        FontDefinition definition = new FontDefinition(fontType, new ByteContentStreamSource(fontData));
        return open(definition);
    }

    static Font createForType(FontType fontType) {
        if (fontType == FontType.TTF) {
            return TtfFont.createFont();
        }
        throw new FontNotSupportedOperationException();
    }

    static Font createFont(FontType fontType, Font font, FontCreateOptions conversionOptions) {
        if (fontType == FontType.TTF) {
            return TtfFont.cloneFont(font, conversionOptions);
        }
        throw new FontNotSupportedOperationException();
    }

    void writeTo(final com.aspose.font.internal.io.ByteSink stream) {
        FontWriter.createWriter(this, stream, 0).write();
    }

    /**
     * Saves the font to the output stream
     *
     * @param stream output stream
     */
    @Override
    public void save(final java.io.OutputStream stream) {
        com.aspose.font.internal.bridge.StreamBridge.run(new com.aspose.font.internal.bridge.StreamAction(stream) {
            @Override
            public void execute(com.aspose.font.internal.io.ByteSink target) {
                writeTo(target);
            }
        });
    }

    /**
     * Saves the font to the specified path
     *
     * @param fileName path
     */
    @Override
    public void save(String fileName) {
        com.aspose.font.internal.io.FileStream stream = FileUtil.create(fileName);
        try {
            FontWriter.createWriter(this, stream, 0).write();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }


    @Override
    public void saveToFormat(OutputStream stream, FontSavingFormats outFormat) throws IOException {
        final ByteStream ms = new ByteStream();
        TtfFont ttfFont;

        if (CastHelper.isInstance(this, TtfFont.class)) {
            ttfFont = (TtfFont) CastHelper.asType(this, TtfFont.class);
        } else {
            ttfFont = FontServices.getInstance().getCacheProvider().createSaver(this, FontSavingFormats.TTF).getTtfFont();
        }

        FormatFontSaver fontSaver = CastHelper.asType(FontWriter.createWriter(ttfFont, ms, 0), FormatFontSaver.class);

        if (fontSaver == null)
            throw new FontException("Incorrect font saver passed when saving TTF font to format specified");
        switch (outFormat) {
            case TTF: {
                fontSaver.saveTtf();
                break;
            }
            case WOFF: {
                fontSaver.saveWoff();
                break;
            }
            case WOFF2: {
                fontSaver.saveWoff2();
                break;
            }
            case SVG: {
                fontSaver.saveSvg();
                break;
            }
        }
        ms.setPosition(0L);
        {
            int readBytes = 0;
            byte[] buff = new byte[4096];
            while ((readBytes = ms.read(buff, 0, buff.length)) > 0) {
                stream.write(buff, 0, readBytes);
            }
        }
    }


    void writeToAt(final com.aspose.font.internal.io.ByteSink stream, int offset) {
        FontWriter.createWriter(this, stream, offset).write();
    }

    void saveToPath(String path, int zeroOffset) {
        com.aspose.font.internal.io.ByteSink stream = FileUtil.create(path);
        try {
            FontWriter.createWriter(this, stream, zeroOffset).write();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    @Override
    public abstract Font convert(FontType fontType);

    abstract FontWrapper createFontWrapper();

    /**
     * Gets a new wrapper of this font that subsets it to the glyphs put in its list.
     */
    FontWrapper getFontWrapper() {
        return createFontWrapper();
    }

    /**
     * Registers the fonts of a folder whose names are listed, so that a search through
     * {@link FontNameRegistry} finds them.
     *
     * @param directory the folder where to search for fonts.
     * @param list      the names of the fonts to register.
     * @param options   the options for resolving font names.
     */
    static void registerFontNames(String directory, String[] list, String[] options) {
        FontNameRegistry.getInstance().register(directory, list, options);
    }

    /**
     * Parses the font name and extracts its family and style.
     *
     * @param fontName The font name.
     * @param family   String array which first element will be assigned with parsed font family.
     * @param style    String array which first element will be assigned with parsed font style.
     */
    static void parseFontName(String fontName, String[] family, String[] style) {
        family[0] = fontName;
        style[0] = MessageFormatter.EMPTY;

        Match match = nameParser.match(family[0]);
        if (match.isSuccess()) {
            family[0] = match.getGroups().get(2).getValue();
            style[0] = match.getGroups().get(1).getValue();
        }
    }

    @Override
    public GlyphId[] getGlyphsForText(String text) {
        GlyphId[] result = new GlyphId[text.length()];
        for (int i = 0; i < text.length(); i++) {
            GlyphId gid = getEncoding().unicodeToGid(text.charAt(i));
            if (gid == null) {
                if (getGlyphIdType() == GlyphIdType.Int32Index) {
                    gid = GlyphUInt32Id.getNotDefId();
                } else {
                    gid = GlyphStringId.getNotDefId();
                }
            }
            result[i] = gid;
        }
        return result;
    }

    /**
     * Gets the font type.
     */
    @Override
    public abstract FontType getFontType();

    /**
     * Gets the style of the font.
     */
    @Override
    public abstract String getStyle();

    /**
     * Sets the style of the font.
     */
    @Override
    public abstract void setStyle(String value);

    /**
     * Gets the style of the font.
     */
    @Override
    public abstract int getFontStyle();

    /**
     * Gets the font family name.
     */
    @Override
    public abstract String getFontFamily();

    /**
     * Sets the font family name.
     */
    @Override
    public abstract void setFontFamily(String value);

    /**
     * Gets the name of the font.
     */
    @Override
    public abstract String getFontName();

    /**
     * Sets the name of the font.
     */
    @Override
    public abstract void setFontName(String value);

    /**
     * Gets the font names.
     */
    @Override
    public abstract MultiLanguageString getFontNames();

    abstract void setFontNames(MultiLanguageString value);

    @Override
    public abstract MultiLanguageString getPostscriptNames();

    /**
     * Sets the postscript names.
     */
    abstract void setPostscriptNames(MultiLanguageString value);

    /**
     * Gets the quantity of glyphs in font.
     */
    @Override
    public abstract int getNumGlyphs();

    /**
     * Gets the font metrics.
     */
    @Override
    public abstract IFontMetrics getMetrics();

    /**
     * Gets the font specific encoding.
     */
    @Override
    public abstract IFontEncoding getEncoding();

    /**
     * Gets the glyph accessor.
     */
    @Override
    public IGlyphAccessor getGlyphAccessor() {
        return this;
    }

    @Override
    public abstract Glyph getGlyphById(GlyphId index);

    @Override
    public abstract GlyphId[] getAllGlyphIds();

    /**
     * Gets the font specific Glyph ID type.
     */
    @Override
    public abstract GlyphIdType getGlyphIdType();

    /**
     * Gets the font definition.
     */
    @Override
    public abstract FontDefinition getFontDefinition();

    /**
     * Returns IFontSaver object.
     */
    @Override
    public IFontSaver getFontSaver() {
        return this;
    }

    FontState getState() {
        return state;
    }

    private com.aspose.font.internal.cache.FontCache fontCache;

    private FontMetricsInfo metricsInfo;

    private Object loadOptions;

    /**
     * Sets the cache that the font was opened with; {@link FontFactory} passes its own.
     */
    void setFontCache(com.aspose.font.internal.cache.FontCache value) {
        fontCache = value;
    }

    com.aspose.font.internal.cache.FontCache getFontCache() {
        return fontCache;
    }

    /**
     * Sets the metrics summary that the metrics provider made when the font was opened.
     */
    void setMetrics(FontMetricsInfo value) {
        metricsInfo = value;
    }

    /**
     * Whether an applied licence covers this font, so that its size needs no metered accounting.
     * No licence can be applied in this build, so every font that {@link FontFactory} opens has
     * its size reported.
     */
    boolean isValid() {
        return LicenseStatus.getType() == LicenseType.Licensed;
    }

    /**
     * Sets the options that the font was loaded with; a font loaded from this one (the CFF program
     * of an OpenType font) takes them over.
     */
    void setLoadOptions(Object value) {
        loadOptions = value;
    }

    Object getLoadOptions() {
        return loadOptions;
    }

    static int getStyleFromName(String styleName) {
        int result = 0;
        if (styleName != null) {
            String s = styleName.toLowerCase();
            if (s.indexOf("italic") != -1) {
                result |= FontStyle.Italic;
            }

            if (s.indexOf("bold") != -1) {
                result |= FontStyle.Bold;
            }
        }
        if (result == 0) {
            result = FontStyle.Regular;
        }
        return result;
    }
}
