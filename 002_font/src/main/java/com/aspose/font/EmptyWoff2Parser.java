/*
 * Supplies a WOFF2 source with no tables: getNameTable returns a new empty dictionary on each
 * call, and getSourceData returns the header given to the constructor.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;

class EmptyWoff2Parser implements FontResources
{
	private BigEndianReader stream;

	private TableRecord header;

	public EmptyWoff2Parser(BigEndianReader stream, TableRecord header)
	{
		this.stream = stream;
		this.header = header;
	}

	@Override
	public Dictionary<String, FontWriter2.TableData> getNameTable()
	{
		return new Dictionary<String, FontWriter2.TableData>();
	}

	@Override
	public WoffHeader getSourceData()
	{
		return header;
	}
}
