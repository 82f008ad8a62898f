/*
 * Specialises FontParsingException further, passing an optional message and runtime cause up the
 * chain.
 */
package com.aspose.font;

class FontStructureException extends FontParsingException {
    public FontStructureException() {
    }

    public FontStructureException(String message) {
        super(message);
    }

    public FontStructureException(String message, RuntimeException e) {
        super(message, e);
    }
}
