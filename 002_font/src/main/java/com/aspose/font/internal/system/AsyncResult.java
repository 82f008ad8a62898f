package com.aspose.font.internal.system;

/**
 * The state of a work item started through {@link com.aspose.font.internal.async.AsyncHelper}.
 */
public interface AsyncResult
{
    /**
     * True once the work has finished, normally or with an exception.
     */
    boolean isCompleted();

    /**
     * The state object that the caller passed when it started the work.
     */
    Object getAsyncState();
}
