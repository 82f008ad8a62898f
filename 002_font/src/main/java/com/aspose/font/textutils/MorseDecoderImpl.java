/*
 * Decodes a Morse string into text with a table that maps each code of an alphabet to its
 * character. The string is split twice: first into words at the space sign, then each word into
 * codes at the division sign. Empty pieces left by repeated signs or padding are skipped. The
 * decoded words are joined with single spaces, and only after the whole string is decoded is its
 * length passed to the table's decode limit check.
 */
package com.aspose.font.textutils;

/**
 * Decodes Morse to text. Words are split at the space sign and codes at the division sign;
 * whitespace around a code is ignored, so "... --- .../...." and "... --- ... / ...." both decode
 * to "SOS H". Words are joined by a single space. A code that the alphabet has no character for
 * raises {@link IllegalArgumentException}.
 */
class MorseDecoderImpl implements IMorseDecoder {
    private final MorseCharTable charTable;

    MorseDecoderImpl(MorseCharTable charTable) {
        this.charTable = charTable;
    }

    /**
     * Decodes in the Latin alphabet with the default signs.
     */
    @Override
    public String decode(String source) {
        return decode(source, MorseAlphabets.Latin);
    }

    @Override
    public String decode(String source, MorseAlphabets morseAlphabet) {
        return decode(source, morseAlphabet, MorseSigns.SPACE);
    }

    @Override
    public String decode(String source, MorseAlphabets morseAlphabet, char spaceSign) {
        return decode(source, morseAlphabet, spaceSign, MorseSigns.DIVISION);
    }

    @Override
    public String decode(String source, MorseAlphabets morseAlphabet, char spaceSign, char divisionSign) {
        MorseSigns.checkArguments(source, morseAlphabet, spaceSign, divisionSign);

        StringBuilder result = new StringBuilder();
        // A limit of -1 keeps empty trailing pieces. Empty words are dropped later by the letter
        // count test, so "SOS//" gives "SOS" rather than trailing spaces.
        for (String word : split(source, spaceSign)) {
            StringBuilder letters = new StringBuilder();
            for (String code : split(word, divisionSign)) {
                // Trimming and then skipping empty codes is what lets both sides of " / " work.
                // For "... --- ... / ....", the split at '/' gives "... --- ... " and " ....".
                // Splitting those at ' ' gives the empty pieces that the next test drops.
                code = code.trim();
                if (code.length() == 0) {
                    continue;
                }
                Character c = charTable.getCharacter(morseAlphabet, code);
                if (c == null) {
                    throw new IllegalArgumentException("The Morse code \"" + code + "\" stands for no character of the "
                            + morseAlphabet + " alphabet.");
                }
                letters.append(c.charValue());
            }
            // A word that held only signs or whitespace adds nothing, so no double space appears
            // between the words around it.
            if (letters.length() > 0) {
                if (result.length() > 0) {
                    result.append(' ');
                }
                result.append(letters);
            }
        }
        // The check sees the decoded length, not the Morse length, so it can throw after all the
        // work is done.
        charTable.checkDecodeLimit(result.length());
        return result.toString();
    }

    private static String[] split(String text, char separator) {
        // The sign is quoted so that a regex metacharacter such as '|' or '*' is matched
        // literally.
        return text.split(java.util.regex.Pattern.quote(String.valueOf(separator)), -1);
    }
}
