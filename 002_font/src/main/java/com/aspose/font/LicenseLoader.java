/*
 * Licence data flows from a file or stream through readAll into parse, which builds a DOM with the
 * same parser settings that LicenseRuntime.Validator checks. parse yields null for empty or
 * malformed data. load then separates data that is not a licence, which gets
 * IllegalArgumentException, from a licence, which gets IllegalStateException. Neither path sets
 * the library as licensed; resetLicense only clears that state.
 */
package com.aspose.font;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads and checks licences. A licence is an XML document whose root element is License, signed
 * with the key of the build it was issued for. This build has no licence key, so no signature
 * can be checked and every licence is refused; the library stays in evaluation mode.
 */
class LicenseLoader {
    /**
     * Compared with the node name as parsed, case included; namespace awareness is off, so a
     * prefixed root such as 'x:License' does not match.
     */
    private static final String ROOT_ELEMENT = "License";

    /**
     * Clears the licence in force, returning the library to evaluation mode.
     */
    static void resetLicense() {
        License.setLicensed(false);
    }

    /**
     * Reads and checks the licence in a file.
     *
     * @throws FileNotFoundException when the file does not exist
     */
    void load(String fileName) throws IOException {
        File file = new File(fileName);
        // Checked before opening, so a missing path or a folder gives FileNotFoundException naming
        // the licence file rather than an error from the stream.
        if (!file.isFile()) {
            throw new FileNotFoundException("Cannot find the licence file '" + fileName + "'.");
        }
        InputStream stream = new FileInputStream(file);
        try {
            load(stream);
        } finally {
            stream.close();
        }
    }

    /**
     * Reads and checks the licence in a stream, which is read to its end and not closed.
     *
     * @throws IllegalArgumentException when the data is not a licence
     * @throws IllegalStateException    when the data is a licence, since its signature cannot be
     *                                  checked in this build
     */
    void load(InputStream stream) throws IOException {
        Document document = parse(readAll(stream));
        if (document == null || document.getDocumentElement() == null
                || !ROOT_ELEMENT.equals(document.getDocumentElement().getNodeName())) {
            throw new IllegalArgumentException("The data is not a licence.");
        }
        throw new IllegalStateException("The licence is not valid: this build has no key to check its signature.");
    }

    static DocumentBuilderFactory createDocumentBuilderFactory() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        // A parser without this feature throws ParserConfigurationException here; parse turns that
        // into null and the validator into IllegalStateException.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        // With the doctype declaration refused, any DOCTYPE is a parse error, and entity
        // references are left unexpanded.
        factory.setExpandEntityReferences(false);
        factory.setNamespaceAware(false);
        return factory;
    }

    private static Document parse(byte[] data) {
        // Empty input counts as no document without starting a parser, so load reports it as not a
        // licence.
        if (data.length == 0) {
            return null;
        }
        try {
            DocumentBuilder builder = createDocumentBuilderFactory().newDocumentBuilder();
            // Reports nothing on its own; a malformed document ends in the exception below.
            builder.setErrorHandler(new DefaultHandler());
            return builder.parse(new ByteArrayInputStream(data));
        } catch (ParserConfigurationException | SAXException | IOException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        // read blocks until it has at least one byte or returns -1 at the end, so the loop gathers
        // the whole stream in steps of up to 4096 bytes.
        while ((read = stream.read(buffer)) > 0) {
            data.write(buffer, 0, read);
        }
        return data.toByteArray();
    }
}
