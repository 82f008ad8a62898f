package com.aspose.font;

import com.aspose.font.internal.cache.FontCache;
import com.aspose.font.internal.io.FileInfo;
import com.aspose.font.internal.system.MessageFormatter;

/**
 * Creates {@link Font} instances. A font can be created from a
 * {@link FontDefinition}, a stream source, a file name or a byte array. The
 * font type must always be specified.
 * <p/>
 * Supported font types are:<br>
 * <p/>
 * 1) {@link FontType#Type1}<br>
 * 2) {@link FontType#CFF}<br>
 * 3) {@link FontType#TTF}<br>
 * 4) {@link FontType#OTF}
 * <p/>
 * <p><b>Examples: </b></p><br>
 * This example demonstrate how to open font from file using
 * {@link FontFactory#open(FontType, String)} method call:<br>
 * <code>
 * <pre>FontFactory fontFactory = new FontFactory();
 * Font font = fontFactory.open(FontType.Type1, "font/fileName");</pre>
 * </code>
 * <p/>
 * This example demonstrate how to open font using {@link FontDefinition}.
 * <code>
 * <pre>FontFactory fontFactory = new FontFactory();
 * FontDefinition fontDefinition = FontDefinition.open("font/fileName", FontType.Type1);
 * Font font = fontFactory.open(fontDefinition);</pre>
 * </code>
 */
public class FontFactory {
	/**
	 * Opens a font defined by the specified font definition.
	 *
	 * @param definition Definition of the font.
	 * @return Font instance
	 */
	public Font open(FontDefinition definition) {
		try {
			FontBuilder builder = FontBuilder.getLoader(definition.getFontType());
			Font font = builder.load(definition);
			font.setFontCache(fontCache);
			font.setMetrics(FontServices.getInstance().getMetricsProvider().create(font));
			font.getState().register(font);
			if (!font.isValid()) {
				releaseFont(builder);
			}
			return font;
		} catch (RuntimeException error) {
			logger.reportErrorWithCause(MessageFormatter.format(
					"Could not create font. \r\nFont definition: \r\n{0}",
					new Object[]{FontDefinitionFormatter.describeFontDefinition(definition)}), error);
			throw error;
		}
	}

	/**
	 * Create and return an instance of <code>Font</code> class, based on the specified
	 * stream. This method expects that stream represents font of the specified
	 * type.
	 *
	 * @param fontType Expected font type.
	 * @param fontStreamSource The source of the font stream.
	 */
	public Font open(FontType fontType, StreamSource fontStreamSource) {
		FontFileDefinition fontFile = new FontFileDefinition(fontStreamSource);
		return this.open(new FontDefinition(fontType, fontFile));
	}

	/**
	 * Create and return an instance of <code>Font</code> class, based on the file
	 * specified by the <code>fileName</code> parameter.
	 * <p/>
	 * This method expects that file represents font of the specified
	 * type.
	 *
	 * @param fontType Font type.
	 * @param fileName Font file name.
	 */
	public Font open(FontType fontType, String fileName) {
		FontFileDefinition fontFile = new FontFileDefinition(new FileInfo(fileName));
		return this.open(new FontDefinition(fontType, fontFile));
	}

	/**
	 * Create and return an instance of <code>Font</code> class, based on the data
	 * specified by the <code>fontData</code> parameter.
	 * <p/>
	 * This method expects that fontData represents font of the specified
	 * type.
	 *
	 * @param fontType Font type.
	 * @param fontData Font file contents.
	 */
	public Font open(FontType fontType, byte[] fontData) {
		StreamSource stream = new ByteContentStreamSource(fontData);
		return this.open(new FontDefinition(fontType, stream));
	}

	// Returns null when no definition is resolved or the lookup fails.
	Font openFromSearcher(FontDefinitionsHolder definitionHolder, FontDefinitionResolver fontDefinitionResolver) {
		Font font = null;

		try {
			FontDefinition fontDefinition = fontDefinitionResolver.resolve(definitionHolder);
			if (fontDefinition != null) {
				font = open(fontDefinition);
			}
		} catch (Exception e) {
			logger.reportError(
					MessageFormatter.format("Could not find font. The IFontSearcher throwed exception {0}",
							new Object[]{e.toString()})
			);
		}

		return font;
	}

	void setFontCache(FontCache value) {
		fontCache = value;
	}

	FontCache getFontCache() {
		return fontCache;
	}

	private static void releaseFont(FontBuilder builder) {
		MeteredSizeReporter.reportSize(builder.getSize());
	}

	private static ErrorReporter logger = FontServices.getInstance().getMetricsProvider().getLogger();
	private FontCache fontCache = null;
}
