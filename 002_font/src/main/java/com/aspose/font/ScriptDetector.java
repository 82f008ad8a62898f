/*
 * Picks the OpenType script tag that selects GSUB or GPOS features for a run of text. detectScript
 * scans the text by code point until one has a real Unicode script, and it reports connected
 * scripts through the caller's one-element array. It then asks the font's script list for each tag
 * from getTags in order and falls back to DFLT. getTags maps a Java UnicodeScript to its tags and,
 * for any script it does not list, uses a four-character prefix of the enum name.
 */
package com.aspose.font;

/**
 * Finds the script of a text, as the tag of a script of the font's GSUB or GPOS table.
 */
final class ScriptDetector {
    /**
     * The script type of a connected script. Text renderers count 0 to 3 as simple text that needs
     * no shaping (RenderingUtils.isSimpleText), so a script that must be shaped takes a higher value.
     */
    static final byte CONNECTED = 4;

    private ScriptDetector() {
    }

    /**
     * The tag of the script of the first character of the text that belongs to a script (digits,
     * punctuation and marks do not), when the layout table has it; "DFLT" when the table lacks it
     * but has a default script; null when the text has no such character or the table has
     * neither. {@code scriptType[0]} gets CONNECTED for a connected script (Arabic, Syriac, N'Ko,
     * Mongolian), else 0.
     *
     * @param tableType 1 for GSUB, another value for GPOS
     */
    static String detectScript(TtfFont font, int tableType, String text, byte[] scriptType) {
        // Reset first, so the out value is 0 on every early null return, including null text and a
        // missing or invalid table.
        scriptType[0] = 0;
        if (text == null) {
            return null;
        }
        // Any tableType other than 1 selects GPOS; either table may be absent from the font.
        OpenTypeLayoutTable table = tableType == 1 ? font.getTtfTables().getGsubTable() : font.getTtfTables().getGposTable();
        if (table == null || !table.isValid()) {
            return null;
        }
        Character.UnicodeScript script = null;
        int i = 0;
        // Walks by code point, not by char, so a supplementary character is classified once
        // instead of as two surrogates.
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            Character.UnicodeScript candidate = Character.UnicodeScript.of(codePoint);
            // COMMON (digits, punctuation), INHERITED (combining marks) and UNKNOWN carry no
            // script of their own and are skipped; for "12 abc" the loop stops at 'a' and script
            // is LATIN.
            if (candidate != Character.UnicodeScript.COMMON && candidate != Character.UnicodeScript.INHERITED
                    && candidate != Character.UnicodeScript.UNKNOWN) {
                script = candidate;
                break;
            }
            i += Character.charCount(codePoint);
        }
        if (script == null) {
            return null;
        }
        // The connected flag is set before the tag lookup, so it is reported even when the method
        // then returns DFLT or null.
        if (script == Character.UnicodeScript.ARABIC || script == Character.UnicodeScript.SYRIAC
                || script == Character.UnicodeScript.NKO || script == Character.UnicodeScript.MONGOLIAN) {
            scriptType[0] = CONNECTED;
        }
        ScriptListTable scripts = table.getScriptList();
        // The first tag the font defines wins; for DEVANAGARI, dev2 is tried before deva, so a
        // font with both gets dev2.
        for (String tag : getTags(script)) {
            if (scripts.getScript(tag) != null) {
                return tag;
            }
        }
        // DFLT is used only when no tag of the detected script is present in the list.
        return scripts.getScript("DFLT") != null ? "DFLT" : null;
    }

    /**
     * The script tags of a Unicode script, the newer tag first where a script has two.
     */
    static String[] getTags(Character.UnicodeScript script) {
        switch (script) {
            case LATIN: return new String[]{"latn"};
            case GREEK: return new String[]{"grek"};
            case CYRILLIC: return new String[]{"cyrl"};
            case ARMENIAN: return new String[]{"armn"};
            case HEBREW: return new String[]{"hebr"};
            case ARABIC: return new String[]{"arab"};
            case SYRIAC: return new String[]{"syrc"};
            case THAANA: return new String[]{"thaa"};
            case NKO: return new String[]{"nko "};
            case DEVANAGARI: return new String[]{"dev2", "deva"};
            case BENGALI: return new String[]{"bng2", "beng"};
            case GURMUKHI: return new String[]{"gur2", "guru"};
            case GUJARATI: return new String[]{"gjr2", "gujr"};
            case ORIYA: return new String[]{"ory2", "orya"};
            case TAMIL: return new String[]{"tml2", "taml"};
            case TELUGU: return new String[]{"tel2", "telu"};
            case KANNADA: return new String[]{"knd2", "knda"};
            case MALAYALAM: return new String[]{"mlm2", "mlym"};
            case SINHALA: return new String[]{"sinh"};
            case THAI: return new String[]{"thai"};
            case LAO: return new String[]{"lao "};
            case TIBETAN: return new String[]{"tibt"};
            case MYANMAR: return new String[]{"mym2", "mymr"};
            case GEORGIAN: return new String[]{"geor"};
            case HANGUL: return new String[]{"hang"};
            case ETHIOPIC: return new String[]{"ethi"};
            case CHEROKEE: return new String[]{"cher"};
            case CANADIAN_ABORIGINAL: return new String[]{"cans"};
            case OGHAM: return new String[]{"ogam"};
            case RUNIC: return new String[]{"runr"};
            case KHMER: return new String[]{"khmr"};
            case MONGOLIAN: return new String[]{"mong"};
            case HIRAGANA:
            case KATAKANA: return new String[]{"kana"};
            case BOPOMOFO: return new String[]{"bopo"};
            case HAN: return new String[]{"hani"};
            case YI: return new String[]{"yi  "};
            case BRAILLE: return new String[]{"brai"};
            case TIFINAGH: return new String[]{"tfng"};
            case COPTIC: return new String[]{"copt"};
            default:
                // Unlisted scripts take the lower-case enum name, padded with spaces and cut to
                // four characters: GOTHIC gives "goth" and VAI gives "vai " with a trailing space.
                String name = script.name().toLowerCase();
                return new String[]{(name + "    ").substring(0, 4)};
        }
    }
}
