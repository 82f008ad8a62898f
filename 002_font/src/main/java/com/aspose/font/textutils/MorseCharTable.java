/*
 * Builds two lookup maps per alphabet, once, when the class loads, from static tables of character
 * and code pairs. One map goes from character to code for encoding, the other from code to
 * character for decoding. getCode upper-cases the character and falls back to its unaccented base
 * letter; getCharacter is a plain lookup. The two protected hooks let a subclass cap text length,
 * while this class only stores and looks up.
 */
package com.aspose.font.textutils;

import java.text.Normalizer;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The Morse codes of the characters of each alphabet of {@link MorseAlphabets}. Every alphabet
 * holds its upper-case letters and the digits; Latin, Portuguese and Kurdish also hold the
 * punctuation of international Morse. Kurdish is written here in its Latin alphabet.
 * <p>
 * Some characters share a code with another one of their alphabet (the final forms of Hebrew
 * letters, Cyrillic Ё, some accented Portuguese letters); such a code decodes to the character
 * listed first. A subclass may limit how much text is encoded or decoded at a time.
 */
public class MorseCharTable {
    /**
     * Shared by every alphabet. Each row is a one-character string and its code of dots and
     * dashes.
     */
    private static final String[][] DIGITS = {
        {"0", "-----"}, {"1", ".----"}, {"2", "..---"}, {"3", "...--"}, {"4", "....-"},
        {"5", "....."}, {"6", "-...."}, {"7", "--..."}, {"8", "---.."}, {"9", "----."},
    };

    /**
     * Added only to Latin, Portuguese and Kurdish, so getCode returns null for '.' in Greek.
     */
    private static final String[][] PUNCTUATION = {
        {".", ".-.-.-"}, {",", "--..--"}, {"?", "..--.."}, {"'", ".----."}, {"!", "-.-.--"},
        {"/", "-..-."}, {"(", "-.--."}, {")", "-.--.-"}, {"&", ".-..."}, {":", "---..."},
        {";", "-.-.-."}, {"=", "-...-"}, {"+", ".-.-."}, {"-", "-....-"}, {"_", "..--.-"},
        {"\"", ".-..-."}, {"$", "...-..-"}, {"@", ".--.-."},
    };

    /**
     * Also the base of Portuguese and Kurdish, which add their accented letters after it.
     */
    private static final String[][] LATIN = {
        {"A", ".-"}, {"B", "-..."}, {"C", "-.-."}, {"D", "-.."}, {"E", "."}, {"F", "..-."},
        {"G", "--."}, {"H", "...."}, {"I", ".."}, {"J", ".---"}, {"K", "-.-"}, {"L", ".-.."},
        {"M", "--"}, {"N", "-."}, {"O", "---"}, {"P", ".--."}, {"Q", "--.-"}, {"R", ".-."},
        {"S", "..."}, {"T", "-"}, {"U", "..-"}, {"V", "...-"}, {"W", ".--"}, {"X", "-..-"},
        {"Y", "-.--"}, {"Z", "--.."},
    };

    /**
     * No row for final sigma, but getCode upper-cases it to capital sigma, which has one.
     */
    private static final String[][] GREEK = {
        {"\u0391", ".-"}, {"\u0392", "-..."}, {"\u0393", "--."}, {"\u0394", "-.."}, {"\u0395", "."},
        {"\u0396", "--.."}, {"\u0397", "...."}, {"\u0398", "-.-."}, {"\u0399", ".."}, {"\u039A", "-.-"},
        {"\u039B", ".-.."}, {"\u039C", "--"}, {"\u039D", "-."}, {"\u039E", "-..-"}, {"\u039F", "---"},
        {"\u03A0", ".--."}, {"\u03A1", ".-."}, {"\u03A3", "..."}, {"\u03A4", "-"}, {"\u03A5", "-.--"},
        {"\u03A6", "..-."}, {"\u03A7", "----"}, {"\u03A8", "--.-"}, {"\u03A9", ".--"},
    };

    private static final String[][] CYRILLIC = {
        {"\u0410", ".-"}, {"\u0411", "-..."}, {"\u0412", ".--"}, {"\u0413", "--."}, {"\u0414", "-.."},
        {"\u0415", "."}, {"\u0416", "...-"}, {"\u0417", "--.."}, {"\u0418", ".."}, {"\u0419", ".---"},
        {"\u041A", "-.-"}, {"\u041B", ".-.."}, {"\u041C", "--"}, {"\u041D", "-."}, {"\u041E", "---"},
        {"\u041F", ".--."}, {"\u0420", ".-."}, {"\u0421", "..."}, {"\u0422", "-"}, {"\u0423", "..-"},
        {"\u0424", "..-."}, {"\u0425", "...."}, {"\u0426", "-.-."}, {"\u0427", "---."}, {"\u0428", "----"},
        {"\u0429", "--.-"}, {"\u042A", "--.--"}, {"\u042B", "-.--"}, {"\u042C", "-..-"}, {"\u042D", "..-.."},
        {"\u042E", "..--"}, {"\u042F", ".-.-"},
        // Ё is sent as Е.
        {"\u0401", "."},
    };

    private static final String[][] HEBREW = {
        {"\u05D0", ".-"}, {"\u05D1", "-..."}, {"\u05D2", "--."}, {"\u05D3", "-.."}, {"\u05D4", "---"},
        {"\u05D5", "."}, {"\u05D6", "--.."}, {"\u05D7", "...."}, {"\u05D8", "..-"}, {"\u05D9", ".."},
        {"\u05DB", "-.-"}, {"\u05DC", ".-.."}, {"\u05DE", "--"}, {"\u05E0", "-."}, {"\u05E1", "-.-."},
        {"\u05E2", ".---"}, {"\u05E4", ".--."}, {"\u05E6", ".--"}, {"\u05E7", "--.-"}, {"\u05E8", ".-."},
        {"\u05E9", "..."}, {"\u05EA", "-"},
        // The final forms are sent as their letters.
        {"\u05DA", "-.-"}, {"\u05DD", "--"}, {"\u05DF", "-."}, {"\u05E3", ".--."}, {"\u05E5", ".--"},
    };

    private static final String[][] ARABIC = {
        {"\u0627", ".-"}, {"\u0628", "-..."}, {"\u062A", "-"}, {"\u062B", "-.-."}, {"\u062C", ".---"},
        {"\u062D", "...."}, {"\u062E", "---"}, {"\u062F", "-.."}, {"\u0630", "--.."}, {"\u0631", ".-."},
        {"\u0632", "---."}, {"\u0633", "..."}, {"\u0634", "----"}, {"\u0635", "-..-"}, {"\u0636", "...-"},
        {"\u0637", "..-"}, {"\u0638", "-.--"}, {"\u0639", ".-.-"}, {"\u063A", "--."}, {"\u0641", "..-."},
        {"\u0642", "--.-"}, {"\u0643", "-.-"}, {"\u0644", ".-.."}, {"\u0645", "--"}, {"\u0646", "-."},
        {"\u0647", "..-.."}, {"\u0648", ".--"}, {"\u064A", ".."}, {"\u0621", "."},
        // Alef with hamza or madda is sent as alef, teh marbuta as heh, alef maksura as yeh.
        {"\u0623", ".-"}, {"\u0625", ".-"}, {"\u0622", ".-"}, {"\u0629", "..-.."}, {"\u0649", ".."},
    };

    private static final String[][] PERSIAN = {
        {"\u0627", ".-"}, {"\u0628", "-..."}, {"\u067E", ".--."}, {"\u062A", "-"}, {"\u062B", "-.-."},
        {"\u062C", ".---"}, {"\u0686", "---."}, {"\u062D", "...."}, {"\u062E", "-..-"}, {"\u062F", "-.."},
        {"\u0630", "...-"}, {"\u0631", ".-."}, {"\u0632", "--.."}, {"\u0698", "--."}, {"\u0633", "..."},
        {"\u0634", "----"}, {"\u0635", ".-.-"}, {"\u0636", "..-.."}, {"\u0637", "..-"}, {"\u0638", "-.--"},
        {"\u0639", "---"}, {"\u063A", "..--"}, {"\u0641", "..-."}, {"\u0642", "---..."}, {"\u06A9", "-.-"},
        {"\u06AF", "--.-"}, {"\u0644", ".-.."}, {"\u0645", "--"}, {"\u0646", "-."}, {"\u0648", ".--"},
        {"\u0647", "."}, {"\u06CC", ".."},
        // Alef with madda is sent as alef; the Arabic forms of kaf and yeh as the Persian ones.
        {"\u0622", ".-"}, {"\u0643", "-.-"}, {"\u064A", ".."},
    };

    private static final String[][] PORTUGUESE = {
        {"\u00C1", ".--.-"}, {"\u00C0", ".--.-"}, {"\u00C2", ".--.-"}, {"\u00C3", ".-.-"}, {"\u00C7", "-.-.."},
        {"\u00C9", "..-.."}, {"\u00CA", "..-.."}, {"\u00CD", ".."}, {"\u00D3", "---."}, {"\u00D4", "---."},
        {"\u00D5", "---."}, {"\u00DA", "..--"}, {"\u00DC", "..--"},
    };

    /**
     * Every code here differs from the Latin, digit and punctuation codes, so each decodes back to
     * its own letter.
     */
    private static final String[][] KURDISH = {
        {"\u00C7", "-.-.."}, {"\u00CA", "..-.."}, {"\u00CE", ".-..-"}, {"\u015E", ".--.."}, {"\u00DB", "..--"},
    };

    /**
     * Filled by the static block below. Both maps must be declared above it, because static
     * initializers run in text order and add writes into them.
     */
    private static final Map<MorseAlphabets, Map<Character, String>> CODES =
            new EnumMap<MorseAlphabets, Map<Character, String>>(MorseAlphabets.class);
    private static final Map<MorseAlphabets, Map<String, Character>> CHARACTERS =
            new EnumMap<MorseAlphabets, Map<String, Character>>(MorseAlphabets.class);

    static {
        // Part order matters, because a code met twice decodes to the character of the earlier
        // part; that is why LATIN comes first where it is the base.
        add(MorseAlphabets.Latin, LATIN, DIGITS, PUNCTUATION);
        add(MorseAlphabets.Greek, GREEK, DIGITS);
        add(MorseAlphabets.Cyrillic, CYRILLIC, DIGITS);
        add(MorseAlphabets.Hebrew, HEBREW, DIGITS);
        add(MorseAlphabets.Arabic, ARABIC, DIGITS);
        add(MorseAlphabets.Portuguese, LATIN, PORTUGUESE, DIGITS, PUNCTUATION);
        add(MorseAlphabets.Kurdish, LATIN, KURDISH, DIGITS, PUNCTUATION);
        add(MorseAlphabets.Persian, PERSIAN, DIGITS);
    }

    private static void add(MorseAlphabets alphabet, String[][]... parts) {
        Map<Character, String> codes = new HashMap<Character, String>();
        Map<String, Character> characters = new HashMap<String, Character>();
        for (String[][] part : parts) {
            for (String[] entry : part) {
                // Only the first char of the key is used; every key in the tables is a single
                // character.
                Character c = Character.valueOf(entry[0].charAt(0));
                // put overwrites, so a character listed twice in one alphabet would keep its later
                // code.
                codes.put(c, entry[1]);
                // The first character listed keeps the code: Cyrillic Ё reuses ".", already taken
                // by Е, so "." decodes to Е.
                if (!characters.containsKey(entry[1])) {
                    characters.put(entry[1], c);
                }
            }
        }
        CODES.put(alphabet, codes);
        CHARACTERS.put(alphabet, characters);
    }

    /**
     * Protected, so only subclasses and this package create tables; the maps are static, so every
     * instance shares them.
     */
    protected MorseCharTable() {
    }

    /**
     * Gets the Morse code of a character, its upper-case form being looked up, or null when the
     * alphabet has none. A letter with accents that the alphabet has no code for is sent as its
     * letter without them (Greek ό as Ο).
     */
    String getCode(MorseAlphabets alphabet, char c) {
        // An alphabet that the static block did not add gives a null map here, and a
        // NullPointerException on the next lookup.
        Map<Character, String> codes = CODES.get(alphabet);
        // Character.toUpperCase works on one char: 'a' becomes 'A', which finds ".-" in Latin.
        char upper = Character.toUpperCase(c);
        String code = codes.get(Character.valueOf(upper));
        if (code == null) {
            // NFD splits an accented letter into its base and combining marks: É becomes E plus a
            // combining acute, so in Latin é is sent with E's code ".".
            String base = Normalizer.normalize(String.valueOf(upper), Normalizer.Form.NFD);
            // The second char must be a non-spacing mark, so a character that does not decompose,
            // or decomposes into something else, still yields null.
            if (base.length() > 1 && Character.getType(base.charAt(1)) == Character.NON_SPACING_MARK) {
                code = codes.get(Character.valueOf(base.charAt(0)));
            }
        }
        return code;
    }

    /**
     * Gets the character that a Morse code stands for, or null when the alphabet has none.
     */
    Character getCharacter(MorseAlphabets alphabet, String code) {
        // An exact string match: the code must hold only the dots and dashes of one character,
        // with no separators.
        return CHARACTERS.get(alphabet).get(code);
    }

    /**
     * Called before a text of the given number of characters is encoded; a subclass throws to
     * refuse it. This table refuses nothing.
     */
    protected void checkEncodeLimit(int characterCount) {
    }

    /**
     * Called before a text of the given number of characters is returned from a decode; a
     * subclass throws to refuse it. This table refuses nothing.
     */
    protected void checkDecodeLimit(int characterCount) {
    }
}
