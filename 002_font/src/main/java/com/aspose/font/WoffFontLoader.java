/*
 * Turns WOFF or WOFF2 input into an sfnt font written to the destination. save calls readTables,
 * then passes the tables and the header's flavor to writeSfntTables. readTables opens the source
 * and rejects streams that can't be read or seeked or are empty. It then reads the signature and
 * hands the rest of the data to WoffFileParser for wOFF or to Woff2TableParser for wOF2.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.MessageFormatter;

class WoffFontLoader extends com.aspose.font.FontWriter2 {
	protected StreamSource source;
	private static final long WOFF1_SIGNATURE = 0x774F4646; // "wOFF"
	private static final long WOFF2_SIGNATURE = 0x774F4632; // "wOF2"
	private static final long TTC_SIGNATURE = 0x74746366; // "ttcf"
	/**
	 * Set by readTables from the source stream's length; it stays 0 until readTables has run.
	 */
	private long streamLength;

	public WoffFontLoader(StreamSource woffSoruce, ByteSink destStream) {
		source = woffSoruce;
		this.stream = destStream;
	}

	@Override
	public void save() {
		// A one-element array lets readTables hand back the header along with the tables.
		WoffHeader[] header = new WoffHeader[]{null};
		com.aspose.font.internal.collections.Dictionary<String, TableData> tables = readTables(header);

		writeSfntTables(tables, new com.aspose.font.FontWriter2.ChecksumTask() {
			@Override
			public long computeChecksum(TableData tableData) {
				return 8;
			}
		}, header[0].getFlavor(), stream);
	}

	public long getStreamLength() {
		return streamLength;
	}

	protected com.aspose.font.internal.collections.Dictionary<String, TableData> readTables(WoffHeader[] header) {
		com.aspose.font.internal.collections.Dictionary<String, TableData> tables;
		ByteSink ms = source.openStream();
		// The reader is built on the source itself, so ms serves only for these checks, the length
		// and the seek to 0.
		if (!ms.canRead() || !ms.canSeek())
			throw new WoffFormatException("Can't read stream with WOFF data");

		if (ms.getLength() == 0) {
			throw new WoffFormatException("Empty WOFF");
		}
		streamLength = ms.getLength();
		try {
			ms.seek(0, 0);

			BigEndianReader r = new BigEndianReader(source);
			try {
				long signature = r.readUInt32();
				// The signature is read as an unsigned 32-bit value, and both constants fit in a
				// positive int, so switching on the int cast matches them exactly.
				switch ((int) signature) {
				case (int)WoffFontLoader.WOFF1_SIGNATURE:
					WoffFileParser pWoff1 = new WoffFileParser(r, signature);
					tables = pWoff1.getNameTable();
					header[0] = pWoff1.getSourceData();
					break;

				case (int)WoffFontLoader.WOFF2_SIGNATURE: // wOF2
					TableRecord hRec = new TableRecord();

					// The WOFF2 header is a TableRecord; writeHeader fills it and the table parser
					// then shares it.
					header[0] = hRec;
					header[0].setSignature(signature);

					Woff2ParserBase.writeHeader(r, CastHelper.castAs(header[0], TableRecord.class));
					if (header[0].getFlavor() == WoffFontLoader.TTC_SIGNATURE) {
						throw new WoffFormatException(
								"Woff file is a font collection. Woff font collections are not supported yet");
					}
					Woff2TableParser pWoff2 = new Woff2TableParser(r, CastHelper.castAs(header[0], TableRecord.class));

					tables = pWoff2.getNameTable();
					break;

				default:
					throw new WoffFormatException(
							MessageFormatter.format("Incorrect signature for woff file: {0}", signature));
				}
			} finally {
				// Disposing in finally releases the reader whether parsing succeeds or throws.
				if (r != null)
					r.dispose();
			}
		} catch (WoffFormatException formatError) {
			// The format errors found above keep their own message; only other failures of
			// reading become the general one below.
			throw formatError;
		} catch (java.lang.IllegalStateException ExceptionObject) {
			throw new WoffFormatException("Error reading WOFF data");
		}
		return tables;
	}

	protected void readTableEntries(com.aspose.font.BigEndianReader r, long numTables,
			com.aspose.font.internal.collections.Dictionary<String, TableData> tables) {
	}

	protected void readTableData(com.aspose.font.BigEndianReader r, long numTables,
			com.aspose.font.internal.collections.Dictionary<String, TableData> tables) {
	}
}
