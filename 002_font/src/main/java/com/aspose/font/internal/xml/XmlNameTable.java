/*
 * An empty marker object, one per XmlDocument, created only inside this package.
 */
package com.aspose.font.internal.xml;

/**
 * The name table of an {@link XmlDocument}; it ties an {@link XmlNamespaceManager} to the
 * document it was made for.
 */
public final class XmlNameTable
{
    XmlNameTable()
    {
    }
}
