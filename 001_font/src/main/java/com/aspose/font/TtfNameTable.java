/*
 * Reads, edits and writes a TrueType "name" table, whose entries are NameRecord objects keyed by
 * platform, platform-specific, language and name IDs. read parses the binary table into two
 * structures kept in step by putRecord: a sorted store holding one record per ID combination, and
 * a dictionary grouping those same record instances by name ID for lookups. The public add, delete
 * and update methods change both structures and mark the table modified. save then either rebuilds
 * the binary table from the sorted store or defers to the base class. setName and addName also
 * raise a NameChangeEvent through changeListener, which the listeners field wires up at
 * construction.
 */
package com.aspose.font;

import java.util.Comparator;
import java.util.Iterator;

public class TtfNameTable extends TtfTableBase
{
	/**
	 * Set by the ListenerList built in the listeners initializer, so handlers added to listeners
	 * receive the events raised by notifyChanged.
	 */
	com.aspose.font.internal.system.EventHandler changeListener;

	static final String tableTag = "name";
	static final String tableTagCopy = "name";

	/**
	 * Sorted by RecordComparator, with each record used as both key and value; this order is the
	 * order in which writeNameTable emits records.
	 */
	private RecordStore recordStore;
	/**
	 * Maps a name ID to every record sharing it, in insertion order. getNameById falls back to the
	 * first entry, so that order matters.
	 */
	private com.aspose.font.internal.collections.Dictionary<Integer, com.aspose.font.internal.collections.GenericList<NameRecord>> recordsByNameId;

	/**
	 * Built during field initialization, before either constructor body runs initialize; its
	 * constructor assigns changeListener as a side effect.
	 */
	final com.aspose.font.internal.events.Event<com.aspose.font.internal.system.EventHandler> listeners
		= new ListenerList(this);

	public static String getTag() {
		return tableTag;
	}

	TtfNameTable(TtfTableRepository ttfTables, TtfFont font)
	{
		super(ttfTables, font);
		initialize();
	}

	TtfNameTable(TableSource context, long checkSum, long offset, long length)
	{
		super(context, checkSum, offset, length);
		initialize();
	}

	@Override
	void read(FontReader reader)
	{
		// Masking keeps the 32-bit table offset unsigned when it is widened to long.
		reader.seekFromBegin((long)getOffset() & 0xFFFFFFFFL);

		reader.readUShort(); // format
		// Header layout: format, record count, then the offset of string storage from the table
		// start. Each record that follows is six unsigned shorts, 12 bytes.
		int count = reader.readUShort();

		// Reading again replaces the sorted store's contents instead of appending to them.
		if (recordStore.size() != 0)
		{
			recordStore.clear();
		}
		int stringOffset = (int)reader.readUShort();

		for (int i = 0; i < ((int) count & 0xffff); i++)
		{
			NameRecord nameRecord = new NameRecord();
			nameRecord.setPlatformId((int) reader.readUShort() & 0xffff);
			nameRecord.setPlatformSpecificId((int) reader.readUShort() & 0xffff);
			nameRecord.setLanguageId((int) reader.readUShort() & 0xffff);
			nameRecord.setNameId((int) reader.readUShort() & 0xffff);
			int stringLength = (int) reader.readUShort() & 0xffff;
			int stringStartOffset = (int) reader.readUShort() & 0xffff;
			// Records on a platform applyEncoding does not handle are skipped, and their strings
			// are never read.
			if (applyEncoding(nameRecord))
			{
				// The record loop reads sequentially, so the cursor is saved before jumping to the
				// string and restored afterwards.
				long position = reader.getPosition();
				// String address is table offset + string storage offset + record offset; for
				// example 1000 + 70 + 12 reads from byte 1082.
				reader.seekFromBegin(((long)getOffset() & 0xFFFFFFFFL)
                               + (stringOffset & 0xffff) + stringStartOffset);
				nameRecord.setString(reader.readString(stringLength, nameRecord.getEncoding(), true));
				// Overwrite is true, so a later record with the same four IDs replaces an earlier
				// one.
				putRecord(nameRecord, true);
				reader.seekFromBegin(position);
			}
		}
		// The base-class read runs only after all records are parsed.
		super.read(reader);
	}

	/**
	 * A table is rebuilt from the records only when it is new or has been edited; otherwise the
	 * base class's save is used. Only new tables get the default Macintosh and Microsoft names
	 * filled in first.
	 */
	@Override
	void save(byte[][] tableData, long[] bytes, long[] checksum)
	{
		// check also that no names have been added manually.
		if (isNewTable() || isModified())
		{
			// a font always needs at least the names mac:en & win:en
			// so we'll set some defaults if they are not set.
			if (isNewTable())
			{
				ensureDefaultNames();
			}
			writeNameTable(tableData, bytes, checksum);
		}
		else
		{
			super.save(tableData, bytes, checksum);
		}
	}

	/**
	 * Builds the table in three memory streams: fixed-size records, their strings, and the final
	 * table of header, records and strings. The final table is then handed to writeTable to fill
	 * the output arrays.
	 */
	private void writeNameTable(byte[][] tableData, long[] bytes, long[] checksum)
	{
		int stringOffset = 0;
		int nameCount = 0;
		final int RecordLength = 12;
		final int NameHeaderLength = 6;
		int recordSubtableByteCount;
		int stringSubtableByteCount;

		com.aspose.font.internal.io.ByteStream memStream = new com.aspose.font.internal.io.ByteStream();

		try
		{
			FontWriter writer = new FontWriter(memStream, true);
			try
			{

				com.aspose.font.internal.io.ByteStream recordStream = new com.aspose.font.internal.io.ByteStream();
				com.aspose.font.internal.io.ByteStream stringStream = new com.aspose.font.internal.io.ByteStream();

				try
				{
					FontWriter recordWriter = new FontWriter(recordStream, true);
					try
					{

						FontWriter stringWriter;
						try
						{
							stringWriter = new FontWriter(stringStream, true);

							try
							{
								// Iterates the sorted store, so records come out ordered by
								// platform, platform-specific, language and name ID.
								Iterator keyIterator = recordStore.getKeys().getEnumerator();
								while (keyIterator.hasNext())
								{
									NameRecord key = (NameRecord)keyIterator.next();
									NameRecord record = recordStore.getValue(key);
									// Records with no encoding, such as those created for an
									// unhandled platform, or with an empty string, are left out,
									// and nameCount counts only the records written.
									if (com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(record.getEncoding())
										|| com.aspose.font.internal.system.MessageFormatter.isNullOrEmpty(record.getString()))
									{
										continue;
									}

									recordWriter.writeUnsignedShort(record.getPlatformId());
									recordWriter.writeUnsignedShort(record.getPlatformSpecificId());
									recordWriter.writeUnsignedShort(record.getLanguageId());
									recordWriter.writeUnsignedShort(record.getNameId());

									// The returned byte count becomes the record's length field,
									// and offsets accumulate from it. Strings of 10 and 6 bytes
									// get offsets 0 and 10, and the next string starts at 16.
									int stringLength = stringWriter.writeStringWithEncoding(record.getString(), record.getEncoding());
									recordWriter.writeUnsignedShort(stringLength);

									recordWriter.writeUnsignedShort(stringOffset);
									stringOffset += stringLength;
									nameCount++;
								}
								// Stream lengths are captured here so that only the written bytes
								// of each buffer are copied into the final table below.
								stringSubtableByteCount = (int)stringStream.getLength();
								recordSubtableByteCount = (int)recordStream.getLength();
							}
							finally {
								if (stringWriter != null)
									stringWriter.dispose();
							}
						}
						finally {
							if (stringStream != null)
								stringStream.dispose();
						}

					}
					finally {
						if (recordWriter != null)
							recordWriter.dispose();
					}
				}
				finally {
					if (recordStream != null)
						recordStream.dispose();
				}

				// The string storage offset is the 6-byte header plus 12 bytes per record; three
				// records give 6 + 36 = 42.
				writer.writeUnsignedShort(0); //format
				writer.writeUnsignedShort(nameCount);
				writer.writeUnsignedShort(RecordLength * nameCount + NameHeaderLength);
				writer.writeBytes(recordStream.getBuffer(), recordSubtableByteCount);

				writer.writeBytes(stringStream.getBuffer(), stringSubtableByteCount);

				writeTable(writer, memStream, tableData, bytes, checksum);
			}
			finally {
				if (writer != null)
					writer.dispose();
			}
		}
		finally {
			if (memStream != null)
				memStream.dispose();
		}
	}

	/**
	 * Sets the character encoding used to read and write a record's string from its platform and
	 * platform-specific IDs. The default is ISO-8859-1. It returns false, with a null encoding,
	 * only for platforms outside the four handled here. Comparisons use PlatformId.ordinal(), so
	 * that enum's declaration order must match the numeric platform IDs stored in the font.
	 */
	private boolean applyEncoding(NameRecord nameRecord) {
        nameRecord.setEncoding("ISO-8859-1");
		if ((nameRecord.getPlatformId() & 0xffff) == PlatformId.Unicode.ordinal()) {
			nameRecord.setEncoding("utf-16be");
		}
		else if ((nameRecord.getPlatformId() & 0xffff) == PlatformId.Macintosh.ordinal()) {
			// Macintosh platform-specific ID 2 maps to big5. Every other Macintosh ID keeps the
			// ISO-8859-1 default.
			if ((nameRecord.getPlatformSpecificId() & 0xffff) == 2) {
				nameRecord.setEncoding("big5");
			}
		}
		else if ((nameRecord.getPlatformId() & 0xffff) == PlatformId.Microsoft.ordinal())
		{
			// Microsoft platform-specific ID 4 maps to big5; every other Microsoft ID is read as
			// UTF-16BE.
			if ((nameRecord.getPlatformSpecificId() & 0xffff) == 4)
			{
				nameRecord.setEncoding("big5");
			}
			else {
				nameRecord.setEncoding("utf-16be");
			}
		}
		else if ((nameRecord.getPlatformId() & 0xffff)== PlatformId.ISO.ordinal())
		{
			// ISO platform-specific IDs 0, 1 and 2 each get their own encoding; any other ID keeps
			// the ISO-8859-1 default.
			if ((nameRecord.getPlatformSpecificId() & 0xffff) == 0)
			{
				nameRecord.setEncoding("us-ascii");
			}
			else if ((nameRecord.getPlatformSpecificId() & 0xffff) == 1)
			{
				nameRecord.setEncoding("ISO-10646-UCS-2");
			}
			else if ((nameRecord.getPlatformSpecificId() & 0xffff)==2)
			{
				nameRecord.setEncoding("ISO-8859-1");
			}

		}
		else
		{
			// The caller decides what to do with the record; read drops it, while createRecord
			// still returns it with a null encoding.
			TraceLog.write(com.aspose.font.internal.system.MessageFormatter.format("could not read names for {0} platform",
					new Object[]{Integer.valueOf(nameRecord.getPlatformId())}));
			nameRecord.setEncoding(null);
			return false;
		}
		return true;
	}

	/**
	 * Fills in six basic names on the Macintosh and Microsoft platforms without overwriting
	 * existing records. The name used is the full name, else the family name, else a freshly
	 * generated GUID string. Unlike setName, it neither raises a change event nor marks the table
	 * modified.
	 */
	private void ensureDefaultNames()
	{

		String fontName = getNameById(NameId.FullName);
		if (fontName == null) {
			fontName = getNameById(NameId.FontFamily);
		}
		if (fontName == null) {
			// Reached only when neither a full name nor a family name is stored, so the font still
			// gets a unique, non-null name.
			fontName = com.aspose.font.internal.datetime.Guid.newGuid().toString();
		}

		setMacintoshName(NameId.FontFamily.ordinal(), fontName, false);
		setMacintoshName(NameId.FontSubfamily.ordinal(), "Regular", false);
		setMacintoshName(NameId.UniqueFontId.ordinal(), fontName, false);
		setMacintoshName(NameId.FullName.ordinal(), fontName, false);
		setMacintoshName(NameId.Version.ordinal(), "Version 1.1", false);
		setMacintoshName(NameId.PostScriptName.ordinal(), FontNameHelper.toPostScriptName(fontName), false);

		setMicrosoftName(NameId.FontFamily.ordinal(), fontName, false);
		setMicrosoftName(NameId.FontSubfamily.ordinal(), "Regular", false);
		setMicrosoftName(NameId.UniqueFontId.ordinal(), fontName, false);
		setMicrosoftName(NameId.FullName.ordinal(), fontName, false);
		setMicrosoftName(NameId.Version.ordinal(), "Version 1.1", false);
		setMicrosoftName(NameId.PostScriptName.ordinal(), FontNameHelper.toPostScriptName(fontName), false);
	}

	/**
	 * Called by both constructors so the two lookup structures exist before read or any edit.
	 */
	private void initialize()
	{
		recordStore = new RecordStore();
		recordsByNameId = new com.aspose.font.internal.collections.Dictionary<Integer, com.aspose.font.internal.collections.GenericList<NameRecord>>();
	}

	/**
	 * The listener can be absent only if the listeners initializer has not run.
	 */
	private void notifyChanged(NameId nameId)
	{
		if (this.changeListener != null)
		{
			this.changeListener.invoke(this, new NameChangeEvent(nameId));
		}
	}

	// IMPORTANT: a record with the same nameId/languageId/platformId/platformSpecificId
	//            combination is replaced
	public void addName(NameId nameId,
						PlatformId platformId,
						int platformSpecificId,
						int languageId,
						String name)
	{
		// Marks the table modified so save rebuilds it, then raises a change event with the name
		// ID.
		setRecord(languageId, nameId.ordinal(), platformId.ordinal(), platformSpecificId, name, true);
		this.setModified(true);
		notifyChanged(nameId);
	}

	/**
	 * Microsoft entries use language 1033 and the Unicode BMP platform-specific ID, which
	 * applyEncoding maps to UTF-16BE.
	 */
	private void setMicrosoftName(int nameId, String name, boolean overwrite)
	{
		setRecord(1033,
				  nameId,
				  PlatformId.Microsoft.ordinal() & 0xffff,
				  MSPlatformSpecificId.Unicode_BMP_UCS2.ordinal() & 0xffff,
				  name,
				  overwrite);
	}

	/**
	 * Macintosh entries use language 0 and the Roman platform-specific ID, which applyEncoding
	 * leaves at ISO-8859-1.
	 */
	private void setMacintoshName(int nameId, String name, boolean overwrite)
	{
		setRecord(0,
				  nameId,
				  PlatformId.Macintosh.ordinal() & 0xffff,
				  MacPlatformSpecificId.Roman.ordinal() & 0xffff,
				  name,
				  overwrite);
	}

	/**
	 * Builds a record from raw IDs and stores it through putRecord. If the platform is unhandled,
	 * the record is stored with a null encoding and writeNameTable later leaves it out.
	 */
	private void setRecord(int languageId,
						   int nameId,
						   int platformId,
						   int platformSpecificId,
						   String name,
						   boolean overwrite)
	{
		NameRecord newRecord = createRecord(platformId, platformSpecificId, nameId,
											languageId, name);
		putRecord(newRecord, overwrite);
	}
	/**
	 * Keeps the sorted store and the name-ID dictionary in step. Both always hold the same record
	 * instance, so a later setString on one is seen through the other. With overwrite false, an
	 * existing record with the same four IDs stays in both structures.
	 */
	private void putRecord(NameRecord newRecord, boolean overwrite)
	{
		// contains relies on RecordComparator, so records are treated as equal when all four IDs
		// match, whatever their strings are.
		if (recordStore.contains(newRecord))
		{
			if (overwrite)
			{
				recordStore.removeKey(newRecord);
				recordStore.add(newRecord);
			}
		}
		else
		{
			recordStore.add(newRecord);
		}
		// add key (=nameId) to the recordsByNameId dict if neccessary
		// the "recordsByNameId" dict is used for fast lookup of the 
		// localized strings e.g. for getString-methods!
		if (!recordsByNameId.containsKey(newRecord.getNameId()))
		{
			recordsByNameId.addEntry(newRecord.getNameId(), new com.aspose.font.internal.collections.GenericList<NameRecord>());
		}
		// add the nameRecord to the "recordsByNameId"-dict
		// - the nameId is used as a key
		// - the difference to the "recordStore" is, that in this dict, all
		//   localized versions of _one_ specific name has to be stored! it's
		//   not globally unique => e.g. all versions of the full name (nameId:4)
		com.aspose.font.internal.collections.GenericList<NameRecord> tempRecords = recordsByNameId.getValue(newRecord.getNameId());
		// Integer.MIN_VALUE marks "not found", since no list index can take that value.
		int index = Integer.MIN_VALUE;
		for (int i = 0; i < tempRecords.size(); i++)
		{
			NameRecord nr = tempRecords.getItem(i);
			if (nr.getPlatformId() == newRecord.getPlatformId()
				&& nr.getNameId() == newRecord.getNameId()
				&& nr.getLanguageId() == newRecord.getLanguageId()
				&& nr.getPlatformSpecificId() == newRecord.getPlatformSpecificId())
			{
				index = i;
				break;
			}
		}
		if (index != Integer.MIN_VALUE)
		{
			if (overwrite)
			{
				// A replaced record is moved to the end of the per-name list, which can change the
				// first entry that getNameById falls back to.
				tempRecords.removeAt(index);
				tempRecords.addItem(newRecord);
			}
		}
		else
		{
			tempRecords.addItem(newRecord);
		}
	}

	/**
	 * Writes the name on both the Microsoft and the Macintosh platform, replacing any existing
	 * record, then marks the table modified and raises a change event.
	 */
	void setName(NameId nameId, String name)
	{
		setMicrosoftName(nameId.ordinal(), name, true /* overwrite any present name */);
		setMacintoshName(nameId.ordinal(), name, true /* overwrite any present name */);
		this.setModified(true);
		notifyChanged(nameId);
	}

	public void deleteRecordsByNameId(NameId nameId)
	{
		// The selector returns a new list, so removing keys from the store while iterating it does
		// not disturb the iteration.
		Iterator iterator = selectByNameId(nameId, recordStore.getKeys()).enumerateItems();
		while (iterator.hasNext()) {
			NameRecord instance = (NameRecord) iterator.next();
			recordStore.removeKey(instance);
		}

		// The whole name-ID group is dropped, matching the removal of every record with that name
		// ID from the store.
		if (recordsByNameId.containsKey(nameId.ordinal()))
		{
			recordsByNameId.removeKey(nameId.ordinal());
		}
		this.setModified(true);
	}

	/**
	 * Removes the records for one name ID on one platform and platform-specific ID from both
	 * structures, and drops the name-ID group if it ends up empty.
	 */
	public void deleteRecords(PlatformId platformId, int platformSpecificId, NameId nameId)
	{
		Iterator iterator = selectByPlatformAndNameId(
			platformId.ordinal(),
			platformSpecificId & 0xffff,
			nameId,
			recordStore.getKeys()).enumerateItems();
		while (iterator.hasNext()) {
			NameRecord instance = (NameRecord) iterator.next();
			recordStore.removeKey(instance);
		}

		if (recordsByNameId.containsKey(nameId.ordinal()))
		{
			com.aspose.font.internal.collections.GenericList<NameRecord> list = recordsByNameId.getValue(nameId.ordinal());
			Iterator listIterator = selectByPlatformAndNameId(
				platformId.ordinal(),
				platformSpecificId & 0xffff,
				nameId,
				list).enumerateItems();
			while (listIterator.hasNext()) {
				list.remove((NameRecord) listIterator.next());
			}
			// An empty group is removed so that getNameById, which falls back to the group's first
			// element, only finds groups that still hold records.
			if (list.size() == 0)
			{
				recordsByNameId.removeKey(nameId.ordinal());
			}
		}
		this.setModified(true);
	}
	/**
	 * Removes every record of one platform and platform-specific ID, for all name IDs, from both
	 * structures.
	 */
	public void deleteRecords(PlatformId platformId, int platformSpecificId)
	{
		Iterator iterator = selectByPlatform(
			platformId.ordinal(),
			platformSpecificId & 0xffff,
			recordStore.getKeys()).enumerateItems();
		while (iterator.hasNext()) {
			NameRecord instance = (NameRecord) iterator.next();
			recordStore.removeKey(instance);
		}

		// Empty groups are collected first and removed after the key loop, so the dictionary is
		// not changed while its keys are being iterated.
		com.aspose.font.internal.collections.GenericList<Integer> tobeRemoved = new com.aspose.font.internal.collections.GenericList<Integer>();
		Iterator keyIterator = recordsByNameId.getKeys().iterateKeys();
		while (keyIterator.hasNext())
		{
			int nameId = (Integer) keyIterator.next();
			com.aspose.font.internal.collections.GenericList<NameRecord> records = recordsByNameId.getValue(nameId);
			Iterator recordIterator = selectByPlatform(
				platformId.ordinal(),
				platformSpecificId & 0xffff,
				records).enumerateItems();
			while (recordIterator.hasNext()) {
				records.remove((NameRecord) recordIterator.next());
			}
			if (records.size() == 0)
			{
				tobeRemoved.add(nameId);
			}
		}

		Iterator removeIterator = tobeRemoved.enumerateItems();
		while (removeIterator.hasNext())
		{
			int id = (Integer) removeIterator.next();
			recordsByNameId.removeKey(id);
		}
		this.setModified(true);
	}

	/**
	 * Removes the records matching all four IDs from both structures, then drops the name-ID group
	 * if nothing is left in it.
	 */
	public void deleteRecords(PlatformId platformId,
							  int platformSpecificId,
							  NameId nameId,
							  int languageId)
	{
		Iterator iterator = selectByLanguage(
			platformId.ordinal(),
			platformSpecificId & 0xffff,
			nameId,
			languageId & 0xffff,
			recordStore.getKeys()).enumerateItems();
		while (iterator.hasNext()) {
			NameRecord instance = (NameRecord) iterator.next();
			recordStore.removeKey(instance);
		}

		if (recordsByNameId.containsKey(nameId.ordinal()))
		{
			com.aspose.font.internal.collections.GenericList<NameRecord> list = recordsByNameId.getValue(nameId.ordinal());
			Iterator listIterator = selectByLanguage(
				platformId.ordinal(),
				platformSpecificId & 0xffff,
				nameId,
				languageId & 0xffff,
				list).enumerateItems();
			while (listIterator.hasNext()) {
				list.remove((NameRecord) listIterator.next());
			}
			if (list.size() == 0)
			{
				recordsByNameId.removeKey(nameId.ordinal());
			}
		}
		this.setModified(true);
	}

	/**
	 * Changes the strings in place. Because the store and the dictionary share instances, both see
	 * the new text, and the sort order is unaffected because the comparator ignores strings. If no
	 * record matches, the table is still marked modified.
	 */
	public void updateName(PlatformId platformId,
						   int platformSpecificId,
						   NameId nameId,
						   int languageId,
						   String newName)
	{
		Iterator iterator = selectByLanguage(
			platformId.ordinal(),
			platformSpecificId & 0xffff,
			nameId,
			languageId & 0xffff,
			recordStore.getKeys()).enumerateItems();
		while (iterator.hasNext()) {
			NameRecord instance = (NameRecord) iterator.next();
			instance.setString(newName);
		}
		this.setModified(true);
	}

	/**
	 * Renames every record with this name ID across all platforms and languages, with the same
	 * in-place sharing as updateName.
	 */
	public void updateNamesByNameId(NameId nameId, String newName)
	{
		Iterator iterator = selectByNameId(nameId, recordStore.getKeys()).enumerateItems();
		while (iterator.hasNext()) {
			NameRecord instance = (NameRecord) iterator.next();
			instance.setString(newName);
		}
		this.setModified(true);
	}
	/**
	 * Each language in the input either updates the matching existing records in place or becomes
	 * a new record. New records are added to both structures together after the loop. Unlike
	 * putRecord, this path adds straight to the store without a duplicate check, and it raises no
	 * change event.
	 */
	public void addMultiLanguageNames(MultiLanguageString mlNames, PlatformId platformId, int platformSpecificId, NameId nameId)
	{
		com.aspose.font.internal.collections.GenericList<NameRecord> newRecords = new com.aspose.font.internal.collections.GenericList<NameRecord>();

		boolean modified = false;

		for (int languageId : mlNames.getAllLanguageIds())
		{
			String tempString = mlNames.getStringForLanguageId(languageId);
			// check if there's alread a string
			com.aspose.font.internal.collections.GenericList<NameRecord> records = selectByLanguage(
				platformId.ordinal(),
				platformSpecificId & 0xffff,
				nameId,
				languageId & 0xffff,
				recordStore.getKeys());
			// No record exists for this language yet, so one is queued for insertion instead of
			// being added while the store is being queried.
			if (records.size() == 0)
			{
				newRecords.add(createRecord(platformId,
											platformSpecificId & 0xffff,
											nameId,
											languageId & 0xffff,
											tempString));
			}
			else
			{
				Iterator iterator = records.enumerateItems();
				while (iterator.hasNext()) {
					NameRecord instance = (NameRecord) iterator.next();
					instance.setString(tempString);
				}
				if (!modified)
				{
					modified = true;
				}
			}
		}

		if (newRecords.size() != 0)
		{
			if (!modified)
			{
				modified = true;
			}
			if (!recordsByNameId.containsKey(nameId.ordinal()))
			{
				recordsByNameId.addEntry(nameId.ordinal(), new com.aspose.font.internal.collections.GenericList<NameRecord>());
			}
			com.aspose.font.internal.collections.GenericList<NameRecord> tempRecords = recordsByNameId.getValue(nameId.ordinal());
			Iterator iterator = newRecords.enumerateItems();
			while (iterator.hasNext()) {
				NameRecord instance = (NameRecord) iterator.next();
				// Each new record goes into both the store and the name-ID group, keeping the two
				// structures in step.
				recordStore.add(instance);
				tempRecords.add(instance);
			}
		}

		// The table is marked modified only when at least one string was updated or added, so an
		// input with no languages leaves it untouched.
		if (modified)
		{
			this.setModified(true);
		}
	}

	/**
	 * Returns null when the name ID is absent. Otherwise it returns the first US or UK English
	 * record on the current environment's platform, or else the first record in the group, which
	 * depends on insertion order.
	 */
	public String getNameById(NameId nameId)
	{
		if (!recordsByNameId.containsKey(nameId.ordinal()))
		{
			return null;
		}
		com.aspose.font.internal.collections.GenericList<NameRecord> tempRecords = recordsByNameId.getValue(nameId.ordinal());

		// first try to find an English (1033 or 2057) name for the current platform
		Iterator iterator = tempRecords.enumerateItems();
		while (iterator.hasNext()) {
			NameRecord instance = (NameRecord) iterator.next();
			// Language IDs 1033 and 2057 are both accepted, so a UK-only English name still counts
			// as the preferred match.
			if ((instance.getPlatformId() & 0xffff) == FontEnvironment.getCurrent().getCurrentPlatformId() &&
				((instance.getLanguageId() & 0xffff) == 1033  || (instance.getLanguageId() & 0xffff) == 2057)) {
				return instance.getString();
			}
		}
		// otherwise take the first one
		return tempRecords.getItem(0).getString();
	}

	/**
	 * Returns null when the name ID is absent. If no record for it exists on the current
	 * environment's platform, it returns an empty MultiLanguageString.
	 */
	public MultiLanguageString getMultiLanguageNameById(NameId nameId)
	{
		if (!recordsByNameId.containsKey(nameId.ordinal()))
		{
			return null;
		}
		MultiLanguageString multiLanguageStr = new MultiLanguageString();
		for (NameRecord record : recordsByNameId.getValue(nameId.ordinal()))
		{
			if ((record.getPlatformId() & 0xffff) == FontEnvironment.getCurrent().getCurrentPlatformId())
			{
				multiLanguageStr.addLanguageString(record.getString(), record.getLanguageId() & 0xffff);
			}
		}
		return multiLanguageStr;
	}

	/**
	 * Same as the previous overload, but the platform is given by the caller instead of taken from
	 * the environment.
	 */
	public MultiLanguageString getMultiLanguageNameById(NameId nameId, PlatformId platformId)
	{
		if (!recordsByNameId.containsKey(nameId.ordinal()))
		{
			return null;
		}
		MultiLanguageString multiLanguageStr = new MultiLanguageString();
		Iterator iterator = recordsByNameId.getValue(nameId.ordinal()).enumerateItems();
		while (iterator.hasNext()) {
			NameRecord record = (NameRecord) iterator.next();
			if ((record.getPlatformId() & 0xffff) == platformId.ordinal() ) {
				multiLanguageStr.addLanguageString(record.getString(), record.getLanguageId() & 0xffff);
			}
		}
		return multiLanguageStr;
	}

	/**
	 * Narrows the match to one platform-specific ID as well; the result is empty if nothing
	 * matches.
	 */
	public MultiLanguageString getMultiLanguageNameById(
		NameId nameId,
		PlatformId platformId,
		int platformSpecificId)
	{
		if (!recordsByNameId.containsKey(nameId.ordinal()))
		{
			return null;
		}

		MultiLanguageString multiLanguageStr = new MultiLanguageString();

		Iterator iterator = recordsByNameId.getValue(nameId.ordinal()).enumerateItems();
		while (iterator.hasNext()) {
			NameRecord record = (NameRecord) iterator.next();
			if ((record.getPlatformId() & 0xffff) == platformId.ordinal() &&
				(record.getPlatformSpecificId() & 0xffff) == (platformSpecificId & 0xffff) ) {

				multiLanguageStr.addLanguageString(record.getString(), record.getLanguageId() & 0xffff);
			}
		}
		return multiLanguageStr;
	}

	/**
	 * Copies the store's keys, so the array follows the comparator order and changing it does not
	 * change the table.
	 */
	public NameRecord[] getAllNameRecords()
	{
		com.aspose.font.internal.collections.GenericList<NameRecord> tempRecords = new com.aspose.font.internal.collections.GenericList<NameRecord>();
		Iterator iterator = recordStore.getKeys().getEnumerator();
		while (iterator.hasNext())
		{
			NameRecord record = (NameRecord)iterator.next();
			tempRecords.add(record);
		}
		return (NameRecord[])tempRecords.toArray(new NameRecord[0]);
	}

	/**
	 * Returns an empty array instead of null for an unknown name ID, ordered as the records were
	 * inserted.
	 */
	public NameRecord[] getNameRecordsByNameId(NameId nameId)
	{
		if (!recordsByNameId.containsKey(nameId.ordinal()))
		{
			return new NameRecord[0];
		}
		return (NameRecord[])recordsByNameId.getValue(nameId.ordinal()).toArray(new NameRecord[0]);
	}

	/**
	 * The selectors return new lists, so callers can remove or edit the matched records in the
	 * source collection without breaking iteration. All IDs are compared as unsigned 16-bit
	 * values.
	 */
	private com.aspose.font.internal.collections.GenericList<NameRecord> selectByNameId(NameId nameId, com.aspose.font.internal.collections.GenericList<NameRecord> records)
	{
		com.aspose.font.internal.collections.GenericList<NameRecord> temp = new com.aspose.font.internal.collections.GenericList<NameRecord>();
		Iterator iterator = records.getEnumerator();
		while (iterator.hasNext())
		{
			NameRecord key = (NameRecord) iterator.next();
			if ((key.getNameId() & 0xffff) == nameId.ordinal())
			{
				temp.add(key);
			}
		}
		return temp;
	}

	/**
	 * Matches name ID, platform and platform-specific ID, ignoring language.
	 */
	private com.aspose.font.internal.collections.GenericList<NameRecord> selectByPlatformAndNameId(
		int platformId,
		int platformSpecificId,
		NameId nameId,
		com.aspose.font.internal.collections.GenericList<NameRecord> records)
	{
		com.aspose.font.internal.collections.GenericList<NameRecord> temp = new com.aspose.font.internal.collections.GenericList<NameRecord>();
		Iterator iterator = records.getEnumerator();
		while (iterator.hasNext())
		{
			NameRecord key = (NameRecord) iterator.next();
			if ((key.getNameId() & 0xffff) == nameId.ordinal() &&
				(key.getPlatformId() & 0xffff) == (platformId & 0xffff) &&
				(key.getPlatformSpecificId() & 0xffff) == (platformSpecificId & 0xffff))
			{
				temp.add(key);
			}
		}
		return temp;
	}

	/**
	 * Matches platform and platform-specific ID only, across every name ID and language.
	 */
	private com.aspose.font.internal.collections.GenericList<NameRecord> selectByPlatform(
		int platformId,
		int platformSpecificId,
		com.aspose.font.internal.collections.GenericList<NameRecord> records)
	{
		com.aspose.font.internal.collections.GenericList<NameRecord> temp = new com.aspose.font.internal.collections.GenericList<NameRecord>();
		Iterator iterator = records.getEnumerator();
		while (iterator.hasNext())
		{
			NameRecord key = (NameRecord) iterator.next();
			if ((key.getPlatformId() & 0xffff) == (platformId & 0xffff) &&
				(key.getPlatformSpecificId() & 0xffff) == (platformSpecificId & 0xffff))
			{
				temp.add(key);
			}
		}
		return temp;
	}

	/**
	 * Matches all four IDs, so against the store it finds at most one record.
	 */
	private com.aspose.font.internal.collections.GenericList<NameRecord> selectByLanguage(
		int platformId,
		int platformSpecificId,
		NameId nameId,
		int languageId,
		com.aspose.font.internal.collections.GenericList<NameRecord> records)
	{
		com.aspose.font.internal.collections.GenericList<NameRecord> temp = new com.aspose.font.internal.collections.GenericList<NameRecord>();
		Iterator iterator = records.getEnumerator();
		while (iterator.hasNext()) {
			NameRecord key = (NameRecord) iterator.next();
			if ((key.getNameId() & 0xffff) == nameId.ordinal() &&
				(key.getPlatformId() & 0xffff) == (platformId & 0xffff) &&
				(key.getPlatformSpecificId() & 0xffff) == (platformSpecificId & 0xffff) &&
				(key.getLanguageId() & 0xffff) == (languageId & 0xffff))
			{
				temp.add(key);
			}
		}
		return temp;
	}

	/**
	 * Enum overload: IDs come from ordinals, and applyEncoding's result is ignored, so an
	 * unhandled platform yields a record with a null encoding.
	 */
	private NameRecord createRecord(
		PlatformId platformId,
		int platformSpecificId,
		NameId nameId,
		int languageId,
		String name)
	{
		NameRecord nameRecord = new NameRecord();
		nameRecord.setLanguageId(languageId & 0xffff);
		nameRecord.setNameId(nameId.ordinal());
		nameRecord.setPlatformId(platformId.ordinal());
		nameRecord.setPlatformSpecificId(platformSpecificId & 0xffff);
		nameRecord.setString(name);
		applyEncoding(nameRecord);
		return nameRecord;
	}

	/**
	 * Integer overload used by setRecord; each ID is masked to 16 bits before it is stored.
	 */
	private NameRecord createRecord(
		int platformId,
		int platformSpecificId,
		int nameId,
		int languageId,
		String name)
	{
		NameRecord nameRecord = new NameRecord();
		nameRecord.setLanguageId(languageId & 0xffff);
		nameRecord.setNameId(nameId & 0xffff);
		nameRecord.setPlatformId(platformId & 0xffff);
		nameRecord.setPlatformSpecificId(platformSpecificId & 0xffff);
		nameRecord.setString(name);
		applyEncoding(nameRecord);
		return nameRecord;
	}

	/**
	 * A sorted map whose key and value are the same record; add and contains wrap the base methods
	 * with that key/value pairing.
	 */
	private static class RecordStore extends com.aspose.font.internal.collections.SortedList<NameRecord, NameRecord>
	{

		public RecordStore() {
			super(new TtfNameTable.RecordComparator());
		}
		public void add(NameRecord entry)
		{
			this.addEntry(entry, entry);
		}
		public boolean contains(NameRecord entry)
		{
			return this.containsKey(entry);
		}
	}

	/**
	 * The record's string plays no part in ordering or equality, so editing a name never moves a
	 * record or changes duplicate detection.
	 */
	private static class RecordComparator implements Comparator
	{
		/// <summary>
		/// compares two name-records. The order is determined in the following order:
		/// 1. PlatformID
		/// 2. Plattform specific ID
		/// 3. Language
		/// 4. Name ID
		/// If two nameRecords have an equal ID, they will be ordered according to the
		/// next criteria
		/// </summary>
		public int compareRecords(NameRecord x, NameRecord y)
		{
			int d = com.aspose.font.internal.system.ObjectHelper.compare(x.getPlatformId(), y.getPlatformId());

			if (d != 0)
			{
				return d;
			}
			d = com.aspose.font.internal.system.ObjectHelper.compare(x.getPlatformSpecificId(), y.getPlatformSpecificId());
			if (d != 0)
			{
				return d;
			}
			d = com.aspose.font.internal.system.ObjectHelper.compare(x.getLanguageId(), y.getLanguageId());
			if (d != 0)
			{
				return d;
			}
			// The name ID is compared last; records equal in all four IDs compare as 0, which
			// makes them duplicates in the store.
			d = com.aspose.font.internal.system.ObjectHelper.compare(x.getNameId(), y.getNameId());
			return d;
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compareRecords((NameRecord)o1, (NameRecord)o2);
		}
	}

	/**
	 * Sent by notifyChanged to tell listeners which name ID was set.
	 */
	static class NameChangeEvent extends com.aspose.font.internal.system.EventArgs
	{
		public NameId nameId;

		public NameChangeEvent(NameId nameId)
		{
			this.nameId = nameId;
		}
	}
}
