package com.aspose.font;

/**
 * Gives the lookups that the features of a layout table use.
 */
interface LookupContext {
    /**
     * The lookup at {@code lookupIndex} in the lookup list, used by the feature at
     * {@code featureIndex}.
     */
    LayoutLookup getLookup(int featureIndex, int lookupIndex);
}
