/*
 * Passes straight through to Logger.getLogger, which returns the same logger for the same name.
 */
package com.aspose.font.internal.logging;

import java.util.logging.Logger;

/**
 * Hands out the {@link java.util.logging.Logger} of a name.
 */
public final class LoggerFactory
{
    private LoggerFactory()
    {
    }

    public static Logger getLogger(String name)
    {
        return Logger.getLogger(name);
    }
}
