/*
 * Holds one segment collection, created once and handed to every caller of getSegments.
 */
package com.aspose.font;

/**
 * The path that the path operations of a graphics state record, one segment per operation;
 * starts empty.
 */
class ClipPathState {
    private final PathSegmentCollection segments = new PathSegmentCollection();

    public PathSegmentCollection getSegments() {
        return segments;
    }
}
