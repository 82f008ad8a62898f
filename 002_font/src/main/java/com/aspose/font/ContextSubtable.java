/*
 * Reads a contextual or chained contextual subtable in one of three formats and applies it at a
 * glyph position through a LookupRunner. Formats 1 and 2 pick a rule set by the glyph's coverage
 * index or input class, then try its rules in order. They map glyphs through identity or class
 * functions, so one matcher serves both formats. Format 3 hands its coverage lists and lookup
 * records straight to the runner. The chained flag decides which header fields are read and
 * whether rules come from chainRuleSets or ruleSets, and apply returns the next position, or -1
 * when nothing matched.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import java.util.function.IntUnaryOperator;

/**
 * The contextual subtables: GSUB types 5 and 6, GPOS types 7 and 8 (GPOS type 8 formats 2 and 3
 * have their own classes). When the glyphs around a position match a rule, the rule's nested
 * lookups apply at the positions it names. Format 1 matches glyph ids, format 2 glyph classes,
 * format 3 a coverage table for each glyph.
 */
class ContextSubtable extends LookupSubtable {
    private final boolean chained;
    /**
     * Set by read; apply and getFormatName depend on it.
     */
    private int format;
    private CoverageRef coverage;
    /**
     * Format 2 class definitions; backtrack and lookahead stay null without chaining or with a
     * zero offset, and classOf then puts every glyph in class 0.
     */
    private ClassDefRef backtrackClassDef;
    private ClassDefRef inputClassDef;
    private ClassDefRef lookaheadClassDef;
    // The rule sets of formats 1 and 2: chained rules, or the rules without chaining.
    private GenericList<RuleSetTable<SequenceRule>> chainRuleSets = new GenericList<RuleSetTable<SequenceRule>>();
    private GenericList<RuleSetTable<IndexTable>> ruleSets = new GenericList<RuleSetTable<IndexTable>>();
    /**
     * The format 3 coverages, one per glyph of each sequence, in table order.
     */
    private final GenericList<CoverageRef> backtrackCoverages = new GenericList<CoverageRef>();
    private final GenericList<CoverageRef> inputCoverages = new GenericList<CoverageRef>();
    private final GenericList<CoverageRef> lookaheadCoverages = new GenericList<CoverageRef>();
    /**
     * The format 3 lookup records.
     */
    private final GenericList<SequenceLookupRecord> lookupRecords = new GenericList<SequenceLookupRecord>();

    /**
     * @param chained true for the chained forms (GSUB 6, GPOS 8), which have backtrack and
     *                lookahead sequences
     */
    ContextSubtable(long offset, int lookupType, boolean chained) {
        super(offset, lookupType);
        this.chained = chained;
    }

    @Override
    String getFormatName() {
        return (chained ? "Chained context" : "Context") + " lookup Format " + format;
    }

    @Override
    void read(BigEndianReader reader) {
        reader.seek(offset);
        format = reader.readUShortChecked();
        if (format == 1) {
            int coverageOffset = reader.readUShortChecked();
            // The rule sets are read right after the coverage offset, where their count and
            // offsets follow in the header; the coverage is resolved only after them.
            readRuleSets(reader);
            coverage = ReferenceResolver.resolve(new CoverageRef(offset, coverageOffset), reader);
        } else if (format == 2) {
            int coverageOffset = reader.readUShortChecked();
            // Without chaining, format 2 has no backtrack or lookahead class definition, and 0
            // marks each one as absent.
            int backtrackOffset = chained ? reader.readUShortChecked() : 0;
            int inputOffset = reader.readUShortChecked();
            int lookaheadOffset = chained ? reader.readUShortChecked() : 0;
            readRuleSets(reader);
            coverage = ReferenceResolver.resolve(new CoverageRef(offset, coverageOffset), reader);
            inputClassDef = ReferenceResolver.resolve(new ClassDefRef(offset, inputOffset), reader);
            if (backtrackOffset != 0) {
                backtrackClassDef = ReferenceResolver.resolve(new ClassDefRef(offset, backtrackOffset), reader);
            }
            if (lookaheadOffset != 0) {
                lookaheadClassDef = ReferenceResolver.resolve(new ClassDefRef(offset, lookaheadOffset), reader);
            }
        } else if (format == 3) {
            int[] backtrackOffsets = new int[0];
            int[] inputOffsets;
            int[] lookaheadOffsets = new int[0];
            int recordCount;
            if (chained) {
                // The chained form lists backtrack, input and lookahead coverage offsets, each
                // after its own count, and then the record count; the plain form gives both counts
                // before its one list.
                backtrackOffsets = readUShorts(reader, reader.readUShortChecked());
                inputOffsets = readUShorts(reader, reader.readUShortChecked());
                lookaheadOffsets = readUShorts(reader, reader.readUShortChecked());
                recordCount = reader.readUShortChecked();
            } else {
                int inputCount = reader.readUShortChecked();
                recordCount = reader.readUShortChecked();
                inputOffsets = readUShorts(reader, inputCount);
            }
            for (int i = 0; i < recordCount; i++) {
                int sequenceIndex = reader.readUShortChecked();
                int lookupIndex = reader.readUShortChecked();
                lookupRecords.addItem(new SequenceLookupRecord(sequenceIndex, lookupIndex));
            }
            // The records are checked against the input length before any coverage is resolved.
            RuleTable.validateSequenceIndices(lookupRecords, inputOffsets.length);
            addCoverages(backtrackCoverages, backtrackOffsets, reader);
            addCoverages(inputCoverages, inputOffsets, reader);
            addCoverages(lookaheadCoverages, lookaheadOffsets, reader);
        } else {
            // Any other format throws.
            throw unknownFormat();
        }
    }

    private void readRuleSets(BigEndianReader reader) {
        if (chained) {
            chainRuleSets = RuleSetTable.readRuleSets(offset, reader, new SequenceRule(), true);
        } else {
            ruleSets = RuleSetTable.readRuleSets(offset, reader, new IndexTable(), true);
        }
    }

    private void addCoverages(GenericList<CoverageRef> list, int[] offsets, BigEndianReader reader) {
        for (int coverageOffset : offsets) {
            list.addItem(ReferenceResolver.resolve(new CoverageRef(offset, coverageOffset), reader));
        }
    }

    @Override
    int apply(LookupRunner runner, int position) {
        int glyph = runner.getSink().getGlyphIndex(position);
        // Format 3 has no single coverage, so it goes straight to the runner.
        if (format == 3) {
            return runner.applyCoverageSequence(position, backtrackCoverages, inputCoverages, lookaheadCoverages,
                    lookupRecords);
        }
        int index = coverage.getCoverageIndex(glyph);
        // A glyph outside the coverage matches no rule.
        if (index < 0) {
            return -1;
        }
        // Format 1 keys the rule sets by coverage index and compares glyph ids; format 2 keys
        // them by the class of the glyph and compares classes.
        int setIndex = format == 1 ? index : inputClassDef.getGlyphClass(glyph);
        IntUnaryOperator backtrackValue = format == 1 ? g -> g : classOf(backtrackClassDef);
        IntUnaryOperator inputValue = format == 1 ? g -> g : classOf(inputClassDef);
        IntUnaryOperator lookaheadValue = format == 1 ? g -> g : classOf(lookaheadClassDef);
        if (chained) {
            // A set index past the end of the list matches nothing.
            RuleSetTable<SequenceRule> ruleSet = setIndex < chainRuleSets.size() ? chainRuleSets.getItem(setIndex) : null;
            return applyRules(runner, position, ruleSet, backtrackValue, inputValue, lookaheadValue);
        }
        RuleSetTable<IndexTable> ruleSet = setIndex < ruleSets.size() ? ruleSets.getItem(setIndex) : null;
        if (ruleSet == null) {
            return -1;
        }
        for (IndexTable rule : ruleSet.getRules()) {
            int[] input = rule.getIndices();
            // The glyph at position is already matched by coverage, so a rule lists one glyph
            // fewer, and the predicate compares entry i with input[i - 1]; indices {7, 9} match a
            // three-glyph sequence.
            int[] matched = runner.matchInput(position, input.length + 1,
                    (i, g) -> inputValue.applyAsInt(g) == input[i - 1]);
            if (matched != null) {
                // The rule's entries are gathered into a list because applyRecords takes a
                // GenericList.
                GenericList<SequenceLookupRecord> records = new GenericList<SequenceLookupRecord>();
                for (int k = 0; k < rule.getEntryCount(); k++) {
                    records.addItem(rule.getEntry(k));
                }
                // The first matching rule applies, and later rules are not tried.
                return runner.applyRecords(matched, records);
            }
        }
        return -1;
    }

    static IntUnaryOperator classOf(ClassDefRef classDef) {
        // A missing class definition puts every glyph in class 0.
        return glyph -> classDef == null ? 0 : classDef.getGlyphClass(glyph);
    }

    /**
     * Tries the rules of the set in order; the first that matches applies.
     */
    static int applyRules(LookupRunner runner, int position, RuleSetTable<SequenceRule> ruleSet,
            IntUnaryOperator backtrackValue, IntUnaryOperator inputValue,
            IntUnaryOperator lookaheadValue) {
        // A missing rule set matches nothing.
        if (ruleSet == null) {
            return -1;
        }
        return applyRules(runner, position, ruleSet.getRules(), backtrackValue, inputValue, lookaheadValue);
    }

    static int applyRules(LookupRunner runner, int position, GenericList<SequenceRule> rules,
            IntUnaryOperator backtrackValue, IntUnaryOperator inputValue,
            IntUnaryOperator lookaheadValue) {
        for (SequenceRule rule : rules) {
            // A negative result means the rule did not match, so the next rule is tried.
            int next = rule.apply(runner, position, backtrackValue, inputValue, lookaheadValue);
            if (next >= 0) {
                return next;
            }
        }
        return -1;
    }
}
