/*
 * Empty base type, so handler methods can declare one parameter type for any event's data.
 */
package com.aspose.font.internal.system;

/**
 * Base of the classes that carry the data of an event. An instance of this class itself carries
 * none.
 */
public class EventArgs
{
    public EventArgs()
    {
    }
}
