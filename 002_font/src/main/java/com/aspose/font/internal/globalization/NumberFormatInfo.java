/*
 * Holds only the decimal separator, fixed when the instance is built. The root locale gets "." and
 * any other locale gets the one character from its DecimalFormatSymbols, turned into a string.
 */
package com.aspose.font.internal.globalization;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The number formatting conventions of a culture.
 */
public final class NumberFormatInfo {
    private final String numberDecimalSeparator;

    private NumberFormatInfo(String numberDecimalSeparator) {
        this.numberDecimalSeparator = numberDecimalSeparator;
    }

    /**
     * The conventions of a locale; the root locale gives the invariant ones.
     */
    static NumberFormatInfo forLocale(Locale locale) {
        // The root locale is special-cased so that the invariant separator is always "." and never
        // depends on the JDK's locale data. A new instance is built on each call; CultureInfo
        // caches the result.
        if (Locale.ROOT.equals(locale)) {
            return new NumberFormatInfo(".");
        }
        return new NumberFormatInfo(String.valueOf(DecimalFormatSymbols.getInstance(locale).getDecimalSeparator()));
    }

    /**
     * Gets the decimal separator of numbers, "." in the invariant culture.
     */
    public String getNumberDecimalSeparator() {
        return numberDecimalSeparator;
    }
}
