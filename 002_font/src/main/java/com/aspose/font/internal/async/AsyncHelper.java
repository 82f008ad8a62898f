/*
 * Gives begin and end calls for AsyncAction work items. The handle passed between them is the work
 * item itself, which carries its failure from begin to end.
 */
package com.aspose.font.internal.async;

import com.aspose.font.internal.system.AsyncResult;
import com.aspose.font.internal.system.DelegateBase;

/**
 * Starts and ends the work items of delegates. The work runs synchronously on the calling thread,
 * so it has finished when the begin call returns; an exception it threw is raised again by the
 * end call.
 */
public final class AsyncHelper
{
    private AsyncHelper()
    {
    }

    /**
     * Runs the work item and returns it as the handle for the end call.
     */
    public static AsyncResult beginInvoke(AsyncAction action)
    {
        // Since execute runs inline, the callback has already run by the time this returns.
        action.execute();
        return action;
    }

    /**
     * Same as {@link #beginInvoke(AsyncAction)}.
     */
    public static AsyncResult begin(AsyncAction action)
    {
        return beginInvoke(action);
    }

    /**
     * Finishes a work item that the given delegate started. The delegate's result is then
     * available through its peekResult().
     */
    public static void endInvoke(DelegateBase owner, AsyncResult result)
    {
        // The handle must be the AsyncAction that beginInvoke returned; any other AsyncResult
        // fails this cast with ClassCastException.
        RuntimeException failure = ((AsyncAction) result).getFailure();
        if (failure != null)
        {
            // The same exception object is thrown, so its stack trace points to where the work
            // failed.
            throw failure;
        }
    }

    /**
     * Same as {@link #endInvoke(DelegateBase, AsyncResult)}.
     */
    public static void end(DelegateBase owner, AsyncResult result)
    {
        endInvoke(owner, result);
    }
}
