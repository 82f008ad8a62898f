/*
 * Keeps a java.io.File built from the name; neither getter touches the disk, and getPath resolves
 * a relative name against the working directory.
 */
package com.aspose.font.internal.io;

import java.io.File;

/**
 * Name and path of a file.
 */
public class FileInfo
{
    private final File file;

    public FileInfo(String fileName)
    {
        this.file = new File(fileName);
    }

    /** The file name with its extension, without the folder. */
    public String getName()
    {
        return this.file.getName();
    }

    /** The absolute path. */
    public String getPath()
    {
        return this.file.getAbsolutePath();
    }
}
