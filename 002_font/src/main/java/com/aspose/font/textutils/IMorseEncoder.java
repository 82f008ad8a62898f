package com.aspose.font.textutils;

/**
 * Overloads without an alphabet leave the choice of alphabet to the implementation. The font
 * encoder calls them directly rather than passing Latin, so changing their default changes its
 * output too. The font decoder has no such overloads and always passes an alphabet, Latin when
 * none is given. Space and division signs must match between encoding and decoding for a round
 * trip.
 */
public interface IMorseEncoder {
    /**
     * Encodes the alphabet characters to the morse messages.
     * 
     * @param source
     *            The alphabet characters.
     * @param morseAlphabet
     *            The morse alphabet.
     * @return Returns the morse messages string.
     */
    String encode(String source, MorseAlphabets morseAlphabet);

    /**
     * Encodes the alphabet characters to the morse messages using spaceSign as a space sign.
     * 
     * @param source
     *            The alphabet characters.
     * @param morseAlphabet
     *            The morse alphabet.
     * @param spaceSign
     *            The space sign.
     * @return Returns the morse messages string.
     */
    String encode(String source, MorseAlphabets morseAlphabet, char spaceSign);

    /**
     * Encodes the alphabet characters to the morse messages using spaceSign as a space sign and divisionSign as a division sign.
     * 
     * @param source
     *            The alphabet characters.
     * @param morseAlphabet
     *            The morse alphabet.
     * @param spaceSign
     *            The space sign.
     * @param divisionSign
     *            The division sign.
     * @return Returns the morse messages string.
     */
    String encode(String source, MorseAlphabets morseAlphabet, char spaceSign, char divisionSign);

    /**
     * Encodes the alphabet characters to the morse messages.
     * 
     * @param source
     *            The alphabet characters.
     * @return Returns the morse messages string.
     */
    String encode(String source);

    /**
     * Encodes the alphabet characters to the morse messages using spaceSign as a space sign.
     * 
     * @param source
     *            The alphabet characters.
     * @param spaceSign
     *            The space sign.
     * @return Returns the morse messages string.
     */
    String encode(String source, char spaceSign);

    /**
     * Encodes the alphabet characters to the morse messages using spaceSign as a space sign and divisionSign as a division sign.
     * 
     * @param source
     *            The alphabet characters.
     * @param spaceSign
     *            The space sign.
     * @param divisionSign
     *            The division sign.
     * @return Returns the morse messages string.
     */
    String encode(String source, char spaceSign, char divisionSign);
}
