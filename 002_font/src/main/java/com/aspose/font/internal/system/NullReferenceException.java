/*
 * Unchecked exception whose only constructor always sets the same fixed message text.
 */
package com.aspose.font.internal.system;

/**
 * Thrown where code would dereference a null object reference.
 */
public class NullReferenceException extends RuntimeException {
    public NullReferenceException() {
        super("Object reference not set to an instance of an object.");
    }
}
