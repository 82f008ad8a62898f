/*
 * Adds the FDSelect table of a CID-keyed font to the Private DICT values and answers which Font
 * DICT a glyph uses. The caller sets the format and the raw bytes after the format byte.
 * getFontDictIndex decodes them on every call with no caching. assign copies the DICT values from
 * another instance, and the local subroutines are taken from the owning charset.
 */
package com.aspose.font;

/**
 * The Private DICT values of the top font of a CFF font file, together with its FDSelect data:
 * the format byte and the data after it, which give the Font DICT of each glyph of a CID-keyed
 * font.
 */
class PrivateDictionary extends PrivateDictData
{
    private final CffCharset owner;
    private byte format;
    private byte[] data = new byte[0];

    PrivateDictionary(CffCharset owner)
    {
        super(owner);
        this.owner = owner;
    }

    /** The FDSelect format: 0 (one byte per glyph) or 3 (ranges). */
    byte getFormat()
    {
        return format;
    }

    void setFormat(byte value)
    {
        format = value;
    }

    /**
     * The FDSelect data after the format byte: for format 0 the Font DICT index of each glyph;
     * for format 3 the ranges (first glyph, 2 bytes; Font DICT index, 1 byte) and the sentinel
     * glyph id (2 bytes), without the range count.
     */
    byte[] getData()
    {
        return data;
    }

    void setData(byte[] value)
    {
        // Null is stored as an empty array, so lookups never meet a null array.
        data = value == null ? new byte[0] : value;
    }

    /** The index of the Font DICT of a glyph; 0 when the FDSelect data does not cover it. */
    byte getFontDictIndex(int glyphId)
    {
        if (format == 0)
        {
            // Format 0 indexes the array directly by glyph id; ids outside it map to Font DICT 0.
            return glyphId >= 0 && glyphId < data.length ? data[glyphId] : 0;
        }
        if (format == 3)
        {
            // Each range takes 3 bytes, and the 2-byte sentinel closes the last one. For example,
            // 11 bytes give (11 - 2) / 3 = 3 ranges.
            int ranges = (data.length - 2) / 3;
            for (int i = 0; i < ranges; i++)
            {
                // A range runs from its first glyph up to the next range's first glyph, or up to
                // the sentinel for the last range. With ranges (0, fd 0) and (5, fd 1) and
                // sentinel 9, glyph 6 falls in [5, 9) and gets 1.
                int first = readCard16(3 * i);
                int next = readCard16(3 * i + 3);
                if (glyphId >= first && glyphId < next)
                {
                    return data[3 * i + 2];
                }
            }
        }
        // Any other format, or a glyph that no range covers, gives 0.
        return 0;
    }

    /** Same as {@link #getFontDictIndex(int)}. */
    byte lookup(int glyphId)
    {
        return getFontDictIndex(glyphId);
    }

    /** The local subroutines of the top font. */
    CffIndex getSubrs()
    {
        return owner.getLocalSubrs();
    }

    /** Copies every Private DICT value of source. */
    void assign(PrivateDictData source)
    {
        // Copies the values one by one through the setters; the FDSelect format and data are not
        // copied.
        setBlueValues(source.getBlueValues());
        setOtherBlues(source.getOtherBlues());
        setFamilyBlues(source.getFamilyBlues());
        setFamilyOtherBlues(source.getFamilyOtherBlues());
        setBlueScale(source.getBlueScale());
        setBlueShift(source.getBlueShift());
        setBlueFuzz(source.getBlueFuzz());
        setStdHW(source.getStdHW());
        setStdVW(source.getStdVW());
        setStemSnapH(source.getStemSnapH());
        setStemSnapV(source.getStemSnapV());
        setForceBold(source.isForceBold());
        setLanguageGroup(source.getLanguageGroup());
        setExpansionFactor(source.getExpansionFactor());
        setSubrsOffset(source.getSubrsOffset());
        setInitialRandomSeed(source.getInitialRandomSeed());
        setDefaultWidthX(source.getDefaultWidthX());
        setNominalWidthX(source.getNominalWidthX());
    }

    private int readCard16(int at)
    {
        if (at + 1 >= data.length)
        {
            // A read past the end gives MAX_VALUE, so no glyph id can reach a range start taken
            // from missing bytes.
            return Integer.MAX_VALUE;
        }
        return ((data[at] & 0xFF) << 8) | (data[at + 1] & 0xFF);
    }
}
