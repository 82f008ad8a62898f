/*
 * Writes big-endian integers, fixed-point numbers, strings and dates to a ByteSink, most
 * significant byte first. Each call appends at the sink's current position, and setPosition or
 * seek can move that position to overwrite earlier bytes. The integer writers return the number of
 * bytes they wrote. dispose closes the sink only when the writer owns it.
 */
package com.aspose.font;

import com.aspose.font.internal.datetime.DateTime;

class BigEndianWriter implements com.aspose.font.internal.system.Disposable {
    private com.aspose.font.internal.io.ByteSink stream;
    /**
     * Decides whether dispose closes the sink; the one-argument constructor sets it to true.
     */
    private boolean ownsStream;

    public BigEndianWriter(com.aspose.font.internal.io.ByteSink stream) {
        this(stream, true);
    }

    public BigEndianWriter(com.aspose.font.internal.io.ByteSink stream, boolean ownsStream) {
        this.stream = stream;
        this.ownsStream = ownsStream;
    }

    public com.aspose.font.internal.io.ByteSink getStream() {
        return stream;
    }

    public long getPosition() {
        return stream.getPosition();
    }

    public void setPosition(long value) {
        stream.setPosition(value);
    }

    public long getLength() {
        return stream.getLength();
    }

    public boolean isAtEnd() {
        // Same end test as the reader: true when the position is at or beyond the last byte.
        return getPosition() > getLength() - 1;
    }

    public void seek(long value) {
        this.stream.seek(value, 0);
    }

    public void writeByte(byte value) {
        stream.writeByte(value);
    }

    public void writeRawByte(byte value) {
        writeByte(value);
    }

    public void writeBytes(byte[] bytes) {
        stream.write(bytes, 0, bytes.length);
    }

    public void writeBytesPrefix(byte[] bytes, int count) {
        // Writes only the first count bytes of the array.
        stream.write(bytes, 0, count);
    }

    public int writeString(String str) {
        // ASCII-encodes the string and returns the encoded length, not the character count.
        byte[] bytes = com.aspose.font.internal.text.Encoding.getAscii().getBytes(str);
        stream.write(bytes, 0, bytes.length);
        return bytes.length;
    }

    public int writeStringEncoded(String str, String encoding) {
        byte[] bytes = com.aspose.font.internal.text.Encoding.getEncoding(encoding).getBytes(str);
        stream.write(bytes, 0, bytes.length);
        return bytes.length;
    }

    public int writeShort(short value) {
        // Each cast keeps the low 8 bits: -2 (0xFFFE) is written as 0xFF, 0xFE.
        stream.writeByte((byte)(value >> 8));
        stream.writeByte((byte)value);
        return 2;
    }

    public int writeUShort(int value) {
        // Values outside 16 bits are masked: 0x12345 is written as 0x23, 0x45.
        stream.writeByte((byte)((value & 0xFFFF) >> 8));
        stream.writeByte((byte)(value & 0xFFFF));
        return 2;
    }

    public int writeInt(int value) {
        stream.writeByte((byte)(value >> 24));
        stream.writeByte((byte)(value >> 16));
        stream.writeByte((byte)(value >> 8));
        stream.writeByte((byte)value);
        return 4;
    }

    public int writeUInt(long value) {
        // Only the low 32 bits are written: 4278190080 becomes FF 00 00 00. writeUInt32 writes the
        // same bytes.
        stream.writeByte((byte)((int)((value & 0xFFFFFFFFL) >> 24)));
        stream.writeByte((byte)((int)((value & 0xFFFFFFFFL) >> 16)));
        stream.writeByte((byte)((int)((value & 0xFFFFFFFFL) >> 8)));
        stream.writeByte((byte)(int)(value & 0xFFFFFFFFL));
        return 4;
    }

    public int writeUInt32(long value) {
        stream.writeByte((byte)((int)((value & 0xFFFFFFFFL) >> 24)));
        stream.writeByte((byte)((int)((value & 0xFFFFFFFFL) >> 16)));
        stream.writeByte((byte)((int)((value & 0xFFFFFFFFL) >> 8)));
        stream.writeByte((byte)(int)(value & 0xFFFFFFFFL));
        return 4;
    }

    public int writeLong(long value) {
        // The shifts are arithmetic, but each byte cast keeps only 8 bits, so negative values come
        // out in two's complement, e.g. -1 as eight 0xFF bytes.
        stream.writeByte((byte)(value >> 56));
        stream.writeByte((byte)(value >> 48));
        stream.writeByte((byte)(value >> 40));
        stream.writeByte((byte)(value >> 32));
        stream.writeByte((byte)(value >> 24));
        stream.writeByte((byte)(value >> 16));
        stream.writeByte((byte)(value >> 8));
        stream.writeByte((byte)value);
        return 8;
    }

    /**
     * The floor of the value is written as a signed short, then the fraction above it times 65536.
     * For example, 1.5 writes 0x0001 then 0x8000, and -1.5 writes 0xFFFE then 0x8000.
     */
    public int writeFixed32(float value) {
        short whole = (short) Math.floor(value);
        writeShort(whole);
        writeShort((short) ((value - whole) * 0x10000));
        return 2;
    }

    public int writeF2Dot14(double value) {
        // Scales by 16384 and rounds, then writes two bytes. For example, 1.75 becomes 28672
        // (0x7000), which readF2Dot14 turns back into 1.75.
        writeShort((short) com.aspose.font.internal.system.MathHelper.round(value * 0x4000));
        return 1;
    }

    public int writeF26Dot6(double value) {
        // Scales by 64 and rounds, then writes four bytes: 5.0 becomes 320.
        writeInt((int) com.aspose.font.internal.system.MathHelper.round(value * 64));
        return 1;
    }

    // Writes the date as seconds since 1904-01-01
    int writeDate(DateTime date) {
        // The long cast drops any fractional second toward zero. readDate is the matching reader.
        writeLong((long) DateTime.subtract(date, new DateTime(1904, 1, 1)).getTotalSeconds());
        return 8;
    }

    int writeInt16(short value) {
        return writeShort(value);
    }

    int writeWord(int value) {
        return writeUShort(value);
    }

    @Override
    public void dispose() {
        // With a borrowed sink, closing is left to its owner.
        if (ownsStream) {
            stream.close();
        }
    }
}
