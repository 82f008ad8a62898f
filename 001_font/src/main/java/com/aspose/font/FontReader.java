package com.aspose.font;

/** 
 Class to parse font data from a stream.
 Implements readers of primitive data types.

*/
class FontReader implements com.aspose.font.internal.system.Disposable
{
    private com.aspose.font.internal.io.ByteSink stream;
    private StreamSource source;
    /** 
     Initializes a new instance of the FontReader class.
    
     @param stream The stream with font data.
    */
    public FontReader(StreamSource stream)
    {
        this.stream = stream.openStream();
        this.source = stream;
    }

    /** 
     Gets the current position in stream.
    */
    public long getPosition()
    {
        return stream.getPosition();
    }

    /** 
     Gets the length of stream.
    */
    public long getLength()
    {
        return stream.getLength();
    }

    /** 
     Gets a value indicating whether end of stream is reached.
    
     @return <value>true</value> if this instance is end reached; otherwise, <value>false</value>.
    */
    public boolean isEof()
    {
        return getPosition() > getLength() - 1;
    }

    /** 
     Sets the position in stream starting from begin.
    
     @param offset The position counting from begin of the stream.
    */
    public void seekFromBegin(long offset)
    {
        stream.seek(offset, 0);
    }

    /** 
     Returns a byte in stream at the current position.
    
     @return Returned byte value
    */
    public byte readByte()
    {
        int res = stream.readByte();
        if (res == -1)
            throw new com.aspose.font.internal.io.EndOfStreamException();
        else
            return (byte)res;
    }

    /** 
     Returns a byte in stream at the current position.
    
     @return Returned byte value
    */
    public byte readByteChecked()
    {
        int res = stream.readByte();
        if (res == -1)
            throw new com.aspose.font.internal.io.EndOfStreamException();
        else
            return (byte)res;
    }

    /** 
     Returns array of bytes in stream at the current position.
    
     @param count Number of bytes to read.
     @return Returned array of bytes
    */
    public byte[] readBytes(int count)
    {
        byte[] data = new byte[count];
        readBytes(count, data, 0);
        return data;
    }

    /** 
     Reads bytes from stream at the current position into the given array.
    
     @param count Number of bytes to read.
     @param data Array to be read.
     @param offset The offset.
    */
    public void readBytes(int count, byte[] data, int offset)
    {
        // A read that returns fewer than count bytes has reached the end of the stream.
        if (stream.read(data, offset, count) < count)
            throw new com.aspose.font.internal.io.EndOfStreamException();
    }

    /** 
     Returns a string read from font stream.
    
     @param length Number of bytes to read.
     @return the read string
    */
    public String readString(int length)
    {
        byte[] bytes = new byte[length];
        int len = stream.read(bytes, 0, length);

        // Throws unless exactly length bytes arrived; unlike the three-argument form there is no
        // shortcut for length 0.
        if (len == 0 || len < length)
            throw new com.aspose.font.internal.io.EndOfStreamException();
        else
            return com.aspose.font.internal.text.Encoding.getDefault().getString(bytes);
    }

    /** 
     Returns a string read from font stream.
    
     @param length Number of bytes to read.
     @param encodingName Name of the encoding.
     @return the read string
    */
    public String readString(int length, String encodingName)
    {
        return readString(length, encodingName, false);
    }

    /** 
     Returns a string read from font stream.
    
     @param length Number of bytes to read.
     @param encodingName Name of the encoding.
     @param acceptsTooSmallLength if set to <c>true</c> it doesn't throw exception in case if the source array is too small.
     @return the read string
    */
    public String readString(int length, String encodingName, boolean acceptsTooSmallLength)
    {
        byte[] bytes = new byte[length];
        int len = 0;
        // A zero length skips the read and yields an empty string without an end-of-stream check.
        if (length != 0)
        {
            len = stream.read(bytes, 0, length);
            if ((!acceptsTooSmallLength) && (len == 0 || len < length))
                throw new com.aspose.font.internal.io.EndOfStreamException();
        }

        // With acceptsTooSmallLength, the unread tail of bytes stays zero and is decoded along
        // with the rest.
        if (!"big5".equals(encodingName))
        {
            return com.aspose.font.internal.text.Encoding.getEncoding(encodingName).getString(bytes);
        }
        else
        {
            // For big5, zero bytes are dropped before decoding, so {0xA4, 0x40, 0x00, 0x00}
            // decodes only the first two bytes.
            byte[] sourceArray = new byte[length];
            int k = 0;
            for (byte b : bytes)
            {
                if (b != 0)
                    sourceArray[k++] = b;
            }

            return com.aspose.font.internal.text.Encoding.getEncoding(encodingName).getString(sourceArray, 0, k);
        }
    }

    /** 
     Returns date read from font stream.
    
     @return the read date
    */
    public com.aspose.font.internal.datetime.DateTime readDate()
    {
        return readDate(false);
    }

    public com.aspose.font.internal.datetime.DateTime readDate(boolean isTolerant)
    {
        long sourceTime = readLong();
        // The value read is seconds since this epoch, matching FontWriter.writeDate.
        com.aspose.font.internal.datetime.DateTime resultDateTime = new com.aspose.font.internal.datetime.DateTime(1904, 1, 1);
        try
        {
            resultDateTime.addSeconds((double)sourceTime).cloneTo(resultDateTime);
        }
        catch (com.aspose.font.internal.system.ArgumentOutOfRangeException ex)
        {
            // In tolerant mode an out-of-range value yields the 1904-01-01 epoch itself instead of
            // an exception.
            if (!isTolerant)
            {
                throw ex;
            }
        }
        return resultDateTime;
    }

    /** 
     Returns fixed number read from font stream.
    
     @return The fixed number
    */
    public float readFixed()
    {
        int tempShort = 0;
        // Java evaluates the left operand first, so the signed high word is consumed before the
        // unsigned fraction. For example, 0x0001 followed by 0x8000 gives 1.5.
        return readInt16() + (readUShort() & 0xFFFF) / 65536.0f;
    }

    public int readUInt16()
    {
        return (readUShort());
    }

    public short readShort()
    {
        return readInt16();
    }

    public byte readSignedByte()
    {
        byte res = readUInt8();
        return ((byte)((res & 0xFF) < 127 ? res & 0xFF : (res & 0xFF) - 256));
    }

    /** 
     Returns fixed number read from font stream.
    
     @return The F2Dot14 number
    */
    public double readF2Dot14()
    {
        short val = readInt16();
        // The top two bits are the signed integer part and the low 14 bits are the fraction. For
        // example, 0x7000 gives 1 + 12288/16384 = 1.75.
        return (double)(val >> 14) + (double)(val & 0x3FFF) / 16384L;
    }

    /** 
     Returns int16 with fixed dot read from font stream.
    
     @return The F26Dot6 number
    */
    public double readF26Dot6()
    {
        // The signed 32-bit value is divided by 64, so 160 reads as 2.5.
        return readUInt32AsInt() / 64.0;
    }

    public short readInt16()
    {
        short res = 0;
		int tempShort = 0;
		// Reinterprets the unsigned 16-bit value as signed, so 0xFFFF becomes -1.
		tempShort = (short)((int)readUShort() & 0xFFFF);
		res = (short)(tempShort & 0xFFFF);
        return (short)res;
    }

    /** 
     Returns int read from font stream.
    
     @return int value
    */
    public int readUInt32AsInt()
    {
        long lResult = 0;
		int iResult = 0;
		// The unsigned 32-bit value is narrowed to int, so 0xFFFFFFFF becomes -1.
		lResult = ((long)readUInt32() & 0xFFFFFFFFL);
		iResult = (int)(lResult & 0xFFFFFFFFL);
        return (int)iResult;
    }

    /** 
     Returns long read from font stream.
    
     @return long value
    */
    public long readLong()
    {
        byte[] bytes = new byte[8];
        int len = stream.read(bytes, 0, 8);

        // A partial read of fewer than 8 bytes throws rather than returning a truncated value.
        if (len == 0 || len < 8)
            throw new com.aspose.font.internal.io.EndOfStreamException();
        else
            return ((((long)(bytes[0] & 0xFF)) << 56) + (((long)(bytes[1] & 0xFF)) << 48) + (((long)(bytes[2] & 0xFF)) << 40)
							+ (((long)(bytes[3] & 0xFF)) << 32) + (((long)(bytes[4] & 0xFF)) << 24) + (((long)(bytes[5] & 0xFF)) << 16)
							+ (((long)(bytes[6] & 0xFF)) << 8) + (((long)(bytes[7] & 0xFF)) << 0));
    }

    /**
     * Bytes 128 to 255 come back negative in Java's byte, so callers mask with 0xFF to get 0 to
     * 255.
     */
    public byte readUInt8()
    {
        int val = stream.readByte();

        if (val < 0)
            throw new com.aspose.font.internal.io.EndOfStreamException();
        else
            return (byte)val;
    }

    public int readUShort()
    {
        byte[] array = new byte[2];

        int len = stream.read(array, 0, 2);

        if (len == 0 || len < 2)
            throw new com.aspose.font.internal.io.EndOfStreamException();
        else
            return ((array[0] & 0xFF) << 8) + ((array[1] & 0xFF) << 0);
    }

    public long readUInt32()
    {
        byte[] array = new byte[4];

        int len = stream.read(array, 0, 4);

        if (len == 0 || len < 4)
            throw new com.aspose.font.internal.io.EndOfStreamException();
        else
            return ((((long)(array[0] & 0xFF)) << 24) + (((long)(array[1] & 0xFF)) << 16)
							+ (((long)(array[2] & 0xFF)) << 8) + (((long)(array[3] & 0xFF)) << 0)) & 0xFFFFFFFFL;
    }

    @Override
    public void dispose()
    {
        // The StreamSource decides ownership; a stream it does not own stays open.
        if (source.mustCloseAfterUse())
        {
            stream.close();
        }
    }

    public TableDirectory readVersionedHeader()
    {
        // Arguments are evaluated left to right, so the 4-byte field and then the four 2-byte
        // fields are read in stream order, 12 bytes in all.
        return new TableDirectory((long)readUInt32(), (int)readUShort(), (int)readUShort(), (int)readUShort(), (int)readUShort());
    }
}
