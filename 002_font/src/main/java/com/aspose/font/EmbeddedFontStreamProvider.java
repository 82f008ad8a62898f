/*
 * Serves the streams of a font embedded in a TtfFontDefinition: the whole font data as the primary
 * stream, and per-tag streams built lazily from the definition's Unicode-keyed entries and cached
 * by tag.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;

/**
 * Supplies the stream sources of an embedded font definition.
 */
class EmbeddedFontStreamProvider extends TtfTableContext {
    private StreamSource primaryStream;
    private TtfFontDefinition fontDefinition;
    private Dictionary<Integer, StreamSource> streamCache;
    private Dictionary<Integer, TtfFontDefinition.TableEntry> entries;

    public EmbeddedFontStreamProvider(TtfFontDefinition entry, TtfFont dict, TtfTableRepository tables) {
        super(null, dict, tables);
        entries = null;
        fontDefinition = entry;
        // The definition's metrics must be an EmbeddedFontEntry, or this cast throws, so set them
        // before constructing.
        primaryStream = new ByteContentStreamSource(((TtfFontDefinition.EmbeddedFontEntry) entry.getMetrics()).getFontData());
        streamCache = new Dictionary<Integer, StreamSource>(entry.getUnicodeEntries().size());
        entries = entry.getUnicodeEntries();
    }

    @Override
    public StreamSource getStreamSource() {
        return this.primaryStream;
    }

    @Override
    public StreamSource getStreamSource(int tableTag) {
        if (streamCache.containsKey(tableTag)) {
            return streamCache.getItem(tableTag);
        } else {
            ByteContentStreamSource streamSource = null;
            // A tag with no entry returns null and is not cached, so each such call looks it up
            // again; addEntry puts only CmapEntry objects in this dictionary, which makes the cast
            // hold.
            if (entries.containsKey(tableTag)) {
                final TtfFontDefinition.CmapEntry cmapEntry = (TtfFontDefinition.CmapEntry) entries.getItem(tableTag);
                streamSource = new ByteContentStreamSource(cmapEntry.getData());
                streamCache.addItem(tableTag, streamSource);
            }
            return streamSource;
        }
    }

    @Override
    public FontFormat getFontType() {
        return FontFormat.Pcl;
    }
}
