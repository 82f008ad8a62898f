/*
 * Wraps an element's DOM attribute map and looks attributes up by qualified name, wrapping each
 * hit when it is asked for.
 */
package com.aspose.font.internal.xml;

import org.w3c.dom.NamedNodeMap;

/**
 * The attributes of an element.
 */
public class XmlAttributeCollection
{
    private final NamedNodeMap attributes;

    XmlAttributeCollection(NamedNodeMap attributes)
    {
        this.attributes = attributes;
    }

    /**
     * The attribute of this qualified name, or null.
     */
    public XmlAttribute getNamedItem(String name)
    {
        // The map holds only attribute nodes, which wrap turns into XmlAttribute; a missing name
        // passes through wrap as null.
        return (XmlAttribute) XmlNode.wrap(attributes.getNamedItem(name));
    }
}
