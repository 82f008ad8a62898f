/*
 * Converts integers to and from invariant text. All formatting goes through one private method
 * that reads a specifier letter and an optional width from the format string and also knows the
 * bit width of the source type, so the hexadecimal text of a negative int differs from that of a
 * negative long. Parsing first checks the text's shape in integerText, then lets Long.parseLong
 * convert it. A bad shape becomes FormatException and overflow becomes ArithmeticException, while
 * the try variants return false instead.
 */
package com.aspose.font.internal.system;

import java.util.Locale;

/**
 * Integer text: the numeric format strings "X", "X4", "x", "D" and "D5" with invariant culture
 * text, parsing (leading and trailing white space and a leading sign allowed) and hash codes.
 */
public final class IntFormatter {
    private IntFormatter() {
    }

    // ---- formatting ----

    /** The invariant decimal text of the value. */
    public static String format(long value) {
        return Long.toString(value);
    }

    /** The value in a standard numeric format; hexadecimal shows the 32-bit pattern. */
    public static String format(int value, String format) {
        return format(value, 32, format);
    }

    /** The value in a standard numeric format; hexadecimal shows the 64-bit pattern. */
    public static String format(long value, String format) {
        return format(value, 64, format);
    }

    /** The invariant decimal text of the value. */
    public static String toString(long value) {
        return Long.toString(value);
    }

    private static String format(long value, int bits, String format) {
        if (format == null || format.isEmpty()) {
            return Long.toString(value);
        }
        // The first character picks the style and the rest, if any, is a minimum digit count: "X4"
        // gives specifier 'X' and precision 4, while a lone "X" leaves precision at -1, which
        // padLeft treats as no padding.
        char specifier = format.charAt(0);
        int precision = -1;
        if (format.length() > 1) {
            try {
                precision = Integer.parseInt(format.substring(1));
            } catch (NumberFormatException e) {
                throw new FormatException("Format specifier was invalid.");
            }
        }
        switch (specifier) {
            case 'X':
            case 'x': {
                // Masking an int to its low 32 bits keeps sign extension out of the hex text, so
                // -1 as an int gives FFFFFFFF while -1 as a long gives sixteen Fs.
                long pattern = bits == 32 ? value & 0xFFFFFFFFL : value;
                String hex = Long.toHexString(pattern);
                hex = specifier == 'X' ? hex.toUpperCase(Locale.ROOT) : hex;
                return padLeft(hex, precision);
            }
            case 'D':
            case 'd': {
                // The digits are padded without the sign and the minus is prefixed afterwards, so
                // format(-42, "D5") gives "-00042" and the sign does not count toward the width.
                String digits = value < 0 ? absText(value) : Long.toString(value);
                digits = padLeft(digits, precision);
                return value < 0 ? "-" + digits : digits;
            }
            default:
                throw new FormatException("Format specifier was invalid.");
        }
    }

    /** The digits of a negative value without its sign. */
    private static String absText(long value) {
        // Cuts the sign off the text instead of negating, so Long.MIN_VALUE, whose negation
        // overflows, still yields its digits.
        return Long.toString(value).substring(1);
    }

    private static String padLeft(String digits, int width) {
        // Widths not above the current length, including -1, leave the digits unchanged; ("FF", 4)
        // gives "00FF".
        if (width <= digits.length()) {
            return digits;
        }
        return MessageFormatter.repeat('0', width - digits.length()) + digits;
    }

    // ---- parsing ----

    /**
     * Parses an Int32.
     *
     * @throws FormatException when the text is not an integer
     * @throws ArithmeticException when the value is outside Int32
     */
    public static int parse(String s) {
        return (int) parseRange(s, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /** Parses an Int32; see {@link #parse(String)}. */
    public static int parseInt32(String s) {
        return parse(s);
    }

    /** Parses a UInt16 into an int of 0..65535. */
    public static int parseUInt16(String s) {
        return (int) parseRange(s, 0, 0xFFFF);
    }

    /** Parses an Int32; on success stores it in {@code result[0]} and returns true. */
    public static boolean tryParse(String s, int[] result) {
        Long value = tryParseLong(s);
        // tryParseLong accepts anything that fits a long, so the Int32 range is checked here;
        // "3000000000" parses but makes this return false.
        if (value == null || value.longValue() < Integer.MIN_VALUE || value.longValue() > Integer.MAX_VALUE) {
            result[0] = 0;
            return false;
        }
        result[0] = value.intValue();
        return true;
    }

    /** Parses an Int64; on success stores it in {@code result[0]} and returns true. */
    public static boolean tryParse(String s, long[] result) {
        Long value = tryParseLong(s);
        if (value == null) {
            result[0] = 0L;
            return false;
        }
        result[0] = value.longValue();
        return true;
    }

    private static long parseRange(String s, long min, long max) {
        String digits = integerText(s);
        if (digits == null) {
            throw new FormatException("Input string was not in a correct format.");
        }
        long value;
        // integerText has already confirmed that only a sign and digits remain, so a parse failure
        // here can only mean the number does not fit a long, and it is reported as overflow like a
        // value outside min..max.
        try {
            value = Long.parseLong(digits);
        } catch (NumberFormatException e) {
            throw new ArithmeticException("Value was either too large or too small.");
        }
        if (value < min || value > max) {
            throw new ArithmeticException("Value was either too large or too small.");
        }
        return value;
    }

    /** The value, or null when the text is not an integer that fits a long. */
    private static Long tryParseLong(String s) {
        // Null is rejected here because integerText trims its argument and would dereference it.
        if (s == null) {
            return null;
        }
        String digits = integerText(s);
        if (digits == null) {
            return null;
        }
        try {
            return Long.valueOf(Long.parseLong(digits));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The text without surrounding white space and with a "+" sign dropped, or null when it is
     * not an optional sign followed by decimal digits.
     */
    private static String integerText(String s) {
        String t = MessageFormatter.trim(s);
        // Example: "  +42 " trims to "+42" and returns "42", and "-7" keeps its sign with start
        // set past it. "+", "-" and "" all reach length == start and give null, and "+-5" fails
        // the digit loop.
        int start = 0;
        if (t.startsWith("+")) {
            t = t.substring(1);
        } else if (t.startsWith("-")) {
            start = 1;
        }
        if (t.length() == start) {
            return null;
        }
        for (int i = start; i < t.length(); i++) {
            char c = t.charAt(i);
            if (c < '0' || c > '9') {
                return null;
            }
        }
        return t;
    }

    // ---- hashing ----

    /** The hash code of an integral value: the low word xor the high word. */
    public static int hash(long value) {
        // Long.hashCode xors the high and low 32-bit halves, so 0x100000001 hashes to 0 and a
        // non-negative int-range value hashes to itself.
        return Long.hashCode(value);
    }

    /** The hash code of an integral value: the low word xor the high word. */
    public static int hashCode(long value) {
        return Long.hashCode(value);
    }
}
