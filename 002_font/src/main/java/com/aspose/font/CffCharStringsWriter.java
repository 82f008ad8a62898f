/*
 * Rebuilds a CFF-style INDEX of charstrings. For every entry of the given table it reads the
 * entry's byte range, feeds those bytes to a freshly configured top-dict parser, and takes the
 * parser's settings stream from its start as the new entry. The entries go to an index builder
 * that keeps the source table's offset size. The built index is written at offset 0 into an
 * in-memory stream whose bytes are returned, and the stream is disposed even if writing fails.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;

class CffCharStringsWriter
{
    private CffFont font;

    public CffCharStringsWriter(CffFont font) {
            this.font = font;
    }

    public byte[] serializeCharStrings(CffHeaderOffsets hdrOffsets, CffIndex charStringsTable) {
            int start = 0;
            int end = 0;
            CffIndexBuilder builder = new CffIndexBuilder(this.font, charStringsTable.getOffSize());
            for (int i = 0; i < charStringsTable.getCount(); i++) {
                        // The one-element arrays act as out-parameters that getRange fills with
                        // the entry's start and end.
                        int[] intgerarray1 = {start};
                        int[] intgerarray2 = {end};
                        charStringsTable.getRange(i, intgerarray1, intgerarray2);
                        start = intgerarray1[0];
                        end = intgerarray2[0];

                        FontPropertyHandler handler = new FontPropertyHandler();
                        CffTopDictParser parser = new CffTopDictParser(handler, new CffDictFieldFlags(this.font.getTopDict()), true);
                        parser.setOffsets(hdrOffsets);
                        handler.setTarget(parser);
                        handler.setSource(new ByteSource(charStringsTable.getData(), start, end));
                        parser.getFontSettings().seek(0L, 0);
                        byte[] charString = parser.getFontSettings().toArray();

                        builder.addEntry(charString);
            }

            com.aspose.font.internal.io.ByteStream stream = new com.aspose.font.internal.io.ByteStream();

            try {
                    CffDataWriter writer = new CffDataWriter(stream);
                    CffIndexWriter cffIndexWriter = new CffIndexWriter(writer);
                    cffIndexWriter.writeIndexAt(builder.build(), 0L);
                    stream.flush();
                    return stream.toArray();
            } finally {
                    if (stream != null) {
                            stream.dispose();
                    }
            }
    }
}
