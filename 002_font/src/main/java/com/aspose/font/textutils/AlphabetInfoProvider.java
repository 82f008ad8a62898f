/*
 * Looks up the AlphabetInfo, such as text direction, for a Morse alphabet.
 */
package com.aspose.font.textutils;

public interface AlphabetInfoProvider {
    AlphabetInfo getAlphabetInfo(MorseAlphabets morseAlphabet);
}
