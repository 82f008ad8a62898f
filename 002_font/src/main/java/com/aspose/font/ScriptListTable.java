/*
 * Reads a script list: a count, then that many tag/offset records, each loaded as a ScriptTable at
 * the list offset plus the record offset and stored under its tag. getScript returns null for an
 * unknown tag, and findScript falls back to DFLT.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.collections.KeyValuePair;
import com.aspose.font.internal.runtime.CastHelper;

class ScriptListTable extends LayoutTable {
	private Dictionary<String, ScriptTable> scripts = new Dictionary<String, ScriptTable>();

	public ScriptTable getScript(String tag) {
		if (scripts.containsKey(tag)) {
			return scripts.lookup(tag);
		}
		return null;
	}

	/**
	 * The script with the tag; when the list lacks it, the default script (DFLT), and null when
	 * the list has neither.
	 */
	public ScriptTable findScript(String tag) {
		ScriptTable script = getScript(tag);
		return script != null ? script : getScript("DFLT");
	}

	public Dictionary<String, ScriptTable> getScripts() {
		return scripts;
	}



	ScriptListTable(long offset) {
		super(offset);
	}

	@Override
	void read(BigEndianReader reader) {

		reader.seek(CastHelper.toLong(offset, 10));
		int scriptCount = reader.readUShortChecked();

		Iterable scriptTables = readTagOffsetRecords
				(CastHelper.toUShort(scriptCount, 8), reader);

		for (KeyValuePair scriptInfo : (Iterable<KeyValuePair>) scriptTables) {
			// Record offsets are relative to the script list: a list at 100 and a record offset of
			// 20 give a script at 120.
			ScriptTable script = new ScriptTable(CastHelper.toLong(offset, 10) + ((Long) scriptInfo.getValue()).longValue(),
					(String) scriptInfo.getKey());
			script = LayoutTable.loadTable(script, reader);
			scripts.addEntry((String) scriptInfo.getKey(), script);
		}

		// The number of stored scripts must equal the header count, or reading fails.
		if (scripts.size() != CastHelper.toInt(scriptCount, 8)) {
			throw new FontStructureException("incorrect count of script tables");
		}
	}
}
