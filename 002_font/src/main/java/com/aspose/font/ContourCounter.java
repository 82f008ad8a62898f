/*
 * A count read only through getCount; nothing here ever writes it, and DictOperandReader overrides
 * the getter.
 */
package com.aspose.font;

/**
 * The number of contours of the path being built; starts at zero.
 */
class ContourCounter {
    private int count;

    public int getCount() {
        return count;
    }
}
