/*
 * Wraps a HashMap from names to int codes and answers -1 for names that are not present.
 */
package com.aspose.font;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps glyph or string names to numbers: SIDs, character codes or glyph ids.
 */
class NameToCodeMap
{
    private final Map<String, Integer> map = new HashMap<String, Integer>();

    void put(String name, int code)
    {
        // A repeated name replaces its earlier code.
        map.put(name, code);
    }

    /** The number of name, or -1 when the map does not hold the name. */
    int get(String name)
    {
        Integer code = map.get(name);
        // A stored -1 cannot be told apart from a missing name here; containsKey can tell them
        // apart.
        return code != null ? code : -1;
    }

    boolean containsKey(String name)
    {
        return map.containsKey(name);
    }

    int size()
    {
        return map.size();
    }
}
