/*
 * Records where the GDEF AttachList sub-table lies through the two offsets passed to the base
 * class. read does nothing, so no bytes are consumed for it.
 */
package com.aspose.font;

/**
 * GDEF AttachList: for each covered glyph, the indices of its contour points that serve as
 * attachment points. Nothing uses the points, so the sub-table is only located, not read.
 */
class AttachListTable extends OffsetRecord {
    AttachListTable(long tableOffset, long relativeOffset) {
        super(tableOffset, relativeOffset);
    }

    @Override
    void read(FontReader reader) {
    }
}
