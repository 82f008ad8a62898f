/*
 * Reads the header of a TrueType collection and produces one FontDefinition for each embedded font
 * it can parse. The header tag and the table of per-font offsets are read from the shared stream
 * source. Each font then gets a deep-cloned source positioned at its offset, and FontFileParser
 * reads that source to obtain the font names. Failures other than FontException are wrapped in
 * FontParseException.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

import java.util.ArrayList;
import java.util.List;

public class TtcFontSource implements FontDefinitionsHolder {
    private StreamSource streamSource;
    private static final String ttcTag = "ttcf";

    public TtcFontSource(StreamSource source) {
        this.streamSource = source;
    }

    public TtcFontSource(String filePath) {
        this.streamSource = new FileSystemStreamSource(filePath);
    }

    @Override
    public FontDefinition[] getFontDefinitions() {
        try {
            GenericList<FontDefinition> fontDefinitionList = new GenericList<>();
            BigEndianReader reader = new BigEndianReader(streamSource);
            try {
                // The first four ASCII bytes must match ttcTag; anything else is rejected before
                // any offsets are read.
                if (com.aspose.font.internal.system.MessageFormatter.compare(reader.readString(4, "us-ascii"), ttcTag,
                        true) != 0)
                    throw new FontParseException("Incorrect TTC file header.");
                // version tag (fixed)
                reader.readFixed32();

                // The offset table has one 32-bit entry per font, read in order. A font's position
                // in this table becomes its font index.
                long numFonts = reader.readUInt32();
                List<Long> offsetList = new ArrayList<Long>();

                for (long i = 0; i < (numFonts & 0xffffffffL); i++) {
                    // 32 bit
                    offsetList.add(reader.readUInt32());
                }

                long[] fontOffsets = new long[offsetList.size()];
                for (int i = 0; i < fontOffsets.length; i++) {
                    fontOffsets[i] = offsetList.get(i);
                }

                for (int i = 0; i < fontOffsets.length; i++) {
                    // Each font gets its own clone, so moving its offset does not disturb the
                    // reader or the sources of the other fonts.
                    StreamSource dcSource = (StreamSource) this.streamSource.deepClone();
                    dcSource.setOffset(fontOffsets[i]);

                    FontFileDefinition fileDefinition = new TtcFontFileDefinition(
                            i,
                            FontExtensions.getFileExtension(),
                            dcSource,
                            fontOffsets[i] & 0xffffffffL);
                    FontDefinition fontDefinition = new FontFileParser().loadDefinition(fileDefinition.getStreamSource());
                    // When the parser returns null for a font, that font is left out. The result
                    // can then be shorter than numFonts, and the kept indexes can have gaps.
                    if (fontDefinition != null) {
                        fontDefinitionList.add(new FontDefinition(fontDefinition.getFontNames(),
                                fontDefinition.getPostscriptNames(),
                                FontType.TTF, fileDefinition));
                    }
                }

            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }

            return (FontDefinition[]) fontDefinitionList.toArray(new FontDefinition[0]);
        } catch (FontException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new FontParseException("Unexpected font parsing exception", e);
        }
    }
}
