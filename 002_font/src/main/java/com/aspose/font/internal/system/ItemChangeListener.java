package com.aspose.font.internal.system;

/**
 * A handler of the event that reports a change to an item of a collection.
 */
public abstract class ItemChangeListener
{
    /**
     * Handles the change.
     *
     * @param sender the collection that changed
     * @param e the data of the change
     */
    public abstract void onIndexChanged(Object sender, ChangeEventArgs e);
}
