/*
 * Answers size and layout queries for a TrueType font by reading the font's table repository.
 * Vertical metrics come from the 'hhea' table, with 'OS/2' typographic values preferred where that
 * table exists. Widths come from 'hmtx', bounds and units per em from 'head', and kerning from the
 * 'kern' table. Setters write into the same tables and mark them as building, so their
 * serialization rebuilds them from fields. String measurement maps each character through the font
 * encoding to a glyph id and sums advance widths scaled by units per em.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.Convert;

/**
 * Font metrics.
 */
public class TtfFontMetrics extends FontMetrics {
    // region Внутренние поля

    private TtfTableRepository tables;
    /**
     * Built on the first getFontBBox call and never recomputed, so later edits to the head bounds
     * do not reach it.
     */
    private FontBBox fontBBox;
    /**
     * Built on the first getFontMatrix call from units per em; changing units per em afterwards
     * leaves this cached matrix as it was.
     */
    private TransformationMatrix fontMatrix;
    /**
     * Separate monitors let the bounding box and the matrix be initialised independently of each
     * other.
     */
    private Object bboxLock = new Object();
    private Object matrixLock = new Object();
    /// <summary>
    /// Используется для измерения ширины символа
    /// </summary>
    @Deprecated
    private TtfCMapFormatBaseTable cmapTable;

    /// <summary>
    /// Шрифт, которому принадлежат метрики.
    /// </summary>
    private TtfFont font;

    // endregion


    // region Конструктор

    /// <summary>
    /// Конструктор метрики шрифта
    /// </summary>
    /// <param name="owner"> Шрифт, которому принадлежат метрики. </param>
    TtfFontMetrics(TtfFont owner) {
        font = owner;
        // The repository is the owning font's own, so the setters below edit that font's tables.
        tables = owner.getTtfTables();
        if ((tables == null) || (tables.getCMapTable() == null)) {
            return;
        }
        // Only the platform 3, encoding 1 subtable (Windows Unicode BMP) feeds getCharWidth;
        // without one, cmapTable stays null and getCharWidth returns 0 for every character.
        TtfCMapFormatBaseTable[] tt = tables.getCMapTable().getPlatformTables(3, 1);
        if (tt == null || tt.length <= 0)
            return;
        cmapTable = tt[0];
    }
    // endregion


    // region Методы

    /// <summary>
    /// Measure char width
    /// </summary>
    @Deprecated
    double getCharWidth(char c) {
        if (cmapTable == null)
            return 0;
        if (c == 0) //0 символ ни разу не печатный
            return 0;
        int i = (int) cmapTable.getGlyphIndex(c);

        // Width in em units: unsigned advance width over unsigned units per em. For example, 1024
        // / 2048 = 0.5 em.
        // getGlyphWidth gives glyph indices past the last hMetrics entry the shared trailing width.
        return getGlyphWidth(new GlyphUInt32Id(i)) / (tables.getHeadTable().getUnitsPerEM() & 0xFFFFFFFFL);
    }



    /// <summary> Измерить длину строки
    /// </summary>
    /// <param name="unicode">Строка в формате уникод для измерения ее длины</param>
    /// <param name="fontSize">размер шрифта</param>
    @Override
    public double measureString(String unicode, double fontSize) {
        double d = 0.0D;
        // Without a cmap table nothing is measured and the result is 0 whatever the font size.
        if (tables.getCMapTable() == null) {
            return d * fontSize / 1000D;
        }
        // Steps by code point: a surrogate pair is one character, not two unmapped halves.
        for (int i = 0; i < unicode.length(); i += Character.charCount(unicode.codePointAt(i))) {
            // Characters the encoding cannot map give a null id and add nothing. Each width
            // becomes thousandths of an em, and the sum is scaled by fontSize/1000: two glyphs of
            // width 1024 at 2048 units per em give 500 + 500 = 1000, which is 12.0 at size 12.
            GlyphId gid = this.font.getEncoding().decodeToGid(unicode.codePointAt(i));
            if (gid != null)
                d += getGlyphWidth(gid) / getUnitsPerEM() * 1000.0D;
        }
        return d * fontSize / 1000D;
    }

    /**
     * Takes already-split code values and sums widths directly in ems, then multiplies by
     * fontSize; widths 1024 and 512 at 2048 units per em give 0.75 em, or 9.0 at size 12. With no
     * cmap table it returns 0.
     */
    public double measureString(long[] text, double fontSize) {
        double d = 0D;
        if (tables.getCMapTable() == null) {
            return d;
        }
        for (int i = 0; i < text.length; i++) {
            GlyphId gid = this.font.getEncoding().decodeToGid(text[i]);
            if (gid != null)
                d += getGlyphWidth(gid) / getUnitsPerEM();
        }
        return d * fontSize;
    }

    @Override
    public double getAscender() {
        // Without an 'hhea' table the ascender is 0; getTypoAscender falls back to this value.
        if (tables.getHheaTable() != null) {
            return tables.getHheaTable().getAscent();
        } else {
            return 0.0D;
        }
    }

    @Override
    public void setAscender(double value) {
        if (tables.getHheaTable() != null) {
            // Marking the table as building makes its serialize write the fields anew instead of
            // taking the base-class path. The cast to short drops any fraction and wraps values
            // outside -32768..32767. Without the table the value is dropped silently.
            tables.getHheaTable().setBuilding(true);
            tables.getHheaTable().setAscent((short) value);
        }
    }

    @Override
    public double getDescender() {
        if (tables.getHheaTable() != null) {
            return tables.getHheaTable().getDescent();
        } else
            return 0.0D;
    }

    @Override
    public void setDescender(double value) {
        if (tables.getHheaTable() != null) {
            tables.getHheaTable().setBuilding(true);
            tables.getHheaTable().setDescent((short) value);
        }
    }

    @Override
    public double getTypoAscender() {
        // Without OS/2 this gives the hhea ascent, and 0 when both tables are absent; the
        // descender and line gap getters below follow the same chain.
        if (tables.getOs2Table() != null)
            return tables.getOs2Table().getSTypoAscender();
        else
            return getAscender();
    }

    @Override
    public void setTypoAscender(double value) {
        if (tables.getOs2Table() != null) {
            tables.getOs2Table().setBuilding(true);
            tables.getOs2Table().setSTypoAscender((short) value);
        }
    }

    @Override
    public double getTypoDescender() {
        if (tables.getOs2Table() != null)
            return tables.getOs2Table().getSTypoDescender();
        else
            return getDescender();
    }

    @Override
    public void setTypoDescender(double value) {
        if (tables.getOs2Table() != null) {
            tables.getOs2Table().setBuilding(true);
            tables.getOs2Table().setSTypoDescender((short) value);
        }
    }

    @Override
    public double getLineGap() {
        if (tables.getHheaTable() != null) {
            return tables.getHheaTable().getLineGap();
        } else {
            return 0.0D;
        }
    }

    @Override
    public double getTypoLineGap() {
        if (tables.getOs2Table() != null)
            return tables.getOs2Table().getSTypoLineGap();
        else
            return getLineGap();
    }

    @Override
    public FontBBox getFontBBox() {
        if (fontBBox != null)
            return fontBBox;
        synchronized (bboxLock)
        {
            // The second check inside the lock keeps two threads that both saw null from each
            // building a box. A missing head table yields an all-zero box.
            if (fontBBox != null) { return fontBBox; }
            fontBBox = tables.getHeadTable() != null
                    ? new FontBBox(tables.getHeadTable().getXMin(),
                                tables.getHeadTable().getYMin(),
                                tables.getHeadTable().getXMax(),
                                tables.getHeadTable().getYMax())
                    : new FontBBox(0.0, 0.0, 0.0, 0.0);
        }
        return fontBBox;
    }

    /**
     * The isFixedPitch field of the 'post' table; without that table, the value set on these
     * metrics.
     */
    @Override
    public boolean isFixedPitch() {
        if (tables.getPostTable() != null)
            return tables.getPostTable().isFixedPitch() != 0;
        return super.isFixedPitch();
    }

    /**
     * The bounds of the glyph itself, as its outline data gives them. Ids of no glyph fall back to
     * the base class (stored bounds, else the font bounding box).
     */
    @Override
    public FontBBox getGlyphBBox(GlyphId gid) {
        // Only 32-bit numeric ids are looked up among the font's glyphs; other id kinds, and
        // numeric ids the font has no glyph for, go to the base class.
        Glyph glyph = gid instanceof GlyphUInt32Id ? font.getGlyphById(gid) : null;
        if (glyph != null)
            return glyph.getGlyphBBox();
        return super.getGlyphBBox(gid);
    }

    @Override
    public TransformationMatrix getFontMatrix() {
        // Scales font units to ems on both axes: at 2048 units per em each scale entry is 1/2048 =
        // 0.00048828125, with no skew or offset. The mask reads units per em as unsigned 32-bit.
        if (fontMatrix == null) {
            synchronized (matrixLock) {
                if (fontMatrix == null)
                    fontMatrix = new TransformationMatrix(new double[]
                            {
                                    1.0 / (getUnitsPerEM() & 0xFFFFFFFFL),
                                    0.0,
                                    0.0,
                                    1.0 / (getUnitsPerEM() & 0xFFFFFFFFL),
                                    0.0,
                                    0.0
                            });
            }
        }
        return fontMatrix;
    }

    @Override
    public double getKerningValue(GlyphId gid1, GlyphId gid2) {
        // Kerning pairs held in these metrics take precedence over the font's 'kern' table; when
        // neither has pairs the value is 0.
        if (kerningTable.size() > 0)
            return super.getKerningValue(gid1, gid2);
        if ((tables.getKernTable() != null) &&
                (tables.getKernTable().getKerningMetrics().kerningTable.size() > 0)
                )
            return tables.getKernTable().getKerningMetrics().getKerningValue(gid1, gid2);
        return 0;
    }

    // endregion

    @Override
    public long getUnitsPerEM() {
        // A font without a 'head' table counts as 1000 units per em, which measureString and
        // getFontMatrix then divide by.
        if (tables.getHeadTable() == null) {
            return 1000L;
        }
        return tables.getHeadTable().getUnitsPerEM();
    }

    @Override
    public void setUnitsPerEM(long value) {
        if (tables.getHeadTable() != null) {
            tables.getHeadTable().setBuilding(true);
            tables.getHeadTable().setUnitsPerEM(value);
        }
    }

    @Override
    public double getGlyphWidth(GlyphId gid) {
        GlyphUInt32Id glyphUInt32Id = CastHelper.as(gid, GlyphUInt32Id.class);
        if (glyphUInt32Id != null) {
            double width = 0;
            // The result is in font units, masked to unsigned 16 bits, so a stored -1 reads as
            // 65535. With one hMetrics entry every glyph shares it; otherwise ids 0..size-1 index
            // the list, so glyph 10 with 8 entries uses the additional width. Without 'hmtx' the
            // hhea maximum advance is used, and 0 without both.
            if ((tables.getHmtxTable() != null) && (tables.getHmtxTable().getHMetrics().size() == 1)) {
                width = tables.getHmtxTable().getHMetrics().get(0).getAdvanceWidth()
                        & 0xffff;
            } else if (tables.getHmtxTable() != null) {
                if (glyphUInt32Id.getValue() <= tables.getHmtxTable().getHMetrics().size() -1 ) {
                    width = tables.getHmtxTable().getHMetrics().get((int) glyphUInt32Id.getValue()).getAdvanceWidth() & 0xffff;
                } else {
                    width = tables.getHmtxTable().getAdditionalAdvanceWidth() & 0xffff;
                }
            } else if (tables.getHheaTable() != null) {
                width = tables.getHheaTable().getAdvanceWidthMax()
                        & 0xffff;
            }
            return width;
        }
        // Ids of other kinds are measured by the base class.
        return super.getGlyphWidth(gid);
    }

    @Override
    int getGlyphIndex(GlyphId gid) {
        // Numeric ids convert to their value as an int; any other id kind uses its hashCode as the
        // index.
        GlyphUInt32Id glyphUInt32Id = CastHelper.as(gid, GlyphUInt32Id.class);
        if (glyphUInt32Id != null) {
            return Convert.toInt32(glyphUInt32Id.getValue());
        } else {
            return gid.hashCode();
        }
    }
}
