/*
 * Builds the alphabet provider and wires the Morse encoder and decoder, and their font variants,
 * to their implementations. The provider is built once from every value of MorseAlphabets, and the
 * font decoder is the only object here that gets it.
 */
package com.aspose.font.textutils;

import java.util.EnumMap;
import java.util.Map;

/**
 * Creates the alphabet provider and the Morse encoders and decoders.
 */
final class MorseFactory {
    private MorseFactory() {
    }

    /**
     * Creates the provider of the alphabets: Hebrew, Arabic and Persian are written from right to
     * left, the others from left to right.
     */
    static AlphabetInfoProvider createAlphabetProvider() {
        // The map is filled for every enum value before the anonymous provider captures it. A
        // lookup therefore finds an entry for any non-null alphabet, and the map is not written
        // after this method returns.
        final Map<MorseAlphabets, AlphabetInfo> alphabets = new EnumMap<MorseAlphabets, AlphabetInfo>(MorseAlphabets.class);
        for (MorseAlphabets alphabet : MorseAlphabets.values()) {
            boolean rightToLeft = alphabet == MorseAlphabets.Hebrew || alphabet == MorseAlphabets.Arabic
                    || alphabet == MorseAlphabets.Persian;
            // The flag passed is the negation of rightToLeft, so it is true for every alphabet
            // except Hebrew, Arabic and Persian.
            alphabets.put(alphabet, new AlphabetInfo(!rightToLeft));
        }
        return new AlphabetInfoProvider() {
            @Override
            public AlphabetInfo getAlphabetInfo(MorseAlphabets morseAlphabet) {
                return alphabets.get(morseAlphabet);
            }
        };
    }

    /**
     * Creates an encoder over the char table; text is encoded in the order it is written, so the
     * alphabet provider is not needed.
     */
    static IMorseEncoder createMorseEncoder(AlphabetInfoProvider alphabetProvider, MorseCharTable charTable) {
        return new MorseEncoderImpl(charTable);
    }

    /**
     * Creates a decoder over the char table; text is decoded in the order it was sent, so the
     * alphabet provider is not needed.
     */
    static IMorseDecoder createMorseDecoder(AlphabetInfoProvider alphabetProvider, MorseCharTable charTable) {
        return new MorseDecoderImpl(charTable);
    }

    static IFontMorseEncoder createFontMorseEncoder(IMorseEncoder morseEncoder) {
        // The font encoder is built over the given plain encoder.
        return new FontMorseEncoderImpl(morseEncoder);
    }

    static IFontMorseDecoder createFontMorseDecoder(IMorseDecoder morseDecoder, AlphabetInfoProvider alphabetProvider) {
        // The font decoder gets the alphabet provider as well as the plain decoder.
        return new FontMorseDecoderImpl(morseDecoder, alphabetProvider);
    }
}
