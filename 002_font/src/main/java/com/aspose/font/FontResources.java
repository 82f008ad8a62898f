package com.aspose.font;

import com.aspose.font.internal.collections.IGenericDictionary;

/**
 * Exposes the WOFF source header and table data keyed by name.
 */
interface FontResources {
    WoffHeader getSourceData();

    IGenericDictionary<String, FontWriter2.TableData> getNameTable();
}
