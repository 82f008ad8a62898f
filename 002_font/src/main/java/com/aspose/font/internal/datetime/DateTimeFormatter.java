/*
 * Turns DateTime values into text in two steps. expandPattern maps a one-letter standard format to
 * a custom pattern taken from a DateTimeFormatInfo. format then walks that pattern with
 * appendCustom, writing each run of a repeated letter as one field. The field writers share
 * appendNumber for zero padding. Quotes, backslash and '%' are handled inline, and any malformed
 * construct throws FormatException with the shared message. The culture supplies only names,
 * designators and separators; the era text is fixed, and offsets come from the default time zone.
 */
package com.aspose.font.internal.datetime;

import com.aspose.font.internal.globalization.DateTimeFormatInfo;
import com.aspose.font.internal.system.FormatException;

import java.util.TimeZone;

/**
 * Formats DateTime values with date and time format strings: expands the standard format
 * characters into patterns, and writes the custom patterns.
 */
public final class DateTimeFormatter {
    /**
     * Ticks carry seven decimal places of a second, so an 'f' or 'F' run may have at most seven
     * letters.
     */
    private static final int MAX_FRACTION_DIGITS = 7;
    /**
     * POWERS_OF_TEN[k] is ten to the power k. It is used to cut the seven-digit tick fraction down
     * to the requested number of digits.
     */
    private static final long[] POWERS_OF_TEN = {1L, 10L, 100L, 1000L, 10000L, 100000L, 1000000L, 10000000L};
    private static final String ERA_NAME = "A.D.";
    /**
     * These are the values returned by DateTime.getKind(): 1 marks UTC and 2 marks local. Any
     * other value is treated as unspecified.
     */
    private static final long KIND_UTC = 1;
    private static final long KIND_LOCAL = 2;
    private static final String BAD_FORMAT = "Input string was not in a correct format.";

    private DateTimeFormatter() {
    }

    /**
     * Expands a standard format character into the custom pattern that it stands for.
     *
     * @param format the standard format character
     * @param dtfi the conventions that give the culture's patterns
     * @param useUtc receives true for "u" and "U", whose text is UTC time
     * @param useInvariant receives true for "o", "O", "r", "R", "s" and "u", whose patterns are
     *        read with the invariant conventions
     * @return the pattern, or null when format is not a standard format character
     */
    public static String expandPattern(char format, DateTimeFormatInfo dtfi, boolean[] useUtc, boolean[] useInvariant) {
        // Both flags are cleared first, so a caller may reuse the same one-element arrays across
        // calls.
        useUtc[0] = false;
        useInvariant[0] = false;
        switch (format) {
            case 'd':
                return dtfi.getShortDatePattern();
            case 'D':
                return dtfi.getLongDatePattern();
            case 'f':
                // 'f' and 'g' join two culture patterns with a single space, for example the long
                // date followed by the short time.
                return dtfi.getLongDatePattern() + " " + dtfi.getShortTimePattern();
            case 'F':
                return dtfi.getFullDateTimePattern();
            case 'g':
                return dtfi.getShortDatePattern() + " " + dtfi.getShortTimePattern();
            case 'G':
                return dtfi.getShortDatePattern() + " " + dtfi.getLongTimePattern();
            case 'm':
            case 'M':
                return dtfi.getMonthDayPattern();
            case 'o':
            case 'O':
                useInvariant[0] = true;
                return DateTimeFormatInfo.ROUNDTRIP_PATTERN;
            case 'r':
            case 'R':
                // The pattern ends in 'GMT', which marks the text as UTC when parsed.
                useInvariant[0] = true;
                return DateTimeFormatInfo.RFC1123_PATTERN;
            case 's':
                useInvariant[0] = true;
                return DateTimeFormatInfo.SORTABLE_PATTERN;
            case 't':
                return dtfi.getShortTimePattern();
            case 'T':
                return dtfi.getLongTimePattern();
            case 'u':
                useUtc[0] = true;
                useInvariant[0] = true;
                return DateTimeFormatInfo.UNIVERSAL_SORTABLE_PATTERN;
            case 'U':
                useUtc[0] = true;
                // 'U' keeps the culture's full pattern and conventions but still asks for UTC
                // time, so only useUtc is set.
                return dtfi.getFullDateTimePattern();
            case 'y':
            case 'Y':
                return dtfi.getYearMonthPattern();
            default:
                return null;
        }
    }

    /**
     * Writes a date and time with a custom pattern. The patterns of "o", "r", "s" and "u" are
     * always written with the invariant conventions.
     *
     * @throws FormatException if the pattern is malformed
     */
    public static String format(DateTime dateTime, String pattern, DateTimeFormatInfo dtfi) {
        // The comparison is against the whole pattern text. A standard pattern switches to the
        // invariant conventions only when passed exactly as is; the same letters inside a longer
        // pattern still use dtfi.
        if (DateTimeFormatInfo.ROUNDTRIP_PATTERN.equals(pattern) || DateTimeFormatInfo.RFC1123_PATTERN.equals(pattern)
                || DateTimeFormatInfo.SORTABLE_PATTERN.equals(pattern)
                || DateTimeFormatInfo.UNIVERSAL_SORTABLE_PATTERN.equals(pattern)) {
            dtfi = DateTimeFormatInfo.getInvariantInfo();
        }
        StringBuilder sb = new StringBuilder(pattern.length() + 16);
        appendCustom(sb, dateTime, pattern, dtfi);
        return sb.toString();
    }

    private static void appendCustom(StringBuilder sb, DateTime dt, String pattern, DateTimeFormatInfo dtfi) {
        int length = pattern.length();
        int i = 0;
        // Each pass handles one token starting at i and advances by count, the number of pattern
        // characters that token used. count stays 1 for single-character tokens.
        while (i < length) {
            char ch = pattern.charAt(i);
            int count = 1;
            switch (ch) {
                case 'g':
                    count = repeatCount(pattern, i);
                    // A run of 'g' of any length writes the fixed era text once.
                    sb.append(ERA_NAME);
                    break;
                case 'h': {
                    count = repeatCount(pattern, i);
                    // The 12-hour clock maps hour 0 to 12, so 00:30 gives 12 and 13:05 gives 1.
                    // Runs longer than two still pad to only two digits.
                    int hour = dt.getHour() % 12;
                    appendNumber(sb, hour == 0 ? 12 : hour, Math.min(count, 2));
                    break;
                }
                case 'H':
                    count = repeatCount(pattern, i);
                    appendNumber(sb, dt.getHour(), Math.min(count, 2));
                    break;
                case 'm':
                    count = repeatCount(pattern, i);
                    appendNumber(sb, dt.getMinute(), Math.min(count, 2));
                    break;
                case 's':
                    count = repeatCount(pattern, i);
                    appendNumber(sb, dt.getSecond(), Math.min(count, 2));
                    break;
                case 'f':
                case 'F':
                    count = repeatCount(pattern, i);
                    appendFraction(sb, dt, count, ch == 'F');
                    break;
                case 't': {
                    count = repeatCount(pattern, i);
                    // Hours 0 to 11 take the AM designator. A single 't' writes only its first
                    // character, such as 'P' for "PM", and writes nothing when the designator is
                    // empty.
                    String designator = dt.getHour() < 12 ? dtfi.getAMDesignator() : dtfi.getPMDesignator();
                    if (count > 1) {
                        sb.append(designator);
                    } else if (designator.length() > 0) {
                        sb.append(designator.charAt(0));
                    }
                    break;
                }
                case 'd':
                    count = repeatCount(pattern, i);
                    // One 'd' gives the day number unpadded (7) and two give it padded (07). Three
                    // give the abbreviated day name and four or more the full name; the day of
                    // week indexes the name arrays directly.
                    if (count <= 2) {
                        appendNumber(sb, dt.getDayOfMonth(), count);
                    } else if (count == 3) {
                        sb.append(dtfi.getAbbreviatedDayNames()[dt.getDayOfWeek()]);
                    } else {
                        sb.append(dtfi.getDayNames()[dt.getDayOfWeek()]);
                    }
                    break;
                case 'M':
                    count = repeatCount(pattern, i);
                    if (count <= 2) {
                        appendNumber(sb, dt.getMonth(), count);
                    } else if (count == 3) {
                        // Months are numbered from 1, hence the -1 when indexing the name arrays.
                        sb.append(dtfi.getAbbreviatedMonthNames()[dt.getMonth() - 1]);
                    } else {
                        sb.append(dtfi.getMonthNames()[dt.getMonth() - 1]);
                    }
                    break;
                case 'y': {
                    count = repeatCount(pattern, i);
                    int year = dt.getYear();
                    // One or two 'y' give the year modulo 100: 2024 gives 24 for "yy" and 4 for
                    // "y". Longer runs write the whole year padded to the run length, so "yyyyy"
                    // gives 02024.
                    appendNumber(sb, count <= 2 ? year % 100 : year, count);
                    break;
                }
                case 'z':
                    count = repeatCount(pattern, i);
                    // Only a UTC value gets offset 0. Local and unspecified values both use the
                    // default time zone's offset at that moment.
                    appendOffset(sb, dt.getKind() == KIND_UTC ? 0 : localOffsetMinutes(dt), count);
                    break;
                case 'K':
                    // The kind: "Z" for UTC, the offset for local time, nothing when unspecified.
                    if (dt.getKind() == KIND_UTC) {
                        sb.append('Z');
                    } else if (dt.getKind() == KIND_LOCAL) {
                        // For local time the offset is always written in the full +hh:mm form.
                        appendOffset(sb, localOffsetMinutes(dt), 3);
                    }
                    break;
                case ':':
                    // An unquoted ':' or '/' is replaced by the culture's separator; to write one
                    // literally, quote it or escape it.
                    sb.append(dtfi.getTimeSeparator());
                    break;
                case '/':
                    sb.append(dtfi.getDateSeparator());
                    break;
                case '\'':
                case '"':
                    // appendQuoted returns the length it consumed, quotes included, so i moves
                    // past the closing quote.
                    count = appendQuoted(sb, pattern, i);
                    break;
                case '%':
                    // '%' makes the next character a one-letter custom pattern.
                    if (i + 1 >= length || pattern.charAt(i + 1) == '%') {
                        throw new FormatException(BAD_FORMAT);
                    }
                    // The single following character is formatted by recursion as a one-letter
                    // custom pattern, so "%d" gives the unpadded day. count 2 then skips both
                    // characters.
                    appendCustom(sb, dt, String.valueOf(pattern.charAt(i + 1)), dtfi);
                    count = 2;
                    break;
                case '\\':
                    if (i + 1 >= length) {
                        throw new FormatException(BAD_FORMAT);
                    }
                    // The character after a backslash is written as is, even when it is a format
                    // letter.
                    sb.append(pattern.charAt(i + 1));
                    count = 2;
                    break;
                default:
                    // Any other character, including letters with no meaning here and spaces, is
                    // copied literally.
                    sb.append(ch);
                    break;
            }
            i += count;
        }
    }

    /**
     * Counts how many times the character at start repeats in a row, at least once. For "yyyy-MM"
     * from 0 this gives 4.
     */
    private static int repeatCount(String pattern, int start) {
        char ch = pattern.charAt(start);
        int end = start + 1;
        while (end < pattern.length() && pattern.charAt(end) == ch) {
            end++;
        }
        return end - start;
    }

    /**
     * Appends count digits of the second's fraction, truncated. With trimZeros ('F') trailing
     * zeros are dropped, and when no digit is left a '.' just before is dropped too.
     */
    private static void appendFraction(StringBuilder sb, DateTime dt, int count, boolean trimZeros) {
        if (count > MAX_FRACTION_DIGITS) {
            throw new FormatException(BAD_FORMAT);
        }
        // The ticks within the current second (0 to 9,999,999) are divided by ten to the power of
        // 7 minus count, keeping the leading count digits. With 1,230,000 ticks, count 3 gives 123
        // and count 2 gives 12.
        long fraction = (dt.getTicks() % TimeSpan.TICKS_PER_SECOND) / POWERS_OF_TEN[MAX_FRACTION_DIGITS - count];
        if (!trimZeros) {
            // 'f' pads with leading zeros to count digits, so 50,000 ticks with "fff" gives 005.
            appendNumber(sb, fraction, count);
            return;
        }
        int digits = count;
        // With "FFF" and a fraction of 120, the trailing zero is stripped to leave 12 in two
        // digits. A fraction of 0 leaves no digits at all.
        while (digits > 0 && fraction % 10 == 0) {
            fraction /= 10;
            digits--;
        }
        if (digits > 0) {
            appendNumber(sb, fraction, digits);
        } else if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '.') {
            // At a whole second, "ss.FFF" thus writes "05" rather than "05.". The dot is removed
            // only when it is the last character already written.
            sb.setLength(sb.length() - 1);
        }
    }

    /**
     * Appends an offset from UTC: "+5" for one letter, "+05" for two, "+05:30" for three or more.
     */
    private static void appendOffset(StringBuilder sb, int offsetMinutes, int count) {
        // A zero offset gets a '+' sign.
        if (offsetMinutes < 0) {
            sb.append('-');
            offsetMinutes = -offsetMinutes;
        } else {
            sb.append('+');
        }
        // The hours are padded to one or two digits depending on the run length, and the minutes
        // appear only from three letters on. With -330 minutes, "zzz" gives -05:30.
        appendNumber(sb, offsetMinutes / 60, Math.min(count, 2));
        if (count >= 3) {
            sb.append(':');
            appendNumber(sb, offsetMinutes % 60, 2);
        }
    }

    /**
     * The default time zone's offset at a clock reading, in whole minutes, found the way
     * DateTime converts between local time and UTC.
     */
    static int localOffsetMinutes(DateTime dt) {
        // getOffset returns milliseconds, including any daylight saving in force at that instant.
        // Dividing by 60,000 gives minutes, so 19,800,000 becomes 330.
        return TimeZone.getDefault().getOffset(dt.getUnixTimeMilliseconds()) / 60000;
    }

    /**
     * Appends the text between the quote at start and its match; a backslash in it escapes the
     * next character. Returns the length taken from the pattern, both quotes included.
     */
    private static int appendQuoted(StringBuilder sb, String pattern, int start) {
        // The opening character, ' or ", is also the closing one, so the other kind of quote is
        // literal inside.
        char quote = pattern.charAt(start);
        int i = start + 1;
        while (i < pattern.length()) {
            char ch = pattern.charAt(i++);
            if (ch == quote) {
                return i - start;
            }
            if (ch == '\\') {
                // A backslash as the last character has nothing left to escape.
                if (i >= pattern.length()) {
                    throw new FormatException(BAD_FORMAT);
                }
                sb.append(pattern.charAt(i++));
            } else {
                sb.append(ch);
            }
        }
        // The quoted text ran to the end of the pattern without finding its closing quote.
        throw new FormatException("Cannot find a matching quote character for the character '" + quote + "'.");
    }

    private static void appendNumber(StringBuilder sb, long value, int minDigits) {
        // Pads with zeros up to minDigits but never truncates, so 123 with minDigits 2 stays 123.
        String digits = Long.toString(value);
        for (int n = digits.length(); n < minDigits; n++) {
            sb.append('0');
        }
        sb.append(digits);
    }
}
