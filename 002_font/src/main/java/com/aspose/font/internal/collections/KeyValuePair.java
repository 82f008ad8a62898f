/*
 * Holds one key and one value, fixed at construction. Neither is checked for null, and with no
 * equals or hashCode, two pairs match only when they are the same object.
 */
package com.aspose.font.internal.collections;

/**
 * An immutable key and value, such as a tag and the offset of the record it names.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public final class KeyValuePair<K, V>
{
    private final K key;
    private final V value;

    public KeyValuePair(K key, V value)
    {
        this.key = key;
        this.value = value;
    }

    public K getKey()
    {
        return key;
    }

    public V getValue()
    {
        return value;
    }
}
