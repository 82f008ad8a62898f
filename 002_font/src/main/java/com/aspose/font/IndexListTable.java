/*
 * Reads a list of integer offsets at this table's own offset. read must run before getCount or
 * getIndices, since the list stays null until then; the owner is only stored.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.runtime.CastHelper;

class IndexListTable extends LayoutTable {

	public int getCount() {
		return indices.size();
	}

	private GenericList<Integer> indices;
	private ListOwner owner;

	public GenericList<Integer> getIndices() {
		return indices;
	}

	public IndexListTable(long offset, long length, ListOwner owner) {
		super(offset, length);
		this.owner = owner;
	}

	@Override
	public void read(BigEndianReader reader) {

		reader.seek(CastHelper.toLong(offset, 10));
		indices = readOffsets(reader);
	}
}
