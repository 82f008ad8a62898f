/*
 * Parses a CFF font's binary data into the CffFont passed to the constructor, all in one readFont
 * call. readFont reads the header, then the name, top dict, string and global subrs INDEXes, picks
 * the first entry with a non-empty name, and hands that entry's top dict bytes to the
 * GlyphDataLoader. It then seeks to offsets taken from the loaded dict data and reads further
 * tables through the helpers made in the constructor, which all share the same input stream and
 * font. For CID-keyed fonts it also loads one CffFontData per entry of a second INDEX, plus a
 * private dict. It ends by setting the global subr bias and resolving glyph names.
 */
package com.aspose.font;

import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.text.Encoding;

/**
 * Reads a CFF font from underlying source
 */
class CffFontReader
{
    private CffReaderStream input;
    private CffFont font;
    private CffIndexReader headerWriter;
    private GlyphDataLoader charsetWriter;
    private EncodingWriter encodingWriter;
    private TopDictWriter topDictWriter;
    private CffCharsetLoader privateDictWriter;

    /**
     * Creates new instance of CFF font reader.
     * @param input Font data source.
     * @param font Font object.
     */
    public CffFontReader(CffReaderStream input, CffFont font)
    {
        this.input = input;
        this.font = font;
        headerWriter = new CffIndexReader(input);
        charsetWriter = new GlyphDataLoader(this, input);
        encodingWriter = new EncodingWriter(font, input);
        topDictWriter = new TopDictWriter(font, input);
        privateDictWriter = new CffCharsetLoader(font, input);
    }

    public CffFont readFont()
    {
        int offset = 0, count = 0;

        font.getIndexes().getTopDict().getHeader().setMajorVersion(input.readCard8());
        font.getIndexes().getTopDict().getHeader().setMinorVersion(input.readCard8());
        font.getIndexes().getTopDict().getHeader().setHeaderSize(input.readCard8());
        byte offSize = input.readOffSize();
        font.getIndexes().getTopDict().getHeader().setOffSize(offSize);
        // offSize values above 4 or below zero stop parsing here, before any INDEX is read.
        if (offSize < 0 || offSize > 4)
        {
            throw new CffParsingException(MessageFormatter.format("Incorrect value for 'offSize' field = {0}. Allowed range is [1, 4] bytes", new Object[]{offSize}));
        }

        // The header size byte is masked to 0..255 so that a large value is not read as negative;
        // reading resumes right after the header.
        input.seek(font.getIndexes().getTopDict().getHeader().getHeaderSize() & 0xff); // nameIndex start

        // The four INDEXes are read with no seek between them, so their order here follows their
        // order in the data.
        headerWriter.readIndex(font.getIndexes().getNameIndex());
        headerWriter.readIndex(font.getIndexes().getTopDictIndex());
        headerWriter.readIndex(font.getIndexes().getStringIndex());
        headerWriter.readIndex(font.getIndexes().getGlobalSubrs());

        font.setTopDict(new CffCharset(font, true));

        // find the first font with a non-empty name
        Integer[] fontIndexRef = {0};
        String[] defaultNameRef = {null};
        // The one-element arrays act as out parameters; if no name qualifies, index 0 and an empty
        // name are used.
        findFirstNonEmptyName(fontIndexRef, defaultNameRef);
        int fontIndex = fontIndexRef[0];
        String defaultName = defaultNameRef[0];

        font.getTopDict().setDefaultName(defaultName);
        font.getTopDict().setFontIndex(fontIndex);

        int[] intRef1 = new int[]{offset};
        int[] intRef2 = new int[]{count};
        // getRange writes the start offset and byte count of entry fontIndex within the INDEX
        // data.
        font.getIndexes().getTopDictIndex().getRange(fontIndex, intRef1 , intRef2 );
        offset = intRef1[0];
        count = intRef2[0];

        charsetWriter.loadGlyph(font.getTopDict(), font.getIndexes().getTopDictIndex().getData(), offset, count);

        // This offset comes from the top dict data loaded just above, so this seek must follow
        // loadGlyph.
        input.seek(font.getTopDict().getDictData().getNameIndexOffset());
        headerWriter.readIndex(font.getTopDict().getNameIndex()); // nameIndex

        encodingWriter.read(font.getTopDict().getSidTable());
        // The encoding table is read only for fonts that are not CID-keyed.
        if (!font.isCidKeyedFont())
        {
            topDictWriter.read(font.getTopDict().getEncodingTable());
        }

// for CID font read FDarray
        if (font.isCidKeyedFont())
        {
            input.seek(font.getTopDict().getDictData().getStringIndexOffset());
            headerWriter.readIndex(font.getTopDict().getStringIndex());
            // There is one sub-font slot per entry of the INDEX just read, and each entry's bytes
            // go to loadGlyph like the main top dict.
            font.getTopDict().setSubFonts(new CffFontData[font.getTopDict().getStringIndex().getCount()]);
            for (int i = 0; i < font.getTopDict().getStringIndex().getCount(); i++)
            {
                font.getTopDict().getSubFonts()[i] = new CffFontData(font.getTopDict());
                intRef1 = new int[]{offset};
                intRef2 = new int[]{count};
                font.getTopDict().getStringIndex().getRange(i, intRef1 , intRef2 );
                offset = intRef1[0];
                count = intRef2[0];
                charsetWriter.loadGlyph(font.getTopDict().getSubFonts()[i], font.getTopDict().getStringIndex().getData(), offset, count);
            }

            // read private
            privateDictWriter.load(font.getTopDict().getPrivateDict());
        }

        // calcSubrBias reads the charstring type from the loaded top dict, so this must run after
        // loadGlyph.
        font.getIndexes().getTopDict().setGlobalSubrBias(calcSubrBias(font.getIndexes().getGlobalSubrs().getCount()));

        // Glyph names are resolved before updates resume on the font.
        flushWriter(font.getTopDict()); // update font glyphs
        font.resumeUpdates();

        return font;
    }

    /**
     * Calculates subroutine call offset.
     */
    int calcSubrBias(int nSubr)
    {
        // Charstring type 1 gives no bias; otherwise the low 16 bits of the count pick 107, 1131
        // or 32768. For example, 500 subrs give 107, 2000 give 1131 and 40000 give 32768, while a
        // count of 65546 masks to 10 and gives 107.
        int bias;
        if (font.getTopDict().getDictData().getCharstringType() == 1)
        {
            bias = 0;
        }
        else if ((nSubr & 0xffff) < 1240)
        {
            bias = 107;
        }
        else if ((nSubr & 0xffff) < 33900)
        {
            bias = 1131;
        }
        else
        {
            bias = 32768;
        }
        return bias;
    }

    private void findFirstNonEmptyName(Integer[] fontIndex, String[] defaultName)
    {
        // Only the first byte of each name is tested: an entry starting with a zero byte is
        // skipped, and the first other entry wins, decoded with the default Encoding.
        CffIndex strings = font.getIndexes().getNameIndex();
        // These defaults stay when the INDEX is empty or when every name starts with a zero byte.
        fontIndex[0] = 0;
        defaultName[0] = "";
        int offset = 0, count = 0;
        for (int i = 0; i < strings.getCount(); i++)
        {
            int[] intRef0 = new int[]{offset};
            int[] intRef1 = new int[]{count};
            strings.getRange(i, intRef0 , intRef1 );
                    offset = intRef0[0];
                    count = intRef1[0];
            if (strings.getData()[offset] != 0)
            {
                defaultName[0] = Encoding.getDefault().getString(strings.getData(), offset, count);
                fontIndex[0] = i;
                return;
            }
        }
    }

    private void flushWriter(CffCharset charset)
    {
        charset.resolveGlyphName();
    }
}
