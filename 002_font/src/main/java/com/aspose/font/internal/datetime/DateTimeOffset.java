/*
 * Stores a moment as the UTC tick count plus an offset in whole minutes. The UTC ticks are the
 * clock reading minus the offset. Every constructor runs validateOffset before validateUtcTicks,
 * so a bad offset is reported first. The constructors taking a DateTime read the default time zone
 * through DateTimeFormatter.localOffsetMinutes, so their results depend on the JVM's zone. After
 * construction, the fields change only through copyTo.
 */
package com.aspose.font.internal.datetime;

/**
 * A date and time together with its offset from UTC. The value is kept as the UTC clock in
 * ticks and the offset in whole minutes, within plus or minus 14 hours.
 */
public final class DateTimeOffset {
    /**
     * 14 hours is 840 minutes in each direction.
     */
    private static final int MAX_OFFSET_MINUTES = 14 * 60;
    private static final long KIND_UTC = 1;
    private static final long KIND_LOCAL = 2;

    private long utcTicks;
    private int offsetMinutes;

    /**
     * Creates the zero value: tick 0 with a zero offset.
     */
    public DateTimeOffset() {
    }

    /**
     * Creates a value from a clock reading in ticks and its offset from UTC.
     *
     * @throws DateTimeOffsetException if the offset is not valid or the UTC time is out of range
     */
    public DateTimeOffset(long ticks, TimeSpan offset) {
        this.offsetMinutes = validateOffset(offset);
        // A reading of 10:00 with offset +02:00 stores the ticks of 08:00.
        this.utcTicks = validateUtcTicks(ticks, offset);
    }

    /**
     * Creates a value from a date: a UTC date gets a zero offset, any other date the offset of the
     * default time zone at that date.
     */
    public DateTimeOffset(DateTime dateTime) {
        // Local and unspecified dates both take the default zone's offset.
        TimeSpan offset = dateTime.getKind() == KIND_UTC ? TimeSpan.ZERO : localOffset(dateTime);
        this.offsetMinutes = validateOffset(offset);
        this.utcTicks = validateUtcTicks(dateTime.getTicks(), offset);
    }

    /**
     * Creates a value from a date and its offset from UTC.
     *
     * @throws DateTimeOffsetException if the offset contradicts a UTC or local date, is not valid,
     *         or puts the UTC time out of range
     */
    public DateTimeOffset(DateTime dateTime, TimeSpan offset) {
        if (dateTime.getKind() == KIND_LOCAL) {
            // The comparison is in ticks, so the given offset must equal the default zone's offset
            // at that date exactly.
            if (offset.getTicks() != localOffset(dateTime).getTicks()) {
                throw new DateTimeOffsetException(
                        "The UTC Offset of the local dateTime parameter does not match the offset argument.");
            }
        } else if (dateTime.getKind() == KIND_UTC && offset.getTicks() != 0) {
            throw new DateTimeOffsetException("The UTC Offset for Utc DateTime instances must be 0.");
        }
        this.offsetMinutes = validateOffset(offset);
        this.utcTicks = validateUtcTicks(dateTime.getTicks(), offset);
    }

    /**
     * Gets the offset from UTC.
     */
    public TimeSpan getOffset() {
        // offsetMinutes is at most 840 either way, and the product is computed as a long, so it
        // cannot overflow.
        return new TimeSpan(offsetMinutes * TimeSpan.TICKS_PER_MINUTE);
    }

    /**
     * Copies this value into dest.
     */
    public void copyTo(DateTimeOffset dest) {
        dest.utcTicks = this.utcTicks;
        dest.offsetMinutes = this.offsetMinutes;
    }

    private static TimeSpan localOffset(DateTime dateTime) {
        return new TimeSpan(DateTimeFormatter.localOffsetMinutes(dateTime) * TimeSpan.TICKS_PER_MINUTE);
    }

    private static int validateOffset(TimeSpan offset) {
        long ticks = offset.getTicks();
        // Whole minutes are checked before the range, so 90 seconds (900,000,000 ticks) is
        // rejected for that reason.
        if (ticks % TimeSpan.TICKS_PER_MINUTE != 0) {
            throw new DateTimeOffsetException("Offset must be specified in whole minutes.");
        }
        long minutes = ticks / TimeSpan.TICKS_PER_MINUTE;
        if (minutes < -MAX_OFFSET_MINUTES || minutes > MAX_OFFSET_MINUTES) {
            throw new DateTimeOffsetException("Offset must be within plus or minus 14 hours.");
        }
        // The range check above makes this int cast exact.
        return (int) minutes;
    }

    private static long validateUtcTicks(long ticks, TimeSpan offset) {
        // Both the reading and the UTC result must lie within DateTime's tick range. A reading at
        // MIN_TICKS with a positive offset gives a UTC time before the minimum and is rejected.
        long utc = ticks - offset.getTicks();
        if (ticks < DateTime.MIN_TICKS || ticks > DateTime.MAX_TICKS
                || utc < DateTime.MIN_TICKS || utc > DateTime.MAX_TICKS) {
            throw new DateTimeOffsetException(
                    "The UTC time represented when the offset is applied must be between year 0 and 10,000.");
        }
        return utc;
    }
}
