/*
 * Reads one script: a header with a default language-system offset and a count of tag/offset
 * records. Each language system is loaded at the script's offset plus its own offset; the default
 * one is kept apart under the tag Default, and the others are stored by tag. getLangSys returns
 * null for an unknown tag.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.collections.KeyValuePair;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.MessageFormatter;

class ScriptTable extends TaggedTable {
	/**
	 * Stays null when the header's default offset is zero.
	 */
	private LangSysTable defaultLangSys = null;

	public LangSysTable getDefaultLangSys() {
		return defaultLangSys;
	}

	private Dictionary<String, LangSysTable> langSysTables = new Dictionary<String, LangSysTable>();

	public LangSysTable getLangSys(String tag) {
		if (!langSysTables.containsKey(tag)) {
			return null;
		}
		return langSysTables.lookup(tag);
	}

	public Dictionary<String, LangSysTable> getLangSysTables() {
		return langSysTables;
	}

	ScriptTable(long offset, String tag) {
		super(offset, tag);
	}

	@Override
	void read(BigEndianReader reader) {
		LangSysTable langSysTable;
		reader.seek(CastHelper.toLong(offset, 10));

		long defaultLangSysOffset = CastHelper.toLong(reader.readUShortChecked(), 8);
		int langSysCount = reader.readUShortChecked();

		// A DFLT script must have a default language system and no tagged ones, so a zero default
		// offset or any record is rejected.
		if (MessageFormatter.areEqual(getTag(), "DFLT")
				&& (defaultLangSysOffset == 0 || CastHelper.toInt(langSysCount, 8) != 0)) {
			throw new FontFormatException("Incorrect format for default script table");
		}

		Iterable langSysInfo = readTagOffsetRecords(CastHelper.toUShort(langSysCount, 8), reader);

		// A zero offset means the script has no default language system.
		if (defaultLangSysOffset != 0) {
			langSysTable = new LangSysTable(CastHelper.toLong(offset, 10) + defaultLangSysOffset, "Default");// default langsys tag
			defaultLangSys = LayoutTable.loadTable(langSysTable, reader);
		}

		for (KeyValuePair langSys : (Iterable<KeyValuePair>) langSysInfo) {
			langSysTable = new LangSysTable(CastHelper.toLong(offset, 10) + ((Long) langSys.getValue()).longValue(),
					(String) langSys.getKey());
			langSysTable = LayoutTable.loadTable(langSysTable, reader);
			langSysTables.addEntry((String) langSys.getKey(), langSysTable);
		}

		// The stored language systems must equal the header count, as in the script list check.
		if (langSysTables.size() != CastHelper.toInt(langSysCount, 8)) {
			throw new FontStructureException("incorrect count of language system tables");
		}
	}
}
