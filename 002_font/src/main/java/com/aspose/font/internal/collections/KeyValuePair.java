package com.aspose.font.internal.collections;

import java.util.Objects;

/**
 * An immutable key and value, like .NET's KeyValuePair; the element type of a
 * {@link Dictionary} when it is iterated.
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

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof KeyValuePair))
        {
            return false;
        }
        KeyValuePair<?, ?> other = (KeyValuePair<?, ?>) obj;
        return Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(key) * 31 + Objects.hashCode(value);
    }

    /**
     * Returns "[key, value]", as .NET does.
     */
    @Override
    public String toString()
    {
        return "[" + key + ", " + value + "]";
    }
}
