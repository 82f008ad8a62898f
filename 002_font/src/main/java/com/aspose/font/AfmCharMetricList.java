/*
 * An EntryList under a section name; getItems returns this same object, not a copy.
 */
package com.aspose.font;

/**
 * The entries of one section of a metrics file, or of one dictionary of a font program.
 */
class AfmCharMetricList extends EntryList
{
    /** The entries themselves. */
    EntryList getItems()
    {
        return this;
    }
}
