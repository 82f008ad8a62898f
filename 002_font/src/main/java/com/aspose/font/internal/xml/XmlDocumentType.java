/*
 * A read-only view of a DOCTYPE node, made by wrap or by createDocumentType. Both getters read the
 * wrapped DocumentType directly, so they show the node as it is now.
 */
package com.aspose.font.internal.xml;

import org.w3c.dom.DocumentType;

/**
 * The DOCTYPE declaration of an {@link XmlDocument}.
 */
public class XmlDocumentType extends XmlNode
{
    XmlDocumentType(DocumentType documentType)
    {
        super(documentType);
    }

    /**
     * The public identifier, or null when the declaration has none.
     */
    public String getPublicId()
    {
        return ((DocumentType) node).getPublicId();
    }

    /**
     * The system identifier, or null when the declaration has none.
     */
    public String getSystemId()
    {
        return ((DocumentType) node).getSystemId();
    }
}
