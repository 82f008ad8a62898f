package com.aspose.font.internal.regex;

/**
 * Static regular expression operations with .NET replacement rules.
 */
public final class RegexHelper
{
    private RegexHelper()
    {
    }

    /**
     * Replaces every match of the pattern in the input. In the replacement, $n and ${name} insert
     * a group, $$ a dollar sign and $&amp; the whole match; a backslash is literal.
     */
    public static String replace(String input, String pattern, String replacement)
    {
        if (input == null || pattern == null || replacement == null)
        {
            throw new IllegalArgumentException("input, pattern and replacement must not be null");
        }
        return new Regex(pattern).getPattern().matcher(input).replaceAll(toJavaReplacement(replacement));
    }

    private static String toJavaReplacement(String replacement)
    {
        StringBuilder result = new StringBuilder(replacement.length() + 8);
        int length = replacement.length();
        for (int i = 0; i < length; i++)
        {
            char c = replacement.charAt(i);
            if (c == '\\')
            {
                result.append("\\\\");
            }
            else if (c == '$')
            {
                char next = i + 1 < length ? replacement.charAt(i + 1) : '\0';
                if (next >= '0' && next <= '9')
                {
                    result.append('$');
                }
                else if (next == '{' && replacement.indexOf('}', i) > i + 2)
                {
                    result.append('$');
                }
                else if (next == '&')
                {
                    result.append("$0");
                    i++;
                }
                else if (next == '$')
                {
                    result.append("\\$");
                    i++;
                }
                else
                {
                    result.append("\\$");
                }
            }
            else
            {
                result.append(c);
            }
        }
        return result.toString();
    }
}
