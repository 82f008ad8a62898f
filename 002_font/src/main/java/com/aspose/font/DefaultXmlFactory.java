/*
 * Implements XmlFactory with no members of its own; only code in this package can create one.
 */
package com.aspose.font;

import com.aspose.font.internal.xml.XmlFactory;

/**
 * The library's own {@link XmlFactory}, handed out by SvgFontConverter.getDefaultFactory().
 */
class DefaultXmlFactory implements XmlFactory
{
    DefaultXmlFactory()
    {
    }
}
