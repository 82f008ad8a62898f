/*
 * Wraps a GenericList of EntryPairs; the constructor replaces the initial empty list with the
 * given one, and getEntries returns it as an array.
 */
package com.aspose.font;

class EntryPairList {
    private com.aspose.font.internal.collections.GenericList<EntryPair> entries = new com.aspose.font.internal.collections.GenericList<EntryPair>();

    EntryPairList(com.aspose.font.internal.collections.GenericList<EntryPair> entryPairList)
    {
        this.entries = entryPairList;
    }

    public EntryPair[] getEntries() {
        return entries.toArray(new EntryPair[0]);
    }
}
