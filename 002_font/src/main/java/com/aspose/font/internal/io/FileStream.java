/*
 * Adapts a RandomAccessFile to the ByteSink read, write and seek operations. Every operation goes
 * through call or run, which turn the checked IOException into a StreamException that keeps the
 * original as its cause. The file opens in the constructor and stays open until close. Reads and
 * writes share one file pointer, so setPosition moves both.
 */
package com.aspose.font.internal.io;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stream over a file. I/O errors are rethrown as {@link StreamException}.
 */
public class FileStream extends ByteSink
{
    private final RandomAccessFile file;

    /**
     * Opens path for reading, or for reading and writing when writable is true.
     */
    public FileStream(String path, boolean writable)
    {
        // Mode "rw" creates a missing file, while "r" needs it to exist; a failure to open
        // surfaces as StreamException from the constructor.
        this.file = call(() -> new RandomAccessFile(path, writable ? "rw" : "r"));
    }

    @Override
    public int read(byte[] buffer, int offset, int count)
    {
        // An empty request answers 0 without calling into the file at all.
        if (count == 0)
        {
            return 0;
        }
        return call(() -> this.file.read(buffer, offset, count));
    }

    @Override
    public int readByte()
    {
        return call(() -> this.file.read());
    }

    @Override
    public void write(byte[] buffer, int offset, int count)
    {
        run(() -> this.file.write(buffer, offset, count));
    }

    @Override
    public void writeByte(byte value)
    {
        // RandomAccessFile.write(int) keeps only the low eight bits, so a negative byte is written
        // with its bit pattern unchanged.
        run(() -> this.file.write(value));
    }

    @Override
    public long getLength()
    {
        return call(() -> this.file.length());
    }

    @Override
    public long getPosition()
    {
        return call(() -> this.file.getFilePointer());
    }

    @Override
    public void setPosition(long value)
    {
        run(() -> this.file.seek(value));
    }

    /** Cuts or extends the file to value bytes. */
    public void setLength(long value)
    {
        run(() -> this.file.setLength(value));
    }

    @Override
    public void close()
    {
        run(() -> this.file.close());
    }

    /** A file operation with a result. */
    private interface FileCall<T>
    {
        T call() throws IOException;
    }

    /** A file operation without a result. */
    private interface FileAction
    {
        void run() throws IOException;
    }

    private static <T> T call(FileCall<T> operation)
    {
        try
        {
            return operation.call();
        }
        catch (IOException e)
        {
            throw new StreamException(e.getMessage(), e);
        }
    }

    private static void run(FileAction operation)
    {
        // The void action is wrapped as a call that returns null, so both paths share one
        // IOException translation.
        call(() -> {
            operation.run();
            return null;
        });
    }
}
