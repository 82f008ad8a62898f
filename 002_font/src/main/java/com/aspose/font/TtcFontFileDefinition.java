/*
 * Describes one font inside a collection file, adding the font's zero-based position in the
 * collection to the inherited file description.
 */
package com.aspose.font;

public class TtcFontFileDefinition extends FontFileDefinition {
    private int fontIndex;

    public TtcFontFileDefinition(int fontIndex, String fileExtension, StreamSource streamSource,
                                 long offset) {
        super(fileExtension, streamSource, offset);
        this.fontIndex = fontIndex;
    }

    public long getFontIndex() {
        return (long)fontIndex;
    }
}
