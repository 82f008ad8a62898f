/*
 * Shared by the converters that turn a source font into a TrueType font. createFont makes the
 * target and copies the names, style and metrics into it. The protected helpers let a subclass
 * empty the glyph table, load source glyphs and fill the head table. All metric copying goes
 * through copyFontMetrics, which takes its ascent and descent from computeVerticalMetrics. That is
 * why applyMetrics and adjustVerticalMetrics repeat the same writes.
 */
package com.aspose.font;

/**
 * Base of the converters that build a new TrueType font from another font: the source font, a
 * new font that carries its names and font-wide metrics, and the steps that the converters share.
 */
abstract class CffFontConverterBase implements FontSaverResult {
    /**
     * The font being converted.
     */
    protected Font font;

    protected CffFontConverterBase(Font font) {
        this.font = font;
    }

    /**
     * Builds the converted font.
     */
    public abstract TtfFont convert();

    /**
     * Converts the source font; each call builds a new font.
     */
    @Override
    public TtfFont getTtfFont() {
        return convert();
    }

    /**
     * Creates an empty TrueType font (its only glyph is the not-def glyph) that carries the name,
     * family and style of the source font, and its units per em and vertical metrics.
     */
    protected TtfFont createFont() {
        TtfFont ttf = (TtfFont) TtfFont.createFont();
        // Each name or style is copied only when the source has one, so otherwise the new font
        // keeps its defaults.
        if (font.getFontName() != null) {
            ttf.setFontName(font.getFontName());
        }
        if (font.getFontFamily() != null) {
            ttf.setFontFamily(font.getFontFamily());
        }
        if (font.getStyle() != null) {
            ttf.setStyle(font.getStyle());
        }
        copyFontMetrics(ttf);
        return ttf;
    }

    /**
     * Writes the font-wide metrics of the source font to the new font: units per em, the hhea
     * ascent and descent, and the OS/2 typographic and Windows values.
     */
    protected void applyMetrics(TtfFont ttf) {
        copyFontMetrics(ttf);
    }

    /**
     * Fills the head table from the source font: units per em, and the bold (bit 0) and italic
     * (bit 1) bits of macStyle from its style flags.
     */
    protected void fillHeadTable(TtfFont ttf) {
        TtfHeadTable head = ttf.getTtfTables().getHeadTable();
        IFontMetrics metrics = font.getMetrics();
        // The head table keeps its current units per em unless the source reports a positive
        // value.
        if (metrics != null && metrics.getUnitsPerEM() > 0) {
            head.setUnitsPerEM(metrics.getUnitsPerEM());
        }
        // Starting from the current macStyle keeps the bits already set; these two bits are only
        // ever set here, never cleared.
        long macStyle = head.getMacStyle();
        if ((font.getFontStyle() & FontStyle.Bold) != 0) {
            macStyle = BitUtils.setBit(macStyle, 0);
        }
        if ((font.getFontStyle() & FontStyle.Italic) != 0) {
            macStyle = BitUtils.setBit(macStyle, 1);
        }
        head.setMacStyle((int) macStyle);
    }

    /**
     * Empties the glyph table of the new font and starts its cmap afresh, before the converted
     * glyphs are added from index 0.
     */
    protected void initGlyphTable(TtfFont ttf) {
        ttf.getTtfTables().getGlyfTable().resetGlyphTables();
        ttf.getTtfTables().getCMapTable().initialize(0xFFFFL);
    }

    /**
     * Loads a glyph of the source font, to be added to the new font.
     *
     * @param glyphId the id of the glyph in the source font
     * @param ttf     the font that the glyph is loaded for
     * @return the glyph, or null when the source font has none under that id
     */
    protected Glyph getGlyphIdForGlyph(GlyphId glyphId, TtfFont ttf) {
        // The target font is not consulted; the glyph comes straight from the glyph accessor of
        // the source font.
        return font.getGlyphAccessor().getGlyphById(glyphId);
    }

    /**
     * Writes the vertical metrics of the source font to the new font, as
     * {@link #applyMetrics(TtfFont)} does.
     */
    protected void adjustVerticalMetrics(TtfFont ttf) {
        copyFontMetrics(ttf);
    }

    /**
     * Computes the ascent and descent of a font: the ascender when positive, else the typographic
     * ascender; the descender when not zero, else the typographic descender (keeping its sign).
     *
     * @param source  the font to measure
     * @param ascent  receives the ascent in its first element
     * @param descent receives the descent in its first element
     */
    protected void computeVerticalMetrics(IFont source, double[] ascent, double[] descent) {
        // Both outputs start at 0, so a font with no metrics, or with zero everywhere, gives 0 and
        // 0.
        ascent[0] = 0;
        descent[0] = 0;
        IFontMetrics metrics = source.getMetrics();
        if (metrics == null) {
            return;
        }
        // Example: ascender 0 and typo ascender 800 give 800; descender -200 is kept as -200,
        // because any nonzero value wins whatever its sign.
        if (metrics.getAscender() > 0) {
            ascent[0] = metrics.getAscender();
        } else if (metrics.getTypoAscender() > 0) {
            ascent[0] = metrics.getTypoAscender();
        }
        if (Math.abs(metrics.getDescender()) > 0) {
            descent[0] = metrics.getDescender();
        } else if (Math.abs(metrics.getTypoDescender()) > 0) {
            descent[0] = metrics.getTypoDescender();
        }
    }

    private void copyFontMetrics(TtfFont ttf) {
        IFontMetrics metrics = font.getMetrics();
        // With no source metrics, the tables of the new font are left as they are.
        if (metrics == null) {
            return;
        }
        if (metrics.getUnitsPerEM() > 0) {
            ttf.getTtfTables().getHeadTable().setUnitsPerEM(metrics.getUnitsPerEM());
        }
        double[] ascent = new double[]{0};
        double[] descent = new double[]{0};
        computeVerticalMetrics(font, ascent, descent);
        // hhea keeps the sign of the descender; the OS/2 Windows descent is a positive value.
        TtfHheaTable hhea = ttf.getTtfTables().getHheaTable();
        if (hhea != null) {
            hhea.setAscent((short) Math.round(ascent[0]));
            // Example: a descent of 200 and a descent of -200 both become -200 here.
            hhea.setDescent((short) Math.round(-Math.abs(descent[0])));
        }
        TtfOs2Table os2 = ttf.getTtfTables().getOs2Table();
        if (os2 != null) {
            // The typographic values are used when set; otherwise the ascent and descent computed
            // above are used. Example: typo descender 0 and descender -250 give sTypoDescender
            // -250.
            double typoAscender = metrics.getTypoAscender() != 0 ? metrics.getTypoAscender() : ascent[0];
            double typoDescender = metrics.getTypoDescender() != 0 ? metrics.getTypoDescender() : descent[0];
            os2.setSTypoAscender((short) Math.round(typoAscender));
            os2.setSTypoDescender((short) Math.round(-Math.abs(typoDescender)));
            // usWinAscent never goes below 0, so a negative ascent writes 0; usWinDescent is the
            // magnitude, for example 200 for -200.
            os2.setUSWinAscent((int) Math.round(Math.max(0, ascent[0])));
            os2.setUSWinDescent((int) Math.round(Math.abs(descent[0])));
        }
    }
}
