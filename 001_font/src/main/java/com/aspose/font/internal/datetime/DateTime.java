package com.aspose.font.internal.datetime;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.globalization.Calendar;
import com.aspose.font.internal.globalization.CultureInfo;
import com.aspose.font.internal.globalization.DateTimeFormatInfo;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.runtime.Struct;
import com.aspose.font.internal.system.ArgumentException;
import com.aspose.font.internal.system.ArgumentNullException;
import com.aspose.font.internal.system.ArgumentOutOfRangeException;
import com.aspose.font.internal.system.FormatException;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.system.NullReferenceException;
import com.aspose.font.internal.system.ObjectHelper;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Represents an instant in time, typically expressed as a date and time of
 * day.
 */
public final class DateTime extends Struct implements IFormattable, Comparable {
    /**
     * Standard format characters.
     */
    char[] formatChars = new char[] { 'd', 'D', 'f', 'F', 'g', 'G', 'm', 'M',
            'o', 'O', 'r', 'R', 's', 't', 'T', 'u', 'U', 'y', 'Y' };

    // Number of 100ns ticks per time unit
    private static final long TICKS_PER_MILLISECOND = 10000;
    private static final long TICKS_PER_SECOND = TICKS_PER_MILLISECOND * 1000;
    private static final long TICKS_PER_MINUTE = TICKS_PER_SECOND * 60;
    private static final long TICKS_PER_HOUR = TICKS_PER_MINUTE * 60;
    /**
     * 864,000,000,000 ticks per day.
     */
    private static final long TICKS_PER_DAY = TICKS_PER_HOUR * 24;

    // Number of milliseconds per time unit
    private static final int MS_PER_SECOND = 1000;
    private static final int MS_PER_MINUTE = MS_PER_SECOND * 60;
    private static final int MS_PER_HOUR = MS_PER_MINUTE * 60;
    /**
     * 86,400,000 ms per day, which still fits in an int.
     */
    private static final int MS_PER_DAY = MS_PER_HOUR * 24;

    // Number of days in a non-leap year
    private static final int DAYS_PER_YEAR = 365;
    // Number of days in 4 years
    private static final int DAYS_PER_4_YEARS = DAYS_PER_YEAR * 4 + 1;
    // Number of days in 100 years
    private static final int DAYS_PER_100_YEARS = DAYS_PER_4_YEARS * 25 - 1;
    // Number of days in 400 years
    private static final int DAYS_PER_400_YEARS = DAYS_PER_100_YEARS * 4 + 1;

    // Number of days from 1/1/0001 to 12/31/1600
    private static final int DAYS_TO_OLE_DATE_BASE = DAYS_PER_400_YEARS * 4;

    // Number of days from 1/1/0001 to 12/30/1899
    private static final int DAYS_TO_1899 = DAYS_PER_400_YEARS * 4 +
            DAYS_PER_100_YEARS * 3 - 367;

    // Number of days from 1/1/0001 to 12/31/9999
    private static final int DAYS_IN_10000_YEARS = DAYS_PER_400_YEARS * 25 - 366;
    static final long MIN_TICKS = 0;
    /**
     * DAYS_IN_10000_YEARS is 146,097 × 25 − 366 = 3,652,059 days, so this is
     * 3,155,378,975,999,999,999. The product is long because TICKS_PER_DAY is long.
     */
    static final long MAX_TICKS = DAYS_IN_10000_YEARS * TICKS_PER_DAY - 1;
    /**
     * The cast is needed: 3,652,059 × 86,400,000 ≈ 3.16e14 would overflow int arithmetic.
     */
    private static final long MAX_MILLISECONDS = ((long) DAYS_IN_10000_YEARS) * MS_PER_DAY;

    /**
     * Equals DAYS_TO_OLE_DATE_BASE (584,388 days) × TICKS_PER_DAY, the start of the day after
     * 12/31/1600.
     */
    private static final long FILETIME_EPOCH_TICKS = 504911232000000000L;
    /**
     * Equals DAYS_TO_1899 (693,593 days) × TICKS_PER_DAY, midnight of 12/30/1899.
     */
    private static final long OLE_EPOCH_TICKS = 599264352000000000L;
    /**
     * 693,593 − 657,435 = 36,158 days × TICKS_PER_DAY, the tick value of OLE_MIN_DATE.
     */
    private static final long OLE_MIN_TICKS = 31241376000000000L;
    private static final double OLE_MIN_DATE = -657435.0;
    /**
     * 693,593 + 2,958,466 = 3,652,059 = DAYS_IN_10000_YEARS, so this is the day after MAX_VALUE's
     * date. Both OLE limits are exclusive.
     */
    private static final double OLE_MAX_DATE = 2958466.0;
    private static final int KIND_UNSPECIFIED = 0;
    private static final int KIND_UTC = 1;
    private static final int KIND_LOCAL = 2;
    private static final int KIND_BIT_MASK = 3;
    /**
     * Cumulative days before each month. Entry m minus entry m−1 is the length of month m, and
     * entry 12 is the length of the year.
     */
    private static final int[] DAYS_TO_MONTH_365 = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365
    };
    private static final int[] DAYS_TO_MONTH_366 = { 0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366
    };

    /**
     * Represents the smallest possible value of DateTime.
     */
    public static final DateTime MIN_VALUE = new DateTime(MIN_TICKS, 0);

    /**
     * Represents the largest possible value of DateTime.
     */
    public static final DateTime MAX_VALUE = new DateTime(MAX_TICKS, 0);
    // Java millisecond instant used for MIN_VALUE, adjusted by the default time zone's offset.
    // The offset is taken at DateTime.LOCAL_MIN_TICKS, which still reads 0 while this initializer runs.
    public static final long LOCAL_MIN_TICKS = -62135769599766L - TimeZone.getDefault().getOffset(DateTime.LOCAL_MIN_TICKS);
    /**
     * Ticks live in the low 62 bits and the kind in the top two. MAX_TICKS (about 3.16e18) is
     * below 2^62 (about 4.61e18), so the two never overlap. Every reader must mask with TICKS_MASK
     * before using the count.
     */
    private static final long TICKS_MASK = 0x3FFFFFFFFFFFFFFFL;
    private static final long KIND_MASK = 0xC000000000000000L;
    private static final long LOCAL_KIND_FLAG = 0x8000000000000000L;
    private static final long UTC_KIND_FLAG = 0x4000000000000000L;
    private static final long UNSPECIFIED_KIND_FLAG = 0L;
    private static final long UTC_KIND_VALUE = UTC_KIND_FLAG;
    private static final long LOCAL_KIND_VALUE = LOCAL_KIND_FLAG;
    /**
     * A local value with the ambiguous-DST marker sets both top bits. getKind still reports
     * KIND_LOCAL for it, because only the local bit is tested there.
     */
    private static final long LOCAL_FLAG_ALT = 0xC000000000000000L;
    private static final int KIND_SHIFT = 62;
    private static final String TICKS_PARAM_NAME = "ticks";
    private static final String DATA_KEY = "dateData";
    private long ticks;
    /**
     * Each instance starts with the default locale. copy and copyTo carry it, while equals and
     * hashCode ignore it.
     */
    private Locale locale = Locale.getDefault();

    public Locale getLocale() {
        return this.locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * Initializes a new instance of the DateTime structure with zero ticks.
     */
    public DateTime() {
        // Zero ticks with unspecified kind, the same value as MIN_VALUE.
        ticks = 0;
    }

    /**
     * Initializes a new instance of the DateTime structure to a specified
     * number of ticks.
     *
     * @param ticks
     *            A date and time expressed in the number of 100-nanosecond
     *            intervals that have elapsed since January 1, 0001 at
     *            00:00:00.000 in the Gregorian calendar.
     */
    public DateTime(long ticks) {
        // This constructor always yields an unspecified kind.
        if (ticks < MIN_TICKS || ticks > MAX_TICKS) {
            throw new ArgumentOutOfRangeException(TICKS_PARAM_NAME,
                    "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
        }
        this.ticks = ticks;
    }

    /**
     * No range check: callers must pass ticks in range, optionally ORed with kind bits.
     */
    private static DateTime createFromTicks(long ticks) {
        DateTime result = new DateTime();
        result.ticks = ticks;
        return result;
    }

    /**
     * Initializes a new instance of the DateTime structure to a specified
     * number of ticks and to Coordinated Universal Time (UTC) or local time.
     *
     * @param ticks
     *            A date and time expressed in the number of 100-nanosecond
     *            intervals that have elapsed since January 1, 0001, in the
     *            Gregorian calendar.
     * @param kind
     *            One of the enumeration values.
     */
    public DateTime(long ticks, long kind) {
        if (ticks < MIN_TICKS || ticks > MAX_TICKS) {
            throw new ArgumentOutOfRangeException(TICKS_PARAM_NAME,
                    "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
        }

        if (kind < 0 || kind > KIND_LOCAL) {
            throw new ArgumentException("Invalid DateTimeKind value.");
        }

        // kind is limited to 0..2 above, so the shift sets only bit 62 (UTC) or bit 63 (local) and
        // never touches the tick bits.
        this.ticks = ticks | (kind << KIND_SHIFT);
    }

    /* internal */DateTime(long ticks, long kind, boolean isAmbiguousDst) {
        if (ticks < MIN_TICKS || ticks > MAX_TICKS) {
            throw new ArgumentOutOfRangeException(TICKS_PARAM_NAME,
                    "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
        }

        // The assert runs only when assertions are enabled. Otherwise any kind is stored as local,
        // with or without the ambiguous marker.
        assert (kind == KIND_LOCAL) : "Internal Constructor is for local times only";
        this.ticks = ticks | (isAmbiguousDst ? LOCAL_FLAG_ALT : LOCAL_KIND_VALUE);
    }

    /**
     * Initializes a new instance of the DateTime structure to the specified
     * year, month, and day.
     *
     * @param year
     *            The year (1 through 9999).
     * @param month
     *            The month (1 through 12).
     * @param day
     *            The day (1 through the number of days in month).
     */
    public DateTime(int year, int month, int day) {
        this.ticks = dateToTicks(year, month, day);
    }

    /**
     * Initializes a new instance of the DateTime structure to the specified
     * year, month, day, hour, minute, and second.
     *
     * @param year
     *            The year (1 through 9999).
     * @param month
     *            The month (1 through 12).
     * @param day
     *            The day (1 through the number of days in month).
     * @param hour
     *            The hours (0 through 23).
     * @param minute
     *            The minutes (0 through 59).
     * @param second
     *            The seconds (0 through 59).
     */
    public DateTime(int year, int month, int day, int hour, int minute, int second) {
        // The largest sum is day 3,652,058 plus 23:59:59, which is below MAX_TICKS, so no separate
        // range check is done.
        this.ticks = dateToTicks(year, month, day) + timeToTicks(hour, minute, second);
    }

    /**
     * Initializes a new instance of the DateTime structure to the specified
     * year, month, day, hour, minute, second and kind.
     *
     * @param year
     *            The year (1 through 9999).
     * @param month
     *            The month (1 through 12).
     * @param day
     *            The day (1 through the number of days in month).
     * @param hour
     *            The hours (0 through 23).
     * @param minute
     *            The minutes (0 through 59).
     * @param second
     *            The seconds (0 through 59).
     * @param kind
     *            The date and time kind.
     */
    public DateTime(int year, int month, int day, int hour, int minute, int second, long kind) {
        // Date and time components are validated before kind, so bad components are reported
        // first.
        long baseTicks = dateToTicks(year, month, day) + timeToTicks(hour, minute, second);
        if (kind < 0 || kind > KIND_LOCAL) {
            throw new ArgumentException("Invalid DateTimeKind value.");
        }
        this.ticks = baseTicks | (kind << KIND_SHIFT);
    }

    /**
     * Initializes a new instance of the DateTime structure to the specified
     * year, month, day, hour, minute, second, and millisecond.
     *
     * @param year
     *            The year (1 through 9999).
     * @param month
     *            The month (1 through 12).
     * @param day
     *            The day (1 through the number of days in month).
     * @param hour
     *            The hours (0 through 23).
     * @param minute
     *            The minutes (0 through 59).
     * @param second
     *            The seconds (0 through 59).
     * @param millisecond
     *            The milliseconds (0 through 999).
     */
    public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        long baseTicks = dateToTicks(year, month, day) + timeToTicks(hour, minute, second);
        if (millisecond < 0 || millisecond >= MS_PER_SECOND) {
            throw new ArgumentOutOfRangeException("millisecond");
        }
        long result = baseTicks + millisecond * TICKS_PER_MILLISECOND;
        if (result < MIN_TICKS || result > MAX_TICKS) {
            throw new ArgumentException("Arg_DateTimeRange");
        }
        this.ticks = result;
    }

    /**
     * Initializes a new instance of the DateTime structure to the specified
     * year, month, day, hour, minute, second, and millisecond.
     *
     * @param year
     *            The year (1 through 9999).
     * @param month
     *            The month (1 through 12).
     * @param day
     *            The day (1 through the number of days in month).
     * @param hour
     *            The hours (0 through 23).
     * @param minute
     *            The minutes (0 through 59).
     * @param second
     *            The seconds (0 through 59).
     * @param millisecond
     *            The milliseconds (0 through 999).
     * @param kind
     *            The date and time kind.
     */
    public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, long kind) {
        long baseTicks = dateToTicks(year, month, day) + timeToTicks(hour, minute, second);
        if (millisecond < 0 || millisecond >= MS_PER_SECOND) {
            throw new ArgumentOutOfRangeException("millisecond");
        }
        long result = baseTicks + millisecond * TICKS_PER_MILLISECOND;
        if (result < MIN_TICKS || result > MAX_TICKS) {
            throw new ArgumentException("Arg_DateTimeRange");
        }
        if (kind < 0 || kind > KIND_LOCAL) {
            throw new ArgumentException("Invalid DateTimeKind value.");
        }
        this.ticks = result | (kind << KIND_SHIFT);
    }

    /**
     * Initializes a new instance of the DateTime structure to the specified
     * year, month, day, hour, minute, second, and millisecond for the
     * specified calendar.
     *
     * @param year
     *            The year (1 through 9999).
     * @param month
     *            The month (1 through 12).
     * @param day
     *            The day (1 through the number of days in month).
     * @param hour
     *            The hours (0 through 23).
     * @param minute
     *            The minutes (0 through 59).
     * @param second
     *            The seconds (0 through 59).
     * @param millisecond
     *            The milliseconds (0 through 999).
     * @param calendar
     *            The calendar that is used to interpret year, month, and day.
     */
    public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, Calendar calendar) {
        if (calendar == null) {
            throw new ArgumentNullException("calendar");
        }

        // Only the calendar's tick count is used, so its kind is dropped. The calendar sees 0 ms,
        // with milliseconds added afterwards, and calendar errors surface before the millisecond
        // check.
        long calendarTicks = calendar.toDateTime(year, month, day, hour, minute, second, 0).getTicks();

        if (millisecond < 0 || millisecond >= MS_PER_SECOND) {
            throw new ArgumentOutOfRangeException("millisecond");
        }
        long result = calendarTicks + millisecond * TICKS_PER_MILLISECOND;
        if (result < MIN_TICKS || result > MAX_TICKS) {
            throw new ArgumentException("Arg_DateTimeRange");
        }
        this.ticks = result;
    }

    /**
     * Initializes a new instance of the DateTime structure to the specified
     * year, month, day, hour, minute, second, and millisecond for the
     * specified calendar.
     *
     * @param year
     *            The year (1 through 9999).
     * @param month
     *            The month (1 through 12).
     * @param day
     *            The day (1 through the number of days in month).
     * @param hour
     *            The hours (0 through 23).
     * @param minute
     *            The minutes (0 through 59).
     * @param second
     *            The seconds (0 through 59).
     * @param millisecond
     *            The milliseconds (0 through 999).
     * @param calendar
     *            The calendar that is used to interpret year, month, and day.
     * @param kind
     *            The date and time kind.
     */
    public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond,
            Calendar calendar, long kind) {
        if (calendar == null) {
            throw new ArgumentNullException("calendar");
        }

        long calendarTicks = calendar.toDateTime(year, month, day, hour, minute, second, 0).getTicks();

        if (millisecond < 0 || millisecond >= MS_PER_SECOND) {
            throw new ArgumentOutOfRangeException("millisecond");
        }
        long result = calendarTicks + millisecond * TICKS_PER_MILLISECOND;
        if (result < MIN_TICKS || result > MAX_TICKS) {
            throw new ArgumentException("Arg_DateTimeRange");
        }
        if (kind < 0 || kind > KIND_LOCAL) {
            throw new ArgumentException("kind");
        }
        this.ticks = result | (kind << KIND_SHIFT);
    }

    private long getInternalTicks() {
        return ticks & TICKS_MASK;
    }

    private long getKindBits() {
        return ticks & KIND_MASK;
    }

    /**
     * Adds the specified TimeSpan to the value of this
     * instance.
     *
     * @param value
     *            A positive or negative time interval.
     *
     * @return An object whose value is the sum of the date and time
     *         represented by this instance and the time interval represented
     *         by value.
     */
    public DateTime addTimeSpan(TimeSpan value) {
        return addTicks(value.getTicks());
    }

    /**
     * Adds the specified TimeSpan to the value of the given
     * instance.
     *
     * @param value
     *            A positive or negative time interval.
     *
     * @return An object whose value is the sum of the date and time
     *         represented by d and the time interval represented
     *         by value.
     */
    public static DateTime addTimeSpan(DateTime d, TimeSpan value) {
        return d.addTimeSpan(value);
    }

    /**
     * value is in units of scale milliseconds. The bound is checked on the truncated millisecond
     * product, then ticks are recomputed from the double so sub-millisecond parts are kept.
     * addTicks checks the final range. Example: addDays(1.5) gives 129,600,000 ms, which is
     * 1,296,000,000,000 ticks.
     */
    private DateTime addScaled(double value, int scale) {
        long millis = (long) (value * scale);
        if (millis <= -MAX_MILLISECONDS || millis >= MAX_MILLISECONDS) {
            throw new ArgumentOutOfRangeException("value");
        }

        return addTicks((long) (value * scale * TICKS_PER_MILLISECOND));
    }

    /**
     * Returns a new DateTime that adds the specified
     * number of days to the value of this instance.
     *
     * @param value
     *            A number of whole and fractional days. The value parameter
     *            can be negative or positive.
     *
     * @return An object whose value is the sum of the date and time
     *         represented by this instance and the number of days represented
     *         by value.
     */
    public DateTime addDays(double value) {
        return addScaled(value, MS_PER_DAY);
    }

    /**
     * Returns a new DateTime that adds the specified
     * number of hours to the value of this instance.
     *
     * @param value
     *            A number of whole and fractional hours. The value parameter
     *            can be negative or positive.
     *
     * @return An object whose value is the sum of the date and time
     *         represented by this instance and the number of hours
     *         represented by value.
     */
    public DateTime addHours(double value) {
        return addScaled(value, MS_PER_HOUR);
    }

    /**
     * Returns a new DateTime that adds the specified
     * number of seconds to the value of this instance.
     *
     * @param value
     *            A number of whole and fractional seconds. The value
     *            parameter can be negative or positive.
     *
     * @return An object whose value is the sum of the date and time
     *         represented by this instance and the number of seconds
     *         represented by value.
     */
    public DateTime addSeconds(double value) {
        return addScaled(value, 1000);
    }

    /**
     * Returns a new DateTime that adds the specified
     * number of minutes to the value of this instance.
     *
     * @param value
     *            A number of whole and fractional minutes. The value
     *            parameter can be negative or positive.
     *
     * @return An object whose value is the sum of the date and time
     *         represented by this instance and the number of minutes
     *         represented by value.
     */
    public DateTime addMinutes(double value) {
        return addScaled(value, MS_PER_MINUTE);
    }

    /**
     * Returns a new DateTime that adds the specified
     * number of months to the value of this instance.
     *
     * @param months
     *            A number of months. The months parameter can be negative or
     *            positive.
     *
     * @return An object whose value is the sum of the date and time
     *         represented by this instance and months.
     */
    public DateTime addMonths(int months) {
        // ±120,000 months covers the full 10,000-year span and keeps monthIndex far from int
        // overflow.
        if (months < -120000 || months > 120000) {
            throw new ArgumentOutOfRangeException("months");
        }

        // datePart 0, 2 and 3 give the year, month and day.
        int datePart1 = datePart(0);
        int datePart2 = datePart(2);
        int datePart3 = datePart(3);

        int monthIndex = datePart2 - 1 + months;
        int newMonth;
        int newYear;
        if (monthIndex >= 0) {
            newMonth = monthIndex % 12 + 1;
            newYear = datePart1 + monthIndex / 12;
        } else {
            // Java's truncating % and / need these forms for negative indexes. Month 1 with months
            // = −2 gives index −2: month 12 + (−1 % 12) = 11, and year + (−13 / 12) = year − 1, so
            // November of the previous year.
            newMonth = 12 + (monthIndex + 1) % 12;
            newYear = datePart1 + (monthIndex - 11) / 12;
        }
        if (newYear < 1 || newYear > 9999) {
            // A year outside 1..9999 throws IndexOutOfBoundsException, not the range exception
            // used for the argument.
            throw new IndexOutOfBoundsException("months");
        }

        int maxDay = daysInMonth(newYear, newMonth);

        // The day is clamped to the new month's length: January 31 plus one month gives February
        // 28 or 29.
        if (datePart3 > maxDay) {
            datePart3 = maxDay;
        }
        // Keeps the time of day and the kind bits. + binds tighter than |, so the kind is ORed
        // onto the summed ticks.
        return createFromTicks(dateToTicks(newYear, newMonth, datePart3) + (getInternalTicks() % TICKS_PER_DAY) | getKindBits());
    }

    /**
     * Returns a new DateTime that adds the specified
     * number of milliseconds to the value of this instance.
     *
     * @param value
     *            A number of whole and fractional milliseconds. The value
     *            parameter can be negative or positive.
     *
     * @return An object whose value is the sum of the date and time
     *         represented by this instance and the number of milliseconds
     *         represented by value.
     */
    public DateTime addMilliseconds(double value) {
        return addScaled(value, 1);
    }

    /**
     * Returns a new DateTime that adds the specified
     * number of ticks to the value of this instance.
     *
     * @param value
     *            A number of 100-nanosecond ticks. The value parameter can be
     *            positive or negative.
     *
     * @return An object whose value is the sum of the date and time
     *         represented by this instance and the time represented by value.
     */
    public DateTime addTicks(long value) {
        long internalTicks = getInternalTicks();
        // Comparing against MAX_TICKS − internalTicks avoids computing a sum that could overflow.
        if (value > MAX_TICKS - internalTicks || value < MIN_TICKS - internalTicks) {
            throw new ArgumentOutOfRangeException("value");
        }
        return createFromTicks(internalTicks + value | getKindBits());
    }

    /**
     * Returns a new DateTime that adds the specified
     * number of years to the value of this instance.
     *
     * @param value
     *            A number of years. The value parameter can be negative or
     *            positive.
     *
     * @return An object whose value is the sum of the date and time
     *         represented by this instance and years.
     */
    public DateTime addYears(int value) {
        // ±10,000 years × 12 stays within the ±120,000 month limit of addMonths.
        if (value < -10000 || value > 10000) {
            throw new ArgumentOutOfRangeException("years");
        }
        return addMonths(value * 12);
    }

    /**
     * Represents that the first DateTime is greater than
     * the second specified DateTime.
     *
     * @param d1
     *            The first object to compare.
     * @param d2
     *            The second object to compare.
     *
     * @return true if the first DateTime is greater than
     *         the second specified DateTime.
     */
    public static boolean greaterThan(DateTime d1, DateTime d2) {
        // Kind bits are ignored. A null counts as earlier than any value, so a null d1 is never
        // greater and a null d2 is always smaller.
        return d1 != null && (d2 == null || d1.getInternalTicks() > d2.getInternalTicks());
    }

    /**
     * Represents that the first DateTime is greater than
     * or equal to the second specified DateTime.
     *
     * @param d1
     *            The first object to compare.
     * @param d2
     *            The second object to compare.
     *
     * @return true if the first DateTime is greater than
     *         or equal to the second specified DateTime.
     */
    public static boolean greaterThanOrEqual(DateTime d1, DateTime d2) {
        return d1 != null && (d2 == null || d1.getInternalTicks() >= d2.getInternalTicks());
    }

    /**
     * Represents that the first DateTime is less than the
     * second specified DateTime.
     *
     * @param d1
     *            The first object to compare.
     * @param d2
     *            The second object to compare.
     *
     * @return true if the first DateTime is less than the
     *         second specified DateTime.
     */
    public static boolean lessThan(DateTime d1, DateTime d2) {
        // A null d1 is always less, even when d2 is also null.
        return d1 == null || d2 != null && d1.getInternalTicks() < d2.getInternalTicks();
    }

    /**
     * Represents that the first DateTime is less than or
     * equal to the second specified DateTime.
     *
     * @param d1
     *            The first object to compare.
     * @param d2
     *            The second object to compare.
     *
     * @return true if the first DateTime is less than or
     *         equal to the second specified DateTime.
     */
    public static boolean lessThanOrEqual(DateTime d1, DateTime d2) {
        return d1 == null || d2 != null && d1.getInternalTicks() <= d2.getInternalTicks();
    }

    /**
     * Determines whether the specified DateTime value is
     * before, or after the second specified DateTime.
     *
     * @param d1
     *            The first object to compare.
     * @param d2
     *            The second object to compare.
     *
     * @return A signed number indicating the relative values of the
     *         d1 and d2 parameters. Return Value Description Less
     *         than zero d1 is earlier than d2. Zero d1 is the same as d2.
     *         Greater than zero d1 is later than d2.
     */
    public static int compare(DateTime d1, DateTime d2) {
        // The same reference or two nulls give 0. A null is treated as MIN_VALUE, so compare(null,
        // MIN_VALUE) is 0. Only ticks are compared, so local and UTC values with the same ticks
        // are equal.
        if (d1 == d2) {
            return 0;
        }

        if (d1 == null) {
            d1 = MIN_VALUE.copy();
        }
        if (d2 == null) {
            d2 = MIN_VALUE.copy();
        }

        long ticks1 = d1.getInternalTicks();
        long ticks2 = d2.getInternalTicks();
        if (ticks1 > ticks2) {
            return 1;
        }
        if (ticks1 < ticks2) {
            return -1;
        }
        return 0;
    }

    /**
     * Compares the value of this instance to a specified DateTime value and
     * indicates whether this instance is earlier than, the same as, or
     * later than the specified DateTime value.
     *
     * @param value
     *            The object to compare to this instance.
     *
     * @return A signed number indicating the relative values of this instance
     *         and the value parameter. Less than zero This instance is
     *         earlier than value. Zero This instance is the same as value.
     *         Greater than zero This instance is later than value.
     */
    public int compareToDateTime(DateTime value) {
        // A null value sorts before every instance.
        if (value == null) {
            return 1;
        }

        long valueTicks = value.getInternalTicks();
        long ticks = getInternalTicks();

        if (ticks > valueTicks) {
            return 1;
        }
        if (ticks < valueTicks) {
            return -1;
        }
        return 0;
    }

    /**
     * Example for 2000-03-01: y = 1999, and 1999 × 365 + 499 − 19 + 4 = 730,119 days to
     * 2000-01-01. Adding 60 from the leap-year table gives 730,179 days.
     */
    private static long dateToTicks(int year, int month, int day) {
        if (year >= 1 && year <= 9999 && month >= 1 && month <= 12) {
            int[] daysToMonth = isLeapYear(year) ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
            if (day >= 1 && day <= daysToMonth[month] - daysToMonth[month - 1]) {
                int y = year - 1;
                int n = y * 365 + y / 4 - y / 100 + y / 400 + daysToMonth[month - 1] + day - 1;
                // n is at most 3,652,058 and fits an int. Multiplying by the long TICKS_PER_DAY
                // widens the value before any overflow.
                return n * TICKS_PER_DAY;
            }
        }
        throw new ArgumentOutOfRangeException(
                "Year, Month, and Day parameters describe an un-representable DateTime.");
    }

    private static long timeToTicks(int hour, int minute, int second) {
        if (hour >= 0 && hour < 24 && minute >= 0 && minute < 60 && second >= 0 && second < 60) {
            return new TimeSpan(hour, minute, second).getTicks();
        }
        throw new ArgumentOutOfRangeException(
                "Hour, Minute, and Second parameters describe an un-representable DateTime.");
    }

    /**
     * Returns the number of days in the specified month.
     *
     * @param year
     *            The year.
     * @param month
     *            The month (a number ranging from 1 to 12).
     *
     * @return The number of days in month for the specified year.
     */
    public static int daysInMonth(int year, int month) {
        // isLeapYear throws for years outside 1..9999, so this does too.
        if (month < 1 || month > 12) {
            throw new ArgumentOutOfRangeException("month", "Month must be between one and twelve.");
        }

        int[] daysToMonth = isLeapYear(year) ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
        return daysToMonth[month] - daysToMonth[month - 1];
    }

    static long oleDateToTicks(double value) {
        if (value >= OLE_MAX_DATE || value <= OLE_MIN_DATE) {
            throw new ArgumentException("Not a legal OleAut date.");
        }

        // Adding ±0.5 before truncating rounds to the nearest millisecond in both directions.
        long millis = (long) (value * MS_PER_DAY + (value >= 0 ? 0.5 : -0.5));
        // OLE negatives count whole days before the epoch, but their fraction is time after
        // midnight going forward. Example: −1.25 gives −108,000,000 ms with remainder −21,600,000.
        // −108,000,000 + 43,200,000 = −64,800,000, which is 06:00 on 1899-12-29.
        if (millis < 0) {
            millis -= (millis % MS_PER_DAY) * 2;
        }
        // Shifts from the OLE epoch to 0001-01-01.
        millis += OLE_EPOCH_TICKS / TICKS_PER_MILLISECOND;

        if (millis < 0 || millis >= MAX_MILLISECONDS) {
            throw new ArgumentException("OleAut date did not convert to a DateTime correctly.");
        }
        return millis * TICKS_PER_MILLISECOND;
    }

    /**
     * Returns a 32-bit signed integer hash code for the current DateTime
     * structure.
     *
     * @return A 32-bit signed integer hash code.
     */
    @Override
    public int hashCode() {
        // Uses only the ticks, matching equals, which ignores kind and locale.
        long ticks = getInternalTicks();
        return ((int) ticks ^ (int) (ticks >> 32));
    }

    /**
     * Returns a 32-bit signed integer hash code for the current DateTime
     * structure.
     *
     * @return A 32-bit signed integer hash code.
     */
    public int hashValue() {
        return hashCode();
    }

    /**
     * Returns a value indicating whether the value of this instance is equal
     * to a specified object.
     *
     * @param obj
     *            An object to compare to this instance.
     *
     * @return true if obj is an instance of DateTime and equals the value
     *         of this instance; otherwise, false.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof DateTime) && valueEquals(this, (DateTime) obj);
    }

    /**
     * Returns a value indicating whether two DateTime
     * objects have the same date and time value.
     *
     * @param d1
     *            The first object to compare.
     * @param d2
     *            The second object to compare.
     *
     * @return true if the two values are equal; otherwise, false.
     */
    public static boolean valueEquals(DateTime d1, DateTime d2) {
        return isEqual(d1, d2);
    }

    /**
     * Returns a value indicating whether two DateTime
     * objects have the same date and time value.
     *
     * @param d1
     *            The first object to compare.
     * @param d2
     *            The second object to compare.
     *
     * @return true if the two values are equal; otherwise, false.
     */
    public static boolean isEqual(DateTime d1, DateTime d2) {
        return compare(d1, d2) == 0;
    }

    /**
     * Returns a value indicating whether two DateTime
     * objects have not the same date and time value.
     *
     * @param d1
     *            The first object to compare.
     * @param d2
     *            The second object to compare.
     *
     * @return true if the two values are not equal; otherwise, false.
     */
    public static boolean notEqual(DateTime d1, DateTime d2) {
        return !isEqual(d1, d2);
    }

    /**
     * Converts the specified Windows file time to an equivalent local time.
     *
     * @param fileTime
     *            A Windows file time expressed in ticks.
     *
     * @return An object that represents the local time equivalent of the date
     *         and time represented by the fileTime parameter.
     */
    public static DateTime fromFileTimeLocal(long fileTime) {
        return fromFileTimeUtc(fileTime).toLocalTime();
    }

    /**
     * Converts the specified Windows file time to an equivalent UTC time.
     *
     * @param fileTime
     *            A Windows file time expressed in ticks.
     *
     * @return An object that represents the UTC time equivalent of the date
     *         and time represented by the fileTime parameter.
     */
    public static DateTime fromFileTimeUtc(long fileTime) {
        // The upper bound equals MAX_TICKS − FILETIME_EPOCH_TICKS, so the sum below never exceeds
        // MAX_TICKS.
        if (fileTime < 0L || fileTime > 2650467743999999999L) {
            throw new ArgumentOutOfRangeException("fileTime");
        }

        return new DateTime(fileTime + FILETIME_EPOCH_TICKS, KIND_UTC);
    }

    /**
     * Returns a DateTime equivalent to the specified
     * OLE Automation Date.
     *
     * @param value
     *            An OLE Automation Date value.
     *
     * @return An object that represents the same date and time as value.
     */
    public static DateTime fromOADate(double value) {
        return new DateTime(oleDateToTicks(value), KIND_UNSPECIFIED);
    }

    /**
     * Indicates whether this instance of DateTime is
     * within the daylight saving time range for the current time zone.
     */
    public boolean isDaylightSavingTime() {
        // toJavaDate reads the wall clock as default-zone local time whatever the kind.
        return TimeZone.getDefault().inDaylightTime(toJavaDate(this));
    }

    /**
     * Returns a DateTime object that has been initialized
     * to a specified value and marked as specifying either local time or
     * Coordinated Universal Time (UTC).
     *
     * @param value
     *            A date and time.
     * @param kind
     *            One of the DateTimeKind values indicating whether value
     *            specifies a local time, UTC, or neither.
     *
     * @return An object with the same ticks as value but with its kind
     *         property set to kind.
     */
    public static DateTime specifyKind(DateTime value, long kind) {
        // Keeps the ticks and drops the old kind. The constructor validates the new kind.
        return new DateTime(value.getInternalTicks(), kind);
    }

    /**
     * Returns the raw value of the current DateTime object, containing both
     * the ticks and the kind bits.
     */
    public long getRawValue() {
        return this.ticks;
    }

    /**
     * Gets the date component of this instance.
     */
    public DateTime getDate() {
        long ticks = getInternalTicks();
        // Strips the time of day but keeps the kind bits, including the ambiguous marker.
        return createFromTicks(ticks - ticks % TICKS_PER_DAY | getKindBits());
    }

    /**
     * part 0 is the year, 1 the day of year, 2 the month and 3 the day of month. Only the tick
     * count is used, so no time zone applies.
     */
    private int datePart(int part) {
        // n = number of days since 1/1/0001
        int n = (int) (getInternalTicks() / TICKS_PER_DAY);
        // y400 = number of whole 400-year periods since 1/1/0001
        int y400 = n / DAYS_PER_400_YEARS;
        // n = day number within 400-year period
        n -= y400 * DAYS_PER_400_YEARS;
        // y100 = number of whole 100-year periods within 400-year period
        int y100 = n / DAYS_PER_100_YEARS;
        // Last 100-year period has an extra day, so decrement result if 4
        if (y100 == 4) {
            // Only the last day of a 400-year period (n = 146,096) gives 4.
            y100 = 3;
        }
        // n = day number within 100-year period
        n -= y100 * DAYS_PER_100_YEARS;
        // y4 = number of whole 4-year periods within 100-year period
        int y4 = n / DAYS_PER_4_YEARS;
        // n = day number within 4-year period
        n -= y4 * DAYS_PER_4_YEARS;
        // y1 = number of whole years within 4-year period
        int y1 = n / DAYS_PER_YEAR;
        // Last year has an extra day, so decrement result if 4
        if (y1 == 4) {
            // Only December 31 of the leap year in a 4-year period (n = 1,460) gives 4.
            y1 = 3;
        }
        // If year was requested, compute and return it
        if (part == 0) {
            return y400 * 400 + y100 * 100 + y4 * 4 + y1 + 1;
        }
        // n = day number within year
        n -= y1 * DAYS_PER_YEAR;
        // If day-of-year was requested, return it
        if (part == 1) {
            return n + 1;
        }
        // Leap year calculation looks different from IsLeapYear since y1, y4,
        // and y100 are relative to year 1, not year 0
        boolean leapYear = y1 == 3 && (y4 != 24 || y100 == 3);
        int[] days = leapYear ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
        // n >> 6 never exceeds the month index, so it is a safe starting
        // estimate for the month
        int m = n >> 6;
        while (n >= days[m]) {
            m++;
        }
        // If month was requested, return it
        if (part == 2) {
            return m;
        }
        // Return 1-based day-of-month
        return n - days[m - 1] + 1;
    }

    /**
     * Gets the day of the month represented by this instance.
     */
    public int getDayOfMonth() {
        return datePart(3);
    }

    /**
     * Gets the day of the week represented by this instance.
     */
    public int getDayOfWeek() {
        // Day 0 (0001-01-01) gives 1, and results run 0..6. The parser compares this with day-name
        // indexes, so 0 must be the first name.
        return (int) ((getInternalTicks() / TICKS_PER_DAY + 1) % 7);
    }

    /**
     * Gets the day of the year represented by this instance.
     */
    public int getDayOfYear() {
        return datePart(1);
    }

    /**
     * Gets the hour component of the date represented by this instance.
     */
    public int getHour() {
        return (int) ((getInternalTicks() / TICKS_PER_HOUR) % 24);
    }

    /**
     * Gets a value that indicates whether the time represented by this
     * instance is based on local time, Coordinated Universal Time (UTC), or
     * neither.
     */
    public long getKind() {
        // Both local encodings, with or without the ambiguous marker, give KIND_LOCAL.
        long kindBits = getKindBits();
        if (kindBits == UNSPECIFIED_KIND_FLAG) {
            return KIND_UNSPECIFIED;
        }
        if (kindBits == UTC_KIND_FLAG) {
            return KIND_UTC;
        }
        return KIND_LOCAL;
    }

    /**
     * Gets the milliseconds component of the date represented by this
     * instance.
     */
    public int getMillisecond() {
        return (int) ((getInternalTicks() / TICKS_PER_MILLISECOND) % MS_PER_SECOND);
    }

    /**
     * Gets the minute component of the date represented by this instance.
     */
    public int getMinute() {
        return (int) ((getInternalTicks() / TICKS_PER_MINUTE) % 60);
    }

    /**
     * Gets the month component of the date represented by this instance.
     */
    public int getMonth() {
        return datePart(2);
    }

    /**
     * Gets a DateTime object that is set to the current
     * date and time on this computer, expressed as the Coordinated Universal
     * Time (UTC).
     */
    public static DateTime utcNow() {
        // Milliseconds since 1970 are turned into ticks and marked UTC, clamped at zero.
        return createFromTicks(unixMillisToTicks(System.currentTimeMillis()) | UTC_KIND_FLAG);
    }

    /**
     * Gets a DateTime object that is set to the current
     * date and time on this computer, expressed as the local time.
     */
    public static DateTime now() {
        return utcNow().toLocalTime();
    }

    /**
     * Gets the current local date and time; the same as now().
     */
    public static DateTime getNow() {
        return now();
    }

    static long nowFileTimeTicks() {
        // Milliseconds since 1601, converted to ticks, with no kind bits.
        return (System.currentTimeMillis() + FILETIME_EPOCH_MS) * TICKS_PER_MILLISECOND;
    }

    /**
     * Gets the seconds component of the date represented by this instance.
     */
    public int getSecond() {
        return (int) ((getInternalTicks() / TICKS_PER_SECOND) % 60);
    }

    /**
     * Gets the number of ticks that represent the date and time of this
     * instance.
     */
    public long getTicks() {
        return getInternalTicks();
    }

    /**
     * Gets the ticks of dateTime, or 0 if dateTime is null.
     * @param dateTime May be null.
     */
    public static long ticksOf(DateTime dateTime) {
        return dateTime == null ? 0 : dateTime.getTicks();
    }

    /**
     * Gets the time of day for this instance.
     */
    public TimeSpan getTimeOfDay() {
        return new TimeSpan(getInternalTicks() % TICKS_PER_DAY);
    }

    /**
     * Gets the current date.
     */
    public static DateTime today() {
        return now().getDate();
    }

    /**
     * Gets the year component of the date represented by this instance.
     */
    public int getYear() {
        return datePart(0);
    }

    /**
     * Determines whether the specified year is a leap year.
     */
    public static boolean isLeapYear(int year) {
        if (year < 1 || year > 9999) {
            throw new ArgumentOutOfRangeException("year");
        }
        return (((year % 4) == 0) && (((year % 100) != 0) || ((year % 400) == 0)));
    }

    /**
     * Subtracts the specified date and time from this instance.
     */
    public static TimeSpan subtract(DateTime d1, DateTime d2) {
        // Kinds are ignored and there is no range or null check.
        return new TimeSpan(d1.getInternalTicks() - d2.getInternalTicks());
    }

    /**
     * Subtracts the specified TimeSpan from this instance,
     * ensuring that the result falls within the minimum and maximum allowable values.
     */
    public DateTime addTimeSpanChecked(TimeSpan value) {
        return addTimeSpanChecked(this, value);
    }

    /**
     * Subtracts the specified date and time from this instance.
     */
    public TimeSpan subtract(DateTime value) {
        return subtract(this, value);
    }

    /**
     * Subtracts the specified TimeSpan from the specified DateTime value, ensuring
     * that the result falls within the minimum and maximum allowable values.
     */
    public static DateTime addTimeSpanChecked(DateTime d, TimeSpan value) {
        // value is subtracted. The first test fails when the result would drop below MIN_TICKS,
        // the second when it would exceed MAX_TICKS. For example, 100 ticks minus 150 throws. The
        // kind bits are kept.
        long internalTicks = d.getInternalTicks();
        long valueTicks = value.getTicks();
        if ((internalTicks - MIN_TICKS) < valueTicks || (internalTicks - MAX_TICKS) > valueTicks) {
            throw new ArgumentOutOfRangeException("t");
        }
        return createFromTicks(internalTicks - valueTicks | d.getKindBits());
    }

    private static double ticksToOADate(long ticks) {
        // Zero ticks give 0.0. Values under one day are time-only and are placed on the OLE epoch
        // day.
        if (ticks == 0) {
            return 0.0;
        }
        if (ticks < TICKS_PER_DAY) {
            ticks += OLE_EPOCH_TICKS;
        }

        if (ticks < OLE_MIN_TICKS) {
            throw new IllegalStateException("Arg_OleAutDateInvalid");
        }
        long millis = (ticks - OLE_EPOCH_TICKS) / TICKS_PER_MILLISECOND;
        // Inverse of the negative rule in oleDateToTicks. 1899-12-29 06:00 is −64,800,000 ms, so
        // frac = −64,800,000. −64,800,000 − 2 × 21,600,000 = −108,000,000, giving −1.25.
        if (millis < 0) {
            long frac = millis % MS_PER_DAY;
            if (frac != 0) {
                millis -= (MS_PER_DAY + frac) * 2;
            }
        }
        return (double) millis / MS_PER_DAY;
    }

    /**
     * Converts the value of the current DateTime object to
     * an OLE Automation equivalent.
     */
    public double toOADate() {
        return ticksToOADate(getInternalTicks());
    }

    /**
     * Converts the value of the current DateTime object
     * to a Windows file time.
     */
    public long toFileTime() {
        // Unlike toFileTimeUtc, an unspecified value is converted as local time here.
        return toUniversalTime().toFileTimeUtc();
    }

    /**
     * Converts the value of the current DateTime object
     * to a Windows file time.
     */
    public long toFileTimeUtc() {
        long ticks = getInternalTicks();
        // A local value is converted first, while an unspecified value is used as UTC.
        if ((getKindBits() & LOCAL_KIND_FLAG) != 0) {
            DateTime dt = toUniversalTime();
            ticks = dt.getInternalTicks();
        }
        ticks -= FILETIME_EPOCH_TICKS;
        // Dates before the FILETIME epoch throw.
        if (ticks < 0) {
            throw new ArgumentOutOfRangeException("Not a valid Win32 FileTime.");
        }
        return ticks;
    }

    /**
     * Converts the value of the current DateTime object
     * to local time.
     */
    public DateTime toLocalTime() {
        // A local value returns this same instance. Any other kind, unspecified included, is
        // treated as UTC.
        if (getKind() == KIND_LOCAL) {
            return this;
        }
        long ticks = toLocalTicks();
        // Values pushed past either end by the offset are clamped to the range limits.
        if (ticks > MAX_TICKS) {
            return new DateTime(MAX_TICKS, KIND_LOCAL);
        }
        if (ticks < MIN_TICKS) {
            return new DateTime(MIN_TICKS, KIND_LOCAL);
        }
        return new DateTime(ticks, KIND_LOCAL);
    }

    private long toLocalTicks() {
        // The offset is looked up at the value's own clock reading taken as a UTC instant.
        // Subtracting and re-adding 62,135,596,800,000 ms only produces that instant for
        // getOffset. The result is clamped below at zero, and callers clamp above.
        double millis = getInternalTicks() / (double) TICKS_PER_MILLISECOND - 62135596800000.0;
        millis = millis + 62135596800000.0 + TimeZone.getDefault().getOffset((long) millis);
        if (millis < MIN_TICKS) {
            millis = MIN_TICKS;
        }
        return (long) (millis * TICKS_PER_MILLISECOND);
    }

    private long toUniversalTicks() {
        double millis = getInternalTicks() / (double) TICKS_PER_MILLISECOND - 62135596800000.0;
        millis = millis + 62135596800000.0 - TimeZone.getDefault().getOffset((long) millis);
        if (millis < MIN_TICKS) {
            millis = MIN_TICKS;
        }
        return (long) (millis * TICKS_PER_MILLISECOND);
    }

    /**
     * Returns the number of milliseconds that have elapsed since
     * 1970-1-1 00:00:00, ignoring the kind of this instance.
     */
    public long getUnixTimeMilliseconds() {
        // 62,135,596,800,000 equals UNIX_EPOCH_OFFSET_MS (719,162 days). Ticks are never negative,
        // so the division floors.
        return getInternalTicks() / TICKS_PER_MILLISECOND - 62135596800000L;
    }

    // Milliseconds from 1601-01-01 to 1970-01-01
    public static final long FILETIME_EPOCH_MS = 11644473600000L;

    public static final long MILLISECOND_TICKS = 10000;
    // Milliseconds from 0001-01-01 to 1970-01-01
    public static final long UNIX_EPOCH_OFFSET_MS = 62135596800000L;

    /**
     * Converts the specified DateTime to an
     * equivalent java.util.Date.
     */
    public static Date toJavaDate(DateTime dt) {
        if (dt == null) {
            return null;
        }
        long result;
        // equals compares ticks only, so any zero-tick value uses the precomputed LOCAL_MIN_TICKS
        // instead of an offset lookup.
        if (MIN_VALUE.equals(dt)) {
            result = LOCAL_MIN_TICKS;
        } else {
            // Shift the wall-clock value by the default time zone's offset
            long v = dt.getUnixTimeMilliseconds();
            // The kind is ignored, and the offset is looked up at v taken as a UTC instant.
            TimeZone defaultTZ = TimeZone.getDefault();
            long tz = defaultTZ.getOffset(v);
            result = v - tz;
        }

        return new Date(result);
    }

    /**
     * Converts the specified DateTime to an equivalent java.util.Date; the same as toJavaDate.
     */
    public static Date toDate(DateTime dt) {
        return toJavaDate(dt);
    }

    public static String convertToJavaPattern(String fmt) {
        StringBuffer sb = new StringBuffer();
        // Splitting on '"' puts quoted text at odd indexes. String.split drops trailing empty
        // strings, so quotes are re-added only between parts and after odd parts.
        String[] parts = fmt.split("\"");
        for (int n = 0; n < parts.length; n++) {
            // convert text outside double quotes, keeping 'single-quoted' text
            if (n % 2 == 0) {
                // Single-quoted text keeps its quotes and is not rewritten.
                String[] lines = parts[n].split("'");
                StringBuffer buf = new StringBuffer();
                for (int i = 0; i < lines.length; i++) {
                    if (i % 2 == 0) {
                        String str = lines[i];
                        // dddd -> EEEE , ddd -> EEE (day)
                        str = str.replaceAll("dddd", "EEEE").replaceAll("ddd", "EEE");
                        // f -> S (fraction of second)
                        str = str.replaceAll("f", "S");
                        // g -> G (era)
                        str = str.replaceAll("g", "G");
                        // t -> a (a.m./p.m.)
                        str = str.replaceAll("t", "a");
                        // h stays h (12-hour, 1-12)
                        // z -> Z , zzz -> z (time zone)
                        str = str.replaceAll("z", "Z").replaceAll("ZZZ", "z");
                        // Replacement order matters here. "dddd" is replaced before "ddd", and 'z'
                        // becomes 'Z' before "ZZZ" turns into 'z', so "zzz" ends as "z" and "z" as
                        // "Z".
                        buf.append(str);
                        if (i < lines.length - 1) {
                            buf.append("'");
                        }
                    } else {
                        buf.append(lines[i]);
                        buf.append("'");
                    }
                }
                sb.append(buf);
                if (n < parts.length - 1) {
                    sb.append("\"");
                }
            } else {
                // text inside double quotes is kept as is
                sb.append(parts[n]);
                sb.append("\"");
            }
        }
        return sb.toString();
    }

    /**
     * Converts milliseconds since 1970-01-01 to ticks, clamping at zero.
     */
    public static long unixMillisToTicks(long millis) {
        // Example: 0 ms gives 62,135,596,800,000 × 10,000 = 621,355,968,000,000,000 ticks.
        // Instants before year 1 clamp to 0, and there is no upper clamp.
        millis += UNIX_EPOCH_OFFSET_MS;
        if (millis < 0) {
            millis = 0;
        }
        return millis * MILLISECOND_TICKS;
    }

    /**
     * Converts the specified java.util.Date to an
     * equivalent DateTime in the default time zone.
     */
    public static DateTime fromJavaDate(Date d) {
        // null yields zero ticks with unspecified kind.
        if (d == null) {
            return new DateTime();
        }
        long time = d.getTime();
        // Adding the zone offset gives the local wall clock, and the result keeps unspecified
        // kind.
        time += TimeZone.getDefault().getOffset(time);
        long ticks = unixMillisToTicks(time);
        return new DateTime(ticks, KIND_UNSPECIFIED);
    }

    /**
     * Converts the value of the current DateTime object
     * to its equivalent string representation using the formatting
     * conventions of the current culture.
     */
    @Override
    public String toString() {
        return format("G", (IFormatProvider) null);
    }

    public String formatLongDate() {
        return format("D");
    }

    public String formatShortDate() {
        return format("d");
    }

    public String formatLongTime() {
        return format("T");
    }

    public String formatShortTime() {
        return format("t");
    }

    public String format(String formatt) {
        return format(formatt, (IFormatProvider) null);
    }

    /**
     * Converts the value of the current DateTime object
     * to its equivalent string representation using the specified format and
     * the formatting conventions of the given provider.
     */
    @Override
    public String format(String formatt, IFormatProvider provider) {
        DateTimeFormatInfo formatProvider = DateTimeFormatInfo.getInstance(provider);
        // A null or empty format means "G".
        if (formatt == null || MessageFormatter.areEqual(formatt, "")) {
            formatt = "G";
        }

        if (formatt.length() == 1) {
            char chr = formatt.charAt(0);
            boolean[] useUtcRef = { false };
            boolean[] useInvariantRef = { false };
            formatt = DateTimeFormatter.expandPattern(chr, formatProvider, useUtcRef, useInvariantRef);
            // 'U' formats the value converted to UTC.
            if (chr == 'U') {
                return DateTimeFormatter.format(toUniversalTime().copy(), formatt, formatProvider);
            } else if (formatt == null) {
                // A null expansion means the character is not a standard specifier.
                throw new FormatException(
                        "format is not one of the format specifier characters defined for DateTimeFormatInfo");
            }
        }

        // The formatter receives a copy, so it cannot change this instance.
        return DateTimeFormatter.format(copy(), formatt, formatProvider);
    }

    /**
     * Converts the value of the current DateTime object
     * to a Coordinated Universal Time (UTC).
     */
    public DateTime toUniversalTime() {
        // A UTC value returns this same instance. Any other kind, unspecified included, is treated
        // as local.
        if (getKind() == KIND_UTC) {
            return this;
        }
        long ticks = toUniversalTicks();
        if (ticks > MAX_TICKS) {
            return new DateTime(MAX_TICKS, KIND_UTC);
        }
        if (ticks < MIN_TICKS) {
            return new DateTime(MIN_TICKS, KIND_UTC);
        }
        return new DateTime(ticks, KIND_UTC);
    }

    /**
     * Converts the value of the current DateTime object
     * to all string representations supported by the standard format
     * characters, using the formatting conventions of the current culture.
     */
    public String[] getDateTimeFormats() {
        return getDateTimeFormats(CultureInfo.getCurrentCulture());
    }

    /**
     * Converts the value of the current DateTime object
     * to all string representations supported by the standard format
     * characters, using the formatting conventions of a format provider.
     */
    public String[] getDateTimeFormats(IFormatProvider provider) {
        return getAllDateTimePatterns(DateTimeFormatInfo.getInstance(provider));
    }

    /**
     * Converts the value of the current DateTime object
     * to its string representations for the specified format character,
     * using the formatting conventions of the current culture.
     */
    public String[] getDateTimeFormats(char format) {
        return getDateTimeFormats(format, CultureInfo.getCurrentCulture());
    }

    /**
     * Converts the value of the current DateTime object
     * to its string representations for the specified format character,
     * using the formatting conventions of a specified format provider.
     */
    public String[] getDateTimeFormats(char format, IFormatProvider provider) {
        return getDateTimeFormatsFor(format, DateTimeFormatInfo.getInstance(provider));
    }

    private String[] getDateTimeFormatsFor(char format, DateTimeFormatInfo provider) {
        switch (format) {
            case 'D':
            case 'F':
            case 'G':
            case 'M':
            case 'T':
            case 'Y':
            case 'd':
            case 'f':
            case 'g':
            case 'm':
            case 't':
            case 'y': {
                String[] patterns = provider.getAllDateTimePatterns(format);
                String[] formatn = new String[patterns.length];
                for (int index = 0; index < patterns.length; index++) {
                    formatn[index] = format(patterns[index], provider);
                }
                return formatn;
            }
            case 'O':
            case 'o':
            case 's':
            case 'u':
                return new String[]{format(String.valueOf(format), provider)};
            case 'R':
            case 'r':
                // 'R' and 'r' always use the invariant format info.
                return new String[]{format(String.valueOf(format), DateTimeFormatInfo.getInvariantInfo())};
            case 'U': {
                DateTime uniTime = toUniversalTime();
                String[] patterns = provider.getAllDateTimePatterns(format);
                String[] formatn = new String[patterns.length];
                for (int index = 0; index < patterns.length; index++) {
                    String fmt = patterns[index];
                    formatn[index] = uniTime.format(fmt, provider);
                }
                return formatn;
            }
            default:
                throw new FormatException();
        }
    }

    private String[] getAllDateTimePatterns(DateTimeFormatInfo formatProvider) {
        GenericList m = new GenericList();
        // Output follows the order of formatChars, and every entry is a case handled by
        // getDateTimeFormatsFor.
        for (int index = 0; index < formatChars.length; index++) {
            char formatChar = formatChars[index];
            String[] patterns = getDateTimeFormatsFor(formatChar, formatProvider);
            for (int i = 0; i < patterns.length; i++) {
                String formatt = patterns[i];
                m.add(formatt);
            }
        }
        return (String[]) ObjectHelper.cast(m.toArray(CastHelper.typeOf(String.class)));
    }

    public int getPatternCapacity() {
        return 16;
    }

    public static String formatDateTime(DateTime dTime) {
        // A null value throws NullReferenceException instead of NullPointerException.
        if (dTime == null) {
            throw new NullReferenceException();
        }

        return dTime.toString();
    }

    public static String formatDateTime(DateTime dTime, String format) {
        if (dTime == null) {
            throw new NullReferenceException();
        }

        return dTime.format(format);
    }

    public static String formatDateTime(DateTime dTime, CultureInfo culture) {
        if (dTime == null) {
            throw new NullReferenceException();
        }
        // formatWith passes a null format, which becomes "G".
        return dTime.formatWith(culture);
    }

    public static String formatDateTime(DateTime dTime, String format, CultureInfo culture) {
        if (dTime == null) {
            throw new NullReferenceException();
        }
        return dTime.format(format, culture);
    }

    public static String formatDateTime(DateTime dTime, String format, DateTimeFormatInfo formatInfo) {
        if (dTime == null) {
            throw new NullReferenceException();
        }
        return dTime.format(format, formatInfo);
    }

    // Chooses the date patterns by the order of day, month and year in the short date pattern
    private static String[] getDatePatternsByOrder(DateTimeFormatInfo formatInfo) {
        // "M/d/yyyy" selects DATE_PATTERNS_ABBREV_NAME, "dd/MM/yyyy" DATE_PATTERNS_LONG_NAME, and
        // "yyyy/MM/dd" DATE_PATTERNS_MONTH_NAME. A pattern lacking any of the three letters
        // selects DATE_PATTERNS_NUMERIC.
        int dayIndex = formatInfo.getShortDatePattern().indexOf('d');
        int monthIndex = formatInfo.getShortDatePattern().indexOf('M');
        int yearIndex = formatInfo.getShortDatePattern().indexOf('y');
        if (dayIndex != -1 && monthIndex != -1 && yearIndex != -1) {
            if (yearIndex < monthIndex) {
                if (monthIndex < dayIndex) {
                    return DATE_PATTERNS_MONTH_NAME;
                }
                if (yearIndex < dayIndex) {
                    return DATE_PATTERNS_SHORT_NAME;
                }
                return DATE_PATTERNS_NUMERIC;
            }
            if (dayIndex < monthIndex) {
                return DATE_PATTERNS_LONG_NAME;
            }
            if (dayIndex < yearIndex) {
                return DATE_PATTERNS_ABBREV_NAME;
            }
            return DATE_PATTERNS_NUMERIC;
        }
        return DATE_PATTERNS_NUMERIC;
    }

    /**
     * Entries ending in 'T' need a literal 'T' after the date and turn off day-name and AM/PM
     * skipping for the part after it.
     */
    private static final String[] DATE_PATTERNS_NUMERIC = new String[] {
            "yyyy/M/dT", "yyyy/M/d", "M/yyyy/dT", "M/yyyy/d", "yyyy'\u5e74'M'\u6708'd'\u65e5",
            "yyyy'-'M'-'dT", "yyyy'-'M'-'d"
    };
    private static final String[] DATE_PATTERNS_MONTH_NAME = new String[] {
            "yyyy/M/dT", "M/yyyy/dT", "yyyy'\u5e74'M'\u6708'd'\u65e5", "yyyy/MMMM/d",
            "yyyy/d/MMM", "MMMM/d/yyyy", "d/MMM/yyyy", "MMMM/yyyy/d",
            "d/yyyy/MMM", "yy/MMMM/d", "yy/d/MMM", "MMM/yy/d"
    };
    private static final String[] DATE_PATTERNS_SHORT_NAME = new String[] {
            "yyyy/M/dT", "M/yyyy/dT", "yyyy'\u5e74'M'\u6708'd'\u65e5", "yyyy/d/MMMM",
            "yyyy/MMM/d", "d/MMMM/yyyy", "dd/MMM/yy", "MMM/d/yyyy", "d/yyyy/MMMM",
            "MMM/yyyy/d", "yy/d/M"
    };
    private static final String[] DATE_PATTERNS_LONG_NAME = new String[] {
            "yyyy/M/dT", "M/yyyy/dT", "yyyy'\u5e74'M'\u6708'd'\u65e5", "yyyy/MMMM/d",
            "yyyy/d/MMM", "d/MMMM/yyyy", "MMM/d/yyyy", "MMMM/yyyy/d",
            "d/yyyy/MMM", "d/MMMM/yy", "yy/MMM/d", "d/yy/MMM", "yy/d/MMM",
            "MMM/d/yy", "MMM/yy/d"
    };
    private static final String[] DATE_PATTERNS_ABBREV_NAME = new String[] {
            "yyyy/M/dT", "M/yyyy/dT", "yyyy'\u5e74'M'\u6708'd'\u65e5", "yyyy/MMMM/d",
            "yyyy/d/MMM", "MMMM/d/yyyy", "d/MMM/yyyy", "MMMM/yyyy/d", "d/yyyy/MMM",
            "MMMM/d/yy", "MMM/yy/d", "d/MMM/yy", "dd/MMM/yy", "yy/MMM/d",
            "d/yy/MMM", "yy/d/MMM"
    };
    private static final String[] TIME_PATTERNS = new String[] {
            "H:m:s.fff zzz", "H:m:s.fffffffzzz", "H:m:s.fffffff", "H:m:s.ffffff", "H:m:s.ffffffzzz", "H:m:s.fffff", "H:m:s.ffff", "H:m:s.fff", "H:m:s.ff", "H:m:s.f", "H:m:s tt zzz", "H:m:szzz", "H:m:s", "H:mzzz", "H:m",
            "H tt", "H'\u6642'm'\u5206's'\u79d2'"
        };
    private static final String[] MONTH_DAY_PATTERNS = new String[] {
            "MMMM/d", "d/MMM", "yyyy/MMMM"
    };
    private static final String[] MONTH_YEAR_PATTERNS = new String[] {
            "d/MMMM", "MMM/yy", "yyyy/MMMM"
    };

    private static final String FORMAT_ERROR_MESSAGE = "String was not recognized as a valid DateTime.";


    private static boolean isLetterAt(String value, int location) {
        return location < value.length() && Character.isLetter(value.charAt(location));
    }

    /**
     * Reads a decimal number of minDigits to maxDigits digits at startPos. With tryFallback false
     * it takes as many digits as are present, up to maxDigits. With tryFallback true it needs
     * exactly maxDigits digits. forUTC forces the first behaviour. endPos gets the digit count, or
     * -1 with 0 returned on failure. Example: for "7:05", 'H' reads "7" (length 1), while "HH"
     * fails at ':' unless forUTC is true.
     */
    private static int parseDigits(String value, int startPos, int minDigits, int maxDigits, boolean tryFallback, boolean forUTC, int[] endPos) {
        int cV = 0;

        if (forUTC) {
            tryFallback = false;
        }
        if (!tryFallback) {
            int maxValidChars = 0;
            for (int idx = startPos; idx < value.length() && idx < startPos + maxDigits && Character.isDigit(value.charAt(idx)); idx++) {
                maxValidChars++;
            }
            maxDigits = maxValidChars;
        }

        // This also rejects input with no digits when minDigits is at least 1.
        if (maxDigits < minDigits) {
            endPos[0] = -1;
            return 0;
        }
        if (value.length() - startPos < maxDigits) {
            endPos[0] = -1;
            return 0;
        }

        int chr;
        byte b;

        for (int index = startPos; index < startPos + maxDigits; index++) {
            chr = (int) value.charAt(index);

            if (!Character.isDigit((char)chr)) {
                endPos[0] = -1;
                return 0;
            }

            b = (byte)(chr - '0');
            cV = (cV * 10) + (b & 0xFF);
        }
        endPos[0] = maxDigits;
        return cV;
    }

    /**
     * Returns the index of the matching name, scanning from the last entry down, or -1 with endPos
     * -1 when nothing matches. At every call site fullForms are the culture's names and abbrForms
     * the invariant ones. In exact mode (TryHarder) only fullForms are tried.
     */
    private static int matchBestName(String str, int startPos, String[] fullForms, String[] abbrForms, boolean TryHarder, int[] endPos) {
        for (int np = fullForms.length - 1; np >= 0; np--) {
            // When the invariant form is longer it is tried first, so the longer of two
            // overlapping names wins.
            if (!TryHarder && abbrForms[np].length() > fullForms[np].length()) {
                if (abbrForms[np].length() > 0 && matchText(str, startPos, 0,  abbrForms[np], endPos)) {
                    return np;
                }
                if (fullForms[np].length() > 0 && matchText(str, startPos, 0, fullForms[np], endPos)) {
                    return np;
                }
            } else {
                if (fullForms[np].length() > 0 && matchText(str, startPos, 0, fullForms[np], endPos)) {
                    return np;
                }
                if (!TryHarder && abbrForms[np].length() > 0 && matchText(str, startPos, 0, abbrForms[np], endPos)) {
                    return np;
                }
            }
        }
        endPos[0] = -1;
        return -1;
    }

    /**
     * Compares len characters at startPos, or the whole of substr when len is 0 or less. On
     * success endPos gets the matched length, otherwise -1. A match running past the end of str
     * fails.
     */
    private static boolean matchText(String str, int startPos, int len, String substr, int[] endPos) {
        if (len <= 0) {
            len = substr.length();
        }
        if ((startPos + len) <= str.length() && MessageFormatter.compare(str, startPos, substr, 0, len, true, CultureInfo.getInvariantCulture()) == 0) {
            endPos[0] = len;
            return true;
        }
        endPos[0] = -1;
        return false;
    }

    // Matches an AM (0) or PM (1) designator; silent[0] receives the result
    private static boolean matchNumberOrSeparator(String str, int startPos, int minDigits, DateTimeFormatInfo dtfi, boolean TryHarder, int[] lenMatchedPtr, int[] silent) {
        lenMatchedPtr[0] = -1;
        // A designator was already read, so a second one fails.
        if (silent[0] != -1) {
            return false;
        }

        // With no letter at startPos, only an empty AM designator can match, with zero length.
        if (!isLetterAt(str, startPos)) {
            if (!"".equals(dtfi.getAMDesignator())) {
                return false;
            }

            if (TryHarder) {
                silent[0] = 0;
            }
            lenMatchedPtr[0] = 0;
            return true;
        }

        DateTimeFormatInfo invariantFormats = DateTimeFormatInfo.getInvariantInfo();
        // PM is checked before AM. In non-exact mode the invariant designators are tried as well
        // as the culture's. silent becomes 1 for PM and 0 for AM.
        if ((!TryHarder && matchText(str, startPos, minDigits, invariantFormats.getPMDesignator(), lenMatchedPtr)) || (!"".equals(dtfi.getPMDesignator()) && matchText(str, startPos, minDigits, dtfi.getPMDesignator(), lenMatchedPtr))) {
            silent[0] = 1;
        } else if ((TryHarder || !matchText(str, startPos, minDigits, invariantFormats.getAMDesignator(), lenMatchedPtr)) && !matchText(str, startPos, minDigits, dtfi.getAMDesignator(), lenMatchedPtr)) {
            return false;
        } else if (TryHarder || lenMatchedPtr[0] != 0) {
            silent[0] = 0;
        }
        return true;
    }

    private static boolean matchTimeSeparator(String str, int startPos, DateTimeFormatInfo dtfi, boolean TryHarder, int[] lenMatchedPtr) {
        // The culture's separator is accepted, and ":" is also accepted in non-exact mode.
        return matchText(str, startPos, 0,  dtfi.getTimeSeparator(), lenMatchedPtr) || (!TryHarder && matchText(str, startPos, 0, ":", lenMatchedPtr));
    }

    private static boolean matchDateSeparator(String str, int startPos, DateTimeFormatInfo dtfi, boolean TryHarder, int[] lenMatchedPtr) {
        lenMatchedPtr[0] = -1;
        // Exact mode accepts only '/' as a date separator.
        if (TryHarder && str.charAt(startPos) != '/') {
            return false;
        }
        // A time separator is refused here, so ':' is never read as a date separator.
        if(matchTimeSeparator(str, startPos, dtfi, TryHarder, lenMatchedPtr)){
            return false;
        }
        else if (!Character.isDigit(str.charAt(startPos))
                && !Character.isLetter(str.charAt(startPos))) {
            // Any other single character that is neither digit nor letter counts as a date
            // separator of length 1.
            lenMatchedPtr[0] = 1;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tries each format in order and returns at the first success. A null or empty entry ends the
     * list, so later formats are never tried. On failure result[0] is overwritten with MIN_VALUE
     * and must therefore be non-null. rte[0] is set only when throwOnError is true.
     */
    private static boolean tryParseFormats(String input, String[] formats, DateTimeFormatInfo dtfi, int mode, DateTime[] result, boolean exactMatch, boolean[] longYear, boolean throwOnError, RuntimeException[] rte) {
        boolean leftover = false;
        for (int i = 0; i < formats.length; i++) {
            DateTime dt = new DateTime();
            String format = formats[i];
            if (format == null || MessageFormatter.areEqual(format, "")) {
                break;
            }

            DateTimeOffset parsedDTO = new DateTimeOffset();

            DateTime[] parsedDateTime = new DateTime[]{dt};
            DateTimeOffset[] parsedDTOs = new DateTimeOffset[]{parsedDTO};
            boolean[] leftoverRef = new boolean[]{leftover};

            boolean ok = parseByPattern(input, formats[i], null, exactMatch, parsedDateTime, parsedDTOs, dtfi, mode, false, leftoverRef, longYear);

            // parseByPattern replaces parsedDateTime[0], so the value is copied back into dt.
            parsedDateTime[0].copyTo(dt);
            parsedDTOs[0].copyTo(parsedDTO);
            leftover = leftoverRef[0];
            if (ok) {
                dt.copyTo(result[0]);
                return true;
            }
        }
        if (throwOnError) {
            rte[0] = new FormatException("Invalid format string");
        }
        MIN_VALUE.copyTo(result[0]);
        return false;
    }

    private static boolean parseByPattern(String str, String format, String secondFormat, boolean exactMatch, DateTime[] result, DateTimeOffset[] Dto, DateTimeFormatInfo fdtfi, int mode, boolean validString, boolean[] leftoverInput, boolean[] longYear) {
        boolean isUtc = false;
        boolean useInvariant = false;
        boolean allowInnerWhite = false;
        Dto[0] = new DateTimeOffset(0L, TimeSpan.ZERO.copy());
        // In fallback parsing the input may hold a second part matched by secondFormat
        boolean parseString = !exactMatch && secondFormat != null;
        leftoverInput[0] = false;
        int i = 0;
        String charStr = format;
        // Set when the date part ended with 'T'; AM/PM and day names are then not skipped
        boolean skipLetterParts = false;
        DateTimeFormatInfo invariantInfo = DateTimeFormatInfo.getInvariantInfo();
        if (charStr.length() == 1) {
            // Single-letter standard format: expand it into its pattern
            boolean[] utcRef = new boolean[]{false};
            boolean[] invariantRef = new boolean[]{false};
            charStr = DateTimeFormatter.expandPattern(charStr.charAt(0), fdtfi, utcRef, invariantRef);
            isUtc = utcRef[0];
            useInvariant = invariantRef[0];
        }
        // result[0] is replaced with a new object here, so callers must copy result[0] back out
        // instead of relying on the object they passed in.
        result[0] = new DateTime(0);
        if (charStr == null) return false;
        if (str == null) return false;
        // Mode bit 1 trims leading white space and bit 2 trailing white space, from both the
        // pattern and the input. Bit 4 relaxes white-space matching inside the string and makes
        // digit reads take only the digits present.
        if ((mode & 1) != 0) {
            charStr = MessageFormatter.trimStart(charStr, (char[]) null);
            str = MessageFormatter.trimStart(str, (char[]) null);
        }
        if ((mode & 2) != 0) {
            charStr = MessageFormatter.trimEnd(charStr, (char[]) null);
            str = MessageFormatter.trimEnd(str, (char[]) null);
        }

        // Standard formats that expand to invariant patterns also switch name and separator
        // matching to the invariant culture.
        if (useInvariant) {
            fdtfi = invariantInfo;
        }

        if ((mode & 4) != 0) {
            allowInnerWhite = true;
        }

        int charStrLen = charStr.length();

        // num: position in the pattern, num2: count of repeated pattern letters
        int num = 0;
        int num2 = 0;
        if (charStrLen == 0)
            return false;

        int day = -1;
        int dayOfWeek = -1;
        int month = -1;
        int year = -1;
        int hour = -1;
        int minute = -1;
        int second = -1;
        double fraction = -1.0;
        int amPm = -1;
        int timeZoneSign = -1;
        int timeZoneHour = -1;
        int timeZoneMinute = -1;
        boolean firstPart = true;
        boolean used24Hour = false;

        // Walks the input one token at a time: i indexes the input, and num/num2 index the
        // pattern. The loop ends when the input is used up, or when the pattern runs out and there
        // is no further part to switch to.
        while (i != str.length()) {
            int lenVal = 0;
            // This applies only in fallback parsing and only at the start of a pattern part.
            // Leading "Z"/"GMT" markers, an AM/PM designator, a day name, white space and commas
            // are consumed here without any pattern letter. Each match continues the loop, so
            // several may appear in a row.
            if (parseString && num + num2 == 0) {
                boolean letterAtPos = isLetterAt(str, i);
                if (letterAtPos) {
                    if (str.charAt(i) == 'Z') {
                        lenVal = 1;
                    } else {
                        int[] lenRef = new int[]{0};
                        matchText(str, i, 0, "GMT", lenRef);
                        lenVal = lenRef[0];
                    }
                    // "Z" or "GMT" counts as UTC only when no letter follows, so a longer word
                    // starting with those letters is left for the pattern.
                    if (lenVal > 0 && !isLetterAt(str, i + lenVal)) {
                        i += lenVal;
                        isUtc = true;
                        continue;
                    }
                }
                int[] lenRef = new int[]{lenVal};
                int[] amPmRef = new int[]{amPm};
                boolean amPmMatched = !skipLetterParts && matchNumberOrSeparator(str, i, 0, fdtfi, exactMatch, lenRef, amPmRef);
                int amPmLen = lenRef[0];
                amPm = amPmRef[0];
                if (amPmMatched) {
                    // A designator directly followed by a letter belongs to a longer word, so the
                    // AM/PM result is dropped. A zero-length match leaves i unchanged and falls
                    // through to the checks below.
                    if (isLetterAt(str, i + amPmLen)) {
                        amPm = -1;
                    } else if (amPmLen > 0) {
                        i += amPmLen;
                        continue;
                    }
                }
                // skipLetterParts is set when the first pattern ended in 'T'. The part after such
                // a date then gets no free day-name or AM/PM skipping.
                if (!skipLetterParts && dayOfWeek == -1 && letterAtPos) {
                    dayOfWeek = matchBestName(str, i, fdtfi.getDayNames(), invariantInfo.getDayNames(), exactMatch, lenRef);
                    int dayLen = lenRef[0];
                    if (dayOfWeek == -1) {
                        dayOfWeek = matchBestName(str, i, fdtfi.getAbbreviatedDayNames(), invariantInfo.getAbbreviatedDayNames(), exactMatch, lenRef);
                        dayLen = lenRef[0];
                    }
                    if (dayOfWeek != -1 && !isLetterAt(str, i + dayLen)) {
                        i += dayLen;
                        continue;
                    }
                    dayOfWeek = -1;
                }
                // For fallback parsing, skip the white space and the ','
                if (CharHelper.isWhiteSpace(str.charAt(i)) || str.charAt(i) == ',') {
                    i++;
                    continue;
                }
                lenVal = 0;
            }

            if (num + num2 < charStrLen) {
                boolean tryFallback = true;
                // Text between single quotes must appear verbatim in the input. An unterminated
                // quote makes the rest of the pattern literal. num then moves past the closing
                // quote.
                if (charStr.charAt(num) == '\'') {
                    int quoteLen;
                    for (quoteLen = 1; num + quoteLen < charStrLen && charStr.charAt(num + quoteLen) != '\''; quoteLen++) {
                        if (i == str.length() || str.charAt(i) != charStr.charAt(num + quoteLen)) {
                            return false;
                        }
                        i++;
                    }
                    num += quoteLen + 1;
                    num2 = 0;
                    continue;
                }
                if (charStr.charAt(num) == '"') {
                    int quoteLen;
                    for (quoteLen = 1; num + quoteLen < charStrLen && charStr.charAt(num + quoteLen) != '"'; quoteLen++) {
                        if (i == str.length() || str.charAt(i) != charStr.charAt(num + quoteLen)) {
                            return false;
                        }
                        i++;
                    }
                    num += quoteLen + 1;
                    num2 = 0;
                    continue;
                }
                // A backslash makes the next pattern character a literal, which must equal the
                // current input character.
                if (charStr.charAt(num) == '\\') {
                    num += num2 + 1;
                    num2 = 0;
                    if (num >= charStrLen) {
                        // The escape character is the last one in the format string.
                        return false;
                    }
                    if (str.charAt(i) != charStr.charAt(num)) {
                        return false;
                    }
                    i++;
                    num++;
                    continue;
                }
                // '%' only marks a one-letter custom specifier and consumes no input.
                if (charStr.charAt(num) == '%') {
                    num++;
                    continue;
                }
                // Input white space goes to the separator handling below instead of the switch. So
                // does a comma, in non-exact mode where the pattern has '/' and in any mode where
                // the pattern has white space.
                if (!CharHelper.isWhiteSpace(str.charAt(i))
                        && (str.charAt(i) != ',' || (exactMatch || charStr.charAt(num) != '/') && !CharHelper.isWhiteSpace(charStr.charAt(num)))) {
                    // Counts repeated pattern letters so the switch sees the whole run. For
                    // "yyyy", num2 is 3 when the switch runs, while num still points at the first
                    // 'y'.
                    if (num + num2 + 1 < charStrLen && charStr.charAt(num + num2 + 1) == charStr.charAt(num + num2)) {
                        num2++;
                        continue;
                    }
                    switch (charStr.charAt(num)) {
                        case '.':
                            if (str.charAt(i) == '.') {
                                num2 = 0;
                                lenVal = 1;
                                break;
                            }
                            // A '.' followed by 'F's is optional. When the input has no '.', the
                            // dot and all its 'F's are skipped with nothing consumed.
                            if (num + 1 < charStrLen && charStr.charAt(num + 1) == 'F') {
                                num++;
                                while (num + 1 < charStrLen && charStr.charAt(num + 1) == 'F') {
                                    num++;
                                }
                                num2 = 0;
                                lenVal = 0;
                                break;
                            }
                            return false;
                        case '/': {
                            int[] lenRef = new int[]{0};
                            boolean failed = !matchDateSeparator(str, i, fdtfi, exactMatch, lenRef);
                            lenVal = lenRef[0];
                            if (failed) {
                                return false;
                            }
                            num2 = 0;
                            break;
                        }
                        case ':': {
                            int[] lenRef = new int[]{0};
                            boolean failed = !matchTimeSeparator(str, i, fdtfi, exactMatch, lenRef);
                            lenVal = lenRef[0];
                            if (failed) {
                                return false;
                            }
                            break;
                        }
                        case 'E': {
                            if (dayOfWeek != -1) {
                                return false;
                            }
                            int[] lenRef = new int[]{0};
                            if (num2 == 2) {
                                dayOfWeek = matchBestName(str, i, fdtfi.getAbbreviatedDayNames(), invariantInfo.getAbbreviatedDayNames(), exactMatch, lenRef);
                                lenVal = lenRef[0];
                                break;
                            }
                            dayOfWeek = matchBestName(str, i, fdtfi.getDayNames(), invariantInfo.getDayNames(), exactMatch, lenRef);
                            lenVal = lenRef[0];
                            break;
                        }
                        case 'F':
                        case 'f':
                            // 'F' turns off fixed-width reading, so it accepts anywhere from zero
                            // digits up to the counted number. 'f' needs exactly that many digits.
                            // At most seven letters are accepted (num2 up to 6), and a second
                            // fraction in the same string fails.
                            if (charStr.charAt(num) == 'F') {
                                tryFallback = false;
                            }
                            if (num2 <= 6 && fraction == -1.0) {
                                int digitCount = 0;
                                if (!exactMatch) {
                                    for (int i4 = i; i4 < str.length() && Character.isDigit(str.charAt(i4)); i4++) {
                                        digitCount++;
                                    }
                                } else {
                                    digitCount = num2 + 1;
                                }
                                int[] lenRef = new int[]{0};
                                double fractionTempValue = parseDigits(str, i, 0, digitCount, tryFallback, allowInnerWhite, lenRef);
                                lenVal = lenRef[0];
                                if (lenVal == -1) {
                                    return false;
                                }
                                // The digits are scaled by how many were read: "125" gives 125 /
                                // 10^3 = 0.125 s.
                                fraction = fractionTempValue / Math.pow(10.0, lenVal);
                                break;
                            }
                            return false;
                        case 'G':
                            if (str.charAt(i) != 'G') {
                                return false;
                            }
                            // "GMT" in both pattern and input sets UTC, and num2 = 2 skips the
                            // pattern's 'M' and 'T'. Otherwise a lone 'G' must match literally.
                            if (num + 2 < charStrLen && i + 2 < str.length() && charStr.charAt(num + 1) == 'M'
                                    && str.charAt(i + 1) == 'M' && charStr.charAt(num + 2) == 'T' && str.charAt(i + 2) == 'T') {
                                isUtc = true;
                                num2 = 2;
                                lenVal = 3;
                                break;
                            }
                            num2 = 0;
                            lenVal = 1;
                            break;
                        case 'H':
                            // A 24-hour value is rejected once an AM/PM designator has been read,
                            // except in fallback parsing. used24Hour lets the AM/PM step near the
                            // end reject clashes in exact mode.
                            if (hour == -1 && (parseString || amPm < 0)) {
                                int[] lenRef = new int[]{0};
                                if (num2 == 0) {
                                    hour = parseDigits(str, i, 1, 2, false, allowInnerWhite, lenRef);
                                } else {
                                    hour = parseDigits(str, i, 1, 2, true, allowInnerWhite, lenRef);
                                }
                                lenVal = lenRef[0];
                                if (hour >= 24) {
                                    return false;
                                }
                                used24Hour = true;
                                break;
                            }
                            return false;
                        case 'K': {
                            // 'K' is optional. "Z" sets UTC, and input with no sign matches
                            // nothing. A sign must be followed by exactly two hour digits, an
                            // optional time separator and exactly two minute digits, as in
                            // "+05:30" or "+0530".
                            if (str.charAt(i) == 'Z') {
                                i++;
                                isUtc = true;
                                break;
                            }
                            if (str.charAt(i) != '+' && str.charAt(i) != '-') {
                                break;
                            }
                            if (timeZoneSign != -1) {
                                return false;
                            }
                            if (str.charAt(i) == '+') {
                                // timeZoneSign is 0 for '+' and 1 for '-'. For 1, the offset parts
                                // are negated when the result is built.
                                timeZoneSign = 0;
                            } else if (str.charAt(i) == '-') {
                                timeZoneSign = 1;
                            }
                            i++;
                            int[] lenRef = new int[]{0};
                            timeZoneHour = parseDigits(str, i, 0, 2, true, allowInnerWhite, lenRef);
                            int hourLen = lenRef[0];
                            int afterHour = i + hourLen;
                            if (hourLen < 0) {
                                return false;
                            }
                            int separatorLen;
                            // Optional separator between hours and minutes
                            if (afterHour < str.length() && Character.isDigit(str.charAt(afterHour))) {
                                separatorLen = 0;
                            } else {
                                lenRef[0] = hourLen;
                                boolean failed = !matchText(str, afterHour, 0, fdtfi.getTimeSeparator(), lenRef);
                                separatorLen = lenRef[0];
                                if (failed) {
                                    return false;
                                }
                            }
                            i = afterHour + separatorLen;
                            lenRef[0] = separatorLen;
                            timeZoneMinute = parseDigits(str, i, 0, 2, true, allowInnerWhite, lenRef);
                            lenVal = lenRef[0];
                            num2 = 2;
                            if (lenVal < 0) {
                                return false;
                            }
                            break;
                        }
                        case 'M': {
                            if (month != -1) {
                                return false;
                            }
                            // In fallback parsing, "M" and "MMMM" try digits first. With two or
                            // more letters, full month names and then abbreviated names are tried
                            // when no digits were read.
                            if (parseString) {
                                lenVal = -1;
                                if (num2 == 0 || num2 == 3) {
                                    int[] lenRef = new int[]{-1};
                                    month = parseDigits(str, i, 1, 2, false, allowInnerWhite, lenRef);
                                    lenVal = lenRef[0];
                                }
                                if (num2 > 1 && lenVal == -1) {
                                    int[] lenRef = new int[]{lenVal};
                                    // Name indexes are zero-based, hence the +1. A failed match
                                    // gives -1 + 1 = 0 with a length of -1, which the length check
                                    // after the switch rejects.
                                    month = matchBestName(str, i, fdtfi.getMonthNames(), invariantInfo.getMonthNames(), exactMatch, lenRef) + 1;
                                    lenVal = lenRef[0];
                                }
                                if (num2 > 1 && lenVal == -1) {
                                    int[] lenRef = new int[]{lenVal};
                                    month = matchBestName(str, i, fdtfi.getAbbreviatedMonthNames(), invariantInfo.getAbbreviatedMonthNames(), exactMatch, lenRef) + 1;
                                    lenVal = lenRef[0];
                                }
                                break;
                            }
                            int[] lenRef = new int[]{0};
                            if (num2 == 0) {
                                month = parseDigits(str, i, 1, 2, false, allowInnerWhite, lenRef);
                                lenVal = lenRef[0];
                                break;
                            }
                            if (num2 == 1) {
                                month = parseDigits(str, i, 1, 2, true, allowInnerWhite, lenRef);
                                lenVal = lenRef[0];
                                break;
                            }
                            if (num2 == 2) {
                                month = matchBestName(str, i, fdtfi.getAbbreviatedMonthNames(), invariantInfo.getAbbreviatedMonthNames(), exactMatch, lenRef) + 1;
                                lenVal = lenRef[0];
                                break;
                            }
                            month = matchBestName(str, i, fdtfi.getMonthNames(), invariantInfo.getMonthNames(), exactMatch, lenRef) + 1;
                            lenVal = lenRef[0];
                            break;
                        }
                        case 'Z':
                            if (str.charAt(i) != 'Z') {
                                return false;
                            }
                            num2 = 0;
                            lenVal = 1;
                            isUtc = true;
                            break;
                        case 'd': {
                            // "d" and "dd" set the day number. "ddd" and "dddd" read a day name
                            // into dayOfWeek, which is only checked against the parsed date, never
                            // used to build it.
                            if ((num2 < 2 && day != -1) || (num2 >= 2 && dayOfWeek != -1)) {
                                return false;
                            }
                            int[] lenRef = new int[]{0};
                            if (num2 == 0) {
                                day = parseDigits(str, i, 1, 2, false, allowInnerWhite, lenRef);
                                lenVal = lenRef[0];
                                break;
                            }
                            if (num2 == 1) {
                                day = parseDigits(str, i, 1, 2, true, allowInnerWhite, lenRef);
                                lenVal = lenRef[0];
                                break;
                            }
                            if (num2 == 2) {
                                dayOfWeek = matchBestName(str, i, fdtfi.getAbbreviatedDayNames(), invariantInfo.getAbbreviatedDayNames(), exactMatch, lenRef);
                                lenVal = lenRef[0];
                                break;
                            }
                            dayOfWeek = matchBestName(str, i, fdtfi.getDayNames(), invariantInfo.getDayNames(), exactMatch, lenRef);
                            lenVal = lenRef[0];
                            break;
                        }
                        case 'h': {
                            if (hour != -1) {
                                return false;
                            }
                            int[] lenRef = new int[]{0};
                            if (num2 == 0) {
                                hour = parseDigits(str, i, 1, 2, false, allowInnerWhite, lenRef);
                            } else {
                                hour = parseDigits(str, i, 1, 2, true, allowInnerWhite, lenRef);
                            }
                            lenVal = lenRef[0];
                            // 12 is stored as 0, so that the PM step adding 12 yields 12 and AM
                            // keeps 0.
                            if (hour > 12) {
                                return false;
                            }
                            if (hour == 12) {
                                hour = 0;
                            }
                            break;
                        }
                        case 'm': {
                            if (minute != -1) {
                                return false;
                            }
                            int[] lenRef = new int[]{0};
                            if (num2 == 0) {
                                minute = parseDigits(str, i, 1, 2, false, allowInnerWhite, lenRef);
                            } else {
                                minute = parseDigits(str, i, 1, 2, true, allowInnerWhite, lenRef);
                            }
                            lenVal = lenRef[0];
                            if (minute >= 60) {
                                return false;
                            }
                            break;
                        }
                        case 's': {
                            if (second != -1) {
                                return false;
                            }
                            int[] lenRef = new int[]{0};
                            if (num2 == 0) {
                                second = parseDigits(str, i, 1, 2, false, allowInnerWhite, lenRef);
                            } else {
                                second = parseDigits(str, i, 1, 2, true, allowInnerWhite, lenRef);
                            }
                            lenVal = lenRef[0];
                            if (second >= 60) {
                                return false;
                            }
                            break;
                        }
                        case 't': {
                            int[] lenRef = new int[]{0};
                            int[] amPmRef = new int[]{amPm};
                            // A single 't' compares only the first character of the designator
                            // (length 1), while "tt" compares the whole designator.
                            boolean failed = !matchNumberOrSeparator(str, i, num2 > 0 ? 0 : 1, fdtfi, exactMatch, lenRef, amPmRef);
                            lenVal = lenRef[0];
                            amPm = amPmRef[0];
                            if (failed) {
                                return false;
                            }
                            break;
                        }
                        case 'y': {
                            if (year != -1) {
                                return false;
                            }
                            int[] lenRef = new int[]{0};
                            // "y" reads one or two digits, and "yy" or "yyy" exactly two. Four or
                            // more letters read three or four digits, or exactly four in exact
                            // mode.
                            if (num2 == 0) {
                                year = parseDigits(str, i, 1, 2, false, allowInnerWhite, lenRef);
                                lenVal = lenRef[0];
                            } else if (num2 < 3) {
                                year = parseDigits(str, i, 1, 2, true, allowInnerWhite, lenRef);
                                lenVal = lenRef[0];
                            } else {
                                year = parseDigits(str, i, exactMatch ? 4 : 3, 4, false, allowInnerWhite, lenRef);
                                lenVal = lenRef[0];
                                if (year >= 1000 && lenVal == 4 && !longYear[0] && str.length() > 4 + i) {
                                    // Note whether the input holds a five-digit year
                                    int[] lenRef2 = new int[]{0};
                                    // This only records whether the input holds a five-digit year
                                    // above 9999. The flag goes back to the caller, and the four
                                    // digits already read stay in use.
                                    int fiveDigits = parseDigits(str, i, 5, 5, false, allowInnerWhite, lenRef2);
                                    longYear[0] = fiveDigits > 9999;
                                }
                                // Setting num2 to 3 makes the pattern pointer advance by four
                                // letters.
                                num2 = 3;
                            }
                            // One- and two-digit years pivot at 30: "29" gives 2029, "30" gives
                            // 1930, and "5" gives 2005.
                            if (lenVal <= 2) {
                                year += (year < 30) ? 2000 : 1900;
                            }
                            break;
                        }
                        case 'z': {
                            // 'z' needs a leading sign. "z" reads one or two hour digits and "zz"
                            // exactly two. "zzz" reads two hour digits followed by minutes, either
                            // directly or after a time separator.
                            if (timeZoneSign != -1) {
                                return false;
                            }
                            if (str.charAt(i) == '+') {
                                timeZoneSign = 0;
                            } else {
                                if (str.charAt(i) != '-') {
                                    return false;
                                }
                                timeZoneSign = 1;
                            }
                            i++;
                            int[] lenRef = new int[]{0};
                            if (num2 == 0) {
                                timeZoneHour = parseDigits(str, i, 1, 2, false, allowInnerWhite, lenRef);
                                lenVal = lenRef[0];
                                break;
                            }
                            if (num2 == 1) {
                                timeZoneHour = parseDigits(str, i, 1, 2, true, allowInnerWhite, lenRef);
                                lenVal = lenRef[0];
                                break;
                            }
                            timeZoneHour = parseDigits(str, i, 1, 2, true, true, lenRef);
                            int hourLen = lenRef[0];
                            i += hourLen;
                            if (hourLen < 0) {
                                return false;
                            }
                            lenRef[0] = 0;
                            // Minutes follow either directly or after a time separator
                            boolean hasMinutes = i < str.length() && Character.isDigit(str.charAt(i)) || matchTimeSeparator(str, i, fdtfi, exactMatch, lenRef);
                            int separatorLen = lenRef[0];
                            if (hasMinutes) {
                                i += separatorLen;
                                lenRef[0] = separatorLen;
                                timeZoneMinute = parseDigits(str, i, 1, 2, true, allowInnerWhite, lenRef);
                                lenVal = lenRef[0];
                                if (lenVal < 0) {
                                    return false;
                                }
                                break;
                            }
                            // Without minutes, "zzz" fails, except in fallback parsing where the
                            // hours alone are kept.
                            if (!parseString) {
                                return false;
                            }
                            lenVal = 0;
                            break;
                        }
                        default:
                            if (str.charAt(i) != charStr.charAt(num)) {
                                return false;
                            }
                            num2 = 0;
                            lenVal = 1;
                            break;
                    }

                    // Check if the parameter is valid.
                    if (lenVal < 0) {
                        return false;
                    }
                    i += lenVal;
                    // In non-exact parsing of a single pattern, a 'Z' right after a fraction,
                    // minutes, seconds or offset marks UTC and is consumed. This does not happen
                    // when the pattern itself expects a 'Z' next.
                    if (!exactMatch && !parseString) {
                        switch (charStr.charAt(num)) {
                            case 'F':
                            case 'f':
                            case 'm':
                            case 's':
                            case 'z':
                                if (str.length() > i && str.charAt(i) == 'Z'
                                        && (num + 1 == charStr.length() || charStr.charAt(num + 1) != 'Z')) {
                                    isUtc = true;
                                    i++;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // Moves past the whole run of letters handled by the switch.
                    num = num + num2 + 1;
                    num2 = 0;
                    continue;
                }

                // Here the input character is white space or a skippable comma, and it is consumed
                // first.
                i++;
                num2 = 0;
                // Without mode bit 4, exact matching pairs one input white-space character with
                // one pattern white-space character.
                if (exactMatch && (mode & 4) == 0) {
                    // For exact match a white space must match a white space.
                    if (!CharHelper.isWhiteSpace(charStr.charAt(num))) {
                        return false;
                    }
                    num++;
                    continue;
                }
                // Skip white spaces and ',' in the input string.
                int i2 = i;
                while (i2 < str.length() && (CharHelper.isWhiteSpace(str.charAt(i2)) || str.charAt(i2) == ',')) {
                    i2++;
                }
                i = i2;
                // Skip white spaces and ',' in the format string.
                int num3 = num;
                while (num3 < charStr.length() && (CharHelper.isWhiteSpace(charStr.charAt(num3)) || charStr.charAt(num3) == ',')) {
                    num3++;
                }
                num = num3;

                // In non-exact mode, white space can stand in for a '/' in the pattern. "2024 5 3"
                // matches "yyyy/M/d" because the '/' is skipped when no date separator follows.
                if (!exactMatch && num < charStr.length() && charStr.charAt(num) == '/') {
                    int[] lenRef = new int[]{0};
                    if (i >= str.length() || !matchDateSeparator(str, i, fdtfi, exactMatch, lenRef)) {
                        num++;
                    }
                }
                continue;
            }

            // The current pattern is exhausted: switch to the second part, if any
            if (!parseString || num2 != 0) {
                break;
            }
            // Parsing continues from the start of secondFormat, and after that charStr becomes ""
            // so the next exhaustion ends the loop. An empty second part still lets the
            // leading-skip block consume trailing day names, AM/PM, "Z"/"GMT", white space and
            // commas.
            skipLetterParts = firstPart && format.charAt(format.length() - 1) == 'T';
            if (!firstPart && "".equals(charStr)) {
                break;
            }
            num = 0;
            if (firstPart) {
                charStr = secondFormat;
            } else {
                charStr = "";
            }
            charStrLen = charStr.length();
            firstPart = false;
        }

        // Pattern text that may stay unmatched at the end: an optional ".F…" fraction and any 'K'
        // letters.
        if (num + 1 < charStrLen
                && charStr.charAt(num) == '.'
                && charStr.charAt(num + 1) == 'F') {
            num++;
            while (num < charStrLen && charStr.charAt(num) == 'F') {
                num++;
            }
        }

        while (num < charStrLen && charStr.charAt(num) == 'K') {
            num++;
        }

        // Any other unmatched pattern text fails the parse.
        if (num < charStrLen) {
            return false;
        }
        if (str.length() > i) {
            // There are some leftover characters in the parsing string.
            if (i == 0) return false;

            // Stopping inside a run of digits or of letters means a token was split, so no retry
            // is flagged. Stopping at the very start (i == 0) is also not flagged.
            if (Character.isDigit(str.charAt(i)) && Character.isDigit(str.charAt(i - 1)))
                return false;
            if (Character.isLetter(str.charAt(i)) && Character.isLetter(str.charAt(i - 1)))
                return false;
            // This is still a failure. The flag tells parseInternal to retry with a second pattern
            // for the rest of the input.
            leftoverInput[0] = true;
            return false;
        }

        if (hour == -1)
            hour = 0;
        if (minute == -1)
            minute = 0;
        if (second == -1)
            second = 0;
        if (fraction == -1.0)
            fraction = 0.0;
        if (day == -1 && month == -1 && year == -1) {
            // No date given: use 1/1/0001 with NoCurrentDateDefault, else today
            if ((mode & 8) != 0) {
                day = 1;
                month = 1;
                year = 1;
            } else {
                day = today().getDayOfMonth();
                month = today().getMonth();
                year = today().getYear();
            }
        }

        // A partial date fills a missing day and month with 1. A missing year becomes year 1 when
        // mode bit 8 is set, and the current year otherwise.
        if (day == -1) {
            day = 1;
        }

        if (month == -1) {
            month = 1;
        }

        if (year == -1) {
            if ((mode & 8) != 0) {
                year = 1;
            } else {
                year = today().getYear();
            }
        }

        // "12 AM" becomes 0 and "3 PM" becomes 15. In exact mode, an 'H' value that contradicts
        // the designator fails, for example 13 with AM or 3 with PM.
        if (amPm == 0) {
            if (hour >= 12 && used24Hour && exactMatch) {
                return false;
            }
            if (hour == 12) {
                hour = 0;
            }
        } else if (amPm == 1 && hour < 12) {
            if (used24Hour && exactMatch) {
                return false;
            }
            hour += 12;
        }

        // Every field is range-checked here, so out-of-range input returns false instead of
        // throwing from the constructor. The short-circuit order keeps daysInMonth from seeing a
        // year or month outside its range.
        if (year >= 1 && year <= 9999 && month >= 1 && month <= 12 && day >= 1 && day <= daysInMonth(year, month) && hour >= 0 && hour <= 23
                && minute >= 0 && minute <= 59 && second >= 0 && second <= 59) {
            result[0] = new DateTime(year, month, day, hour, minute, second, 0);
            // The fraction of a second is added after construction, because the constructor is
            // given 0 milliseconds.
            result[0].addSeconds(fraction).copyTo(result[0]);
            // A day name that disagrees with the parsed date fails the parse. getDayOfWeek and the
            // day-name arrays must therefore use the same numbering.
            if (dayOfWeek != -1 && dayOfWeek != result[0].getDayOfWeek()) {
                return false;
            }
            // Dto records the date together with its offset. A DateTimeOffsetException leaves the
            // zero-offset value set at the start of this method.
            if (timeZoneSign == -1) {
                if (!valueEquals(result[0], MIN_VALUE)) {
                    try {
                        Dto[0] = new DateTimeOffset(result[0].copy());
                    } catch (DateTimeOffsetException e) {
                    }
                }
            } else {
                if (timeZoneMinute == -1) {
                    timeZoneMinute = 0;
                }
                if (timeZoneHour == -1) {
                    timeZoneHour = 0;
                }
                // A '-' offset negates both parts, so "-05:30" becomes -5 hours and -30 minutes.
                if (timeZoneSign == 1) {
                    timeZoneHour = -timeZoneHour;
                    timeZoneMinute = -timeZoneMinute;
                }
                try {
                    Dto[0] = new DateTimeOffset(result[0].copy(), new TimeSpan(timeZoneHour, timeZoneMinute, 0));
                } catch (DateTimeOffsetException e) {
                }
            }
            // Mode bits used below: 0x10 converts the result to UTC, 0x20 marks an unmarked result
            // as local, 0x40 marks it as UTC, and 0x80 keeps the parsed kind and turns an
            // offset-bearing result into local time.
            boolean adjustToUniversal = (mode & 0x10) != 0;
            if (timeZoneSign != -1) {
                // Subtracting the offset turns the wall clock into UTC: 10:00 at +02:00 gives
                // 08:00 UTC.
                long utcTicks = addTimeSpanChecked(result[0], Dto[0].getOffset()).getTicks();
                if (utcTicks < 0L) {
                    utcTicks += TICKS_PER_DAY;
                }
                result[0] = new DateTime(utcTicks, KIND_UTC);
                if ((mode & 0x80) != 0) {
                    result[0].toLocalTime().copyTo(result[0]);
                }
            } else if (!isUtc && (mode & 0x40) == 0) {
                if ((mode & 0x20) != 0) {
                    result[0].ticks |= LOCAL_KIND_FLAG;
                }
            } else {
                // This branch is reached when the input carried a UTC marker or mode bit 0x40 is
                // set.
                result[0].ticks |= UTC_KIND_FLAG;
            }
            boolean convertToLocal = !adjustToUniversal && (mode & 0x80) == 0;
            // This is non-zero whenever any kind bit is set, since local values shift to -2 or -1.
            // With bit 0x10 the value is converted to UTC. Otherwise it becomes local unless bit
            // 0x80 keeps it as parsed. With the default styles 7, an input ending in "Z" therefore
            // comes back as local time.
            if ((int) (result[0].ticks >> KIND_SHIFT) != 0) {
                if (adjustToUniversal) {
                    result[0].toUniversalTime().copyTo(result[0]);
                } else if (convertToLocal) {
                    result[0].toLocalTime().copyTo(result[0]);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Non-exact parse. Attempt order: culture-ordered date patterns alone, then each followed by a
     * time pattern. Next the month-day or month-year patterns. Then time patterns alone, then each
     * followed by one of those or by a date pattern. Last, the culture's full pattern list. The
     * first success wins, so this order decides how ambiguous input is read.
     */
    static boolean parseInternal(String s, IFormatProvider provider, int styles, DateTime[] result, DateTimeOffset[] Dto,  boolean throwOnError, RuntimeException[] exceptionRef) {
        Dto[0] = new DateTimeOffset(0L, TimeSpan.ZERO.copy());
        if (s == null || s.length() == 0) {
            if (throwOnError) {
                exceptionRef[0] = new FormatException(FORMAT_ERROR_MESSAGE);
            }
            MIN_VALUE.copyTo(result[0]);
            return false;
        }
        if (provider == null) {
            provider = CultureInfo.getCurrentCulture();
        }
        DateTimeFormatInfo formatInfo = DateTimeFormatInfo.getInstance(provider);
        // Which date pattern list is used depends on the order of d, M and y in the short date
        // pattern.
        String[] patterns = getDatePatternsByOrder(formatInfo);
        if (patterns == null) {
            MIN_VALUE.copyTo(result[0]);
            return false;
        }
        boolean longYear = false;
        // Date patterns, optionally followed by a time pattern
        for (int i = 0; i < patterns.length; i++) {
            String pattern = patterns[i];

            boolean[] leftoverRef = {false};
            boolean[] longYearRef = {longYear};

            boolean result1 = parseByPattern(s, pattern, "", false, result, Dto, formatInfo, styles, true, leftoverRef, longYearRef);
            boolean leftover = leftoverRef[0];
            longYear = longYearRef[0];

            if (result1) {
                return true;
            }
            // A second pattern is tried only when the first one stopped at a token boundary.
            if (leftover) {
                for (int n = 0; n < TIME_PATTERNS.length; n++) {
                    leftoverRef[0] = leftover;
                    longYearRef[0] = longYear;
                    boolean result11 = parseByPattern(s, pattern, TIME_PATTERNS[n], false, result, Dto, formatInfo, styles, true, leftoverRef, longYearRef);
                    leftover = leftoverRef[0];
                    longYear = longYearRef[0];
                    if (result11) {
                        return true;
                    }
                }
            }
        }

        int dayIndex = formatInfo.getMonthDayPattern().indexOf('d');
        int monthIndex = formatInfo.getMonthDayPattern().indexOf('M');
        if (dayIndex == -1 || monthIndex == -1) {
            MIN_VALUE.copyTo(result[0]);
            if (throwOnError) {
                String tmplStr = "Order of month and date is not defined by {0}";
                exceptionRef[0] = new FormatException(MessageFormatter.format(tmplStr, new Object[]{formatInfo.getMonthDayPattern()}));
            }
            return false;
        }

        // Day before month in the month-day pattern selects MONTH_YEAR_PATTERNS, otherwise
        // MONTH_DAY_PATTERNS.
        String[] firstArray = (dayIndex < monthIndex) ? MONTH_YEAR_PATTERNS : MONTH_DAY_PATTERNS;
        for (int i = 0; i < firstArray.length; i++) {
            boolean[] leftoverRef = {false};
            boolean[] longYearRef = {longYear};

            boolean result1 = parseByPattern(s, firstArray[i], "", false, result, Dto, formatInfo, styles, true, leftoverRef, longYearRef);
            longYear = longYearRef[0];

            if (result1) {
                return true;
            }
        }

        // Time patterns, optionally followed by a date pattern
        for (int i = 0; i < TIME_PATTERNS.length; i++) {
            String pattern = TIME_PATTERNS[i];
            boolean[] leftoverRef = {false};
            boolean[] longYearRef = {longYear};
            boolean result1 = parseByPattern(s, pattern, "", false, result, Dto, formatInfo, styles, false, leftoverRef, longYearRef);
            boolean leftover = leftoverRef[0];
            longYear = longYearRef[0];

            if (result1) {
                return true;
            }
            if (leftover) {
                for (int n = 0; n < firstArray.length; n++) {
                    leftoverRef[0] = leftover;
                    longYearRef[0] = longYear;

                    result1 = parseByPattern(s, pattern, firstArray[n], false, result, Dto, formatInfo, styles, false, leftoverRef, longYearRef);
                    leftover = leftoverRef[0];
                    longYear = longYearRef[0];

                    if (result1) {
                        return true;
                    }
                }
                for (int n = 0; n < patterns.length; n++) {
                    String pattern2 = patterns[n];

                    // Date patterns ending in 'T' are not tried after a time.
                    if (pattern2.charAt(pattern2.length() - 1) == 'T') {
                        continue;
                    }
                    leftoverRef[0] = leftover;
                    longYearRef[0] = longYear;

                    result1 = parseByPattern(s, pattern, pattern2, false, result, Dto, formatInfo, styles, false, leftoverRef, longYearRef);
                    leftover = leftoverRef[0];
                    longYear = longYearRef[0];

                    if (result1) {
                        return true;
                    }
                }
            }
        }

        boolean[] longYearRef = {longYear};
        // tryParseFormats may set its own message. On failure it is replaced with the generic one
        // below.
        boolean result2 = tryParseFormats(s, formatInfo.getDateTimePatterns(), formatInfo, styles, result, false, longYearRef, throwOnError, exceptionRef);
        if (result2) {
            return true;
        }
        if (!throwOnError) {
            return false;
        }
        exceptionRef[0] = new FormatException(FORMAT_ERROR_MESSAGE);
        return false;
    }

    public static DateTime parse(String s) {
        return parse(s, null);
    }

    public static DateTime parse(String s, IFormatProvider provider) {
        // Style 7 sets bits 1, 2 and 4, allowing leading, trailing and inner white space.
        return parseWithStyles(s, provider, 7);
    }

    public static DateTime parseWithStyles(String s, IFormatProvider provider, int styles) {
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        DateTime result = new DateTime();
        DateTimeOffset Dto = new DateTimeOffset();
        RuntimeException exception = null;
        DateTime[] results = new DateTime[]{result};
        DateTimeOffset[] offsets = new DateTimeOffset[]{Dto};
        RuntimeException[] exceptions = new RuntimeException[]{exception};

        boolean parsed = parseInternal(s, provider, styles, results, offsets, true, exceptions);
        // parseInternal replaces results[0], so the value is copied back into result.
        results[0].copyTo(result);
        offsets[0].copyTo(Dto);
        RuntimeException rte_ = exceptions[0];
        if (!parsed)
            throw rte_;
        return result;
    }

    public static boolean tryParse(String s, DateTime[] result) {
        if (s == null) {
            result[0] = MIN_VALUE.copy();
            return false;
        }
        try {
            // Uses the invariant culture, not the current one. Only FormatException is turned into
            // false.
            result[0] = parse(s, CultureInfo.getInvariantCulture());
        } catch (FormatException e) {
            result[0] = MIN_VALUE.copy();
            return false;
        }
        return true;
    }

    public static boolean tryParse(String str, IFormatProvider fmtProvider, int aDtStyle, DateTime[] result) {
        if (str == null) {
            // result[0] must already hold an object, because failure paths copy MIN_VALUE into it.
            MIN_VALUE.copyTo(result[0]);
            return false;
        }
        try {
            RuntimeException errStrTmp = null;
            DateTimeOffset dtoTmp = new DateTimeOffset();
            return parseInternal(str, fmtProvider, aDtStyle, result, new DateTimeOffset[]{dtoTmp}, false, new RuntimeException[]{errStrTmp});
        } catch (DateTimeOffsetException ex) {
            MIN_VALUE.copyTo(result[0]);
            return false;
        }
    }

    public static boolean tryParseExact(String aDtStr, String str3, IFormatProvider fmtProvider, int aDtStyle, DateTime[] result) {
        String[] strTemp = new String[1];
        strTemp[0] = str3;
        return tryParseExact(aDtStr, strTemp, fmtProvider, aDtStyle, result);
    }

    public static boolean tryParseExact(String aDtStr, String[] strArray, IFormatProvider fmtProvider, int aDtStyle, DateTime[] result) {
        try {
            // throwOnError is false, so the exception array is never written.
            return tryParseFormats(aDtStr, strArray, DateTimeFormatInfo.getInstance(fmtProvider), aDtStyle, result, true, new boolean[]{false}, false, new DateTimeOffsetException[]{null});
        } catch (RuntimeException argEx) {
            result[0] = MIN_VALUE.copy();
            return false;
        }
    }

    public void copyTo(DateTime result) {
        // Copies the kind bits and the locale as well.
        result.ticks = this.ticks;
        result.locale = this.locale;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public DateTime copy() {
        DateTime dt = new DateTime();
        dt.ticks = this.ticks;
        dt.locale = this.locale;
        return dt;
    }

    public String formatWith(IFormatProvider fmtProvider) {
        return format(null, fmtProvider);
    }

    public static DateTime parseExact(String str, String format, IFormatProvider fmtProvider) {
        return parseExact(str, format, fmtProvider, 0);
    }

    public static DateTime parseExact(String str, String format, IFormatProvider fmtProvider, int aDtStyle) {
        if (format == null) {
            throw new ArgumentNullException("format");
        }
        String[] aTempStr = new String[1];
        aTempStr[0] = format;
        return parseExact(str, aTempStr, fmtProvider, aDtStyle);
    }

    public static DateTime parseExact(String aDtStr, String[] str, IFormatProvider fmtProvider, int aDtStyle) {
        DateTimeFormatInfo convertFormat = DateTimeFormatInfo.getInstance(fmtProvider);
        // Styles are checked before the null checks, so a bad style combination is reported first.
        validateStyles(aDtStyle);
        if (aDtStr == null) {
            throw new ArgumentNullException("s");
        }
        if (str == null) {
            throw new ArgumentNullException("formats");
        }
        // An empty format list fails here, before any parsing.
        if (str.length == 0) {
            throw new FormatException("Format specifier was invalid.");
        }
        DateTime result = new DateTime();
        RuntimeException argEx = null;
        DateTime[] resTemp = new DateTime[]{result};
        boolean[] longYearRef = new boolean[]{false};
        RuntimeException[] argExTemp = new RuntimeException[]{argEx};
        boolean parsed = tryParseFormats(aDtStr, str, convertFormat, aDtStyle, resTemp, true, longYearRef, true, argExTemp);
        resTemp[0].copyTo(result);
        argEx = argExTemp[0];
        if (!parsed) {
            throw argEx;
        }
        return result;
    }

    private static void validateStyles(int aDtStyle) {
        // Bit 0x80 cannot be combined with 0x10, 0x20 or 0x40, and 0x20 cannot be combined with
        // 0x40.
        if ((aDtStyle & 0x80) != 0 && ((aDtStyle & 0x10) != 0 || (aDtStyle & 0x20) != 0 || (aDtStyle & 0x40) != 0)) {
            throw new ArgumentException("The DateTimeStyles value RoundtripKind cannot be used with the values AssumeLocal, Asersal or AdjustToUniversal.", "style");
        }
        if ((aDtStyle & 0x40) != 0 && (aDtStyle & 0x20) != 0) {
            throw new ArgumentException("The DateTimeStyles values AssumeLocal and AssumeUniversal cannot be used together.", "style");
        }
    }

    public static DateTime fromBinary(long dateData) {
        // The shift is arithmetic, so it yields 0 for unspecified, 1 for UTC, and -2 or -1 for the
        // two local encodings. Both local forms therefore reach the default branch.
        switch ((int) (dateData >> KIND_SHIFT)) {
            case KIND_UNSPECIFIED:
                // The top two bits are 0 here, so dateData is already the plain tick count.
                return new DateTime(dateData, KIND_UNSPECIFIED);
            case KIND_UTC:
                return new DateTime(dateData & TICKS_MASK, KIND_UTC);
            default:
                // Local time: stored as UTC ticks
                return new DateTime(dateData & TICKS_MASK, KIND_UTC).toLocalTime();
        }
    }

    public long toBinary() {
        // A local value is stored as its UTC ticks with only the local flag, so the ambiguous-DST
        // marker is not kept. fromBinary converts it back using whatever default time zone is
        // current at that point.
        if ((ticks & LOCAL_KIND_FLAG) != 0L) {
            return toUniversalTime().getTicks() | LOCAL_KIND_FLAG;
        }
        return this.ticks;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        copyTo((DateTime) dest);
    }

    /**
     * Copies this value, kind and locale included, into dest; the same as copyTo.
     */
    public void cloneTo(DateTime dest) {
        copyTo(dest);
    }

    @Override
    public int compareTo(Object obj) {
        // A non-DateTime argument throws ClassCastException, and null returns 1.
        return compareToDateTime((DateTime) obj);
    }
}
