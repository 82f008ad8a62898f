/*
 * Signals a font parsing failure: a FontException subtype with optional message and runtime cause.
 */
package com.aspose.font;

class FontParsingException extends FontException {
    public FontParsingException() {
    }

    public FontParsingException(String message) {
        super(message);
    }

    public FontParsingException(String message, RuntimeException e) {
        super(message, e);
    }
}
