package com.aspose.font.internal.system;

/**
 * A handler of an event.
 */
public abstract class EventHandler
{
    /**
     * Handles the event.
     *
     * @param sender the object that raised the event
     * @param e the data of the event
     */
    public abstract void invoke(Object sender, EventArgs e);
}
