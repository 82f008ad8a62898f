/*
 * Points to a ClassDef at an absolute offset, the parent's start plus the relative offset, and
 * reads it when the reference is resolved.
 */
package com.aspose.font;

/**
 * A class definition that a layout subtable refers to.
 */
class ClassDefRef extends ReferenceResolver {
    private ClassDef classDef;

    /**
     * @param parentOffset the start of the subtable that refers to the class definition
     * @param offset the offset relative to it
     */
    ClassDefRef(long parentOffset, int offset) {
        super(parentOffset + offset);
    }

    public int getGlyphClass(int glyphIndex) {
        // Before a read, every glyph is in class 0.
        return classDef == null ? 0 : classDef.getGlyphClass(glyphIndex);
    }

    @Override
    void read(BigEndianReader reader) {
        classDef = new ClassDef(offset, 0);
        classDef.read(reader);
    }
}
