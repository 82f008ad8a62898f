package com.aspose.font;

/**
 * GDEF AttachList: for each covered glyph, the indices of its contour points that serve as
 * attachment points.
 */
class AttachListTable extends OffsetRecord {
    private CoverageRef coverage;
    private int[][] pointLists = new int[0][];

    AttachListTable(long tableOffset, long relativeOffset) {
        super(tableOffset, relativeOffset);
    }

    /**
     * The attachment point indices of the glyph; empty when it has none.
     */
    public int[] getAttachPoints(int glyphIndex) {
        int index = coverage == null ? -1 : coverage.getCoverageIndex(glyphIndex);
        return index < 0 || index >= pointLists.length ? new int[0] : pointLists[index].clone();
    }

    @Override
    void read(FontReader reader) {
        reader.seekFromBegin(offset);
        int coverageOffset = reader.readUShort();
        int glyphCount = reader.readUShort();
        int[] pointOffsets = new int[glyphCount];
        for (int i = 0; i < glyphCount; i++) {
            pointOffsets[i] = reader.readUShort();
        }
        reader.seekFromBegin(offset + coverageOffset);
        coverage = CoverageRef.read(reader::readUShort);
        pointLists = new int[glyphCount][];
        for (int i = 0; i < glyphCount; i++) {
            reader.seekFromBegin(offset + pointOffsets[i]);
            int pointCount = reader.readUShort();
            pointLists[i] = new int[pointCount];
            for (int k = 0; k < pointCount; k++) {
                pointLists[i][k] = reader.readUShort();
            }
        }
    }
}
