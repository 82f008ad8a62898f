package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;

class GlyphDataLoader
{
	private CffReaderStream cipher;
	private CffFontReader glyphTable;
	private CffIndexReader glyphReader;

	public GlyphDataLoader(CffFontReader glyphTable, CffReaderStream cipher)
	{
		this.cipher = cipher;
		this.glyphTable = glyphTable;
		glyphReader = new CffIndexReader(cipher);
	}

	/**
	 * Parses the glyph's dictionary from glyphStream, then reads the private data and charstring
	 * index from cipher. Each of these moves the cipher position.
	 */
	void loadGlyph(CffFontData data, byte[] glyphStream, int glyphIndex, int cipherLen)
	{
		FontPropertyHandler handler = new FontPropertyHandler();
		CffTopDictParser parser = new CffTopDictParser(handler, data.getFieldFlags(), false);
		handler.setTarget(parser);
		ByteSource source = new ByteSource(glyphStream, glyphIndex, cipherLen);

		handler.setSource(source);

		// Only read the private data when both its offset and size are set.
		if (data.getFieldFlags().getYCoord() > 0 && data.getFieldFlags().getXCoord() > 0
				&& data.getFieldFlags().getXCoord() <= Integer.MAX_VALUE)
		{
			cipher.seek(data.getFieldFlags().getYCoord());

			// Grow the buffer as bytes are read, so its size follows the data actually present.
			int privateSize = (int) data.getFieldFlags().getXCoord();
			java.io.ByteArrayOutputStream privateBuffer = new java.io.ByteArrayOutputStream();
			for (int j = 0; j < privateSize; j++)
			{
				privateBuffer.write(cipher.readByte());
			}
			byte[] privateBytes = privateBuffer.toByteArray();

			FontDictOperatorHandler fontDict = new FontDictOperatorHandler();
			PrivateDictData privateData = new PrivateDictData();
			fontDict.setTarget(new PrivateDictOperatorHandler(fontDict, privateData));
			fontDict.setSource(new ByteSource(privateBytes));
			data.setPrivateData(privateData);

			// The index lies at an offset relative to the private data.
			if (data.getPrivateData().getInitialRandomSeed() != Long.MIN_VALUE)
			{
				cipher.seek(data.getFieldFlags().getYCoord() + data.getPrivateData().getInitialRandomSeed());
				glyphReader.readIndex(data.getLocalSubrs());
			}
		}

		// Only the low 16 bits of the count are used, so a count of 70000 is passed as 4464. This
		// runs even when the private data was skipped.
		data.getSubrBias().setValue(glyphTable.calcSubrBias(data.getLocalSubrs().getCount() & 0xFFFF));
	}

}
