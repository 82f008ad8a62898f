/*
 * A thin wrapper whose value is read from the DOM attribute it holds; wrap creates it for
 * attribute nodes.
 */
package com.aspose.font.internal.xml;

import org.w3c.dom.Attr;

/**
 * An attribute of an {@link XmlElement}.
 */
public class XmlAttribute extends XmlNode
{
    XmlAttribute(Attr attribute)
    {
        super(attribute);
    }

    public String getValue()
    {
        return ((Attr) node).getValue();
    }
}
