/*
 * Reads one Ligature table: the ligature glyph, then the component count, then the glyph ids of
 * every component but the first.
 */
package com.aspose.font;

/**
 * A Ligature table: the ligature glyph and the glyphs that form it after the first.
 */
class LigatureRule extends RuleTable {
    private int ligatureGlyph;
    private int[] components = new int[0];

    @Override
    RuleTable newInstance() {
        return new LigatureRule();
    }

    int getLigatureGlyph() {
        return ligatureGlyph;
    }

    /**
     * The component glyphs after the first one.
     */
    int[] getComponents() {
        return components;
    }

    @Override
    void read(BigEndianReader reader) {
        reader.seek(offset);
        ligatureGlyph = reader.readUShortChecked();
        int componentCount = reader.readUShortChecked();
        // The stored count includes the first glyph, so a count of 3 reads two ids, and a count of
        // 0 is held at zero rather than going negative.
        components = readUShorts(reader, Math.max(0, componentCount - 1));
    }
}
