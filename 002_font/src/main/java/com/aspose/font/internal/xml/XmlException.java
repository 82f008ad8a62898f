/*
 * Unchecked, so callers of load and save need not declare it; the cause keeps the parser's or
 * transformer's exception.
 */
package com.aspose.font.internal.xml;

/**
 * Raised when a document is not well-formed XML, or has a DOCTYPE that the reader settings
 * prohibit.
 */
public class XmlException extends RuntimeException
{
    public XmlException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
