/*
 * A generic string list whose addString just forwards to add.
 */
package com.aspose.font;

class StringList extends com.aspose.font.internal.collections.GenericList<String> {
    public void addString(String value) {
        super.add(value);
    }
}
