/*
 * An empty base type that change-event data classes extend.
 */
package com.aspose.font.internal.system;

/**
 * Base of the data of an event that reports a change to an item of a collection.
 */
public class ChangeEventArgs extends EventArgs
{
    public ChangeEventArgs()
    {
    }
}
