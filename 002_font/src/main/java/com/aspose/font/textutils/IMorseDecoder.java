/*
 * Converts Morse strings back to text; each longer overload adds an alphabet, space sign or
 * division sign.
 */
package com.aspose.font.textutils;

public interface IMorseDecoder {
    String decode(String source);

    String decode(String source, MorseAlphabets morseAlphabet);

    String decode(String source, MorseAlphabets morseAlphabet, char spaceSign);

    String decode(String source, MorseAlphabets morseAlphabet, char spaceSign, char divisionSign);
}
