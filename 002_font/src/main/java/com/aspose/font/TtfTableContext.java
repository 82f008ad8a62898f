package com.aspose.font;

/**
 * Shared state for reading one TrueType font's tables: the file, the font and the table
 * repository.
 */
class TtfTableContext {
    private FontFileDefinition fontFile;
    private TtfTableRepository tableRepository;
    private TtfTableContext parent = null;
    private TtfFont font;

    public TtfTableContext(FontFileDefinition fontFile, TtfFont font, TtfTableRepository tableRepository) {
        this.fontFile = fontFile;
        this.tableRepository = tableRepository;
        this.font = font;
    }

    public StreamSource getStreamSource() {
        return fontFile.getStreamSource();
    }

    /**
     * Stream source for a font stream id; the id is currently not used
     *
     * @param streamId Id of requested stream
     * @return Instance of stream source
     */
    public StreamSource getStreamSource(int streamId) {
        return fontFile.getStreamSource();
    }

    public TtfTableRepository getTableRepository() {
        return tableRepository;
    }

    /**
     * Reference to the font
     *
     * @return Instance of the font
     */
    public TtfFont getFont() {
        return font;
    }

    /**
     * Null unless setParent has been called.
     */
    TtfTableContext getParent() {
        return this.parent;
    }

    void setParent(TtfTableContext parent) {
        this.parent = parent;
    }


    /**
     * Truetype font file definition
     *
     * @return Instance of font definition
     */
    FontFileDefinition getFontFile() {
        return fontFile;
    }

	/**
	 * Always reports Ttf, whatever file is behind this context.
	 */
	public FontFormat getFontType() {
		return FontFormat.Ttf;
	}
}
