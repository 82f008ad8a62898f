/*
 * Holds a byte-encoding character map: a fixed table of 256 one-byte glyph IDs indexed by
 * character code, which the class loads, serializes, looks up and enumerates.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.io.ByteStream;

import java.util.ArrayList;

public class TtfCMapFormat0Table extends TtfCMapFormatBaseTable {
    private byte[] glyphIndexArray;
    private int language;

    TtfCMapFormat0Table(int platformId, int platformSpecificId, TtfCMapTable baseTable) {
        super(platformId, platformSpecificId, baseTable);
    }

    // Loads table from the big-endian reader.
    @Override
    void load(BigEndianReader reader) {
        // Load begins at the length field. The format field, which serialize writes, is not read
        // here, and the base class reads whatever follows the glyph array.
        reader.readUShortChecked(); // length
        this.language = reader.readUShortChecked();
        this.glyphIndexArray = new byte[256];
        for (int i = 0; i < this.glyphIndexArray.length; i++) {
            this.glyphIndexArray[i] = reader.readByteNonNegative();
        }

        super.load(reader);
    }

    @Override
    public long getGlyphIndex(long characterCode) {
        // Codes outside 0 to 255 map to glyph 0. The mask turns a stored byte such as -56 back
        // into glyph 200.
        return (characterCode >= 0 && characterCode <= 0xff) ? this.glyphIndexArray[(int) characterCode] & 0xff : 0;
    }

    @Override
    void serialize(byte[][] data, long[] length) {
        ByteStream stream = new ByteStream();
        try {
            BigEndianWriter writer = new BigEndianWriter(stream, false);
            try {
                writer.writeUShort(0); // format
                // 262 is the fixed table size: three 16-bit fields (6 bytes) plus the 256-entry
                // glyph array.
                writer.writeUShort(262); // length
                writer.writeUShort(this.language);
                writer.writeBytes(this.glyphIndexArray);
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }

            length[0] = CastHelper.cast(stream.getLength(), 11);
            data[0] = new byte[(int) CastHelper.toInt32(length[0], 10)];

            // The stream is rewound before copying, because writing left its position at the end.
            stream.seek(0L);
            stream.read(data[0], 0, data[0].length);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    @Override
    public ArrayList<Long> getAllCodes() {
        ArrayList<Long> codes = new ArrayList<Long>();
        // Collects every code whose glyph differs from the notdef ID, in ascending code order.
        for (int i = 0; i < this.glyphIndexArray.length; i++) {
            if (GlyphUInt32Id.op_Inequality(
                    new GlyphUInt32Id(CastHelper.toUInt32(Byte.valueOf(this.glyphIndexArray[i]), 6)), GlyphUInt32Id.getNotDefId()))
                codes.add(CastHelper.toLong(Integer.valueOf(i), 9));
        }
        return codes;
    }
}
