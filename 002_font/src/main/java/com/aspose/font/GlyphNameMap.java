/*
 * A two-way map between glyph names and glyph ids, filled only through addMapping, which records
 * each name under all its ids and each id under all its names. Lookups of an unknown key do not
 * fail but fall back to glyph id 0 or the .notdef name.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.collections.GenericList;

import java.util.Iterator;

abstract class GlyphNameMap
{
    // Index 0 is reserved for the .notdef glyph
    protected static final int NOT_DEF_INDEX = 0;
    
    public static final String NOT_DEF_NAME = ".notdef";

    private Dictionary<String, int[]> nameToGids = new Dictionary<String, int[]>();
	private Dictionary<Integer, GenericList<String>> gidToNames = new Dictionary<Integer, GenericList<String>>();

	/**
	 * Returns the first id given for the name; an unknown name gives 0, the .notdef index.
	 */
	public int getGid(String glyphName)
	{
		if (nameToGids.containsKey(glyphName))
			return nameToGids.getValue(glyphName)[0];
		return 0;
	}
		
	public int[] getGids(String glyphName)
	{
		if (nameToGids.containsKey(glyphName))
			return nameToGids.getValue(glyphName);
		return new int[] { 0 };
	}
	
	/**
	 * The first name added for an id wins, and later names follow it in the list.
	 */
	public String getName(int glyphId)
	{
		if (gidToNames.containsKey(glyphId))
			return gidToNames.getValue(glyphId).getItem(0);
		return NOT_DEF_NAME;
	}
	
	public String[] getNames(int glyphId)
	{
		if (gidToNames.containsKey(glyphId))
			return gidToNames.getValue(glyphId).toArray(new String[0]);
		return new String[] { NOT_DEF_NAME };
	}
	
	public GlyphNameMap()
	{
	}
	
	/**
	 * A second call with the same name replaces its id array; for example, addMapping("a", 3, 5)
	 * makes getGids("a") give {3, 5} and getName(5) give "a".
	 */
	void addMapping(String name, int... gids)
	{
		nameToGids.setValue(name, gids);
		for (int gid : gids)
		{
			if (!gidToNames.containsKey(gid))
				gidToNames.addEntry(gid, new GenericList<String>());
			gidToNames.getValue(gid).addItem(name);
		}
	}

	/**
	 * The order of the ids follows the dictionary's key iteration.
	 */
	int[] getAllGids()
	{
		int[] res = new int[gidToNames.getKeys().size()];
		int index = 0;

		Iterator<Integer> keysEnumerator = gidToNames.getKeys().iterator();
		while (keysEnumerator.hasNext())
		{
			int key = (int)keysEnumerator.next();
			res[index++] = key;
		}

		return res;
	}	
}
