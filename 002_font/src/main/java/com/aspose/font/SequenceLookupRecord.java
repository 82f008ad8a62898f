/*
 * Immutable pair of a sequence index and a lookup-list index; RuleTable.validateSequenceIndices
 * keeps the sequence index below a rule's input glyph count.
 */
package com.aspose.font;

class SequenceLookupRecord {
	private int sequenceIndex;
	private int lookupListIndex;

	SequenceLookupRecord(int sequenceIndex, int lookupListIndex) {
		this.sequenceIndex = sequenceIndex;
		this.lookupListIndex = lookupListIndex;
	}

	public int getSequenceIndex() {
		return sequenceIndex;
	}

	public int getLookupListIndex() {
		return lookupListIndex;
	}
}
