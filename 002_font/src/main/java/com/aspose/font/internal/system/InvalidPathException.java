/*
 * Subclass of ArgumentException that only passes its message up, so handlers of ArgumentException
 * also catch it.
 */
package com.aspose.font.internal.system;

/**
 * Thrown when a path or file name is not valid.
 */
public class InvalidPathException extends ArgumentException
{
    public InvalidPathException(String message)
    {
        super(message);
    }
}
