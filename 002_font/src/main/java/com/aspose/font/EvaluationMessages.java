/*
 * Holds the limits and the ErrorMessage texts used in evaluation mode. The numbered placeholders
 * are filled by MessageFormatter, as LicenseRestrictionHelper does.
 */
package com.aspose.font;

class EvaluationMessages {

    public static final int fontListLimit = 10;
    public static final int previewLimit = 40;

    /**
     * {0} takes the font name and {1} the list of fonts to use instead.
     */
    public static ErrorMessage UnsupportedFontMessage =
            new ErrorMessage(1000,
                    "Font '{0}' is not supported in evaluation mode. Try to use " +
                            "one of these fonts: {1}.");

    public static ErrorMessage EncodeLimitMessage =
            new ErrorMessage(1001,
                    "In evaluation mode, only {0} characters are allowed to be encoded in a session.");

    public static ErrorMessage DecodeLimitMessage =
            new ErrorMessage(2,
                    "In evaluation mode, only {0} characters are allowed to be decoded in a session.");
}
