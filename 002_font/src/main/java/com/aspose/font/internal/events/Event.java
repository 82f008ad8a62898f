/*
 * Keeps the subscribers of one event in a copy-on-write list that the owner walks to raise the
 * event. The three add methods are synonyms and all funnel into add. Because items is the same
 * object as handlers, a change made through either name shows in both, and callers may also edit
 * the public list directly.
 */
package com.aspose.font.internal.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The list of handlers subscribed to one event. The owner raises the
 * event by calling each handler of {@link #handlers}. Iteration sees the list as it was when it
 * began, so a handler may subscribe or unsubscribe while the event is being raised.
 *
 * @param <T> the handler type
 */
public class Event<T>
{
    /**
     * The subscribed handlers, in the order they were added.
     */
    public final List<T> handlers = new CopyOnWriteArrayList<>();

    /**
     * The same list as {@link #handlers}, under the name that subclasses use.
     */
    protected final List<T> items = handlers;

    /**
     * Subscribes a handler. A null handler is ignored; the same handler may be added twice and
     * is then called twice.
     */
    public void add(T handler)
    {
        if (handler != null)
        {
            // Each add copies the backing array, so subscribing costs time in proportion to the
            // number of handlers, but a raise already in progress never sees the change.
            handlers.add(handler);
        }
    }

    /**
     * Same as {@link #add(Object)}.
     */
    public void addHandler(T handler)
    {
        add(handler);
    }

    /**
     * Same as {@link #add(Object)}.
     */
    public void addListener(T handler)
    {
        add(handler);
    }
}
