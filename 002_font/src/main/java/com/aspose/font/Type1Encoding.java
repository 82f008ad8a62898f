/*
 * Maps between character codes, glyph names and Unicode for a Type 1 font whose glyphs are
 * identified by name. charNames gives code to name. A lazily built index gives name to first code.
 * A glyph list, which defaults to CharNameMap.create(), converts between names and Unicode values.
 * Parameterized decoding and encoding throw UnsupportedOperationException.
 */
package com.aspose.font;

public class Type1Encoding implements IFontEncoding, ISupportsNameAddressing
{
    private NameToCodeMap nameIndex;
    private Type1Font font;
    private StandardEncodingTable charNames;
    private NumberConverter glyphList;
    private Object lock = new Object();

    Type1Encoding(Type1Font font)
    {
        charNames = new StandardEncodingTable();
        this.font = font;
    }

    StandardEncodingTable getCharNames()
    {
        return charNames;
    }

    /** Replaces the table; the name index is built again on next use. */
    void setCharNames(StandardEncodingTable value)
    {
        charNames = value;
        nameIndex = null;
    }

    /**
     * List of glyph names. Default is used in case it is not set.
     */
    NumberConverter getGlyphList()
    {
        if (glyphList == null)
        {
            synchronized (lock)
            {
                if (glyphList == null)
                {
                    glyphList = CharNameMap.create();
                }
            }
        }

        return glyphList;
    }

    void setGlyphList(NumberConverter value)
    {
        glyphList = value;
    }

    @Override
    public GlyphId decodeToGid(long charCode)
    {
        // The long code is narrowed to int before lookup. A code with no entry yields a
        // GlyphStringId holding null, not the notdef id.
        String name = getCharNames().containsCode((int)charCode) ? getCharNames().getName((int)charCode) : null;
        return new GlyphStringId(name);
    }

    @Override
    public GlyphId decodeToGidParameterized(IEncodingParameters parameters, long charCode)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void encode(long gid, long charCode)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public long gidToUnicode(GlyphId gid)
    {
        if (gid instanceof GlyphStringId)
        {
            // The char cast keeps only the low 16 bits of the parsed value. Glyph ids that are not
            // name-based give 0.
            return (char)(int)getGlyphList().parseLongDefault(((GlyphStringId)gid).getValue());
        }
        return 0;
    }

    @Override
    public GlyphId unicodeToGid(long unicode)
    {
        // Tries the names from toStringRadix(unicode, i) for each i below toInt(unicode). The
        // first name present in the index with a nonzero code wins, so a name mapped to code 0 is
        // skipped. If none match, the notdef id is returned.
        int count = getGlyphList().toInt(unicode);
        for (int i = 0; i < count; ++i) {
            String name = getGlyphList().toStringRadix(unicode, i);
            if (getNameToCharCodeIndex().containsKey(name) && getNameToCharCodeIndex().get(name) != 0)
                return new GlyphStringId(name);
        }
        return GlyphStringId.getNotDefId();
    }

    @Override
    public NameToCodeMap getNameToCharCodeIndex()
    {
        if (nameIndex != null)
        {
            return nameIndex;
        }

        nameIndex = new NameToCodeMap();

        // Scans codes 0 to 255 only. When several codes share a name, the lowest code is kept: a
        // name at both 32 and 160 maps to 32.
        for (int i = 0; i < 256; i++)
        {
            if (getCharNames().containsCode(i) && getCharNames().getName(i) != null && !nameIndex.containsKey(getCharNames().getName(i)))
            {
                nameIndex.put(getCharNames().getName(i), i);
            }
        }

        return nameIndex;
    }
}
