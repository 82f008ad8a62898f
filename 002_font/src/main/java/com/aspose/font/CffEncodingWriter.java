/*
 * Builds a CFF Encoding from a table that maps each code to a glyph, and writes all of it to the
 * output each time reset runs. reset inverts the table so that each glyph gets its lowest code. It
 * then counts how many glyphs from 1 upward have a code with no gap, up to 255, and these form the
 * format 0 list. When SIDs are given, every other code that maps to a glyph with a known SID
 * becomes a supplement that pairs the code with that SID, and any supplement sets the high bit of
 * the format byte.
 */
package com.aspose.font;

/**
 * Writes the Encoding of a CFF font: format 0 codes for the glyphs 1 to n that all have a code,
 * and, when the SIDs of the glyphs are known, supplements for the other codes.
 */
class CffEncodingWriter implements Resettable
{
    private final StandardEncodingTable table;
    private final GrowableIntArray sids;
    private final CffDataWriter output;

    CffEncodingWriter(StandardEncodingTable table, CffDataWriter output)
    {
        this(table, null, output);
    }

    /**
     * @param table the glyph of each code
     * @param sids the SID of each glyph, or null to write codes only
     * @param output where the Encoding goes
     */
    CffEncodingWriter(StandardEncodingTable table, GrowableIntArray sids, CffDataWriter output)
    {
        this.table = table;
        this.sids = sids;
        this.output = output;
    }

    @Override
    public void reset()
    {
        int[] codes = table.codes;
        int maxGlyph = 0;
        for (int glyphId : codes)
        {
            maxGlyph = Math.max(maxGlyph, glyphId);
        }
        int[] codeOfGlyph = new int[maxGlyph + 1];
        java.util.Arrays.fill(codeOfGlyph, -1);
        for (int code = 0; code < codes.length; code++)
        {
            int glyphId = codes[code];
            // Glyph 0 is skipped, and a glyph reached by several codes keeps the lowest one: with
            // codes 65 and 70 both on glyph 1, it keeps 65.
            if (glyphId > 0 && codeOfGlyph[glyphId] < 0)
            {
                codeOfGlyph[glyphId] = code;
            }
        }

        int count = 0;
        // For 65→1, 66→2 and 67→4 this stops at 2, because glyph 3 has no code; 255 is the most
        // that the one-byte count can hold.
        while (count < 255 && count + 1 <= maxGlyph && codeOfGlyph[count + 1] >= 0)
        {
            count++;
        }

        java.util.List<int[]> supplements = new java.util.ArrayList<int[]>();
        if (sids != null)
        {
            int[] values = sids.getValues();
            for (int code = 0; code < codes.length; code++)
            {
                int glyphId = codes[code];
                boolean inFormat0 = glyphId > 0 && glyphId <= count && codeOfGlyph[glyphId] == code;
                if (glyphId > 0 && !inFormat0 && glyphId < values.length)
                {
                    supplements.add(new int[] { code, values[glyphId] });
                }
            }
        }

        output.writeByte((byte) (supplements.isEmpty() ? 0 : 0x80));
        output.writeByte((byte) count);
        for (int glyphId = 1; glyphId <= count; glyphId++)
        {
            output.writeByte((byte) codeOfGlyph[glyphId]);
        }
        if (!supplements.isEmpty())
        {
            output.writeByte((byte) supplements.size());
            for (int[] supplement : supplements)
            {
                output.writeByte((byte) supplement[0]);
                output.write(supplement[1]);
            }
        }
    }
}
