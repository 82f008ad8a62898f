/*
 * Presents a glyf table limited to the glyph IDs that the font from context3.loadCffFont()
 * contains. Lookups pass through to the repository's full glyf table only for those IDs. serialize
 * first sums the byte sizes of the kept glyphs from the loca offsets. It then copies each kept
 * glyph's bytes from the source stream into a new stream and passes that stream to finishTable.
 * setContext must be called before any lookup or serialize, because each of them dereferences
 * context3.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.system.MathHelper;

import java.util.Iterator;

class SubsetGlyfTable extends TtfGlyfTable
{
    /**
     * Set only by setContext; every overridden method reads it.
     */
    private DelegatingTtfFont context3;

    SubsetGlyfTable(TtfGlyfTable table)
    {
        // Only the context of the given table is kept; the remaining constructor values are zero.
        super(table.getContext(), 0, 0, 0);
    }

    void setContext(DelegatingTtfFont context)
    {
        this.context3 = context;
    }

    @Override
    public boolean containsGlyph(int glyphId)
    {
        // An ID outside the subset reports absent even when the full glyf table holds it.
        if (context3.loadCffFont().contains(glyphId))
        {
            return getContext().getTableRepository().getGlyfTable().containsGlyph(glyphId);
        }
        else
        {
            return false;
        }
    }

    @Override
    public Glyph getGlyph(long glyphId)
    {
        if (context3.loadCffFont().contains((int)glyphId))
        {
            return getContext().getTableRepository().getGlyfTable().getGlyph(glyphId);
        }
        else
        {
            // A glyph outside the subset gives null rather than the full table's glyph.
            return null;
        }
    }

    @Override
    void serialize(byte[][] updateBuffer, long[] updateTableLength, long[] updateTableOffset)
    {
        BigEndianReader parentReader = new BigEndianReader(getContext().getStreamSource());
        try
        {
            updateTableLength[0] = 0;
            Iterator iterator = context3.loadCffFont().getGlyphIds().getIterator();
            while (iterator.hasNext())
            {
                int i = (Integer) iterator.next();
				long curFromOffset = getTtfTables().getLocaTable().getOffsets().get(i);
				long nextToOffset = getTtfTables().getLocaTable().getOffsets().get(i + 1);
				// Adds the absolute difference of adjacent loca offsets, masked as unsigned 32-bit
				// values; offsets 100 and 140 add 40 bytes.
				updateTableLength[0] = ((int)updateTableLength[0] & 0xffffffffL) + ((int)MathHelper.abs(
                    ((int)nextToOffset & 0xffffffffL) - ((int)curFromOffset & 0xffffffffL)) & 0xffffffffL);
            }

            ByteStream stream = new ByteStream();
            try
            {
				BigEndianWriter writer = new BigEndianWriter(stream, true);
				try
				{
					// The 256-byte buffer is reused and replaced only when a glyph is larger than
					// it.
					byte[] buffer = new byte[0x100];

					// copy the glyph data of every glyph kept in the subset
					for (int i = 0; i < getTtfTables().getLocaTable().getOffsets().size(); i++)
					{
						if (context3.loadCffFont().contains(i))
						{
							long curFromOffset = getTtfTables().getLocaTable().getOffsets().get(i);
							long nextToOffset = getTtfTables().getLocaTable().getOffsets().get(i + 1);
							// Absolute source position is the glyf table's start plus this glyph's
							// loca offset, both treated as unsigned.
							parentReader.seek(((int)getTtfTables().getGlyfTable().getOffset() & 0xffffffffL) + ((int)curFromOffset & 0xffffffffL));
							int sizeToWrite = (int)MathHelper.abs(
								((int)nextToOffset & 0xffffffffL) - ((int)curFromOffset & 0xffffffffL));

							long originalContentOffset = ((int)context3.getTtfTables().getLocaTable().getOffsets().get(i) & 0xffffffffL);

							if (buffer.length < sizeToWrite)
								buffer = new byte[sizeToWrite];
							parentReader.readBytesInto(sizeToWrite, buffer, 0);
							// Writes only the first sizeToWrite bytes, so leftover bytes from a
							// larger earlier glyph are not copied.
							writer.writeBytesPrefix(buffer, sizeToWrite);
						}
					}
					// Receives the out-arrays whose length slot was filled by the summing loop
					// above.
					finishTable(writer, stream, updateBuffer, updateTableLength, updateTableOffset);
				}
				finally
				{
					// Resources are released innermost first: the writer, then the stream, then
					// the source reader.
					if (writer != null)
						writer.dispose();
				}
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
        finally
        {
            if (parentReader != null)
                parentReader.dispose();
        }
    }
}
