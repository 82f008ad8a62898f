/*
 * Unchecked exception with only a no-argument constructor, so it never carries a message.
 */
package com.aspose.font.internal.system;

/**
 * Thrown when an object is used before it has been initialized.
 */
public class NotInitializedException extends RuntimeException
{
    public NotInitializedException()
    {
        super();
    }
}
