/*
 * Maps a culture to a Locale and lazily builds, then caches, its date/time and number conventions
 * in volatile fields. The invariant culture is one shared instance. The current culture is looked
 * up from the default format locale on every call, and a single static field caches it until that
 * locale changes.
 */
package com.aspose.font.internal.globalization;

import com.aspose.font.internal.datetime.IFormatProvider;

import java.util.Locale;

/**
 * A culture over a java.util.Locale: the invariant culture is the root locale, the current
 * culture the default format locale of the JVM.
 */
public final class CultureInfo implements IFormatProvider {
    private static final CultureInfo INVARIANT = new CultureInfo(Locale.ROOT);
    private static volatile CultureInfo current;

    private final Locale locale;
    private volatile DateTimeFormatInfo dateTimeFormat;
    private volatile NumberFormatInfo numberFormat;

    private CultureInfo(Locale locale) {
        this.locale = locale;
    }

    /**
     * Gets the culture-independent culture.
     */
    public static CultureInfo getInvariantCulture() {
        return INVARIANT;
    }

    /**
     * Gets the culture of the JVM's default format locale; it follows changes of that locale.
     */
    public static CultureInfo getCurrentCulture() {
        Locale locale = Locale.getDefault(Locale.Category.FORMAT);
        // A root default locale yields the shared invariant instance, so its cached conventions
        // are reused instead of being built again.
        if (Locale.ROOT.equals(locale)) {
            return INVARIANT;
        }
        CultureInfo culture = current;
        // The cache holds one culture. Threads that race here may each build an instance for the
        // same locale; every caller still gets one that wraps the locale it read.
        if (culture == null || !culture.locale.equals(locale)) {
            culture = new CultureInfo(locale);
            current = culture;
        }
        return culture;
    }

    /**
     * Gets the number formatting conventions of this culture.
     */
    public NumberFormatInfo getNumberFormat() {
        NumberFormatInfo info = numberFormat;
        if (info == null) {
            info = NumberFormatInfo.forLocale(locale);
            numberFormat = info;
        }
        return info;
    }

    /**
     * Gets the date and time formatting conventions of this culture.
     */
    public DateTimeFormatInfo getDateTimeFormat() {
        DateTimeFormatInfo info = dateTimeFormat;
        if (info == null) {
            // The root locale takes the shared invariant info with its fixed names, not names from
            // the JDK's root DateFormatSymbols.
            info = Locale.ROOT.equals(locale) ? DateTimeFormatInfo.getInvariantInfo() : DateTimeFormatInfo.forLocale(locale);
            dateTimeFormat = info;
        }
        return info;
    }
}
