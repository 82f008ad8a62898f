/*
 * Reads one chained sequence rule at its offset and tests it against the glyph run through
 * LookupRunner. read fills the three value arrays and the lookup records, and it checks that each
 * record points inside the input. apply matches the input first, because the lookahead is anchored
 * at the last matched input glyph. It then matches backtrack and lookahead, and it runs the
 * records only when all three match.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import java.util.function.IntUnaryOperator;

/**
 * A rule of a chained contextual subtable: the backtrack sequence, the input sequence after its
 * first glyph, the lookahead sequence, and the nested lookups to apply. The values are glyph ids
 * or glyph classes, as the subtable format says. (The rules of the contextual subtables without
 * chaining are {@link IndexTable}.)
 */
class SequenceRule extends RuleTable {
    private int[] backtrack = new int[0];
    private int[] input = new int[0];
    private int[] lookahead = new int[0];
    private final GenericList<SequenceLookupRecord> records = new GenericList<SequenceLookupRecord>();

    @Override
    RuleTable newInstance() {
        return new SequenceRule();
    }

    @Override
    void read(BigEndianReader reader) {
        reader.seek(offset);
        backtrack = readUShorts(reader, reader.readUShortChecked());
        int inputCount = reader.readUShortChecked();
        // The stored input count includes the first glyph, which coverage already matched, so one
        // less value is read; with a count of 3 two values are read, and a count of 0 is clamped
        // to read none.
        input = readUShorts(reader, Math.max(0, inputCount - 1));
        lookahead = readUShorts(reader, reader.readUShortChecked());
        int recordCount = reader.readUShortChecked();
        for (int i = 0; i < recordCount; i++) {
            int sequenceIndex = reader.readUShortChecked();
            int lookupIndex = reader.readUShortChecked();
            records.addItem(new SequenceLookupRecord(sequenceIndex, lookupIndex));
        }
        // Sequence indices count the first glyph too, so the limit is input.length + 1 rather than
        // input.length.
        validateSequenceIndices(records, input.length + 1);
    }

    /**
     * Applies the rule at the position when the glyphs around it match. The operators give the
     * value of a glyph in each sequence (the glyph id itself, or its class).
     *
     * @return the position after the input sequence, or -1 when the rule does not match
     */
    int apply(LookupRunner runner, int position, IntUnaryOperator backtrackValue, IntUnaryOperator inputValue,
            IntUnaryOperator lookaheadValue) {
        // input holds no value for the first glyph, so the value at matcher index i is compared
        // with input[i - 1].
        int[] matched = runner.matchInput(position, input.length + 1,
                (i, glyph) -> inputValue.applyAsInt(glyph) == input[i - 1]);
        // Lookahead starts from the last entry of matched, the position of the final input glyph,
        // not from position plus the input length.
        if (matched == null
                || !runner.matchBacktrack(position, backtrack.length,
                        (i, glyph) -> backtrackValue.applyAsInt(glyph) == backtrack[i])
                || !runner.matchLookahead(matched[matched.length - 1], lookahead.length,
                        (i, glyph) -> lookaheadValue.applyAsInt(glyph) == lookahead[i])) {
            return -1;
        }
        // The runner's result after applying the nested lookups becomes this rule's return value,
        // the position to continue from.
        return runner.applyRecords(matched, records);
    }
}
