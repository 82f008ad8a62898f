/*
 * Collects usage figures for one font: the owning font, set by register, and three counters raised
 * by the on-methods.
 */
package com.aspose.font;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Per-font record of how the font is used: whether {@link FontFactory} registered it, and how many
 * glyphs were added to it, looked up in it, and decoded from its font program.
 */
class FontState {
    /**
     * Volatile, so a registration made on one thread is visible to reads on others.
     */
    private volatile Font owner;
    /**
     * Atomic counters, so increments from several threads are never lost; each counts up from
     * zero.
     */
    private final AtomicLong glyphsAdded = new AtomicLong();
    private final AtomicLong glyphsAccessed = new AtomicLong();
    private final AtomicLong glyphsLoaded = new AtomicLong();

    FontState() {
    }

    /**
     * Records the font that this state belongs to, as {@link FontFactory} does for each font that
     * it opens.
     *
     * @param font the font.
     */
    void register(Font font) {
        owner = font;
    }

    /**
     * Counts a glyph added to the font's glyph table.
     */
    void onGlyphAdded() {
        glyphsAdded.incrementAndGet();
    }

    /**
     * Counts a glyph found by a lookup.
     */
    void onGlyphAccessed() {
        glyphsAccessed.incrementAndGet();
    }

    /**
     * Counts a glyph decoded from the font program.
     */
    void onGlyphLoaded() {
        glyphsLoaded.incrementAndGet();
    }
}
