/*
 * Converts a TrueType font into a new TTF font. The constructor accepts only a TtfFont, and
 * convert() builds a TTF copy through Font.createFromFont, then overwrites parts of the copy from
 * the source. In order, it raises maxFunctionDefs, fills the OS/2 win metrics when the source has
 * no OS/2 table, rebuilds the glyphs, copies the cmap, and finally copies the maxp, hhea and hmtx
 * tables.
 */
package com.aspose.font;

/** 
 Basic converter to ttf format.

*/
class TtfConverter implements FontConverter
{
    /**
     * The source font, set once by the constructor; it is never null afterwards, because a failed
     * cast throws.
     */
    protected TtfFont ttfFont;
    /** 
     Initializes a new instance of the TtfConverter class.
    
     @param font The font.
    */
    public TtfConverter(Font font)
    {
        // tryCast yields null instead of throwing when the font is not a TtfFont, and the check
        // below turns that into FontAgrumentException.
        ttfFont = com.aspose.font.internal.runtime.CastHelper.tryCast(font, TtfFont.class);

        if (ttfFont == null)
        {
            throw new FontAgrumentException("Incorrect type of font passed to conversion into TTF format");
        }
    }

    /** 
     Converts this instance to <see cref="TtfFont"/>; this instance must be a supported type.
    
     @return An instance of the converted <see cref="TtfFont"/>.
    */
    @Override
    public TtfFont convert()
    {
        TtfFont convertedFont = (TtfFont)Font.createFromFont(FontType.TTF, ttfFont, new ConversionOptions(true));
        // This only raises the limit: a value of 10 becomes 255, while 300 stays 300.
        if (com.aspose.font.internal.runtime.CastHelper.toInt32(convertedFont.getTtfTables().getMaxpTable().getMaxFunctionDefs(), 8) < 255)
        {
            convertedFont.getTtfTables().getMaxpTable().setMaxFunctionDefs(255);
        }

        setOs2Metrics(convertedFont);
        // copyGlyphs clears the target glyf table and calls initialize on the target cmap, so it
        // runs before copyCMapTable adds mappings to that cmap.
        copyGlyphs(convertedFont);
        copyCMapTable(convertedFont);
        copyTable(ttfFont.getTtfTables().getMaxpTable(), convertedFont.getTtfTables().getMaxpTable());
        copyTable(ttfFont.getTtfTables().getHheaTable(), convertedFont.getTtfTables().getHheaTable());
        copyTable(ttfFont.getTtfTables().getHmtxTable(), convertedFont.getTtfTables().getHmtxTable());

        return convertedFont;
    }

    /**
     * Picks one source subtable: a Unicode one from findUnicodeTable, else platform 3 encoding 0,
     * else platform 1 encoding 0, else the first listed pair that has tables. Nothing is copied
     * when the source has no tables, no cmap or no usable subtable.
     */
    protected void copyCMapTable(TtfFont targetFont)
    {
        if (ttfFont.getTtfTables() != null && ttfFont.getTtfTables().getCMapTable() != null)
        {
            TtfCMapTable sourceCMapTable = ttfFont.getTtfTables().getCMapTable();

            boolean unicodeTable = true;
            // Used only on the non-Unicode path; on the Unicode path both IDs stay 0.
            int platformId = (int)0;
            int platformSpecificId = (int)0;
            TtfCMapFormatBaseTable cmapTable = sourceCMapTable.findUnicodeTable();
            if (cmapTable == null)
            {
                unicodeTable = false;
                // For example, a font with only a (3,0) subtable leaves platformSpecificId at 0,
                // so the target gets a (3,0) subtable.
                TtfCMapFormatBaseTable[] tables = sourceCMapTable.getPlatformTables(3, 0);
                if (tables.length != 0)
                {
                    // windows
                    cmapTable = tables[0];
                    platformId = 3;
                }
                else
                {
                    tables = sourceCMapTable.getPlatformTables(1, 0);
                    if (tables.length == 0)
                    {
                        // Scans in listed order, and the break keeps the first match; if none
                        // matches, cmapTable stays null and the method returns below.
                        for (com.aspose.font.TtfCMapTable.TtfCMapSubtableDescription table : sourceCMapTable.getAllSubtables())
                        {
                            tables = sourceCMapTable.getPlatformTables(table.getPlatformId(), table.getPlatformSpecificId());
                            if(tables.length != 0)
                            {
                                cmapTable = tables[0];
                                platformId = table.getPlatformId();
                                platformSpecificId = table.getPlatformSpecificId();
                                break;
                            }
                        }
                    }
                    else
                    {
                        cmapTable = tables[0];
                        platformId = 1;
                    }
                }
            }

            if (cmapTable == null)
            {
                return;
            }

            TtfCMapTable targetCMapTable = targetFont.getTtfTables().getCMapTable();
            if (unicodeTable)
            {
                // On the Unicode path, mappings go to the target cmap as a whole, and its existing
                // subtables are kept.
                for (long charCode : (Iterable<Long>)cmapTable.getAllCodes())
                {
                    targetCMapTable.addCodeMapping(charCode, cmapTable.getGlyphIndex(charCode));
                }
            }
            else
            {
                // Existing target subtables are removed, so the target ends with only the subtable
                // created below.
                for (TtfCMapTable.TtfCMapSubtableDescription table : targetCMapTable.getAllSubtables())
                {
                    targetCMapTable.removeSubtable(table.getPlatformId(), table.getPlatformSpecificId());
                }

                targetCMapTable.addSubtable(com.aspose.font.internal.runtime.CastHelper.toUInt16(platformId, 8), com.aspose.font.internal.runtime.CastHelper.toUInt16(platformSpecificId, 8),
                    4);
                // Index 0 relies on addSubtable having just created a subtable for this platform
                // pair.
                TtfCMapFormatBaseTable targetTable = targetCMapTable.getPlatformTables(platformId,platformSpecificId)[0];
                for (long charCode : (Iterable<Long>)cmapTable.getAllCodes())
                {
                    targetTable.addMapping(charCode, cmapTable.getGlyphIndex(charCode));
                }
            }
        }
    }

    /**
     * Re-adds every source glyph in ID order 0 through glyphCount-1, so a font with 3 glyphs adds
     * IDs 0, 1 and 2. The glyph table is cleared first, and nothing happens when the source has no
     * tables or no glyf table.
     */
    protected void copyGlyphs(TtfFont targetFont)
    {
        if (ttfFont.getTtfTables() != null && ttfFont.getTtfTables().getGlyfTable() != null)
        {
            int glyphCount = ttfFont.getNumGlyphs();
            targetFont.getTtfTables().getGlyfTable().clear();

            targetFont.getTtfTables().getCMapTable().initialize(
                com.aspose.font.internal.runtime.CastHelper.toUInt32(FontConstants.maxUnsignedShort, 9));

            // The loop ends at glyphCount, so a count of 0 adds no glyphs.
            for (long glyphId = 0; com.aspose.font.internal.runtime.CastHelper.toUInt32(glyphId, 10) < glyphCount; glyphId++)
            {
                targetFont.addGlyph(ttfFont.getGlyphById(glyphId));
            }
        }
    }

    /**
     * Runs only when the source has tables but no OS/2 table. The descent is stored as an absolute
     * value, so -200 becomes 200.
     */
    protected void setOs2Metrics(TtfFont targetFont)
    {
        if (ttfFont.getTtfTables() != null && ttfFont.getTtfTables().getOs2Table() == null)
        {
            double theAscent = 0;
            double theDescent = 0;

            // The one-element arrays act as out parameters for computeVerticalMetrics.
            double[] refTheAscent = { theAscent };
            double[] refTheDescent = { theDescent };
            computeVerticalMetrics(ttfFont, refTheAscent, refTheDescent);
            theAscent = refTheAscent[0];
            theDescent = refTheDescent[0];

            targetFont.getTtfTables().getOs2Table().setWinAscent(com.aspose.font.internal.runtime.CastHelper.toInt32(theAscent, 14));
            targetFont.getTtfTables().getOs2Table().setWinDescent(com.aspose.font.internal.runtime.CastHelper.toInt32(com.aspose.font.internal.system.MathHelper.abs(theDescent), 14));
        }
    }

    /**
     * Ascent uses the ascender if it is positive, else the typo ascender if that is positive, else
     * 0. Descent uses the descender if it is nonzero, else the typo descender, keeping its sign.
     * For example, an ascender of 0 and a typo ascender of 800 give 800.
     */
    protected static void computeVerticalMetrics(TtfFont font, double [] refAscent, double [] refDescent)
    {
		refAscent[0] = 0;
		refDescent[0] = 0;

        if (font.getMetrics().getAscender() > 0)
        {
            refAscent[0] = font.getMetrics().getAscender();
        }
        else if (font.getMetrics().getTypoAscender() > 0)
        {
            refAscent[0] = font.getMetrics().getTypoAscender();
        }

        if (com.aspose.font.internal.system.MathHelper.abs(font.getMetrics().getDescender()) > 0)
        {
            refDescent[0] = font.getMetrics().getDescender();
        }
        else if (com.aspose.font.internal.system.MathHelper.abs(font.getMetrics().getTypoDescender()) > 0)
        {
            refDescent[0] = font.getMetrics().getTypoDescender();
        }

        // A CFF font replaces both values even when its own metrics are zero.
        if (font.getCffFont() != null)
        {
            refAscent[0] = font.getCffFont().getMetrics().getAscender();
            refDescent[0] = font.getCffFont().getMetrics().getDescender();
        }
    }

    /**
     * Does nothing if either table is null; otherwise the target copies the source through
     * copyFrom.
     */
    protected void copyTable(TtfTableBase sourceTable, TtfTableBase targetTable)
    {
        if (sourceTable == null || targetTable == null)
        {
            return;
        }

        targetTable.copyFrom((TtfTableBase)sourceTable);
    }
}
