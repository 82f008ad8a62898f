package com.aspose.font.internal.system;

/**
 * Byte-wise copies between primitive arrays, in the manner of .NET's System.Buffer.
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
     *
     * @throws ArgumentException when the arrays are not primitive arrays of one element type, an
     *         offset or the count is not a whole number of elements, or a range lies outside its
     *         array
     * @throws ArgumentOutOfRangeException when an offset or the count is negative
     */
    public static void blockCopy(ArrayHelper.ArrayWrapper source, int sourceOffset,
            ArrayHelper.ArrayWrapper destination, int destinationOffset, int count)
    {
        Class<?> type = source.getArray().getClass().getComponentType();
        if (!type.isPrimitive() || type != destination.getArray().getClass().getComponentType())
        {
            throw new ArgumentException("Only primitive arrays of one element type can be copied.");
        }
        if (sourceOffset < 0 || destinationOffset < 0 || count < 0)
        {
            throw new ArgumentOutOfRangeException("Offsets and count must be non-negative.");
        }
        int size = elementSize(type);
        if (sourceOffset % size != 0 || destinationOffset % size != 0 || count % size != 0)
        {
            throw new ArgumentException("Offsets and count must be whole numbers of elements.");
        }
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
        return 8;
    }
}
