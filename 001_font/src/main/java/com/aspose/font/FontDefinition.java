package com.aspose.font;

import com.aspose.font.internal.io.FileInfo;
import com.aspose.font.internal.system.MessageFormatter;

public class FontDefinition {
    FontType fontType;
    FontFileDefinition[] fileDefinitions;
    MultiLanguageString fontNames;
    MultiLanguageString postscriptNames;
    String fontName;
    String postscriptName;

    public static FontDefinition open(String fileName, FontType fontType) {
        switch (fontType) {
            case TTF:
                return (new FontDefinitionReader()).read(new FileSystemStreamSource(fileName));
            case Type1:
                return (new Type1DefinitionReader()).read(new FileSystemStreamSource(fileName));
            case CFF:
                return new FontDefinition(fontType, new FontFileDefinition(new FileInfo(fileName)));
            default:
                return (new FontDefinitionReader()).read(new FileSystemStreamSource(fileName));
        }
    }

    public static FontDefinition open(StreamSource source, FontType fontType) {
        switch (fontType) {
            case TTF:
                return (new FontDefinitionReader()).read(source);
            case Type1:
                return (new Type1DefinitionReader()).read(source);
            case CFF:
                return new FontDefinition(fontType, source);
            default:
                return (new FontDefinitionReader()).read(source);
        }
    }

    FontDefinition() {

    }

    /**
     * Initializes a new instance of {@link FontDefinition}.
     *
     * @param fontType The type of the font.
     * @param fileExtension The extension of the font file.
     * @param streamSource StreamSource used to retrieve font bytes.
     */
    public FontDefinition(FontType fontType, String fileExtension, StreamSource streamSource) {
        this(fontType, new FontFileDefinition(fileExtension, streamSource));
    }

    /**
     * Initializes a new instance of {@link FontDefinition}.
     *
     * @param fontType The type of the font.
     * @param streamSource StreamSource used to retrieve font bytes.
     */
    public FontDefinition(FontType fontType, StreamSource streamSource) {
        this(fontType, new FontFileDefinition(streamSource));
    }

    /**
     * Initializes a new instance of {@link FontDefinition}.
     * Title name and postscript name are the same
     *
     * @param fontName The title name of the font.
     * @param fontType The type of the font.
     * @param fileExtension The extension of the font file.
     * @param streamSource StreamSource used to retrieve font bytes.
     */

    public FontDefinition(String fontName, FontType fontType, String fileExtension, StreamSource streamSource) {
        this(fontName, fontType, new FontFileDefinition(fileExtension, streamSource));
    }

    /**
     * Initializes a new instance of {@link FontDefinition}.
     *
     * @param fontType The type of the font.
     * @param fileDefinition The file definition used to retrieve font bytes.
     */
    public FontDefinition(FontType fontType, FontFileDefinition fileDefinition) {
        this(fontType, new FontFileDefinition[]{fileDefinition});
    }

    /**
     * Initializes a new instance of {@link FontDefinition}.
     * Title name and postscript name are the same
     *
     * @param fontName The title name of the font.
     * @param fontType The type of the font.
     * @param fileDefinition The file definition used to retrieve font bytes.
     */
    public FontDefinition(String fontName, FontType fontType, FontFileDefinition fileDefinition) {
        this(fontName, fontName, fontType, new FontFileDefinition[] { fileDefinition});
    }

    public FontDefinition(String fontName, String postscriptName, FontType fontType, FontFileDefinition fileDefinition) {
        this(fontName, postscriptName, fontType, new FontFileDefinition[] { fileDefinition});
    }

    /**
     * Initializes a new instance of {@link FontDefinition}.
     *
     * @param fontType The type of the font.
     * @param fileDefinitions The array of file definitions used to retrieve font bytes.
     */
    public FontDefinition(FontType fontType, FontFileDefinition[] fileDefinitions) {
        this(MessageFormatter.EMPTY, MessageFormatter.EMPTY, fontType, fileDefinitions);
    }

    /**
     * Initializes a new instance of {@link FontDefinition}.
     *
     * @param fontName The title name of the font.
     * @param postscriptName The Postscript name of the font.
     * @param fontType The type of the font.
     * @param fileDefinitions The array of file definitions used to retrieve font bytes.
     */
    public FontDefinition(String fontName, String postscriptName, FontType fontType, FontFileDefinition[] fileDefinitions) {
        this.fontNames = new MultiLanguageString(fontName);
        this.fontName = fontName;
        this.postscriptNames = new MultiLanguageString(postscriptName);
        this.postscriptName = postscriptName;
        this.fontType = fontType;
        this.fileDefinitions = fileDefinitions;
    }

    /**
     * Initializes a new instance of {@link FontDefinition}.
     *
     * @param fontNames The title names of the font.
     * @param postscriptNames The Postscript names of the font.
     * @param fontType The type of the font.
     * @param fileDefinition The file definition used to retrieve font bytes.
     */
    public FontDefinition(MultiLanguageString fontNames, MultiLanguageString postscriptNames, FontType fontType, FontFileDefinition fileDefinition) {
        this(fontNames, postscriptNames, fontType, new FontFileDefinition[]{fileDefinition});
    }

    /**
     * Initializes a new instance of {@link FontDefinition}.
     *
     * @param fontNames The title names of the font.
     * @param postscriptNames The Postscript names of the font.
     * @param fontType The type of the font.
     * @param fileDefinitions The array of file definitions used to retrieve font bytes.
     */
    public FontDefinition(MultiLanguageString fontNames, MultiLanguageString postscriptNames, FontType fontType, FontFileDefinition[] fileDefinitions) {
        this.fontNames = fontNames;
        this.postscriptNames = postscriptNames;
        this.fontName = fontNames.getEnglishString();
        this.postscriptName = postscriptNames.getEnglishString();
        this.fontType = fontType;
        this.fileDefinitions = fileDefinitions;
    }

    /**
     * Gets the font name.
     */
    public String getFontName() {
        return this.fontName;
    }

    /**
     * Gets the font names.
     */
    public MultiLanguageString getFontNames() {
        return this.fontNames;
    }

    public String getPostscriptName() {
        return this.postscriptName;
    }

    /**
     * Gets the postscript names.
     */
    public MultiLanguageString getPostscriptNames() {
        return this.postscriptNames;
    }

    /**
     * Gets the font type.
     */
    public FontType getFontType() {
        return this.fontType;
    }

    /**
     * Gets the font file definitions.
     */
    public FontFileDefinition[] getFileDefinitions() {
        return this.fileDefinitions;
    }
}
