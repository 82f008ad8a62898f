/*
 * Exercises the Morse encoder and decoder: round trips of plain text in the Latin and Arabic
 * alphabets, caller-chosen word and letter signs, and refusal of characters and codes outside an
 * alphabet. It also covers font-bound variants that return glyph ids or PNG streams, and the
 * evaluation cap on characters per session. The cap counts across the session, so the order
 * annotation keeps the test that exhausts it last.
 */
package com.aspose.font;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.font.textutils.IMorseDecoder;
import com.aspose.font.textutils.IMorseEncoder;
import com.aspose.font.textutils.MorseAlphabets;
import com.aspose.font.textutils.TextUtilsFactory;
import java.io.InputStream;
import java.util.Arrays;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Morse coding of text, alone and with a font. Tests run in evaluation mode, where a session
 * may encode 40 characters and decode 40: these tests use 24 and 20, and the test that spends the
 * rest runs last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MorseTest {
    /**
     * One factory for the whole class; a new encoder and decoder are taken from it for each test
     * instance JUnit creates.
     */
    private static final TextUtilsFactory FACTORY = new TextUtilsFactory();
    private final IMorseEncoder encoder = FACTORY.getMorseEncoder();
    private final IMorseDecoder decoder = FACTORY.getMorseDecoder();

    @Test
    void encodesAndDecodesSosHelp() {
        // International Morse: S ..., O ---, H ...., E ., L .-.., P .--.; '/' between words.
        String morse = encoder.encode("SOS HELP");
        assertEquals("... --- ... / .... . .-.. .--.", morse);
        assertEquals("SOS HELP", decoder.decode(morse));
    }

    @Test
    void arabicRoundTrip() {
        // Arabic Morse: seen ..., lam .-.., alef .-, meem --; the text stays in logical order.
        String morse = encoder.encode("\u0633\u0644\u0627\u0645", MorseAlphabets.Arabic);
        assertEquals("... .-.. .- --", morse);
        assertEquals("\u0633\u0644\u0627\u0645", decoder.decode(morse, MorseAlphabets.Arabic));
    }

    @Test
    void customSpaceAndDivisionSigns() {
        // The output shows that '|' stands between words and '_' between letter codes: A's .- then
        // _|_ then B's -....
        String morse = encoder.encode("A B", MorseAlphabets.Latin, '|', '_');
        assertEquals(".-_|_-...", morse);
        assertEquals("A B", decoder.decode(morse, MorseAlphabets.Latin, '|', '_'));
        // Signs that cannot be told apart from each other or from the code are refused.
        assertThrows(IllegalArgumentException.class, () -> encoder.encode("A", '|', '|'));
        assertThrows(IllegalArgumentException.class, () -> decoder.decode(".-", MorseAlphabets.Latin, '/', '.'));
    }

    @Test
    void charactersAndCodesOutsideTheAlphabet() {
        // Lower case is accepted and gets the upper-case code. '#' has no code, Greek omega lies
        // outside the alphabet used when none is given, and seven dots match no letter.
        assertEquals("...", encoder.encode("s"));
        assertThrows(IllegalArgumentException.class, () -> encoder.encode("#"));
        assertThrows(IllegalArgumentException.class, () -> encoder.encode("\u03A9"));
        assertThrows(IllegalArgumentException.class, () -> decoder.decode("......."));
    }

    @Test
    void fontEncoderAndDecoderGiveGlyphIds() {
        Font font = new FontFactory().open(FontType.TTF, TestFonts.DEJAVU_SANS.toString());
        // DejaVu Sans (ttx): period 17, hyphen 16, space 3; S 54, O 50.
        assertArrayEquals(new long[]{17, 17, 17, 3, 16, 16, 16, 3, 17, 17, 17},
                values(FACTORY.getFontMorseEncoder().encode("SOS", font)));
        // Decoding against the font turns the codes back into the glyph ids of the letters rather
        // than into characters.
        assertArrayEquals(new long[]{54, 50, 54}, values(FACTORY.getFontMorseDecoder().decode("... --- ...", font)));
    }

    @Test
    void fontEncoderAndDecoderDrawImages() throws Exception {
        Font font = new FontFactory().open(FontType.TTF, TestFonts.DEJAVU_SANS.toString());
        RenderingUtils.LineSpacingType spacing = RenderingUtils.LineSpacingType.PercentOfFontHeight;
        byte[] encoded = read(FACTORY.getFontMorseEncoder().encode("SOS", font, 12, spacing, 20, 960));
        // The first four bytes are the PNG signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(encoded, 4));
        // The font encoder's image is byte for byte what drawText makes of the Morse string with
        // the same size, spacing and width.
        assertArrayEquals(read(RenderingUtils.drawText(font, "... --- ...", 12, spacing, 20, 960)), encoded);

        // Decoded right-to-left text is reversed before it is drawn: seen lam is drawn as lam seen.
        byte[] decoded = read(FACTORY.getFontMorseDecoder().decode("... .-..", font, 12, spacing, 20, 960,
                MorseAlphabets.Arabic));
        assertArrayEquals(read(RenderingUtils.drawText(font, "\u0644\u0633", 12, spacing, 20, 960)), decoded);
        // The unreversed order draws a different image, so the equality above depends on the
        // reversal.
        assertFalse(Arrays.equals(read(RenderingUtils.drawText(font, "\u0633\u0644", 12, spacing, 20, 960)), decoded));
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void evaluationLimitsTheCharactersOfASession() {
        // 26 letters, a space and 14 letters make 41 characters, one past the cap.
        String text41 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ ABCDEFGHIJKLMN";
        LicenseRestrictionException encode = assertThrows(LicenseRestrictionException.class,
                () -> encoder.encode(text41));
        assertEquals("In evaluation mode, only 40 characters are allowed to be encoded in a session.", encode.getMessage());
        // 41 dots joined by spaces decode to 41 letters, again one past the cap.
        String morse41 = String.join(" ", java.util.Collections.nCopies(41, "."));
        LicenseRestrictionException decode = assertThrows(LicenseRestrictionException.class,
                () -> decoder.decode(morse41));
        assertEquals("In evaluation mode, only 40 characters are allowed to be decoded in a session.", decode.getMessage());
        // The limit holds for the session, not for each call: two texts of 21 characters pass it.
        assertThrows(LicenseRestrictionException.class, () -> {
            encoder.encode(text41.substring(0, 21));
            encoder.encode(text41.substring(0, 21));
        });
    }

    /**
     * Flattens glyph ids to their numeric values so the arrays can be compared with
     * assertArrayEquals.
     */
    private static long[] values(GlyphId[] ids) {
        return Arrays.stream(ids).mapToLong(id -> id.toGlyphUInt32Id().getValue()).toArray();
    }

    /**
     * Reads a returned image stream to the end and closes it, also when reading fails.
     */
    private static byte[] read(InputStream stream) throws Exception {
        try (InputStream s = stream) {
            return s.readAllBytes();
        }
    }
}
