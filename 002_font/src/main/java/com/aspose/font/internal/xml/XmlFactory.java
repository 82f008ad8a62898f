package com.aspose.font.internal.xml;

/**
 * Marks a factory of XML processing objects. No member is needed yet: the only use hands out a
 * default instance.
 */
public interface XmlFactory
{
}
