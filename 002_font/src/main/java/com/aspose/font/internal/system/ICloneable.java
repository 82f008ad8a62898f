package com.aspose.font.internal.system;

/**
 * An object that can make a copy of itself.
 */
public interface ICloneable
{
    /**
     * Returns a copy of this object.
     */
    Object clone();
}
