package com.aspose.font.internal.regex;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled regular expression over {@link java.util.regex.Pattern}. The option bits follow the
 * .NET RegexOptions values: 1 ignores case, 2 makes ^ and $ match at line ends, 16 lets . match a
 * line break. Other bits are ignored.
 */
public class Regex
{
    private static final int IGNORE_CASE = 1;
    private static final int MULTILINE = 2;
    private static final int SINGLELINE = 16;

    private final Pattern pattern;

    public Regex(String pattern)
    {
        this(pattern, 0);
    }

    public Regex(String pattern, int options)
    {
        if (pattern == null)
        {
            throw new IllegalArgumentException("pattern must not be null");
        }
        this.pattern = Pattern.compile(pattern, toFlags(options));
    }

    static int toFlags(int options)
    {
        int flags = 0;
        if ((options & IGNORE_CASE) != 0)
        {
            flags |= Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
        }
        if ((options & MULTILINE) != 0)
        {
            flags |= Pattern.MULTILINE;
        }
        if ((options & SINGLELINE) != 0)
        {
            flags |= Pattern.DOTALL;
        }
        return flags;
    }

    Pattern getPattern()
    {
        return pattern;
    }

    /**
     * Returns the first match in the input; a failed match when there is none.
     */
    public Match match(String input)
    {
        Matcher matcher = pattern.matcher(checkInput(input));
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
        Matcher matcher = pattern.matcher(checkInput(input));
        List<Match> found = new ArrayList<Match>();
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
        return new Regex(pattern).matches(input);
    }

    private static String checkInput(String input)
    {
        if (input == null)
        {
            throw new IllegalArgumentException("input must not be null");
        }
        return input;
    }

    @Override
    public String toString()
    {
        return pattern.pattern();
    }
}
