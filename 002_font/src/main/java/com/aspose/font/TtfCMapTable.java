/*
 * Holds a font's cmap as character-to-glyph subtables grouped by platform and encoding id. The
 * subtables are either parsed from the font's bytes or, for a new font, created as three empty
 * format 4 subtables. They live in subtablesByKey, keyed by the platform and encoding pair, and
 * lookups, edits and serialization all walk that map. Each public reader calls ensureParsed first
 * so that readFields has filled the map. findUnicodeTable picks and caches one subtable for
 * lookups, mapCharacter writes only to a preferred set of subtables, and unmapCharacter writes to
 * all of them. Once building is on, serialize rebuilds the table from each subtable's encoded
 * bytes instead of deferring to the base class.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.collections.SortedList;
import com.aspose.font.internal.async.AsyncHelper;
import com.aspose.font.internal.async.AsyncAction;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.system.AsyncCallback;
import com.aspose.font.internal.system.AsyncResult;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.system.DelegateBase;
import java.util.Iterator;

public class TtfCMapTable extends TtfTableBase
{
    
    /**
     * Used when the table is read from a font: checksum, offset and length locate its bytes, and
     * readFields fills the subtables later while the table is not building.
     */
    TtfCMapTable(TtfTableContext context, long checkSum, long offset, long length)
    {
        super(context,checkSum, offset,length);
    }
    
    /**
     * Used for a font made from scratch, so nothing is parsed; three empty format 4 subtables
     * start under the keys 0_3, 1_0 and 3_1.
     */
    TtfCMapTable(TtfTableRepository ttfTables, TtfFont font)
    {
        super(ttfTables, font);
        addSubtable(0, 3, 4);
        addSubtable(1, 0, 4);
        addSubtable(3, 1, 4);
    }
     
    final static String cmapTag = "cmap";    
    final static String cmapTagName = "cmap";
    
    /**
     * Creates the key's list on first use, so a second call with the same pair appends another
     * entry instead of replacing the first. The format argument only reaches the description,
     * because SubtableEntry always starts with a format 4 model.
     */
    void addSubtable(int platformId, int platformSpecificId, int format)
    {
        SubtableEntry entry = new SubtableEntry(platformId, platformSpecificId, format, this);
        String key = subtableKey(platformId, platformSpecificId);
        if (!subtablesByKey.hasKey(key))
            subtablesByKey.addItem(key,new GenericList<>());
        subtablesByKey.getItem(key).addItem(entry);
    }

    public static String getTag()
    {
        return cmapTag;
    }
    
    /**
     * Pairs one subtable model with the bytes it was read from or last encoded to; data and
     * dataLength are what serialize writes out for it.
     */
    static class SubtableEntry extends TtfCMapSubtableDescription
    {
        public byte[] data;
        public long dataLength;
        public TtfCMapFormatBaseTable table;

        public SubtableEntry(int platformId, int platformSpecificId, int format, TtfCMapTable owner)
        {
            super(platformId, platformSpecificId, format);
            // Every new entry starts with a format 4 model whatever format is passed; readFields
            // replaces it with the model that matches the format it read.
            table = new TtfCMapFormat4Table(platformId, platformSpecificId, owner);
        }

        /**
         * The one-element arrays let table.serialize hand back a new byte array and length, which
         * are copied into data and dataLength afterwards.
         */
        public void encodeData()
        {
            if (table instanceof TtfCMapFormat4Table)
                table.setOwner(this);

            byte[][] bs = { data };
            long[] ls = { dataLength };

            table.serialize(bs, ls);

            data = bs[0];
            dataLength = ls[0];
        }

        public void setTable(TtfCMapFormatBaseTable table)
        {
            this.table = table;
        }
    }

    /**
     * Returns the models stored under one pair in the order they were added, or an empty array
     * when the pair is absent, so callers test the length rather than null.
     */
    public TtfCMapFormatBaseTable[] getPlatformTables(int platformId, int platformSpecificId)
    {
        ensureParsed();

        String key = subtableKey(platformId, platformSpecificId);
        if (!subtablesByKey.hasKey(key))
            return new TtfCMapFormatBaseTable[0];

        SubtableEntry[] entries = subtablesByKey.getItem(key).toArray(new SubtableEntry[0]);
        GenericList<TtfCMapFormatBaseTable> list = new GenericList<TtfCMapFormatBaseTable>();
        for (SubtableEntry entry : entries)
            list.addItem(entry.table);
        return list.toArray(new TtfCMapFormatBaseTable[0]);
    }

    /**
     * Candidates go into a list and its first item wins. Platform 0 encoding 4 and platform 3
     * encodings 0 and 10 are inserted at the front. Other platform 0 tables, platform 2 tables and
     * platform 3 encodings 1 and 4 are appended, and any other platform is ignored. Example: with
     * 3_1 and 0_4 present, 0_4 lands at the front and is returned whatever the key order. The
     * choice stays cached until initialize or removeSubtable clears it, and null is returned when
     * nothing qualifies.
     */
    public TtfCMapFormatBaseTable findUnicodeTable()
    {
        ensureParsed();

        if (unicodeTable != null)
            return unicodeTable;
        else
        {
            GenericList<TtfCMapFormatBaseTable> list = new GenericList<TtfCMapFormatBaseTable>();
            boolean splitUCS4Found = false;

            for (String key : subtablesByKey.getKeys())
            {
                Iterator iterator = subtablesByKey.getItem(key).getIterator();
                while (iterator.hasNext())
                {
                    TtfCMapFormatBaseTable table = ((SubtableEntry) iterator.next()).table;
                    switch (table.getPlatformId())
                    {
                        case 0:
                            switch (table.getPlatformSpecificId())
                            {
                                case 4:
                                    list.insertItem(0, table);
                                    break;
                                default:
                                    list.addItem(table);
                                    break;
                            }
                            break;
                        case 2:
                            list.addItem(table);
                            break;
                        case 3:
                            // encodings 0 and 10 go first and end the search
                            if ((table.getPlatformSpecificId() & 0xFFFF) == 0)
                            {
                                list.insertItem(0, table);
                                splitUCS4Found = true;
                            } 
                            else if ((table.getPlatformSpecificId() & 0xFFFF) == 1)
                                list.addItem(table);
                            else if ((table.getPlatformSpecificId() & 0xFFFF) == 10) 
                            {
                                list.insertItem(0, table);
                                splitUCS4Found = true;
                            }
                            else if ((table.getPlatformSpecificId() & 0xFFFF) == 4)
                                list.addItem(table);
                            break;
                    }
                    // Stopping here keeps the encoding 0 or 10 table at the front, since any later
                    // insert at the front would push it back.
                    if (splitUCS4Found)
                        break;
                }
                if (splitUCS4Found)
                    break;
            }

            if (list.size() > 0)
                unicodeTable = list.getItem(0);
        }
        return unicodeTable;
    }

    /**
     * Adds the mapping only to the subtables applyToPreferred selects; a 3_0 subtable or any
     * platform 2 subtable keeps its mappings unchanged.
     */
    void mapCharacter(final long charCode, final long glyphId)
    {
        applyToPreferred(new SubtableAction()
        {
            @Override
            public void apply(TtfCMapFormatBaseTable table)
            {
                table.addMapping(charCode, glyphId);
            }
        });
    }

    /**
     * Maps a character code to a glyph like mapCharacter, but replaces a mapping that the code
     * already has instead of keeping it.
     */
    void setMapping(long charCode, long glyphId)
    {
        unmapCharacter(charCode);
        mapCharacter(charCode, glyphId);
    }

    /**
     * Starts the cmap of a font being built over: every subtable is dropped, the three default
     * format 4 subtables (Unicode BMP, Macintosh Roman, Windows Unicode BMP) are added empty, and
     * lastCode is mapped to glyph 0, the end marker that format 4 closes with.
     */
    void initialize(long lastCode)
    {
        ensureParsed();
        subtablesByKey.clear();
        unicodeTable = null;
        addSubtable(0, 3, 4);
        addSubtable(1, 0, 4);
        addSubtable(3, 1, 4);
        setBuilding(true);
        mapCharacter(lastCode, 0);
    }

    /**
     * Removes the code from every subtable, not just the preferred ones, so setMapping leaves no
     * earlier mapping behind on any platform.
     */
    void unmapCharacter(final long charCode)
    {
        applyToAll(new SubtableAction()
        {
            @Override
            public void apply(TtfCMapFormatBaseTable table)
            {
                table.removeCode(charCode);
            }
        });

    }

    @Override
    void readHeader( BigEndianReader reader)
    {
        super.readHeader(reader);
    }

    /**
     * A building table already holds its subtables in memory, so the encoding records and
     * subtables are parsed only for a table read from a font.
     */
    @Override
    void readFields( BigEndianReader reader)
    {
        super.readFields(reader);

        if (!isBuilding())
        {
            // Each encoding record is 8 bytes: platform id, encoding id and a 32-bit subtable
            // offset counted from the start of the cmap table.
            reader.seek(getOffset() & 0xFFFFFFFFL);

            // version is read and ignored
            reader.readUShortChecked();
            int numTables = reader.readUShortChecked() & 0xFFFF;

            for (int i = 0; i < (numTables & 0xFFFF); i++)
            {
                int platformId = reader.readUShortChecked() & 0xFFFF;
                int platformSpecificId = reader.readUShortChecked() & 0xFFFF;
                long offsetTable = reader.readUInt32() & 0xFFFFFFFFL;

                // The reader jumps to each subtable and must come back here so that the next
                // encoding record is read in sequence.
                long offsetReturn = reader.getPosition();
                reader.seek((getOffset() & 0xFFFFFFFFL) + (offsetTable & 0xFFFFFFFFL));

                int format = reader.readUShortChecked() & 0xFFFF;

                if ((format & 0xFFFF) > 6)   // formats above 6 carry an extra 16-bit field after the format
                {
                    reader.readUShortChecked();
                }

                // Formats other than 0, 2, 4, 6, 8, 10 and 12 leave table null, so their record is
                // skipped and never reaches subtablesByKey.
                TtfCMapFormatBaseTable table = null;
                switch (format)
                {
                    case 0:
                        table = new TtfCMapFormat0Table(platformId, platformSpecificId, this);
                        break;
                    case 2:
                        table = new TtfCMapFormat2Table(platformId, platformSpecificId, this);
                        break;
                    case 4:
                        table = new TtfCMapFormat4Table(platformId, platformSpecificId, this);
                        break;
                    case 6:
                        table = new TtfCMapFormat6Table(platformId, platformSpecificId, this);
                        break;
                    case 8:
                        table = new TtfCMapFormat8Table(platformId, platformSpecificId, this);
                        break;
                    case 10:
                        table = new TtfCMapFormat10Table(platformId, platformSpecificId, this);
                        break;
                    case 12:
                        table = new TtfCMapFormat12Table(platformId, platformSpecificId, this);
                        break;
                }

                if (table != null)
                {
                    // the subtable's bytes (within the table) are kept for the formats that have no serializer
                    long start = reader.getPosition();
                    // Formats 8, 10 and 12 store a 32-bit length and the lower formats a 16-bit
                    // one. Start lies just past the format field and any extra field, so load
                    // later begins at the length.
                    long length = format > 6 ? reader.readUInt32() & 0xFFFFFFFFL : reader.readUShortChecked() & 0xFFFF;
                    // Clamps the copy so it never runs past the end of the cmap table: with a
                    // table length of 1000, an offset of 900 and a declared length of 200, only
                    // 100 bytes are kept. An offset beyond the table end gives 0.
                    length = Math.max(0, Math.min(length, (getLength() & 0xFFFFFFFFL) - offsetTable));
                    // The copy begins at the subtable start, so it includes the format field; the
                    // reader is then put back at start for load.
                    reader.seek((getOffset() & 0xFFFFFFFFL) + offsetTable);
                    byte[] raw = reader.readBytes((int) length);
                    reader.seek(start);
                    table.load(reader);
                    // A parsed subtable is filed the way addSubtable files one, but it carries the
                    // loaded model and its raw bytes instead of an empty format 4 model.
                    SubtableEntry entry = new SubtableEntry(platformId, platformSpecificId, format & 0xFFFF, this);
                    entry.table = table;
                    entry.data = raw;
                    entry.dataLength = length;
                    String key = subtableKey(platformId, platformSpecificId);
                    if (!subtablesByKey.hasKey(key))
                        subtablesByKey.addItem(key,new GenericList<>());
                    subtablesByKey.getItem(key).addItem(entry);
                }

                reader.seek(offsetReturn);
            }
        }
    }

    /**
     * A loaded table that starts building is written from its subtables' fields, so every format 4
     * subtable first fills its code map from the loaded segments; without this the subtables that
     * were not edited would be saved empty.
     */
    @Override
    void setBuilding(boolean building)
    {
        boolean filling = building && !isBuilding();
        if (filling)
            ensureParsed();
        super.setBuilding(building);
        if (filling)
            applyToAll(new SubtableAction()
            {
                @Override
                public void apply(TtfCMapFormatBaseTable table)
                {
                    table.fillMappings();
                }
            });
    }

    /**
     * While building, a fresh cmap is written from the encoded subtables; otherwise the base class
     * serializes the table.
     */
    @Override
    void serialize(byte[][] tableData, long[] tableOffsets, long[] tableLengths)
    {
        if (isBuilding())
        {
            ByteStream stream = new ByteStream();
            try
            {
                BigEndianWriter writer = new BigEndianWriter(stream, true);
                try
                {
                    // Entries are copied into a SortedList keyed by the subtable key, so the
                    // encoding records come out ordered by that key.
                    GenericList<SubtableEntry> sortedSubtables = new GenericList<SubtableEntry>();
                    SortedList<String, SubtableEntry> sortedDict = new SortedList<String, SubtableEntry>();

                    Iterator keyIterator = subtablesByKey.getKeys().createIterator();
                    while (keyIterator.hasNext())
                    {
                        String subtableKey = (String) keyIterator.next();
                        Iterator entryIterator = subtablesByKey.getItem(subtableKey).getIterator();
                        while (entryIterator.hasNext())
                        {
                            sortedDict.setItem(subtableKey, (SubtableEntry) entryIterator.next());
                        }
                    }


                    for (String key : sortedDict.getKeys())
                        sortedSubtables.addItem(sortedDict.getItem(key));

                    SubtableEntry[] subtables = sortedSubtables.toArray(new SubtableEntry[0]);

                    writer.writeUShort(0); // version
                    writer.writeUShort(subtables.length);

                    // Sums the data lengths already placed, so each record points just past the
                    // bytes of the subtables before it.
                    int subtableOffset = 0;

                    for (int i = 0; i < subtables.length; i++)
                    {
                        // encodeData has to run before dataLength is added below, because the
                        // offsets of later records depend on the freshly encoded length.
                        subtables[i].encodeData();
                        writer.writeUShort(subtables[i].getPlatformId());
                        writer.writeUShort(subtables[i].getPlatformSpecificId());
                        // Offsets count past the 4-byte header and the 8-byte records: with three
                        // subtables whose first two are 100 and 60 bytes long, the offsets are 28,
                        // 128 and 188.
                        writer.writeUInt32(4 + subtables.length * 8 + subtableOffset);
                        subtableOffset += subtables[i].dataLength & 0xFFFFFFFFL;
                    }

                    // Subtable bytes follow the records in the same order, matching the offsets
                    // just written.
                    for (int i = 0; i < subtables.length; i++)
                        writer.writeBytes(subtables[i].data);

                    finishTable(writer, stream, tableData, tableOffsets, tableLengths);
                }
                finally
                {
                    if (writer != null) writer.dispose();
                }
            }
            finally
            {
                if (stream != null) stream.dispose();
            }
        }
        else
            super.serialize(tableData, tableOffsets, tableLengths);
    }

    /**
     * Cached result of findUnicodeTable; while it is null the search runs again on each call.
     */
    private TtfCMapFormatBaseTable unicodeTable = null;

    /**
     * Gives keys such as 3_1 for platform 3, encoding 1.
     */
    private String keyFormat = "{0}_{1}";

    /**
     * One key can hold several entries, for example several subtables read for the same platform
     * and encoding pair.
     */
    private Dictionary<String, GenericList<SubtableEntry>> subtablesByKey =
            new Dictionary<String, GenericList<SubtableEntry>>();

    private String subtableKey(int platformId, int platformSpecificId)
    {
        return MessageFormatter.format(keyFormat, new Object[]{platformId, platformSpecificId});
    }

    /**
     * Drops every entry under the pair and clears the cached Unicode table if it was one of them.
     * It then switches to building so the table is written from the remaining subtables. Returns
     * false, with nothing changed, when the pair is absent.
     */
    boolean removeSubtable(int platformId, int platformSpecificId)
    {
        ensureParsed();
        String key = subtableKey(platformId, platformSpecificId);
        if (!subtablesByKey.hasKey(key))
            return false;
        subtablesByKey.removeItem(key);
        if (unicodeTable != null && unicodeTable.getPlatformId() == platformId && unicodeTable.getPlatformSpecificId() == platformSpecificId)
            unicodeTable = null;
        setBuilding(true);
        return true;
    }

    /**
     * Flattens the entries of all keys into one array of descriptions, exposing ids and format but
     * not the models or their bytes.
     */
    public TtfCMapSubtableDescription[] getAllSubtables()
    {
        ensureParsed();
        GenericList<TtfCMapSubtableDescription> list = new GenericList<TtfCMapSubtableDescription>();
        for (String key : subtablesByKey.getKeys())
        {
            Iterator iterator = subtablesByKey.getItem(key).getIterator();
            while (iterator.hasNext())
                list.addItem((SubtableEntry) iterator.next());
        }
        return list.toArray(new TtfCMapSubtableDescription[0]);
    }
    
    /**
     * Platform id, encoding id and format of one subtable, fixed at construction.
     */
    public static abstract class TtfCMapSubtableDescription
    {
        private int platformId;
        private int platformSpecificId;
        private int format;

        TtfCMapSubtableDescription(int platformId, int platformSpecificId, int format)
        {
            this.platformId = platformId;
            this.platformSpecificId = platformSpecificId;
            this.format = format;
        }

        public int getPlatformId()
        {
            return platformId;
        }

        public int getPlatformSpecificId()
        {
            return platformSpecificId;
        }

        public int getFormat()
        {
            return format;
        }

    }

    /**
     * Visits every entry stored under the pairs 0_3, 0_4, 1_0, 3_1 and 3_10 and skips all other
     * pairs.
     */
    private void applyToPreferred(SubtableAction action)
    {
        for (String key : subtablesByKey.getKeys())
            for (SubtableEntry subtable : subtablesByKey.getItem(key))
                if (subtable.getPlatformId() == 0 && (subtable.getPlatformSpecificId() == 3 || subtable.getPlatformSpecificId() == 4) ||
                    subtable.getPlatformId() == 1 && subtable.getPlatformSpecificId() == 0 ||
                    subtable.getPlatformId() == 3 && (subtable.getPlatformSpecificId() == 1 || subtable.getPlatformSpecificId() == 10))
                    action.apply(subtable.table);
    }

    /**
     * Visits every entry of every key, including pairs that applyToPreferred skips.
     */
    private void applyToAll(SubtableAction action)
    {
        for (String key : subtablesByKey.getKeys())
            for (SubtableEntry subtable : subtablesByKey.getItem(key))
                action.apply(subtable.table);
    }

    /**
     * A callback applied to one subtable model; beginApply and endApply run the same apply through
     * AsyncHelper instead of calling it directly.
     */
    private static abstract class SubtableAction extends DelegateBase 
    {
        public abstract void apply(TtfCMapFormatBaseTable table);

        public final AsyncResult beginApply(final TtfCMapFormatBaseTable table, AsyncCallback callEvent
                , Object target)
        {
            return AsyncHelper.beginInvoke(new AsyncAction(this, callEvent, target) 
            {
                @Override
                public void invoke() 
                {
                    SubtableAction.this.apply(table);
                }
            }
            );
        }

        public final void endApply(AsyncResult ar)
        {
            AsyncHelper.endInvoke(this, ar);
        }
    } 
}
