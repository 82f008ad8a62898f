/*
 * Keeps a font's naming table as name records (platform, platform-specific id, language, name id,
 * string), reads them from big-endian font data, edits them and writes them back. Records are held
 * twice: in a map sorted by NameRecordComparator, which sets the order of serialized records, and
 * in per-name-id lists, which serve lookups. Records added here go into both structures as the
 * same object, so updating a string in place is seen by both. readHeader decodes each string with
 * an encoding chosen by assignCharset. The public mutators set the table ready and report the
 * affected name id through changeListener, and serialize rebuilds the table from records once it
 * is building or ready.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.system.EventArgs;
import com.aspose.font.internal.system.EventHandler;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.datetime.Guid;
import com.aspose.font.internal.system.ObjectHelper;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.events.Event;

import java.util.ArrayList;

public class TtfNameTable extends TtfTableBase {

    /**
     * Carries the name id whose records changed; notifyChanged wraps the id in one of these before
     * invoking changeListener.
     */
    static class NameIdEventArgs extends EventArgs {
        public NameId nameId;

        public NameIdEventArgs(NameId nameId) {
            this.nameId = nameId;
        }
    }

    EventHandler changeListener;

    // Collects subscribed handlers; changeListener forwards each notification to all of them
    final Event<EventHandler> handlers =
            new Event<EventHandler>() {
                {
                    // This runs inside the field initializer of handlers. changeListener has no
                    // initializer of its own, so the value set here is kept. Once construction
                    // finishes, changeListener is never null.
                    changeListener = new EventHandler() {
                        @Override
                        public void invoke(Object sender, EventArgs arg) {
                            // Handlers run one after another on the calling thread, so an
                            // exception thrown by one stops the rest from being called.
                            for (EventHandler n : items) {
                                n.invoke(sender, arg);
                            }
                        }
                    };
                }
            };

    /**
     * The four-character tag of the naming table; getTag returns it and copyFrom puts it in its
     * type-mismatch message.
     */
    static final String TABLE_TAG = "name";
    static final String TABLE_TAG_ALIAS = "name";

    public static String getTag() {
        return TABLE_TAG;
    }

    /**
     * When true, buildNameTable writes records with a null or empty string as zero-length entries;
     * when false it drops them. Both constructors start it false.
     */
    private boolean dirty;

    /**
     * Sorted by platform, platform-specific id, language and name id; keySet iteration follows
     * that order, which buildNameTable relies on.
     */
    private NameRecordMap records;
    /**
     * Lists keep insertion order, and getNameById falls back to the first entry, so the order in
     * which records arrive matters.
     */
    private java.util.Map<Integer, java.util.List<NameRecord>> recordsByNameId;

    boolean isDirty() {
        return dirty;
    }

    void setDirty(boolean value) {
        dirty = value;
    }

    // Internal constructor
    TtfNameTable(TtfTableRepository tables, TtfFont font) {
        super(tables, font);
        dirty = false;
        initialize();
    }

    // Internal constructor
    TtfNameTable(TtfTableContext tables, long checkSum, long offset, long length) {
        super(tables, checkSum, offset, length);
        dirty = false;
        initialize();
    }

    /**
     * Orders records by platform id, then platform-specific id, then language id, then name id,
     * the order OpenType asks for in this table. Two records with equal ids in all four fields
     * compare as equal, so the map keeps only one of them.
     */
    private static class NameRecordComparator implements java.util.Comparator {
        public int compareRecords(final NameRecord x, final NameRecord y) {
            int res = ObjectHelper.compare(x.getPlatformId(), y.getPlatformId());

            if (res != 0) {
                return res;
            }

            res = ObjectHelper.compare(x.getPlatformSpecificId(), y.getPlatformSpecificId());

            if (res != 0) {
                return res;
            }

            res = ObjectHelper.compare(x.getLanguageId(), y.getLanguageId());

            if (res != 0) {
                return res;
            }

            return ObjectHelper.compare(x.getNameId(), y.getNameId());
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareRecords((NameRecord) o1, (NameRecord) o2);
        }
    }

    /**
     * Each record is its own key. contains and add match keys through the comparator, not equals,
     * so a new object with the same four ids counts as already present.
     */
    static class NameRecordMap extends java.util.TreeMap<NameRecord, NameRecord> {
        public NameRecordMap() {
            super(new NameRecordComparator());
        }

        /**
         * On an equal key, TreeMap.put replaces only the value and keeps the old key object, so
         * keySet iteration still yields the old record; putRecord removes the key first when it
         * must replace.
         */
        public void add(NameRecord item) {
            put(item, item);
        }

        public boolean contains(NameRecord item) {
            return containsKey(item);
        }
    }

    @Override
    void readHeader(final BigEndianReader reader) {
        // The offset is masked to an unsigned 32-bit value before it is used as a position.
        reader.seek(getOffset() & 0xFFFFFFFFL);

        // format, not used
        int version = reader.readUShortChecked();

        // number of name records
        int count = reader.readUShortChecked();

        // Records from any earlier read are dropped so the map holds only this header's records.
        if (records.size() != 0) {
            records.clear();
        }

        // storage offset
        int storage = reader.readUShortChecked();

        // The count is masked so it is read as an unsigned 16-bit number.
        for (int i = 0; i < (count & 0xffff); i++) {
            NameRecord nr = new NameRecord();

            nr.setPlatformId(reader.readUShortChecked() & 0xffff);
            nr.setPlatformSpecificId(reader.readUShortChecked() & 0xffff);
            nr.setLanguageId(reader.readUShortChecked() & 0xffff);
            nr.setNameId(reader.readUShortChecked() & 0xffff);
            int nameLength = reader.readUShortChecked() & 0xffff;
            int nameOffset = reader.readUShortChecked() & 0xffff;

            // Only records with a known encoding are read
            if (assignCharset(nr)) {
                // The position is saved because the string lies in the storage area; it is
                // restored below so the next record is read from the record array. Example: table
                // at 1000, storage 78, record offset 10 gives a string at 1088.
                long origPos = reader.getPosition();
                reader.seek((getOffset() & 0xFFFFFFFFL) + (storage & 0xffff) + nameOffset);
                nr.setString(reader.readStringEncoded(nameLength, nr.getEncodingName(), true));
                // With replace set, a later record with the same four ids takes the place of an
                // earlier one in both the map and the list.
                putRecord(nr, true);
                reader.seek(origPos);
            }
        }

        super.readHeader(reader);
    }

    @Override
    void serialize(byte[][] resultBuffer, long[] resultPos, long[] resultLength) {
        // With neither flag set, the base class writes the table. Each public mutator sets ready,
        // so any edit leads to a rebuild from records.
        if (!isBuilding() && !isReady()) {
            super.serialize(resultBuffer, resultPos, resultLength);
        } else {
            if (isBuilding()) {
                // Default names are added only while building; they are written with replace off,
                // so existing names keep their strings.
                addDefaultNames();
            }

            buildNameTable(resultBuffer, resultPos, resultLength);
        }
    }

    /**
     * Writes the record array and the string storage into separate streams, then joins them after
     * a 6-byte header. Example: 3 written records give a storage offset of 6 + 3 * 12 = 42. The
     * first string is at storage offset 0, and each later one starts where the previous one ended.
     */
    private void buildNameTable(byte[][] resultBuffer, long[] resultPos, long[] resultLength) {
        int offset = 0;
        final int NAME_RECORD_LEN = 12;
        final int NAME_HEADER_LEN = 6;
        ByteStream writer = new ByteStream();
        long recordsCount = 0;
        long namesLen = 0;
        long headerLen = 0;

        try {
            BigEndianWriter bigEndianWriter = new BigEndianWriter(writer, true);
            try {
                ByteStream headerWriter = new ByteStream();
                ByteStream namesWriter = new ByteStream();
                try {
                    BigEndianWriter headerBigEndian = new BigEndianWriter(headerWriter, true);
                    try {
                        try {
                            BigEndianWriter namesBigEndian = new BigEndianWriter(namesWriter, true);
                            try {
                                // Key order is the comparator order, so the written records come
                                // out sorted.
                                for (NameRecord oldRecord : records.keySet()) {
                                    NameRecord nr = records.get(oldRecord);

                                    // assignCharset leaves the encoding null only for an unknown
                                    // platform; such records are never written.
                                    if (MessageFormatter.isNullOrEmpty(nr.getEncodingName())) {
                                        // Skip records without an encoding
                                        continue;
                                    }

                                    String name = nr.getString();

                                    if (MessageFormatter.isNullOrEmpty(name)) {
                                        if (!dirty) {
                                            continue; // Skip original empty records
                                        }

                                        // With dirty set, a null string becomes empty, so the
                                        // record is written with length 0 at the current storage
                                        // offset.
                                        name = "";
                                    }

                                    headerBigEndian.writeUShort(nr.getPlatformId());
                                    headerBigEndian.writeUShort(nr.getPlatformSpecificId());
                                    headerBigEndian.writeUShort(nr.getLanguageId());
                                    headerBigEndian.writeUShort(nr.getNameId());
                                    // The returned byte count serves as the record's length and
                                    // advances the offset. Example: "Regular" in utf-16be is 14
                                    // bytes, so the next string starts 14 bytes later.
                                    int len = namesBigEndian.writeStringEncoded(name, nr.getEncodingName());
                                    headerBigEndian.writeUShort(len);
                                    headerBigEndian.writeUShort(offset);
                                    offset += len;
                                    recordsCount++;
                                }

                                // Both lengths are saved here for the writeBytesPrefix calls
                                // below, which run after the writers' finally blocks.
                                namesLen = namesWriter.getLength();
                                headerLen = headerWriter.getLength();
                            } finally {
                                if (namesBigEndian != null)
                                    namesBigEndian.dispose();
                            }
                        } finally {
                            if (namesWriter != null)
                                namesWriter.dispose();
                        }
                    } finally {
                        if (headerBigEndian != null)
                            headerBigEndian.dispose();
                    }
                } finally {
                    if (headerWriter != null)
                        headerWriter.dispose();
                }

                // Format 0 and the record count come first; the third field is the storage offset,
                // equal to the 6-byte header plus 12 bytes per written record.
                bigEndianWriter.writeUShort(0);
                bigEndianWriter.writeUShort((int) recordsCount);
                bigEndianWriter.writeUShort((int) (NAME_HEADER_LEN + recordsCount * NAME_RECORD_LEN));
                bigEndianWriter.writeBytesPrefix(headerWriter.getBuffer(), (int) headerLen);
                bigEndianWriter.writeBytesPrefix(namesWriter.getBuffer(), (int) namesLen);
                finishTable(bigEndianWriter, writer, resultBuffer, resultPos, resultLength);
            } finally {
                if (bigEndianWriter != null)
                    bigEndianWriter.dispose();
            }
        } finally {
            if (writer != null)
                writer.dispose();
        }
    }

    @Override
    void copyFrom(TtfTableBase srcTable) {
        if (srcTable == null) {
            return;
        }

        TtfNameTable srcNameTable = CastHelper.tryCast(srcTable, TtfNameTable.class);

        if (srcNameTable == null)
            throw ArgumentValidator
                    .createException(CastHelper.typeOf(IncorrectFontDataException.class),
                            ErrorMessage.format(ErrorStrings.TABLE_TYPE_MISMATCH.getId(),
                                    ErrorStrings.TABLE_TYPE_MISMATCH.getText(), TABLE_TAG));

        // Both structures are cleared so the copy replaces the table instead of merging into it.
        recordsByNameId.clear();
        records.clear();

        for (NameRecord record : srcNameTable.getAllNameRecords()) {
            // Name ids above 32767 are refused; for example a record with id 32768 throws, and the
            // records copied before it stay in place.
            if (record.getNameId() > 32767) {
                throw new IncorrectFontDataException(
                        MessageFormatter.format("Incorrect value {0} for field 'Name ID'",
                                new Object[]{record.getNameId()}));
            }

            if ((record.getPlatformId() & 0xffff) < 0
                    && (record.getPlatformId() & 0xffff) >= PlatformId.values().length) {
                throw new IncorrectFontDataException(
                        MessageFormatter.format("Incorrect value {0} for field 'Platform ID'",
                                new Object[]{record.getPlatformId()}));
            }

            // A new record is built from the ids and the string, so later changes to the source
            // table's records do not reach this table.
            setRecord(record.getLanguageId(), record.getNameId(), record.getPlatformId(), record.getPlatformSpecificId(),
                    record.getString(), true);

            // Ready is set inside the loop, so a source with no records leaves the ready flag as
            // it was. Only ids known to NameId are reported.
            setReady(true);

            if (NameId.isRegistered(record.getNameId())) {
                notifyChanged(NameId.fromId(record.getNameId()));
            }
        }
    }

    /**
     * Picks the encoding from the platform id and the platform-specific id, starting from
     * ISO-8859-1. Unicode gives utf-16be. Macintosh with 2 gives big5, and any other Macintosh
     * value keeps ISO-8859-1. Microsoft with 4 gives big5, and any other Microsoft value gives
     * utf-16be. ISO with 0, 1 or 2 gives us-ascii, UCS-2 or ISO-8859-1, and other ISO values keep
     * the default. Platforms are matched against PlatformId ordinals, so the enum order must match
     * the numeric ids. Example: platform Microsoft with 1 gives utf-16be. Only an unrecognised
     * platform returns false, after logging and clearing the encoding.
     */
    private boolean assignCharset(NameRecord nr) {
        nr.setEncodingName("ISO-8859-1");

        if ((nr.getPlatformId() & 0xffff) == PlatformId.Unicode.ordinal()) {
            nr.setEncodingName("utf-16be");
        } else if ((nr.getPlatformId() & 0xffff) == PlatformId.Macintosh.ordinal()) {
            int platformSpecificID = nr.getPlatformSpecificId() & 0xffff;

            if (platformSpecificID == 2) {
                nr.setEncodingName("big5");
            }
        } else if ((nr.getPlatformId() & 0xffff) == PlatformId.Microsoft.ordinal()) {
            int platformSpecificID = nr.getPlatformSpecificId() & 0xffff;

            if (platformSpecificID == 4) {
                nr.setEncodingName("big5");
            } else {
                nr.setEncodingName("utf-16be");
            }
        } else if ((nr.getPlatformId() & 0xffff) == PlatformId.ISO.ordinal()) {
            int platformSpecificID = nr.getPlatformSpecificId() & 0xffff;

            if (platformSpecificID == 0) {
                // ASCII
                nr.setEncodingName("us-ascii");
            } else if (platformSpecificID == 1) {
                nr.setEncodingName("ISO-10646-UCS-2");
            } else if (platformSpecificID == 2) {
                nr.setEncodingName("ISO-8859-1");
            }
        } else {
            DiagnosticLog.log(MessageFormatter.format("could not read names for {0} platform",
                    new Object[]{nr.getPlatformId()}));
            nr.setEncodingName(null);
            return false;
        }

        return true;
    }

    private void addDefaultNames() {
        // The base name is the full name, else the family name, else a new random GUID string.
        // Either lookup can return a string from a record on any platform.
        String name = getNameById(NameId.FullName);

        if (name == null) {
            name = getNameById(NameId.FontFamily);
        }

        if (name == null) {
            name = Guid.newId().toString();
        }

        // Six names are set for Macintosh Roman English and again for Windows Unicode BMP US
        // English. Replace is off, so only names that are missing get added, and no change is
        // reported.
        setMacName(NameId.FontFamily.getId(), name, false);
        setMacName(NameId.FontSubfamily.getId(), "Regular", false);
        setMacName(NameId.UniqueFontId.getId(), name, false);
        setMacName(NameId.FullName.getId(), name, false);
        setMacName(NameId.Version.getId(), "Version 1.1", false);

        // The PostScript name gets the sanitized form of the base name, while the other names use
        // it unchanged.
        setMacName(NameId.PostScriptName.getId(), TtfFontUtils.sanitizeName(name), false);

        setWindowsName(NameId.FontFamily.getId(), name, false);
        setWindowsName(NameId.FontSubfamily.getId(), "Regular", false);
        setWindowsName(NameId.UniqueFontId.getId(), name, false);
        setWindowsName(NameId.FullName.getId(), name, false);
        setWindowsName(NameId.Version.getId(), "Version 1.1", false);
        setWindowsName(NameId.PostScriptName.getId(), TtfFontUtils.sanitizeName(name), false);
    }

    /**
     * Both constructors call this; the two record fields have no initializer and stay null until
     * it runs.
     */
    private void initialize() {
        records = new NameRecordMap();
        recordsByNameId = new java.util.HashMap<Integer, java.util.List<NameRecord>>();
    }

    private void notifyChanged(NameId nameId) {
        if (changeListener != null) {
            EventArgs args = new NameIdEventArgs(nameId);
            changeListener.invoke(this, args);
        }
    }

    /**
     * Replaces any record with the same four ids. The platform's ordinal is used as its numeric
     * id, and the encoding comes from assignCharset.
     */
    public void addName(NameId nameId, PlatformId platformId, int platformSpecificId, int languageId, String name) {
        setRecord(languageId, nameId.getId(), platformId.ordinal(), platformSpecificId, name, true);

        setReady(true);
        notifyChanged(nameId);
    }

    private void setWindowsName(int nameId, String name, boolean replace) {
        // Windows records use the Unicode BMP encoding and the US English language id.
        setRecord(MSLanguageId.English_United_States.getId() & 0xffff, nameId,
                PlatformId.Microsoft.ordinal() & 0xffff,
                MSPlatformSpecificId.Unicode_BMP_UCS2.ordinal() & 0xffff, name, replace);
    }

    private void setMacName(int nameId, String name, boolean replace) {
        // Macintosh records use the Roman encoding and the English language id.
        setRecord(MacLanguageId.English.getId() & 0xffff, nameId, PlatformId.Macintosh.ordinal() & 0xffff,
                MacPlatformSpecificId.Roman.ordinal() & 0xffff, name, replace);
    }

    private void setRecord(int languageId, int nameId, int platformId, int platformSpecificId, String name,
                           boolean replace) {
        // A new record is built each time, so putRecord always receives a fresh object.
        NameRecord nr = createRecordFromIds(platformId, platformSpecificId, nameId, languageId, name);
        putRecord(nr, replace);
    }

    /**
     * Keeps the sorted map and the per-id list in step. An existing equal record is kept when
     * replace is off, and the new one is dropped. When replace is on, the new object takes its
     * place in both.
     */
    private void putRecord(NameRecord nr, boolean replace) {
        if (records.contains(nr)) {
            if (replace) {
                // Removing first makes the new object the map key; put alone would keep the old
                // key, whose string serialization would then read.
                records.remove(nr);
                records.add(nr);
            }
        } else {
            records.add(nr);
        }

        // Lists are created when the first record for a name id arrives.
        if (!recordsByNameId.containsKey(nr.getNameId())) {
            recordsByNameId.put(nr.getNameId(), new java.util.ArrayList<NameRecord>());
        }

        java.util.List<NameRecord> list = recordsByNameId.get(nr.getNameId());

        // Integer.MIN_VALUE marks that no matching record was found, since every real index is 0
        // or more.
        int oldRecordIndex = Integer.MIN_VALUE;

        for (int i = 0; i < list.size(); i++) {
            NameRecord record = list.get(i);

            if (record.getPlatformId() == nr.getPlatformId() && record.getNameId() == nr.getNameId()
                    && record.getLanguageId() == nr.getLanguageId()
                    && record.getPlatformSpecificId() == nr.getPlatformSpecificId()) {
                oldRecordIndex = i;
                break;
            }
        }

        if (oldRecordIndex != Integer.MIN_VALUE) {
            if (replace) {
                // oldRecordIndex is an int, so this removes by position. Re-adding puts the record
                // at the end of the list, which can change the fallback used by getNameById.
                list.remove(oldRecordIndex);
                list.add(nr);
            }
        } else {
            list.add(nr);
        }
    }

    /**
     * Sets the name for both the Windows and the Macintosh English records, replacing existing
     * ones, and reports the change once.
     */
    void setName(NameId nameId, String name) {
        setWindowsName(nameId.getId(), name, true);
        setMacName(nameId.getId(), name, true);
        notifyChanged(nameId);
    }

    public void deleteRecordsByNameId(NameId nameId) {
        // The keys are copied into a list first; removing from the map while iterating its live
        // keySet would throw ConcurrentModificationException.
        for (NameRecord record : filterByNameId(nameId, new ArrayList<NameRecord>(records.keySet()))) {
            records.remove(record);
        }

        // The whole list for the id goes, so getNameById then returns null and
        // getNameRecordsByNameId returns an empty array.
        if (recordsByNameId.containsKey(nameId.getId())) {
            recordsByNameId.remove(nameId.getId());
        }

        // Ready is set and the change reported even when no record matched.
        setReady(true);
        notifyChanged(nameId);
    }

    public void deleteRecords(PlatformId platformId, int platformSpecificId, NameId nameId) {
        // Removes the records that match the name id, platform and platform-specific id from both
        // structures.
        for (NameRecord record : filterByNameIdAndPlatform(platformId.ordinal(), platformSpecificId & 0xffff, nameId,
                new ArrayList<NameRecord>(records.keySet()))) {
            records.remove(record);
        }

        if (recordsByNameId.containsKey(nameId.getId())) {
            java.util.List<NameRecord> list = recordsByNameId.get(nameId.getId());
            // The filter returns a new list, so removing from the id's list while looping over the
            // result is allowed.
            for (NameRecord toRemove : filterByNameIdAndPlatform(platformId.ordinal(), platformSpecificId & 0xffff,
                    nameId, list)) {
                list.remove(toRemove);
            }

            // An emptied list is dropped so each name id key still points to at least one record.
            if (list.size() == 0) {
                recordsByNameId.remove(nameId.getId());
            }
        }

        setReady(true);
        notifyChanged(nameId);
    }

    public void deleteRecords(PlatformId platformId, int platformSpecificId) {
        // Removes every record of one platform and platform-specific id across all name ids.
        java.util.List<NameRecord> removed = filterByPlatform(platformId.ordinal(), platformSpecificId & 0xffff,
                new ArrayList<NameRecord>(records.keySet()));
        for (NameRecord record : removed) {
            records.remove(record);
        }

        // Empty keys are collected and removed after the loop, since removing from the HashMap
        // while iterating its keySet would throw.
        java.util.List<Integer> emptykeys = new java.util.ArrayList<Integer>();

        for (int nameId : recordsByNameId.keySet()) {
            java.util.List<NameRecord> list = recordsByNameId.get(nameId);
            for (NameRecord toRemove : filterByPlatform(platformId.ordinal(), platformSpecificId & 0xffff, list)) {
                list.remove(toRemove);
            }

            if (list.size() == 0) {
                emptykeys.add(nameId);
            }
        }

        for (int key : emptykeys) {
            recordsByNameId.remove(key);
        }

        setReady(true);

        // Each id that lost a record is announced, as copyFrom does.
        for (NameRecord record : removed) {
            if (NameId.isRegistered(record.getNameId())) {
                notifyChanged(NameId.fromId(record.getNameId()));
            }
        }
    }

    /**
     * Narrowest delete: a record must match the name id, platform, platform-specific id and
     * language.
     */
    public void deleteRecords(PlatformId platformId, int platformSpecificId, NameId nameId, int languageId) {
        for (NameRecord record : filterByNameIdPlatformLanguage(platformId.ordinal(), platformSpecificId & 0xffff, nameId,
                languageId & 0xffff, new ArrayList<NameRecord>(records.keySet()))) {
            records.remove(record);
        }

        if (recordsByNameId.containsKey(nameId.getId())) {
            java.util.List<NameRecord> list = recordsByNameId.get(nameId.getId());

            for (NameRecord toRemove : filterByNameIdPlatformLanguage(platformId.ordinal(),
                    platformSpecificId & 0xffff, nameId, languageId & 0xffff, list)) {
                list.remove(toRemove);
            }

            if (list.size() == 0) {
                recordsByNameId.remove(nameId.getId());
            }
        }

        setReady(true);
        notifyChanged(nameId);
    }

    public void updateName(PlatformId platformId, int platformSpecificId, NameId nameId, int languageId, String newName) {
        // Strings are changed in place on the matching map records. The encoding is not chosen
        // again.
        for (NameRecord toUpdate : filterByNameIdPlatformLanguage(platformId.ordinal(), platformSpecificId & 0xffff,
                nameId, languageId & 0xffff, new ArrayList<NameRecord>(records.keySet()))) {
            toUpdate.setString(newName);
        }

        // Ready is set and the change reported even when nothing matched.
        setReady(true);
        notifyChanged(nameId);
    }

    public void updateNamesByNameId(NameId nameId, String newName) {
        // Every record with this name id gets the new string, whatever its platform or language.
        for (NameRecord toUpdate : filterByNameId(nameId, new ArrayList<NameRecord>(records.keySet())))
            toUpdate.setString(newName);

        setReady(true);
        notifyChanged(nameId);
    }

    public void addMultiLanguageNames(MultiLanguageString mlNames, PlatformId platformId, int platformSpecificId,
                                      NameId nameId) {
        java.util.List<NameRecord> toAdd = new java.util.ArrayList<NameRecord>();
        boolean ready = false;

        for (int languageID : mlNames.getAllLanguageIds()) {
            String name = mlNames.getStringForLanguageId(languageID);
            // The lookup runs against the map as it was before this call, because new records are
            // only gathered in toAdd at this point.
            java.util.List<NameRecord> records0 = filterByNameIdPlatformLanguage(platformId.ordinal(),
                    platformSpecificId & 0xffff, nameId, languageID & 0xffff, new ArrayList<NameRecord>(records.keySet()));
            if (records0.size() == 0) {
                toAdd.add(createRecord(platformId, platformSpecificId & 0xffff, nameId, languageID & 0xffff, name));
            } else {
                for (NameRecord nr : records0) {
                    nr.setString(name);
                }

                if (!ready) {
                    ready = true;
                }
            }
        }

        if (toAdd.size() != 0) {
            if (!ready) {
                ready = true;
            }

            if (!recordsByNameId.containsKey(nameId.getId())) {
                recordsByNameId.put(nameId.getId(), new java.util.ArrayList<NameRecord>());
            }

            java.util.List<NameRecord> list = recordsByNameId.get(nameId.getId());

            for (NameRecord record : toAdd) {
                records.add(record);
                list.add(record);
            }
        }

        if (ready) {
            setReady(true);
            notifyChanged(nameId);
        }
    }

    /**
     * Returns null for an unknown id. Otherwise it prefers a record on the current environment
     * platform whose language is US or UK English by Microsoft language id. Failing that, it
     * returns the first record in the list. Example: with a Macintosh English record first and a
     * Windows US English record second, a Windows environment gets the second record's string. A
     * Macintosh environment falls back to the first record, because the Macintosh language id is
     * not compared against its own platform's ids.
     */
    public String getNameById(NameId nameId) {
        if (!recordsByNameId.containsKey(nameId.getId())) {
            return null;
        }

        java.util.List<NameRecord> list = recordsByNameId.get(nameId.getId());

        for (NameRecord record : list) {
            if ((record.getPlatformId() & 0xffff) == FontEnvironment.getCurrent().getCurrentPlatformId()) {
                if ((record.getLanguageId() & 0xffff) == MSLanguageId.English_United_States.getId()
                        || (record.getLanguageId() & 0xffff) == MSLanguageId.English_United_Kingdom.getId()) {
                    return record.getString();
                }
            }
        }

        return list.get(0).getString();
    }

    /**
     * Keeps only records on the current environment platform. A known id with no such record gives
     * an empty result, not null.
     */
    public MultiLanguageString getMultiLanguageNameById(NameId nameId) {
        if (!recordsByNameId.containsKey(nameId.getId())) {
            return null;
        }

        MultiLanguageString strings = new MultiLanguageString();
        for (NameRecord record : recordsByNameId.get(nameId.getId())) {
            if ((record.getPlatformId() & 0xffff) == FontEnvironment.getCurrent().getCurrentPlatformId()) {
                strings.addNameRecord(record);
            }
        }

        return strings;
    }

    /**
     * Selects by platform alone, so records of every platform-specific id for that platform are
     * included.
     */
    public MultiLanguageString getMultiLanguageNameById(NameId nameId, PlatformId platformId) {
        if (!recordsByNameId.containsKey(nameId.getId())) {
            return null;
        }

        MultiLanguageString strings = new MultiLanguageString();
        for (NameRecord record : recordsByNameId.get(nameId.getId())) {
            if ((record.getPlatformId() & 0xffff) == platformId.ordinal()) {
                strings.addLanguageString(record.getString(), record.getLanguageId() & 0xffff);
            }
        }

        return strings;
    }

    /**
     * Selects by platform and platform-specific id; unlike the single-argument form, records are
     * added as string and language id pairs.
     */
    public MultiLanguageString getMultiLanguageNameById(NameId nameId, PlatformId platformId,
                                                        int platformSpecificId) {
        if (!recordsByNameId.containsKey(nameId.getId())) {
            return null;
        }

        MultiLanguageString strings = new MultiLanguageString();
        for (NameRecord record : recordsByNameId.get(nameId.getId())) {
            if ((record.getPlatformId() & 0xffff) == platformId.ordinal()
                    && ((record.getPlatformSpecificId() & 0xffff) == (platformSpecificId & 0xffff))) {
                strings.addLanguageString(record.getString(), record.getLanguageId() & 0xffff);
            }
        }

        return strings;
    }

    /**
     * The array is new, but it holds the table's own record objects in sorted order. Changing
     * their strings changes the table without setting ready or reporting the change.
     */
    public NameRecord[] getAllNameRecords() {
        java.util.List<NameRecord> result = new java.util.ArrayList<NameRecord>();
        for (NameRecord record : records.keySet()) {
            result.add(record);
        }

        return result.toArray(new NameRecord[0]);
    }

    /**
     * Records come back in list order; an unknown id gives an empty array, not null.
     */
    public NameRecord[] getNameRecordsByNameId(NameId nameId) {
        if (!recordsByNameId.containsKey(nameId.getId())) {
            return new NameRecord[0];
        }

        java.util.List<NameRecord> result = recordsByNameId.get(nameId.getId());
        return result.toArray(new NameRecord[0]);
    }

    /**
     * Every filter masks ids to 16 bits and returns a new list, so callers can remove from the
     * source while iterating the result.
     */
    private java.util.List<NameRecord> filterByNameId(NameId nameId, java.util.List<NameRecord> srcRecords) {
        java.util.List<NameRecord> result = new java.util.ArrayList<NameRecord>();
        for (NameRecord record : srcRecords) {
            if ((record.getNameId() & 0xffff) == nameId.getId()) {
                result.add(record);
            }
        }

        return result;
    }

    private java.util.List<NameRecord> filterByNameIdAndPlatform(int platformId, int platformSpecificId,
                                                                 NameId nameId, java.util.List<NameRecord> srcRecords) {
        java.util.List<NameRecord> result = new java.util.ArrayList<NameRecord>();
        for (NameRecord record : srcRecords) {
            if ((record.getNameId() & 0xffff) == nameId.getId()) {
                if ((record.getPlatformId() & 0xffff) == (platformId & 0xffff)) {
                    if ((record.getPlatformSpecificId() & 0xffff) == (platformSpecificId & 0xffff)) {
                        result.add(record);
                    }
                }
            }
        }

        return result;
    }

    private java.util.List<NameRecord> filterByPlatform(int platformId, int platformSpecificId,
                                                        java.util.List<NameRecord> srcRecords) {
        java.util.List<NameRecord> result = new java.util.ArrayList<NameRecord>();
        for (NameRecord record : srcRecords) {
            if ((record.getPlatformId() & 0xffff) == (platformId & 0xffff)) {
                if ((record.getPlatformSpecificId() & 0xffff) == (platformSpecificId & 0xffff)) {
                    result.add(record);
                }
            }
        }

        return result;
    }

    private java.util.List<NameRecord> filterByNameIdPlatformLanguage(int platformId, int platformSpecificId,
                                                                      NameId nameId, int languageId, java.util.List<NameRecord> srcRecords) {
        java.util.List<NameRecord> result = new java.util.ArrayList<NameRecord>();
        for (NameRecord record : srcRecords) {
            if ((record.getNameId() & 0xffff) == nameId.getId()) {
                if ((record.getPlatformId() & 0xffff) == (platformId & 0xffff)) {
                    if ((record.getPlatformSpecificId() & 0xffff) == (platformSpecificId & 0xffff)) {
                        if ((record.getLanguageId() & 0xffff) == (languageId & 0xffff))
                            result.add(record);
                    }
                }
            }
        }

        return result;
    }

    /**
     * The result of assignCharset is ignored here, so a record for an unknown platform keeps a
     * null encoding, and buildNameTable then skips it.
     */
    private NameRecord createRecord(PlatformId platform, int platformSpecific, NameId nameID, int languageID,
                                    String name) {
        NameRecord nr = new NameRecord();
        nr.setLanguageId(languageID & 0xffff);
        nr.setNameId(nameID.getId());
        nr.setPlatformId(platform.ordinal());
        nr.setPlatformSpecificId(platformSpecific & 0xffff);
        nr.setString(name);
        assignCharset(nr);
        return nr;
    }

    /**
     * Each id is masked to 16 bits; for example a language id of 70000 is stored as 4464.
     */
    private NameRecord createRecordFromIds(int platform, int platformSpecific, int nameID, int languageID,
                                           String name) {
        NameRecord nr = new NameRecord();
        nr.setLanguageId(languageID & 0xffff);
        nr.setNameId(nameID & 0xffff);
        nr.setPlatformId(platform & 0xffff);
        nr.setPlatformSpecificId(platformSpecific & 0xffff);
        nr.setString(name);
        assignCharset(nr);
        return nr;
    }
}
