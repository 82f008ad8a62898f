/*
 * Builds and throws FontConversionException from ErrorMessage text, filling {0}-style slots
 * through MessageFormatter when arguments are given. Also converts a FontBBox to and from text of
 * four space-separated numbers. formatBBox writes xMin yMin xMax yMax in the order parseBBox reads
 * them back, and every parse failure ends in throwInvalidBBox.
 */
package com.aspose.font;

import com.aspose.font.internal.regex.MatchCollection;
import com.aspose.font.internal.regex.Regex;
import com.aspose.font.internal.system.DoubleHelper;
import com.aspose.font.internal.system.IntFormatter;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.system.ObjectHelper;

class FontErrorHelper {

    /**
     * Matches a signed decimal such as -12, .5 or +3.25 together with any trailing whitespace; "0
     * -200 1000 800" yields four matches.
     */
    private static final String NUMBER_PATTERN = "(([+-]?([0-9]*[.])?[0-9]+)+\\s*)";

    /**
     * Returns the exception without throwing it, so the caller can write the throw itself.
     */
    public static FontConversionException createException(final ErrorMessage error) {
        return new FontConversionException(error.getText());
    }

    public static FontConversionException createFormattedException(final ErrorMessage error, final Object... args) {
        return new FontConversionException(MessageFormatter.format(error.getText(), args));
    }

    public static void throwException(final ErrorMessage error) {
        throw new FontConversionException(error.getText());
    }

    public static void throwFormattedException(final ErrorMessage error, final Object... args) {
        throw new FontConversionException(MessageFormatter.format(error.getText(), args));
    }

    public static void throwWithCause(final ErrorMessage error, final RuntimeException nestedException) {
        throw new FontConversionException(error.getText(), nestedException);
    }

    public static void throwFormattedWithCause(final ErrorMessage error, final RuntimeException nestedException,
            final Object... args) {
        throw new FontConversionException(MessageFormatter.format(error.getText(), args), nestedException);
    }

    public static String formatBBox(final FontBBox bbox) {
        return MessageFormatter.format("{0} {1} {2} {3}", new Object[] { formatNumber(bbox.getXMin()),
                formatNumber(bbox.getYMin()), formatNumber(bbox.getXMax()), formatNumber(bbox.getYMax()) });
    }

    public static FontBBox parseBBox(final String value, final String dataName) {
        final MatchCollection matcher = Regex.matches(value, NUMBER_PATTERN);

        // Any count other than exactly four, such as three values or five, is rejected before
        // parsing.
        if (matcher.getCount() != 4) {
            throwInvalidBBox(dataName);
        }

        // Single-element arrays act as out-parameters for DoubleHelper.tryParse.
        double[] minX = { 0.0 };
        double[] minY = { 0.0 };
        double[] maxX = { 0.0 };
        double[] maxY = { 0.0 };

        // Each match is trimmed before parsing; because throwInvalidBBox always throws, a failed
        // parse stops the method here.
        if (!DoubleHelper.tryParse(MessageFormatter.trim(matcher.get(0).getValue(), new char[0]), minX)) {
            throwInvalidBBox(dataName);
        }

        if (!DoubleHelper.tryParse(MessageFormatter.trim(matcher.get(1).getValue(), new char[0]), minY)) {
            throwInvalidBBox(dataName);
        }

        if (!DoubleHelper.tryParse(MessageFormatter.trim(matcher.get(2).getValue(), new char[0]), maxX)) {
            throwInvalidBBox(dataName);
        }

        if (!DoubleHelper.tryParse(MessageFormatter.trim(matcher.get(3).getValue(), new char[0]), maxY)) {
            throwInvalidBBox(dataName);
        }

        return new FontBBox(minX[0], minY[0], maxX[0], maxY[0]);
    }

    private static String formatNumber(final double value) {
        // The cast truncates toward zero. When ObjectHelper.areEqual finds value equal to that
        // int, as for 1000.0, the value prints as a plain integer. Otherwise, as for 12.5, it is
        // printed in "F" fixed-point form.
        int intValue = (int) value;
        if (ObjectHelper.areEqual(value, intValue)) {
            return IntFormatter.format(intValue, "d");
        } else {
            return DoubleHelper.format(value, "F");
        }
    }

    private static void throwInvalidBBox(final String dataName) {
        // A null dataName becomes an empty string in the message's {0} slot.
        throwFormattedException(
                SvgFontConstants.INCORRECT_BBOX_ERROR,
                dataName != null ? dataName : "");
    }
}
