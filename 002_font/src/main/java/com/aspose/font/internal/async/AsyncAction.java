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
    private final DelegateBase owner;
    private final AsyncCallback callback;
    private final Object state;
    private volatile boolean completed;
    private RuntimeException failure;

    protected AsyncAction(DelegateBase owner, AsyncCallback callback, Object state)
    {
        this.owner = owner;
        this.callback = callback;
        this.state = state;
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

    @Override
    public boolean isCompleted()
    {
        return completed;
    }

    @Override
    public Object getAsyncState()
    {
        return state;
    }

    DelegateBase getOwner()
    {
        return owner;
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
        try
        {
            run();
        }
        catch (RuntimeException ex)
        {
            failure = ex;
        }
        finally
        {
            completed = true;
        }
        if (callback != null)
        {
            callback.invoke(this);
        }
    }
}
