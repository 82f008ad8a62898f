/*
 * Holds a public SubrEntry array that starts empty rather than null.
 */
package com.aspose.font;

class ItemHolder {
    public SubrEntry[] items;

    public ItemHolder()
    {
        items = new SubrEntry[0];
    }
}
