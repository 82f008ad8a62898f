package com.aspose.font.internal.cache;

/**
 * The descriptive information of a font that a factory hands on to the fonts it opens. Callers
 * only pass it along, so it holds nothing yet.
 */
public class FontCache
{
}
