package com.aspose.font;

/**
 * Common view of a loaded font. convert returns a Font of the requested FontType.
 */
public interface IFont
{
    /// Gets a type of a font.
    FontType getFontType();

    String getStyle();
    void setStyle(String value);
    /// Gets the font style flags.
    int getFontStyle();

    /// Gets or sets the family name for the font.
    String getFontFamily();

    void setFontFamily(String value);

    String getFontName();

    void setFontName(String value);

    MultiLanguageString getFontNames();

    MultiLanguageString getPostscriptNames();

    int getNumGlyphs();

    IFontMetrics getMetrics();

    IFontEncoding getEncoding();

    IGlyphAccessor getGlyphAccessor();
    
    FontDefinition getFontDefinition();

    IFontSaver getFontSaver();

    Font convert(FontType targetType);
}
