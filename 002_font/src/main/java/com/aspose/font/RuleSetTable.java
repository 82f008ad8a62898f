/*
 * Holds a set of rules of one type. readRules reads an offset array at the set's offset and loads
 * one rule per entry, each created from a prototype's newInstance. readRuleSets reads an array of
 * set offsets and hands each set to LayoutTable.loadRuleSet with the same prototype. The plain
 * read throws, so a set can only be read with a prototype.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.NotImplementedException;

class RuleSetTable<RuleTableType extends RuleTable> extends LayoutTable {
    /**
     * Rules stay in offset-array order, so getRule(i) is the rule at the i-th offset.
     */
    private GenericList<RuleTableType> rules = new GenericList<RuleTableType>();

    public int getCount() {
        return rules.size();
    }

    public RuleTableType getRule(int index) {
        return rules.getItem(index);
    }

    public GenericList<RuleTableType> getRules() {
        return rules;
    }

    RuleSetTable(long offset, long length) {
        super(offset, length);
    }

    /**
     * Not supported: a ruleset is read with a rule constructor
     */
    @Override
    void read(BigEndianReader reader) {
        throw new NotImplementedException();
    }


    /**
     * Read ruleset rules created by the given rule constructor
     */

    @Override
    void readRules(BigEndianReader reader, RuleTable ruleConstructor) {

        reader.seek(CastHelper.toLong(offset, 10));

        GenericList<Integer> rulesOffsets = LayoutTable.readOffsets
                (reader);
        for (int index = 0; index < rulesOffsets.size(); index++) {
            // A fresh instance per entry; adding the prototype itself would make every entry the
            // same object.
            RuleTable rule = ruleConstructor.newInstance();
            // Rule offsets are relative to the set: load adds them to the set offset and throws on
            // a zero offset.
            rule.load(CastHelper.toLong(offset, 10), CastHelper.toLong(rulesOffsets.getItem(index), 8),
                    reader);

            rules.addItem((RuleTableType) rule);
        }
    }

    /**
     * Read ruleset tables
     */
    static <RuleType extends RuleTable> GenericList<RuleSetTable<RuleType>>
    readRuleSets(long offset, BigEndianReader reader, RuleTable ruleConstructor, boolean packedNullRef) {
        // No seek here: the caller must leave the reader at the offset array.
        GenericList<RuleSetTable<RuleType>> ruleSets =
                new GenericList<RuleSetTable<RuleType>>();

        // Offsets of the ruleset tables
        GenericList<Integer> ruleSetOffsets = LayoutTable.readOffsets(reader);

        // Read ruleset array ( using ruleset offsets )
        for (int index = 0; index < ruleSetOffsets.size(); index++) {
            int setOffset = ruleSetOffsets.getItem(index);
            // With packedNullRef, a zero offset stores null instead of loading a set, so the list
            // keeps one entry per offset and each set keeps its array position; offsets [10, 0,
            // 24] give [set, null, set].
            if (packedNullRef) {

                if (CastHelper.toInt(setOffset, 8) != 0) {
                    ruleSets.addItem(LayoutTable.loadRuleSet(new RuleSetTable
                            <RuleType>(offset, CastHelper.toLong(setOffset, 8)), reader, ruleConstructor));
                } else {
                    ruleSets.addItem((RuleSetTable<RuleType>) null);
                }
            } else {
                ruleSets.addItem(LayoutTable.loadRuleSet(new RuleSetTable
                        <RuleType>(offset, CastHelper.toLong(setOffset, 8)), reader, ruleConstructor));
            }
        }
        return ruleSets;
    }
}
