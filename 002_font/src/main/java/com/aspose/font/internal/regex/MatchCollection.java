/*
 * Wraps the found list as unmodifiable, so its iterator rejects remove; getCount and size return
 * the same number.
 */
package com.aspose.font.internal.regex;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The matches that {@link Regex#matches(String)} found, in input order.
 */
public class MatchCollection implements Iterable<Match>
{
    private final List<Match> matches;

    MatchCollection(List<Match> matches)
    {
        this.matches = Collections.unmodifiableList(matches);
    }

    public Match get(int index)
    {
        // An index outside 0..size-1 throws IndexOutOfBoundsException, unlike GroupCollection,
        // which returns a failed group.
        return matches.get(index);
    }

    public int getCount()
    {
        return matches.size();
    }

    public int size()
    {
        return matches.size();
    }

    @Override
    public Iterator<Match> iterator()
    {
        return matches.iterator();
    }
}
