package com.aspose.font.internal.io;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stream over a file. I/O errors are rethrown as {@link StreamException}.
 */
public class FileStream extends ByteSink
{
    private final RandomAccessFile file;

    private final boolean writable;

    /**
     * Opens path for reading, or for reading and writing when writable is true.
     */
    public FileStream(String path, boolean writable)
    {
        try
        {
            this.file = new RandomAccessFile(path, writable ? "rw" : "r");
        }
        catch (IOException e)
        {
            throw new StreamException(e.getMessage(), e);
        }
        this.writable = writable;
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        if (count == 0)
        {
            return 0;
        }
        try
        {
            return this.file.read(buffer, offset, count);
        }
        catch (IOException e)
        {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public int readByte()
    {
        try
        {
            return this.file.read();
        }
        catch (IOException e)
        {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        try
        {
            this.file.write(buffer, offset, count);
        }
        catch (IOException e)
        {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public void writeByte(byte value)
    {
        try
        {
            this.file.write(value);
        }
        catch (IOException e)
        {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public long getLength()
    {
        try
        {
            return this.file.length();
        }
        catch (IOException e)
        {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public long getPosition()
    {
        try
        {
            return this.file.getFilePointer();
        }
        catch (IOException e)
        {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public void setPosition(long value)
    {
        try
        {
            this.file.seek(value);
        }
        catch (IOException e)
        {
            throw new StreamException(e.getMessage(), e);
        }
    }

    /** Cuts or extends the file to value bytes. */
    public void setLength(long value)
    {
        try
        {
            this.file.setLength(value);
        }
        catch (IOException e)
        {
            throw new StreamException(e.getMessage(), e);
        }
    }

    @Override
    public boolean canWrite()
    {
        return this.writable;
    }

    @Override
    public void close()
    {
        try
        {
            this.file.close();
        }
        catch (IOException e)
        {
            throw new StreamException(e.getMessage(), e);
        }
    }
}
