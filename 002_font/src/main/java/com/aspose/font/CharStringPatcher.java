/*
 * Rewrites a CFF font's charstrings so that they carry a given width operand. patchCharString runs
 * a charstring through a HintRecordingInterpreter bound to the private dict's subrs. If no hint
 * index was recorded, it prepends the width and a zero move; otherwise replaceOperand swaps the
 * leading operand. patchGlyph fetches a glyph's charstring by number or by name, and storeGlyph
 * writes the result back under the same id.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

class CharStringPatcher {

    public static byte[] patchCharString(CffFont font, byte[] charString, int widthX) {
        // The interpreter is attached to the context before execute, and its hint indices and
        // hints are read only after execution has finished.
        CharStringContext ctx = new CharStringContext(font.getTopDict().getPrivateDict().getSubrs());
        HintRecordingInterpreter interpreter = new HintRecordingInterpreter(ctx);
        ctx.setInterpreter(interpreter);
        ctx.execute(new ByteSource(charString, 0, charString.length));
        // With no recorded hint index, the result is the encoded width, then a zero rmoveto, then
        // every original byte. For example, 10 original bytes and a 2-byte width give 2 + 3 + 10 =
        // 15 bytes.
        if (interpreter.getHintIndices().length == 0)
        {
            List<Byte> array = IntStream.range(0, charString.length).mapToObj(i -> charString[i]).collect(Collectors.toList());
            byte[] widthXCharString = CffFontUtils.encodeInteger(widthX);
            List<Byte> temp = IntStream.range(0, widthXCharString.length).mapToObj(i -> widthXCharString[i]).collect(Collectors.toList());
            temp.add((byte) 139); // encoded zero operand (dx)
            temp.add((byte) 139); // encoded zero operand (dy)
            temp.add((byte) 21); // rmoveto operator
            byte[] charStrings = new byte[array.size() + temp.size()];
            for (int i = 0; i < temp.size(); i++)
                charStrings[i] = temp.get(i);
            System.arraycopy(charString, 0, charStrings, temp.size(), charString.length);
            return charStrings;
        }
        // Otherwise only the operand tied to the first recorded hint index is replaced.
        return replaceOperand(charString, interpreter, 0, widthX);
    }

    public static byte[] patchGlyph(CffFont font, int glyphId, int widthX){
        return patchCharString(font, font.getTopDict().getCharStrings().getCharString(glyphId),widthX);
    }

    /**
     * A numeric id is cast from its unsigned 32-bit value to int; any other GlyphId is treated as
     * a GlyphStringId and resolved by name first.
     */
    public static byte[] patchGlyph(CffFont font, GlyphId glyphId, int widthX) {
        return glyphId instanceof GlyphUInt32Id ? patchGlyph(font, (int)((GlyphUInt32Id)glyphId).getValue(), widthX) :
                patchGlyph(font, font.getGlyphIdByName(((GlyphStringId)glyphId).getValue()), widthX);
    }
    public static void storeGlyph(CffFont font, int glyphId, int widthX){
        byte[] charstring = patchGlyph(font, glyphId, widthX);
        font.getTopDict().getCharStrings().setCharString(charstring, glyphId);
    }
    public static void storeGlyph(CffFont font, GlyphId glyphId, int widthX){
        if (glyphId instanceof GlyphUInt32Id)
            storeGlyph(font,(int)((GlyphUInt32Id)glyphId).getValue(), widthX);
        else
            storeGlyph(font, font.getGlyphIdByName(((GlyphStringId)glyphId).getValue()), widthX);
    }

    /**
     * The operand starts right after the offset of the hint entry before the matched one, or at
     * byte 0 when the matched entry is the first (widthXOffset -1).
     */
    private static byte[] replaceOperand(byte[] charString, HintRecordingInterpreter interpreter, int opIdx, int widthX) {
        byte[] widthXCharString = null;
        int widthXOffset = 0;
        int entryIdx = findEntryIndex(interpreter, interpreter.getHintIndices()[opIdx]);
        if (entryIdx == 0)
            widthXOffset = -1;
        else
            widthXOffset = interpreter.getHints()[entryIdx - 1].offset;
        // The lead byte sets how many bytes are removed: 28 removes 3, 32..246 removes 1, 247..254
        // removes 2 and 255 removes 5. Any other byte leaves byteCount at 0, so the width is
        // inserted without removing anything.
        int widthXValue = charString[widthXOffset + 1] & 0xFF;
        int byteCount = 0;
        if (widthXValue == 28)
            byteCount = 3;
        else if (widthXValue > 31 && widthXValue < 247)
            byteCount = 1;
        else if (widthXValue > 246 && widthXValue < 255)
            byteCount = 2;
        else if (widthXValue == 255)
            byteCount = 5;
        widthXCharString = CffFontUtils.encodeInteger(widthX);
        // For example, 20 old bytes, widthXOffset 4, a 2-byte old operand and a 3-byte new one
        // give 21 bytes. Bytes 0..4 are kept, the new operand fills 5..7, and old bytes 7..19 move
        // to 8..20.
        byte[] charStrings  = new byte[charString.length - byteCount + widthXCharString.length];
        System.arraycopy(charString, 0, charStrings, 0, widthXOffset + 1);
        System.arraycopy(charString, widthXOffset + 1 + byteCount, charStrings, widthXOffset + 1 + widthXCharString.length, charString.length - (widthXOffset + 1 + byteCount));
        System.arraycopy(widthXCharString, 0, charStrings, widthXOffset + 1, widthXCharString.length);
        return charStrings;
    }

    /**
     * Returns the position of the first hint whose offset equals the given one, or -1 if none
     * does.
     */
    private static int findEntryIndex(HintRecordingInterpreter interpreter, int offset) {
        for (int i = 0; i < interpreter.getHints().length; i++)
            if (interpreter.getHints()[i].offset == offset)
                return i;
        return -1;
    }
}
