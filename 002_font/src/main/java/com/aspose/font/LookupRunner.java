/*
 * A feature sets the tag through handleFeature, then each of its lookups comes through
 * applyLookup, which walks the sink's glyphs and lets applyAt try the lookup's subtables in turn.
 * The lookup now applying is kept in current, which isIgnored reads, so next, previous and the
 * match helpers skip glyphs by the flags of the innermost lookup. Contextual subtables call the
 * match helpers and then applyRecords, which runs nested lookups through applyNested and keeps
 * matched positions in step as the glyph count changes.
 */
package com.aspose.font;

import java.util.List;

/**
 * Applies the lookups of a feature to a {@link GlyphSink}: each lookup runs over the glyphs in
 * order, at each glyph that the feature applies to and that the lookup flags do not skip, and the
 * first subtable that applies there decides where it goes on. Also offers the matching that the
 * contextual subtables share, which skips the glyphs that the current lookup ignores.
 */
class LookupRunner implements FeatureHandler {
    /** GDEF glyph classes. */
    static final int BASE_GLYPH = 1;
    static final int LIGATURE_GLYPH = 2;
    static final int MARK_GLYPH = 3;

    /** The depth at which nested contextual lookups stop, against lookups that call each other. */
    private static final int MAX_NESTING = 8;

    private final GlyphSink sink;
    private final GdefTable gdef;
    private final LookupList lookups;
    /**
     * Empty until a feature is handled; the sink is asked, position by position, whether this tag
     * is on.
     */
    private String featureTag = "";
    private LayoutLookup current;
    private int nesting;

    LookupRunner(GlyphSink sink, GdefTable gdef, LookupList lookups) {
        this.sink = sink;
        this.gdef = gdef;
        this.lookups = lookups;
    }

    GlyphSink getSink() {
        return sink;
    }

    @Override
    public void handleFeature(FontFeature feature) {
        featureTag = feature.getTag();
    }

    @Override
    public void applyLookup(LayoutLookup lookup) {
        int position = 0;
        // The count is read on every pass because subtables may add or remove glyphs while the
        // loop runs.
        while (position < sink.getGlyphCount()) {
            int next = -1;
            if (sink.isFeatureEnabled(position, featureTag)) {
                next = applyAt(lookup, position);
            }
            // A subtable's result is used only when it moves forward, so -1, or any result at or
            // before the position, steps by one and the walk always ends. At position 2, a result
            // of 4 goes to 4, and a result of -1 goes to 3.
            position = next > position ? next : position + 1;
        }
    }

    /**
     * Applies a lookup once, at one position (the nested lookups of a contextual match).
     */
    void applyNested(int lookupIndex, int position) {
        LayoutLookup lookup = lookups == null ? null : lookups.getLookup(lookupIndex);
        // An index the list lacks, a position outside the glyphs, or a depth of 8 turns the nested
        // call into a no-op; nested calls skip applyLookup's feature-enabled check.
        if (lookup == null || position < 0 || position >= sink.getGlyphCount() || nesting >= MAX_NESTING) {
            return;
        }
        // The finally puts the depth back even when a subtable throws.
        nesting++;
        try {
            applyAt(lookup, position);
        } finally {
            nesting--;
        }
    }

    private int applyAt(LayoutLookup lookup, int position) {
        // current is saved and put back, so a nested lookup's flags hold only while it runs, and
        // the outer lookup goes on matching with its own flags.
        LayoutLookup saved = current;
        current = lookup;
        try {
            // A glyph the lookup skips is never a start point for its subtables.
            if (isIgnored(position)) {
                return -1;
            }
            for (LookupSubtable subtable : lookup.getSubtables()) {
                int next = subtable.apply(this, position);
                // The first subtable that gives a position wins; later ones are not tried at this
                // glyph.
                if (next >= 0) {
                    return next;
                }
            }
            return -1;
        } finally {
            current = saved;
        }
    }

    /**
     * The GDEF class of the glyph (1 base, 2 ligature, 3 mark, 4 component), 0 when unknown.
     */
    int getGlyphClass(int glyphIndex) {
        // With no GDEF class table, every glyph has class 0, which isIgnored never skips.
        if (gdef == null || gdef.getGlyphClassDef() == null) {
            return 0;
        }
        return gdef.getGlyphClassDef().getGlyphClass(glyphIndex);
    }

    /**
     * Whether the current lookup skips the glyph at the position.
     */
    boolean isIgnored(int position) {
        if (current == null) {
            return false;
        }
        int flag = current.getLookupFlag();
        int glyph = sink.getGlyphIndex(position);
        int glyphClass = getGlyphClass(glyph);
        // The classes are exclusive, so only the branch for the glyph's own class can skip it;
        // classes 0 and 4 fall through to false.
        if (glyphClass == BASE_GLYPH) {
            return (flag & LayoutLookup.IGNORE_BASE_GLYPHS) != 0;
        }
        if (glyphClass == LIGATURE_GLYPH) {
            return (flag & LayoutLookup.IGNORE_LIGATURES) != 0;
        }
        if (glyphClass == MARK_GLYPH) {
            if ((flag & LayoutLookup.IGNORE_MARKS) != 0) {
                return true;
            }
            // A filtering set decides on its own, before the attachment type: a mark is kept only
            // when the set at the lookup's index holds it, and is skipped when GDEF has no mark
            // glyph sets.
            if ((flag & LayoutLookup.USE_MARK_FILTERING_SET) != 0) {
                MarkGlyphSetsTable sets = gdef == null ? null : gdef.getMarkGlyphSets();
                return sets == null || !sets.contains(current.getMarkFilteringSet(), glyph);
            }
            // The high byte is the wanted class: flag 0x0200 gives 2, so marks of any other
            // attachment class, or all marks when GDEF has no such class table, are skipped.
            int attachType = (flag & LayoutLookup.MARK_ATTACHMENT_TYPE) >> 8;
            if (attachType != 0) {
                ClassDef attachClasses = gdef == null ? null : gdef.getMarkAttachClassDef();
                return attachClasses == null || attachClasses.getGlyphClass(glyph) != attachType;
            }
        }
        return false;
    }

    /**
     * The next position after {@code position} that the current lookup does not skip, or -1.
     */
    int next(int position) {
        // A linear scan that asks isIgnored at each step, so the answer depends on which lookup is
        // current.
        for (int i = position + 1; i < sink.getGlyphCount(); i++) {
            if (!isIgnored(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The previous position before {@code position} that the current lookup does not skip, or -1.
     */
    int previous(int position) {
        for (int i = position - 1; i >= 0; i--) {
            if (!isIgnored(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A test of the glyph that stands at index {@code index} of a matched sequence.
     */
    interface GlyphTest {
        boolean test(int index, int glyphIndex);
    }

    /**
     * The positions of {@code count} glyphs, the first at {@code position}, each later one the
     * next glyph that the lookup does not skip and that passes the test (index 1 up; the first
     * glyph is the caller's to check); null when the sequence does not match.
     */
    int[] matchInput(int position, int count, GlyphTest test) {
        // count must be at least 1; positions[0] is the start itself and is not tested.
        int[] positions = new int[count];
        positions[0] = position;
        for (int i = 1; i < count; i++) {
            int p = next(positions[i - 1]);
            // Matching stops at the first kept glyph that fails the test; skipped glyphs between
            // components are stepped over, so marks may lie inside the matched run.
            if (p < 0 || !test.test(i, sink.getGlyphIndex(p))) {
                return null;
            }
            positions[i] = p;
        }
        return positions;
    }

    /**
     * Whether the {@code count} glyphs before {@code position} (index 0 the nearest) pass the test.
     */
    boolean matchBacktrack(int position, int count, GlyphTest test) {
        return matchContext(position, count, test, false);
    }

    /**
     * Whether the {@code count} glyphs after {@code position} pass the test.
     */
    boolean matchLookahead(int position, int count, GlyphTest test) {
        return matchContext(position, count, test, true);
    }

    /**
     * Whether the {@code count} glyphs that the lookup does not skip, after {@code position} when
     * {@code forward} and before it otherwise, pass the test (index 0 the nearest).
     */
    private boolean matchContext(int position, int count, GlyphTest test, boolean forward) {
        int p = position;
        for (int i = 0; i < count; i++) {
            // Each step starts from the last glyph found, so index i is the i-th kept glyph away
            // from the position; a count of 0 always matches.
            p = forward ? next(p) : previous(p);
            if (p < 0 || !test.test(i, sink.getGlyphIndex(p))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the nested lookups of a matched input sequence, each at the position of its
     * sequence index, and returns the position after the sequence. Positions after a glyph that a
     * nested lookup replaced by more or fewer glyphs move with the change.
     */
    int applyRecords(int[] matched, List<SequenceLookupRecord> records) {
        // Cloned so the caller's matched array stays as found while these positions shift.
        int[] positions = matched.clone();
        for (SequenceLookupRecord record : records) {
            int index = record.getSequenceIndex();
            // A record whose sequence index falls outside the match is passed over.
            if (index < 0 || index >= positions.length) {
                continue;
            }
            int position = positions[index];
            // The change in glyph count, measured around this one call, is the only sign taken of
            // what the nested lookup did.
            int countBefore = sink.getGlyphCount();
            applyNested(record.getLookupListIndex(), position);
            int delta = sink.getGlyphCount() - countBefore;
            if (delta != 0) {
                for (int k = 0; k < positions.length; k++) {
                    // Only positions after the changed one move, and never to before it. If a
                    // ligature at 2 removes two glyphs, delta is -2: position 5 moves to 3, while
                    // position 3 is held at 2.
                    if (positions[k] > position) {
                        positions[k] = Math.max(position, positions[k] + delta);
                    }
                }
            }
        }
        // The lookup goes on after the last matched glyph, capped at the glyph count; matched {1,
        // 3} with no change gives 4.
        return Math.min(positions[positions.length - 1] + 1, sink.getGlyphCount());
    }

    /**
     * Applies a contextual rule given by coverage tables (format 3 of the contextual subtables).
     */
    int applyCoverageSequence(int position, List<CoverageRef> backtrack, List<CoverageRef> input,
            List<CoverageRef> lookahead, List<SequenceLookupRecord> records) {
        // The first input coverage is tested here because matchInput leaves index 0 to its caller.
        if (input.isEmpty() || !input.get(0).covers(sink.getGlyphIndex(position))) {
            return -1;
        }
        int[] matched = matchInput(position, input.size(), (i, glyph) -> input.get(i).covers(glyph));
        // Backtrack counts back from the first input glyph and lookahead forward from the last,
        // each skipping glyphs as the current lookup does.
        if (matched == null
                || !matchBacktrack(position, backtrack.size(), (i, glyph) -> backtrack.get(i).covers(glyph))
                || !matchLookahead(matched[matched.length - 1], lookahead.size(),
                        (i, glyph) -> lookahead.get(i).covers(glyph))) {
            return -1;
        }
        return applyRecords(matched, records);
    }
}
