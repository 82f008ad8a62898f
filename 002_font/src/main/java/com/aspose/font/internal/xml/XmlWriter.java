/*
 * Builds XML text in a buffer and tracks where the next piece may go, using a stack of open
 * elements and three flags. The flags record whether the last start tag still lacks its ">",
 * whether text was written into the current element or an open ancestor, and whether anything has
 * been written yet. Calls append in call order, so callers must nest starts and ends properly.
 * Nothing reaches the stream until flush encodes the buffer.
 */
package com.aspose.font.internal.xml;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.text.Encoding;

/**
 * Writes XML text forward only into a byte stream. The text is kept until {@link #flush()}, which
 * encodes it and writes the bytes; a character that the encoding cannot hold is written as a
 * character reference such as "&amp;#x4E2D;".
 * <p>
 * A start tag stays open for attributes until content or another element follows. An element
 * ended without content is written as "&lt;name /&gt;". With indenting on, an element starts on
 * a new line unless text or raw markup was written into its parent, and an end tag gets its own
 * line only when the element holds child elements and no text or raw markup.
 */
public class XmlWriter
{
    /**
     * Line breaks are always CRLF, whatever the platform.
     */
    private static final String NEW_LINE = "\r\n";
    private static final String INDENT = "  ";

    /** An element that is not yet ended. */
    private static final class Scope
    {
        final String name;
        /**
         * The mixed flag of the enclosing element when this one started; it is restored when this
         * one ends.
         */
        final boolean parentMixed;
        /**
         * Set when a child element starts inside this one. With indenting on, it puts the end tag
         * on a line of its own.
         */
        boolean hasChildElements;

        Scope(String name, boolean parentMixed)
        {
            this.name = name;
            this.parentMixed = parentMixed;
        }
    }

    private final ByteStream output;
    private final Encoding encoding;
    /**
     * Used only to test which characters the encoding can hold; the bytes themselves come from
     * encoding.getBytes.
     */
    private final CharsetEncoder encoder;
    private final boolean indent;
    private final StringBuilder pending = new StringBuilder();
    private final Deque<Scope> scopes = new ArrayDeque<Scope>();
    /**
     * True while the last start tag still lacks its ">": attributes may follow, or the element may
     * end as "<name />".
     */
    private boolean startTagOpen;
    /**
     * True when text or raw markup was written into the current element or an open ancestor. A
     * child inherits it, because starting an element does not reset it, and ending an element
     * restores the parent's value.
     */
    private boolean mixed;
    /**
     * Set by the first append and never cleared, not even by flush, so only the very first line
     * break of the output is skipped.
     */
    private boolean written;

    private XmlWriter(ByteStream output, XmlWriterSettings settings)
    {
        this.output = output;
        this.encoding = settings.getEncoding();
        // A null encoding throws NullPointerException here, and Charset.forName throws for a name
        // Java does not support.
        this.encoder = Charset.forName(this.encoding.getName()).newEncoder();
        this.indent = settings.isIndent();
    }

    /**
     * A writer into the stream, from its current position.
     */
    public static XmlWriter create(ByteStream output, XmlWriterSettings settings)
    {
        return new XmlWriter(output, settings);
    }

    /**
     * Writes the XML declaration with the encoding name and standalone="yes" or "no".
     */
    public void writeStartDocument(boolean standalone)
    {
        // Does not call startLine, so it must come first. The name is lower-cased with Locale.ROOT
        // so the default locale cannot change it: UTF-8 is written utf-8.
        append("<?xml version=\"1.0\" encoding=\"" + encoding.getName().toLowerCase(Locale.ROOT)
                + "\" standalone=\"" + (standalone ? "yes" : "no") + "\"?>");
    }

    /**
     * Writes a DOCTYPE declaration with a public and a system identifier. An internal subset is
     * not written: callers pass null.
     */
    public void writeDocType(String name, String publicId, String systemId, String internalSubset)
    {
        // Does not close an open start tag, so it must come before the first element; the
        // identifiers are written unescaped.
        startLine();
        append("<!DOCTYPE " + name + " PUBLIC \"" + publicId + "\" \"" + systemId + "\">");
    }

    /**
     * Starts an element in the namespace in scope.
     */
    public void writeStartElement(String name)
    {
        // Closing the parent's start tag first turns "<a" into "<a>" before the child is written.
        closeStartTag();
        if (!scopes.isEmpty())
        {
            scopes.peek().hasChildElements = true;
        }
        // The indent depth is taken before the push, so the root gets no indent and its children
        // get two spaces.
        startLine();
        append("<" + name);
        // mixed is not reset, so a child of a mixed element is mixed too and is not indented.
        scopes.push(new Scope(name, mixed));
        startTagOpen = true;
    }

    /**
     * Starts an element and declares the namespace as its default namespace.
     */
    public void writeStartElementWithNamespace(String name, String namespaceUri)
    {
        writeStartElement(name);
        // The xmlns attribute goes into the still-open start tag, ahead of any attribute the
        // caller adds.
        writeAttribute("xmlns", namespaceUri);
    }

    /**
     * Writes an attribute into the open start tag.
     */
    public void writeAttribute(String name, String value)
    {
        // Valid only while a start tag is open, that is, right after writeStartElement or another
        // attribute. A null value writes an empty attribute. Tab, CR and LF become character
        // references, so a parser's attribute-value normalization does not turn them into spaces.
        append(" " + name + "=\"" + escape(value == null ? "" : value, true) + "\"");
    }

    /**
     * Writes the attribute prefix:localName into the open start tag; with the prefix "xmlns" it
     * declares the namespace prefix localName. The prefix is not declared here, so namespaceUri
     * is not used: callers pass null.
     */
    public void writeAttributeWithPrefix(String prefix, String localName, String namespaceUri, String value)
    {
        writeAttribute(prefix + ":" + localName, value);
    }

    /**
     * Writes text content, escaping the markup characters.
     */
    public void writeString(String text)
    {
        closeStartTag();
        // Set even when text is null, so a null call still stops indenting inside this element.
        mixed = true;
        if (text != null)
        {
            append(escape(text, false));
        }
    }

    /**
     * Writes text as it is, without any escaping; it must be well-formed markup itself.
     */
    public void writeRaw(String text)
    {
        closeStartTag();
        mixed = true;
        if (text != null)
        {
            append(text);
        }
    }

    /**
     * Ends the innermost open element.
     */
    public void writeEndElement()
    {
        // ArrayDeque.pop throws NoSuchElementException when no element is open.
        Scope scope = scopes.pop();
        if (startTagOpen)
        {
            // No content came after the start tag, so the element closes itself:
            // writeStartElement("b") then writeEndElement() gives "<b />".
            append(" />");
            startTagOpen = false;
        }
        else
        {
            if (indent && !mixed && scope.hasChildElements)
            {
                // After the pop, scopes.size() is this element's own depth, which matches the
                // indent of its start tag. For example, with <a><b/></a> and indenting on, ending
                // a writes CRLF and then "</a>" at depth 0.
                append(NEW_LINE + repeatIndent(scopes.size()));
            }
            append("</" + scope.name + ">");
        }
        // Leaving the element restores the parent's flag, so text inside one child does not put
        // later siblings inline.
        mixed = scope.parentMixed;
    }

    /**
     * Encodes the text written so far and writes it to the stream.
     */
    public void flush()
    {
        if (pending.length() == 0)
        {
            return;
        }
        String text = pending.toString();
        // The buffer is cleared before encoding, so a second flush with nothing new returns at
        // once.
        pending.setLength(0);
        byte[] bytes = encoding.getBytes(withCharacterReferences(text));
        output.write(bytes, 0, bytes.length);
    }

    private String withCharacterReferences(String text)
    {
        // When the whole text can be encoded, it passes through unchanged.
        if (encoder.canEncode(text))
        {
            return text;
        }
        StringBuilder result = new StringBuilder(text.length() + 16);
        int i = 0;
        while (i < text.length())
        {
            // Works on code points, not chars, so a surrogate pair is tested and referenced as one
            // character.
            int codePoint = text.codePointAt(i);
            String character = new String(Character.toChars(codePoint));
            if (encoder.canEncode(character))
            {
                result.append(character);
            }
            else
            {
                // For example, U+4E2D under an encoding that cannot hold it becomes "&#x4E2D;",
                // with upper-case hex digits.
                result.append("&#x").append(Integer.toHexString(codePoint).toUpperCase(Locale.ROOT)).append(';');
            }
            i += Character.charCount(codePoint);
        }
        return result.toString();
    }

    private void closeStartTag()
    {
        if (startTagOpen)
        {
            append(">");
            startTagOpen = false;
        }
    }

    private void startLine()
    {
        // No break before the very first output, and none inside mixed content, where whitespace
        // would become part of the text.
        if (indent && !mixed && written)
        {
            append(NEW_LINE + repeatIndent(scopes.size()));
        }
    }

    private static String repeatIndent(int level)
    {
        StringBuilder text = new StringBuilder(level * INDENT.length());
        for (int i = 0; i < level; i++)
        {
            text.append(INDENT);
        }
        return text.toString();
    }

    private void append(String text)
    {
        pending.append(text);
        written = true;
    }

    private static String escape(String text, boolean inAttribute)
    {
        // The builder is made only at the first character that needs replacing, so a string
        // without such characters comes back as the same object. For example, "a<b" copies "a",
        // then appends "&lt;" and "b".
        StringBuilder result = null;
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            String replacement;
            switch (c)
            {
                case '&':
                    replacement = "&amp;";
                    break;
                case '<':
                    replacement = "&lt;";
                    break;
                case '>':
                    replacement = "&gt;";
                    break;
                case '"':
                    // Quotes and whitespace need escaping only inside attribute values, which are
                    // always written in double quotes.
                    replacement = inAttribute ? "&quot;" : null;
                    break;
                case '\r':
                    replacement = inAttribute ? "&#xD;" : null;
                    break;
                case '\n':
                    replacement = inAttribute ? "&#xA;" : null;
                    break;
                case '\t':
                    replacement = inAttribute ? "&#x9;" : null;
                    break;
                default:
                    replacement = null;
                    break;
            }
            if (replacement != null)
            {
                if (result == null)
                {
                    result = new StringBuilder(text.length() + 16).append(text, 0, i);
                }
                result.append(replacement);
            }
            else if (result != null)
            {
                result.append(c);
            }
        }
        return result == null ? text : result.toString();
    }
}
