package com.aspose.font.internal.system;

/**
 * Boolean text.
 */
public final class BooleanHelper {
    private BooleanHelper() {
    }

    /**
     * Reads "True" or "False" in any case, ignoring surrounding white space and null characters.
     *
     * @throws FormatException for any other text
     */
    public static boolean parse(String value) {
        String t = MessageFormatter.trim(value, ' ', '\t', '\n', '\u000B', '\f', '\r', '\u0085', '\u00A0', '\0');
        if (t.equalsIgnoreCase("True")) {
            return true;
        }
        if (t.equalsIgnoreCase("False")) {
            return false;
        }
        throw new FormatException("String '" + value + "' was not recognized as a valid Boolean.");
    }
}
