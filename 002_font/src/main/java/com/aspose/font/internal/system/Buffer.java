/*
 * Copies raw byte ranges between arrays of one primitive type by turning byte offsets into element
 * indexes and handing the copy to ArrayHelper; elementSize supplies the divisor.
 */
package com.aspose.font.internal.system;

/**
 * Byte-wise copies between primitive arrays.
 */
public final class Buffer
{
    private Buffer()
    {
    }

    /**
     * Wraps an array for {@link #blockCopy}.
     */
    public static ArrayHelper.ArrayWrapper toArray(Object array)
    {
        return ArrayHelper.wrap(array);
    }

    /**
     * Copies {@code count} BYTES from {@code source} at byte offset {@code sourceOffset} to
     * {@code destination} at byte offset {@code destinationOffset}. Both arrays must have the same
     * primitive element type; offsets and count are divided by its size (1 for byte and boolean,
     * 2 for short and char, 4 for int and float, 8 for long and double).
     */
    public static void blockCopy(ArrayHelper.ArrayWrapper source, int sourceOffset,
            ArrayHelper.ArrayWrapper destination, int destinationOffset, int count)
    {
        // The size is read from the source type alone. Example: for int arrays, sourceOffset 8 and
        // count 12 copy elements 2, 3 and 4; the division drops remainders, so count 6 copies one
        // element.
        int size = elementSize(source.getArray().getClass().getComponentType());
        ArrayHelper.copy(source, sourceOffset / size, destination, destinationOffset / size, count / size);
    }

    private static int elementSize(Class<?> type)
    {
        if (type == byte.class || type == boolean.class)
        {
            return 1;
        }
        if (type == short.class || type == char.class)
        {
            return 2;
        }
        if (type == int.class || type == float.class)
        {
            return 4;
        }
        // long and double reach this final return.
        return 8;
    }
}
