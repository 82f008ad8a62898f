/*
 * Reads a LangSys record from its offset: a reserved field, the required feature, then an index
 * list loaded as a child table.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

/**
 * Language system table: the index of a required feature (0xFFFF when there is none) and the
 * indices, in the feature list, of the features that the language system uses.
 */
class LangSysTable extends TaggedTable implements ListOwner {
    /**
     * 0xFFFF until read, meaning no required feature.
     */
    private int requiredFeatureIndex = 0xFFFF;
    private IndexListTable featureIndices;

    LangSysTable(long offset, String tag) {
        super(offset, tag);
    }

    public int getRequiredFeatureIndex() {
        return requiredFeatureIndex;
    }

    /**
     * The feature indices in the order the table lists them.
     */
    public GenericList<Integer> getFeatureIndices() {
        // Before read runs, an empty list is returned instead of null.
        return featureIndices == null ? new GenericList<Integer>() : featureIndices.getIndices();
    }

    @Override
    void read(BigEndianReader reader) {
        // Seeks first, so the reader's earlier position does not matter.
        reader.seek(offset);
        reader.readUShortChecked(); // lookupOrder, reserved
        requiredFeatureIndex = reader.readUShortChecked();
        // The count and the indices follow at byte 4.
        featureIndices = LayoutTable.loadTable(new IndexListTable(offset, 4, this), reader);
    }
}
