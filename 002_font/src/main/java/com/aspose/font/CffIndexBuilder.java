/*
 * Wraps a new INDEX with no owning font data and appends items to it. build returns that same
 * INDEX, so later addEntry calls still change it.
 */
package com.aspose.font;

/**
 * Collects items and builds a {@link CffIndex} of them.
 */
class CffIndexBuilder
{
    private final CffIndex index;

    /**
     * @param font the font that the INDEX is built for
     * @param offSize the offset size to write the INDEX with
     */
    CffIndexBuilder(CffFont font, byte offSize)
    {
        index = new CffIndex(offSize, null);
    }

    void addEntry(byte[] item)
    {
        index.add(item);
    }

    /** The INDEX of the items added so far. */
    CffIndex build()
    {
        return index;
    }
}
