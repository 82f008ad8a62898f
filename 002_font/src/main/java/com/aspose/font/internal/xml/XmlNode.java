/*
 * The base wrapper for every node. It holds the DOM node in a package-private field, which
 * subclasses cast to their own type and XmlDocument.load reassigns. wrap picks the subclass from
 * the DOM node type. The XPath selections run the expression with this node as context, using a
 * per-thread factory, and wrap every result.
 */
package com.aspose.font.internal.xml;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A node of an {@link XmlDocument}, over an {@link org.w3c.dom.Node}. Wrappers are made on
 * demand, so two wrappers of the same node are different objects.
 */
public class XmlNode
{
    /**
     * XPathFactory is not thread-safe, so each thread gets its own; every query gets a new XPath
     * from it.
     */
    private static final ThreadLocal<XPathFactory> XPATH_FACTORY = new ThreadLocal<XPathFactory>()
    {
        @Override
        protected XPathFactory initialValue()
        {
            return XPathFactory.newInstance();
        }
    };

    /**
     * Not final, because XmlDocument.load replaces it with the newly parsed document.
     */
    Node node;

    XmlNode(Node node)
    {
        this.node = node;
    }

    /**
     * Wraps a DOM node in the class that fits its type; null stays null.
     */
    static XmlNode wrap(Node node)
    {
        if (node == null)
        {
            return null;
        }
        // Only element, attribute and DOCTYPE nodes get their own class. Text, comments and the
        // document node itself become a plain XmlNode, so wrapping a document node never yields an
        // XmlDocument.
        switch (node.getNodeType())
        {
            case Node.ELEMENT_NODE:
                return new XmlElement((org.w3c.dom.Element) node);
            case Node.ATTRIBUTE_NODE:
                return new XmlAttribute((org.w3c.dom.Attr) node);
            case Node.DOCUMENT_TYPE_NODE:
                return new XmlDocumentType((org.w3c.dom.DocumentType) node);
            default:
                return new XmlNode(node);
        }
    }

    /**
     * The qualified name, such as "svg" or "xlink:href"; "#text" for a text node.
     */
    public String getName()
    {
        return node.getNodeName();
    }

    /**
     * The attributes of an element; null for other nodes.
     */
    public XmlAttributeCollection getAttributes()
    {
        NamedNodeMap attributes = node.getAttributes();
        // DOM returns a map only for elements, so any other node gives null instead of an empty
        // collection.
        return attributes == null ? null : new XmlAttributeCollection(attributes);
    }

    /**
     * Adds a node of the same document as the last child. Returns the node added.
     */
    public XmlNode appendChild(XmlNode child)
    {
        // DOM moves a node that is already in the tree, and throws DOMException for a node from
        // another document.
        node.appendChild(child.node);
        return child;
    }

    /**
     * The first node that the XPath expression selects from this node, or null. Prefixes in the
     * expression are resolved through the namespace manager.
     */
    public XmlNode selectSingleNode(String xpath, XmlNamespaceManager namespaces)
    {
        // XPathConstants.NODE yields the first match in document order, or null, which wrap passes
        // through.
        return wrap((Node) evaluate(xpath, namespaces, XPathConstants.NODE));
    }

    /**
     * Every node that the XPath expression selects from this node, in document order; an empty
     * list when there is none.
     */
    public XmlNodeList selectNodes(String xpath, XmlNamespaceManager namespaces)
    {
        return new XmlNodeList((NodeList) evaluate(xpath, namespaces, XPathConstants.NODESET));
    }

    private Object evaluate(String expression, XmlNamespaceManager namespaces, javax.xml.namespace.QName type)
    {
        XPath xpath = XPATH_FACTORY.get().newXPath();
        // Without a manager no prefix is bound. In XPath 1.0 an unprefixed name matches only
        // elements in no namespace, so an element in a default namespace needs a bound prefix.
        if (namespaces != null)
        {
            xpath.setNamespaceContext(namespaces);
        }
        try
        {
            return xpath.evaluate(expression, node, type);
        }
        catch (XPathExpressionException ex)
        {
            // Compile and evaluation failures both arrive as XPathExpressionException and leave as
            // IllegalArgumentException naming the expression.
            throw new IllegalArgumentException("Invalid XPath expression: " + expression, ex);
        }
    }
}
