/*
 * Lets disposable objects sit in try-with-resources; the close override declares no checked
 * exception, so no catch is needed.
 */
package com.aspose.font.internal.system;

/**
 * An object that holds resources to release. It also serves in a
 * try-with-resources statement, where {@link #close()} calls {@link #dispose()}.
 */
public interface Disposable extends AutoCloseable
{
    /**
     * Releases the resources of this object.
     */
    void dispose();

    @Override
    default void close()
    {
        dispose();
    }
}
