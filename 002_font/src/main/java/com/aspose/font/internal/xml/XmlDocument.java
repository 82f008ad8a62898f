/*
 * Holds one DOM document, parses input into it and serializes it back out. Each parse gets a newly
 * configured DocumentBuilder: namespace-aware, XInclude off, no external DTD or entity loaded, any
 * entity it still asks for resolved to empty text, and errors thrown instead of reported. load
 * swaps the wrapped node for the parsed document. save runs an identity Transformer and takes its
 * DOCTYPE output from the document's own DocumentType. The name table lasts as long as the object,
 * across loads.
 */
package com.aspose.font.internal.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.io.Writer;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import com.aspose.font.internal.io.ByteSink;

/**
 * An XML document in memory, over a namespace-aware {@link org.w3c.dom.Document}. Reading never
 * loads an external DTD or entity.
 */
public class XmlDocument extends XmlNode
{
    /**
     * Made once and kept across load, so a namespace manager built from it stays tied to this
     * object.
     */
    private final XmlNameTable nameTable = new XmlNameTable();

    /**
     * An empty document.
     */
    public XmlDocument()
    {
        // The new document has no root element, so getDocumentElement returns null until one is
        // appended.
        super(newBuilder(false).newDocument());
    }

    private Document document()
    {
        return (Document) node;
    }

    /**
     * Replaces the content by the document read from the stream, from its current position. A
     * DOCTYPE is allowed.
     * @throws XmlException when the stream does not hold well-formed XML
     */
    public void load(ByteSink stream)
    {
        // Unlike a reader made from default settings, this overload allows a DOCTYPE. Its external
        // parts are still not loaded, because newBuilder always turns that off.
        load(XmlReader.create(stream, allowingDtd()));
    }

    /**
     * Replaces the content by the document that the reader reads.
     * @throws XmlException when the stream does not hold well-formed XML, or holds a DOCTYPE that
     *     the reader's settings prohibit
     */
    public void load(XmlReader reader)
    {
        // The builder is made on each call from the reader's flag, so one document can be loaded
        // under different settings.
        DocumentBuilder builder = newBuilder(reader.isProhibitDtd());
        try
        {
            InputStream input = reader.getStream().toInputStream();
            // Assigning node replaces the whole document. Wrappers taken before the load, such as
            // an earlier getDocumentElement result, still point into the old tree. When parsing
            // throws, node keeps the previous document.
            this.node = builder.parse(input);
        }
        catch (SAXParseException ex)
        {
            throw new XmlException(ex.getMessage() + " Line " + ex.getLineNumber() + ", position "
                    + ex.getColumnNumber() + ".", ex);
        }
        catch (SAXException ex)
        {
            throw new XmlException(ex.getMessage(), ex);
        }
        catch (IOException ex)
        {
            // A read failure of the stream is not an XML error, so it is rethrown unchecked
            // instead.
            throw new UncheckedIOException(ex);
        }
    }

    private static XmlReaderSettings allowingDtd()
    {
        // A new settings object starts with DOCTYPE prohibited, so the flag has to be cleared
        // here.
        XmlReaderSettings settings = new XmlReaderSettings();
        settings.setProhibitDtd(false);
        return settings;
    }

    private static DocumentBuilder newBuilder(boolean prohibitDtd)
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setXIncludeAware(false);
            // setFeature throws ParserConfigurationException for a feature the parser does not
            // support. That surfaces below as IllegalStateException, from the constructor as well
            // as from load.
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            // This feature rejects any DOCTYPE when prohibitDtd is true. The next three stop the
            // external DTD subset and external entities from being fetched, even when a DOCTYPE is
            // allowed.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", prohibitDtd);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // Any external entity the parser still resolves reads as empty input, not as the
            // resource at its system identifier.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            builder.setErrorHandler(new ErrorHandler()
            {
                // Warnings are dropped. Errors and fatal errors are rethrown, so the parse stops
                // at the first one and load reports it with its position.
                @Override
                public void warning(SAXParseException ex)
                {
                }

                @Override
                public void error(SAXParseException ex) throws SAXException
                {
                    throw ex;
                }

                @Override
                public void fatalError(SAXParseException ex) throws SAXException
                {
                    throw ex;
                }
            });
            return builder;
        }
        catch (ParserConfigurationException ex)
        {
            throw new IllegalStateException("The XML parser cannot be configured.", ex);
        }
    }

    /**
     * The root element, or null when the document has none.
     */
    public XmlElement getDocumentElement()
    {
        // wrap maps an element node to XmlElement, so the cast holds; a document without a root
        // gives null.
        return (XmlElement) wrap(document().getDocumentElement());
    }

    /**
     * The DOCTYPE declaration, or null when the document has none.
     */
    public XmlDocumentType getDocumentType()
    {
        return (XmlDocumentType) wrap(document().getDoctype());
    }

    /**
     * The name table, for an {@link XmlNamespaceManager} used with this document.
     */
    public XmlNameTable getNameTable()
    {
        return nameTable;
    }

    /**
     * A new element of this document, not yet in the tree. It has no namespace of its own, so
     * when saved it takes the default namespace of the element it is placed in.
     */
    public XmlElement createElement(String name)
    {
        return new XmlElement(document().createElement(name));
    }

    /**
     * A new element in the given namespace; a null namespace gives the same element as
     * {@link #createElement(String)}.
     */
    public XmlElement createElementNs(String name, String namespaceUri)
    {
        // createElementNS splits a prefixed name such as "xlink:a" into a prefix and a local name,
        // while createElement keeps the name whole.
        Element element = namespaceUri == null
                ? document().createElement(name)
                : document().createElementNS(namespaceUri, name);
        return new XmlElement(element);
    }

    /**
     * A new DOCTYPE declaration for this document, to be added with appendChild. An internal
     * subset is not kept: callers pass null.
     */
    public XmlDocumentType createDocumentType(String name, String publicId, String systemId, String internalSubset)
    {
        // The document's DOMImplementation builds the node from the name and the two identifiers
        // only.
        DocumentType type = document().getImplementation().createDocumentType(name, publicId, systemId);
        return new XmlDocumentType(type);
    }

    /**
     * Writes the document as indented XML text, with its XML declaration and DOCTYPE.
     */
    public void save(Writer writer)
    {
        try
        {
            // A new transformer is made for each save; with no stylesheet it copies the DOM tree
            // as it is.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // The indent width is a processor-specific output property. Because its name is
            // namespace-qualified, a transformer that does not know it ignores it instead of
            // rejecting it.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            // The DOCTYPE reaches the output only through these properties. Each identifier is set
            // only when it is present, so a declaration with neither sets nothing.
            DocumentType type = document().getDoctype();
            if (type != null)
            {
                if (type.getPublicId() != null)
                {
                    transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, type.getPublicId());
                }
                if (type.getSystemId() != null)
                {
                    transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, type.getSystemId());
                }
            }
            // The caller owns the writer: it is flushed here but left open.
            transformer.transform(new DOMSource(document()), new StreamResult(writer));
            writer.flush();
        }
        catch (TransformerException ex)
        {
            // Transform failures become XmlException, as parse errors do in load; a flush failure
            // is rethrown unchecked.
            throw new XmlException(ex.getMessage(), ex);
        }
        catch (IOException ex)
        {
            throw new UncheckedIOException(ex);
        }
    }
}
