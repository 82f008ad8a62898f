/*
 * Keeps a sorted set of glyph indices behind a lock flag. Every change method first calls
 * checkUnlocked, so while lock() is in force adds, removals and clear all throw, but contains and
 * getGlyphIds still work. The owner must call unlock() before its own changes and lock() again
 * after them. Readers get a new list built from the TreeSet, so it is always in ascending order.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.system.InvalidOperationException;

import java.util.TreeSet;

/**
 * The set of glyph indices kept in a subset. It can be locked: while locked, any change throws
 * {@link InvalidOperationException}, so only its owner, which unlocks it around its own changes,
 * can change it.
 */
class AccessGate {
    private final TreeSet<Integer> ids = new TreeSet<Integer>();
    /**
     * Starts false, so a new gate accepts changes until lock() is first called.
     */
    private boolean locked;

    void lock() {
        locked = true;
    }

    void unlock() {
        locked = false;
    }

    /**
     * Adds a glyph index; an index already in the set is left as it is.
     */
    void addId(Integer glyphIndex) {
        checkUnlocked();
        ids.add(glyphIndex);
    }

    void removeId(int glyphIndex) {
        checkUnlocked();
        ids.remove(Integer.valueOf(glyphIndex));
    }

    void clear() {
        checkUnlocked();
        ids.clear();
    }

    boolean contains(int glyphIndex) {
        return ids.contains(Integer.valueOf(glyphIndex));
    }

    /**
     * Gets the glyph indices in ascending order, as a copy that later changes do not affect.
     */
    GenericList<Integer> getGlyphIds() {
        return new GenericList<Integer>(ids);
    }

    private void checkUnlocked() {
        if (locked) {
            throw new InvalidOperationException("The glyph set of the subset is locked.");
        }
    }
}
