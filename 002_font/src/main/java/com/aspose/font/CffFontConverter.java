package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.io.ByteStream;

class CffFontConverter extends CffFontConverter2
{
    public CffFontConverter(Font font)
    {
        super(font);
    }

	/** 
	 Stores the CFF data as a CFF table and builds the cmap and glyph names from the charset.
	 
	 @param font The TTF font being built.
	*/
    @Override
    protected void buildCmap(TtfFont font)
    {
        ByteStream byteStream = new ByteStream();
        cffFont.writeTopDict(byteStream);
        byte[] bs = byteStream.toByteArray();
        byteStream.dispose();

        TtfCffTable table = new TtfCffTable(font.getTtfTables(), font);
        table.setCffSource(new ByteContentStreamSource(bs));

        font.getTtfTables().setCffTable(table);
        font.setOutlineType(FontType2.CFF);
        font.getTtfTables().setGlyfTable((TtfGlyfTable)null);
        font.getTtfTables().setLocaTable((TtfLocaTable)null);

        // No glyph is added on this path, so hmtx gets the advance and side bearing of each glyph
        // that maxp counts here.
        TtfHmtxTable.MetricList metrics = new TtfHmtxTable.MetricList(cffFont.getNumGlyphs());
        for (int gid = 0; gid < cffFont.getNumGlyphs(); gid++)
        {
            Glyph glyph = cffFont.getGlyphById(gid);
            metrics.add(new TtfHmtxTable.LongHorMetric((int) glyph.getWidthVectorX(), (short) glyph.getLeftSidebearingX()));
        }
        font.getTtfTables().getHmtxTable().setData(metrics, new short[0], 0);
        font.getTtfTables().getHheaTable().setNumOfLongHorMetrics(cffFont.getNumGlyphs());

		// CID-keyed fonts and fonts with no glyphs get neither cmap entries nor a post table.
		if (!cffFont.isCidKeyedFont() && cffFont.getNumGlyphs() != 0)
		{
			// Set before the loop, so a code 65535 in the encoding overrides it.
			font.getTtfTables().getCMapTable().setMapping(65535, 0);
			StandardEncodingTable encodingTable = cffFont.getTopDict().getEncodingTable();
			GrowableIntArray sidTable = cffFont.getTopDict().getSidTable();
			Dictionary nameMap = new Dictionary<String, Long>();
			// .notdef is seeded with glyph 0, so no encoded glyph can take that name.
			nameMap.add(GlyphStringId.getNotDefId().getValue(), new Long(0));

			for (int i = 0; i < encodingTable.codes.length; i++)
			{
				int stringId = encodingTable.codes[i];

				if (stringId != 0)
				{
					font.getTtfTables().getCMapTable().setMapping(i, stringId);

					// Skips ids outside the SID table instead of indexing past its end.
					if (stringId < sidTable.getValues().length)
					{
						int sidIndex = sidTable.getValues()[stringId];
						String gname = encoding.getSidName(sidIndex);

						// When two codes share a name, the first one found keeps it.
						if (!nameMap.containsKey(gname))
						{
							nameMap.add(gname, Long.valueOf(stringId));
						}
					}
				}
			}

			addPostTable(font, nameMap);
		}
    }

    @Override
    protected void finish(TtfFont font)
    {
        // Super finish.
        super.finish(font);

        // Update the maxp table.
        applyNames(font);
    }

    protected void applyNames(TtfFont font)
    {
        // maxp version 0.5, as used with CFF outlines.
        font.getTtfTables().getMaxpTable().setNumGlyphs(cffFont.getNumGlyphs());
        // 20480 is 0x5000, which as the fraction of 0x00005000 encodes 0.5.
        font.getTtfTables().getMaxpTable().setTableVersion(new Version16Dot16(0, 20480));
    }
}
