/*
 * Builds a CffFont from the first file definition of a FontDefinition. load creates an empty
 * CffFont and resets length, then runs CffFontReader over a stream that starts at the stream
 * source's own offset. The reader's result replaces the font, and length records the bytes
 * consumed. In Tolerant strictness a ByteStreamException is swallowed and whatever font object
 * exists is returned. FontException passes through unchanged, and any other runtime error is
 * wrapped in CffParsingException.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteStreamException;
import lombok.val;

/**
 * Loads a CFF font.
 */
class CffFontLoader extends FontBuilder {

    private CffFont font;
    private FontFileDefinition fileDefinition;

    public CffFontLoader() {

    }

    @Override
    public Font load(FontDefinition fontDefinition) {
	    try {
            this.fileDefinition = fontDefinition.getFileDefinitions()[0];
            this.font = new CffFont(fontDefinition);
            this.length = 0L;
            this.parseCff();
        }
        catch (ByteStreamException e) {
            if (FontEnvironment.getCurrent().getStrictness() != FontEnvironment.ParsingStrictness.Tolerant) {
                throw new CffParsingException("Unexpected font parsing exception", e);
            }
        }
        catch (FontException e) {
            throw e;
        }
        catch (RuntimeException e) {
            throw new CffParsingException("Unexpected font parsing exception", e);
        }

        return this.font;
    }

    private void parseCff() {
        val reader = new CffReaderStream(this.fileDefinition.getStreamSource(), this.fileDefinition.getStreamSource().getOffset());
        try {
            val position = reader.getPosition();
            this.font = new CffFontReader(reader, this.font).readFont();
            // length is the number of bytes read from the source's own offset.
            this.length = reader.getPosition() - position;
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }
}
