/*
 * Wraps a single glyph id, fixed at construction, in an EventArgs so event handlers can receive
 * it.
 */
package com.aspose.font;

import com.aspose.font.internal.system.EventArgs;

/**
 * Event data naming the glyph id that was added to or removed from a glyph id list.
 */
class GlyphIdEventArgs extends EventArgs {
    final GlyphId glyphId;

    GlyphIdEventArgs(GlyphId glyphId) {
        this.glyphId = glyphId;
    }
}
