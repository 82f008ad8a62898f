/*
 * Writes a CFF subset. For a CID-keyed source, the inherited writeCidFont is used. Otherwise
 * writeFontData builds a new charstring index holding glyph 0 followed by the selected glyphs in
 * ascending id order, and records old id to new position. It then rewrites the charset codes and
 * the SID array to those positions. write passes the results to writeFontDataCore with the subset
 * name and isSubset true, so the name index is rebuilt from that name.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.MessageFormatter;
import lombok.val;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class CffSubsetWriter extends CffFontWriter {
    /**
     * The three fields are filled by writeFontData and read by write, which therefore calls it
     * first.
     */
    private StandardEncodingTable charset;
    private GrowableIntArray encoding;
    private CffIndexBuilder subsetIndex;

    /**
     * Writes the font to <see cref="CffFontWriter.output"/>.
     */
    @Override
    public void write() {
        val cffSubset = CastHelper.tryCast(this.font, CffSubsetFont.class);
        if (((CffFont) cffSubset.getFont()).isCidKeyedFont()) {
            this.writeCidFont();
        } else {
            this.writeFontData();
            val cffFont = ((CffFont) cffSubset.getFont());
            this.writeFontDataCore(
                    cffFont,
                    cffFont.getTopDict(),
                    cffFont.getIndexes().getTopDict().getHeader(),
                    cffSubset.getAllGlyphIdsInternal(),
                    true,
                    cffFont.getIndexes().getStringIndex(),
                    cffFont.getIndexes().getGlobalSubrs(),
                    this.charset,
                    this.encoding,
                    this.subsetIndex.build());
        }
    }

    private void writeFontData() {
        val cffSubset = ((CffSubsetFont) this.font);
        val cffFont = ((CffFont) cffSubset.getFont());

        // String ids are resolved by name, and an unknown name becomes the .notdef id.
        val glyphIds = new int[cffSubset.initialize().size()];

        for (int i = 0; i < cffSubset.initialize().size(); i++) {
            val id = cffSubset.initialize().get(i);

            if (id instanceof GlyphUInt32Id)
                glyphIds[i] = (int) ((GlyphUInt32Id) id).getValue();
            else {
                val gid = cffSubset.getGlyphIdByName(((GlyphStringId) id).getValue());
                glyphIds[i] = gid != -1 ? gid : (int) GlyphUInt32Id.getNotDefId().getValue();
            }
        }
        // Sorting keeps new glyph order equal to old id order. A repeated id adds its charstring
        // again, and the map keeps the later position.
        Arrays.sort(glyphIds);

        val charStrings = cffFont.getTopDict().getNameIndex();
        val charStringIndexMapping = new HashMap<Integer, Integer>();

        this.subsetIndex = new CffIndexBuilder(cffFont, cffFont.getIndexes().getTopDict().getHeader().getFourth());
        // Entry 0 always comes first, and zeros in the list are skipped. Ids {5, 2, 0} give
        // entries [0, 2, 5] and the mapping 2→1, 5→2.
        this.subsetIndex.addEntry(this.readEntry(charStrings, 0));
        int index = 1;
        for (int i = 0; i < glyphIds.length; i++) {
            if (glyphIds[i] != 0) {
                // The largest valid id is count-1; anything above it throws IndexException.
                if (glyphIds[i] > (charStrings.getCount() - 1)) {
                    throw new IndexException(
                            MessageFormatter.format(
                                    "Incorrect glyph identifier for a CFF font subset: {0}, which is greater than index of last glyph. Maximal allowed value is : {1}",
                                    new Object[]{glyphIds[i], (charStrings.getCount() - 1)}));
                } else {
                    this.subsetIndex.addEntry(this.readEntry(charStrings, glyphIds[i]));
                    charStringIndexMapping.put(glyphIds[i], index);
                    index++;
                }
            }
        }

        this.remapCharset(cffFont, charStringIndexMapping);
        this.remapEncoding(cffFont, charStringIndexMapping);
    }

    /**
     * Each code slot whose old glyph was kept gets the new position: a code pointing at old glyph
     * 5 now points at 2 under the mapping above.
     */
    private void remapCharset(CffFont cffFont, Map<Integer, Integer> indexMapping) {
        this.charset = new StandardEncodingTable();
        val srcCharset = cffFont.getTopDict().getEncodingTable();
        for (int i = 0; i < srcCharset.codes.length; i++) {
            // Codes whose glyph is not in the subset keep the default of a new StandardEncodingTable.
            if (indexMapping.containsKey(srcCharset.codes[i])) {
                this.charset.codes[i] = indexMapping.get(srcCharset.codes[i]);
            }
        }
    }

    /**
     * The array has one slot per kept glyph plus slot 0. For mapping {2→1, 5→2}, values become
     * [sid[0], sid[2], sid[5]].
     */
    private void remapEncoding(CffFont cffFont, Map<Integer, Integer> indexMapping) {
        this.encoding = new GrowableIntArray();
        this.encoding.setValues(new int[indexMapping.size() + 1]);

        val srcSidTable = cffFont.getTopDict().getSidTable();
        val count = cffFont.getTopDict().getNameIndex().getCount();

        // .notdef
        this.encoding.getValues()[0] = srcSidTable.getValues()[0];

        for (int i = 1; i < count; i++) {
            if (indexMapping.containsKey(i)) {
                this.encoding.getValues()[indexMapping.get(i)] = srcSidTable.getValues()[i];
            }
        }
    }

    /**
     * getRange returns offset and length through one-element arrays. Those bytes are copied out of
     * the index's shared data buffer.
     */
    private byte[] readEntry(CffIndex charStrings, int index) {
        int[] pointerToOffset = new int[1];
        int[] pointerToLength = new int[1];
        charStrings.getRange(index, pointerToOffset, pointerToLength);
        byte[] data = new byte[pointerToLength[0]];
        System.arraycopy(charStrings.getData(), pointerToOffset[0], data, 0, pointerToLength[0]);
        return data;
    }
}
