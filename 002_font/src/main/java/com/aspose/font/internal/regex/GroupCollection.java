/*
 * Read-only view over the array that Match builds; the array is kept, not copied, and indexes out
 * of range, negative ones included, map to the shared Group.FAILED.
 */
package com.aspose.font.internal.regex;

/**
 * The groups of one match: index 0 is the whole match, then the capturing groups in the order of
 * their opening parentheses. An index past the last group gives a failed group, not an error.
 */
public class GroupCollection
{
    private final Group[] groups;

    GroupCollection(Group[] groups)
    {
        this.groups = groups;
    }

    public Group get(int index)
    {
        if (index < 0 || index >= groups.length)
        {
            return Group.FAILED;
        }
        return groups[index];
    }
}
