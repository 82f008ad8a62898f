package com.aspose.font;

import com.aspose.font.internal.system.DoubleHelper;
import com.aspose.font.internal.system.IntFormatter;
import com.aspose.font.internal.system.MessageFormatter;

/** 
 * Version Number: *Version16Dot16* data type: a 16-bit major and a 16-bit minor version number.
*/
public class Version16Dot16 implements Cloneable
{
	/** 
	 * Major version number.
	*/
	private int majorNumber;
	/** 
	 * Minor version number.
	*/
	private int minorNumber;
	/** 
	 * Raw bytes.
	*/
	private byte[] rawBytes = null;

	/** 
	 Initializes a new instance of the <see cref="Version16Dot16"/> class.
	*/
	public Version16Dot16()
	{
	}

	/** 
	 Initializes a new instance of the <see cref="Version16Dot16"/> class.
	 
	 @param majorNumber Major version number.
	 @param minorNumber Minor version number.
	*/
	public Version16Dot16(int majorNumber, int minorNumber)
	{
		this.majorNumber = majorNumber;
		this.minorNumber = minorNumber;
	}

	/** 
	 Gets Major version number.
	*/
	public int getMajorNumber()
	{
		return majorNumber;
	}
	/** 
	 Sets Major version number.
	*/
	public void setMajorNumber(int value)
	{
		majorNumber = value;
		// Clearing the cache makes the next getRawBytes rebuild from the numbers.
		rawBytes = null;
	}

	/** 
	 Gets Minor version number.
	*/
	public int getMinorNumber()
	{
		return minorNumber;
	}
	/** 
	 Sets Minor version number.
	*/
	public void setMinorNumber(int value)
	{
		minorNumber = value;
		rawBytes = null;
	}

	/** 
	 Gets Raw bytes.
	*/
	public byte[] getRawBytes()
	{
		if (rawBytes == null)
		{
			computeRawBytes();
		}
		return rawBytes;
	}

	/**
	 * Needs at least 4 bytes, read big-endian, and keeps the given array. For example, 00 01 50 00
	 * gives major 1 and minor 0x5000 (20480).
	 */
	void parseRawBytes(byte[] rawBytes)
	{
		this.rawBytes = rawBytes;
		majorNumber = ((this.rawBytes[0] & 0xFF) << 8) + (this.rawBytes[1] & 0xFF);
		minorNumber = ((this.rawBytes[2] & 0xFF) << 8) + (this.rawBytes[3] & 0xFF);
	}

	/** 
	 Returns a <see cref="System.String" /> that represents this instance.
	 
	 @return A <see cref="System.String"/> that represents this instance.
	*/
	@Override
	public String toString()
	{
		if (minorNumber == 0)
		{
			// Both parts are printed in hex with trailing zeros of the minor trimmed, so 1 and
			// 0x5000 print "1.5".
			return IntFormatter.format(majorNumber, "X") + ".0";
		}

		return IntFormatter.format(majorNumber, "X") + "." + MessageFormatter.trimEnd(IntFormatter.format(minorNumber, "X"), new char[]{'0'});
	}

	/** 
	 Converts this version to float.
	 
	 @return The float value.
	*/
	float toFloat()
	{
		// The minor's hex digits are read as a decimal fraction, so 0x5000 becomes 0.5. Majors
		// above 3 also go through their hex text, so 0x10 becomes 10.
		switch (majorNumber)
		{
			case 0:
				switch (minorNumber)
				{
					case 0:
						return 0;
					case 20480:
						return 0.5f;
					default:
						return hexToDecimal(minorNumber);
				}
			case 1:
				if (minorNumber == 0)
				{
					return 1;
				}
				return 1 + hexToDecimal(minorNumber);
			case 2:
				switch (minorNumber)
				{
					case 0:
						return 2;
					case 20480:
						return 2.5f;
					default:
						return 2 + hexToDecimal(minorNumber);
				}
			case 3:
				if (minorNumber == 0)
				{
					return 3;
				}
				return 3 + hexToDecimal(minorNumber);
			default:
				if (minorNumber == 0)
				{
					return DoubleHelper.parse(IntFormatter.format(majorNumber, "X"));
				}
				return DoubleHelper.parse(IntFormatter.format(majorNumber, "X")) + hexToDecimal(minorNumber);
		}
	}

	@Override
	public Object clone()
	{
		Version16Dot16 dot = new Version16Dot16(majorNumber, minorNumber);

		if (rawBytes != null)
		{
			// The raw bytes are copied, so the clone does not share the array.
			dot.rawBytes = rawBytes.clone();
		}

		return dot;
	}

	/** 
	 Computes the raw bytes.
	*/
	private void computeRawBytes()
	{
		// Builds 8 hex digits and packs each pair into one byte. For example, major 1 and minor
		// 0x5000 become "00015000", giving 00 01 50 00, which parseRawBytes reads back.
		rawBytes = new byte[4];
		String majorPart = IntFormatter.format(majorNumber, "X");
		if (majorPart.length() < 4)
		{
			String s = MessageFormatter.repeat('0', 4 - majorPart.length());
			majorPart = s + majorPart;
		}

		String minorPart = IntFormatter.format(minorNumber, "X");
		String[] outMinorPart = new String[]{minorPart};
		padSegment(outMinorPart);
		minorPart = outMinorPart[0];

		minorPart = majorPart + minorPart;

		int y = 0;
		byte high = 0;
		for (int i = 0; i < minorPart.length(); i++)
		{
			// The digit value is taken as the hex value of the character.
			byte byteVal = (byte)Character.digit(minorPart.charAt(i), 16);
			if (i % 2 == 0)
			{
				high = byteVal;
			}
			else
			{
				rawBytes[y] = (byte)((high << 4) | byteVal);
				y++;
			}
		}
	}

	/** 
	 Adds zero if needed.
	 
	 @param segment The segment.
	*/
	private void padSegment(String[] segment)
	{
		// Pads on the right, unlike the major, which is padded on the left. A minor of 0x5 is
		// therefore written as 50 00.
		if (segment[0].length() < 4)
		{
			String s = MessageFormatter.repeat('0', 4 - segment[0].length());
			segment[0] = segment[0] + s;
		}
	}

	/** 
	 Converts the hexadecimal value to decimal.
	 
	 @param hex The hexadecimal value.
	 @return The decimal value.
	*/
	private float hexToDecimal(int hex)
	{
		String strHex = IntFormatter.format(hex, "X");
		// For example, 0x25 becomes "25", then 25 / 100 = 0.25.
		double divider = Math.pow(10, strHex.length());
		return (float)(DoubleHelper.parse(strHex) / divider);
	}
}
