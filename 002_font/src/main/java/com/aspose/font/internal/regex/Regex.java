/*
 * Wraps one compiled Pattern: match scans for the first hit and matches collects all of them. Each
 * hit is turned into a Match while the matcher still holds it.
 */
package com.aspose.font.internal.regex;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled regular expression over {@link java.util.regex.Pattern}. Of the option bits, 2 makes
 * ^ and $ match at line ends; the other bits are ignored.
 */
public class Regex
{
    private static final int MULTILINE = 2;

    private final Pattern pattern;

    public Regex(String pattern)
    {
        this(pattern, 0);
    }

    public Regex(String pattern, int options)
    {
        // Only bit 2 is translated: options of 3 still compile as MULTILINE, and options of 1
        // compile with no flags.
        this.pattern = Pattern.compile(pattern, (options & MULTILINE) != 0 ? Pattern.MULTILINE : 0);
    }

    /**
     * Returns the first match in the input; a failed match when there is none.
     */
    public Match match(String input)
    {
        Matcher matcher = pattern.matcher(input);
        if (matcher.find())
        {
            return new Match(matcher);
        }
        return Match.FAILED;
    }

    /**
     * Returns every non-overlapping match in the input, from left to right.
     */
    public MatchCollection matches(String input)
    {
        Matcher matcher = pattern.matcher(input);
        List<Match> found = new ArrayList<Match>();
        // Each find resumes after the previous match, and after an empty match the matcher moves
        // on one character, so a pattern such as "x*" still ends.
        while (matcher.find())
        {
            found.add(new Match(matcher));
        }
        return new MatchCollection(found);
    }

    /**
     * Returns every match of the pattern in the input.
     */
    public static MatchCollection matches(String input, String pattern)
    {
        // Compiles the pattern again on every call.
        return new Regex(pattern).matches(input);
    }
}
