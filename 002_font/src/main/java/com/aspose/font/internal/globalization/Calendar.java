/*
 * Turns calendar fields into a DateTime by handing them straight to its constructor. Range checks
 * and leap-year rules are therefore those of DateTime.
 */
package com.aspose.font.internal.globalization;

import com.aspose.font.internal.datetime.DateTime;

/**
 * The proleptic Gregorian calendar, the calendar of DateTime.
 */
public class Calendar {
    /**
     * Returns the date and time of the given calendar fields, with unspecified kind.
     *
     * @throws com.aspose.font.internal.system.ArgumentOutOfRangeException if a field is out of
     *         range
     */
    public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        return new DateTime(year, month, day, hour, minute, second, millisecond);
    }
}
