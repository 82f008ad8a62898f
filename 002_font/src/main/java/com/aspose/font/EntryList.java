package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

/**
 * The entries that a parser read, in file order.
 */
class EntryList extends GenericList<AfmCharMetric>
{
}
