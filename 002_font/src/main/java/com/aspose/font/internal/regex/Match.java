/*
 * Copies the matcher's state into plain strings when it is built, so later find calls on the same
 * matcher do not change an existing Match.
 */
package com.aspose.font.internal.regex;

import java.util.regex.Matcher;

/**
 * One match of a {@link Regex}. As a group it stands for the whole match.
 */
public class Match extends Group
{
    static final Match FAILED = new Match();

    private final GroupCollection groups;

    private Match()
    {
        super(null);
        // A failed match still exposes group 0, as a failed group, so getGroups().get(0) works the
        // same as on a real match.
        this.groups = new GroupCollection(new Group[]{Group.FAILED});
    }

    Match(Matcher matcher)
    {
        super(matcher.group());
        Group[] captured = new Group[matcher.groupCount() + 1];
        // Slot 0 is the match object itself, so group 0 and the match always agree.
        captured[0] = this;
        for (int i = 1; i < captured.length; i++)
        {
            String text = matcher.group(i);
            // A group that did not take part, such as (b) in a|(b) matching "a", comes back null
            // from the matcher and becomes Group.FAILED.
            captured[i] = text == null ? Group.FAILED : new Group(text);
        }
        this.groups = new GroupCollection(captured);
    }

    public GroupCollection getGroups()
    {
        return groups;
    }
}
