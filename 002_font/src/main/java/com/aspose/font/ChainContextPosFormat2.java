/*
 * Reads and applies a class-based chained-context positioning subtable. read starts just after the
 * format field and reads the coverage offset, three class-definition offsets and an array of
 * class-sequence offsets. It then resolves each one against the subtable's start offset and fills
 * one class-sequence slot per input class. apply checks the current glyph against the coverage,
 * picks the slot of the glyph's input class, and passes that sequence's rules and the three class
 * lookups to ContextSubtable.applyRules.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;

class ChainContextPosFormat2 extends LookupSubtable {
    protected CoverageRef coverage;
    /**
     * Stays null when the backtrack class-definition offset read is zero; the lookahead field
     * below follows the same rule.
     */
    protected ClassDefRef backtrackClassDef = null;
    protected ClassDefRef inputClassDef;
    protected ClassDefRef lookaheadClassDef = null;
    /**
     * Indexed by input class number, so slot k holds the rules for glyphs of class k; a zero
     * offset leaves a null slot to keep that alignment.
     */
    protected com.aspose.font.internal.collections.GenericList<ClassSequenceRef> classSequences = new com.aspose.font.internal.collections.GenericList<>();

    ChainContextPosFormat2(long offset, int lookupType) {
        super(offset, lookupType);
    }

    public CoverageRef getCoverage() {
        return this.coverage;
    }

    public ClassDefRef getBacktrackClassDef() {
        return this.backtrackClassDef;
    }

    public ClassDefRef getInputClassDef() {
        return this.inputClassDef;
    }

    public ClassDefRef getLookaheadClassDef() {
        return this.lookaheadClassDef;
    }

    public int getClassSequenceCount() {
        return this.classSequences.size();
    }

    public ClassSequenceRef getClassSequence(int index) {
        return this.classSequences.getItem(index);
    }

    public ClassSequenceRef[] getClassSequenceList() {
        return this.classSequences.toArray(new ClassSequenceRef[0]);
    }

    @Override
    String getFormatName() {
        return "Chain context positioning Format 2";
    }

    /**
     * Tries the rules of the class sequence of the glyph's input class.
     */
    @Override
    int apply(LookupRunner runner, int position) {
        // The glyph index at the runner's current position decides everything below.
        int glyph = runner.getSink().getGlyphIndex(position);
        // A missing coverage or an uncovered glyph returns -1 before any class lookup.
        if (coverage == null || !coverage.covers(glyph)) {
            return -1;
        }
        int inputClass = inputClassDef.getGlyphClass(glyph);
        // A class past the end of the list is treated like a null slot: with 3 sequences, a glyph
        // of class 5 gets null and the method returns -1.
        ClassSequenceRef classSequence = inputClass < classSequences.size() ? classSequences.getItem(inputClass) : null;
        if (classSequence == null) {
            return -1;
        }
        // The class-definition references are passed through classOf as they are, including the
        // null backtrack or lookahead ones left by zero offsets in read.
        return ContextSubtable.applyRules(runner, position, classSequence.getRules(),
                ContextSubtable.classOf(backtrackClassDef), ContextSubtable.classOf(inputClassDef),
                ContextSubtable.classOf(lookaheadClassDef));
    }

    @Override
    void read(BigEndianReader reader) {
        // Move to the data right after the format field of this subtable
        if (reader.getPosition() != CastHelper.toLong(Long.valueOf(CastHelper.toLong(Long.valueOf(offset), 10) + 2), 10)) {
            // The 2 bytes skipped are the format field; for a subtable at offset 100, reading
            // resumes at 102, and the seek happens only when the reader is elsewhere.
            reader.seek(CastHelper.convert(Long.valueOf(CastHelper.toLong(Long.valueOf(offset), 10) + 2), 10));
        }

        // The four 16-bit offsets come in this order: coverage, backtrack, input, lookahead; the
        // class-sequence offset array follows them.
        int coverageOffset = CastHelper.convertInt(reader.readUShortChecked(), 8);
        int backtrackClassDefOffset = CastHelper.convertInt(reader.readUShortChecked(), 8);
        int inputClassDefOffset = CastHelper.convertInt(reader.readUShortChecked(), 8);
        int lookaheadClassDefOffset = CastHelper.convertInt(reader.readUShortChecked(), 8);
        // Every offset is read while the reader sits on the header, before any of them is
        // resolved.
        com.aspose.font.internal.collections.GenericList classSequenceOffsets = this.readOffsets(reader);
        // Coverage and class-definition references pair the subtable's own offset with a relative
        // one, so every offset above counts from the subtable's start.
        this.coverage = ReferenceResolver.resolve(new CoverageRef(CastHelper.convert(Long.valueOf(this.offset), 10), coverageOffset), reader);
        if (backtrackClassDefOffset != 0) {
            this.backtrackClassDef = ReferenceResolver.resolve(new ClassDefRef(CastHelper.convert(Long.valueOf(this.offset), 10), backtrackClassDefOffset), reader);
        }

        // Unlike backtrack and lookahead, the input class definition is resolved without a zero
        // check.
        this.inputClassDef = ReferenceResolver.resolve(new ClassDefRef(CastHelper.convert(Long.valueOf(this.offset), 10), inputClassDefOffset), reader);
        if (lookaheadClassDefOffset != 0) {
            this.lookaheadClassDef = ReferenceResolver.resolve(new ClassDefRef(CastHelper.convert(Long.valueOf(this.offset), 10), lookaheadClassDefOffset), reader);
        }

        for (int i = 0; i < classSequenceOffsets.size(); ++i) {
            int sequenceOffset = ((Integer) classSequenceOffsets.getItem(i)).intValue();
            // A zero entry adds a null placeholder so later entries still line up with their class
            // numbers.
            if (CastHelper.toInt(Integer.valueOf(sequenceOffset), 8) == 0) {
                this.classSequences.addItem((ClassSequenceRef) null);
            } else {
                // The sequence reference receives an absolute position: a subtable at 100 with
                // entry 40 yields 140.
                ClassSequenceRef classSequence = ReferenceResolver.resolve(new ClassSequenceRef(CastHelper.convert(Long.valueOf(CastHelper.toLong(Long.valueOf(this.offset), 10) + CastHelper.toLong(Integer.valueOf(sequenceOffset), 8)), 10)), reader);
                this.classSequences.addItem(classSequence);
            }
        }

    }
}
