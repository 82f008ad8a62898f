/*
 * Returns a fresh SegmentPath on each call; the factory keeps no state.
 */
package com.aspose.font;

class SegmentPathFactory {
    public SegmentPath newSegmentPath() {
        return new SegmentPath();
    }
}
