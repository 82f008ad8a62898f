package com.aspose.font;

import java.io.InputStream;
import com.aspose.font.internal.io.ByteSink;

/// <summary>
/// Provides an abstract class for specifying a source of font data.
/// </summary>
public abstract class StreamSource {
    private long offset;

    /// <summary>
    /// Streams this instance.
    /// </summary>
    /// <returns>The stream.</returns>
    public abstract InputStream getFontStream();

    /**
     * Each call asks getFontStream for a stream again, and getLength does so too through this
     * method. The stream records this source as the one that opened it.
     */
    ByteSink openStream() {
        ByteSink sink = ByteSink.fromStream(this.getFontStream());
        sink.setSource(this);
        return sink;
    }

    long getLength() {
        return this.openStream().getLength();
    }

    /**
     * True unless a subclass overrides it.
     */
    public boolean mustCloseAfterUse() {
        return true;
    }

    public long getOffset() {
        return this.offset;
    }

    public void setOffset(long value) {
        this.offset = value;
    }

    public abstract Object deepClone();
}
