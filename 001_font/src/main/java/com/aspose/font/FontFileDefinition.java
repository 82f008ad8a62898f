/*
 * Describes where one font file's bytes come from: a stream source plus an optional file name, an
 * extension and a starting offset within that stream. Every constructor ends in the private
 * four-argument one, which stores the values; constructors without a file name leave it null, and
 * among the public ones only the three-argument constructor takes an offset other than 0.
 */
package com.aspose.font;

import com.aspose.font.internal.io.FileInfo;
import com.aspose.font.internal.io.Path;
import com.aspose.font.internal.system.MessageFormatter;
import java.io.File;

public class FontFileDefinition
{
    public FontFileDefinition(StreamSource streamSource)
    {
        // Name and extension both stay null here, so getFileName and getFileExtension return null
        // for this definition.
        this(null, null, streamSource);
    }

    public FontFileDefinition(String fileExtension, StreamSource streamSource)
    {
        this(null, fileExtension, streamSource);
    }

    public FontFileDefinition(String fileExtension, StreamSource streamSource, long offset)
    {
        this(null, fileExtension, streamSource, offset);
    }

    FontFileDefinition(FileInfo f)
    {
        // Name, extension and full path all come from the file info, with leading '.' characters
        // trimmed from the extension.
        this(f.getName(), MessageFormatter.trimStart(f.getExtension(), new char[] {'.'}), 
            new FileSystemStreamSource(f.getFullName()), 0L);
    }
    public FontFileDefinition(File fontFile)
    {
        this(fontFile.getName(), 
            MessageFormatter.trimStart(Path.getExtension(fontFile.getName()), new char[] {'.'}),
            new FileSystemStreamSource(fontFile.getAbsolutePath()), 0L);
    }

    private FontFileDefinition(String fileName, String fileExtension, StreamSource streamSource)
    {
        this(fileName, fileExtension, streamSource, 0L);
    }

    private FontFileDefinition(String fileName, String fileExtension, StreamSource streamSource, long offset)
    {
        this.offset = offset;

        // A null name or extension stays null; any other value is passed through
        // MessageFormatter.normalize before being stored.
        this.fileName = fileName != null ? MessageFormatter.normalize(fileName) : fileName;
        this.fileExtension = fileExtension != null ? MessageFormatter.normalize(fileExtension) : null;
        this.streamSource = streamSource;
    }

    /**
     * Gets the file name.
     */
    public String getFileName()
    {
        return this.fileName;
    }

    /**
     * Gets the file extension.
     */

    public String getFileExtension()
    {
        return this.fileExtension;
    }

    /**
     * Gets the stream source used to retrieve font bytes.
     */

    public StreamSource getStreamSource()
    {
        return this.streamSource;
    }

    /**
     * Offset of font file starting point.
     */
    public long getOffset()
    {
        return offset;
    }

    private String fileName;
    private String fileExtension;
    private StreamSource streamSource;
    private long offset;
}
