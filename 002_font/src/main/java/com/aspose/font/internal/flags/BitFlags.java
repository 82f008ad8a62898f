/*
 * Wraps an int mask of bit flags that is fixed at construction; the type parameter only tags which
 * class names the bits and is never checked.
 */
package com.aspose.font.internal.flags;

/**
 * A set of bit flags held in an int mask, typed by the class that names the flags.
 *
 * @param <T> the class whose constants name the bits
 */
public final class BitFlags<T>
{
    private final int mask;

    public BitFlags(int mask)
    {
        this.mask = mask;
    }

    /**
     * Gets the mask of the flags that are set.
     */
    public int getMask()
    {
        return mask;
    }
}
