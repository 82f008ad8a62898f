/*
 * Holds fixed message templates with ids 3000 to 3002; callers fill their placeholders through
 * ErrorMessage.format, passing getId and getText.
 */
package com.aspose.font;

/**
 * Messages of the CFF editing helpers.
 */
final class ErrorResources {
    private ErrorResources() {
    }

    /**
     * {0} is the character code.
     */
    static final ErrorMessage codeRangeError = new ErrorMessage(3000L,
            "Character code {0} is outside the range 0 to 255 of a CFF encoding.");

    /**
     * {0} and {1} are the smallest and largest valid glyph index.
     */
    static final ErrorMessage glyphRangeError = new ErrorMessage(3001L,
            "Glyph index is outside the range {0} to {1}.");

    /**
     * It has no placeholders, so the text can be used as it stands.
     */
    static final ErrorMessage nullFontMessage = new ErrorMessage(3002L,
            "The CFF font has no Top DICT.");
}
