/*
 * Carries one unit of work and its completion callback, and acts as its own completion handle.
 * execute is the entry point AsyncHelper uses: it runs run(), which by default calls invoke(). It
 * keeps a thrown RuntimeException in failure instead of letting it escape, and only then calls the
 * callback, so the end call can raise the failure later.
 */
package com.aspose.font.internal.async;

import com.aspose.font.internal.system.AsyncCallback;
import com.aspose.font.internal.system.AsyncResult;
import com.aspose.font.internal.system.DelegateBase;

/**
 * One piece of work of a delegate, started with {@link AsyncHelper#beginInvoke(AsyncAction)} and
 * finished with {@link AsyncHelper#endInvoke(DelegateBase, AsyncResult)}. A subclass gives the
 * work by overriding either {@link #run()} or {@link #invoke()}. The action is its own
 * {@link AsyncResult}.
 */
public abstract class AsyncAction implements AsyncResult
{
    private final AsyncCallback callback;
    private RuntimeException failure;

    /**
     * @param owner the delegate that starts the work; nothing reads it back
     * @param callback called once the work has finished, or null
     * @param state the caller's state; nothing reads it back
     */
    protected AsyncAction(DelegateBase owner, AsyncCallback callback, Object state)
    {
        this.callback = callback;
    }

    /**
     * Does the work. By default this calls {@link #invoke()}.
     */
    public void run()
    {
        invoke();
    }

    /**
     * Does the work when a subclass does not override {@link #run()}.
     */
    public void invoke()
    {
        throw new UnsupportedOperationException("The work item overrides neither run() nor invoke().");
    }

    RuntimeException getFailure()
    {
        return failure;
    }

    /**
     * Runs the work once, keeps an exception for the end call, then calls the callback.
     */
    void execute()
    {
        // Only RuntimeException is caught; an Error leaves execute at once, and the callback is
        // then not called.
        try
        {
            run();
        }
        catch (RuntimeException ex)
        {
            failure = ex;
        }
        if (callback != null)
        {
            // The callback runs on the same thread even when the work failed, and an exception it
            // throws propagates out of execute.
            callback.invoke(this);
        }
    }
}
