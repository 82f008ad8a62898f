/*
 * Fills a code-to-glyph table from a CFF Encoding chosen by the encoding offset in the charset's
 * field flags. Offset 0 selects the Standard encoding, offset 1 leaves the table alone, and any
 * other value is the position of custom data. Custom data is format 0 or 1, whose glyph ids run
 * upward from 1, optionally followed by supplements that map further codes through SIDs. Only
 * positive glyph ids inside the table's range are ever written.
 */
package com.aspose.font;

/**
 * Reads the Encoding of a CFF font that is not CID-keyed: the Standard encoding, or Encoding data
 * in format 0 or 1 with its supplements. Each character code gets the id of its glyph.
 */
class TopDictWriter
{
    private final CffFont font;
    private final CffReaderStream input;

    TopDictWriter(CffFont font, CffReaderStream input)
    {
        this.font = font;
        this.input = input;
    }

    /** Reads the Encoding into table: codes[code] becomes the glyph id of the code, 0 for none. */
    void read(StandardEncodingTable table)
    {
        CffCharset charset = font.getTopDict();
        long offset = charset.getFieldFlags().getEncoding();
        int[] codes = table.codes;

        if (offset == 0)
        {
            // The Standard encoding: each code whose standard glyph the charset holds.
            for (int code = 0; code < codes.length; code++)
            {
                int sid = CffEncoding.getStandardSid(StandardEncodingTable.getStandardName(code));
                setCode(codes, code, glyphOfSid(charset, sid));
            }
            return;
        }
        if (offset == 1)
        {
            // The Expert encoding is only used by expert-set fonts; their codes are left unset.
            return;
        }

        input.seek(offset);
        // The high bit of the format byte flags supplements. So the low seven bits pick the
        // format, and the whole byte is kept for the check after the switch.
        int format = input.readCard8() & 0xFF;
        switch (format & 0x7F)
        {
            case 0:
            {
                int count = input.readCard8() & 0xFF;
                // Glyph ids start at 1 because glyph 0 is never encoded. E.g. count 3 with codes
                // 65, 66, 67 gives codes[65]=1, codes[66]=2, codes[67]=3.
                for (int glyphId = 1; glyphId <= count; glyphId++)
                {
                    setCode(codes, input.readCard8() & 0xFF, glyphId);
                }
                break;
            }
            case 1:
            {
                int ranges = input.readCard8() & 0xFF;
                int glyphId = 1;
                for (int i = 0; i < ranges; i++)
                {
                    int first = input.readCard8() & 0xFF;
                    int left = input.readCard8() & 0xFF;
                    // Each range covers left+1 codes, and glyph ids carry on across ranges. E.g.
                    // first 65, left 2 maps codes 65, 66, 67 to the next three ids.
                    for (int j = 0; j <= left; j++)
                    {
                        setCode(codes, first + j, glyphId++);
                    }
                }
                break;
            }
            default:
                throw new CffParsingException("Unknown Encoding format " + (format & 0x7F) + " at offset " + offset);
        }

        if ((format & 0x80) != 0)
        {
            int supplements = input.readCard8() & 0xFF;
            for (int i = 0; i < supplements; i++)
            {
                int code = input.readCard8() & 0xFF;
                int sid = input.readUInt16();
                setCode(codes, code, glyphOfSid(charset, sid));
            }
        }
    }

    private static int glyphOfSid(CffCharset charset, int sid)
    {
        int[] gids = charset.getSidTable().getGids();
        // SID 0, and any SID past the end of the table, gives 0, which setCode then ignores.
        return sid > 0 && sid < gids.length ? gids[sid] : 0;
    }

    private static void setCode(int[] codes, int code, int glyphId)
    {
        if (code >= 0 && code < codes.length && glyphId > 0)
        {
            codes[code] = glyphId;
        }
    }
}
