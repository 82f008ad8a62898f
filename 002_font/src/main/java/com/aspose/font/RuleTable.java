/*
 * Base for rule tables that are created from a prototype through newInstance and placed with load,
 * which turns a relative offset into an absolute one and then calls read. It also checks sequence
 * lookup records against a rule's input length.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.MessageFormatter;

abstract class RuleTable extends LayoutTable {
    RuleTable(){
        super(0);
    }

    void load(long supertableOffset, long offset, BigEndianReader reader) {

        // A zero relative offset would point back at the parent table itself, so it is rejected.
        if (offset == 0)

        {
            throw new FontStructureException("Trying to load table with zero offset");
        }
        this.offset = CastHelper.toUInt(supertableOffset + offset, 11);
        read(reader);
    }

    abstract RuleTable newInstance();

    /**
     * Validate sequence indices against the input glyph count
     *
     * @param sequenceIndices Sequence lookup records
     * @param inputCount      Input glyph count
     */

    static void validateSequenceIndices(GenericList<SequenceLookupRecord> sequenceIndices, int inputCount) {
        for (SequenceLookupRecord sequenceIndex : sequenceIndices) {
            // Valid indices run from 0 to inputCount - 1: with 3 input glyphs an index of 3 fails,
            // and with 0 every record fails.
            if (CastHelper.toInt(sequenceIndex.getSequenceIndex(), 8) > inputCount - 1) {
                throw new FontStructureException(MessageFormatter.concat(new String[]{"Incorrect sequence index in rule table", " exceeds input glyph count"}));
            }
        }
    }
}
