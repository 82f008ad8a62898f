/*
 * Adapts the DOM NodeList of an XPath selection to Iterable, so callers can walk it with a
 * for-each loop. Each step wraps the next node as a new object.
 */
package com.aspose.font.internal.xml;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.w3c.dom.NodeList;

/**
 * The nodes that an XPath selection returned, in document order.
 */
public class XmlNodeList implements Iterable<XmlNode>
{
    private final NodeList nodes;

    XmlNodeList(NodeList nodes)
    {
        this.nodes = nodes;
    }

    @Override
    public Iterator<XmlNode> iterator()
    {
        return new Iterator<XmlNode>()
        {
            // Starts at 0 and moves past each item returned; hasNext reads the length again on
            // every call.
            private int index;

            @Override
            public boolean hasNext()
            {
                return index < nodes.getLength();
            }

            @Override
            public XmlNode next()
            {
                if (!hasNext())
                {
                    throw new NoSuchElementException();
                }
                // The item is read first and the index advanced after it. remove is not
                // overridden, so it throws UnsupportedOperationException.
                return XmlNode.wrap(nodes.item(index++));
            }
        };
    }
}
