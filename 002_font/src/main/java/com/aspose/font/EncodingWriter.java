/*
 * Turns the charset named by the Top DICT into a glyph-to-SID table and its reverse, both stored
 * in a GrowableIntArray. For a font that is not CID-keyed, charset offsets 0, 1 and 2 stand for
 * the predefined ISOAdobe, Expert and Expert Subset charsets. Any other offset, and every offset
 * in a CID-keyed font, is a position in the CFF data, read through input. The CharStrings INDEX
 * must already be read, since the glyph count sizes the table.
 */
package com.aspose.font;

import com.aspose.font.internal.system.MessageFormatter;

/**
 * Reads the charset of a CFF font: the SID of each glyph (its CID in a CID-keyed font), from one
 * of the predefined charsets or from charset data in format 0, 1 or 2.
 */
class EncodingWriter
{
    /** The predefined Expert charset: the SIDs of glyphs 0 to 165. */
    private static final int[] EXPERT = {
        0, 1, 229, 230, 231, 232, 233, 234, 235, 236, 237, 238, 13, 14, 15, 99, 239, 240, 241, 242, 243,
        244, 245, 246, 247, 248, 27, 28, 249, 250, 251, 252, 253, 254, 255, 256, 257, 258, 259, 260,
        261, 262, 263, 264, 265, 266, 109, 110, 267, 268, 269, 270, 271, 272, 273, 274, 275, 276, 277,
        278, 279, 280, 281, 282, 283, 284, 285, 286, 287, 288, 289, 290, 291, 292, 293, 294, 295, 296,
        297, 298, 299, 300, 301, 302, 303, 304, 305, 306, 307, 308, 309, 310, 311, 312, 313, 314, 315,
        316, 317, 318, 158, 155, 163, 319, 320, 321, 322, 323, 324, 325, 326, 150, 164, 169, 327, 328,
        329, 330, 331, 332, 333, 334, 335, 336, 337, 338, 339, 340, 341, 342, 343, 344, 345, 346, 347,
        348, 349, 350, 351, 352, 353, 354, 355, 356, 357, 358, 359, 360, 361, 362, 363, 364, 365, 366,
        367, 368, 369, 370, 371, 372, 373, 374, 375, 376, 377, 378
    };

    /** The predefined Expert Subset charset: the SIDs of glyphs 0 to 86. */
    private static final int[] EXPERT_SUBSET = {
        0, 1, 231, 232, 235, 236, 237, 238, 13, 14, 15, 99, 239, 240, 241, 242, 243, 244, 245, 246, 247,
        248, 27, 28, 249, 250, 251, 253, 254, 255, 256, 257, 258, 259, 260, 261, 262, 263, 264, 265,
        266, 109, 110, 267, 268, 269, 270, 272, 300, 301, 302, 305, 314, 315, 158, 155, 163, 320, 321,
        322, 323, 324, 325, 326, 150, 164, 169, 327, 328, 329, 330, 331, 332, 333, 334, 335, 336, 337,
        338, 339, 340, 341, 342, 343, 344, 345, 346
    };

    private final CffFont font;
    private final CffReaderStream input;

    EncodingWriter(CffFont font, CffReaderStream input)
    {
        this.font = font;
        this.input = input;
    }

    /**
     * Reads the charset into sids: its values become the SID of each glyph, and its indexes the
     * glyph of each SID. The glyph count is that of the CharStrings INDEX, read before.
     */
    void read(GrowableIntArray sids)
    {
        int glyphCount = font.getNumGlyphs();
        // Entries default to 0, so any glyph that the chosen source does not cover maps to SID 0.
        int[] values = new int[glyphCount];
        long offset = font.getTopDict().getFieldFlags().getCharset();

        if (offset == 0 && !font.isCidKeyedFont())
        {
            for (int glyphId = 0; glyphId < glyphCount; glyphId++)
            {
                // In ISOAdobe, glyph ids 0 to 228 are their own SIDs, so a font with 300 glyphs
                // gets 0 for glyphs 229 to 299.
                values[glyphId] = glyphId < 229 ? glyphId : 0;
            }
        }
        else if ((offset == 1 || offset == 2) && !font.isCidKeyedFont())
        {
            int[] predefined = offset == 1 ? EXPERT : EXPERT_SUBSET;
            // Both loop bounds apply: an Expert font with 200 glyphs fills 0 to 165, and glyphs
            // 166 to 199 stay 0.
            for (int glyphId = 0; glyphId < glyphCount && glyphId < predefined.length; glyphId++)
            {
                values[glyphId] = predefined[glyphId];
            }
        }
        else if (glyphCount > 0)
        {
            input.seek(offset);
            // The format byte is masked so it reads as unsigned.
            int format = input.readCard8() & 0xFF;
            // Glyph 0 is not stored in charset data, so reading starts at glyph 1 and values[0]
            // stays 0.
            int glyphId = 1;
            switch (format)
            {
                case 0:
                    for (; glyphId < glyphCount; glyphId++)
                    {
                        values[glyphId] = input.readUInt16();
                    }
                    break;
                case 1:
                case 2:
                    while (glyphId < glyphCount)
                    {
                        int first = input.readUInt16();
                        // nLeft is one byte in format 1 and two bytes in format 2. A range covers
                        // left + 1 glyphs: first 100 with left 2 gives glyphs 1, 2 and 3 the SIDs
                        // 100, 101 and 102.
                        int left = format == 1 ? input.readCard8() & 0xFF : input.readUInt16();
                        // A range that runs past the glyph count is cut off there; the outer loop
                        // ends once every glyph has a value.
                        for (int i = 0; i <= left && glyphId < glyphCount; i++)
                        {
                            values[glyphId++] = first + i;
                        }
                    }
                    break;
                default:
                    throw new CffParsingException(MessageFormatter.format(
                            "Unknown charset format {0} at offset {1}", new Object[] { format, offset }));
            }
        }

        sids.setValues(values);
        // Walking down from the last glyph means the final setIndex for an SID shared by several
        // glyphs comes from the lowest glyph id; for SID 0 that is glyph 0.
        for (int glyphId = glyphCount - 1; glyphId >= 0; glyphId--)
        {
            sids.setIndex(values[glyphId], glyphId);
        }
    }
}
