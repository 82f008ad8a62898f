/*
 * Reads the table at the top dictionary's FDSelect offset into a PrivateDictionary: a format byte,
 * then data sized by that format, one byte per glyph for format 0 and empty for formats other than
 * 0 and 3.
 */
package com.aspose.font;

class CffCharsetLoader {

    private CffReaderStream reader;
    private CffFont font;

    public CffCharsetLoader(CffFont font, CffReaderStream reader) {
        this.reader = reader;
        this.font = font;
    }

    public void load(PrivateDictionary privateDictionary) {
        this.reader.seek(font.getTopDict().getEntries().getFdSelectOffset());
        privateDictionary.setFormat(this.reader.readByte());
        int length = 0;
        switch (privateDictionary.getFormat()) {
            case 0:
                length = font.getNumGlyphs();
                break;

            case 3:
                // The range count is consumed here and not stored: 4 ranges read 2 + 12 = 14
                // bytes.
                length = 2 + 3 * (this.reader.readUInt16() & 0xFFFF);
                break;
        }
        privateDictionary.setData(new byte[length]);
        for (int i = 0; i < privateDictionary.getData().length; i++) {
            privateDictionary.getData()[i] = this.reader.readByte();
        }
    }
}
