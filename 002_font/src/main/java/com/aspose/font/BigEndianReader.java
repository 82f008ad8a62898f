/*
 * Reads big-endian integers, fixed-point numbers, strings and dates from a byte stream that the
 * constructor opens from a StreamSource. Every read advances one shared stream position, so
 * callers seek to an absolute offset and then read fields in file order. Multi-byte values are
 * assembled most significant byte first. Short reads raise EndOfStreamException, except in
 * readStringEncoded with nullable set. dispose closes the stream only when the source asks for it.
 */
package com.aspose.font;

import java.io.UnsupportedEncodingException;

import com.aspose.font.internal.io.EndOfStreamException;
import com.aspose.font.internal.system.ArgumentOutOfRangeException;
import com.aspose.font.internal.datetime.DateTime;

/**
 * Reader over one stream; position and length come straight from that stream.
 */
class BigEndianReader implements com.aspose.font.internal.system.Disposable {
    private com.aspose.font.internal.io.ByteSink stream;
    /**
     * Kept so that dispose can ask whether the stream must be closed.
     */
    private StreamSource source;

    public BigEndianReader(StreamSource source) {
        // The stream is opened here, so every reader needs a matching dispose call.
        stream = source.openStream();
        this.source = source;
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public long getLength() {
        return stream.getLength();
    }

    public boolean isAtEnd() {
        // True once the position reaches the length: with length 10, position 10 gives 10 > 9. An
        // empty stream reports true at position 0, since 0 > -1.
        return getPosition() > getLength() - 1;
    }

    public void seek(long value) {
        // Callers pass absolute offsets here, such as a header offset or a position saved earlier
        // with getPosition.
        this.stream.seek(value, 0);
    }

    public byte readByte() {
        int b = stream.readByte();
        // The stream reports end of data as -1; that value is turned into an exception rather than
        // returned as a byte.
        if (b == -1) {
            throw new com.aspose.font.internal.io.EndOfStreamException();
        }
        return (byte) b;
    }

    public byte readByteRequired() {
        int b = stream.readByte();
        if (b == -1) {
            throw new com.aspose.font.internal.io.EndOfStreamException();
        }
        return (byte) b;
    }

    public byte[] readBytes(int count) {
        byte[] buffer = new byte[count];
        readBytesInto(count, buffer, 0);
        return buffer;
    }

    public void readBytesInto(int count, byte[] buffer, int offset) {
        // A single read call must deliver all count bytes. Any shortfall throws, and the buffer
        // may already be partly filled.
        if (stream.read(buffer, offset, count) < count) {
            throw new com.aspose.font.internal.io.EndOfStreamException();
        }
    }

    public String readAscii(int count) {
        byte[] data = new byte[count];
        int readBytesCount = this.stream.read(data, 0, count);
        // Besides any shortfall, a read that reports 0 bytes also throws, even when count is 0.
        if (readBytesCount == 0 || readBytesCount < count) {
            throw new com.aspose.font.internal.io.EndOfStreamException();
        }
        return com.aspose.font.internal.text.Encoding.getAscii().getString(data);
    }

    public String readString(int count, String encoding) {
        return readStringEncoded(count, encoding, false);
    }

    /**
     * With nullable set, a short read is tolerated and the unread tail of data stays zero bytes
     * before decoding. With count 0, no read happens and an empty array is decoded.
     */
    public String readStringEncoded(int count, String encoding, boolean nullable) {
        byte[] data = new byte[count];
        if (count != 0) {
            int readBytesCount = this.stream.read(data, 0, count);
            if (!nullable && (readBytesCount == 0 || readBytesCount < count)) {
                throw new com.aspose.font.internal.io.EndOfStreamException();
            }
        }

        try {
            // For big5, zero bytes are dropped before decoding: {0xA4, 0x00, 0x40} decodes as
            // {0xA4, 0x40}.
            if ("big5".equals(encoding)) {
                byte[] newData = new byte[count];
                int newValueIndex = 0;
                for (byte aData : data) {
                    if (aData != 0) {// Filter out null bytes
                        newData[newValueIndex++] = aData;
                    }
                }

                byte[] ptr = new byte[newValueIndex];
                System.arraycopy(newData, 0, ptr, 0, ptr.length);
                return new String(ptr, encoding);
            }
            return new String(data, encoding);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public DateTime readDate() {
        return readDateOptional(false);
    }

    public DateTime readDateOptional(boolean optional) {
        // The stored value is a signed 64-bit count of seconds since 1904-01-01 00:00.
        long ticks = readLong();
        DateTime date = new DateTime(1904, 1, 1);
        try {
            date.addSeconds((double) (long) ticks).copyTo(date);
        } catch (ArgumentOutOfRangeException ex) {
            // When the addition fails and optional is set, the exception is swallowed and date is
            // returned without the copy step.
            if (!optional) {
                throw ex;
            }
        }

        return date;
    }

    public float readFixed32() {
        float fractPart = 0;
        // Reads 16.16 fixed point, signed integer half first; Java evaluates the left operand
        // first, so byte order is kept. For example, 0x0001 then 0x8000 gives 1 + 32768/65536 =
        // 1.5, and 0xFFFE then 0x8000 gives -2 + 0.5 = -1.5.
        return (float)(readInt16() + (readUShortChecked() & 0xFFFF) / (float)(0x10000));
    }

    /// <summary>
    ///   Returns ushort
    /// </summary>
    public int readUShort() {
        return readUShortChecked();
    }

    /// <summary>
    ///   Returns short
    /// </summary>
    public short readShort() {
        return readInt16();
    }

    public byte readSignedByte() {
        byte b = readByteNonNegative();
        // Maps the unsigned byte to a signed one: 200 becomes 200 - 256 = -56.
        return (byte) ((b & 0xFF) < 127 ? b & 0xFF : (b & 0xFF) - 256);
    }

    public double readF2Dot14() {
        short val = readInt16();
        // The arithmetic shift keeps the signed top two bits as the integer part, and the low 14
        // bits are the fraction. For example, 0x7000 gives 1 + 12288/16384 = 1.75, and 0xC000
        // gives -1 + 0 = -1.0.
        return (val >> 14) + (val & 0x3FFF) / (16384.0);
    }

    public double readF26Dot6() {
        // Signed 26.6 fixed point: 320 (0x140) gives 5.0, and 0xFFFFFFC0 read as an int (-64)
        // gives -1.0.
        return readUInt32AsInt() / 64.0;
    }

    public short readInt16() {
        // The short cast reinterprets the unsigned value, so 0xFFFF becomes -1.
        return (short)(readUShortChecked() & 0xffff & 0xffff);
    }

    public int readUInt32AsInt() {
        // Keeps the low 32 bits as a signed int, so 4294967295 becomes -1.
        return (int)(readUInt32() & 0xffffFFFFL & 0xffffFFFFL);
    }

    public long readLong() {
        byte[] buffer = new byte[8];

        int readBytesCount = this.stream.read(buffer, 0, 8);
        if (readBytesCount == 0 || readBytesCount < 8) {
            throw new com.aspose.font.internal.io.EndOfStreamException();
        }
        
        // Each byte is shifted into its own 8-bit field, so adding them equals OR-ing them. A
        // first byte of 0x80 or higher yields a negative long.
        return ((long)(buffer[0] & 0xff) << 56)
                + ((long)(buffer[1] & 0xff) << 48)
                + ((long)(buffer[2] & 0xff) << 40)
                + ((long)(buffer[3] & 0xff) << 32)
                + ((long)(buffer[4] & 0xff) << 24)
                + ((long)(buffer[5] & 0xff) << 16)
                + ((long)(buffer[6] & 0xff) << 8)
                + ((long)(buffer[7] & 0xff) << 0);
    }

    public byte readByteNonNegative() {
        int r = stream.readByte();
        if (r < 0) {
            throw new com.aspose.font.internal.io.EndOfStreamException();
        }

        return (byte) r;
    }

    /**
     * First byte is the high byte: 0x01, 0x02 gives 258. The result is always in 0..65535.
     */
    public  int readUShortChecked() {
        int r = stream.readByte();

        if (r == -1) throw new EndOfStreamException();
        int r2 = stream.readByte();
        if (r2 == -1) throw new EndOfStreamException();
        return ((r & 0xff) << 8) + (r2 & 0xff);
    }

    /// <summary>
    ///   Reads UINT32, assuming it's big endian.
    /// </summary>
    public long readUInt32() {
        byte[] buffer = new byte[4];

        int readBytesCount = this.stream.read(buffer, 0, 4);
        if (readBytesCount == 0 || readBytesCount < 4) {
            throw new com.aspose.font.internal.io.EndOfStreamException();
        }
        
        // The int sum goes negative when the top byte is 0x80 or higher. The final long mask
        // restores the unsigned value: 0xFF,0,0,0 sums to -16777216 and masks to 4278190080.
        return ((((buffer[0] & 0xff) << 24)
                + ((buffer[1] & 0xff) << 16)
                + ((buffer[2] & 0xff) << 8)
                + ((buffer[3] & 0xff) << 0)) & 0xFFFFFFFFL);
    }

    @Override
    public  void dispose() {
        // When the source does not require closing, the stream is left open for whoever supplied
        // it.
        if (source.mustCloseAfterUse()) {
            stream.close();
        }
    }

    public TableDirectory readTableRecord() {
        // Reads the 12-byte sfnt header in file order: a 32-bit version, then four 16-bit fields.
        // The caller must seek to the header first, and the reader is left on the first table
        // record.
        long sfntVersion = readUInt32();
        int numTables = readUShort();
        int searchRange = readUShort();
        int entrySelector = readUShort();
        int rangeShift = readUShort();
        
        return new TableDirectory(sfntVersion, numTables, searchRange, entrySelector, rangeShift);
    }
}
