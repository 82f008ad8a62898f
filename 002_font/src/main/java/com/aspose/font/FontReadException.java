/*
 * Unchecked exception raised when a sub-table of a font stream cannot be read; both constructors
 * pass their arguments to IllegalStateException unchanged.
 */
package com.aspose.font;

/**
 * A sub-table could not be read from the font stream (for example its offset lies outside the
 * data). Not a FontException: it stands beside it, so both can be caught in one clause.
 */
class FontReadException extends IllegalStateException {
    FontReadException(String message) {
        super(message);
    }

    FontReadException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
