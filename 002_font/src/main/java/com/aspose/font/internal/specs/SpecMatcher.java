package com.aspose.font.internal.specs;

import com.aspose.font.internal.core.DocumentInfo;
import com.aspose.font.internal.core.FontInfo;
import com.aspose.font.internal.tables.CharTable;

/**
 * Checks whether a set of arguments matches.
 */
public interface SpecMatcher
{
    /**
     * @return True if matched
     */
    boolean matches(FontInfo font, CharTable table, ReadSettings so, DocumentInfo DocFileName);
}
