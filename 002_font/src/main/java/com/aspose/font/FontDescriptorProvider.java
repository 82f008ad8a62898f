/*
 * Exposes a TtfFont through FontNameProvider by driving an SvgFontWriter. On each call, getName
 * runs the writer's five write steps in a fixed order and returns getSvg's result, while
 * getEncoding passes the writer's encoding straight through.
 */
package com.aspose.font;

import com.aspose.font.internal.text.Encoding;

class FontDescriptorProvider implements FontNameProvider
{
    private SvgFontWriter metadataReader;

    public FontDescriptorProvider(TtfFont ttfFont)
    {
        this.metadataReader = new SvgFontWriter(ttfFont);
    }

    @Override
    public String getName()
    {
        metadataReader.writeFontElement();
        metadataReader.writeFontFace();
        metadataReader.writeMissingGlyph();
        metadataReader.writeGlyphs();
        metadataReader.writeKerning();

        return metadataReader.getSvg();
    }

    @Override
    public Encoding getEncoding()
    {
        return metadataReader.getEncoding();
    }
}
