/*
 * Backs a ByteStream with a growable byte array, so writes can reach any index below
 * Integer.MAX_VALUE. The base class does the bounds checks and length tracking, then calls the
 * store and load methods here, which grow the array as needed. release drops the array, and the
 * stream must not be used after that.
 */
package com.aspose.font;

import com.aspose.font.internal.io.StreamWriter;
import com.aspose.font.internal.system.ArrayHelper;
import com.aspose.font.internal.system.MathHelper;

class ByteArrayStream extends ByteStream
{
	private byte[] buffer;

	private static int initialCapacity = 256;

	public ByteArrayStream()
	{
		super(0, Integer.MAX_VALUE, true);
		this.buffer = new byte[ByteArrayStream.initialCapacity];
	}

	@Override
	protected void storeByte(int index, byte value)
	{
		this.ensureCapacity(index + 1);
		this.buffer[index] = value;
	}

	@Override
	protected int storeBytes(int index, byte[] source, int offset, int count)
	{
		this.ensureCapacity(index + count);
		ArrayHelper.copy(ArrayHelper.wrap(source), offset, ArrayHelper.wrap(this.buffer), index, count);
		return count;
	}

	@Override
	protected int loadByte(int index)
	{
		// Reads never grow the array, so index must lie below the current array size; the base
		// class limits reads to the stream length, which never exceeds what was stored.
		return this.buffer[index] & 0xff;
	}

	@Override
	protected int loadBytes(int index, byte[] target, int offset, int count)
	{
		ArrayHelper.copy(ArrayHelper.wrap(this.buffer), index, ArrayHelper.wrap(target), offset, count);
		return count;
	}

	@Override
	public void release()
	{
		this.buffer = null;
	}

	@Override
	public int writeTo(StreamWriter destination, int srcOffset, int srcCount)
	{
		destination.getStream().write(this.buffer, srcOffset, srcCount);
		return srcCount;
	}

	// Grows the buffer to at least the requested size, doubling it where that is larger.
	private void ensureCapacity(int capacity)
	{
		if (capacity <= this.buffer.length)
		{
			return;
		}
		// For example, a 256-byte array asked for 300 bytes becomes 512 bytes, and asked for 600
		// bytes becomes 600 bytes.
		byte[] newBuffer = new byte[MathHelper.max(capacity, this.buffer.length * 2)];
		ArrayHelper.copy(ArrayHelper.wrap(this.buffer), 0, ArrayHelper.wrap(newBuffer), 0, this.buffer.length);
		this.buffer = newBuffer;
	}
}
