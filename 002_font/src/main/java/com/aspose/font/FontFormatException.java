/*
 * A font error raised for malformed data, made with a message and, if there is one, the runtime
 * exception that exposed the problem.
 */
package com.aspose.font;

/**
 * Font data that breaks the rules of its format, for example a layout subtable with an impossible
 * count. A FontException, so handlers of FontException catch it too.
 */
class FontFormatException extends FontException {
    FontFormatException(String message) {
        super(message);
    }

    FontFormatException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
