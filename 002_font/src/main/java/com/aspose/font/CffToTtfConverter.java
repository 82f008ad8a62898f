/*
 * Copies the whole source into memory and picks a font type from its first two bytes. It then
 * loads the font with that type's loader, converts the font to TTF and writes the result to the
 * destination.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.io.ByteStream;

/**
 * Converts a bare CFF font, or a Type 1 font program (PFB or PFA), into a TrueType font file.
 */
class CffToTtfConverter
{
    private final ByteSink source;

    /**
     * @param source the bytes of the CFF font or Type 1 font program
     */
    CffToTtfConverter(ByteSink source)
    {
        this.source = source;
    }

    /** Loads the font, converts it to TrueType and writes the TrueType font file to destination. */
    void convert(ByteSink destination)
    {
        byte[] data = readAll();
        FontDefinition definition;
        FontType type;
        // A PFB file starts with the segment marker 0x80 followed by segment type 1, and a PFA
        // file starts with the text "%!". Anything else is treated as CFF.
        if (data.length > 1 && (data[0] & 0xFF) == 0x80 && data[1] == 1)
        {
            type = FontType.Type1;
            definition = new FontDefinition(type, "pfb", new ByteContentStreamSource(data));
        }
        else if (data.length > 1 && data[0] == '%' && data[1] == '!')
        {
            type = FontType.Type1;
            definition = new FontDefinition(type, "pfa", new ByteContentStreamSource(data));
        }
        else
        {
            type = FontType.CFF;
            definition = new FontDefinition(type, new ByteContentStreamSource(data));
        }

        Font font = FontBuilder.getLoader(type).load(definition);
        Font ttf = font.convert(FontType.TTF);
        FontWriter.createWriter(ttf, destination, 0).write();
    }

    private byte[] readAll()
    {
        // Rewinding first means the whole source is copied, even if something has already read
        // part of it.
        source.seek(0);
        ByteStream bytes = new ByteStream();
        source.copyTo(bytes);
        return bytes.toArray();
    }
}
