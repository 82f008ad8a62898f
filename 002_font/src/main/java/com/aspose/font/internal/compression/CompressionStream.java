/*
 * Wraps a ByteSink to zlib-compress into it or inflate from it, chosen once by the mode given to
 * the constructor. Mode 0 creates only a Deflater; any other mode creates only an
 * InflaterInputStream over the inner stream's input view. When compressing, write feeds the
 * deflater, and drain pushes its output into the inner sink; close then finishes the data, ends
 * the deflater and flushes the sink. When decompressing, read and close delegate to the inflater.
 * Only write suits mode 0 and only read suits the other mode.
 */
package com.aspose.font.internal.compression;

import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.InflaterInputStream;

import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.io.StreamException;

/**
 * zlib (RFC 1950) stream over another stream, as WOFF 1.0 tables use. In mode 0 (compress) the
 * bytes written are compressed into the inner stream, and disposing writes the rest; in mode 1
 * (decompress) reads return the inflated content of the inner stream from its position on.
 * Disposing leaves the inner stream open. The stream cannot seek.
 */
public class CompressionStream extends ByteSink
{
    private static final int COMPRESS = 0;

    private final ByteSink inner;

    private final int mode;

    private Deflater deflater;

    private InflaterInputStream inflater;

    /**
     * A reused output buffer for drain. Its size only limits how much one deflate call can return,
     * which is why write and close loop until the deflater is done.
     */
    private final byte[] chunk = new byte[8192];

    public CompressionStream(ByteSink inner, int mode)
    {
        this(inner, mode, Deflater.DEFAULT_COMPRESSION);
    }

    /**
     * @param level 0 (store) to 9 (best); used only when compressing
     */
    public CompressionStream(ByteSink inner, int mode, int level)
    {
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
    public int read(byte[] buffer, int offset, int count)
    {
        try
        {
            // InflaterInputStream returns -1 at the end of the compressed data. Corrupt data
            // surfaces as an IOException, which is rethrown unchecked.
            return this.inflater.read(buffer, offset, count);
        }
        catch (IOException e)
        {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        this.deflater.setInput(buffer, offset, count);
        // needsInput stays false while the deflater holds unconsumed input, so when write returns
        // all count bytes have been taken. Compressed output may still sit inside the deflater
        // until close.
        while (!this.deflater.needsInput())
        {
            this.drain();
        }
    }

    private void drain()
    {
        // Without a flush the deflater may buffer everything and return 0, in which case nothing
        // is written.
        int n = this.deflater.deflate(this.chunk);
        if (n > 0)
        {
            this.inner.write(this.chunk, 0, n);
        }
    }

    @Override
    public long getPosition()
    {
        throw new StreamException("A compression stream cannot seek.");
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
        if (this.mode == COMPRESS)
        {
            // finish marks the input as complete. The loop then drains until the final block and
            // the zlib checksum trailer are out.
            this.deflater.finish();
            while (!this.deflater.finished())
            {
                this.drain();
            }
            // end releases the deflater's native memory, so no further write can follow.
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
