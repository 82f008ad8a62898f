/*
 * Holds one signed long of ticks, 10,000 per millisecond, and derives every other unit from it by
 * division. It never changes after construction, which is why copy returns the same instance. The
 * unit constants are package-visible, so the formatter and DateTimeOffset use the same tick scale.
 */
package com.aspose.font.internal.datetime;

import com.aspose.font.internal.system.ArgumentOutOfRangeException;

/**
 * An immutable time interval, counted in 100-nanosecond ticks.
 */
public final class TimeSpan {
    static final long TICKS_PER_MILLISECOND = 10000L;
    static final long TICKS_PER_SECOND = TICKS_PER_MILLISECOND * 1000;
    static final long TICKS_PER_MINUTE = TICKS_PER_SECOND * 60;

    /**
     * The zero interval.
     */
    public static final TimeSpan ZERO = new TimeSpan(0L);

    private final long ticks;

    /**
     * Creates an interval of the given number of ticks.
     */
    public TimeSpan(long ticks) {
        this.ticks = ticks;
    }

    /**
     * Creates an interval of the given hours, minutes and seconds; each may be negative or exceed
     * its usual range.
     */
    public TimeSpan(int hours, int minutes, int seconds) {
        // The sum is taken in long so that int inputs cannot overflow. 1 hour, -30 minutes and 15
        // seconds give 1815 seconds.
        long totalSeconds = (long) hours * 3600 + (long) minutes * 60 + seconds;
        // Rejects any total whose tick count would overflow a long, before the multiplication
        // happens.
        if (totalSeconds > Long.MAX_VALUE / TICKS_PER_SECOND || totalSeconds < Long.MIN_VALUE / TICKS_PER_SECOND) {
            throw new ArgumentOutOfRangeException("seconds", "TimeSpan overflowed because the duration is too long.");
        }
        this.ticks = totalSeconds * TICKS_PER_SECOND;
    }

    /**
     * Gets the number of ticks of this interval.
     */
    public long getTicks() {
        return ticks;
    }

    /**
     * Gets this interval in whole and fractional milliseconds.
     */
    public double getTotalMilliseconds() {
        // Converting to double before dividing keeps the fraction: 15,000 ticks gives 1.5.
        return (double) ticks / TICKS_PER_MILLISECOND;
    }

    /**
     * Gets this interval in whole and fractional seconds.
     */
    public double getTotalSeconds() {
        return (double) ticks / TICKS_PER_SECOND;
    }

    /**
     * Returns an interval equal to this one; the value is immutable, so this instance serves.
     */
    public TimeSpan copy() {
        return this;
    }
}
