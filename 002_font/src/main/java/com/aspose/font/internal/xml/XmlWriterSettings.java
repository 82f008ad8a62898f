/*
 * Carries the two options that XmlWriter's constructor reads once; changing them afterwards does
 * not affect a writer already created.
 */
package com.aspose.font.internal.xml;

import com.aspose.font.internal.text.Encoding;

/**
 * How an {@link XmlWriter} writes: indenting is off unless set; the encoding must be set.
 */
public class XmlWriterSettings
{
    private boolean indent;
    /**
     * Null until set. Creating a writer with it unset throws NullPointerException when the writer
     * asks for its name.
     */
    private Encoding encoding;

    public XmlWriterSettings()
    {
    }

    /**
     * When true, each element starts on a new line ("\r\n"), indented two spaces per level,
     * unless text or raw markup was written into its parent.
     */
    public void setIndent(boolean value)
    {
        this.indent = value;
    }

    boolean isIndent()
    {
        return indent;
    }

    /**
     * The encoding of the bytes written, named in the XML declaration.
     */
    public void setEncoding(Encoding value)
    {
        this.encoding = value;
    }

    Encoding getEncoding()
    {
        return encoding;
    }
}
