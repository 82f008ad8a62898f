/*
 * A TreeMap with sorted-list-style members. add and getItem hand the duplicate and missing-key
 * checks to Dictionary helpers, while setItem and the inherited put overwrite without complaint.
 * Keys use natural ordering, so they must be mutually Comparable; a null key fails in TreeMap's
 * comparison.
 */
package com.aspose.font.internal.collections;

import java.util.NoSuchElementException;
import java.util.TreeMap;

import com.aspose.font.internal.system.ArgumentException;

/**
 * A map kept sorted by key, with the method names of a sorted list beside those of
 * {@link TreeMap}. Keys are ordered by their natural order. {@link #add} refuses a key that is
 * already present and {@link #getItem} refuses a missing key.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class SortedList<K, V> extends TreeMap<K, V>
{
    public SortedList()
    {
        super();
    }

    /**
     * Adds an entry.
     *
     * @throws ArgumentException if the key is already present
     */
    public void add(K key, V value)
    {
        // Unlike put, add never replaces an existing value; the refusal of a duplicate is done by
        // Dictionary.addUnique.
        Dictionary.addUnique(this, key, value);
    }

    /**
     * Gets the value of a key.
     *
     * @throws NoSuchElementException if the key is not present
     */
    public V getItem(Object key)
    {
        return Dictionary.requireValue(this, key);
    }

    /**
     * Sets the value of a key, adding the entry or replacing its value.
     */
    public void setItem(K key, V value)
    {
        // Because put both adds and overwrites, setItem never throws for a key that is already
        // present.
        put(key, value);
    }

    /**
     * Returns the keys in sorted order, as a list taken now: later changes to this map do not
     * show in it.
     */
    public Dictionary.KeyCollection<K> getKeys()
    {
        // keySet is a live view in ascending key order; KeyCollection is built from it at the
        // moment of the call.
        return new Dictionary.KeyCollection<>(keySet());
    }

    /**
     * Same as {@link #getKeys()}.
     */
    public Dictionary.KeyCollection<K> keys()
    {
        return getKeys();
    }
}
