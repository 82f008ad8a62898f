/*
 * The base of the seekable byte streams. Subclasses supply only read, write, length and position.
 * On top of those the base builds single-byte access, origin-relative seeking, copying to another
 * stream, an InputStream view, and loading from an InputStream. The base also carries an opaque
 * source object that openers may set to tag where the bytes came from.
 */
package com.aspose.font.internal.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Abstract seekable byte stream. Reads return the number of bytes read, or -1 once the end is
 * reached; readByte returns -1 at the end.
 */
public abstract class ByteSink
{
    /**
     * Not read by any stream logic; it is only stored and returned.
     */
    private Object source;

    /** Origin for {@link #seek(long, int)}: from the first byte. */
    private static final int SEEK_BEGIN = 0;

    /** Origin for {@link #seek(long, int)}: from the current position. */
    private static final int SEEK_CURRENT = 1;

    /** Origin for {@link #seek(long, int)}: from the end. */
    private static final int SEEK_END = 2;

    /**
     * Reads up to count bytes into buffer at offset and advances the position.
     * @return the number of bytes read; 0 when count is 0, -1 when no byte is left
     */
    public abstract int read(byte[] buffer, int offset, int count);

    /** Writes count bytes of buffer from offset at the position and advances it. */
    public abstract void write(byte[] buffer, int offset, int count);

    public abstract long getLength();

    public abstract long getPosition();

    public abstract void setPosition(long value);

    /**
     * The base reports every stream as readable and seekable; a subclass that cannot do one of
     * these must override the matching method.
     */
    public boolean canRead()
    {
        return true;
    }

    public boolean canSeek()
    {
        return true;
    }

    /**
     * A no-op in the base, since the base buffers nothing.
     */
    public void flush()
    {
    }

    /** Releases what the stream holds; the base class holds nothing. */
    public void close()
    {
    }

    /**
     * Routes to close, so a subclass releases its resources by overriding close alone.
     */
    public void dispose()
    {
        this.close();
    }

    /**
     * Reads one byte.
     * @return the byte as 0..255, or -1 at the end
     */
    public int readByte()
    {
        byte[] one = new byte[1];
        // The & 0xff maps a stored byte of -1 to 255, so that -1 can only mean the end of the
        // stream. A one-byte array is allocated on every call; ByteStream overrides this method to
        // avoid that.
        return this.read(one, 0, 1) == 1 ? one[0] & 0xff : -1;
    }

    public void writeByte(byte value)
    {
        this.write(new byte[] { value }, 0, 1);
    }

    /**
     * Moves the position relative to an origin: 0 the first byte, 1 the current position, 2 the
     * end.
     * @return the new position
     */
    public long seek(long offset, int origin)
    {
        // The target is computed in long and then checked. With a length of 100, seek(-10, 2)
        // moves to 90. Whether a target past the end is allowed is up to setPosition.
        long target;
        switch (origin)
        {
            case SEEK_BEGIN:
                target = offset;
                break;
            case SEEK_CURRENT:
                target = this.getPosition() + offset;
                break;
            case SEEK_END:
                target = this.getLength() + offset;
                break;
            default:
                throw new IllegalArgumentException("Invalid seek origin: " + origin);
        }
        // A negative target is rejected here before setPosition is called, so the position is left
        // unchanged. For example, seek(-5, 0) throws.
        if (target < 0)
        {
            throw new StreamException("Attempt to seek before the beginning of the stream.");
        }
        this.setPosition(target);
        return target;
    }

    /** Seeks from the first byte. */
    public long seek(long offset)
    {
        return this.seek(offset, SEEK_BEGIN);
    }

    /** Same as {@link #setPosition(long)}. */
    public void position(long value)
    {
        this.setPosition(value);
    }

    /** Same as {@link #getLength()}. */
    public long length()
    {
        return this.getLength();
    }

    /**
     * The object this stream was opened from, as its opener recorded it with
     * {@link #setSource(Object)}; two streams opened from the same source return the same object.
     * Null when not recorded.
     */
    public Object getSource()
    {
        return this.source;
    }

    public void setSource(Object value)
    {
        this.source = value;
    }

    /** Copies everything from the position to the end into destination. */
    public void copyTo(ByteSink destination)
    {
        // The buffer size only bounds each chunk that is passed to destination.write. The loop
        // ends on 0 or -1, leaving this stream at its end.
        byte[] buffer = new byte[81920];
        int count;
        while ((count = this.read(buffer, 0, buffer.length)) > 0)
        {
            destination.write(buffer, 0, count);
        }
    }

    /**
     * An InputStream that reads this stream from its position on; closing it leaves this stream
     * open.
     */
    public InputStream toInputStream()
    {
        return new InputStream()
        {
            @Override
            public int read()
            {
                return ByteSink.this.readByte();
            }

            // No close override is given, so closing the view leaves this stream open.
            @Override
            public int read(byte[] b, int off, int len)
            {
                // InputStream requires 0 for a zero-length request even at the end, whereas this
                // stream's read would return -1 there.
                return len == 0 ? 0 : ByteSink.this.read(b, off, len);
            }
        };
    }

    /**
     * Reads a Java input stream to its end and closes it. The stream starts at position 0, and its
     * length is known at once.
     */
    public static ByteSink fromStream(InputStream stream)
    {
        try
        {
            try
            {
                // The whole content is read into memory at once. The finally block closes the
                // input even when reading fails.
                return new ByteSource(stream.readAllBytes());
            }
            finally
            {
                stream.close();
            }
        }
        catch (IOException e)
        {
            // An IOException from reading or closing is wrapped with its cause kept.
            throw new StreamException(e.getMessage(), e);
        }
    }
}
