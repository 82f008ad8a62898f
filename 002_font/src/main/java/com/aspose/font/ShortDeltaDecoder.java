/*
 * Reads a 16-bit count, then one variable-length code per value, and returns count times two
 * bytes. Each sum is narrowed to short, so it wraps modulo 65536.
 */
package com.aspose.font;

import com.aspose.font.internal.diagnostics.Assert;

class ShortDeltaDecoder
{
	private static final byte CODE_FF = (byte) 255;
	private static final byte CODE_F8 = (byte) 248;
	private static final byte CODE_F7 = (byte) 247;
	private static final byte CODE_F0 = (byte) 240;
	private static final byte CODE_EF = (byte) 239;
	private static final byte CODE_EE = (byte) 238;
	/**
	 * 238: codes below it are one-byte deltas, and every second byte must also be below it.
	 */
	private static final short ONE_BYTE_LIMIT = (short) (CODE_EE & 0xFF);
	
	// Each value is stored as a delta from the previous one; the output holds big-endian 16-bit values.
	public static byte[] decodeDeltaArray(byte[] input)
	{
		ByteReader reader = new ByteReader(input);
		int length = reader.readUInt16() & 0xFFFF;
		byte[] glyphLocations = new byte[length * 2];
		short lastPosition = 0;

		for (int i = 0; i < glyphLocations.length; i += 2)
		{
			byte code = reader.readByte();
			short current;
			if ((code & 0xFF) < ONE_BYTE_LIMIT)
			{
				// Codes 0 to 237 add themselves: a previous value of 5 and code 10 give 15.
				current = (short) (lastPosition + (code & 0xFF));
			}
			else if ((code & 0xFF) >= (CODE_F8 & 0xFF) && (code & 0xFF) <= (CODE_FF & 0xFF))
			{
				short secondCode = (short) (reader.readByte() & 0xFF);
				Assert.isTrue(secondCode >= 0 && secondCode < ONE_BYTE_LIMIT);
				// Codes 248 to 255 add b + (code - 247) * 238 for second byte b, a range of 238 to
				// 2141; code 248 with b = 10 adds 248.
				current = (short) (lastPosition + secondCode + ((code & 0xFF) - 248 + 1) * ONE_BYTE_LIMIT);
			}
			else if ((code & 0xFF) >= (CODE_EF & 0xFF) && (code & 0xFF) <= (CODE_F7 & 0xFF))
			{
				short secondCode = (short) (reader.readByte() & 0xFF);
				Assert.isTrue(secondCode >= 0 && secondCode < ONE_BYTE_LIMIT);
				// Codes 239 to 247 subtract b + (code - 239) * 238, a range of 0 to 2141.
				current = (short) (lastPosition - (secondCode + ((code & 0xFF) - 239) * ONE_BYTE_LIMIT));
			}
			else
			{
				Assert.isTrue(code == CODE_EE);
				// Code 238 is followed by a full signed 16-bit delta.
				current = (short) (lastPosition + reader.readInt16());
			}

			glyphLocations[i] = (byte) ((current >> 8) & 0xFF);
			glyphLocations[i + 1] = (byte) (current & 0xFF);
			lastPosition = current;
		}

		return glyphLocations;
	}
}
