/*
 * Extends an insertion-ordered map with strict add and lookup methods, plus alias names that all
 * lead to the same few operations. The strict checks live in the static addUnique and requireValue
 * helpers, which test containsKey so that a key mapped to null counts as present. The other
 * methods call either those helpers or the plain Map methods.
 */
package com.aspose.font.internal.collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import com.aspose.font.internal.system.ArgumentException;

/**
 * A map with the method names of a dictionary beside those of {@link Map}.
 * Entries keep the order in which their keys were first added. {@link #add} refuses a key that
 * is already present and {@link #getItem} refuses a missing key, while the
 * {@link Map} methods {@code put} and {@code get} overwrite and return null.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class Dictionary<K, V> extends LinkedHashMap<K, V>
{
    public Dictionary()
    {
        super();
    }

    /**
     * Creates an empty dictionary with room for {@code capacity} entries.
     */
    public Dictionary(int capacity)
    {
        // Sizes the table so capacity entries stay under the 0.75 load factor: 100 gives (int)
        // 133.33 + 1 = 134. Any result below 16, including one from a zero or negative capacity,
        // is raised to 16.
        super(Math.max(16, (int) (capacity / 0.75f) + 1));
    }

    /**
     * Adds an entry.
     *
     * @throws ArgumentException if the key is already present
     */
    public void add(K key, V value)
    {
        addUnique(this, key, value);
    }

    /**
     * Same as {@link #add(Object, Object)}.
     */
    public void addItem(K key, V value)
    {
        add(key, value);
    }

    /**
     * Same as {@link #add(Object, Object)}.
     */
    public void addEntry(K key, V value)
    {
        add(key, value);
    }

    /**
     * Sets the value of a key, adding the entry or replacing its value.
     */
    public void set(K key, V value)
    {
        // Replacing the value of an existing key keeps that key's original place in the order, as
        // LinkedHashMap does on reinsertion.
        put(key, value);
    }

    /**
     * Same as {@link #set(Object, Object)}.
     */
    public void setValue(K key, V value)
    {
        put(key, value);
    }

    /**
     * Gets the value of a key.
     *
     * @throws NoSuchElementException if the key is not present
     */
    public V getItem(Object key)
    {
        // Unlike get, which returns null for a missing key, this throws; the getValue and lookup
        // aliases behave the same way.
        return requireValue(this, key);
    }

    /**
     * Same as {@link #getItem(Object)}.
     */
    public V getValue(Object key)
    {
        return getItem(key);
    }

    /**
     * Same as {@link #getItem(Object)}.
     */
    public V lookup(Object key)
    {
        return getItem(key);
    }

    /**
     * Adds an entry to a map, refusing a key that is already present.
     *
     * @throws ArgumentException if the key is already present
     */
    static <K, V> void addUnique(Map<K, V> map, K key, V value)
    {
        // A key already mapped to null is refused too, since the test is containsKey and not the
        // value.
        if (map.containsKey(key))
        {
            throw new ArgumentException("An item with the same key has already been added. Key: " + key);
        }
        map.put(key, value);
    }

    /**
     * Gets the value of a key, refusing a missing key.
     *
     * @throws NoSuchElementException if the key is not present
     */
    static <V> V requireValue(Map<?, V> map, Object key)
    {
        V value = map.get(key);
        // get alone cannot tell a missing key from one mapped to null, so containsKey is asked,
        // and only when the value is null.
        if (value == null && !map.containsKey(key))
        {
            throw new NoSuchElementException("The given key '" + key + "' was not present in the dictionary.");
        }
        return value;
    }

    /**
     * Looks a key up without throwing.
     *
     * @param value receives the value in its first element, or null if the key is not present
     * @return whether the key is present
     */
    public boolean tryGetValue(K key, V[] value)
    {
        // The array must have at least one element; a zero-length array throws
        // ArrayIndexOutOfBoundsException. value[0] is written on both paths, so a value from an
        // earlier call never survives.
        V found = get(key);
        if (found == null && !containsKey(key))
        {
            value[0] = null;
            return false;
        }
        value[0] = found;
        return true;
    }

    /**
     * Same as {@link #containsKey(Object)}.
     */
    public boolean hasKey(Object key)
    {
        return containsKey(key);
    }

    /**
     * Removes the entry of a key.
     *
     * @return whether the key was present
     */
    public boolean removeKey(Object key)
    {
        // containsKey is tested first because remove returns null both for a missing key and for a
        // key mapped to null.
        if (!containsKey(key))
        {
            return false;
        }
        remove(key);
        return true;
    }

    /**
     * Same as {@link #removeKey(Object)}.
     */
    public boolean removeItem(Object key)
    {
        return removeKey(key);
    }

    /**
     * Returns the keys, in entry order, as a list taken now: later changes to the dictionary do
     * not show in it.
     */
    public KeyCollection<K> getKeys()
    {
        return new KeyCollection<>(keySet());
    }

    /**
     * Same as {@link #getKeys()}.
     */
    public KeyCollection<K> keys()
    {
        return getKeys();
    }

    /**
     * Returns the values, in entry order, as a list taken now.
     */
    public GenericList<V> getValues()
    {
        return new GenericList<>(values());
    }

    /**
     * The keys of a {@link Dictionary} or {@link SortedList}, as a list: it can be indexed,
     * counted and iterated.
     *
     * @param <K> the key type
     */
    public static class KeyCollection<K> extends GenericList<K>
    {
        public KeyCollection(Collection<? extends K> keys)
        {
            super(keys);
        }

        /**
         * Returns an iterator over the keys.
         */
        public Iterator<K> toIterator()
        {
            return iterator();
        }

        /**
         * Returns an iterator over the keys.
         */
        public Iterator<K> createIterator()
        {
            return iterator();
        }
    }
}
