/*
 * Keeps a CFF INDEX in memory as one byte array plus an offset table, and edits it by building new
 * arrays. add, replace and removeItem first rebuild data and offsets, then raise changed, then
 * mark the owning font or font data, then raise itemChanged. setContent replaces everything and
 * raises only changed. Readers get positions through getRange or copies through getEntry, and
 * getRawBytes writes the whole INDEX through CffIndexWriter. The offset table always holds one
 * more entry than there are items.
 */
package com.aspose.font;

import com.aspose.font.internal.events.Event;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.system.ChangeEventArgs;
import com.aspose.font.internal.system.EventArgs;
import com.aspose.font.internal.system.EventHandler;
import com.aspose.font.internal.system.ItemChangeListener;

import java.util.Arrays;

/**
 * A CFF INDEX: a count of items, an offset size, and the items' bytes stored one after another.
 * Items are numbered from 0; {@link #getData()} holds all of them, and {@link #getRange} gives
 * where one item lies in it.
 */
class CffIndex implements ICffIndexDataProvider
{
    /** The kinds of change that {@link #itemChanged} reports. */
    enum ChangeType
    {
        ItemAdded,
        ItemUpdated,
        ItemRemoved
    }

    /** The data of an {@link #itemChanged} event: what changed, at which item, and its new bytes. */
    static class IndexChangedEventArgs extends ChangeEventArgs
    {
        final ChangeType changeType;
        final int itemIndex;
        final byte[] itemData;

        IndexChangedEventArgs(ChangeType changeType, int itemIndex, byte[] itemData)
        {
            this.changeType = changeType;
            this.itemIndex = itemIndex;
            this.itemData = itemData;
        }
    }

    /**
     * One shared empty array is used for null items and for an empty INDEX, so data never holds
     * null.
     */
    private static final byte[] EMPTY = new byte[0];

    /** Raised after any change of the content, including a new content read from a font. */
    final Event<EventHandler> changed = new Event<EventHandler>();

    /** Raised after an item was added, replaced or removed. */
    final Event<ItemChangeListener> itemChanged = new Event<ItemChangeListener>();

    private byte[] data = EMPTY;
    /** count + 1 offsets into data; item i is data[offsets[i] .. offsets[i + 1]). */
    private int[] offsets = new int[] { 0 };
    /**
     * The offset size stays 1 unless setOffSize or the three-argument constructor changes it.
     */
    private byte offSize = 1;
    private long startPosition = -1;
    private long endPosition = -1;
    /**
     * At most one of font and owner is set, and which one it is decides where an item change is
     * reported.
     */
    private final CffFont font;
    private final CffFontData owner;

    /** An INDEX of the font file; a change of an item marks the font as edited. */
    CffIndex(CffFont font)
    {
        this.font = font;
        this.owner = null;
    }

    /** An INDEX of a font of the file; a change of an item marks it as edited. */
    CffIndex(CffFontData owner)
    {
        this.font = null;
        this.owner = owner;
    }

    /** An INDEX written with the given offset size; owner may be null for an INDEX of no font. */
    CffIndex(byte offSize, CffFontData owner)
    {
        this(owner);
        this.offSize = offSize;
    }

    @Override
    public int getCount()
    {
        // An empty INDEX has the single offset 0, so its count is 0.
        return offsets.length - 1;
    }

    /** The bytes of all items, one after another; the array is shared, not copied. */
    byte[] getData()
    {
        return data;
    }

    /** The offset size that the INDEX was read with, or that a new INDEX is written with. */
    byte getOffSize()
    {
        return offSize;
    }

    void setOffSize(byte value)
    {
        offSize = value;
    }

    /** Where the INDEX began in the font it was read from; -1 for an INDEX that was not read. */
    long getStartPosition()
    {
        return startPosition;
    }

    /** The position of the last byte of the INDEX in the font it was read from. */
    long getEndPosition()
    {
        return endPosition;
    }

    /**
     * Gives where item i lies in {@link #getData()}.
     *
     * @param index the item
     * @param offset receives the offset of the item in its first element
     * @param length receives the byte length of the item in its first element
     */
    void getRange(int index, int[] offset, int[] length)
    {
        checkIndex(index);
        // Example: with offsets {0, 3, 7}, item 1 starts at 3 and is 4 bytes long.
        offset[0] = offsets[index];
        length[0] = offsets[index + 1] - offsets[index];
    }

    /** Same as {@link #getRange}. */
    void getItemRange(int index, int[] offset, int[] length)
    {
        getRange(index, offset, length);
    }

    /** A copy of the bytes of item i. */
    byte[] getEntry(int index)
    {
        checkIndex(index);
        return Arrays.copyOfRange(data, offsets[index], offsets[index + 1]);
    }

    /** Same as {@link #getEntry}: the charstring of a glyph or subroutine. */
    byte[] getCharString(int index)
    {
        return getEntry(index);
    }

    /** Appends an item. */
    void add(byte[] item)
    {
        // insert raises changed first; itemChanged follows with the new last index.
        insert(getCount(), item);
        raiseItemChanged(ChangeType.ItemAdded, getCount() - 1, item);
    }

    /** Same as {@link #add}. */
    void addEntry(byte[] item)
    {
        add(item);
    }

    /** Same as {@link #add}. */
    void addItem(byte[] item)
    {
        add(item);
    }

    /** Replaces the bytes of item i. */
    void replace(byte[] item, int index)
    {
        checkIndex(index);
        // A null item is stored as zero bytes.
        byte[] value = item == null ? EMPTY : item;
        int oldLength = offsets[index + 1] - offsets[index];
        // Every later offset shifts by the change in length. Example: with offsets {0, 3, 7},
        // replacing item 1 with 2 bytes gives delta -2 and offsets {0, 3, 5}.
        int delta = value.length - oldLength;
        byte[] newData = new byte[data.length + delta];
        System.arraycopy(data, 0, newData, 0, offsets[index]);
        System.arraycopy(value, 0, newData, offsets[index], value.length);
        // Copies the bytes after the old item to just past the new one.
        System.arraycopy(data, offsets[index + 1], newData, offsets[index] + value.length, data.length - offsets[index + 1]);
        for (int i = index + 1; i < offsets.length; i++)
        {
            offsets[i] += delta;
        }
        data = newData;
        raiseChanged();
        raiseItemChanged(ChangeType.ItemUpdated, index, value);
    }

    /** Same as {@link #replace}. */
    void setItem(byte[] item, int index)
    {
        replace(item, index);
    }

    /** Same as {@link #replace}. */
    void setCharString(byte[] item, int index)
    {
        replace(item, index);
    }

    /** Removes item i; the items after it move down by one. */
    void removeItem(int index)
    {
        checkIndex(index);
        // A copy is taken before the arrays change, so the event can still report the removed
        // bytes.
        byte[] removed = getEntry(index);
        int length = removed.length;
        byte[] newData = new byte[data.length - length];
        System.arraycopy(data, 0, newData, 0, offsets[index]);
        System.arraycopy(data, offsets[index + 1], newData, offsets[index], data.length - offsets[index + 1]);
        int[] newOffsets = new int[offsets.length - 1];
        for (int i = 0; i < newOffsets.length; i++)
        {
            // Offsets up to the removed item stay; later ones move down one place and shrink by
            // its length. Example: removing item 1 (4 bytes) from {0, 3, 7, 9} gives {0, 3, 5}.
            newOffsets[i] = i <= index ? offsets[i] : offsets[i + 1] - length;
        }
        data = newData;
        offsets = newOffsets;
        raiseChanged();
        raiseItemChanged(ChangeType.ItemRemoved, index, removed);
    }

    /**
     * Replaces the whole content, as a reader does.
     *
     * @param itemOffsets count + 1 offsets into itemData, the first one 0
     * @param itemData the bytes of the items
     * @param start where the INDEX began in its font
     * @param end the position of the last byte of the INDEX in its font
     */
    void setContent(int[] itemOffsets, byte[] itemData, long start, long end)
    {
        // The arrays are kept as given, not copied, so the caller must not change them afterwards;
        // no itemChanged is raised.
        offsets = itemOffsets;
        data = itemData;
        startPosition = start;
        endPosition = end;
        raiseChanged();
    }

    /** The INDEX as it is written in a font: count, offset size, offsets and data. */
    @Override
    public byte[] getRawBytes()
    {
        ByteStream stream = new ByteStream();
        CffDataWriter writer = new CffDataWriter(stream);
        new CffIndexWriter(writer).writeIndex(this);
        writer.dispose();
        return stream.toArray();
    }

    private void insert(int index, byte[] item)
    {
        // The item goes in at offsets[index]; an append passes getCount, whose offset is the end
        // of data.
        byte[] value = item == null ? EMPTY : item;
        byte[] newData = new byte[data.length + value.length];
        int at = offsets[index];
        System.arraycopy(data, 0, newData, 0, at);
        System.arraycopy(value, 0, newData, at, value.length);
        System.arraycopy(data, at, newData, at + value.length, data.length - at);
        int[] newOffsets = new int[offsets.length + 1];
        for (int i = 0; i < newOffsets.length; i++)
        {
            if (i <= index)
            {
                newOffsets[i] = offsets[i];
            }
            else
            {
                // Later offsets take the old entry before them plus the new length. Example:
                // inserting 2 bytes at 0 into {0, 3} gives {0, 2, 5}.
                newOffsets[i] = offsets[i - 1] + value.length;
            }
        }
        data = newData;
        offsets = newOffsets;
        raiseChanged();
    }

    private void checkIndex(int index)
    {
        // Valid items are 0 to getCount() - 1; anything else throws IndexException, and so does
        // every index of an empty INDEX.
        if (index < 0 || index >= getCount())
        {
            throw new IndexException("Item " + index + " is outside the INDEX of " + getCount() + " items.");
        }
    }

    private void raiseChanged()
    {
        for (EventHandler handler : changed.handlers)
        {
            // Each handler gets a new EventArgs, and handlers run in the order that
            // changed.handlers holds them.
            handler.invoke(this, new EventArgs());
        }
    }

    private void raiseItemChanged(ChangeType type, int index, byte[] item)
    {
        // An INDEX of the file calls pauseUpdates on its font, and an INDEX of a font's data marks
        // that data dirty. An INDEX with neither, such as one from CffIndexBuilder, only notifies
        // listeners.
        if (font != null)
        {
            font.pauseUpdates();
        }
        else if (owner != null)
        {
            owner.markDirty();
        }
        IndexChangedEventArgs args = new IndexChangedEventArgs(type, index, item);
        for (ItemChangeListener listener : itemChanged.handlers)
        {
            listener.onIndexChanged(this, args);
        }
    }
}
