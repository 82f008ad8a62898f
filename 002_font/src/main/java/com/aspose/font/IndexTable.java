/*
 * Reads a rule table stored as a count, a record count, count minus one 16-bit indices, and then
 * pairs of sequence index and lookup list index. After reading, it checks the pairs against the
 * count. The parsed values sit in two lists that the getters return one item at a time or, for the
 * indices, as a new array. read must run on an instance before its getters return anything.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;

class IndexTable extends RuleTable
{
    /**
     * Declared number of indices, including the implied first one, so a value of 3 means two
     * stored entries; it stays zero until read runs.
     */
    private int count;
    private com.aspose.font.internal.collections.GenericList<SequenceLookupRecord> entries = new com.aspose.font.internal.collections.GenericList<SequenceLookupRecord>();
    private com.aspose.font.internal.collections.GenericList<Integer> indices = new com.aspose.font.internal.collections.GenericList<Integer>();

    public int getCount()
    {
        return this.count;
    }

    public int getEntryCount()
    {
        return entries.size();
    }

    public SequenceLookupRecord getEntry(int index)
    {
        return entries.getItem(index);
    }

    public int getIndexCount()
    {
        return indices.size();
    }

    public int getIndex(int index)
    {
        return indices.getItem(index);
    }

    /**
     * Copies into a new array, so changes to the result leave the table's list untouched.
     */
    public int[] getIndices()
    {
        int[] copy = new int[indices.size()];
        for (int i = 0; i < indices.size(); i++)
        {
            copy[i] = indices.getItem(i);
        }
        return copy;
    }

    @Override
    void read(BigEndianReader reader)
    {
        // Every field is read from the inherited offset onward, in the fixed order count, record
        // count, indices, records.
        reader.seek(CastHelper.convertToLong(offset, 10));
        this.count = CastHelper.convertToInt(reader.readUShortChecked(), 8);
        int seqCount = CastHelper.convertToInt(reader.readUShortChecked(), 8);

        // the first index is implied, so only count - 1 are stored
        for (int i = 0; i < count - 1; i++)
        {
            // With a count of 0 or 1 this loop runs no times and no index is read.
            indices.addItem(Integer.valueOf(reader.readUShortChecked()));
        }
        for (int i = 0; i < seqCount; i++)
        {
            int sequenceIndex = reader.readUShortChecked();
            int lookupListIndex = reader.readUShortChecked();
            entries.add(new SequenceLookupRecord(sequenceIndex, lookupListIndex));
        }

        // Runs only after every record is read, using the declared count as the bound for the
        // sequence indices.
        validateSequenceIndices(entries, count);
    }

    IndexTable createIndexTable()
    {
        return new IndexTable();
    }

    @Override
    RuleTable newInstance()
    {
        // Gives an empty table of the same kind, which still needs its own read call.
        return createIndexTable();
    }
}
