package com.aspose.font.internal.system;

/**
 * An object that can make a copy of itself, like .NET's ICloneable.
 */
public interface ICloneable
{
    /**
     * Returns a copy of this object.
     */
    Object clone();
}
