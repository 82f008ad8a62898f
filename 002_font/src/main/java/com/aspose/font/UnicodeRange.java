/*
 * An inclusive range of UTF-16 code units tagged with a UnicodeBlock id. RANGES lists the known
 * blocks in ascending order and leaves out UNKNOWN_RANGE, whose bounds of -1 make isUnknown true.
 */
package com.aspose.font;

class UnicodeRange
{
    public int rangeStart;

    public int rangeEnd;

    public byte blockId;

    public static UnicodeRange UNKNOWN_RANGE = new UnicodeRange(-1, -1, UnicodeBlock.UNKNOWN);

    public static UnicodeRange BASIC_LATIN_RANGE = new UnicodeRange(0x0000, 0x007F, UnicodeBlock.BASIC_LATIN); // 128

    public static UnicodeRange LATIN_1_SUPPLEMENT_RANGE = new UnicodeRange(0x0080, 0x00FF, UnicodeBlock.LATIN_1_SUPPLEMENT); // 128

    public static UnicodeRange LATIN_EXTENDED_A_RANGE = new UnicodeRange(0x0100, 0x017F, UnicodeBlock.LATIN_EXTENDED_A); // 128

    /**
     * The range 0x0180 to 0x024F holds 208 code points.
     */
    public static UnicodeRange LATIN_EXTENDED_B_RANGE = new UnicodeRange(0x0180, 0x024F, UnicodeBlock.LATIN_EXTENDED_B);

    public static UnicodeRange DEVANAGARI_RANGE = new UnicodeRange(0x0900, 0x097F, UnicodeBlock.DEVANAGARI);

    public static UnicodeRange TELUGU_RANGE = new UnicodeRange(0x0C00, 0x0C7F, UnicodeBlock.TELUGU);

    public static UnicodeRange THAI_RANGE = new UnicodeRange(0x0E00, 0x0E7F, UnicodeBlock.THAI); // 128

    public static final UnicodeRange[] RANGES = { BASIC_LATIN_RANGE, LATIN_1_SUPPLEMENT_RANGE, LATIN_EXTENDED_A_RANGE, LATIN_EXTENDED_B_RANGE,
            DEVANAGARI_RANGE, TELUGU_RANGE, THAI_RANGE };

    public UnicodeRange(int rangeStart, int rangeEnd, byte blockId)
    {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.blockId = blockId;
    }

    /**
     * The block defaults to UNKNOWN, but isUnknown stays false unless a bound is -1.
     */
    public UnicodeRange(int rangeStart, int rangeEnd)
    {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.blockId = UnicodeBlock.UNKNOWN;
    }

    /**
     * Both bounds are inclusive: 'é' (0xE9) lies in LATIN_1_SUPPLEMENT_RANGE, 0x0080 to 0x00FF. A
     * char is never negative, so UNKNOWN_RANGE contains nothing.
     */
    public boolean contains(char c)
    {
        return c >= rangeStart && c <= rangeEnd;
    }

    public boolean isUnknown()
    {
        return rangeStart == -1 || rangeEnd == -1;
    }
}
