/*
 * Classifies a char as white space. The common Latin-1 cases take a fast path, and the Unicode
 * category test handles the rest.
 */
package com.aspose.font.internal.datetime;

/**
 * Character tests.
 */
public final class CharHelper {
    private CharHelper() {
    }

    /**
     * Tests for white space: the space, line and paragraph separators of
     * Unicode (no-break spaces included), the controls U+0009 to U+000D, and U+0085.
     */
    public static boolean isWhiteSpace(char c) {
        // Tab through carriage return and U+0085 are control characters, not separators, so the
        // category test below would not catch them.
        if (c == ' ' || (c >= '\t' && c <= '\r') || c == '\u0085' || c == '\u00A0') {
            return true;
        }
        // No char below U+1680 apart from those above is a space, line or paragraph separator, so
        // the category lookup is skipped for them.
        if (c < '\u1680') {
            return false;
        }
        int type = Character.getType(c);
        return type == Character.SPACE_SEPARATOR || type == Character.LINE_SEPARATOR
                || type == Character.PARAGRAPH_SEPARATOR;
    }
}
