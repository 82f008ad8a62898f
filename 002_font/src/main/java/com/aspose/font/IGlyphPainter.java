/*
 * A marker type with no members, extended by the outline painter.
 */
package com.aspose.font;

public interface IGlyphPainter
{

}
