/*
 * Reads a cmap subtable that maps one- and two-byte character codes to glyphs: the first byte of a
 * code picks one of the sub-headers through subHeaderKeys, and that sub-header gives the allowed
 * range for the second byte, a place in the shared glyph id array and a delta to add. load must
 * run first. It fills subHeaderKeys and subHeaders, plus one glyphIdArray that spans every range
 * any sub-header points at, with glyphArrayStart recording where that span starts in the stream.
 * getGlyphIndex and getAllCodes then only read this state.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.runtime.Struct;
import com.aspose.font.internal.system.BitConverter;
import com.aspose.font.internal.system.ObjectHelper;

import java.util.ArrayList;

/**
 * Format 2: high-byte mapping through sub-headers.
 */
public class TtfCMapFormat2Table extends TtfCMapFormatBaseTable {
    private int[] subHeaderKeys = new int[256]; // element index is high byte in two byte char value, element content is sub-header index multiplied by 8
    /**
     * One entry per distinct value in subHeaderKeys, in stream order; getGlyphIndex reaches entry
     * k through a key value of k * 8.
     */
    private SubHeader[] subHeaders;
    private int[] glyphIdArray;
    /**
     * Stream position of glyphIdArray[0]; a sub-header's entries begin (rangeOffsetPos +
     * idRangeOffset - glyphArrayStart) / 2 slots into the array.
     */
    private long glyphArrayStart;

    TtfCMapFormat2Table(int platformId, int platformSpecificId, TtfCMapTable baseTable) {
        super(platformId, platformSpecificId, baseTable);
    }

    @Override
    void load(BigEndianReader reader) {
        // header fields, not used
        reader.readUShortChecked();
        reader.readUShortChecked();
        // Used only as a set: its size, the count of distinct key values, decides how many
        // sub-headers are read after the keys; if the keys hold only 0 and 8, two sub-headers are
        // read.
        Dictionary<Integer, Integer> subHeadersLen = new Dictionary<Integer, Integer>();
        for (int i = 0; i < 256; i++) {
            subHeaderKeys[i] = reader.readUShortChecked()&0xffff;
            subHeadersLen.set((subHeaderKeys[i]), 0);
        }
        subHeaders = new SubHeader[subHeadersLen.size()];
        // Lowered below to the smallest glyph array offset referenced by a sub-header
        glyphArrayStart = reader.getLength() - 1;
        long glyphArrayEnd = 0;
        for (int i = 0; i < subHeaders.length; i++) {
            subHeaders[i] = new SubHeader();
            subHeaders[i].firstCode = reader.readUShortChecked();
            subHeaders[i].entryCount =reader.readUShortChecked();
            subHeaders[i].idDelta = reader.readInt16();
            subHeaders[i].idRangeOffset = reader.readUShortChecked();
            // The position right after idRangeOffset, which is the point idRangeOffset counts
            // from.
            subHeaders[i].rangeOffsetPos = reader.getPosition();
            // from and to bound, in bytes, the entryCount glyph ids this sub-header points at; a
            // sub-header ending at position 600 with idRangeOffset 40 and entryCount 10 covers 640
            // up to 660.
            long from = reader.getPosition() + (subHeaders[i].idRangeOffset&0xffff);
            long to = reader.getPosition() + (subHeaders[i].idRangeOffset&0xffff) + ((  subHeaders[i].entryCount)&0xffff) * 2;

            if (from < glyphArrayStart) {
                glyphArrayStart = from;
            }
            if (to > glyphArrayEnd) {
                glyphArrayEnd = to;
            }
        }

        // One ushort per 2 bytes between the lowest start and the highest end, so the ranges of
        // all sub-headers share one array, and any bytes between them are read too.
        glyphIdArray = new int[(int) ((glyphArrayEnd - glyphArrayStart) / 2)];
        // The reader moves to the start of the span and is left at its end when super.load runs.
        reader.seek(glyphArrayStart);
        for (long cnt = 0; cnt < glyphIdArray.length; cnt++) {
            glyphIdArray[(int) cnt] = reader.readUShortChecked();
        }

        super.load(reader);
    }

    @Override
    public long getGlyphIndex(long charCode) {
        long glyphindex = 0;
        // The Int16 path always yields two bytes; for platform 3 with specific id 4 the bytes come
        // from the big5 conversion instead, which can be a single byte, and then sub-header 0 is
        // used with that byte.
        byte[] bytes = BitConverter.getBytesInt16((short) charCode);
        if (!isNotBig5Encoded())
            bytes = encodeChar((char) charCode);

        int subHeaderIndex = 0;
        int low = bytes[0];
        if (bytes.length > 1) {
            // The key is a byte offset into the sub-header list, so it is divided by 8; an index
            // past the sub-headers that were read leaves the code unmapped.
            subHeaderIndex = (subHeaderKeys[bytes[0]&0xff]) / 8;
            if (subHeaderIndex >= subHeaders.length)
                return 0;
            // Sub-header 0 is matched against the first byte itself, any other sub-header against
            // the second byte.
            if (subHeaderIndex == 0)
                low = bytes[0];
            else
                low = bytes[1];
        }

        SubHeader subHeader = subHeaders[subHeaderIndex].copy();

        // low must lie in [firstCode, firstCode + entryCount); otherwise the result stays 0.
        if ((subHeader.firstCode&0xffff) <= (low&0xff) && (low&0xff) < (subHeader.firstCode&0xffff) + (subHeader.entryCount&0xffff)) {
            // Example: rangeOffsetPos 600, idRangeOffset 40, glyphArrayStart 620, firstCode 0x40
            // and low 0x43 give (640 - 620) / 2 + 3 = 13.
            long idx = (subHeader.rangeOffsetPos + (subHeader.idRangeOffset&0xffff) - glyphArrayStart) / 2 + ((low&0xff) - (subHeader.firstCode&0xffff));
            if (idx < 0 || idx >= glyphIdArray.length)
                return 0;
            glyphindex = glyphIdArray[(int) idx]&0xffff;
            // A zero glyph id stays 0; any other gets idDelta added and is reduced modulo 65536.
            if (glyphindex != 0)
                glyphindex = (int) ((glyphindex + subHeader.idDelta) % 65536);
        }
        return glyphindex;
    }

    @Override
    public ArrayList<Long> getAllCodes() {
        ArrayList<Long> res = new ArrayList<Long>();
        byte[] keys = new byte[2];
        // Walks every first byte: key 0 means a single-byte code, kept when glyphIdArray at that
        // byte's position is non-zero; any other key lists every code in its sub-header's range.
        for (int i = 0; i <= 255; i++) {
            if (subHeaderKeys[i] == 0) {
                if (i < glyphIdArray.length && glyphIdArray[i] != 0)
                    res.add((long) i);
            } else {
                int subHeaderIndex = (subHeaderKeys[i]) / 8;
                if (subHeaderIndex >= subHeaders.length)
                    continue;
                for (long code = subHeaders[subHeaderIndex].firstCode; code < subHeaders[subHeaderIndex].firstCode + subHeaders[subHeaderIndex].entryCount; code++) {
                    keys[0] = (byte) (i);
                    keys[1] = (byte) (code);
                    // The first byte fills the low 8 bits and the range code the next 8, so i 0x81
                    // with code 0x40 gives 0x4081.
                    res.add((long) ((keys[0] & 0xff) | ((keys[1] & 0xff) << 8)));
                }
            }
        }
        return res;
    }

    /**
     * Plain value holder for one sub-header record; copy, both clone methods and equals all cover
     * the same five fields.
     */
    private static class SubHeader extends Struct {
        public int firstCode;
        public int entryCount;
        public short idDelta;
        public int idRangeOffset;
        public long rangeOffsetPos;
        public void copyTo(SubHeader target) {
            target.firstCode = this.firstCode;
            target.entryCount = this.entryCount;
            target.idDelta = this.idDelta;
            target.idRangeOffset = this.idRangeOffset;
            target.rangeOffsetPos = this.rangeOffsetPos;
        }

        public SubHeader copy() {
            SubHeader res = new SubHeader();
            copyTo(res);
            return res;
        }
        @Override
        public Object clone() {
            return copy();
        }
        
        private boolean sameFields(SubHeader other) {
            return other.firstCode == this.firstCode &&
                other.entryCount == this.entryCount &&
                other.idDelta == this.idDelta &&
                other.idRangeOffset == this.idRangeOffset &&
                other.rangeOffsetPos == this.rangeOffsetPos;
        }
        @Override
        public boolean equals(Object obj) {
          
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                // obj is a null reference
                return false;
            }
            
            if (ObjectHelper.referenceEquals(this, obj)) {
                // Both references are pointing to the same object.
                return true;
            }
            
            if (!(obj instanceof SubHeader)) {
                // obj is not an object of the same type as this instance.
                return false;
            }
            
            return sameFields((SubHeader) obj);
        }

        public static boolean areEqual(SubHeader a, SubHeader b) {
            return a.equals(b);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object o) {
            copyTo((SubHeader) o);
        }
    }
}
