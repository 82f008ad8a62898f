/*
 * Holds font bytes as a root run over a ByteStream, or as views nested inside it. Every view
 * shares the root's store and keeps its absolute start, which is its parent's start plus its own
 * offset, so one addition turns an offset in a view into a store index. A view's length is either
 * fixed when it is made or worked out through the parent chain. The read/write position is a plain
 * field that each run keeps for itself.
 */
package com.aspose.font;

import com.aspose.font.internal.system.OutOfRangeException;

/**
 * Font bytes held in a {@link ByteStream}, or a view of part of another run that shares its store.
 * Offsets given to a view count from the view's start.
 */
abstract class FontDataBase implements FontData
{
    /**
     * The store; views share the one of their parent.
     */
    protected final ByteStream stream;

    private final FontDataBase parent;

    /**
     * Start of this run in the parent, 0 for a run that owns its store.
     */
    private final int relativeOffset;

    /**
     * Start of this run in the store.
     */
    private final int start;

    /**
     * Length of a view with a fixed length, or -1 when the run reaches the end of its parent or
     * store.
     */
    private final int boundLength;

    private int position;

    protected FontDataBase(ByteStream stream)
    {
        this.stream = stream;
        this.parent = null;
        this.relativeOffset = 0;
        this.start = 0;
        this.boundLength = -1;
    }

    protected FontDataBase(FontDataBase parent, int offset)
    {
        this(parent, offset, -1);
    }

    protected FontDataBase(FontDataBase parent, int offset, int length)
    {
        this.stream = parent.stream;
        this.parent = parent;
        this.relativeOffset = offset;
        // Starts add up down the chain. For example, a view at offset 10 inside a view that starts
        // at 100 starts at 110 in the store.
        this.start = parent.start + offset;
        this.boundLength = length;
    }

    /**
     * Gets the number of bytes in this run.
     */
    public int getLength()
    {
        // Length is taken from the first case that applies. A fixed length wins; otherwise a view
        // gets its parent's length minus its own offset; otherwise the root gets the store's
        // length.
        if (boundLength >= 0)
        {
            return boundLength;
        }
        if (parent != null)
        {
            // The result is clamped at 0. For example, a view at offset 60 inside a parent of
            // length 50 has length 0 instead of -10.
            return Math.max(0, parent.getLength() - relativeOffset);
        }
        return stream.getLength();
    }

    /**
     * Gets the position that a reader or writer of this run keeps.
     */
    public int getPosition()
    {
        return position;
    }

    public void setPosition(int value)
    {
        // The position is not checked against the length; range checks happen only when an offset
        // is turned into an index.
        position = value;
    }

    /**
     * Turns an offset in this run into an index in the store. A negative offset, or one past the
     * end of a view of fixed length, throws.
     */
    protected int truncateOffset(int offset)
    {
        // An offset equal to the fixed length is allowed, since it marks the end of the view. An
        // open view has no upper check here, only the check for a negative offset.
        if (offset < 0 || (boundLength >= 0 && offset > boundLength))
        {
            throw new OutOfRangeException("Attempt to access data outside of its limits.");
        }
        return start + offset;
    }

    /**
     * Cuts count so that the bytes from offset stay inside a view of fixed length.
     */
    protected int truncateCount(int offset, int count)
    {
        if (boundLength >= 0)
        {
            // For example, fixed length 8, offset 6 and count 5 give 2. An offset past the end
            // gives 0 instead of a negative count.
            return Math.max(0, Math.min(count, boundLength - offset));
        }
        // Open views return count unchanged, so their limit is whatever the store enforces.
        return count;
    }
}
