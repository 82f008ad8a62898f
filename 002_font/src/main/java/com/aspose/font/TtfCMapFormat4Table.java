/*
 * Reads, edits and writes a segment-based cmap subtable for 16-bit codes. load fills the segment
 * arrays and the glyph id array, and getGlyphIndex and getAllCodes answer from them. fillMappings
 * then copies every segment into the sorted codeMap and switches the owning cmap table to building
 * mode. From then on lookups, addMapping and removeCode use codeMap only. serialize writes codeMap
 * back with one segment per code, or hands it to a format 12 subtable placed in the owner entry
 * when the codes do not fit.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.SortedList;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.system.MathHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Format 4: segment mapping to delta values.
 */
public class TtfCMapFormat4Table extends TtfCMapFormatBaseTable {
    private int segCount;
    private int[] endCodes;
    private int[] startCodes;
    private int[] idDeltas;
    private int[] glyphIdArray;
    private int[] idRangeOffsets;
    /**
     * Sorted by code; serialize relies on this to find the largest code as the last key and to
     * write segments in ascending order.
     */
    private SortedList<Long, Long> codeMap = new SortedList<Long, Long>();
    /**
     * Set through setOwner; while it is null, serialize always writes format 4.
     */
    private TtfCMapTable.SubtableEntry owner;
    SortedList<Long, Long> getCodeMap()
    {
        return codeMap;
    }

    TtfCMapFormat4Table(TtfCMapTable baseTable) {
        super(3, 1, baseTable);
    }

    TtfCMapFormat4Table(int platformId, int platformSpecificId, TtfCMapTable baseTable) {
        super(platformId, platformSpecificId, baseTable);
    }

    @Override
    void load(BigEndianReader reader) {
        int length = reader.readUShortChecked()&0xffff;
        reader.readUShortChecked(); // version
        // The stream stores the segment count doubled.
        segCount = (reader.readUShortChecked()&0xffff)/ 2;
        reader.readUShortChecked(); // searchRange
        reader.readUShortChecked(); // entrySelector
        reader.readUShortChecked(); // rangeShift

        endCodes = new int[segCount&0xffff];
        for (int i = 0; i < endCodes.length; i++) {
            endCodes[i] = reader.readUShortChecked();
        }

        reader.readUShortChecked(); // reservedPad

        startCodes = new int[segCount&0xffff];
        idDeltas = new int[segCount&0xffff];
        idRangeOffsets = new int[segCount&0xffff];
        for (int i = 0; i < startCodes.length; i++) {
            startCodes[i] = reader.readUShortChecked();
        }
        for (int i = 0; i < idDeltas.length; i++) {
            idDeltas[i] = reader.readUShortChecked();
        }
        for (int i = 0; i < idRangeOffsets.length; i++) {
            idRangeOffsets[i] = reader.readUShortChecked();
        }
        
        // The bytes left after the fixed ushort fields and the four per-segment arrays hold the
        // glyph ids, so length 64 with 4 segments gives (64 - 48) / 2 = 8 ids; a length too small
        // for the segments gives an empty array rather than a negative size.
        int gidsLen = Math.max(0, ((length&0xffff) - (8 * (segCount&0xffff) + 16)) / 2);
        glyphIdArray = new int[gidsLen];
        for (int i = 0; i < gidsLen; i++) {
            glyphIdArray[i] = reader.readUShortChecked();
        }

        super.load(reader);
    }

    @Override
     void addMapping(long code, long glyph) {
        // The first glyph given for a code wins; later mappings for the same code are ignored.
        if (!codeMap.containsKey(code)) {
            codeMap.add(code, glyph);
        }
    }

    @Override
     void removeCode(long code) {
        codeMap.remove(code);
    }

    @Override
     void serialize(byte[][] data, long[] baseOffset) {
        boolean exceedIdRangeLength = false;
        // Keys are sorted, so the last one is the largest code.
        if (codeMap.size() > 0)
            exceedIdRangeLength = (Long) codeMap.getKeys().get(codeMap.size() - 1) > 0xffff;
        // Too many codes or codes beyond 16 bits are written as format 12 when an owner can take it
        if (((codeMap.size() > 6551)||(exceedIdRangeLength))&&( owner!=null)) {
            // The format 12 table is built from this one, fills data and baseOffset itself, and
            // replaces this table in the owner entry.
            TtfCMapFormat12Table ct12 = new TtfCMapFormat12Table(this);
            ct12.serialize(data, baseOffset);
            owner.setTable(ct12);
        }
        else {
            ByteStream output = new ByteStream();
            try {
                BigEndianWriter writer = new BigEndianWriter(output, true);
                try {
                    writer.writeUShort(4); // Format
                    writer.writeUShort(0); // Length.  Skip now and backpatch later
                    writer.writeUShort(0); // Version
                    // 0xffff is added to codeMap itself and stays there, so it counts in segCnt;
                    // an existing mapping for it is kept, and getAllCodes hides it again.
                    addMapping(0xffff, 0L); // Ensure 0xffff is present
                    int segCnt = codeMap.size();
                    writer.writeUShort(segCnt * 2); // segCountX2
                    // Twice the largest power of two not above segCnt; for 5 segments floor(log2
                    // 5) = 2 gives 8, then entrySelector log2(4) = 2 and rangeShift 10 - 8 = 2.
                    int searchRange = (int) (2 * MathHelper.pow(2.0, (MathHelper.floor((MathHelper.log(segCnt, 2.0))))));
                    writer.writeUShort(searchRange); // searchRange.
                    writer.writeUShort((int) (MathHelper.log(((searchRange&0xffff) / 2.0F), 2.0))); // entrySelector
                    writer.writeUShort((segCnt * 2) - (searchRange&0xffff)); // rangeShift
                    // Every code is its own segment, so the endCode list and the startCode list
                    // are the same key list.
                    for (long code2 : codeMap.getKeys()) {
                        writer.writeUShort((int) ((code2&0xffffffffL) - 0));
                    }
                    writer.writeUShort(0); // reservedPad
                    for (long code2 : codeMap.getKeys()) {
                        writer.writeUShort((int) ((code2&0xffffffffL) - 0));
                    }
                    for (long code3 : codeMap.getKeys()) {
                        writer.writeUShort(0); // idDelta; glyph ids are written to glyphIdArray
                    }
                    // idRangeOffset: each segment points at its own glyphIdArray entry
                    int offset = 0;
                    Iterator offsetIterator = codeMap.getKeys().getEnumerator();
                    while (offsetIterator.hasNext()) {
                        offsetIterator.next();
                        // Each value works out to segCnt * 2; for segment i the lookup index
                        // segCnt + 0 - (segCnt - i) lands on glyphIdArray[i], the glyph written
                        // for that code below.
                        writer.writeUShort(((segCnt - offset) + offset) * 2);
                        offset++;
                    }
                    // Glyph ids follow in the same key order, one per segment.
                    Iterator glyphIterator = codeMap.getKeys().getEnumerator();
                    while (glyphIterator.hasNext()) {
                        Long code3 = (Long) glyphIterator.next();
                        writer.writeUShort((int) ((codeMap.get(code3)&0xffffffffL) - 0));
                    }
                    // The full subtable length is known only now, and it is written back into the
                    // length field at byte 2.
                    baseOffset[0] = (int) (output.getLength()&0xffffffffL);
                    writer.setPosition(2L);
                    writer.writeUShort((int) (baseOffset[0]&0xffffffffL));
                } finally {
                    if (writer != null)
                    {
                        writer.dispose();
                    }
                }
                output.flush();
                data[0] = output.toArray();
            } finally {
                if (output != null)
                {
                    output.dispose();
                }
            }
        }
    }

    @Override
    public long getGlyphIndex(long charCode) {
        
        // In building mode only codeMap is read, because addMapping and removeCode never update
        // the segment arrays.
        if (getBaseTable().isBuilding()) {
            if (codeMap.containsKey(charCode&0xffffffffL))
                return (int)(codeMap.get(charCode&0xffffffffL)&0xffffffffL);
            else
                return 0;
        } else {
            for (int i = 0; i < (segCount&0xffff); i++) {
                if (charCode <= (endCodes[i]&0xffff) && (startCodes[i]&0xffff) <= charCode) {
                    // An offset of 0 means the glyph is code plus idDelta modulo 65536; idDelta
                    // 65533 with code 65 gives 62.
                    if ((idRangeOffsets[i]&0xffff) <= 0)
                        return ((idDeltas[i]&0xffff) + charCode) % 65536L;
                    // idRangeOffset counts in bytes from the segment's own offset slot, so
                    // subtracting the number of slots left (segCount - i) turns it into an index
                    // into glyphIdArray.
                    int index = (int) (((idRangeOffsets[i]&0xffff) / 2) + (charCode - (startCodes[i]&0xffff)) - ((segCount&0xffff) - i));
                    if (index >= 0 && index < glyphIdArray.length) {
                        int g = glyphIdArray[index]&0xffff;
                        // A zero entry stays 0; any other gets idDelta added, as for segments
                        // without an offset.
                        return g == 0 ? 0 : (g + (idDeltas[i]&0xffff)) % 65536L;
                    }

                } else if (charCode <= (endCodes[i]&0xffff))
                    return 0;
            }
        }
        return 0;
    }

    @Override
    public ArrayList<Long> getAllCodes() {
        ArrayList<Long> res = new ArrayList<Long>();
        if (getBaseTable().isBuilding()){
            for (long code : codeMap.getKeys()) {
                res.add(code);
            }
            // Drops a trailing 0xffff key, such as the one serialize adds to codeMap.
            if (res.size() != 0 && res.get(res.size() - 1) == 0xffff)
                res.remove(res.size() - 1);
        }
        else {
            // Lists the whole range of every segment but the last, without checking whether those
            // codes map to a non-zero glyph.
            for (int i = 0; i < segCount - 1; i++) {
                for (int code = startCodes[i]; code <= endCodes[i]; code++) {
                    res.add((long) code);
                }
            }
        }

        return res;
    }

    @Override
     void fillMappings() {
        for (int i = 0; i < segCount - 1; i++) {
            for (int code = startCodes[i]; code <= endCodes[i]; code++) {
                // Codes reach addMapping as char values, so each one lies in 0 to 0xffff.
                char c = (char) code;
                int glyph;
                // Mirrors the index computation in getGlyphIndex for loaded segments.
                if (idRangeOffsets[i] > 0) {
                    glyph = idRangeOffsets[i] / 2 + (c - startCodes[i]) - (segCount - i);
                    if (glyph >= 0 && glyph < glyphIdArray.length) {
                        glyph = glyphIdArray[glyph];
                        if (glyph != 0)
                            glyph = (glyph + idDeltas[i]) % 65536;
                    }
                } else
                    glyph = (idDeltas[i] + c) % 65536;
                addMapping(c, glyph);
            }
        }
        // After this, getGlyphIndex and getAllCodes use codeMap instead of the segment arrays.
        getBaseTable().setBuilding(true);
    }
     @Override void setOwner(TtfCMapTable.SubtableEntry owner){
        this.owner = owner;
    }
}
