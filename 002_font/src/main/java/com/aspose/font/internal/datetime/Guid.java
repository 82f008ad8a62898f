/*
 * Wraps a java.util.UUID. newId takes a random UUID, and toString returns UUID's own text form.
 * With no equals or hashCode, two instances match only when they are the same object.
 */
package com.aspose.font.internal.datetime;

import java.util.UUID;

/**
 * A globally unique identifier. Its text form is 32 lowercase hexadecimal digits in groups of
 * 8-4-4-4-12, such as "0f8fad5b-d9cb-469f-a165-70867728950e".
 */
public final class Guid
{
    private final UUID value;

    private Guid(UUID value)
    {
        this.value = value;
    }

    /**
     * Returns a new random identifier.
     */
    public static Guid newId()
    {
        return new Guid(UUID.randomUUID());
    }

    @Override
    public String toString()
    {
        return value.toString();
    }
}
