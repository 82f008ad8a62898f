/*
 * Reads and applies a coverage-based chained-context positioning subtable. A match is described by
 * three coverage lists for backtrack, input and lookahead glyphs plus a list of sequence lookup
 * records. read fills all four lists from the stream. apply hands them unchanged to
 * LookupRunner.applyCoverageSequence, so apply relies on read having run first.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.MessageFormatter;
import java.util.Iterator;

class ChainContextPosFormat3 extends LookupSubtable {
    /**
     * Each list holds one coverage per glyph position, in the order the offsets appear in the
     * stream.
     */
    protected com.aspose.font.internal.collections.GenericList<CoverageRef> backtrackCoverages;
    protected com.aspose.font.internal.collections.GenericList<CoverageRef> inputCoverages;
    protected com.aspose.font.internal.collections.GenericList<CoverageRef> lookaheadCoverages;
    /**
     * Each record pairs a sequence index into the input glyphs with a lookup list index, in stream
     * order.
     */
    protected com.aspose.font.internal.collections.GenericList<SequenceLookupRecord> lookupRecords;

    /**
     * All four lists start empty and are only appended to by read.
     */
    ChainContextPosFormat3(long offset, int lookupType) {
        super(offset, lookupType);
        backtrackCoverages = new com.aspose.font.internal.collections.GenericList<>();
        inputCoverages = new com.aspose.font.internal.collections.GenericList<>();
        lookaheadCoverages = new com.aspose.font.internal.collections.GenericList<>();
        lookupRecords = new com.aspose.font.internal.collections.GenericList<>();
    }

    /**
     * Returns the field itself, so any change the caller makes to the list changes this subtable;
     * the two getters below do the same.
     */
    public com.aspose.font.internal.collections.GenericList<CoverageRef> getBacktrackCoverages() {
        return backtrackCoverages;
    }

    public com.aspose.font.internal.collections.GenericList<CoverageRef> getInputCoverages() {
        return inputCoverages;
    }

    public com.aspose.font.internal.collections.GenericList<CoverageRef> getLookaheadCoverages() {
        return lookaheadCoverages;
    }

    public int getLookupRecordCount() {
        return lookupRecords.size();
    }

    public SequenceLookupRecord getLookupRecord(int index) {
        return lookupRecords.getItem(index);
    }

    public SequenceLookupRecord[] getLookupRecords() {
        return lookupRecords.toArray(new SequenceLookupRecord[0]);
    }

    @Override
    String getFormatName() {
        return "Chain context positioning Format 3";
    }

    @Override
    int apply(LookupRunner runner, int position) {
        // All matching and the nested lookups are done by the runner; this subtable adds no check
        // of its own.
        return runner.applyCoverageSequence(position, backtrackCoverages, inputCoverages, lookaheadCoverages,
                lookupRecords);
    }

    @Override
    void read(BigEndianReader reader) {
        // Move to the data right after the format field of this subtable
        if (reader.getPosition() != CastHelper.toLong(Long.valueOf(CastHelper.toLong(Long.valueOf(offset), 10) + 2L), 10)) {
            // Skips the 2-byte format field: a subtable at 200 is read from 202, and the seek
            // happens only when the reader is not already there.
            reader.seek(CastHelper.convert(Long.valueOf(CastHelper.toLong(Long.valueOf(offset), 10) + 2L), 10));
        }

        // The three readOffsets calls consume consecutive offset arrays. Swapping them changes
        // which array feeds each coverage list. The subtable stores backtrack, input, lookahead
        // in that order.
        Iterable backtrackOffsets = readOffsets(reader);
        // Only the input array is kept as a GenericList, because its size is needed later for
        // checking the sequence indices.
        com.aspose.font.internal.collections.GenericList inputOffsets = readOffsets(reader);
        Iterable lookaheadOffsets = readOffsets(reader);
        // The record count follows the three offset arrays directly.
        int lookupCount = reader.readUShortChecked();
        // A count equal to 0xFFFF is rejected with a FontFormatException that names this format.
        if (CastHelper.toInt(Integer.valueOf(lookupCount), 8) == CastHelper.toInt(Integer.valueOf('\uffff'), 8)) {
            throw new FontFormatException(MessageFormatter.format("Incorrect number of Lookup records in {0} subtable", new Object[]{this.getFormatName()}));
        } else {
            for (int i = 0; i < CastHelper.toInt(Integer.valueOf(lookupCount), 8); ++i) {
                // Each record is two 16-bit values, sequence index first, then lookup list index.
                int sequenceIndex = reader.readUShortChecked();
                int lookupListIndex = reader.readUShortChecked();
                this.lookupRecords.add(new SequenceLookupRecord(sequenceIndex, lookupListIndex));
            }

            // Sequence indices are checked against the size of inputOffsets. This happens
            // after every record is read and before any coverage is resolved.
            RuleTable.validateSequenceIndices(this.lookupRecords, inputOffsets.size());
            // Coverage offsets are resolved relative to the subtable's start, in the stream order
            // of each array.
            Iterator iterator = backtrackOffsets.iterator();

            int coverageOffset;
            while (iterator.hasNext()) {
                int backtrackOffset = ((Integer) iterator.next()).intValue();
                CoverageRef backtrackCoverage = ReferenceResolver.resolve(new CoverageRef(CastHelper.convert(Long.valueOf(this.offset), 10), CastHelper.convert(Integer.valueOf(backtrackOffset), 8)), reader);
                this.getBacktrackCoverages().addItem(backtrackCoverage);
            }

            iterator = inputOffsets.iterator();

            while (iterator.hasNext()) {
                // coverageOffset is reused by the input and lookahead loops; each iteration
                // overwrites it before use.
                coverageOffset = ((Integer) iterator.next()).intValue();
                CoverageRef inputCoverage = ReferenceResolver.resolve(new CoverageRef(CastHelper.convert(Long.valueOf(this.offset), 10), CastHelper.convert(Integer.valueOf(coverageOffset), 8)), reader);
                this.getInputCoverages().addItem(inputCoverage);
            }

            iterator = lookaheadOffsets.iterator();

            while (iterator.hasNext()) {
                // Lookahead coverages are resolved last, so the three lists are complete only once
                // read returns.
                coverageOffset = ((Integer) iterator.next()).intValue();
                CoverageRef lookaheadCoverage = ReferenceResolver.resolve(new CoverageRef(CastHelper.convert(Long.valueOf(this.offset), 10), CastHelper.convert(Integer.valueOf(coverageOffset), 8)), reader);
                this.getLookaheadCoverages().addItem(lookaheadCoverage);
            }

        }
    }
}
