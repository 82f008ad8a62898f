package com.aspose.font.internal.system;

/**
 * An object that can make a copy of itself through {@link #copy()}.
 */
public interface Copyable
{
    /**
     * Returns a copy of this object.
     */
    Object copy();
}
