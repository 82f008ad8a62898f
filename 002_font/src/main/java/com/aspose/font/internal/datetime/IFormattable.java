package com.aspose.font.internal.datetime;

/**
 * A value that formats itself from a format string and a format provider.
 */
public interface IFormattable {
    /**
     * Formats this value.
     *
     * @param format the format string, or null for the default format
     * @param provider the formatting conventions, or null for the current culture
     * @return the text of this value
     */
    String format(String format, IFormatProvider provider);
}
