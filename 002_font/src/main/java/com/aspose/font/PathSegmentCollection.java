/*
 * Adds only elementAt, an alias for the list's get; ordering and storage come from GenericList.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

/**
 * The ordered segments of an outline path: move, line, curve and close segments in drawing order.
 */
public class PathSegmentCollection extends GenericList<IPathSegment> {
    /**
     * Gets the segment at {@code index}.
     */
    public IPathSegment elementAt(int index) {
        return get(index);
    }
}
