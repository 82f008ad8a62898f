/*
 * Wraps a Type 1 font as a subset. It shares the source's definition and font program and answers
 * names, metrics and encoding from the source. It returns glyphs only for ids that the caller has
 * put in the list returned by initialize.
 */
package com.aspose.font;

/**
 * A subset of a Type 1 font: the glyphs of the source font whose ids are put in its list. Names,
 * metrics and encoding are those of the source font.
 */
class FontSubsetter extends Type1Font implements FontWrapper {
    private final Type1Font source;
    private final GlyphIdList glyphIds = new GlyphIdList();
    private String name;

    FontSubsetter(Type1Font source) {
        super(source.getFontDefinition());
        this.source = source;
        setFontProgram(source.getFontProgram());
    }

    @Override
    public String getFontFamily() {
        return source.getFontFamily();
    }

    @Override
    public String getStyle() {
        return source.getStyle();
    }

    @Override
    public int getFontStyle() {
        return source.getFontStyle();
    }

    @Override
    public String getFontName() {
        return source.getFontName();
    }

    @Override
    public MultiLanguageString getFontNames() {
        return source.getFontNames();
    }

    @Override
    public IFontMetrics getMetrics() {
        return source.getMetrics();
    }

    @Override
    public IFontEncoding getEncoding() {
        return source.getEncoding();
    }

    /**
     * Gets the list of the ids of the glyphs to keep.
     */
    @Override
    public GlyphIdList initialize() {
        // This is the live list, not a copy: ids added to it change which glyphs getGlyphById
        // returns.
        return glyphIds;
    }

    @Override
    public Font getFont() {
        // Returns the wrapped source font, not this subset.
        return source;
    }

    /**
     * Gets the name given to {@link #setName(String)}, or the source font's name while none is
     * given.
     */
    @Override
    public String getAllGlyphIdsInternal() {
        // Calling setName(null) brings back the source font's name.
        return name == null ? getFontName() : name;
    }

    @Override
    public void setName(String value) {
        name = value;
    }

    /**
     * Gets a glyph of the subset; an id that is not in the list gives null.
     */
    @Override
    public Glyph getGlyphById(GlyphId id) {
        // An empty list, as it is after construction, makes every lookup give null.
        if (glyphIds.contains(id)) {
            return super.getGlyphById(id);
        }
        return null;
    }
}
