/*
 * Wraps a DOM element and changes it in place: attributes by qualified name, or its whole content
 * at once.
 */
package com.aspose.font.internal.xml;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * An element of an {@link XmlDocument}.
 */
public class XmlElement extends XmlNode
{
    XmlElement(Element element)
    {
        super(element);
    }

    private Element element()
    {
        return (Element) node;
    }

    /**
     * Sets an attribute by qualified name, adding it when it is missing.
     */
    public void setAttribute(String name, String value)
    {
        element().setAttribute(name, value);
    }

    /**
     * Removes the attribute of this name, if there is one.
     */
    public void removeAttribute(String name)
    {
        element().removeAttribute(name);
    }

    /**
     * Removes every attribute and every child.
     */
    public void removeAll()
    {
        Element element = element();
        NamedNodeMap attributes = element.getAttributes();
        // The attribute map is live and shrinks as attributes are removed, so walking from the
        // last index down keeps every index still to be visited valid.
        for (int i = attributes.getLength() - 1; i >= 0; i--)
        {
            element.removeAttributeNode((org.w3c.dom.Attr) attributes.item(i));
        }
        // Children are removed one at a time from the front until none is left.
        while (element.getFirstChild() != null)
        {
            element.removeChild(element.getFirstChild());
        }
    }

    /**
     * Replaces the children by one text node holding the text.
     */
    public void setInnerText(String text)
    {
        // All existing children, child elements included, are removed before the text is set.
        element().setTextContent(text);
    }
}
