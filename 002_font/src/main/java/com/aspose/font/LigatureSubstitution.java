/*
 * Reads a format 1 ligature subtable: the ligature sets and the coverage that indexes them. When
 * applied, it picks the set for the glyph at the position through its coverage index. Each
 * ligature in the set is matched through the runner, which steps over skipped glyphs, and the
 * first full match is written into the sink.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

/**
 * GSUB lookup type 4: replaces a sequence of glyphs by a ligature glyph. For each covered first
 * glyph a set of ligatures, tried in order; glyphs that the lookup skips (marks, say) may stand
 * between the components and stay after the ligature.
 */
class LigatureSubstitution extends LookupSubtable {
    private CoverageRef coverage;
    private GenericList<RuleSetTable<LigatureRule>> ligatureSets = new GenericList<RuleSetTable<LigatureRule>>();

    LigatureSubstitution(long offset, int lookupType) {
        super(offset, lookupType);
    }

    @Override
    String getFormatName() {
        return "Ligature substitution Format 1";
    }

    @Override
    void read(BigEndianReader reader) {
        readFormat1(reader);
        int coverageOffset = reader.readUShortChecked();
        // The ligature set offsets follow the coverage offset, so the sets are read before the
        // reader seeks away to resolve the coverage.
        ligatureSets = RuleSetTable.readRuleSets(offset, reader, new LigatureRule(), true);
        coverage = ReferenceResolver.resolve(new CoverageRef(offset, coverageOffset), reader);
    }

    @Override
    int apply(LookupRunner runner, int position) {
        GlyphSink sink = runner.getSink();
        int index = coverage.getCoverageIndex(sink.getGlyphIndex(position));
        // A coverage index past the sets, or a null set, means no ligature starts with this glyph.
        if (index < 0 || index >= ligatureSets.size() || ligatureSets.getItem(index) == null) {
            return -1;
        }
        for (LigatureRule ligature : ligatureSets.getItem(index).getRules()) {
            int[] components = ligature.getComponents();
            // The count is the components plus the first glyph; matchInput leaves index 0 to its
            // caller, so components[i - 1] is tested for index 1 up.
            int[] matched = runner.matchInput(position, components.length + 1,
                    (i, glyph) -> glyph == components[i - 1]);
            if (matched == null) {
                continue;
            }
            sink.setGlyphIndex(position, ligature.getLigatureGlyph());
            // Glyphs are removed from the end backward so earlier positions stay where matchInput
            // found them. For matched {2, 4, 5}, position 5 goes before 4, and a skipped mark at 3
            // stays.
            for (int k = matched.length - 1; k >= 1; k--) {
                sink.removeGlyph(matched[k]);
            }
            return position + 1;
        }
        return -1;
    }
}
