/*
 * Converts token text to a double. normalize trims the text, drops one leading plus and rewrites a
 * radix number in decimal; Double.parseDouble then does the rest, and every failure is reported as
 * FormatException.
 */
package com.aspose.font;

import com.aspose.font.internal.system.FormatException;

/**
 * Reads PostScript and AFM numbers: integers, reals with an optional exponent, and radix numbers
 * such as {@code 8#1777}.
 */
final class NumberParser
{
    private NumberParser()
    {
    }

    /**
     * @throws FormatException when text is not a number
     */
    static double parse(String text)
    {
        String normalized = normalize(text);
        // Null and blank text both normalize to an empty string and are rejected here.
        if (normalized.isEmpty())
        {
            throw new FormatException("Not a number: '" + text + "'.");
        }
        try
        {
            return Double.parseDouble(normalized);
        }
        catch (NumberFormatException e)
        {
            throw new FormatException("Not a number: '" + text + "'.");
        }
    }

    /**
     * Trims the text, drops a leading plus sign and writes a radix number in decimal; other text
     * is returned trimmed.
     */
    static String normalize(String text)
    {
        String s = text == null ? "" : text.trim();
        if (s.startsWith("+"))
        {
            s = s.substring(1);
        }
        int hash = s.indexOf('#');
        // The hash must come after at least one character, so "#12" is left as it is and then
        // fails in parse.
        if (hash > 0)
        {
            try
            {
                int radix = Integer.parseInt(s.substring(0, hash));
                // Example: "8#1777" is read in base 8 as 1023 and returned as "1023"; "16#ff"
                // gives "255".
                return Long.toString(Long.parseLong(s.substring(hash + 1), radix));
            }
            catch (NumberFormatException e)
            {
                // A bad radix or bad digits return the text unchanged, so parse then fails on it.
                return s;
            }
        }
        return s;
    }

    /** Tells whether a number starts at position: a digit, or a sign or point before a digit. */
    static boolean isNumberStart(byte[] data, int position)
    {
        int p = position;
        // Example: "-.5" passes the sign and the point and then finds 5; "-x" and a lone "." fail.
        if (p < data.length && (data[p] == '-' || data[p] == '+'))
        {
            p++;
        }
        if (p < data.length && data[p] == '.')
        {
            p++;
        }
        return p < data.length && data[p] >= '0' && data[p] <= '9';
    }
}
