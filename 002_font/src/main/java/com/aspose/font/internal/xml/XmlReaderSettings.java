/*
 * Carries one flag, read once by XmlReader.create; changing it later does not reach readers
 * already made.
 */
package com.aspose.font.internal.xml;

/**
 * How an {@link XmlReader} reads a document. By default a DOCTYPE is prohibited.
 */
public class XmlReaderSettings
{
    /**
     * Starts true, so a reader built from new settings rejects any DOCTYPE unless
     * setProhibitDtd(false) is called.
     */
    private boolean prohibitDtd = true;

    public XmlReaderSettings()
    {
    }

    /**
     * When true, a document with a DOCTYPE is rejected with an {@link XmlException}. When false,
     * the DOCTYPE is read, but its external part is not loaded.
     */
    public void setProhibitDtd(boolean value)
    {
        this.prohibitDtd = value;
    }

    boolean isProhibitDtd()
    {
        return prohibitDtd;
    }

    /**
     * Sets the resolver for external resources. Callers pass null, which is what the reader does
     * anyway: external DTDs and entities are never loaded.
     */
    public void setXmlResolver(XmlResolver value)
    {
    }
}
