/*
 * Reads one Type 1 charstring value at the current position of a byte source: a lead byte of 0 to
 * 31 is an operator, and any other byte starts an integer. Reading a multi-byte value moves
 * position onto its last byte.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;

class Type1CharStringToken extends PostScriptTokenBase{

	public Type1CharStringToken(ByteSource dc)
	{
		super(dc);
	}
	
	@Override
	public int getType()
	{
		// Type 0 means an operator and 1 an integer; this token never returns 2 (real).
		if ((this.source.getByte(this.position) & 0xff) <= 31)
		{
			return 0;
		}
		return 1;
	}

	@Override
	public int getNumericValue()
	{
		byte b0 = this.source.getByte(this.position);
		
		// Lead bytes 32 to 246 are one-byte values: 139 maps to 0, 32 to -107 and 246 to 107.
		if ((b0 & 0xff) <= 31)
			throw new PostScriptException("Unexpected PS object type in PS program.");
		else if ((b0 & 0xff) <= 246)
			return (b0 & 0xff) - 139;
		else if ((b0 & 0xff) <= 250)
		{
			// Bytes 247 to 250 take one more byte: 247 with 0 gives 108, and 250 with 255 gives
			// 1131. Input too short for the extra byte gives 0 and position does not move.
			if (this.position + 1 < this.source.getLength())
			{
				this.position++;
				int b1 = this.source.getByte(this.position) & 0xff;
				return ((b0 & 0xff) - 247) * 256 + b1 + 108;
			}
			return 0;
		}
		else if ((b0 & 0xff) <= 254)
		{
			// Bytes 251 to 254 give the same values negated: 251 with 0 gives -108, and 254 with
			// 255 gives -1131.
			if (this.position + 1 < this.source.getLength())
			{
				this.position++;
				int b1 = this.source.getByte(this.position) & 0xff;
				return -((b0 & 0xff) - 251) * 256 - b1 - 108;
			}
			return 0;
		}
		else
		{
			// Byte 255 takes the four following bytes as a big-endian signed 32-bit value.
			if (this.position + 4 < this.source.getLength())
			{
				this.position++;
				int b1 = this.source.getByte(this.position) & 0xff;
				this.position++;
				int b2 = this.source.getByte(this.position) & 0xff;
				this.position++;
				int b3 = this.source.getByte(this.position) & 0xff;
				this.position++;
				int b4 = this.source.getByte(this.position) & 0xff;
				return (b1 << 24) | (b2 << 16) | (b3 << 8) | b4;
			}
			return 0;
		}
	}

	@Override
	public double getRealValue() {return 0.0;}

	@Override
	public String getOperatorName()
	{
		byte b0 = this.source.getByte(this.position);
		if ((b0 & 0xff) > 31)
			throw new PostScriptException("Unexpected PS object type in PS program.");
		// Here b0 is 0 to 31. Code 12 is an escape whose next byte picks the operator, and unknown
		// codes give "N/A".
		switch (b0)
		{
			case 1: return "hstem";
			case 3: return "vstem";
			case 4: return "vmoveto";
			case 5: return "rlineto";
			case 6: return "hlineto";
			case 7: return "vlineto";
			case 8: return "rrcurveto";
			case 9: return "closepath";
			case 10: return "callsubr";
			case 11: return "return";
			case 12:
				if (this.position + 1 < this.source.getLength())
				{
					this.position++;
					int op = this.source.getByte(this.position) & 0xff;
					switch (op)
					{
						case 0: return "dotsection";
						case 1: return "vstem3";
						case 2: return "hstem3";
						case 6: return "seac";
						case 7: return "sbw";
						case 12: return "div";
						case 16: return "callothersubr";
						case 17: return "pop";
						case 33: return "setcurrentpoint";
					}
					return "N/A";
				}
				return "N/A";
			case 13: return "hsbw";
			case 14: return "endchar";
			case 21: return "rmoveto";
			case 22: return "hmoveto";
			case 30: return "vhcurveto";
			case 31: return "hvcurveto";
		}
		return "N/A";		
	}
}
