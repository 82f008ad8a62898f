/*
 * Parses WOFF 1 data whose signature has already been read. getNameTable reads the header, checks
 * the reserved field and the table count, and reads every directory entry. It validates the
 * entries against the header and only then reads each table's data into a dictionary keyed by tag.
 * getSourceData returns the header built by that call and is null before it runs.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.runtime.CastHelper;

class WoffFileParser extends WoffParserBase implements FontResources
{
    private BigEndianReader reader;
    private long signature;
    private WoffHeader header;

    public WoffFileParser(BigEndianReader reader, long signature)
    {
        this.reader = reader;
        this.signature = signature;
    }
    
    @Override
    public Dictionary<String, FontWriter2.TableData> getNameTable()
    {
        Dictionary<String, FontWriter2.TableData> tables = new Dictionary<String, FontWriter2.TableData>();

        header = new WoffHeader();
        header.setSignature(signature);
        readHeader(reader, header);
        if (header.getReserved() != 0)
        {
            throw new WoffFormatException("Incorrect woff header, field 'reserved' is not zero");
        }

        long numTables = header.getNumTables();
        // The 44-byte header plus 20 bytes per entry must fit in the declared length, so three
        // tables need a length of at least 104.
        if (numTables < 0 || numTables > 0xFFFF || 44 + 20 * numTables > header.getLength())
        {
            throw new WoffFormatException("Incorrect woff header, field 'numTables' is out of range");
        }

        TableDirectoryEntry[] tableEntries = new TableDirectoryEntry[(int)numTables];

        for (int i = 0; i < CastHelper.toInt64(header.getNumTables(), 10); i++)
        {
            tableEntries[i] = readTableEntry(reader);
        }
        validateTables(tableEntries, header);

        for (int i = 0; i < CastHelper.toInt64(header.getNumTables(), 10); i++)
        {
            tables.addItem(tableEntries[i].getTag(), readTableData(reader, tableEntries[i]));
        }

        return tables;
    }

	@Override
	public WoffHeader getSourceData() {
		return header;
	}
}
