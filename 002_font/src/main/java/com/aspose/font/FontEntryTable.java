package com.aspose.font;

/**
 * Plain holder; both fields are public and start out null.
 */
class FontEntryTable {
    public NamedBytes[] entries;
    public com.aspose.font.internal.collections.Dictionary<String, Integer> nameToIndex;
}
