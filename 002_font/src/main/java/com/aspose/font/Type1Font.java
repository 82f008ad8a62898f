/*
 * Wraps a Type 1 font program, held as a FontLoadOptions, and exposes its names, style, glyph
 * count, metrics, encoding and glyphs through the Font API. Names and style are read from the
 * program's font info: the public setters throw, and only the package-private setters write into
 * the program. Metrics, encoding and the two name lists are built on first use with double-checked
 * locking, each under its own lock object. A glyph is decoded by loading its char string bytes
 * into one shared ByteSource and handing that source to a Type1CharStringParser, whose callback
 * fills a new Glyph.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;
import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.MessageFormatter;

public class Type1Font extends Font {
    private FontLoadOptions fontProgram;
    private Type1Encoding encoding;
    private Type1FontMetrics metrics;
    private FontDefinition fontDefinition;
    /**
     * One source reused for every glyph decode; getGlyphById locks on it so that two threads
     * decoding at once cannot overwrite each other's bytes.
     */
    private ByteSource charStringState;

    private GenericList<Double> glyphWidths;

    GenericList<Double> getGlyphWidths() {
        return glyphWidths;
    }

    private MultiLanguageString fontNames;
    private MultiLanguageString postscriptNames;

    /**
     * Each lazily built field has its own lock, so building one of them never waits on another.
     */
    private Object fontNamesLock = new Object();

    private Object postscriptNamesLock = new Object();

    private Object encodingLock = new Object();

    private Object metricsLock = new Object();

    /**
     * Starts with an empty FontLoadOptions, which setFontProgram can replace.
     */
    Type1Font(FontDefinition fontDefinition) {
        fontProgram = new FontLoadOptions();
        charStringState = new ByteSource();
        this.fontDefinition = fontDefinition;
        glyphWidths = new GenericList<Double>();
    }

    FontLoadOptions getFontProgram() {
        return fontProgram;
    }

    void setFontProgram(FontLoadOptions value) {
        fontProgram = value;
    }

    @Override
    public FontType getFontType() {
        return FontType.Type1;
    }

    @Override
    public String getFontFamily() {
        return getFontProgram().getFontInfo().getFamilyName();
    }

    @Override
    public void setFontFamily(String value) {
        // The family can be changed only through the package-private setFamilyName.
        throw new UnsupportedOperationException();
    }

    void setFamilyName(String value) {
        getFontProgram().getFontInfo().setFamilyName(value);
    }

    @Override
    public String getFontName() {
        return getFontProgram().getFontName();
    }

    @Override
    public void setFontName(String value) {
        throw new UnsupportedOperationException();
    }

    void setPostscriptName(String value) {
        getFontProgram().setFontName(value);
    }

    @Override
    public MultiLanguageString getFontNames() {
        // Built on first call from the font name as it stands then; later name changes are not
        // reflected unless setFontNames replaces it.
        if (fontNames == null) {
            synchronized (fontNamesLock) {
                if (fontNames == null) {
                    fontNames = new MultiLanguageString(getFontName());
                }
            }
        }
        return fontNames;
    }

    @Override
    void setFontNames(MultiLanguageString value) {
        fontNames = value;
    }

    @Override
    public MultiLanguageString getPostscriptNames() {
        if (postscriptNames == null) {
            synchronized (postscriptNamesLock) {
                if (postscriptNames == null) {
                    postscriptNames = new MultiLanguageString(getFontName());
                }
            }
        }
        return postscriptNames;
    }

    @Override
    void setPostscriptNames(MultiLanguageString value) {
        postscriptNames = value;
    }

    @Override
    public String getStyle() {
        return getFontProgram().getFontInfo().getStyleName();
    }

    @Override
    public void setStyle(String value) {
        throw new UnsupportedOperationException();
    }

    void setStyleName(String value) {
        getFontProgram().getFontInfo().setStyleName(value);
    }

    @Override
    public int getFontStyle() {
        // computeFontStyle is private, so Type1MetricFont's override calls its own copy, which
        // reads the metrics instead of the program.
        return computeFontStyle();
    }

    @Override
    public int getNumGlyphs() {
        return getFontProgram().getOutlineOptions().charStrings.length;
    }

    @Override
    public IFontMetrics getMetrics() {
        if (metrics == null) {
            synchronized (metricsLock) {
                if (metrics == null) {
                    metrics = new Type1FontMetrics(this);
                }
            }
        }
        return metrics;
    }

    @Override
    public IFontEncoding getEncoding() {
        if (encoding == null) {
            synchronized (encodingLock) {
                if (encoding == null) {
                    encoding = new Type1Encoding(this);
                }
            }
        }
        return encoding;
    }

    public Glyph getGlyphById(String glyphId) {
        Glyph glyph = null;
        // A name missing from glyphIndexMap gives null; a known name is decoded through the index
        // overload.
        if (getFontProgram().getOutlineOptions().glyphIndexMap.containsKey(glyphId)) {
            glyph = getGlyphById(getFontProgram().getOutlineOptions().glyphIndexMap.get(glyphId));
        }
        return glyph;
    }

    public Glyph getGlyphById(long glyphIndex) {
        // The index is narrowed to int and must lie inside charStrings, or the array access
        // throws.
        NamedBytes glyphBytes = getFontProgram().getOutlineOptions().charStrings[(int) glyphIndex];
        Glyph glyph = new Glyph();
        Type1CharStringParser charStringParser = new Type1CharStringParser();
        // The callback holds the parser, this font and the new glyph, so parsing the char string
        // fills in that glyph.
        charStringParser.setTarget(new GlyphDecoderCallback(charStringParser, this, glyph));

        synchronized (charStringState) {
            try {
                charStringState.setData(glyphBytes.getData());
                // The char string must be consumed while the source still holds its bytes, because
                // the finally block clears it before the lock is released.
                charStringParser.setSource(charStringState);
            } finally {
                charStringState.clear();
            }
        }

        // Reports each decoded glyph to the font's state object.
        getState().onGlyphLoaded();

        return glyph;
    }

    @Override
    public Glyph getGlyphById(GlyphId glyphId) {
        // Dispatches on the id's runtime type: a string id is looked up by name, a uint32 id by
        // index. Any exception while decoding yields null, and an id of neither kind falls through
        // to the exception below.
        GlyphStringId stringId = CastHelper.asType(glyphId, GlyphStringId.class);
        try {
            if (stringId != null) {
                return getGlyphById(stringId.getValue());
            } else {
                GlyphUInt32Id uintId = CastHelper.asType(glyphId, GlyphUInt32Id.class);
                if (uintId != null) {
                    return getGlyphById(uintId.getValue());
                }
            }
        } catch (Exception e) {
            return null;
        }

        throw new FontAgrumentException("Integer Glyph ID is not supported for this font type.");
    }

    @Override
    public GlyphId[] getAllGlyphIds() {
        GlyphId[] glyphIds = null;
        // Returns null, not an empty array, when the outline options or char strings are missing.
        if (getFontProgram().getOutlineOptions() != null && getFontProgram().getOutlineOptions().charStrings != null) {
            glyphIds = new GlyphId[getFontProgram().getOutlineOptions().charStrings.length];
            int i = 0;
            for (NamedBytes charString : getFontProgram().getOutlineOptions().charStrings) {
                // Ids follow char string order, so the name at position i is the glyph that
                // getGlyphById(i) decodes.
                glyphIds[i] = new GlyphStringId(charString.getName());
                i++;
            }
        }
        return glyphIds;
    }

    @Override
    public GlyphIdType getGlyphIdType() {
        return GlyphIdType.ASCIIStringName;
    }

    @Override
    public FontDefinition getFontDefinition() {
        return fontDefinition;
    }

    @Override
    FontWrapper createFontWrapper() {
        // A metric font has no char strings, so it cannot be subset.
        if (this instanceof Type1MetricFont) {
            throw new FontNotSupportedOperationException("Requested font type subsetting is not supported.");
        } else {
            return new FontSubsetter(this);
        }
    }

    @Override
    public Font convert(FontType targetFontType) {
        // TTF is the only accepted target; the conversion is delegated to a saver from the cache
        // provider.
        if (targetFontType != FontType.TTF) {
            throw new FontNotSupportedOperationException();
        } else {
            return FontServices.getInstance().getCacheProvider().createSaver(this, FontSavingFormats.TTF).getTtfFont();
        }
    }

    /**
     * Returns flag bits: 1 regular, 2 bold, 4 italic. For example, style name "Bold Italic"
     * lowercases to a string containing both "bold" and "italic", giving 2|4 = 6; "Regular" with
     * italic angle -12 gives 4. A null style name gives 1 even when the angle is nonzero, because
     * the angle test sits inside the null check.
     */
    private int computeFontStyle() {
        int style = 0;
        String weight = getFontProgram().getFontInfo().getStyleName();
        double italicAngle = getFontProgram().getFontInfo().getItalicAngle();
        if (weight != null) {
            String styleName = MessageFormatter.toLower(weight);
            if (MessageFormatter.indexOf(styleName, "bold") != -1) {
                style |= 2; // bold
            }
            if (italicAngle != 0 || MessageFormatter.indexOf(styleName, "italic") != -1
                    || MessageFormatter.indexOf(styleName, "oblique") != -1) {
                style |= 4; // italic
            }
        }

        if (style == 0) {
            style = 1; // regular
        }

        return style;
    }
}
