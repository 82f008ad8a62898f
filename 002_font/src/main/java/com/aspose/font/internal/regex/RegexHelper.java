/*
 * Stateless regex replacement over java.util.regex.
 */
package com.aspose.font.internal.regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static regular expression operations.
 */
public final class RegexHelper
{
    private RegexHelper()
    {
    }

    /**
     * Replaces every match of the pattern in the input by the replacement, taken as literal text.
     */
    public static String replace(String input, String pattern, String replacement)
    {
        // quoteReplacement escapes $ and backslash, so a replacement of "$1" is inserted as those
        // two characters, not as group 1; the pattern is compiled on every call.
        return Pattern.compile(pattern).matcher(input).replaceAll(Matcher.quoteReplacement(replacement));
    }
}
