package com.aspose.font;

import com.aspose.font.internal.io.FileInfo;
import com.aspose.font.internal.system.MessageFormatter;

/**
 * Definition of the font. This information is used by
 * {@link FontFactory#open(FontDefinition)} method to load file.
 */
public class FontDefinition {
    /**
     * Opens a font definition from the given font file name and font type.
     * 
     * @param fileName Name of the font file.
     * @param fontType Font type.
     * @return Font definition.
     */
    public static FontDefinition open(String fileName, FontType fontType) {
        switch (fontType) {
            case Type1:
				FileSystemStreamSource type1Source = new FileSystemStreamSource(fileName);
				return new Type1FontParser().loadDefinition(type1Source);
            case CFF:
                return new FontDefinition(fontType, new FontFileDefinition(new FileInfo(fileName)));
            default:
				FileSystemStreamSource aggregatedSource = new FileSystemStreamSource(fileName);
				return new FontFileParser().loadDefinition(aggregatedSource);
        }
    }

    /**
     * Opens a font definition from the font stream and given font type.
     * 
     * @param source Font source stream.
     * @param fontType Font type.
     * @return Font definition.
     */
    public static FontDefinition open(StreamSource source, FontType fontType) {
        switch (fontType) {
            case Type1:
                return new Type1FontParser().loadDefinition(source);
            case CFF:
                return new FontDefinition(fontType, source);
            default:
                return new FontFileParser().loadDefinition(source);
        }
    }

    /**
     * List of font files creating this font.
     */
    FontFileDefinition[] fileDefinitions;

    /**
     * Type of this font.
     */
    FontType fontType;

    /**
     * Font names list.
     */
    MultiLanguageString fontNames;

    /**
     * Font PostScript names list.
     */
    MultiLanguageString postscriptNames;

    /**
     * Prevents default constructor.
     */
    FontDefinition() {

    }

    /**
     * Creates a font definition that is contained in the only one file.
     * 
     * @param fontType Type of this font.
     * @param fileExtension Extension of the font file.
     * @param streamSource Font file stream.
     */
    public FontDefinition(FontType fontType, String fileExtension, StreamSource streamSource) {
        this(fontType, new FontFileDefinition(fileExtension, streamSource));
    }

    /**
     * Creates a font definition based on font file stream.
     * 
     * @param fontType Type of this font.
     * @param streamSource Font stream.
     */
    public FontDefinition(FontType fontType, StreamSource streamSource) {
        this(fontType, new FontFileDefinition(streamSource));
    }

    /**
     * Creates a font definition with individual font name.
     * 
     * @param fontName Font name.
     * @param fontType Type of this font.
     * @param fileExtension Extension of the font file.
     * @param streamSource Font source stream.
     */
    public FontDefinition(String fontName, FontType fontType, String fileExtension, StreamSource streamSource) {
        this(fontName, fontType, new FontFileDefinition(fileExtension, streamSource));
    }

    /**
     * Creates a font definition from a single font file definition.
     * 
     * @param fontType Type of this font.
     * @param fileDefinition Font file definition.
     */
    public FontDefinition(FontType fontType, FontFileDefinition fileDefinition) {
        this(fontType, new FontFileDefinition[]{fileDefinition});
    }

    /**
     * Creates a font definition with individual font name.
     * 
     * @param fontName Font name.
     * @param fontType Type of this font.
     * @param fileDefinition Font file definition.
     */
    public FontDefinition(String fontName, FontType fontType, FontFileDefinition fileDefinition) {
        this(fontName, fontName, fontType, new FontFileDefinition[]{fileDefinition});
    }

    /**
     * Creates a font definition with individual font name.
     * 
     * @param fontName Font name.
     * @param postscriptName Font PostScript name.
     * @param fontType Type of this font.
     * @param fileDefinition Font file definition.
     */
    public FontDefinition(String fontName, String postscriptName, FontType fontType, FontFileDefinition fileDefinition) {
        this(fontName, postscriptName, fontType, new FontFileDefinition[]{fileDefinition});
    }

    /**
     * Creates a font definition from several font file definitions.
     * 
     * @param fontType Type of this font.
     * @param fileDefinitions List of font file definitions that are parts of
     *        this font.
     */
    public FontDefinition(FontType fontType, FontFileDefinition[] fileDefinitions) {
        this(MessageFormatter.DEFAULT_FONT_NAME, MessageFormatter.DEFAULT_FONT_NAME, fontType, fileDefinitions);
    }

    /**
     * Creates a font definition with individual font name.
     * 
     * @param fontName Font name.
     * @param postscriptName Font PostScript name.
     * @param fontType Type of this font.
     * @param fileDefinitions List of font file definitions that are parts of
     *        this font.
     */
    public FontDefinition(String fontName, String postscriptName, FontType fontType,
                          FontFileDefinition[] fileDefinitions) {
        this.fontNames = new MultiLanguageString(fontName);
        this.fontName = fontName;
        this.postscriptNames = new MultiLanguageString(postscriptName);
        this.postscriptName = postscriptName;
        this.fontType = fontType;
        this.fileDefinitions = fileDefinitions;
    }

    /**
     * Constructor of FontDefinition class
     * 
     * @param fontNames Font names list.
     * @param postscriptNames Font PostScript names list.
     * @param fontType Type of this font.
     * @param fileDefinition Font file definition.
     */
    public FontDefinition(MultiLanguageString fontNames, MultiLanguageString postscriptNames, FontType fontType,
                          FontFileDefinition fileDefinition) {
        this(fontNames, postscriptNames, fontType, new FontFileDefinition[]{fileDefinition});
    }

    /**
     * Constructor of FontDefinition class
     * 
     * @param fontNames Font names list.
     * @param postscriptNames Font PostScript names list.
     * @param fontType Type of this font.
     * @param fileDefinitions List of font file definitions that are parts of
     *        this font.
     */
    public FontDefinition(MultiLanguageString fontNames, MultiLanguageString postscriptNames, FontType fontType,
                          FontFileDefinition[] fileDefinitions) {
        this.fontNames = fontNames;
        this.postscriptNames = postscriptNames;
        fontName = fontNames.getEnglishString();
        postscriptName = postscriptNames.getEnglishString();
        this.fontType = fontType;
        this.fileDefinitions = fileDefinitions;
    }

    /**
     * Gets the Font name (.full name.)
     * 
     * @return Font name
     */
    public String getFontName() {
        return fontName;
    }

    /**
     * Gets the Font names.
     * 
     * @return Font names
     */
    public MultiLanguageString getFontNames() {
        return fontNames;
    }

    /**
     * Gets the PostScript name of the font.
     * 
     * @return PostScript name of the font.
     */
    public String getPostscriptName() {
        return postscriptName;
    }

    /**
     * Gets the PostScript names of the font.
     * 
     * @return PostScript names of the font.
     */
    public MultiLanguageString getPostscriptNames() {
        return postscriptNames;
    }

    /**
     * Gets the type of this font definition.
     * 
     * @return Gets the type of this font definition.
     */
    public FontType getFontType() {
        return fontType;
    }

    /**
     * Gets the list of the font files.
     * 
     * @return List of the font file definitions.
     */
    public FontFileDefinition[] getFileDefinitions() {
        return fileDefinitions;
    }

    String fontName;
    String postscriptName;
}
