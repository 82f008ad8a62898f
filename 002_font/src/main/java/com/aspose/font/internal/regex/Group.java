/*
 * Holds one capture, immutable, with null marking failure; FAILED is the shared instance for every
 * group that captured nothing, and getValue turns its null into "".
 */
package com.aspose.font.internal.regex;

/**
 * The text that one capturing group took in a match. A group that took part in no match is not
 * successful and has the empty string as value.
 */
public class Group
{
    static final Group FAILED = new Group(null);

    private final String value;

    Group(String value)
    {
        this.value = value;
    }

    public boolean isSuccess()
    {
        return value != null;
    }

    /**
     * The captured text, or "" for a group without a capture.
     */
    public String getValue()
    {
        return value == null ? "" : value;
    }
}
