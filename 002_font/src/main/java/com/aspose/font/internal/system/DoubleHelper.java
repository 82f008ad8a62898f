/*
 * Converts doubles and floats to and from invariant text. Parsing first normalises the input with
 * numberText, which applies the style bits, drops group separators and yields a string that
 * Double.parseDouble or Float.parseFloat reads; anything it rejects becomes a FormatException or a
 * false return. Formatting goes through general, which finds the shortest digits that round-trip
 * together with a decimal scale, and then layoutGeneral, which chooses positional or exponent
 * layout; the "F" format instead rounds the exact binary value with BigDecimal. The class holds no
 * state.
 */
package com.aspose.font.internal.system;

import com.aspose.font.internal.globalization.CultureInfo;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Floating-point text of doubles and floats: the shortest
 * round-trip text ("R", "G" and the default {@code ToString()}), the fixed-point format "F" and
 * parsing with number styles. All text uses the invariant culture ("." as decimal point, ","
 * between thousands).
 */
public final class DoubleHelper {
    /** Number style: leading white space allowed. */
    private static final int ALLOW_LEADING_WHITE = 1;
    /** Number style: trailing white space allowed. */
    private static final int ALLOW_TRAILING_WHITE = 2;
    /** Number style: a leading sign allowed. */
    private static final int ALLOW_LEADING_SIGN = 4;
    /** Number style: a decimal point allowed. */
    private static final int ALLOW_DECIMAL_POINT = 32;
    /** Number style: group separators allowed. */
    private static final int ALLOW_THOUSANDS = 64;
    /** Number style: an exponent allowed. */
    private static final int ALLOW_EXPONENT = 128;
    /** All the styles above, those of a plain parse. */
    private static final int FLOAT_AND_THOUSANDS = 231;

    /** Digits up to which the general format keeps a double out of exponent notation. */
    private static final int DOUBLE_PRECISION = 15;
    /** Digits up to which the general format keeps a float out of exponent notation. */
    private static final int SINGLE_PRECISION = 7;

    private DoubleHelper() {
    }

    // ---- parsing ----

    /**
     * Parses a Single (invariant culture).
     *
     * @throws FormatException when the text is not a number
     */
    public static float parse(String s) {
        // Uses the same style bits as a plain parse; the normalised text, with group separators
        // removed, is what Float.parseFloat sees.
        return Float.parseFloat(requireNumberText(s));
    }

    /**
     * Parses a Double. The text is read with invariant rules whatever the culture.
     *
     * @throws FormatException when the text is not a number
     */
    public static double parse(String s, CultureInfo culture) {
        return Double.parseDouble(requireNumberText(s));
    }

    private static String requireNumberText(String s) {
        String text = numberText(s, FLOAT_AND_THOUSANDS);
        if (text == null) {
            throw new FormatException("Input string was not in a correct format.");
        }
        return text;
    }

    /** Parses a Double; on success stores it in {@code result[0]} and returns true. */
    public static boolean tryParse(String s, double[] result) {
        return tryParse(s, FLOAT_AND_THOUSANDS, null, result);
    }

    /** Parses a Single; on success stores it in {@code result[0]} and returns true. */
    public static boolean tryParse(String s, float[] result) {
        // Null text fails here without reaching numberText, and result[0] is set to zero on every
        // failure.
        String text = s == null ? null : numberText(s, FLOAT_AND_THOUSANDS);
        if (text == null) {
            result[0] = 0f;
            return false;
        }
        result[0] = Float.parseFloat(text);
        return true;
    }

    /**
     * Parses a Double with number style bits (1 leading white, 2 trailing white, 4 leading
     * sign, 32 decimal point, 64 thousands, 128 exponent); on success stores it in
     * {@code result[0]} and returns true. The text is read with invariant rules whatever the
     * culture.
     */
    public static boolean tryParse(String s, int styles, CultureInfo culture, double[] result) {
        String text = s == null ? null : numberText(s, styles);
        if (text == null) {
            result[0] = 0.0;
            return false;
        }
        result[0] = Double.parseDouble(text);
        return true;
    }

    /**
     * The text in the form that {@link Double#parseDouble} reads, or null when it is not a number
     * under the styles. Group separators are dropped.
     */
    private static String numberText(String s, int styles) {
        int start = 0;
        int end = s.length();
        if ((styles & ALLOW_LEADING_WHITE) != 0) {
            while (start < end && isWhite(s.charAt(start))) {
                start++;
            }
        }
        if ((styles & ALLOW_TRAILING_WHITE) != 0) {
            while (end > start && isWhite(s.charAt(end - 1))) {
                end--;
            }
        }
        String t = s.substring(start, end);
        StringBuilder sb = new StringBuilder(t.length());
        int i = 0;
        // A sign is copied into the output; with style bit 4 clear, any leading sign rejects the
        // text.
        if (i < t.length() && (t.charAt(i) == '+' || t.charAt(i) == '-')) {
            if ((styles & ALLOW_LEADING_SIGN) == 0) {
                return null;
            }
            sb.append(t.charAt(i));
            i++;
        }
        String rest = t.substring(i);
        // The sign is not attached to NaN, so "-NaN" reads as plain NaN; infinity keeps it, so
        // "-Infinity" stays negative.
        if (rest.equalsIgnoreCase("NaN")) {
            return "NaN";
        }
        if (rest.equalsIgnoreCase("Infinity") || rest.equals("\u221E")) {
            return sb.append("Infinity").toString();
        }
        // digits counts integer and fraction digits together, so ".5" and "5." pass while "."
        // alone fails.
        int digits = 0;
        while (i < t.length()) {
            char c = t.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
                digits++;
            } else if (c == ',' && (styles & ALLOW_THOUSANDS) != 0 && digits > 0) {
                // group separators are skipped
            } else {
                // Any other character ends the integer part; a comma before the first digit, as in
                // ",5", stops here too and the text is then rejected.
                break;
            }
            i++;
        }
        // Without style bit 32 the dot is left unread, so "1.5" fails at the final length check.
        if (i < t.length() && t.charAt(i) == '.' && (styles & ALLOW_DECIMAL_POINT) != 0) {
            sb.append('.');
            i++;
            while (i < t.length() && t.charAt(i) >= '0' && t.charAt(i) <= '9') {
                sb.append(t.charAt(i));
                digits++;
                i++;
            }
        }
        if (digits == 0) {
            return null;
        }
        if (i < t.length() && (t.charAt(i) == 'e' || t.charAt(i) == 'E') && (styles & ALLOW_EXPONENT) != 0) {
            StringBuilder exponent = new StringBuilder("E");
            int j = i + 1;
            if (j < t.length() && (t.charAt(j) == '+' || t.charAt(j) == '-')) {
                exponent.append(t.charAt(j));
                j++;
            }
            int expDigits = 0;
            while (j < t.length() && t.charAt(j) >= '0' && t.charAt(j) <= '9') {
                exponent.append(t.charAt(j));
                expDigits++;
                j++;
            }
            // Without exponent digits i stays on the e, so "1e" and "1e+" fail at the length check
            // below.
            if (expDigits > 0) {
                sb.append(exponent);
                i = j;
            }
        }
        // Everything must be consumed: "  -1,234.5e3 " under style 231 becomes "-1234.5E3", while
        // "12abc" gives null.
        return i == t.length() ? sb.toString() : null;
    }

    private static boolean isWhite(char c) {
        // The range '\t' to '\r' covers tab, line feed, vertical tab, form feed and carriage
        // return.
        return c == ' ' || (c >= '\t' && c <= '\r');
    }

    // ---- formatting ----

    /** The shortest text that reads back as the same double. */
    public static String toString(double value) {
        return general(value, false);
    }

    /** The shortest text that reads back as the same float. */
    public static String toString(float value) {
        return general(value, true);
    }

    /** The shortest text that reads back as the same double. */
    public static String format(double value) {
        return general(value, false);
    }

    /**
     * The value in a standard format: "R", "G" (shortest round-trip text), "F" or "Fn"
     * (fixed point with n decimals, 2 when n is not given).
     *
     * @throws FormatException for another format
     */
    public static String format(double value, String format) {
        if (format == null || format.isEmpty() || format.equalsIgnoreCase("R") || format.equalsIgnoreCase("G")) {
            return general(value, false);
        }
        char specifier = format.charAt(0);
        if (specifier != 'F' && specifier != 'f') {
            throw new FormatException("Format specifier was invalid.");
        }
        // "F" alone means two decimals; "F0" gives none, and "Fx" throws FormatException.
        int decimals = 2;
        if (format.length() > 1) {
            try {
                decimals = Integer.parseInt(format.substring(1));
            } catch (NumberFormatException e) {
                throw new FormatException("Format specifier was invalid.");
            }
        }
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return special(value);
        }
        // The exact binary value is rounded, not its shortest text: 2.675 is stored slightly below
        // 2.675 and gives "2.67" under F2.
        BigDecimal rounded = new BigDecimal(Math.abs(value)).setScale(decimals, RoundingMode.HALF_EVEN);
        String text = rounded.toPlainString();
        // The sign comes from the raw bits and is added after rounding, so -0.0 and -0.001 both
        // give "-0.00" under F2.
        return isNegative(value) ? "-" + text : text;
    }

    private static boolean isNegative(double value) {
        // The sign bit is the top bit of the long, so this is true for -0.0 as well, which a
        // less-than-zero test would miss.
        return Double.doubleToRawLongBits(value) < 0;
    }

    private static String special(double value) {
        if (Double.isNaN(value)) {
            return "NaN";
        }
        return value > 0 ? "Infinity" : "-Infinity";
    }

    /**
     * The general format of the shortest round-trip digits: positional up to 15 integer digits (7
     * for a float) and down to 0.0001, otherwise "d.dddE+xx".
     */
    private static String general(double value, boolean isFloat) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return special(value);
        }
        boolean negative = isNegative(value);
        double abs = Math.abs(value);
        String digits;
        int scale;
        // Zero has no digits; layoutGeneral then prints "0", or "-0" for negative zero.
        if (abs == 0.0) {
            digits = "";
            scale = 0;
        } else if (abs < (isFloat ? 1e7 : 1e15) && abs == Math.rint(abs)) {
            // every integer in this range is exact, so its own digits are the shortest
            digits = Long.toString((long) abs);
            scale = digits.length();
        } else {
            BigDecimal exact = new BigDecimal(abs);
            BigDecimal shortest = exact;
            // Seventeen significant digits always round-trip a double and nine a float, so the
            // loop finds a match by then; it stops at the first, shortest precision.
            int maxDigits = isFloat ? 9 : 17;
            for (int p = 1; p <= maxDigits; p++) {
                BigDecimal r = exact.round(new MathContext(p, RoundingMode.HALF_EVEN));
                // A float is compared after narrowing, so 0.1f, widened to 0.100000001490116...,
                // already matches at one digit and prints "0.1".
                boolean roundTrips = isFloat ? r.floatValue() == (float) abs : r.doubleValue() == abs;
                if (roundTrips) {
                    shortest = r;
                    break;
                }
            }
            shortest = shortest.stripTrailingZeros();
            digits = shortest.unscaledValue().toString();
            // Scale is the decimal exponent of 0.digits: 1e15 gives unscaled value 1 with
            // BigDecimal scale -15, so digits "1" and scale 16.
            scale = digits.length() - shortest.scale();
        }
        // trailing zeros of an integer are not significant digits
        int significant = digits.length();
        // Only the integer path can leave zeros here, since stripTrailingZeros already removed
        // them on the other; "1200" becomes "12" while scale stays 4.
        while (significant > 0 && digits.charAt(significant - 1) == '0') {
            significant--;
        }
        digits = digits.substring(0, significant);
        // Raising the limit to the digit count lets a 17-digit value with scale up to 17 stay
        // positional instead of switching to exponent form.
        int maxDigits = Math.max(digits.length(), isFloat ? SINGLE_PRECISION : DOUBLE_PRECISION);
        return layoutGeneral(negative, digits, scale, maxDigits);
    }

    /** Lays out the digits of 0.d1d2... x 10^scale by the rules of the general format. */
    private static String layoutGeneral(boolean negative, String digits, int scale, int maxDigits) {
        StringBuilder sb = new StringBuilder(digits.length() + 8);
        if (negative) {
            sb.append('-');
        }
        int digPos = scale;
        boolean scientific = false;
        // Exponent form is chosen when the point lies past maxDigits or more than three zeros
        // precede the digits: 0.0001 has scale -3 and stays positional, while 0.00001 has scale -4
        // and becomes "1E-05".
        if (digits.length() > 0 && (digPos > maxDigits || digPos < -3)) {
            digPos = 1;
            scientific = true;
        }
        int i = 0;
        // Integer digits are printed first, padded with zeros when scale exceeds the digits: "12"
        // with scale 4 prints "1200"; a scale of zero or less prints a single "0".
        if (digPos > 0) {
            do {
                sb.append(i < digits.length() ? digits.charAt(i++) : '0');
            } while (--digPos > 0);
        } else {
            sb.append('0');
        }
        // A point follows only when digits remain or zeros must lead them: digits "125" with scale
        // 1 give "1.25", and digits "1" with scale -3 give "0.0001".
        if (i < digits.length() || digPos < 0) {
            sb.append('.');
            while (digPos < 0) {
                sb.append('0');
                digPos++;
            }
            while (i < digits.length()) {
                sb.append(digits.charAt(i++));
            }
        }
        if (scientific) {
            // The exponent is scale minus one because the layout puts one digit before the point;
            // it gets a sign and at least two digits, as in "1E+15".
            int exponent = scale - 1;
            sb.append('E').append(exponent < 0 ? '-' : '+');
            String e = Integer.toString(Math.abs(exponent));
            if (e.length() < 2) {
                sb.append('0');
            }
            sb.append(e);
        }
        return sb.toString();
    }
}
