/*
 * Adds a fixed tag to a LayoutTable, whose offset handling stays in the base class.
 */
package com.aspose.font;

/**
 * A layout table that a tag names, such as a script or a language system.
 */
abstract class TaggedTable extends LayoutTable {
    private final String tag;

    TaggedTable(long offset, String tag) {
        super(offset);
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
