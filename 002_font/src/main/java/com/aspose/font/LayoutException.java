/*
 * A FontException that stops text layout.
 */
package com.aspose.font;

/**
 * Text layout cannot go on, for example the script that was detected is missing from a layout
 * table.
 */
class LayoutException extends FontException {
    LayoutException(String message) {
        super(message);
    }
}
