/*
 * Connects ByteSink-based writers to java.io output by buffering everything in memory first.
 */
package com.aspose.font.internal.bridge;

import java.io.IOException;
import java.io.OutputStream;

import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.io.StreamException;

/**
 * Runs stream work against a Java output stream.
 */
public final class StreamBridge
{
    private StreamBridge()
    {
    }

    /**
     * Lets the action write to an in-memory stream, which it may seek in, then copies the result
     * to the action's output stream and flushes it. The output stream is left open.
     */
    public static void run(StreamAction action)
    {
        ByteStream buffer = new ByteStream();
        // If the action throws, nothing reaches the output stream.
        action.execute(buffer);
        OutputStream output = action.getOutput();
        try
        {
            // Only the first getLength() bytes of the backing array are copied, and the cast to
            // int means the written data must fit in an int.
            output.write(buffer.getBuffer(), 0, (int) buffer.getLength());
            output.flush();
        }
        catch (IOException e)
        {
            throw new StreamException(e.getMessage(), e);
        }
    }
}
