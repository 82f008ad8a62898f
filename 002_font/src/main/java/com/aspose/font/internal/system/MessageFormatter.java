/*
 * String helpers built on the JDK, with CharHelper deciding white space and DoubleHelper and
 * IntFormatter formatting numbers. The composite format method scans its pattern once, copying
 * literal text and escaped braces. It hands each placeholder's argument and item format to
 * formatArgument, which dispatches on the boxed type. Trimming funnels through trimStart and
 * trimEnd with one character test that split also shares, and every comparison puts null first and
 * ignores culture.
 */
package com.aspose.font.internal.system;

import com.aspose.font.internal.datetime.CharHelper;
import com.aspose.font.internal.globalization.CultureInfo;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * String statics: composite formatting, trimming
 * with character sets, splitting, comparing and normalising. Numbers are formatted with invariant
 * culture rules.
 */
public final class MessageFormatter {
    /** The empty string. */
    public static final String EMPTY = "";

    /** The name of a font definition that was created without a name. */
    public static final String DEFAULT_FONT_NAME = "";

    /** The name used when a font has none. */
    public static final String defaultName = "";

    /** The default value of a string variable: null, which no added string can equal. */
    public static final String defaultString = null;

    /** The split option that removes empty parts. */
    private static final int REMOVE_EMPTY_ENTRIES = 1;

    private MessageFormatter() {
    }

    // ---- composite format ----

    /**
     * Formats with a composite format string: each item {@code {index[:format]}} is replaced by
     * the argument's text; {@code {{} and {@code }}} stand for braces. A null argument gives an
     * empty text.
     *
     * @throws FormatException when the format string is malformed
     */
    public static String format(String format, Object... args) {
        // The capacity is only a first guess at the output size; the builder grows as needed.
        StringBuilder sb = new StringBuilder(format.length() + 16 * args.length);
        int length = format.length();
        int pos = 0;
        while (pos < length) {
            char c = format.charAt(pos);
            // A closing brace is legal only when doubled: "}}" emits one brace, and a lone "}"
            // outside a placeholder is a format error.
            if (c == '}') {
                if (pos + 1 < length && format.charAt(pos + 1) == '}') {
                    sb.append('}');
                    pos += 2;
                    continue;
                }
                throw new FormatException("Input string was not in a correct format.");
            }
            if (c != '{') {
                sb.append(c);
                pos++;
                continue;
            }
            // Checked before the placeholder search so that "{{" becomes a literal brace instead
            // of opening an item.
            if (pos + 1 < length && format.charAt(pos + 1) == '{') {
                sb.append('{');
                pos += 2;
                continue;
            }
            // The placeholder runs to the first closing brace after it, and everything after the
            // first colon inside it is the item format, so "{1:X4}" gives index 1 and format "X4".
            int close = format.indexOf('}', pos + 1);
            if (close < 0) {
                throw new FormatException("Input string was not in a correct format.");
            }
            String item = format.substring(pos + 1, close);
            String itemFormat = null;
            int colon = item.indexOf(':');
            if (colon >= 0) {
                itemFormat = item.substring(colon + 1);
                item = item.substring(0, colon);
            }
            try {
                // The index text is trimmed, so "{ 0 }" works, and non-numeric text such as "{a}"
                // becomes a FormatException. For example, format("{0:X4} {{x}}", 255) gives "00FF
                // {x}".
                sb.append(formatArgument(args[Integer.parseInt(item.trim())], itemFormat));
            } catch (NumberFormatException e) {
                throw new FormatException("Input string was not in a correct format.");
            }
            pos = close + 1;
        }
        return sb.toString();
    }

    /** The invariant text of one argument, with its item format when it has one. */
    private static String formatArgument(Object arg, String itemFormat) {
        // Null is tested before any type dispatch, so no toString is attempted on it.
        if (arg == null) {
            return EMPTY;
        }
        boolean hasFormat = itemFormat != null && !itemFormat.isEmpty();
        if (arg instanceof Double) {
            double d = ((Double) arg).doubleValue();
            return hasFormat ? DoubleHelper.format(d, itemFormat) : DoubleHelper.toString(d);
        }
        if (arg instanceof Float) {
            float f = ((Float) arg).floatValue();
            return hasFormat ? DoubleHelper.format(f, itemFormat) : DoubleHelper.toString(f);
        }
        if (arg instanceof Long) {
            long v = ((Long) arg).longValue();
            return hasFormat ? IntFormatter.format(v, itemFormat) : Long.toString(v);
        }
        // A Short is widened to int, so hexadecimal shows the 32-bit pattern: (short)-1 with "X"
        // gives FFFFFFFF.
        if (arg instanceof Integer || arg instanceof Short) {
            int v = ((Number) arg).intValue();
            return hasFormat ? IntFormatter.format(v, itemFormat) : Integer.toString(v);
        }
        if (arg instanceof Byte) {
            // the byte is read as unsigned
            int v = ((Byte) arg).byteValue() & 0xFF;
            // (byte)-1 therefore prints 255, or FF with "X".
            return hasFormat ? IntFormatter.format(v, itemFormat) : Integer.toString(v);
        }
        if (arg instanceof Boolean) {
            // Capitalised words rather than Java's lower-case boolean text.
            return ((Boolean) arg).booleanValue() ? "True" : "False";
        }
        // Any other type uses its own toString and ignores the item format.
        return arg.toString();
    }

    // ---- tests ----

    /** Whether the string is null or empty. */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Whether the string is null, empty or only white space. */
    public static boolean isBlank(String value) {
        if (value == null) {
            return true;
        }
        // An empty string skips the loop and counts as blank.
        for (int i = 0; i < value.length(); i++) {
            if (!CharHelper.isWhiteSpace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Ordinal equality; two nulls are equal. */
    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Ordinal equality; two nulls are equal. */
    public static boolean equals(String a, String b) {
        return areEqual(a, b);
    }

    /** Ordinal equality; two nulls are equal. */
    public static boolean equalStrings(String a, String b) {
        return areEqual(a, b);
    }

    // ---- comparing ----

    /**
     * Compares two strings, optionally ignoring case. Null sorts before every string.
     *
     * @return a negative number, zero or a positive number
     */
    public static int compare(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            // Null sorts first: (null, "a") gives -1, ("a", null) gives 1, and two nulls give 0.
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        int result = ignoreCase ? a.compareToIgnoreCase(b) : a.compareTo(b);
        // signum clamps the character difference from compareTo to -1, 0 or 1, so callers may test
        // for those exact values.
        return Integer.signum(result);
    }

    /**
     * Compares {@code length} characters of two strings from the given positions (fewer when a
     * string ends first), optionally ignoring case. The culture is accepted for the shape of
     * the call; the comparison is the same for every culture.
     */
    public static int compare(String a, int indexA, String b, int indexB, int length, boolean ignoreCase,
            CultureInfo culture) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        // The end is clamped to each string's length, so a length running past the end compares
        // only the rest, while a start index past the end still makes substring throw. For
        // example, ("Arial", 0, "ARIAL Bold", 0, 5, true) compares "Arial" with "ARIAL" and gives
        // 0.
        String partA = a.substring(indexA, Math.min(a.length(), indexA + length));
        String partB = b.substring(indexB, Math.min(b.length(), indexB + length));
        return compare(partA, partB, ignoreCase);
    }

    /** Compares by the UTF-16 code units. Null sorts before every string. */
    public static int compareOrdinal(String a, String b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        // Unlike compare, the raw compareTo difference is returned, so its magnitude can exceed 1.
        return a.compareTo(b);
    }

    // ---- searching and cutting ----

    /** The index of the first occurrence of {@code value}, or -1. */
    public static int indexOf(String s, String value) {
        return s.indexOf(value);
    }

    /** The {@code length} characters from {@code startIndex}. */
    public static String substring(String s, int startIndex, int length) {
        return s.substring(startIndex, startIndex + length);
    }

    /**
     * Splits at every one of the separators. Empty parts are kept.
     */
    public static String[] split(String s, char... separators) {
        return split(s, separators, (short) 0);
    }

    /**
     * Splits at every one of the separators. Option 1 removes empty parts.
     */
    public static String[] split(String s, char[] separators, short options) {
        // Only bit 1 of options is read; other bits have no effect.
        boolean removeEmpty = (options & REMOVE_EMPTY_ENTRIES) != 0;
        List<String> parts = new ArrayList<String>();
        int start = 0;
        // The loop runs one past the last character so that the text after the final separator is
        // emitted too. For example, "a,,b" split on ',' gives "a", "", "b", or "a", "b" with
        // option 1, and an empty string gives one empty part, or none with option 1.
        for (int i = 0; i <= s.length(); i++) {
            if (i == s.length() || contains(separators, s.charAt(i))) {
                String part = s.substring(start, i);
                if (!removeEmpty || !part.isEmpty()) {
                    parts.add(part);
                }
                start = i + 1;
            }
        }
        return parts.toArray(new String[0]);
    }

    // ---- trimming ----

    /** Removes leading and trailing white space. */
    public static String trim(String s) {
        // The cast passes a null set, which isTrimmed reads as white space.
        return trim(s, (char[]) null);
    }

    /** Removes leading and trailing characters of the set; a null or empty set means white space. */
    public static String trim(String s, char... trimChars) {
        // Example: trim("--a-", '-') gives "a", and a string made only of trim characters gives
        // the empty string.
        return trimEnd(trimStart(s, trimChars), trimChars);
    }

    /** Removes leading characters of the set; a null or empty set means white space. */
    public static String trimStart(String s, char... trimChars) {
        int start = 0;
        while (start < s.length() && isTrimmed(s.charAt(start), trimChars)) {
            start++;
        }
        return s.substring(start);
    }

    /** Removes trailing characters of the set; a null or empty set means white space. */
    public static String trimEnd(String s, char... trimChars) {
        int end = s.length();
        while (end > 0 && isTrimmed(s.charAt(end - 1), trimChars)) {
            end--;
        }
        return s.substring(0, end);
    }

    private static boolean isTrimmed(char c, char[] trimChars) {
        if (trimChars == null || trimChars.length == 0) {
            return CharHelper.isWhiteSpace(c);
        }
        return contains(trimChars, c);
    }

    private static boolean contains(char[] chars, char c) {
        for (char x : chars) {
            if (x == c) {
                return true;
            }
        }
        return false;
    }

    // ---- building ----

    /** Concatenates the texts of the values; null values add nothing. */
    public static String concat(Object... values) {
        StringBuilder sb = new StringBuilder();
        // A null array or null elements add nothing, so concat(null, "a") gives "a".
        if (values != null) {
            for (Object value : values) {
                if (value != null) {
                    sb.append(value);
                }
            }
        }
        return sb.toString();
    }

    /** A string of {@code count} copies of the character. */
    public static String repeat(char c, int count) {
        // A count of 0 gives the empty string, and a negative count makes the array allocation
        // throw.
        char[] chars = new char[count];
        java.util.Arrays.fill(chars, c);
        return new String(chars);
    }

    /** A string of the characters. */
    public static String newString(char[] chars) {
        return new String(chars);
    }

    /** The characters of the string. */
    public static char[] toCharArray(String s) {
        return s.toCharArray();
    }

    /** Lower case with invariant rules. */
    public static String toLower(String s) {
        // Locale.ROOT keeps the result the same under every default locale, avoiding mappings such
        // as the Turkish dotless i.
        return s.toLowerCase(Locale.ROOT);
    }

    /** Lower case with invariant rules. */
    public static String toLowerInvariant(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    /** The string in Unicode normalisation form C. */
    public static String normalize(String s) {
        // NFC composes a base letter followed by a combining mark, such as e plus U+0301, into one
        // precomposed char.
        return Normalizer.normalize(s, Normalizer.Form.NFC);
    }
}
