/*
 * Extracts a TrueType font's full names and PostScript names without loading the whole font. The
 * process reads the sfnt header at the source offset, walks the table records until it finds the
 * name table, buffers its name records, and decodes the strings that belong to the current
 * platform. The first non-empty name per language id is kept for each kind, and both maps become a
 * FontDefinition. Errors are mapped in loadDefinition: truncated data is tolerated only in
 * Tolerant strictness, and other runtime failures become InvalidFontException.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.io.EndOfStreamException;
import com.aspose.font.internal.system.MessageFormatter;

class FontFileParser implements FontDefinitionLoader
{
    /**
     * Set on each loadDefinition call and read by parseNameTable.
     */
    private StreamSource source;
    /**
     * Assigned only at the end of a successful parseNameTable.
     */
    private FontDefinition result;

    public FontFileParser()
    { }

    /**
     * A FontException is rethrown unchanged, so its type reaches the caller. Other runtime
     * failures are wrapped. In Tolerant mode, a truncated stream returns whatever result holds,
     * which is null for a fresh parser.
     */
    @Override
    public FontDefinition loadDefinition(StreamSource stream) {
        try {
            this.source = stream;
            skipHeader();
            parseNameTable();
        }
        catch (EndOfStreamException ex)
        {
            if (FontEnvironment.getCurrent().getStrictness() != FontEnvironment.ParsingStrictness.Tolerant)
            {
                throw new InvalidFontException("Unexpected font parsing exception", ex);
            }
        }
        catch(FontException ex)
        {
            throw ex;
        }
        catch(RuntimeException ex)
        {
            throw new InvalidFontException("Unexpected font parsing exception", ex);
        }

        return result;
    }

    private void skipHeader()
    {
    }

    private void parseNameTable()
    {
        // Disposed in the finally block; whether the stream actually closes is decided by the
        // source.
        BigEndianReader sourceReader = new BigEndianReader(source);
        try {
            TtfTableRepository repository = TtfTableRepository.create();

            sourceReader.seek(source.getOffset());
            repository.setTableSource(sourceReader.readTableRecord());
            
            Dictionary<Integer, String> full = new Dictionary<Integer, String>();
            Dictionary<Integer, String> postscript = new Dictionary<Integer, String>();

            NameRecordReader nrReader = new NameRecordReader(sourceReader);

            // numTables is masked into 0..65535. Each 16-byte table record holds a tag, checksum,
            // offset and length.
            for (int t = 0; t < (repository.getTableSource().getNumTables() & 0xFFFF); t++)
            {
                String tag = sourceReader.readAscii(4);
                sourceReader.readUInt32();// checkSum
                long offset = sourceReader.readUInt32();
                long length = sourceReader.readUInt32();

                // The tag is trimmed and lowercased, so "NAME" also matches. Name tables of length
                // zero are skipped.
                if (!"name".equals(MessageFormatter.toLower(MessageFormatter.trim(tag))) || length == 0) {
                    continue;
                }

                // The jump leaves the record list; after the name table is handled, the loop ends,
                // so later table records are never read.
                sourceReader.seek((offset) & 0xFFFFFFFFL);
                // Name table header: format version, record count, and the offset of string
                // storage from the table start.
                sourceReader.readUShortChecked();// version
                int count = sourceReader.readUShortChecked();
                int stringOffset = sourceReader.readUShortChecked();

                // Loads all count records in one read. readNameString can then move the reader
                // without disturbing record parsing.
                nrReader.readRecords(count);
                for (int i = 0; i < (count & 0xFFFF); i++) {


                    nrReader.readRecord();

                    if (nrReader.nameId == NameId.FullName.getId()) {
                        String name = readNameString(sourceReader, offset, nrReader.platformId, nrReader.languageId, nrReader.encodingId, stringOffset, nrReader.offset, nrReader.length);

                        // Empty strings are dropped, including the empty result for records from
                        // other platforms. containsKey makes the first name for a language win
                        // over duplicates.
                        if (!MessageFormatter.areEqual(name, MessageFormatter.EMPTY)
                                && !full.containsKey(nrReader.languageId)) {
                            full.add(nrReader.languageId, name);
                        }
                    } else if (nrReader.nameId == NameId.PostScriptName.getId()) {
                        String name = readNameString(sourceReader, offset, nrReader.platformId, nrReader.languageId, nrReader.encodingId, stringOffset, nrReader.offset, nrReader.length);

                        if (!MessageFormatter.areEqual(name, MessageFormatter.EMPTY)
                                && !postscript.containsKey(nrReader.languageId)) {
                            postscript.add(nrReader.languageId, name);
                        }
                    }
                }
                break;
            }

            //create ml names
            MultiLanguageString fullnames = new MultiLanguageString();
            MultiLanguageString postnames = new MultiLanguageString();

            for (Integer id : full.getKeys()) {
                // Masks the language id into the unsigned 16-bit range.
                fullnames.addLanguageString(full.get(id), id & 0xFFFF);
            }

            for (Integer id : postscript.getKeys()) {
                postnames.addLanguageString(postscript.get(id), id & 0xFFFF);
            }

            // Built even when no name table was found, in which case both name collections are
            // empty.
            result = new FontDefinition(fullnames, postnames, FontType.TTF, new FontFileDefinition(source));
        }finally {
            if (sourceReader != null) {
                sourceReader.dispose();
            }
        }
    }
    
    /**
     * Decodes 12-byte name records from a buffer filled by readRecords; the public fields hold the
     * most recent record.
     */
    private class NameRecordReader {
        public int platformId;
        public int encodingId;
        public int languageId;
        public int nameId;
        public int length;
        public int offset;

        private BigEndianReader reader;
        private byte[] buffer;
        private int bufferPos = 0;
        private int bufferSize = 0;

        public NameRecordReader(BigEndianReader reader)
        {
            this.reader = reader;
        }

        public void readRecords(int count)
        {
            // Six 16-bit fields make 12 bytes per record, so count 5 needs 60 bytes.
            int sizeNeeded = (6 * 2) * count;
            if (sizeNeeded > bufferSize)
            {
                // The buffer only grows; a smaller later load reuses it from index 0.
                buffer = new byte[sizeNeeded];
                bufferSize = sizeNeeded;
            }
            reader.readBytesInto(sizeNeeded, buffer, 0);
            bufferPos = 0;
        }

        public void readRecord()
        {
            // Each call consumes the next 12 buffered bytes, so readRecord must follow readRecords
            // and run at most count times per load.
            platformId = readUShort();
            encodingId = readUShort();
            languageId = readUShort();
            nameId = readUShort();
            length = readUShort();
            offset = readUShort();
        }

        private int readUShort()
        {
            // High byte first, taken from the buffer rather than the stream.
            int ushort = ((buffer[bufferPos] & 0xFF) << 8) + (buffer[bufferPos + 1] & 0xFF);
            bufferPos += 2;
            return ushort;
        }
    }

    /**
     * Decodes only records whose platform matches the current platform and returns empty for the
     * rest. The string sits at name table offset + string storage offset + record offset: 1000 +
     * 54 + 10 = 1064. It is read with nullable set, so a short read does not throw, and the
     * reader's position is restored afterwards.
     */
    private String readNameString(BigEndianReader reader, long nameTableOffset, int platformId, int languageId, int encodingId, int sOffset, int offset, int length)
    {
        String result = MessageFormatter.EMPTY;

        if ((platformId & 0xFFFF) == FontEnvironment.getCurrent().getCurrentPlatformId())
        {
            long pos = reader.getPosition();
            // Stays ISO-8859-1 for any platform not listed below and for ISO encoding ids above 2.
            String encoding = "ISO-8859-1";

            if ((platformId & 0xFFFF) == PlatformId.Unicode.ordinal())
            {
                encoding = "utf-16be";
            }
            else if ((platformId & 0xFFFF) == PlatformId.Macintosh.ordinal())
            {
                // Macintosh names are read as ISO-8859-1
                encoding = "ISO-8859-1";
            }
            else if ((platformId & 0xFFFF) == PlatformId.Microsoft.ordinal())
            {
                encoding = "utf-16be";
            }
            else if ((platformId & 0xFFFF) == PlatformId.ISO.ordinal())
            {
                if ((encodingId & 0xFFFF) == 0) encoding = "us-ascii";
                else if ((encodingId & 0xFFFF) == 1) encoding = "ISO-10646-UCS-2";
                else if ((encodingId & 0xFFFF) == 2) encoding = "ISO-8859-1";
            }

            reader.seek((nameTableOffset & 0xFFFFFFFFL) + (sOffset & 0xFFFF) + offset);
            result = reader.readStringEncoded(length, encoding, true);
            // Restores the position saved on entry so that the caller's reading state is
            // unchanged.
            reader.seek(pos);
        }

        return result;
    }

}
