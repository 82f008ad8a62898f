/*
 * Expands a compact 'hdmx' table into its full form. For each device record, it predicts the glyph
 * widths from the horizontal advance widths scaled to the record's pixel size, then adds a
 * bit-coded delta read by readDelta. The output keeps the 8-byte header, then for each record
 * writes the pixel size, the max width and one byte per glyph, padded to four bytes. A length
 * mismatch throws InvalidDataException.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.Struct;
import com.aspose.font.internal.system.InvalidDataException;
import com.aspose.font.internal.system.ObjectHelper;

class HdmxBuilder
{
	private static class HdmxRecord extends Struct
	{
		public static final int SIZE = 2;

		public byte pixelSize;

		public byte maxWidth;

		public HdmxRecord()
		{
		}

		public void copyTo(HdmxRecord copy)
		{
			copy.pixelSize = this.pixelSize;
			copy.maxWidth = this.maxWidth;
		}

		public HdmxRecord duplicate()
		{
			HdmxRecord copy = new HdmxRecord();
			this.copyTo(copy);
			return copy;
		}

		@Override
		public Object clone()
		{
			return this.duplicate();
		}

		private boolean matches(HdmxRecord other)
		{
			return other.pixelSize == this.pixelSize && other.maxWidth == this.maxWidth;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectHelper.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof HdmxRecord))
			{
				return false;
			}
			else
			{
				return this.matches((HdmxRecord) obj);
			}
		}

		public static boolean sameRecord(HdmxRecord lhs, HdmxRecord rhs)
		{
			return lhs.equals(rhs);
		}

		@Override
		public Object Clone()
		{
			return this.duplicate();
		}

		@Override
		public void CloneTo(Object copy)
		{
			this.copyTo((HdmxRecord) copy);
		}
	}

	// Rebuilds the 'hdmx' table: widths are predicted from the advance widths and corrected by bit-coded deltas.
	public static byte[] decodeHdmx(HorizontalMetricsTable hmtx, byte[] hmdxData, int numGlyphs, int unitsPerEm)
	{
		ByteReader reader = new ByteReader(hmdxData);
		// version
		reader.readUInt16();
		int numRecords = reader.readUInt16();
		// size of a device record
		reader.readUInt32();
		HdmxRecord[] records = new HdmxRecord[numRecords & 0xffff];
		for (int i = 0; i < (numRecords & 0xffff); ++i)
		{
			records[i] = new HdmxRecord();
			records[i].pixelSize = reader.readByte();
			records[i].maxWidth = reader.readByte();
		}
		BitReader bitReader = new BitReader(hmdxData, true);
		bitReader.setPosition(reader.getPosition());
		int unpackedHeaderSize = 6 + 2;
		// each record is padded to a multiple of four bytes
		int unpackedRecordSize = ((numGlyphs & 0xffff) + 2 + 4 - 1) & ~3;
		byte[] unpackedHdmx = new byte[unpackedHeaderSize + records.length * unpackedRecordSize];
		int pos = 0;
		// Copies the 8-byte header unchanged, including the input's record-size value.
		for (pos = 0; pos < unpackedHeaderSize; ++pos)
		{
			unpackedHdmx[pos] = hmdxData[pos];
		}

		for (HdmxRecord dr : records)
		{
			unpackedHdmx[pos] = dr.pixelSize;
			unpackedHdmx[pos + 1] = dr.maxWidth;
			pos += 2;
			for (int glyphId = 0; glyphId < (numGlyphs & 0xffff); glyphId++)
			{
				// Rounds 64 * pixelSize * advance / unitsPerEm, then adds 32 and divides by 64,
				// truncating to whole pixels. For example, pixel size 12, advance 1000 and
				// unitsPerEm 2048 give 375.5, and (375.5 + 32) / 64 truncates to 6 before the
				// delta is added.
				unpackedHdmx[pos + glyphId] = (byte) ((int) (((64.0 * (dr.pixelSize & 0xff) * (hmtx.getAdvanceWidth(glyphId) & 0xffff) + (unitsPerEm & 0xffff) / 2.0) / (unitsPerEm & 0xffff) + 32.0) / 64.0) + readDelta(bitReader));
			}
			// Skips the padding after the glyph bytes; the 2 for the record header was already
			// added.
			pos += unpackedRecordSize - 2;
		}
		if (pos != unpackedHdmx.length)
		{
			throw new InvalidDataException("Incorrect length of output data in 'hdmx' decoder");
		}
		return unpackedHdmx;
	}

	// Unary-coded magnitude followed by a sign bit (clear means negative).
	private static byte readDelta(BitReader bitReader)
	{
		// For example, bits 1, 1, 0, 0 give -2, while a lone 0 gives 0 and reads no sign bit.
		byte val = 0;
		while (bitReader.readBit())
		{
			++val;
		}
		if (val != 0 && !bitReader.readBit())
		{
			val *= -1;
		}
		return val;
	}
}
