/*
 * An unchecked exception for an unknown table or sub-table format number, carrying only a message.
 */
package com.aspose.font;

/**
 * A table or sub-table has a format number that this reader does not know. Not a FontException:
 * it stands beside it, so both can be caught in one clause.
 */
class TableFormatException extends IllegalStateException {
    TableFormatException(String message) {
        super(message);
    }
}
