/*
 * Holds the default word and code signs and the argument checks that the encoder and decoder both
 * run before doing any work.
 */
package com.aspose.font.textutils;

/**
 * The defaults and checks of the signs that separate Morse codes.
 */
final class MorseSigns {
    /** The default sign between words. */
    static final char SPACE = '/';
    /** The default sign between the codes of one word. */
    static final char DIVISION = ' ';

    private MorseSigns() {
    }

    /**
     * Checks the arguments of an encoder or a decoder: the text and the alphabet are required, and
     * the signs must differ from each other and from the dot and the dash, so that a Morse string
     * can be split back into its codes.
     */
    static void checkArguments(String source, MorseAlphabets morseAlphabet, char spaceSign, char divisionSign) {
        // Null text or a null alphabet fails here with the argument name, before any encoding
        // limit or table lookup.
        if (source == null) {
            throw new NullPointerException("source");
        }
        if (morseAlphabet == null) {
            throw new NullPointerException("morseAlphabet");
        }
        // Equal signs would make every word break also a code break, so decoding could no longer
        // tell words apart.
        if (spaceSign == divisionSign) {
            throw new IllegalArgumentException("The space sign and the division sign must differ.");
        }
        // A dot or a dash would split inside the codes themselves. For example, '-' as the space
        // sign would cut "--." into empty words and a lone ".".
        if (spaceSign == '.' || spaceSign == '-') {
            throw new IllegalArgumentException("The space sign must not be a dot or a dash.");
        }
        if (divisionSign == '.' || divisionSign == '-') {
            throw new IllegalArgumentException("The division sign must not be a dot or a dash.");
        }
    }
}
