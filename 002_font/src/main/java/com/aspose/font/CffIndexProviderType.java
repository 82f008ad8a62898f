package com.aspose.font;

/**
 * The INDEXes of a CFF font that {@link CffFont#getIndexDataProvider} gives access to.
 */
public enum CffIndexProviderType
{
    /** The Name INDEX: the names of the fonts of the file. */
    NameIndex,

    /** The String INDEX: the strings that are not standard strings. */
    StringIndex
}
