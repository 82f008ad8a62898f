/*
 * Sends debug lines through java.util.logging from a single shared instance; the default logging
 * setup shows INFO and above, so FINE lines stay hidden until the level is configured.
 */
package com.aspose.font.internal.system;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug output. Lines go to the logger of this class at level FINE, so they appear only when
 * that level is enabled.
 */
public final class DebugWriter
{
    private static final DebugWriter INSTANCE = new DebugWriter();

    private final Logger logger = Logger.getLogger(DebugWriter.class.getName());

    private DebugWriter()
    {
    }

    public static DebugWriter getInstance()
    {
        return INSTANCE;
    }

    public void writeLine(String message)
    {
        logger.log(Level.FINE, message);
    }
}
