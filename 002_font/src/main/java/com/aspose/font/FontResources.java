/*
 * Gives access to a WOFF header and to table data keyed by name.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;

interface FontResources {
    WoffHeader getSourceData();

    Dictionary<String, FontWriter2.TableData> getNameTable();
}
