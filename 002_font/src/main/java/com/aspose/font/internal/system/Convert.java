/*
 * Converts numbers and text to other numeric types with range checks, raising ArithmeticException
 * on overflow and FormatException on unreadable digits. Decimal text goes to IntFormatter.parse;
 * text in a base goes through parseUnsigned, which checks it against the unsigned 32-bit limit,
 * and the int form then reinterprets the bits.
 */
package com.aspose.font.internal.system;

/**
 * Checked conversions: checked against the range of the target type (an
 * {@link ArithmeticException} reports an overflow), doubles
 * rounded half to even, strings read with invariant rules.
 */
public final class Convert {
    private Convert() {
    }

    /** The double rounded half to even (2.5 gives 2, 3.5 gives 4). */
    public static int toInt32(double value) {
        double rounded = Math.rint(value);
        // NaN fails every comparison, so it is tested on its own; 2147483647.5 rounds to the even
        // 2147483648 and overflows.
        if (Double.isNaN(rounded) || rounded < Integer.MIN_VALUE || rounded > Integer.MAX_VALUE) {
            throw new ArithmeticException("Value was either too large or too small for an Int32.");
        }
        return (int) rounded;
    }

    /** The value, checked against the range of Int32. */
    public static int toInt32(long value) {
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) {
            throw new ArithmeticException("Value was either too large or too small for an Int32.");
        }
        return (int) value;
    }

    /** The decimal text as an Int32; null gives 0. */
    public static int toInt32(String value) {
        return value == null ? 0 : IntFormatter.parse(value);
    }

    /**
     * The text in the base (callers use 16) as an Int32; null gives 0. An "0x" prefix is allowed
     * and eight digits give the 32-bit pattern ("FFFFFFFF" is -1).
     */
    public static int toInt32(String value, int fromBase) {
        if (value == null) {
            return 0;
        }
        // Parsed as unsigned up to 0xFFFFFFFF, then narrowed: "80000000" gives Integer.MIN_VALUE;
        // a minus sign is not a digit and gives FormatException.
        return (int) parseUnsigned(value, fromBase, 0xFFFFFFFFL);
    }

    /** The text in the base (callers use 16) as a UInt32, held in a long; null gives 0. */
    public static long toUInt32(String value, int fromBase) {
        if (value == null) {
            return 0L;
        }
        return parseUnsigned(value, fromBase, 0xFFFFFFFFL);
    }

    /** The decimal text as a Byte (0..255), held in a Java byte. */
    public static byte toByte(String value) {
        if (value == null) {
            return 0;
        }
        int v = IntFormatter.parse(value);
        // Checked before the narrowing cast: "200" becomes the Java byte -56, while "-1" and "256"
        // throw.
        if (v < 0 || v > 255) {
            throw new ArithmeticException("Value was either too large or too small for an unsigned byte.");
        }
        return (byte) v;
    }

    /** Whether the number is not zero (NaN counts as not zero). */
    public static boolean toBoolean(Number value) {
        return value.doubleValue() != 0.0;
    }

    /** The invariant decimal text of the value. */
    public static String toString(short value) {
        return Short.toString(value);
    }

    /** Reads digits of the base without a sign, checked against {@code max}. */
    private static long parseUnsigned(String value, int fromBase, long max) {
        String digits = value;
        // The prefix is stripped only in base 16, so "0x" alone leaves no digits and fails.
        if (fromBase == 16 && (digits.startsWith("0x") || digits.startsWith("0X"))) {
            digits = digits.substring(2);
        }
        if (digits.isEmpty()) {
            throw new FormatException("Could not find any recognizable digits.");
        }
        long result = 0;
        for (int i = 0; i < digits.length(); i++) {
            // Character.digit returns -1 for any character that is not a digit of the base,
            // including signs and spaces.
            int d = Character.digit(digits.charAt(i), fromBase);
            if (d < 0) {
                throw new FormatException("Could not find any recognizable digits.");
            }
            result = result * fromBase + d;
            // Checked after every digit, so the long never grows past max times the base plus one
            // digit: "100000000" in base 16 fails at its ninth digit.
            if (result > max) {
                throw new ArithmeticException("Value was either too large or too small for a UInt32.");
            }
        }
        return result;
    }
}
