/*
 * Extends ArrayList with aliases named like the members of a generic list. Each alias forwards to
 * a single ArrayList call, so bad indexes, null elements and iteration behave exactly as in
 * ArrayList. Only toArray(Class) has logic of its own: it builds the array by reflection, so a
 * caller can ask for a primitive element type.
 */
package com.aspose.font.internal.collections;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A list with the method names of a generic list beside those of {@link ArrayList}.
 *
 * @param <T> the element type
 */
public class GenericList<T> extends ArrayList<T>
{
    public GenericList()
    {
        super();
    }

    /**
     * Creates an empty list with room for {@code capacity} elements.
     */
    public GenericList(int capacity)
    {
        super(capacity);
    }

    /**
     * Creates a list of the elements of {@code items}, in their iteration order.
     */
    public GenericList(Collection<? extends T> items)
    {
        super(items);
    }

    /**
     * Appends an element.
     */
    public void addItem(T item)
    {
        add(item);
    }

    /**
     * Gets the element at {@code index}.
     */
    public T getItem(int index)
    {
        return get(index);
    }

    /**
     * Replaces the element at {@code index}.
     */
    public void setItem(int index, T item)
    {
        set(index, item);
    }

    /**
     * Inserts an element at {@code index}, moving the later ones up.
     */
    public void insertItem(int index, T item)
    {
        add(index, item);
    }

    /**
     * Tells whether the list holds an element equal to {@code item}.
     */
    public boolean containsItem(Object item)
    {
        return contains(item);
    }

    /**
     * Removes the element at {@code index} and returns it.
     */
    public T removeAt(int index)
    {
        return remove(index);
    }

    /**
     * Returns a new array of the given element type holding the elements, in order. A primitive
     * element type unboxes them, so {@code int.class} gives an {@code int[]}.
     *
     * @return the array, typed as Object since it may be a primitive array
     */
    public Object toArray(Class<?> elementType)
    {
        // Array.newInstance creates an array of the requested component type, so int.class gives
        // an int[] rather than an Integer[]. An empty list gives an empty array.
        Object result = Array.newInstance(elementType, size());
        for (int i = 0; i < size(); i++)
        {
            // Array.set unwraps or widens each element to fit the array. Elements Integer 1 and 2
            // with long.class give long[]{1, 2}. An element that cannot be stored there throws
            // IllegalArgumentException, and no array is returned.
            Array.set(result, i, get(i));
        }
        return result;
    }

    /**
     * Returns an iterator over the elements.
     */
    public Iterator<T> getEnumerator()
    {
        // getEnumerator and getIterator both return the plain ArrayList iterator. That iterator
        // fails fast if the list is changed other than through it while iterating.
        return iterator();
    }

    /**
     * Returns an iterator over the elements.
     */
    public Iterator<T> getIterator()
    {
        return iterator();
    }
}
