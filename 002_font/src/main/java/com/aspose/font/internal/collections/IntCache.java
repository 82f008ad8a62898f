/*
 * A HashMap under an int-keyed name; int keys are boxed on every lookup.
 */
package com.aspose.font.internal.collections;

import java.util.HashMap;

/**
 * A map keyed by int values.
 *
 * @param <V> the value type
 */
public class IntCache<V> extends HashMap<Integer, V>
{
    public IntCache()
    {
        super();
    }
}
