/*
 * Defines a random-access byte store with a fixed capacity and a length that grows as bytes are
 * written. Subclasses supply the raw storeByte, storeBytes, loadByte and loadBytes methods. This
 * class does the bounds checks, clips counts to the length or the capacity, and tracks the length.
 * The copy and stream-transfer methods move data in 8192-byte chunks through readBytes and
 * writeBytes, and dump renders a hex view of the bytes.
 */
package com.aspose.font;

import com.aspose.font.internal.io.StreamException;
import com.aspose.font.internal.io.StreamReader;
import com.aspose.font.internal.io.StreamWriter;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.MathHelper;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.system.OutOfBoundsException;
import com.aspose.font.internal.text.TextBuilder;

abstract class ByteStream
{
	/**
	 * Upper bound on writable indices and on the length; setLength clips to it.
	 */
	private int capacity;

	private boolean expandable;

	private static int chunkSize = 8192;

	private int length;

	protected abstract void storeByte(int index, byte value);

	protected abstract int storeBytes(int index, byte[] source, int offset, int count);

	protected abstract int loadByte(int index);

	protected abstract int loadBytes(int index, byte[] target, int offset, int count);

	public abstract void release();

	protected ByteStream(int length, int capacity, boolean expandable)
	{
		this.capacity = capacity;
		// capacity must be set before setLength runs, because setLength clips the length to it.
		this.setLength(length);
		this.expandable = expandable;
	}

	protected ByteStream(int length, int capacity)
	{
		this(length, capacity, false);
	}

	public int getUnsignedByte(int index)
	{
		// Returns -1 rather than throwing for any index outside 0 to length - 1.
		if (index < 0 || index >= this.length)
		{
			return -1;
		}
		return this.loadByte(index) & 0xff;
	}

	public int readBytes(int index, byte[] target)
	{
		return this.readBytes(index, target, 0, target.length);
	}

	public int readBytes(int index, byte[] target, int offset, int count)
	{
		if (index < 0 || index >= this.length)
		{
			return 0;
		}
		// Reads stop at the stream length; for example, index 90 of a 100-byte stream with count
		// 32 loads 10 bytes.
		return this.loadBytes(index, target, offset, MathHelper.min(count, this.length - index));
	}

	public int getLength()
	{
		return this.length;
	}

	public int getCapacity()
	{
		return this.capacity;
	}

	public boolean isExpandable()
	{
		return this.expandable;
	}

	public int setLength(int value)
	{
		// Asking for more than the capacity yields the capacity. Shortening only moves the logical
		// end and leaves the stored bytes in place.
		this.length = MathHelper.min(value, this.capacity);
		return this.length;
	}

	public void writeByte(int index, byte value)
	{
		if (index < 0 || index >= this.getCapacity())
		{
			throw new OutOfBoundsException("Attempt to write outside the bounds of the data.");
		}
		this.storeByte(index, value);
		// Writing past the end extends length to index + 1; writing inside the current length
		// leaves it unchanged.
		this.length = MathHelper.max(this.length, index + 1);
	}

	public int writeBytes(int index, byte[] source)
	{
		return this.writeBytes(index, source, 0, source.length);
	}

	public int writeBytes(int index, byte[] source, int offset, int count)
	{
		if (index < 0 || index >= this.getCapacity())
		{
			throw new OutOfBoundsException("Attempt to write outside the bounds of the data.");
		}
		// The count is clipped to the room left before the capacity, and the count the subclass
		// reports as stored sets the new length.
		count = this.storeBytes(index, source, offset, MathHelper.min(count, this.getCapacity() - index));
		this.length = MathHelper.max(this.length, index + count);
		return count;
	}

	public int copyTo(ByteStream destination)
	{
		return this.copyTo(destination, 0, this.getLength());
	}

	public int copyTo(ByteStream destination, int sourceOffset, int totalBytes)
	{
		return this.copyTo(0, destination, sourceOffset, totalBytes);
	}

	public int copyTo(int destOffset, ByteStream destination, int sourceOffset, int totalBytes)
	{
		int bytes2;
		byte[] buffer = new byte[ByteStream.chunkSize];
		int totalCopied = 0;
		// Copies in chunks of at most 8192 bytes; the loop ends once readBytes returns 0, either
		// because totalBytes is used up or because the source length is reached.
		int bytesToCopy = MathHelper.min(buffer.length, totalBytes);
		while ((bytes2 = this.readBytes(totalCopied + sourceOffset, buffer, 0, bytesToCopy)) > 0)
		{
			// Source and destination offsets advance together, so each byte lands at destOffset
			// plus its position relative to sourceOffset.
			destination.writeBytes(totalCopied + destOffset, buffer, 0, bytes2);
			totalCopied += bytes2;
			totalBytes -= bytes2;
			bytesToCopy = MathHelper.min(buffer.length, totalBytes);
		}
		return totalCopied;
	}

	public int writeTo(StreamWriter destination)
	{
		return this.writeTo(destination, 0, this.getLength());
	}

	public int writeTo(StreamWriter destination, int srcOffset, int srcCount)
	{
		byte[] buffer = new byte[ByteStream.chunkSize];
		int totalCopied = 0;
		int bytesToCopy = MathHelper.min(buffer.length, srcCount);
		int bytes;
		while ((bytes = this.readBytes(totalCopied + srcOffset, buffer, 0, bytesToCopy)) > 0)
		{
			destination.getStream().write(buffer, 0, bytes);
			totalCopied += bytes;
			// Unlike copyTo, the remaining count is computed as srcCount minus totalCopied, which
			// leaves srcCount unchanged.
			bytesToCopy = MathHelper.min(buffer.length, srcCount - totalCopied);
		}
		return totalCopied;
	}

	public void readFrom(StreamReader source, int numBytes)
	{
		byte[] buffer = new byte[ByteStream.chunkSize];
		int totalCopied = 0;
		int bytesToCopy = MathHelper.min(buffer.length, numBytes);
		int bytes;
		while ((bytes = source.getStream().read(buffer, 0, bytesToCopy)) > 0)
		{
			// Writes always start at index 0 of this stream; a short write, such as one clipped by
			// the capacity, throws StreamException.
			if (this.writeBytes(totalCopied, buffer, 0, bytes) != bytes)
			{
				throw new StreamException("Error writing bytes.");
			}
			totalCopied += bytes;
			numBytes -= bytes;
			bytesToCopy = MathHelper.min(buffer.length, numBytes);
		}
	}

	public void readFrom(StreamReader source)
	{
		byte[] buffer = new byte[ByteStream.chunkSize];
		int totalCopied = 0;
		int bytes = -1;
		int bytesToCopy = buffer.length;
		while ((bytes = source.getStream().read(buffer, 0, bytesToCopy)) > 0)
		{
			if (this.writeBytes(totalCopied, buffer, 0, bytes) != bytes)
			{
				throw new StreamException("Error writing bytes.");
			}
			totalCopied += bytes;
		}
	}

	// Hex dump of the bytes starting at pos; a byte count of -1 means the whole length.
	public String dump(int pos, int bytes)
	{
		if (bytes == -1)
		{
			bytes = this.getLength();
		}
		int bytes2 = MathHelper.min(bytes, this.getLength());
		TextBuilder sb = new TextBuilder();
		// The header shows the length and the capacity, for example [l=3, s=256].
		sb.append(MessageFormatter.concat(new Object[] { "[l=", Integer.valueOf(this.length), ", s=", Integer.valueOf(this.getCapacity()), "]" }));
		if (bytes2 > 0)
		{
			sb.append("\n");
		}
		for (int i = 0; i < bytes2; i++)
		{
			int val = this.getUnsignedByte(i + pos);
			if (val < 16)
			{
				sb.append("0");
			}
			sb.append(MessageFormatter.format("{0:x}", new Object[] { CastHelper.unbox(Integer.valueOf(val)) }));
			sb.append(" ");
			// Breaks the line after every sixteenth byte, that is after i = 15, 31, 47 and so on.
			if (i > 0 && (i + 1) % 16 == 0)
			{
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	@Override
	public String toString()
	{
		// A byte count of 0 prints only the length and capacity header.
		return this.dump(0, 0);
	}
}
