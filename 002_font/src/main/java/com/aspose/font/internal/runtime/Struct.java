package com.aspose.font.internal.runtime;

/**
 * Base of the classes that stand for value types (structs), which are copied on
 * assignment. Subclasses copy themselves through {@link #Clone()} and copy their fields into
 * another instance through {@link #CloneTo(Object)}.
 */
public abstract class Struct
{
    /**
     * Returns a copy of this value.
     */
    public abstract Object Clone();

    /**
     * Copies the fields of this value into {@code target}, an instance of the same class.
     */
    public abstract void CloneTo(Object target);
}
