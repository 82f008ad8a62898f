/*
 * Keeps one result slot per delegate object, which a work item writes and the end call reads.
 */
package com.aspose.font.internal.system;

/**
 * Base of the delegate classes that run their work through
 * {@link com.aspose.font.internal.async.AsyncHelper}. The work item stores the value it computed
 * with {@link #pushResult(Object)}, and the end call reads it back with {@link #peekResult()}.
 */
public abstract class DelegateBase
{
    /**
     * Volatile, so a value written on the worker thread is visible to the thread that later reads
     * it.
     */
    private volatile Object result;

    /**
     * Stores the result of the latest run, replacing the one before.
     */
    protected void pushResult(Object value)
    {
        this.result = value;
    }

    /**
     * Returns the result of the latest run without clearing it; null before any run.
     */
    protected Object peekResult()
    {
        return result;
    }
}
