/*
 * Keeps a process-wide cache of glyphs per font and code point, guarded by one static lock and off
 * until setEnabled(true) is called. The map is created on the first enable and kept when the cache
 * is disabled, so enabling it again reuses the earlier entries. getGlyph and putGlyph do nothing
 * while the cache is disabled, and both create a font's inner map on first use.
 */
package com.aspose.font;

import java.util.HashMap;
import java.util.Map;

class GlyphCache {

    private static Object lock = new Object();
    private static boolean enabled = false;
    private static Map<TtfFont, Map<Long, Glyph>> cache;

    public static void clearCache() {
        if (cache != null)
            cache.clear();
    }

    /**
     * Enables/disables the glyph cache (global).
     * It is false by default.
     *
     * @param value true iff the glyph cache is enabled
     */
    public static boolean setEnabled(boolean value) {
        synchronized (lock) {
            boolean oldValue = enabled;
            enabled = value;
            if (enabled) {
                if(cache == null)
                    cache = new HashMap<TtfFont, Map<Long, Glyph>>();
            }
            return oldValue;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static com.aspose.font.Glyph getGlyph(TtfFont font, long unicodeCodePoint) {
        if (!enabled)
            return null;

        synchronized (lock) {
            Map<Long, Glyph> map_glyph = cache.get(font);
            if (map_glyph == null) {
                map_glyph = new HashMap<Long, Glyph>();
                cache.put(font, map_glyph);
            }
            return map_glyph.get(unicodeCodePoint);
        }
    }

    public static void putGlyph(TtfFont font, long unicodeCodePoint, Glyph g) {
        // Null glyphs are never stored, so a null from getGlyph means either a miss or a disabled
        // cache.
        if (!enabled || g == null)
            return;

        synchronized (lock) {
            Map<Long, Glyph> map_glyph = cache.get(font);
            if (map_glyph == null) {
                map_glyph = new HashMap<Long, Glyph>();
                cache.put(font, map_glyph);
            }
            map_glyph.put(unicodeCodePoint, g);
        }
    }

}
