/*
 * Holds the five header fields of an sfnt offset table as given; the constructor stores them
 * without checking that they agree.
 */
package com.aspose.font;

/**
 * The offset table at the start of an sfnt font: its version (or signature, 'OTTO' for CFF
 * outlines), the number of tables and the binary-search fields of the table directory.
 */
class TableDirectory {
    private final long sfntVersion;
    private final int numTables;
    /**
     * In the OpenType layout, searchRange is 16 times the largest power of two not above
     * numTables, entrySelector is the log2 of that power and rangeShift is numTables*16 minus
     * searchRange, so 10 tables give 128, 3 and 32.
     */
    private final int searchRange;
    private final int entrySelector;
    private final int rangeShift;

    TableDirectory(long sfntVersion, int numTables, int searchRange, int entrySelector, int rangeShift) {
        this.sfntVersion = sfntVersion;
        this.numTables = numTables;
        this.searchRange = searchRange;
        this.entrySelector = entrySelector;
        this.rangeShift = rangeShift;
    }

    /**
     * The version tag: 0x00010000 for TrueType outlines, 0x4F54544F ('OTTO') for CFF outlines.
     */
    long getSfntVersion() {
        return sfntVersion;
    }

    int getNumTables() {
        return numTables;
    }

    int getSearchRange() {
        return searchRange;
    }

    int getEntrySelector() {
        return entrySelector;
    }

    int getRangeShift() {
        return rangeShift;
    }
}
