/*
 * Holds one mutable SegmentList, starting with an empty list; the setter may replace it, including
 * with null.
 */
package com.aspose.font;

class GraphicsStateHolder2 {
    private SegmentList segments;

    public GraphicsStateHolder2() {
        setSegments(new SegmentList());
    }

    public SegmentList getSegments() {
        return segments;
    }

    public void setSegments(SegmentList value) {
        segments = value;
    }
}
