package com.aspose.font;

/** 
 The class represents font feature.
 The structure consists of "Feature" Table base structure and array of lookup indices.

 
 Feature Table:
                	Type                         	Name                    	Description
                	Offset                                                	16-bit offset to Feature table-from beginning
                                                            	                      of FeatureList-to FeatureParams subtable
                	If the value of FeatureParams is nonzero,
                	then it points to a 'size' feature subtable;
                	if the value is zero, then no subtable exists.
                	uint16                       	lookupCount               	Number of LookupList indices for this feature
                	uint16                       	lookupListIndex[lookupCount]	Array of LookupList indices for this feature

*/
class FontFeature extends TaggedRecord
{
	/**
	 * Replaced as a whole on each read, so indices from an earlier read never remain.
	 */
	private com.aspose.font.internal.collections.GenericList<Integer> lookupIndices = new com.aspose.font.internal.collections.GenericList<Integer>();

    private int paramsOffset; // offset of the feature parameters table
	/**  
	The feature list offset.
	*/
	private long featureOffset;

    public int getLookupCount()
    {
        // Count of the lookup indices collected by the last read; zero before any read.
        return (int)com.aspose.font.internal.runtime.CastHelper.toInt32(lookupIndices.size(), 9);
    }

    public int getLookupIndex(int index)
    {
        return lookupIndices.get(index);
    }

    /**
     * Returns a new array on each call, so changes to it do not reach the feature.
     */
    public int[] getLookupIndices()
    {
        int[] indices = new int[lookupIndices.size()];
        for (int i = 0; i < lookupIndices.size(); i++)
            indices[i] = (int)(lookupIndices.get(i));
        return indices;
    }

	long getFeatureOffset()
	{
		return featureOffset;
	}

	void setFeatureOffset(long value)
	{
		featureOffset = value;
	}

    FontFeature(long offset, String tag)
	{
		super(offset, tag);
	}

    @Override
    void read(FontReader reader, Class<? extends Object> type)
    {
        // The offset is absolute from the stream start, not relative to the reader's current
        // position.
        reader.seekFromBegin(com.aspose.font.internal.runtime.CastHelper.toInt64(offset, 10));

        // FeatureParams comes before lookupCount in the table layout, so it must be read first to
        // keep the stream aligned.
        paramsOffset = reader.readUShort();
        lookupIndices = readIndexList(reader);
    }
}
