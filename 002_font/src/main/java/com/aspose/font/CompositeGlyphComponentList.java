/*
 * A plain list type whose package-private constructor limits creation to this package.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

/**
 * The components of a {@link CompositeGlyph}, in the order in which they are drawn.
 */
public class CompositeGlyphComponentList extends GenericList<CompositeGlyphComponent>
{
    CompositeGlyphComponentList()
    {
    }
}
