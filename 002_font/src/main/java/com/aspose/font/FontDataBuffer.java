/*
 * Writable font data backed by a byte stream. Factory methods create buffers that are either fixed
 * in size or expandable, bind returns sub-views of a parent buffer, and the write methods store
 * raw bytes or big- and little-endian integers. Every offset goes through the inherited
 * truncateOffset before it reaches the stream, so whole buffers and bound views use the same
 * offset scheme. Each writer returns the number of bytes it covers, which lets callers chain calls
 * as offset += write(...).
 */
package com.aspose.font;

import com.aspose.font.internal.io.BinaryWriter;
import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.io.StreamWriter;
import com.aspose.font.internal.system.MathHelper;
import com.aspose.font.internal.system.OutOfRangeException;

class FontDataBuffer extends FontDataBase
{
	
	/**
	 * A positive capacity gives a fixed stream whose length is already set to capacity, so writes
	 * anywhere in 0..capacity-1 land without growing it. Zero or a negative capacity gives an
	 * empty ByteArrayStream instead.
	 */
	public static FontDataBuffer allocate(int capacity)
	{
        ByteStream bs = null;
        if (capacity > 0) {
        	bs = new ByteArrayStream2(capacity);
        	bs.setLength(capacity);
        }
        else {
        	bs = new ByteArrayStream();
        }

        return new FontDataBuffer(bs);
	}
    public static FontDataBuffer wrap(byte[] array)
    {
        return new FontDataBuffer(new ByteArrayStream2(array));
    }

    /**
     * The copy mirrors the source's kind: an expandable source gets a ByteArrayStream, and a fixed
     * one gets a ByteArrayStream2 sized to the source length. After the bytes are copied, the read
     * position is carried over too.
     */
    public static FontDataBuffer copyOf(FontDataBase data)
    {
        ByteStream bs = null;
        if (data.stream.isExpandable())
        	bs = new ByteArrayStream();
        else
        	bs = new ByteArrayStream2(data.stream.getLength());
    	data.stream.copyTo(bs);
        FontDataBuffer copy = new FontDataBuffer(bs);
        copy.setPosition(data.getPosition());
        return copy;
    }

    private FontDataBuffer(ByteStream stream)
    {
        super(stream);
    }

    private FontDataBuffer(FontDataBuffer parent, int offset)
    {
        super(parent, offset);
    }

    private FontDataBuffer(FontDataBuffer parent, int offset, int length)
    {
        super(parent, offset, length);
    }

    @Override
    public FontData bind(int offset, int length)
    {
        // For a buffer of length 100, bind(90, 10) is accepted and bind(90, 11) throws.
        if ((offset < 0) || (offset + length > getLength()))
        {
            throw new OutOfRangeException("Attempt to bind data outside of its limits.");
        }
        return new  FontDataBuffer(this, offset, length);
    }

    @Override
    public FontData bind(int offset)
    {
        // An offset equal to the length passes this check.
        if ((offset < 0) || (offset > getLength()))
        {
            throw new OutOfRangeException("Attempt to bind data outside of its limits.");
        }
        return new FontDataBuffer(this, offset);
    }

    public int setByte(int offset, byte b)
    {
        stream.writeByte(truncateOffset(offset),(byte) b);
        return 1;
    }

    public int writeBytesRange(int offset, byte[] source, int sourceOffset, int count)
    {
        int truncatedOffset = truncateOffset(offset);
        int truncatedRealCount = truncateCount(offset, count);
        count = stream.writeBytes(truncatedOffset, source, sourceOffset, truncatedRealCount);
        return count;
    }

    public int writeBytesFill(int offset, byte[] source, int sourceOffset, int count, byte filler)
    {
        int truncatedOffset = truncateOffset(offset);
        // Only what the source still holds past sourceOffset is copied, and the rest of count
        // becomes filler. For a 3-byte source read from 0 with count 5, three bytes are written
        // and two filler bytes follow at offset + 3.
        int truncatedRealCount = truncateCount(offset, MathHelper.min(count, source.length - sourceOffset));
        int written = stream.writeBytes(truncatedOffset, source, sourceOffset, truncatedRealCount);
        // fill gets the untranslated offset because it applies truncateOffset itself.
        return written + fill(offset + written, count - written, filler);
    }

    public int fillZeros(int offset, int count)
    {
        return fill(offset, count, (byte) 0);
    }

    public int fill(int offset, int count, byte filler)
    {
        
        // Bytes go to offset + i, translated through truncateOffset.
        for(int i = 0; i < count; i++)
        {
            stream.writeByte(truncateOffset(offset + i), filler);
        }
        
        return count;
    }

    public int writeBytes(int offset, byte[] source)
    {
        return writeBytesRange(offset, source, 0, source.length);
    }

    public int putByte(int offset, byte value)
    {
        return setByte(offset, value);
    }

    /**
     * For 0x1234, 0x12 goes to offset and 0x34 to offset + 1. Bits above the low 16 are dropped.
     */
    public int writeUInt16BE(int offset, int value)
    {
        setByte(offset, (byte)((value >> 8) & 0xFF));
        setByte(offset + 1, (byte)(value & 0xFF));
        return 2;
    }

    public int writeUInt16LE(int offset, int value)
    {
        // Like the big-endian writers, this one translates offsets through
        // truncateOffset.
        stream.writeByte(truncateOffset(offset), (byte)(value & 0xFF));
        stream.writeByte(truncateOffset(offset + 1), (byte)((value >> 8) & 0xFF));
        return 2;
    }

    public int writeUInt16(int offset, int value)
    {
        return writeUInt16BE(offset, value);
    }

    /**
     * Only the low 24 bits of value are written, high byte first.
     */
    public int writeUInt24BE(int offset, int value)
    {
        setByte(offset, (byte)((value >> 16) & 0xFF));
        setByte(offset + 1, (byte)((value >> 8) & 0xFF));
        setByte(offset + 2, (byte)((value) & 0xFF));
        return 3;
    }

    /**
     * The value is a long so that unsigned 32-bit values fit. Only its low 32 bits are stored,
     * high byte first.
     */
    public int writeUInt32BE(int offset, long value)
    {
        setByte(offset, (byte)((value >> 24) & 0xFF));
        setByte(offset + 1, (byte)((value >> 16) & 0xFF));
        setByte(offset + 2, (byte)((value >> 8) & 0xFF));
        setByte(offset + 3, (byte)((value) & 0xFF));
        return 4;
    }

    public int writeUInt32LE(int offset, long value)
    {
        stream.writeByte(truncateOffset(offset), (byte)(value & 0xFF));
        stream.writeByte(truncateOffset(offset + 1), (byte)((value >> 8) & 0xFF));
        stream.writeByte(truncateOffset(offset + 2), (byte)((value >> 16) & 0xFF));
        stream.writeByte(truncateOffset(offset + 3), (byte)((value >> 24) & 0xFF));
        return 4;
    }

    public int writeUInt32(int offset, long value)
    {
        return writeUInt32BE(offset, value);
    }

    /**
     * A negative int is sign-extended to long, but only the low 32 bits are kept, so -1 is stored
     * as FF FF FF FF.
     */
    public int writeIntAsUInt32(int offset, int value)
    {
        return writeUInt32(offset, (long)value);
    }

    public int writeUInt64BE(int offset, long value)
    {
        // The high 32 bits go first and the low 32 bits four bytes later, which gives the whole
        // value big-endian.
        writeUInt32BE(offset, (value >> 32) & 0xFFFFFFFFL);
        writeUInt32BE(offset + 4, value & 0xFFFFFFFFL);
        return 8;
    }

    public void writeTo(ByteSink destStream, int count)
    {
        // Writes the first count bytes of this data to the destination.
        stream.writeTo(new StreamWriter(destStream), truncateOffset(0), truncateCount(0, count));
    }

    public  void writeTo(ByteSink destStream)
    {
        writeTo(destStream, getLength());
    }

    /**
     * Writes all the bytes of this data to the writer's stream.
     */
    public void write(BinaryWriter writer)
    {
        writeTo(writer.getStream());
    }
}
