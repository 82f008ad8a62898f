/*
 * Only forwards the font to the TtfConverter constructor, so all of its behaviour comes from that
 * base class.
 */
package com.aspose.font;

/**
 * Converts an OpenType font with CFF outlines into a TrueType font: the glyphs come from its CFF
 * font and get TrueType outlines, and the other tables are carried over as for a TrueType source.
 */
class OpenTypeCffConverter extends TtfConverter
{
    OpenTypeCffConverter(TtfFont font)
    {
        super(font);
    }
}
