/*
 * Opens the file in read-write mode, which creates it when absent, then truncates it to zero so
 * writing starts on an empty file.
 */
package com.aspose.font.internal.io;

/**
 * File helpers.
 */
public final class FileUtil
{
    private FileUtil()
    {
    }

    /**
     * Creates the file at path, or empties it when it exists, and opens it for writing.
     */
    public static FileStream create(String path)
    {
        FileStream stream = new FileStream(path, true);
        stream.setLength(0);
        return stream;
    }
}
