/*
 * Pairs a stream with a DOCTYPE flag. XmlDocument.load reads both through the package-private
 * getters: it builds its parser from the flag, then parses the stream.
 */
package com.aspose.font.internal.xml;

import com.aspose.font.internal.io.ByteSink;

/**
 * A stream and the settings to read it with, handed to {@link XmlDocument#load(XmlReader)}.
 */
public class XmlReader
{
    private final ByteSink stream;
    private final boolean prohibitDtd;

    private XmlReader(ByteSink stream, boolean prohibitDtd)
    {
        this.stream = stream;
        this.prohibitDtd = prohibitDtd;
    }

    /**
     * A reader of the stream from its current position. The settings are copied, so later
     * changes to them do not apply.
     */
    public static XmlReader create(ByteSink stream, XmlReaderSettings settings)
    {
        // Only the flag is taken from settings, and a null settings throws NullPointerException
        // here.
        return new XmlReader(stream, settings.isProhibitDtd());
    }

    ByteSink getStream()
    {
        return stream;
    }

    boolean isProhibitDtd()
    {
        return prohibitDtd;
    }
}
