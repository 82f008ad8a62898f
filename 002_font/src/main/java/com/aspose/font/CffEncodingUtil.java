/*
 * Copies glyph charstrings from source CFF fonts into a target CFF font and registers each copy in
 * the target's encoding under a one-byte code. Glyph data lives in the top dict's name index,
 * where a new entry's glyph id is the entry count after appending minus one. Each copied glyph's
 * name is read from the source through its SID table and encoding, then looked up or added in the
 * target's strings with the SearchForDuplicates strategy. The target's SID table count and index
 * count are updated before any glyph is added to the encoding.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.runtime.CastHelper;
import lombok.val;

import java.util.Iterator;

class CffEncodingUtil {

    /**
     * Works in two passes. The first pass validates each code and copies the charstring. It writes
     * the new glyph id back into the caller's GlyphPlacement and resolves the name and string id.
     * The second pass adds every collected glyph to the target encoding, after the SID table has
     * been resized for all of them.
     */
    public static void addGlyphsToEncoding(Dictionary<Integer, GlyphPlacement> encoding, CffFont targetFont) {
        val encodingGlyphs = new Dictionary<Integer, EncodingEntry>();
        int maxStringIndex = 0;

        // Set once, before the loop, so every getStringIdOrAdd call below runs under this
        // strategy.
        targetFont.getCommonFontsSettings().setUpdateStringStrategy(CffUpdateStringIndexStrategy.SearchForDuplicates);

        Iterator codeIterator = encoding.getKeys().iterator();
        while (codeIterator.hasNext()) {
            int code = (Integer) codeIterator.next();
            val srcFont = encoding.get(code).font;
            val srcGlyphId = encoding.get(code).sourceIndex;

            // Codes must fit in one byte, so a code of 256 throws codeRangeError before anything
            // is copied for that entry.
            if (code > 255) {
                throw ArgumentValidator.createException(CastHelper.cast(FontAgrumentException.class), ErrorMessage.format(ErrorResources.codeRangeError.getId(), ErrorResources.codeRangeError.getText(), code));
            }

            // Glyph 0 is rejected here because copyNotDefGlyph copies it. The message gives the
            // allowed range as 1 to count-1, for example 1..99 for a 100-entry index.
            if (srcGlyphId == 0 || srcGlyphId > srcFont.getTopDict().getNameIndex().getCount()) {
                throw ArgumentValidator.createException(CastHelper.cast(FontAgrumentException.class), ErrorMessage.format(ErrorResources.glyphRangeError.getId(), ErrorResources.glyphRangeError.getText(), 1, srcFont.getTopDict().getNameIndex().getCount() - 1));
            }

            byte[] charString = srcFont.getTopDict().getNameIndex().getEntry(srcGlyphId);

            targetFont.getTopDict().getNameIndex().addEntry(charString);

            // The appended charstring is the last entry, so if the target held 4 entries before,
            // the new glyph id is 4.
            int glyphId = targetFont.getTopDict().getNameIndex().getCount() - 1;
            encoding.get(code).targetIndex = glyphId;

            // The source glyph's SID comes from its own SID table slot, and the source encoding
            // turns that SID into a name.
            String glyphName = ((CffEncoding) srcFont.getEncoding()).getSidName(srcFont.getTopDict().getSidTable().getValues()[srcGlyphId]);
            int stringsIndex = CffFontUtils.getStringIdOrAdd(targetFont, glyphName);

            // The largest string id seen becomes the SID table's index count after the loop.
            if (maxStringIndex < stringsIndex)
                maxStringIndex = stringsIndex;

            // Keyed by the new target glyph id. The encoding update is deferred to the second
            // pass.
            encodingGlyphs.put(glyphId, new EncodingEntry(code, glyphName, stringsIndex));
        }

        // The SID table length is kept equal to the number of glyph entries in the target.
        targetFont.getTopDict().getSidTable().setCount(targetFont.getTopDict().getNameIndex().getCount());
        targetFont.getTopDict().getSidTable().setIndexCount(maxStringIndex);

        Iterator glyphIdIterator = encodingGlyphs.getKeys().iterator();
        while (glyphIdIterator.hasNext()) {
            int glyphId = (Integer) glyphIdIterator.next();
            val glyph = encodingGlyphs.get(glyphId);
            ((CffEncoding) targetFont.getEncoding()).addGlyph(glyphId, glyph.code, glyph.name, glyph.sid);
        }
    }

    /**
     * Appends source entry 0 unchecked and returns its new id in the target, which is the count
     * minus one after the append.
     */
    public static int copyNotDefGlyph(CffFont srcFont, CffFont targetFont) {
        // copy glyph
        byte[] charString = srcFont.getTopDict().getNameIndex().getEntry(0);
        targetFont.getTopDict().getNameIndex().addEntry(charString);
        return targetFont.getTopDict().getNameIndex().getCount() - 1;
    }

    /**
     * The single-glyph form of addGlyphsToEncoding, with the same range checks. Here the SID
     * table's index count is set to this glyph's string id alone, not to a maximum across calls.
     */
    public static int copyGlyph(CffFont srcFont, int srcGlyphId, int code, CffFont targetFont) {
        if (code > 255) {
            throw ArgumentValidator.createException(CastHelper.cast(FontAgrumentException.class), ErrorMessage.format(ErrorResources.codeRangeError.getId(), ErrorResources.codeRangeError.getText(), code));
        }

        if (srcGlyphId == 0 || srcGlyphId > srcFont.getTopDict().getNameIndex().getCount()) {
            throw ArgumentValidator.createException(CastHelper.cast(FontAgrumentException.class), ErrorMessage.format(ErrorResources.glyphRangeError.getId(), ErrorResources.glyphRangeError.getText(), 1, srcFont.getTopDict().getNameIndex().getCount() - 1));
        }

        byte[] charString = srcFont.getTopDict().getNameIndex().getEntry(srcGlyphId);

        targetFont.getTopDict().getNameIndex().addEntry(charString);

        int glyphId = targetFont.getTopDict().getNameIndex().getCount() - 1;

        // The strategy is set after the charstring is appended but before the only string lookup,
        // which is the call it affects.
        targetFont.getCommonFontsSettings().setUpdateStringStrategy(CffUpdateStringIndexStrategy.SearchForDuplicates);

        String glyphName = ((CffEncoding) srcFont.getEncoding()).getSidName(srcFont.getTopDict().getSidTable().getValues()[srcGlyphId]);
        int stringsIndex = CffFontUtils.getStringIdOrAdd(targetFont, glyphName);

        targetFont.getTopDict().getSidTable().setCount(targetFont.getTopDict().getNameIndex().getCount());
        targetFont.getTopDict().getSidTable().setIndexCount(stringsIndex);

        ((CffEncoding) targetFont.getEncoding()).addGlyph(glyphId, code, glyphName, stringsIndex);

        return glyphId;
    }
}
