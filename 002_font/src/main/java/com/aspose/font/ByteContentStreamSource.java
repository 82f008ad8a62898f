/*
 * Serves a font held in a byte array. getFontStream and openStream each build a new stream over
 * the same array, and getLength reports the array's size. deepClone makes a new source that shares
 * the array instead of copying it.
 */
package com.aspose.font;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class ByteContentStreamSource extends StreamSource
{
    private byte[] content;

    private ByteContentStreamSource() {}

    public ByteContentStreamSource(byte[] fileContent)
    {
        this.content = fileContent;
    }

    @Override
    public InputStream getFontStream() { return new ByteArrayInputStream(content); }

    @Override
    com.aspose.font.internal.io.ByteSink openStream()
    {
        com.aspose.font.internal.io.ByteSink stream = new com.aspose.font.internal.io.ByteStream(content);
        stream.setSource(this);
        return stream;
    }

    @Override
    long getLength()
    {
        return content.length;
    }

    byte[] getBytes()
    {
        return content;
    }

    @Override
    public Object deepClone()
    {
        return new ByteContentStreamSource(content);
    }
}
