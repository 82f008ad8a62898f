/*
 * Converts between glyph ids and character codes for a TrueType font, using the cmap subtable that
 * findUnicodeTable chooses and falling back to post table glyph names. Code-to-glyph lookups go
 * through lookupGlyph. Reverse lookups build a glyph-to-code cache once from the chosen subtable,
 * and encode writes new mappings back into the cmap.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;

public class TtfEncoding implements IFontEncoding
{
    private TtfFont font;
 
    TtfEncoding(TtfFont font)
    {
        this.font = font;
    }

    /**
     * Only GlyphUInt32Id values are handled; any other id, an unmapped glyph or a .notdef name
     * gives 0. With no Unicode subtable, or with a 3_0 one, the glyph name from post is looked up
     * in CharNameMap instead.
     */
    @Override
    public long gidToUnicode(GlyphId gid)
    {
        GlyphUInt32Id ttfGid = CastHelper.safeCast(gid,GlyphUInt32Id.class);
        if (ttfGid != null)
        {
            TtfCMapFormatBaseTable table = font.getTtfTables().getCMapTable().findUnicodeTable();
            if (table == null ||
                (table.getPlatformId() & 0xFFFF) == 3 && (table.getPlatformSpecificId() & 0xFFFF) == 0)
            {
                if (font.getTtfTables().getPostTable() != null)
                {
                    String name = font.getTtfTables().getPostTable().getGlyphName(ttfGid.getValue());
                    if (!".notdef".equals(name))
                    {
                        char unic = (char)CharNameMap.getInstance().getUnicode(name);
                        return unic;
                    }
                }
            }
            else
            {
                // The reverse cache is filled once and sized from the maxp glyph count. Glyph 0
                // and out-of-range glyphs are skipped, and when several codes map to one glyph,
                // the last one iterated stays.
                if (glyphCache == null)
                {
                    glyphCache = new char[font.getTtfTables().getMaxpTable().getNumGlyphs() & 0xFFFF];
                    for (long unicode : table.getAllCodes())
                    {
                        long g = table.getGlyphIndex(CastHelper.toChar(unicode, 10));
                        if (g > 0 && g < glyphCache.length)
                            glyphCache[(int)g] = CastHelper.toChar(unicode, 10);
                    }
                }
                if (ttfGid.getValue() >= 0 &&
                    ttfGid.getValue() < (font.getTtfTables().getMaxpTable().getNumGlyphs() & 0xFFFF) )
                    return glyphCache[(int) ttfGid.getValue()];
            }
        }
        return 0;
    }

    /**
     * Built on the first reverse lookup that uses a cmap subtable and kept for later calls.
     */
    private char[] glyphCache = null;

    /**
     * Switching the cmap to building first makes its subtables fill in their loaded mappings, so
     * the new mapping is saved alongside them.
     */
    @Override
    public void encode(long gid, long charCode)
    {
        font.getTtfTables().getCMapTable().setBuilding(true);
        font.getTtfTables().getCMapTable().mapCharacter(charCode, gid);
    }

    @Override
    public GlyphId unicodeToGid(long c)
    {
        return decodeToGid(c);
    }

    /**
     * A cmap with a Unicode subtable always yields a GlyphUInt32Id, possibly glyph 0. The post
     * fallback returns null when the glyph index is 0, and with neither table an EncodingException
     * is thrown.
     */
    @Override
    public GlyphId decodeToGid(long c)
    {
        GlyphUInt32Id gid = null;

        TtfCMapFormatBaseTable table = null;
        if (this.font.getTtfTables().getCMapTable() != null)
            table = this.font.getTtfTables().getCMapTable().findUnicodeTable();

        long g = 0;
        if (table != null)
        {
            g = lookupGlyph(table, c);
            gid = new GlyphUInt32Id(g);
        }
        else
        {
            if (this.font.getTtfTables().getPostTable() != null)
            {
                String name = CharNameMap.getInstance().getName(c);
                g = this.font.getTtfTables().getPostTable().getGlyphIndex(name);
                if (g != 0)
                    gid = new GlyphUInt32Id(g);
            }
        }

        if (this.font.getTtfTables().getCMapTable() == null &&
            this.font.getTtfTables().getPostTable() == null)
        {
            throw new EncodingException("Font doesn't include tables to decode text");
        }

        return gid;
    }

    /**
     * Glyph indexes at or above the font's glyph count become 0. A code below 256 with no glyph is
     * retried in the 0xF000 range used by symbol fonts, so 0x41 is tried as 0xF041.
     */
    private long lookupGlyph(TtfCMapFormatBaseTable table, long c)
    {
        long g = table.getGlyphIndex(c);
        if (g >= font.getNumGlyphs())
            g = 0;
        else if (g == 0 && c < 256)
        {
            g = table.getGlyphIndex((char)(0xF000 + (int)c));
        }

        return g;
    }

    /**
     * Looks only in the first subtable stored for the requested pair; returns null for other
     * parameter types or when that pair has no subtable.
     */
    @Override
    public GlyphId decodeToGidParameterized(IEncodingParameters parameters, long c)
    {
        GlyphUInt32Id gid = null;

        TtfEncodingParameters ttfParameters = CastHelper.safeCast(parameters, TtfEncodingParameters.class);
        if (ttfParameters != null)
        {
            TtfCMapFormatBaseTable[] tables = this.font.getTtfTables().getCMapTable().getPlatformTables(
                    ttfParameters.getPlatformId(), ttfParameters.getPlatformSpecificId());
            if (tables.length > 0)
                gid = new GlyphUInt32Id(tables[0].getGlyphIndex(c));
        }

        return gid;
    }
}
