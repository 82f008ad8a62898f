/*
 * Builds a new TTF font from a TtfFont source, optionally keeping only the glyphs for a given set
 * of code points. convert creates the target, raises maxFunctionDefs, and fills OS/2 typo metrics
 * when the source has no OS/2 table. It then builds the glyph subset mapper, copies glyphs through
 * it and rebuilds cmap from it. After that it copies head, maxp, hhea, name, post, OS/2 and
 * optional tables, and finally stamps glyph counts and a head flag. The mapper field links these
 * steps, so it must be set before applyConversion and populateCMap run.
 */
package com.aspose.font;

import java.util.Collection;

class TtfConverter extends CffFontConverterBase {
    /**
     * Set to true only when an empty subset forces a lone notdef glyph.
     */
    protected boolean cffConverted = false;
    /**
     * Written by convert and read by applyConversion and populateCMap.
     */
    protected TtfGlyphSubset mapper;

    public TtfConverter(Font font) {
        super(font);
        // Rejecting other font types here lets later casts of the source font to TtfFont succeed.
        if (!(this.font instanceof TtfFont))
        {
            throw new FontAgrumentException("Incorrect type of font passed to conversion into TTF format");
        }
    }

    @Override
    public TtfFont convert() {

        // The cast picks the Collection overload; a null collection is what createDefaultMapper
        // also passes on.
        return convert((Collection<Integer>) null);
    }


    public TtfFont convert(Collection<Integer> usedCodepoints){
        TtfFont sourceFont = com.aspose.font.internal.runtime.CastHelper.cast(this.font, TtfFont.class);
        TtfFont font = (TtfFont) Font.createFont(FontType.TTF, this.font, new FontCreateOptions(true));

        // A maxFunctionDefs value that reads below 0xff is raised to 0xff.
        if (com.aspose.font.internal.runtime.CastHelper.toShort(font.getTtfTables().getMaxpTable().getMaxFunctionDefs(), 8) < 0xff)
        {
            font.getTtfTables().getMaxpTable().setMaxFunctionDefs(0xff);
        }

        adjustVerticalMetrics(font);

        // A null code point collection goes through createDefaultMapper; otherwise the subset is
        // built from the given code points.
        mapper = usedCodepoints != null ? convertWithGlyphs(sourceFont, usedCodepoints) : createDefaultMapper(sourceFont);
        // The returned count is saved here and written into maxp and hhea at the end.
        int metricsCount = applyConversion(font);
        populateCMap(font);

        font.getTtfTables().getHeadTable().setLowestRecPPEM(sourceFont.getTtfTables().getHeadTable().getLowestRecPPEM());
        copyMaxpIfNonDefault(sourceFont.getTtfTables().getMaxpTable(), font);
        copyTableIfPresent(sourceFont.getTtfTables().getHheaTable(), font.getTtfTables().getHheaTable());

        copyTableIfPresent(sourceFont.getTtfTables().getNameTable(), font.getTtfTables().getNameTable());
        copyTableIfPresent(sourceFont.getTtfTables().getPostTable(), font.getTtfTables().getPostTable());
        copyTableIfPresent(sourceFont.getTtfTables().getOs2Table(), font.getTtfTables().getOs2Table());

        copyOptionalTables(sourceFont, font);
        // Runs after the maxp and hhea copies, so numGlyphs and numOfLongHorMetrics end up as the
        // count from applyConversion, whatever those copies set.
        setMetricsCount(font, metricsCount);
        setHeadFlags(font);
        return font;
    }

    /**
     * Each optional table present in the source is copied into a fresh table bound to the target.
     * Tables the source lacks are left as the target has them.
     */
    protected void copyOptionalTables(TtfFont sourceFont, TtfFont font) {
        if (sourceFont.getTtfTables().getVheaTable() != null)
        {
            font.getTtfTables().setVheaTable((TtfVheaTable) copyTable(sourceFont.getTtfTables().getVheaTable(), new TtfVheaTable(font.getTtfTables(), font)));
        }

        if (sourceFont.getTtfTables().getLtshTable() != null)
        {
            font.getTtfTables().setLtshTable((TtfLtshTable) copyTable(sourceFont.getTtfTables().getLtshTable(), new TtfLtshTable(font.getTtfTables(), font)));
        }
        if (sourceFont.getTtfTables().getGaspTable() != null)
        {
            font.getTtfTables().setGaspTable((TtfGaspTable) copyTable(sourceFont.getTtfTables().getGaspTable(), new TtfGaspTable(font.getTtfTables(), font)));
        }
    }

    protected void copyMaxpIfNonDefault(TtfMaxpTable maxpTable, TtfFont ttfFont) {
        // Skips the copy only for a maxp whose version reads major 0 and minor 0x5000.
        if (maxpTable.getTableVersion().getMajorNumber() != 0 ||
                maxpTable.getTableVersion().getMinorNumber() != 0x5000)
        {
            copyTableIfPresent(maxpTable, ttfFont.getTtfTables().getMaxpTable());
        }
    }


    protected TtfTableBase copyTable(TtfTableBase sourceTable, TtfTableBase table) {
        // Returns the target table so the caller can cast it and store it in one expression.
        table.copyFrom(sourceTable);
        return table;
    }

    private TtfGlyphSubset createDefaultMapper(TtfFont sourceFont) {
        return convertWithGlyphs(sourceFont,null);
    }

    private TtfGlyphSubset convertWithGlyphs(TtfFont sourceFont, Collection<Integer> usedCodepoints) {
        return new TtfGlyphSubset(sourceFont, usedCodepoints);
    }

    protected void populateCMap(TtfFont font) {
        TtfCMapTable cmapTable = font.getTtfTables().getCMapTable();
        // Symbolic fonts keep their existing cmap subtables and only gain mappings for the
        // subset's codes.
        if (mapper.isSymbolic())
        {
            for (long code : mapper.getCodes())
            {
                cmapTable.mapCharacter(code, mapper.getGlyphIndex(code));
            }
        }
        else
        {
            // Replace all existing subtables with a single format 4 subtable
            TtfCMapTable.TtfCMapSubtableDescription[] subtables = cmapTable.getAllSubtables();
            for (TtfCMapTable.TtfCMapSubtableDescription subtable : subtables)
            {
                cmapTable.removeSubtable(subtable.getPlatformId(),subtable.getPlatformSpecificId());
            }

            cmapTable.addSubtable(com.aspose.font.internal.runtime.CastHelper.toUShort(mapper.getCmapPlatformId(), 8), com.aspose.font.internal.runtime.CastHelper.toUShort(mapper.getCmapEncodingId(), 8), 4);
            // After the removals, index 0 is the format 4 subtable added on the line above.
            TtfCMapFormatBaseTable table = cmapTable.getPlatformTables(mapper.getCmapPlatformId(), mapper.getCmapEncodingId())[0];

            for (long code : mapper.getCodes())
            {
                table.addMapping(code, mapper.getGlyphIndex(code));
            }
        }
    }

    protected int applyConversion(TtfFont font) {
        initGlyphTable(font);

        // An empty subset still yields one glyph, so the reported glyph count is 1.
        if (mapper.getGlyphCount() == 0)
        {
            //Mapper with no glyphs, add notdef glyph
            TtfFontUtils.addNotdefGlyph(font);
            cffConverted = true;
            return 1;
        }
        return font.copyGlyphsFromSource(mapper);
    }

    @Override
    protected void adjustVerticalMetrics(TtfFont font) {
        TtfFont sourceTtfFont = com.aspose.font.internal.runtime.CastHelper.cast(this.font, TtfFont.class);

        // Acts only when the source has tables but no OS/2 table. The descent is stored as an
        // absolute value, so -200 becomes 200.
        if (sourceTtfFont.getTtfTables() != null && sourceTtfFont.getTtfTables().getOs2Table() == null)
        {
            double defaultAscent = 0, defaultDescent = 0;
            double[] ascent = new double[]{0};
            double[] descent= new double[]{0};
            computeVerticalMetrics(this.font, ascent, descent);
            double sAscent = ascent[0];
            double sDescent = descent[0];
            font.getTtfTables().getOs2Table().setSTypoAscender(com.aspose.font.internal.runtime.CastHelper.toShort(Double.valueOf(sAscent), 14));
            font.getTtfTables().getOs2Table().setSTypoDescender(com.aspose.font.internal.runtime.CastHelper.toShort(Double.valueOf(com.aspose.font.internal.system.MathHelper.abs(sDescent)), 14));
        }
    }

    /**
     * Writes the Windows ascent and descent of the target font from the metrics of the source
     * font, when the source has no OS/2 table; the descent is stored as a positive value.
     */
    protected void setOs2Metrics(TtfFont targetFont) {
        TtfFont sourceTtfFont = com.aspose.font.internal.runtime.CastHelper.cast(this.font, TtfFont.class);
        if (sourceTtfFont.getTtfTables() != null && sourceTtfFont.getTtfTables().getOs2Table() == null
                && targetFont.getTtfTables().getOs2Table() != null) {
            double[] ascent = new double[]{0};
            double[] descent = new double[]{0};
            TtfFontUtils.getVerticalMetrics(sourceTtfFont, ascent, descent);
            // Rounded to whole units: an ascent of 800.4 becomes 800, and a descent of -199.6
            // becomes 200.
            targetFont.getTtfTables().getOs2Table().setUSWinAscent((int) Math.round(ascent[0]));
            targetFont.getTtfTables().getOs2Table().setUSWinDescent((int) Math.round(Math.abs(descent[0])));
        }
    }

    @Override
    protected void computeVerticalMetrics(IFont font, double[] ascent, double[] descent) {
        // Metrics always come from the converter's source font cast to TtfFont.
        TtfFontUtils.getVerticalMetrics(com.aspose.font.internal.runtime.CastHelper.cast(this.font, TtfFont.class), ascent, descent);
    }

    protected void copyTableIfPresent(TtfTableBase tableFrom, TtfTableBase tableTo) {
        // The copy happens only when both tables exist.
        if (tableFrom == null || tableTo == null) return;

        tableTo.copyFrom(tableFrom);
    }

    protected void setMetricsCount(TtfFont font, int metricsCount) {
        TtfFont sourceTtfFont = com.aspose.font.internal.runtime.CastHelper.cast(this.font, TtfFont.class);
        // Both counts get the same value, so each glyph gets its own long horizontal metric entry.
        font.getTtfTables().getMaxpTable().setNumGlyphs(metricsCount);
        font.getTtfTables().getHheaTable().setNumOfLongHorMetrics(metricsCount);
    }

    protected void setHeadFlags(TtfFont font) {
        // ORs in bit 12 and keeps the other flags: 0x000B becomes 0x100B.
        font.getTtfTables().getHeadTable().setFlags(font.getTtfTables().getHeadTable().getFlags() | 0x1000);
    }
}
