/*
 * Holds four independent bytes with getters and setters; nothing relates or checks them, and each
 * starts at zero.
 */
package com.aspose.font;

class ByteRecord
{
	private byte first;

	private byte second;

	private byte third;

	private byte fourth;

	public byte getFirst()
	{
		return this.first;
	}

	public void setFirst(byte value)
	{
		this.first = value;
	}

	public byte getSecond()
	{
		return this.second;
	}

	public void setSecond(byte value)
	{
		this.second = value;
	}

	public byte getThird()
	{
		return this.third;
	}

	public void setThird(byte value)
	{
		this.third = value;
	}

	public byte getFourth()
	{
		return this.fourth;
	}

	public void setFourth(byte value)
	{
		this.fourth = value;
	}
}
