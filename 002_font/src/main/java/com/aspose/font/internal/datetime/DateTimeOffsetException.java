/*
 * A subtype of ArgumentException carrying only a message, so code that catches ArgumentException
 * also catches these validation failures.
 */
package com.aspose.font.internal.datetime;

import com.aspose.font.internal.system.ArgumentException;

/**
 * Thrown when a DateTimeOffset cannot be built: an offset that is not whole minutes or lies
 * beyond 14 hours, an offset that contradicts the kind of the date, or a UTC time out of range.
 */
public class DateTimeOffsetException extends ArgumentException {
    public DateTimeOffsetException(String message) {
        super(message);
    }
}
