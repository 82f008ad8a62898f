/*
 * Keeps prefix bindings in a map in insertion order and serves them to XPath through the
 * NamespaceContext interface. XmlNode's evaluate installs the manager on each XPath it creates, so
 * a binding added later applies to every later query.
 */
package com.aspose.font.internal.xml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;

/**
 * Prefix to namespace bindings for the XPath expressions of
 * {@link XmlNode#selectSingleNode(String, XmlNamespaceManager)}. The prefixes xml and xmlns are
 * bound from the start.
 */
public class XmlNamespaceManager implements NamespaceContext
{
    /**
     * Insertion order decides which prefix getPrefix returns when several share a namespace.
     * Rebinding a prefix keeps that prefix's first position.
     */
    private final Map<String, String> namespaces = new LinkedHashMap<String, String>();

    public XmlNamespaceManager(XmlNameTable nameTable)
    {
        namespaces.put(XMLConstants.XML_NS_PREFIX, XMLConstants.XML_NS_URI);
        namespaces.put(XMLConstants.XMLNS_ATTRIBUTE, XMLConstants.XMLNS_ATTRIBUTE_NS_URI);
    }

    /**
     * Binds a prefix to a namespace, replacing an earlier binding of the prefix.
     */
    public void addNamespace(String prefix, String uri)
    {
        namespaces.put(prefix, uri);
    }

    @Override
    public String getNamespaceURI(String prefix)
    {
        if (prefix == null)
        {
            throw new IllegalArgumentException("prefix must not be null");
        }
        String uri = namespaces.get(prefix);
        // An unbound prefix yields NULL_NS_URI instead of null, as the NamespaceContext contract
        // requires.
        return uri == null ? XMLConstants.NULL_NS_URI : uri;
    }

    @Override
    public String getPrefix(String namespaceURI)
    {
        Iterator<String> prefixes = getPrefixes(namespaceURI);
        // The earliest prefix in insertion order wins; a namespace with no prefix gives null.
        return prefixes.hasNext() ? prefixes.next() : null;
    }

    @Override
    public Iterator<String> getPrefixes(String namespaceURI)
    {
        if (namespaceURI == null)
        {
            throw new IllegalArgumentException("namespaceURI must not be null");
        }
        List<String> prefixes = new ArrayList<String>();
        for (Map.Entry<String, String> entry : namespaces.entrySet())
        {
            if (entry.getValue().equals(namespaceURI))
            {
                prefixes.add(entry.getKey());
            }
        }
        // The list is built again on each call and wrapped unmodifiable, so the iterator's remove
        // throws, and bindings added later do not change an iterator already returned.
        return Collections.unmodifiableList(prefixes).iterator();
    }
}
