/*
 * Holds the platform and encoding ids of one cmap subtable and the TtfCMapTable that owns it, and
 * supplies the default behaviour each format overrides: load, lookups and code-map edits do
 * nothing or return empty results here. It also gives the shared encoding step that two-byte
 * formats use for platform 3 with specific id 4, where a code is converted to big5 bytes before
 * lookup.
 */
package com.aspose.font;

import com.aspose.font.internal.system.BitConverter;
import com.aspose.font.internal.text.Encoding;

import java.util.ArrayList;

public class TtfCMapFormatBaseTable {
    private int platformId;
    private int platformSpecificId;
    private TtfCMapTable baseTable;

    TtfCMapFormatBaseTable(TtfCMapTable baseTable)
    {
        this.baseTable = baseTable;
    }

    TtfCMapFormatBaseTable(int platformId, int platformSpecificId, TtfCMapTable baseTable) {
        // Both constructors keep the owning table; this one also sets the ids.
        this(baseTable);
        this.platformId = platformId;
        this.platformSpecificId =  platformSpecificId;
    }

    TtfCMapTable getBaseTable() {
        return baseTable;
    }

    public int getPlatformId() {
        return platformId;
    }

    void setPlatformId(int value) {
        platformId = value;
    }

    public int getPlatformSpecificId() {
        return platformSpecificId;
    }

    void setPlatformSpecificId(int value) {
        platformSpecificId = value;
    }

    void load(BigEndianReader reader) {
    }

    void serialize(byte[][] data, long[] baseOffset) {
        // a loaded subtable keeps the bytes it was read from (TtfCMapTable.readFields)
        if (data[0] == null) {
            data[0] = new byte[0];
            baseOffset[0] = 0;
        }
    }

    boolean isNotBig5Encoded() {
        // True for every id pair except platform 3 with specific id 4, the one case encodeChar
        // converts.
        return (platformId&0xffff) != 3 || (platformSpecificId&0xffff) != 4;
    }

    byte[] encodeChar(char unicode) {
        if ((platformId&0xffff) == 3 && (platformSpecificId&0xffff) == 4) {
            Encoding specificEncoding = Encoding.getEncoding("big5");
            // The char is first turned into Unicode bytes and then converted to big5; other ids
            // get the two bytes from BitConverter.
            byte[] bytes = Encoding.getUnicode().getBytes(new char[] { unicode });
            return Encoding.convert(Encoding.getUnicode(), specificEncoding, bytes);
        } else
            return BitConverter.getBytesInt16((short) unicode);
    }
    
    /**
     * Does nothing here; overridden by subtables that keep a code map, such as format 4.
     *
     * @param code character code
     * @param glyph glyph index
     */
     void addMapping(long code, long glyph) {
    }

    /**
     * Does nothing here; overridden by subtables that keep a code map, such as format 4.
     *
     * @param code character code
     */
     void removeCode(long code) {
    }

    public long getGlyphIndex(long charCode) {
        // 0 is the result for a code with no glyph in every subtable format here.
        return 0;
    }

    public ArrayList<Long> getAllCodes() {
        return new ArrayList<Long>();
    }
    
    /**
     * Builds the code map from the loaded data; overridden in format 4.
     */
     void fillMappings() {
    }

     void setOwner(TtfCMapTable.SubtableEntry owner){
    }
}
