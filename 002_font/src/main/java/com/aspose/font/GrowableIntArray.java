package com.aspose.font;

class GrowableIntArray {
    private int[] values = new int[0];
    private int[] indexes = new int[0];

    private int indexCount;

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] value) {
        values = value;
    }

    public int[] getIndexes() {
        return indexes;
    }

    public void setIndexes(int[] value) {
        indexes = value;
    }

    /**
     * Grows to exactly size entries and only when shorter; no spare room is added.
     */
    public void ensureValueCapacity(int size) {
        if (values.length > size - 1)
            return;

        int[] oldVals = values;
        int[] newVals = new int[size];
        System.arraycopy(oldVals, 0, newVals, 0, oldVals.length);
        values = newVals;
    }

    public void setIndex(int glyphId, int valueOffset) {

        // Ensure capacity
        if (glyphId >= this.indexCount) {
            // Growth to glyphId + 1 entries makes glyphId a valid index; e.g. glyphId 5 gives
            // length 6.
            ensureIndexCapacity(glyphId);
        }

        indexes[glyphId] = valueOffset;
    }

    public void ensureIndexCapacity(int size) {

        size += 1;

        int[] oldIndex = indexes;
        int[] newIndex = new int[size];
        System.arraycopy(oldIndex, 0, newIndex, 0, oldIndex.length);
        indexes = newIndex;
        this.indexCount = size;
    }

    /** The SID (or CID) of each glyph: the values, indexed by glyph id. */
    public int[] getSids() {
        return values;
    }

    /** Same as {@link #getSids()}. */
    public int[] getItems() {
        return values;
    }

    /** The glyph id of each SID (or CID): the indexes, indexed by SID. */
    public int[] getGids() {
        return indexes;
    }

    /** Makes room for count values; existing values are kept. */
    public void setCount(int count) {
        ensureValueCapacity(count);
    }

    /** Makes room for the index of each SID up to maxIndex; existing indexes are kept. */
    public void setIndexCount(int maxIndex) {
        if (maxIndex >= indexes.length) {
            ensureIndexCapacity(maxIndex);
        }
    }
}
