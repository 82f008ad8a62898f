/*
 * Supplies font bytes from a file named by a path, either as a plain input stream or as a
 * random-access stream that reads the file on demand. The path is checked only for null; whether
 * the file exists shows up only when it is opened or measured. The offset inherited from
 * StreamSource is carried into clones, so a clone reads the same part of the file.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.io.FileStream;
import com.aspose.font.internal.io.StreamException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Source of font data stored in a file.
 */
public class FileSystemStreamSource extends StreamSource {
    private final String fileName;

    /**
     * Creates a source over a file.
     *
     * @param fileName the path of the file.
     */
    public FileSystemStreamSource(String fileName) {
        // Refusing null here lets every later method pass fileName to the file classes without
        // checking it again.
        if (fileName == null) {
            throw new IllegalArgumentException("The file name must not be null.");
        }
        this.fileName = fileName;
    }

    /**
     * Gets the path of the file.
     *
     * @return the path, as given to the constructor.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Opens the file for reading.
     *
     * @return a new stream at the start of the file.
     */
    @Override
    public InputStream getFontStream() {
        try {
            // Each call opens a new stream at offset 0 of the file, and the caller must close it.
            return new FileInputStream(fileName);
        } catch (IOException e) {
            // An IOException, such as FileNotFoundException for a missing file, is rethrown as the
            // unchecked StreamException with the same message and the original as its cause.
            throw new StreamException(e.getMessage(), e);
        }
    }

    /**
     * Opens the file for random access, without reading it into memory.
     */
    @Override
    ByteSink openStream() {
        FileStream stream = new FileStream(fileName, false);
        // The new stream is linked back to this source before it is returned.
        stream.setSource(this);
        return stream;
    }

    /**
     * The size of the file, or 0 when it does not exist.
     */
    @Override
    long getLength() {
        return new File(fileName).length();
    }

    /**
     * A source over the same file, with the same offset.
     */
    @Override
    public Object deepClone() {
        FileSystemStreamSource clone = new FileSystemStreamSource(fileName);
        // The clone gets this source's current offset; a later change to either offset does not
        // affect the other.
        clone.setOffset(getOffset());
        return clone;
    }
}
