/*
 * Holds message templates with ids 2000 to 2003 for the table readers, plus a factory that builds
 * the copy-mismatch exception with its tag filled in. Placeholders are filled by index, so
 * AXIS_COUNT_MISMATCH can name {1} before {0}.
 */
package com.aspose.font;

/**
 * Messages of the table readers.
 */
final class ErrorStrings {
    private ErrorStrings() {
    }

    /**
     * A table was asked to copy a table of another type; {0} is the tag of the target table.
     */
    static final ErrorMessage TABLE_TYPE_MISMATCH = new ErrorMessage(2000L,
            "The '{0}' table cannot copy data from a table of another type.");

    /**
     * {0} is the number of design axes, {1} the number of axis values.
     */
    static final ErrorMessage AXIS_COUNT_MISMATCH = new ErrorMessage(2001L,
            "The STAT table has {1} axis values but {0} design axes.");

    /**
     * It has no placeholders, so it needs no formatting.
     */
    static final ErrorMessage AXIS_RECORDS_OUT_OF_BOUNDS = new ErrorMessage(2002L,
            "The design axis records of the STAT table run past the end of the font data.");

    /**
     * It has no placeholders either.
     */
    static final ErrorMessage MISSING_AXIS_VALUE_OFFSETS = new ErrorMessage(2003L,
            "The STAT table has axis values but no offset to them.");

    /**
     * The {@link FontParsingException} that a table throws when it is asked to copy a table of
     * another type.
     *
     * @param tag the tag of the table that copies
     * @return the exception, for the caller to throw
     */
    static RuntimeException tableTypeMismatch(String tag) {
        // The exception is returned, not thrown, so callers write throw
        // ErrorStrings.tableTypeMismatch(tag), and the compiler sees that control ends there. The
        // message keeps id 2000 and gets the tag as {0}.
        return ArgumentValidator.createException(FontParsingException.class,
                ErrorMessage.format(TABLE_TYPE_MISMATCH.getId(), TABLE_TYPE_MISMATCH.getText(), tag));
    }
}
