package com.aspose.font.internal.xml;

/**
 * Resolves external XML resources. No implementation exists here: documents are read without
 * loading an external DTD or entity, which is what a null resolver means.
 */
public abstract class XmlResolver
{
}
