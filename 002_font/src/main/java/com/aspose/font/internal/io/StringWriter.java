/*
 * Extends the JDK StringWriter with nothing but a no-op dispose, so code that calls dispose can
 * use it.
 */
package com.aspose.font.internal.io;

/**
 * Writer that collects text in memory; toString returns it.
 */
public class StringWriter extends java.io.StringWriter
{
    public StringWriter()
    {
        super();
    }

    /** Nothing to release: the text stays readable. */
    public void dispose()
    {
    }
}
