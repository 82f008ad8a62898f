package com.aspose.font;

/** 
 The class is used to write font data to stream.

*/
class FontWriter implements com.aspose.font.internal.system.Disposable
{
    /**
     * Stream the bytes go to; it is closed in dispose only when closeOnDispose is true.
     */
    com.aspose.font.internal.io.ByteSink stream;
    private boolean closeOnDispose;
    /**
     * The font that save and write put out; null for a writer of plain values.
     */
    Font font;

    /**
     * Initializes a writer whose font and stream createWriter or openLoader set afterwards; it
     * leaves the stream open on dispose.
     */
    FontWriter()
    {
        this(null, false);
    }

    /**
     * Creates the writer that saves the given font: a CFF font gets a CFF writer (a subset writer
     * for a subset), a subset wrapper of a TrueType font gets one that first adds the glyphs its
     * composite glyphs use, and any other TrueType font the sfnt writer.
     *
     * @param font the font to save
     * @param stream the stream the font goes to; it stays open
     * @param fontIndex the index of the face written, 0 for a single font
     * @return the writer; its save() or write() puts the font out
     */
    static FontWriter createWriter(Font font, com.aspose.font.internal.io.ByteSink stream, int fontIndex)
    {
        FontWriter writer;
        if (font instanceof CffSubsetFont)
        {
            writer = new CffSubsetWriter();
        }
        else if (font instanceof CffFont)
        {
            writer = new CffFontWriter();
        }
        else if (font instanceof DelegatingTtfFont)
        {
            writer = new GlyphClosure();
        }
        else if (font instanceof TtfFont)
        {
            writer = new FontWriter2();
        }
        else
        {
            throw new FontNotSupportedOperationException(com.aspose.font.internal.system.MessageFormatter.format(
                    "Saving of {0} fonts is not supported", new Object[]{font == null ? null : font.getFontType()}));
        }
        writer.font = font;
        writer.stream = stream;
        if (writer instanceof FontWriter2)
        {
            ((FontWriter2) writer).setFontIndex(fontIndex);
        }
        return writer;
    }

    /**
     * Creates the loader that decodes a WOFF or WOFF2 font and writes it out as an sfnt font.
     *
     * @param source the WOFF or WOFF2 data
     * @param destination the stream the sfnt font goes to
     * @return the loader; its save() does the work
     */
    static WoffFontLoader openLoader(StreamSource source, com.aspose.font.internal.io.ByteSink destination)
    {
        return new WoffFontLoader(source, destination);
    }

    /**
     * Writes the font to the stream. The sfnt writers override this one; by default it runs
     * write().
     */
    public void save()
    {
        write();
    }

    /**
     * Writes the font to the stream. The CFF writers override this one; a writer that overrides
     * neither has no font format to write.
     */
    public void write()
    {
        throw new FontNotSupportedOperationException("This writer has no font format to write");
    }
    /** 
     Initializes a new instance of the FontWriter class.
    
     @param stream The stream with font data.
    */
    public FontWriter(com.aspose.font.internal.io.ByteSink stream)
    {
        // The one-argument form hands ownership of the stream to the writer, so dispose closes it.
        this(stream, true);
    }

    /** 
     Initializes a new instance of the FontWriter class.
    
     @param stream The stream with font data.
     @param closeOnDispose if set to <c>true</c> [close on dispose].
    */
    public FontWriter(com.aspose.font.internal.io.ByteSink stream, boolean closeOnDispose)
    {
        this.stream = stream;
        this.closeOnDispose = closeOnDispose;
    }

    /** 
     Gets the stream.
    */
    public com.aspose.font.internal.io.ByteSink getStream()
    {
        return stream;
    }

    /** 
     Gets the current position in stream.
    */
    public long getPosition()
    {
        return stream.getPosition();
    }

    /** 
     Sets the current position in stream.
    
     @param value The value.
    */
    public void setPosition(long value)
    {
        stream.setPosition(value);
    }

    /** 
     Gets the length of stream.
    */
    public long getLength()
    {
        return stream.getLength();
    }

    /** 
     Gets a value indicating whether this instance is end of stream.
    
     @return <value>true</value> if this instance is end of stream; otherwise, <value>false</value>.
    */
    public boolean isEndOfStream()
    {
        // True once the position is at or past the length; an empty stream counts as ended at
        // position 0.
        return getPosition() > getLength() - 1;
    }

    /** 
     Sets the position in stream starting from begin.
    
     @param position The position in stream counting from begin of the stream.
    */
    public void seekFromBegin(long position)
    {
        // Origin 0 makes the position absolute, counted from the first byte of the stream.
        stream.seek(position, 0);
    }

    /** 
     Writes the byte.
    
     @param value The byte to write.
    */
    public void writeByte(byte value)
    {
        stream.writeByte(value);
    }

    /** 
     Writes the signed byte.
    
     @param value The byte to write.
    */
    public void writeSignedByte(byte value)
    {
        // Writes the same bits as writeByte; the signedness only matters to the caller.
        writeByte(value);
    }

    /** 
     Writes an byte array.
    
     @param data The data.
    */
    public void writeBytes(byte[] data)
    {
        stream.write(data, 0, data.length);
    }

    /** 
     Writes an byte array.
    
     @param data The data.
     @param length Length of the array.
    */
    public void writeBytes(byte[] data, int length)
    {
        stream.write(data, 0, length);
    }

    /** 
     Writes the string in the default encoding.
    
     @param str The string to write.
     @return Number of bytes actually written to stream.
    */
    public int writeString(String str)
    {
        // The returned count is in bytes, not characters, so it depends on the default encoding.
        byte[] arr = com.aspose.font.internal.text.Encoding.getDefault().getBytes(str);
        stream.write(arr, 0, arr.length);
        return arr.length;
    }

    /** 
     Writes the string in given encoding.
    
     @param str The string to write.
     @param encodingName Name of the encoding. F.e. “utf-8”, “utf-16”, etc.
     @return Number of bytes actually written to stream.
    */
    public int writeStringWithEncoding(String str, String encodingName)
    {
        byte[] arr = com.aspose.font.internal.text.Encoding.getEncoding(encodingName).getBytes(str);
        stream.write(arr, 0, arr.length);
        return arr.length;
    }

    /** 
     Writes the short value to stream.
    
     @param value The short to write.
     @return Number of bytes actually written to stream.
    */
    public int writeShort(short value)
    {
        // Big-endian, high byte first: 0x1234 is written as 0x12, 0x34.
        stream.writeByte((byte)(value >> 8));
        stream.writeByte((byte)(value));
        return 2;
    }

    /** 
     Writes the unsigned short value to stream.
    
     @param value The short to write.
     @return Number of bytes actually written to stream.
    */
    public int writeUnsignedShort(int value)
    {
        // Bits above 16 are dropped first: 70000 (0x11170) is written as 0x11, 0x70.
        stream.writeByte((byte)((value & 0xFFFF) >> 8));
        stream.writeByte((byte)((value & 0xFFFF)));
        return 2;
    }

    /** 
     Writes the int value to stream.
    
     @param value The int to write.
     @return Number of bytes actually written to stream.
    */
    public int writeInt(int value)
    {
        // Big-endian, most significant byte first, always 4 bytes.
        stream.writeByte((byte)(value >> 24));
        stream.writeByte((byte)(value >> 16));
        stream.writeByte((byte)(value >> 8));
        stream.writeByte((byte)(value));

        return 4;
    }

    /** 
     Writes the unsigned int value to stream.
    
     @param value The int to write.
     @return Number of bytes actually written to stream.
    */
    public int writeUInt32(long value)
    {
        // Only the low 32 bits of the long are kept, so values above 0xFFFFFFFF wrap around.
        stream.writeByte((byte)((value & 0xFFFFFFFFL) >> 24));
        stream.writeByte((byte)((value & 0xFFFFFFFFL) >> 16));
        stream.writeByte((byte)((value & 0xFFFFFFFFL) >> 8));
        stream.writeByte((byte)(value & 0xFFFFFFFFL));
        return 4;
    }

    /** 
     Writes the long value as 32-bit int to stream.
    
     @param value The long to write.
     @return Number of bytes actually written to stream.
    */
    public int writeLongAs32Bit(long value)
    {
        stream.writeByte((byte)((value & 0xFFFFFFFFL) >> 24));
        stream.writeByte((byte)((value & 0xFFFFFFFFL) >> 16));
        stream.writeByte((byte)((value & 0xFFFFFFFFL) >> 8));
        stream.writeByte((byte)(value & 0xFFFFFFFFL));
        return 4;
    }

    /** 
     Writes the long value to stream.
    
     @param value The long to write.
     @return Number of bytes actually written to stream.
    */
    public int writeLong(long value)
    {
        // Big-endian 8 bytes, the layout that FontReader.readLong reads back.
        stream.writeByte((byte)(value >> 56));
        stream.writeByte((byte)(value >> 48));
        stream.writeByte((byte)(value >> 40));
        stream.writeByte((byte)(value >> 32));
        stream.writeByte((byte)(value >> 24));
        stream.writeByte((byte)(value >> 16));
        stream.writeByte((byte)(value >> 8));
        stream.writeByte((byte)(value));

        return 8;
    }

    /** 
     Writes the Fixed value to stream.
    
     @param value The number in <see cref="float"/> format to write.
    */
    public int writeFixed(float value)
    {
        // The value times 65536 goes out as a 32-bit two's complement int, integer part in the
        // high 16 bits. For example, 1.5 is written as 0x0001 then 0x8000.
        writeInt((int)(value * 65536L));
        return 2;
    }

    /** 
     Writes the F2Dot14 value to stream.
    
     @param value The number in <see cref="double"/> format to write.
    */
    public int writeF2Dot14(double value)
    {
        // Scaled by 16384 and rounded, so 1.75 is written as 0x7000.
        writeShort((short)com.aspose.font.internal.system.MathHelper.round(value * 16384L));
        return 1;
    }

    /** 
     Writes the F26Dot6 value to stream.
    
     @param value The number in <see cref="double"/> format to write.
    */
    public int writeF26Dot6(double value)
    {
        // Scaled by 64 and rounded, so 2.5 is written as the 32-bit value 160.
        writeInt((int)com.aspose.font.internal.system.MathHelper.round(value * 64));
        return 1;
    }

    /** 
     Writes a date to stream.
    
     @param value The date to write to stream.
     @return Number of bytes actually written
    */
    int writeDate(com.aspose.font.internal.datetime.DateTime value)
    {
        // Stored as seconds since 1904-01-01 in 8 bytes. FontReader.readDate adds
        // seconds back to the same epoch.
        writeLong((long)com.aspose.font.internal.datetime.DateTime.subtract(value, new com.aspose.font.internal.datetime.DateTime(1904, 1, 1)).getTotalSeconds());
        return 8;
    }

    int writeInt16(short value)
    {
        return writeShort(value);
    }

    int writeUInt16(int value)
    {
        return writeUnsignedShort(value);
    }

    @Override
    public void dispose()
    {
        // When closeOnDispose is false, the caller keeps the stream and must close it.
        if (closeOnDispose)
        {
            stream.close();
        }
    }
}
