/*
 * Walks the indices of a ByteSource one step at a time, starting before the first byte.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;

class SourceCursor {
    protected ByteSource source;

    protected int index;

    public SourceCursor(ByteSource source) {
        this.source = source;
        index = -1;
    }

    /**
     * With length 3 it yields indices 0, 1 and 2, then returns false; an empty source returns
     * false at once.
     */
    public boolean moveNext() {
        if (index < source.getLength() - 1) {
            index++;
            return true;
        }

        return false;
    }

    public int getIndex() {
        return index;
    }

    public long getLength() {
        return source.getLength();
    }

    public ByteSource getSource() {
        return source;
    }
}
