/*
 * Reads a FeatureList from its offset: first all feature records, then each FontFeature in turn,
 * and keeps them in file order. Lookups by index or tag then answer from that list, and give null
 * or -1 instead of throwing.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

/**
 * FeatureList table of GSUB or GPOS: the features in list order, each with its tag and the
 * indices of its lookups.
 */
class FeatureList {
    private final long offset;
    private final GenericList<FontFeature> features = new GenericList<FontFeature>();

    FeatureList(long offset) {
        this.offset = offset;
    }

    /**
     * The feature at the index, or null for an index outside the list.
     */
    public FontFeature getFeatureByIndex(int index) {
        // An out-of-range index gives null, not an exception.
        return index >= 0 && index < features.size() ? features.getItem(index) : null;
    }

    /**
     * The first feature with the tag, or null when no feature has it.
     */
    public FontFeature getFeatureByTag(String tag) {
        // It goes through getFeatureIndex, so with duplicate tags the earliest feature wins.
        int index = getFeatureIndex(tag);
        return index < 0 ? null : features.getItem(index);
    }

    /**
     * The index of the first feature with the tag, or -1.
     */
    public int getFeatureIndex(String tag) {
        for (int i = 0; i < features.size(); i++) {
            // Tags are compared exactly with equals, so case and padding must match.
            if (features.getItem(i).getTag().equals(tag)) {
                return i;
            }
        }
        return -1;
    }

    void read(FontReader reader) {
        // The offset is absolute, so the seek is from the start of the data; the first ushort is
        // the feature count.
        reader.seekFromBegin(offset);
        int count = reader.readUShort();
        String[] tags = new String[count];
        int[] offsets = new int[count];
        // Each record is a 4-byte tag and a 2-byte offset. All records are read before any
        // feature, because feature.read moves the reader away from the record array.
        for (int i = 0; i < count; i++) {
            tags[i] = reader.readString(4);
            offsets[i] = reader.readUShort();
        }
        for (int i = 0; i < count; i++) {
            // Feature offsets count from the start of the feature list.
            FontFeature feature = new FontFeature(offset + offsets[i], tags[i]);
            // The feature gets the list's own start as well as its absolute offset.
            feature.setFeatureOffset(offset);
            feature.read(reader, FontFeature.class);
            // Features are added in record order, so list positions match the feature indices that
            // other tables use to refer to them.
            features.addItem(feature);
        }
    }
}
