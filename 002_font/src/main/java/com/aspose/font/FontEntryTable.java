package com.aspose.font;

/**
 * The CharStrings of a Type 1 font program: the charstrings in file order, and the index of each
 * glyph name. Plain holder; both fields are public and start out null.
 */
class FontEntryTable {
    public NamedBytes[] charStrings;
    public com.aspose.font.internal.collections.Dictionary<String, Integer> glyphIndexMap;
}
