/*
 * Builds a HashMap from each string to its index once, so a lookup costs one hash probe instead of
 * a chain of equals tests.
 */
package com.aspose.font.internal.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each of a fixed list of strings to its position in the list, so that a switch on a string
 * can be written as a switch on an int. Matching is exact (case-sensitive).
 */
public final class StringSwitchMap
{
    private final Map<String, Integer> positions;

    /**
     * @param keys the strings; a string listed twice keeps its first position
     */
    public StringSwitchMap(String... keys)
    {
        // A capacity of twice the key count keeps the default 0.75 load factor from forcing a
        // resize while the map fills.
        positions = new HashMap<>(keys.length * 2);
        for (int i = 0; i < keys.length; i++)
        {
            // putIfAbsent keeps the first index: keys ("a", "b", "a") map "a" to 0, not 2.
            positions.putIfAbsent(keys[i], i);
        }
    }

    /**
     * Returns the position of {@code key} in the list, or -1 if it is not listed or is null.
     */
    public int indexOf(String key)
    {
        // Answered before the lookup, so null gives -1 even when a null was among the keys.
        if (key == null)
        {
            return -1;
        }
        Integer position = positions.get(key);
        return position == null ? -1 : position;
    }

    /**
     * Same as {@link #indexOf(String)}.
     */
    public int getIndex(String key)
    {
        return indexOf(key);
    }
}
