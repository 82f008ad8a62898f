package com.aspose.font.internal.compression;

import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.InflaterInputStream;

import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.io.StreamException;

/**
 * zlib (RFC 1950) stream over another stream, as WOFF 1.0 tables use. In mode
 * {@link #COMPRESS} the bytes written are compressed into the inner stream, and disposing writes
 * the rest; in mode {@link #DECOMPRESS} reads return the inflated content of the inner stream
 * from its position on. Disposing leaves the inner stream open.
 */
public class CompressionStream extends ByteSink
{
    public static final int COMPRESS = 0;

    public static final int DECOMPRESS = 1;

    private final ByteSink inner;

    private final int mode;

    private Deflater deflater;

    private InflaterInputStream inflater;

    private final byte[] chunk = new byte[8192];

    private long total;

    private boolean closed;

    public CompressionStream(ByteSink inner, int mode)
    {
        this(inner, mode, Deflater.DEFAULT_COMPRESSION);
    }

    /**
     * @param level 0 (store) to 9 (best); used only when compressing
     */
    public CompressionStream(ByteSink inner, int mode, int level)
    {
        if (mode != COMPRESS && mode != DECOMPRESS)
        {
            throw new IllegalArgumentException("Unknown compression mode: " + mode);
        }
        this.inner = inner;
        this.mode = mode;
        if (mode == COMPRESS)
        {
            this.deflater = new Deflater(level);
        }
        else
        {
            this.inflater = new InflaterInputStream(inner.toInputStream());
        }
    }

    @Override
    public boolean canRead()
    {
        return this.mode == DECOMPRESS && !this.closed;
    }

    @Override
    public boolean canWrite()
    {
        return this.mode == COMPRESS && !this.closed;
    }

    @Override
    public boolean canSeek()
    {
        return false;
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        if (this.mode != DECOMPRESS)
        {
            throw new StreamException("The stream compresses; it cannot be read.");
        }
        if (count == 0)
        {
            return 0;
        }
        try
        {
            int n = this.inflater.read(buffer, offset, count);
            if (n > 0)
            {
                this.total += n;
            }
            return n;
        }
        catch (IOException e)
        {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        if (this.mode != COMPRESS)
        {
            throw new StreamException("The stream decompresses; it cannot be written.");
        }
        this.deflater.setInput(buffer, offset, count);
        while (!this.deflater.needsInput())
        {
            this.drain();
        }
        this.total += count;
    }

    private void drain()
    {
        int n = this.deflater.deflate(this.chunk);
        if (n > 0)
        {
            this.inner.write(this.chunk, 0, n);
        }
    }

    /** Bytes written so far when compressing, bytes read so far when decompressing. */
    @Override
    public long getPosition()
    {
        return this.total;
    }

    @Override
    public void setPosition(long value)
    {
        throw new StreamException("A compression stream cannot seek.");
    }

    @Override
    public long getLength()
    {
        throw new StreamException("A compression stream has no length.");
    }

    /** When compressing, writes the end of the compressed data; the stream takes no more bytes. */
    @Override
    public void close()
    {
        if (this.closed)
        {
            return;
        }
        this.closed = true;
        if (this.mode == COMPRESS)
        {
            this.deflater.finish();
            while (!this.deflater.finished())
            {
                this.drain();
            }
            this.deflater.end();
            this.inner.flush();
        }
        else
        {
            try
            {
                this.inflater.close();
            }
            catch (IOException e)
            {
                throw new StreamException(e.getMessage(), e);
            }
        }
    }
}
