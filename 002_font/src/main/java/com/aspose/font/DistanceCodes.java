/*
 * Works out how many symbols the copy decoder's alphabet needs for a given output size, and where
 * the three repeat symbols sit in it. The number of distance digits is the smallest n for which
 * 8^n reaches over the dictionary and the output.
 */
package com.aspose.font;

/**
 * The symbol alphabet of the copy decoder for a given amount of output. Symbols below 256 are
 * literal bytes; the next 8 * maxDistanceSymbol symbols start a copy, each group of 8 standing for
 * one more 3-bit digit of the copy distance; the last three symbols repeat the byte 2, 4 or 6
 * places back.
 */
class DistanceCodes
{
    /** Size of the preset dictionary that copies may reach back into. */
    private static final int DICTIONARY_SIZE = 7168;

    /** The largest number of 3-bit digits a copy distance has. */
    final int maxDistanceSymbol;

    final int repeat2Code;

    final int repeat4Code;

    final int repeat6Code;

    /** The number of symbols in the alphabet. */
    final int distanceBits;

    /**
     * @param windowBits the number of bytes the stream decodes after the preset dictionary
     */
    DistanceCodes(int windowBits)
    {
        // A distance of n digits reaches back 8^n bytes, and a copy may reach back over all the
        // output and the dictionary before it.
        long reach = (long) Math.max(windowBits, 0) + DICTIONARY_SIZE;
        // With windowBits 0 the reach is 7168. Span goes 8, 64, 512, 4096, 32768, so digits ends
        // at 5. That gives repeat2Code 256 + 40 = 296, then 297 and 298, and distanceBits 299.
        int digits = 1;
        for (long span = 8; span < reach; span *= 8)
        {
            digits++;
        }
        maxDistanceSymbol = digits;
        // The repeat symbols come right after the 8 * maxDistanceSymbol copy symbols, which follow
        // the 256 literal bytes.
        repeat2Code = 256 + 8 * maxDistanceSymbol;
        repeat4Code = repeat2Code + 1;
        repeat6Code = repeat2Code + 2;
        distanceBits = repeat6Code + 1;
    }
}
