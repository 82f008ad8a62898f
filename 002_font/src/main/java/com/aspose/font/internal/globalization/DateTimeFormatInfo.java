/*
 * Supplies the names and patterns that DateTime formatting reads. Each instance holds only day
 * names, month names and AM/PM designators. Patterns, separators and the standard format table are
 * static and shared. The invariant instance is built once from literal names. forLocale builds the
 * others from DateFormatSymbols, and getInstance chooses between them from a provider.
 * getAllDateTimePatterns maps a standard format character to its candidate patterns, with date
 * patterns combined with time patterns where a format needs both. getDateTimePatterns flattens
 * that mapping over every character.
 */
package com.aspose.font.internal.globalization;

import com.aspose.font.internal.datetime.IFormatProvider;
import com.aspose.font.internal.system.ArgumentException;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Date and time formatting conventions: day and month names, AM/PM designators, separators and
 * the patterns behind the standard format characters. The patterns and separators are those of
 * the invariant culture for every culture; a culture other than the invariant one takes its
 * names and designators from its locale.
 */
public final class DateTimeFormatInfo implements IFormatProvider {
    /**
     * The pattern of the "o" and "O" formats.
     */
    public static final String ROUNDTRIP_PATTERN = "yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK";

    /**
     * The pattern of the "r" and "R" formats.
     */
    public static final String RFC1123_PATTERN = "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";

    /**
     * The pattern of the "s" format.
     */
    public static final String SORTABLE_PATTERN = "yyyy'-'MM'-'dd'T'HH':'mm':'ss";

    /**
     * The pattern of the "u" format.
     */
    public static final String UNIVERSAL_SORTABLE_PATTERN = "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";

    /**
     * In each pattern list, the first entry is the one that the single-pattern getters return. The
     * other entries appear only through getAllDateTimePatterns and getDateTimePatterns.
     */
    private static final String[] SHORT_DATE_PATTERNS = {"MM/dd/yyyy", "yyyy-MM-dd"};
    private static final String[] LONG_DATE_PATTERNS = {"dddd, dd MMMM yyyy"};
    /**
     * A bare ":" here stands for the time separator. The fixed patterns above quote it as ':' so
     * that their output stays the same whatever the separator is.
     */
    private static final String[] SHORT_TIME_PATTERNS = {"HH:mm", "hh:mm tt", "H:mm", "h:mm tt"};
    private static final String[] LONG_TIME_PATTERNS = {"HH:mm:ss"};
    private static final String[] YEAR_MONTH_PATTERNS = {"yyyy MMMM"};
    private static final String MONTH_DAY_PATTERN = "MMMM dd";
    private static final String DATE_SEPARATOR = "/";
    private static final String TIME_SEPARATOR = ":";
    /**
     * The standard format characters, in the order that getDateTimePatterns lists them.
     */
    private static final String FORMAT_CHARS = "dDfFgGmMoOrRstTuUyY";

    /**
     * The 13th month entries are empty so that the arrays have the same shape as those built by
     * monthArray from DateFormatSymbols.
     */
    private static final DateTimeFormatInfo INVARIANT = new DateTimeFormatInfo(
            new String[] {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"},
            new String[] {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"},
            new String[] {"January", "February", "March", "April", "May", "June", "July", "August",
                    "September", "October", "November", "December", ""},
            new String[] {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", ""},
            "AM", "PM");

    // Days run from Sunday (0) to Saturday (6); months have a 13th, empty entry.
    private final String[] dayNames;
    /**
     * The arrays are stored without copying and are never changed here; the getters hand out
     * clones so that the shared invariant arrays cannot be altered by callers.
     */
    private final String[] abbreviatedDayNames;
    private final String[] monthNames;
    private final String[] abbreviatedMonthNames;
    private final String amDesignator;
    private final String pmDesignator;

    /**
     * Private, so every instance comes either from the invariant constant or from forLocale.
     */
    private DateTimeFormatInfo(String[] dayNames, String[] abbreviatedDayNames, String[] monthNames,
            String[] abbreviatedMonthNames, String amDesignator, String pmDesignator) {
        this.dayNames = dayNames;
        this.abbreviatedDayNames = abbreviatedDayNames;
        this.monthNames = monthNames;
        this.abbreviatedMonthNames = abbreviatedMonthNames;
        this.amDesignator = amDesignator;
        this.pmDesignator = pmDesignator;
    }

    /**
     * The conventions of a locale other than the root one: its names and designators with the
     * invariant patterns.
     */
    static DateTimeFormatInfo forLocale(Locale locale) {
        // Only names and designators come from the locale; the patterns returned later are still
        // the invariant ones.
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
        String[] weekdays = symbols.getWeekdays();
        String[] shortWeekdays = symbols.getShortWeekdays();
        String[] days = new String[7];
        String[] shortDays = new String[7];
        for (int i = 0; i < 7; i++) {
            // The JDK arrays are indexed by Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
            days[i] = weekdays[i + 1];
            // For example, i = 0 reads weekdays[1], which is Sunday in the JDK arrays, and stores
            // it as days[0].
            shortDays[i] = shortWeekdays[i + 1];
        }
        // The JDK array holds AM at index 0 and PM at index 1.
        String[] ampm = symbols.getAmPmStrings();
        return new DateTimeFormatInfo(days, shortDays, monthArray(symbols.getMonths()),
                monthArray(symbols.getShortMonths()), ampm[0], ampm[1]);
    }

    /**
     * Always returns exactly 13 entries. Missing or null names become empty strings, and any
     * entries past the 13th are dropped. For example, a 12-name array yields those 12 names
     * followed by "".
     */
    private static String[] monthArray(String[] names) {
        String[] result = new String[13];
        for (int i = 0; i < 13; i++) {
            result[i] = i < names.length && names[i] != null ? names[i] : "";
        }
        return result;
    }

    /**
     * Gets the conventions of a provider: a DateTimeFormatInfo itself, those of a CultureInfo,
     * or those of the current culture for null or any other provider.
     */
    public static DateTimeFormatInfo getInstance(IFormatProvider provider) {
        // An info passed as the provider is returned as is, without copying.
        if (provider instanceof DateTimeFormatInfo) {
            return (DateTimeFormatInfo) provider;
        }
        if (provider instanceof CultureInfo) {
            return ((CultureInfo) provider).getDateTimeFormat();
        }
        // A null provider also lands here, so the current culture is looked up afresh on each
        // call.
        return CultureInfo.getCurrentCulture().getDateTimeFormat();
    }

    /**
     * Gets the conventions of the invariant culture.
     */
    public static DateTimeFormatInfo getInvariantInfo() {
        return INVARIANT;
    }

    /**
     * Gets the day names, Sunday first.
     */
    public String[] getDayNames() {
        // The clone means edits to the returned array never reach this instance or the shared
        // invariant one.
        return dayNames.clone();
    }

    /**
     * Gets the abbreviated day names, Sunday first.
     */
    public String[] getAbbreviatedDayNames() {
        return abbreviatedDayNames.clone();
    }

    /**
     * Gets the 13 month names; the 13th is empty.
     */
    public String[] getMonthNames() {
        return monthNames.clone();
    }

    /**
     * Gets the 13 abbreviated month names; the 13th is empty.
     */
    public String[] getAbbreviatedMonthNames() {
        return abbreviatedMonthNames.clone();
    }

    /**
     * Gets the designator of hours before noon.
     */
    public String getAMDesignator() {
        return amDesignator;
    }

    /**
     * Gets the designator of hours from noon on.
     */
    public String getPMDesignator() {
        return pmDesignator;
    }

    /**
     * Gets the separator of the date parts, which the "/" of a pattern stands for.
     */
    public String getDateSeparator() {
        return DATE_SEPARATOR;
    }

    /**
     * Gets the separator of the time parts, which the ":" of a pattern stands for.
     */
    public String getTimeSeparator() {
        return TIME_SEPARATOR;
    }

    /**
     * Gets the pattern of the "d" format.
     */
    public String getShortDatePattern() {
        // Every culture returns this same "MM/dd/yyyy" pattern, because the pattern lists are
        // static.
        return SHORT_DATE_PATTERNS[0];
    }

    /**
     * Gets the pattern of the "D" format.
     */
    public String getLongDatePattern() {
        return LONG_DATE_PATTERNS[0];
    }

    /**
     * Gets the pattern of the "t" format.
     */
    public String getShortTimePattern() {
        return SHORT_TIME_PATTERNS[0];
    }

    /**
     * Gets the pattern of the "T" format.
     */
    public String getLongTimePattern() {
        return LONG_TIME_PATTERNS[0];
    }

    /**
     * Gets the pattern of the "F" and "U" formats: the long date and the long time.
     */
    public String getFullDateTimePattern() {
        // Gives "dddd, dd MMMM yyyy HH:mm:ss" from the first long date and first long time
        // patterns.
        return getLongDatePattern() + " " + getLongTimePattern();
    }

    /**
     * Gets the pattern of the "m" and "M" formats.
     */
    public String getMonthDayPattern() {
        return MONTH_DAY_PATTERN;
    }

    /**
     * Gets the pattern of the "y" and "Y" formats.
     */
    public String getYearMonthPattern() {
        return YEAR_MONTH_PATTERNS[0];
    }

    /**
     * Gets every pattern that a standard format character can stand for; the first one is the
     * pattern that the character formats with.
     *
     * @throws ArgumentException if format is not a standard format character
     */
    public String[] getAllDateTimePatterns(char format) {
        // The cases are case-sensitive, and only "dDfFgGmMoOrRstTuUyY" is accepted. Each case
        // returns a fresh array, so a caller may change the result.
        switch (format) {
            case 'd':
                return SHORT_DATE_PATTERNS.clone();
            case 'D':
                return LONG_DATE_PATTERNS.clone();
            case 'f':
                // Long date combined with every short time pattern gives four patterns, and the
                // first one is "dddd, dd MMMM yyyy HH:mm".
                return combine(LONG_DATE_PATTERNS, SHORT_TIME_PATTERNS);
            case 'F':
            // "U" shares its patterns with "F"; the two differ only in how a formatter treats the
            // time, not in the pattern.
            case 'U':
                return combine(LONG_DATE_PATTERNS, LONG_TIME_PATTERNS);
            case 'g':
                // Two date patterns times four time patterns give eight, date-major: "MM/dd/yyyy
                // HH:mm", "MM/dd/yyyy hh:mm tt", and so on, then the same four times after
                // "yyyy-MM-dd".
                return combine(SHORT_DATE_PATTERNS, SHORT_TIME_PATTERNS);
            case 'G':
                return combine(SHORT_DATE_PATTERNS, LONG_TIME_PATTERNS);
            case 'm':
            case 'M':
                return new String[] {MONTH_DAY_PATTERN};
            case 'o':
            case 'O':
                return new String[] {ROUNDTRIP_PATTERN};
            case 'r':
            case 'R':
                return new String[] {RFC1123_PATTERN};
            case 's':
                return new String[] {SORTABLE_PATTERN};
            case 't':
                return SHORT_TIME_PATTERNS.clone();
            case 'T':
                return LONG_TIME_PATTERNS.clone();
            case 'u':
                return new String[] {UNIVERSAL_SORTABLE_PATTERN};
            case 'y':
            case 'Y':
                return YEAR_MONTH_PATTERNS.clone();
            default:
                // Any other character, including a lowercase form that has no case of its own such
                // as 'G' versus 'g', falls outside the table only if it is listed nowhere. For
                // example, 'x' or 'T' in another case reaches this throw.
                throw new ArgumentException("Format specifier '" + format + "' was invalid.", "format");
        }
    }

    /**
     * Gets the patterns of all standard format characters, in the order "dDfFgGmMoOrRstTuUyY".
     */
    public String[] getDateTimePatterns() {
        // Duplicates are kept, because pairs such as 'm' and 'M' each add their copy. The table
        // yields 34 patterns in all: 2 for d, 4 for f, 8 for g, 2 for G, 4 for t, and 1 for each
        // of the other 14 characters.
        List<String> patterns = new ArrayList<String>();
        for (int i = 0; i < FORMAT_CHARS.length(); i++) {
            for (String pattern : getAllDateTimePatterns(FORMAT_CHARS.charAt(i))) {
                patterns.add(pattern);
            }
        }
        return patterns.toArray(new String[0]);
    }

    private static String[] combine(String[] datePatterns, String[] timePatterns) {
        // Sized as the product of the two list lengths; it is filled date-major, with each date
        // pattern and a space before each time pattern.
        String[] result = new String[datePatterns.length * timePatterns.length];
        int n = 0;
        for (String date : datePatterns) {
            for (String time : timePatterns) {
                result[n++] = date + " " + time;
            }
        }
        return result;
    }
}
