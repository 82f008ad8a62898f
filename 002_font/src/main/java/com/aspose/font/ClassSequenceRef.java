/*
 * Points to a rule set of SequenceRule at an absolute offset and loads it through
 * LayoutTable.loadRuleSet when resolved.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

/**
 * A set of chained contextual rules (a ChainSubClassSet or ChainPosClassSet, or the glyph-keyed
 * rule set of format 1), at an absolute offset.
 */
class ClassSequenceRef extends ReferenceResolver {
    private RuleSetTable<SequenceRule> ruleSet;

    ClassSequenceRef(long offset) {
        super(offset);
    }

    GenericList<SequenceRule> getRules() {
        // An unread set gives a new empty list, so callers can iterate without a null check.
        return ruleSet == null ? new GenericList<SequenceRule>() : ruleSet.getRules();
    }

    @Override
    void read(BigEndianReader reader) {
        ruleSet = LayoutTable.loadRuleSet(new RuleSetTable<SequenceRule>(offset, 0), reader, new SequenceRule());
    }
}
