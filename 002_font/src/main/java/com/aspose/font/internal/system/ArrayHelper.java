/*
 * Lets callers treat any Java array, primitive or reference, through one ArrayWrapper type, and
 * copy ranges between wrapped arrays. Wrapping never copies: the wrapper holds the array itself,
 * so writes made through copy are seen by every holder of that array. The copy works on the raw
 * arrays taken from the wrappers and picks System.arraycopy or a reflective element loop according
 * to the component types.
 */
package com.aspose.font.internal.system;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Array operations over Java arrays of any element type.
 * {@link #wrap(Object)} gives a small {@link ArrayWrapper} that the copy operations take.
 */
public final class ArrayHelper
{
    private ArrayHelper()
    {
    }

    /**
     * Wraps an array of any element type (primitive or reference).
     */
    public static ArrayWrapper wrap(Object array)
    {
        return new ArrayWrapper(array);
    }

    /**
     * Wraps a multi-dimensional or jagged array. Only the outermost dimension is seen: the
     * wrapper's length is the number of rows, whatever the rank.
     */
    public static ArrayWrapper wrap(Object array, int rank, boolean jagged)
    {
        return new ArrayWrapper(array);
    }

    /**
     * Wraps an int array.
     */
    public static ArrayWrapper wrapInts(int[] array)
    {
        return new ArrayWrapper(array);
    }

    /**
     * Copies the first {@code length} elements of {@code source} to the start of
     * {@code destination}.
     */
    public static void copy(ArrayWrapper source, ArrayWrapper destination, long length)
    {
        copy(source, 0L, destination, 0L, length);
    }

    /**
     * Copies {@code length} elements from {@code source} at {@code sourceIndex} to
     * {@code destination} at {@code destinationIndex}. Overlapping ranges of one array are copied
     * as if through a temporary array. Arrays of different element types are copied element by
     * element with boxing and unboxing, so an {@code Integer[]} can fill an {@code int[]}.
     */
    public static void copy(ArrayWrapper source, long sourceIndex, ArrayWrapper destination, long destinationIndex,
            long length)
    {
        Object src = source.getArray();
        Object dst = destination.getArray();
        // Indexes and length are narrowed to int, as System.arraycopy and java.lang.reflect.Array
        // need.
        int from = (int) sourceIndex;
        int to = (int) destinationIndex;
        int count = (int) length;
        Class<?> srcType = src.getClass().getComponentType();
        Class<?> dstType = dst.getClass().getComponentType();
        // Equal component types, or two reference types, go through System.arraycopy, which throws
        // ArrayStoreException when a reference element does not fit the destination type.
        if (srcType == dstType || (!srcType.isPrimitive() && !dstType.isPrimitive()))
        {
            System.arraycopy(src, from, dst, to, count);
            return;
        }
        // Mixed cases, such as Integer[] to int[] or int[] to long[], box each element and let
        // Array.set unwrap and widen it; a null element or a narrowing pair such as long[] to
        // int[] makes Array.set throw IllegalArgumentException.
        for (int i = 0; i < count; i++)
        {
            Array.set(dst, to + i, Array.get(src, from + i));
        }
    }

    /**
     * Sorts the array in place with the given comparator.
     */
    public static <T> void sort(T[] array, Comparator<? super T> comparator)
    {
        Arrays.sort(array, comparator);
    }

    /**
     * A view of one array, of any element type.
     */
    public static final class ArrayWrapper
    {
        private final Object array;

        /**
         * Package-private, so wrappers are made only through the wrap methods of this package.
         */
        ArrayWrapper(Object array)
        {
            this.array = array;
        }

        /**
         * Gets the wrapped array itself.
         */
        public Object getArray()
        {
            return array;
        }

        /**
         * Gets the number of elements (for a jagged array, the number of rows).
         */
        public int getLength()
        {
            return Array.getLength(array);
        }

        /**
         * Same as {@link #getLength()}.
         */
        public int size()
        {
            return getLength();
        }

        /**
         * Copies all elements of this array into {@code destination}, starting at {@code index}.
         */
        public void copyTo(ArrayWrapper destination, int index)
        {
            // Positions are counted from the start of destination, which must have room for
            // getLength() elements from index on.
            ArrayHelper.copy(this, 0L, destination, index, getLength());
        }

        /**
         * Returns a shallow copy of the array, of the same type.
         */
        public Object cloneArray()
        {
            int length = getLength();
            // The new array has the same component type; for an int[][] the rows themselves are
            // shared, not copied.
            Object result = Array.newInstance(array.getClass().getComponentType(), length);
            System.arraycopy(array, 0, result, 0, length);
            return result;
        }
    }
}
