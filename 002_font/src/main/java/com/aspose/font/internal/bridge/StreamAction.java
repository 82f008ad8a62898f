/*
 * Pairs writing work with the OutputStream its bytes end up in; execute sees only the ByteSink
 * that StreamBridge hands it, never that stream.
 */
package com.aspose.font.internal.bridge;

import java.io.OutputStream;

import com.aspose.font.internal.io.ByteSink;

/**
 * Work that writes to a stream, bound to the Java output stream that receives the bytes. Run it
 * with {@link StreamBridge#run(StreamAction)}.
 */
public abstract class StreamAction
{
    private final OutputStream output;

    protected StreamAction(OutputStream output)
    {
        this.output = output;
    }

    public OutputStream getOutput()
    {
        return this.output;
    }

    /** Writes to target, which may be read, sought and rewritten like any stream. */
    public abstract void execute(ByteSink target);
}
