/*
 * Scans the text left to right, skipping whitespace and turning each angle-bracketed tag into one
 * code through parseCode. It hands back all codes through the first cell of the caller's array
 * only when the whole text was read. Any stray character, unclosed tag or bad tag body makes the
 * call fail with the array untouched.
 */
package com.aspose.font;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a text that spells character codes instead of characters: a sequence of tags such as
 * {@code <65><0x42> <0x1F600>}, each holding one code in decimal or, after {@code 0x}, in
 * hexadecimal. Whitespace may stand between the tags; nothing else may.
 */
final class LongCodeParser {
    /** The largest code: codes are 32-bit unsigned values. */
    private static final long MAX_CODE = 0xFFFFFFFFL;

    private LongCodeParser() {
    }

    /**
     * Parses the text as tagged codes.
     *
     * @param codes receives the codes in order when the whole text is tags
     * @return false, leaving codes as it was, for null, empty or other text
     */
    static boolean tryParse(String text, Long[][] codes) {
        if (text == null) {
            return false;
        }
        List<Long> result = new ArrayList<Long>();
        int i = 0;
        int length = text.length();
        while (i < length) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            if (c != '<') {
                return false;
            }
            // A tag ends at the first '>' after its '<', so '<<65>' has the body '<65', which
            // parseCode refuses.
            int end = text.indexOf('>', i + 1);
            if (end < 0) {
                return false;
            }
            // trim allows spaces inside the brackets, so '< 0x41 >' gives 65.
            Long code = parseCode(text.substring(i + 1, end).trim());
            if (code == null) {
                return false;
            }
            result.add(code);
            i = end + 1;
        }
        // Text of whitespace only holds no tags and counts as not parsed.
        if (result.isEmpty()) {
            return false;
        }
        codes[0] = result.toArray(new Long[0]);
        return true;
    }

    /** The code that the body of a tag spells, or null when it spells none. */
    private static Long parseCode(String body) {
        int radix = 10;
        if (body.startsWith("0x") || body.startsWith("0X")) {
            radix = 16;
            body = body.substring(2);
        }
        // Ten digits covers every decimal value up to 4294967295 and keeps the value within a long
        // before the range check, since even 9999999999 fits.
        if (body.length() == 0 || body.length() > 10) {
            return null;
        }
        long value = 0;
        for (int k = 0; k < body.length(); k++) {
            char c = body.charAt(k);
            // Only ASCII digits count here; Character.digit on its own would also take digits from
            // other scripts.
            int digit = c < 128 ? Character.digit(c, radix) : -1;
            if (digit < 0) {
                return null;
            }
            value = value * radix + digit;
        }
        // Values above 32 bits, such as decimal 4294967296, are refused rather than cut down.
        return value <= MAX_CODE ? Long.valueOf(value) : null;
    }
}
