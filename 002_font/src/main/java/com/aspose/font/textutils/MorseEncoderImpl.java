/*
 * Encodes text to Morse one character at a time, looking each one up in the code table of the
 * chosen alphabet. Any run of whitespace becomes a single word break. The break is written only
 * when the next code arrives, so whitespace at the start or end of the text writes nothing. The
 * overloads without an alphabet or without signs fill in Latin and the defaults from MorseSigns,
 * then all reach the four-argument method.
 */
package com.aspose.font.textutils;

/**
 * Encodes text to Morse. The codes of one word are joined by the division sign, and words are
 * separated by the space sign with a division sign on each side: "SOS HELP" in Latin gives
 * "... --- ... / .... . .-.. .--." with the default signs. Letters are encoded in upper case; a
 * character that the alphabet has no code for raises {@link IllegalArgumentException}.
 */
class MorseEncoderImpl implements IMorseEncoder {
    private final MorseCharTable charTable;

    MorseEncoderImpl(MorseCharTable charTable) {
        this.charTable = charTable;
    }

    @Override
    public String encode(String source, MorseAlphabets morseAlphabet) {
        return encode(source, morseAlphabet, MorseSigns.SPACE);
    }

    @Override
    public String encode(String source, MorseAlphabets morseAlphabet, char spaceSign) {
        return encode(source, morseAlphabet, spaceSign, MorseSigns.DIVISION);
    }

    @Override
    public String encode(String source, MorseAlphabets morseAlphabet, char spaceSign, char divisionSign) {
        MorseSigns.checkArguments(source, morseAlphabet, spaceSign, divisionSign);
        // The limit is checked on the input length before any lookup, unlike the decoder, which
        // checks its output.
        charTable.checkEncodeLimit(source.length());

        StringBuilder result = new StringBuilder();
        // The flag is set by whitespace and cleared by each code written, so several spaces in a
        // row still give one break.
        boolean wordBreak = false;
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (Character.isWhitespace(c)) {
                // Whitespace before the first code leaves the flag false, so leading blanks add
                // nothing.
                wordBreak = result.length() > 0;
                continue;
            }
            String code = charTable.getCode(morseAlphabet, c);
            if (code == null) {
                throw new IllegalArgumentException("The character '" + c + "' has no Morse code in the "
                        + morseAlphabet + " alphabet.");
            }
            // For "SO S" with the defaults: after "---" the space sets the flag. The next 'S' then
            // appends ' ', '/', ' ' and "...", giving "... --- / ...".
            if (result.length() > 0) {
                result.append(divisionSign);
                if (wordBreak) {
                    result.append(spaceSign).append(divisionSign);
                }
            }
            wordBreak = false;
            result.append(code);
        }
        return result.toString();
    }

    /**
     * Encodes in the Latin alphabet, the default of the overloads without an alphabet.
     */
    @Override
    public String encode(String source) {
        return encode(source, MorseAlphabets.Latin);
    }

    @Override
    public String encode(String source, char spaceSign) {
        return encode(source, MorseAlphabets.Latin, spaceSign);
    }

    @Override
    public String encode(String source, char spaceSign, char divisionSign) {
        return encode(source, MorseAlphabets.Latin, spaceSign, divisionSign);
    }
}
