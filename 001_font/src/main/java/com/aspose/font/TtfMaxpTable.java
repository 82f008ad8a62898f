package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.system.DoubleHelper;
import com.aspose.font.internal.system.IntFormatter;

/**
 * The 'maxp' table holds the glyph count plus limits for glyph data and the TrueType interpreter.
 * Version 0.5 tables carry only the version and numGlyphs. Version 1.0 adds thirteen more unsigned
 * 16-bit fields.
 */
public class TtfMaxpTable extends TtfTableBase {
    
    private float version;
    private int numGlyphs;
    private int maxPoints;
    private int maxContours;
    private int maxComponentPoints;
    private int maxComponentContours;
    private int maxZones;
    private int maxTwilightPoints;
    private int maxStorage;
    private int maxFunctionDefs;
    private int maxInstructionDefs;
    private int maxStackElements;
    private int maxSizeOfInstructions;
    private int maxComponentElements;
    private int maxComponentDepth;
    private Version16Dot16 tableVersion = new Version16Dot16();
    
    /// <summary>
    /// Initializes a new instance of the <see cref="TtfMaxpTable"/> class.
    /// </summary>
    /// <param name="ttfTables">The table collection this table belongs to.</param>
    /// <param name="font">The font this table is a part of.</param>
    TtfMaxpTable(TtfTableRepository ttfTables, TtfFont font) {
        super(ttfTables, font);
        
        // A table built in memory starts as version 1.0 with fixed limits, so writeTable has a
        // full set of fields to emit. numGlyphs stays 0 until it is set.
        this.version = (float) 1.0;
        tableVersion = new Version16Dot16(1, 0);
        maxZones = 2; //TWO zones
        maxContours = 1024;
        maxPoints = 4096;
        maxFunctionDefs = 255;
        maxInstructionDefs = 255;
        maxSizeOfInstructions = 8192;
        maxTwilightPoints = 16;
        maxStackElements = 4096;
        maxStorage = 255;
        maxComponentPoints = 255;
        maxComponentContours = 255;
        maxComponentElements = 255;
        maxComponentDepth = 30;

    }
    
    /// <summary>
    /// Initializes a new instance of the <see cref="TtfMaxpTable"/> class.
    /// </summary>
    /// <param name="ttfTableSource">The table enumerator for this table.</param>
    /// <param name="checksum">The checksum for this table from the table directory.</param>
    /// <param name="offset">The offset to this table from the table directory.</param>
    /// <param name="length">The length of this table from the table directory.</param>
    TtfMaxpTable(TableSource ttfTableSource, long checksum, long offset, long length) {
        // A loaded table keeps zero for every limit the source does not carry.
        super(ttfTableSource, checksum, offset, length);
    }
    
    /// <summary>The tag aliases uniquely identifying this table.</summary>
    static final String tag = "maxp";
    static final String tagAlias = "maxp";
    
    /// <summary>
    /// Gets the tag uniquely identifying this table.
    /// </summary>
    public static String getTag() {
        return tag;
    }
    
    /* ***************************************************************
            Published Members
     ***************************************************************/
    /// <summary><para>Version of the 'maxp' table as a number, decoded from the table version.</para></summary>
    public float getVersion() {
        return version;
    }
    
    /// <summary>
    /// Gets the table version.
    /// </summary>
    /// <value>
    /// The table version.
    /// </value>
    public Version16Dot16 getTableVersion() {
        return tableVersion;
    }
    
    /// <summary><para>The number of glyphs in the ttfFont. This can be used for allocating memory in advance.</para>
    /// <para>Note: Glyph #0 is the special 'missing glyph' and it has an index of zero. Other numGlyphs follow,
    /// so indices go from 0 to numGlyphs - 1.</para></summary>
    public int getNumGlyphs() {
        return numGlyphs;
    }
    
    void setNumGlyphs(int value) {
        numGlyphs = value;
    }
    
    /// <summary><para>This is the max number of points in non-compound glyph. This value is used by the TrueType™ display
    /// system for setting glyph cache parameters; it can determine the number of entries in the cache without having
    /// to create load all the glyphs at download time.</para>
    /// <para>Note: This value is the maximum number of points in a non-compound glyph. This value is used
    /// by the TrueType™ display system for setting glyph cache parameters; it can determine the number of entries
    /// in the cache without having to create load all the glyphs at download time.</para></summary>
    public int getMaxPoints() {
        return maxPoints;
    }
    
    /// <summary><para>This is the max number of contours in non-compound glyph.</para>
    /// <para>This value is used by the TrueType™ display system for setting glyph cache parameters; it can determine the number of entries
    /// in the cache without having to create load all the glyphs at download time.</para></summary>
    public int getMaxContours() {
        return maxContours;
    }
    
    
    /// <summary><para>This is the max number of points in a glyph.</para>
    /// <para>Note: This value is the maximum number of points in a compound glyph.
    /// This value is used by the TrueType™ display system for setting glyph cache parameters;
    ///  it can determine the number of entries in the cache without having to create load all the glyphs at download time.</para></summary>
    public int getMaxComponentPoints() {
        return maxComponentPoints;
    }
    
    /// <summary><para>This is the max number of contours in a glyph.</para>
    /// <para>Note: This value is the maximum number of contours in a compound glyph.
    /// This value is used by the TrueType™ display system for setting glyph cache parameters;
    /// it can determine the number of entries in the cache without having to create load all the glyphs at download time.</para></summary>
    public int getMaxComponentContours() {
        return maxComponentContours;
    }
    
    /// <summary>
    /// Gets the max zones.
    /// </summary>
    /// <value>
    /// The max zones.
    /// </value>
    public int getMaxZones() {
        return maxZones;
    }
    
    /// <summary><para>The maximum number of points used in the twilight zone (Z0).</para></summary>
    public int getMaxTwilightPoints() {
        return maxTwilightPoints;
    }
    
    void setMaxTwilightPoints(int value) {
        maxTwilightPoints = value;
    }
    
    /// <summary><para>The number of storage area locations.</para></summary>
    public int getMaxStorage() {
        return maxStorage;
    }
    
    void setMaxStorage(int value) {
        maxStorage = value;
    }
    
    
    /// <summary><para>The number of function definitions.</para></summary>
    public int getMaxFunctionDefs() {
        return maxFunctionDefs;
    }
    
    void setMaxFunctionDefs(int value) {
        maxFunctionDefs = value;
    }
    
    
    /// <summary><para>The number of instruction definitions.</para></summary>
    public int getMaxInstructionDefs() {
        return maxInstructionDefs;
    }
    
    void setMaxInstructionDefs(int value) {
        maxInstructionDefs = value;
    }
    
    
    /// <summary><para>The maximum stack depth used by the interpreter.</para></summary>
    public int getMaxStackElements() {
        return maxStackElements;
    }
    
    void setMaxStackElements(int value) {
        maxStackElements = value;
    }
    
    
    /// <summary><para>The maximum byte count of glyph instructions.</para></summary>
    public int getMaxSizeOfInstructions() {
        return maxSizeOfInstructions;
    }
    
    void setMaxSizeOfInstructions(int value) {
        maxSizeOfInstructions = value;
    }
    
    
    /// <summary><para>This indicates the max number of elements (sub glyphs) used in a composite glyph.</para>
    /// <para>Note: This is not necessarily the total number of elements that exist in a glyph.
    /// (But if this number is 0, then all glyphs in the ttfFont are simple glyphs).</para></summary>
    public int getMaxComponentElements() {
        return maxComponentElements;
    }
    
    void setMaxComponentElements(int value) {
        maxComponentElements = value;
    }
    
    
    /// <summary><para>The maximum levels of recursion in composite glyphs.</para></summary>
    public int getMaxComponentDepth() {
        return maxComponentDepth;
    }
    
    /// <summary>
    /// Reads the table from a BinaryReader.
    /// Populates this instance's fields from the binary data in this table's ByteOrderBinaryReader.
    /// </summary>
    /// <param name="reader">BinaryReader to read from.</param>
    @Override
    void read(FontReader reader) {
        reader.seekFromBegin(((long) (getOffset())) & 0xFFFFFFFFL);
        
        // The version is parsed first because it decides whether the limit fields follow.
        this.tableVersion.setFromBytes(reader.readBytes(4));
        this.parseVersion();
        // numGlyphs is present in every version.
        this.numGlyphs = reader.readUShort();
        
        // version 0.5 tables only hold numGlyphs
        if ((this.tableVersion.getMajorNumber() != 0 || this.tableVersion.getMinorNumber() != 20480) && getLength() > 6) {
            this.maxPoints = reader.readUShort();
            this.maxContours = reader.readUShort();
            this.maxComponentPoints = reader.readUShort();
            this.maxComponentContours = reader.readUShort();
            this.maxZones = reader.readUShort();
            this.maxTwilightPoints = reader.readUShort();
            this.maxStorage = reader.readUShort();
            this.maxFunctionDefs = reader.readUShort();
            this.maxInstructionDefs = reader.readUShort();
            this.maxStackElements = reader.readUShort();
            this.maxSizeOfInstructions = reader.readUShort();
            this.maxComponentElements = reader.readUShort();
            this.maxComponentDepth = reader.readUShort();
        }
        super.read(reader);
 
    }
    
    @Override
    void writeTable(byte[][] tableData, long[] tableOffsets, long[] tableLengths) {
        if (isNewTable()) {
            ByteStream ms = new ByteStream();
            
            try {
                FontWriter bw = new FontWriter(ms, true);
                try {
                    // New tables are written in the 32-byte layout: a 4-byte version, then
                    // fourteen unsigned shorts (numGlyphs and the thirteen limits).
                    bw.writeFixed(version);
                    bw.writeUnsignedShort(numGlyphs);
                    bw.writeUnsignedShort(maxPoints);
                    bw.writeUnsignedShort(maxContours);
                    bw.writeUnsignedShort(maxComponentPoints);
                    bw.writeUnsignedShort(maxComponentContours);
                    bw.writeUnsignedShort(maxZones);
                    bw.writeUnsignedShort(maxTwilightPoints);
                    bw.writeUnsignedShort(maxStorage);
                    bw.writeUnsignedShort(maxFunctionDefs);
                    bw.writeUnsignedShort(maxInstructionDefs);
                    bw.writeUnsignedShort(maxStackElements);
                    bw.writeUnsignedShort(maxSizeOfInstructions);
                    bw.writeUnsignedShort(maxComponentElements);
                    bw.writeUnsignedShort(maxComponentDepth);
                    
                    commitTable(bw, ms, tableData, tableOffsets, tableLengths);
                } finally {
                    if (bw != null) {
                        bw.dispose();
                    }
                }
            } finally {
                if(ms!=null){
                    ms.dispose();
                }
            }
        } else {
            super.writeTable(tableData, tableOffsets, tableLengths);
            
        }
 
    }
    
    /// <summary>
    /// Copies from.
    /// </summary>
    /// <param name="table">The table.</param>
    @Override
    void copyFrom(TtfTableBase table) {
        if (table == null) {
            return;
        }
        
        // A null source is ignored, while a table of another type throws.
        TtfMaxpTable t = CastHelper.asType(table, TtfMaxpTable.class);
        if (t == null) {
            throw new FontExceptionBase("Incorrect table  passed to copy in 'maxp' table");
        }
  
        this.version = t.version;
        this.tableVersion = CastHelper.asType(t.getTableVersion().clone(), Version16Dot16.class);
        numGlyphs = t.numGlyphs;
        this.maxPoints = t.maxPoints;
        this.maxContours = t.maxContours;
        this.maxComponentPoints = t.getMaxComponentPoints();
        this.maxComponentContours = t.maxComponentContours;
        this.maxZones = t.maxZones;
        this.maxTwilightPoints = t.maxTwilightPoints;
        this.maxStorage = t.maxStorage;
        this.maxFunctionDefs = t.maxFunctionDefs;
        this.maxInstructionDefs = t.maxInstructionDefs;
        this.maxStackElements = t.maxStackElements;
        this.maxSizeOfInstructions = t.maxSizeOfInstructions;
        this.maxComponentElements = t.maxComponentElements;
        this.maxComponentDepth = t.maxComponentDepth;
        
    }
    
    /**
     * Maps the 16.16 table version to a float. A minor of 0 gives the bare major and 0x5000 gives
     * .5; any other minor goes through decodeMinorVersion.
     */
    private void parseVersion() {
        switch (this.tableVersion.getMajorNumber()) {
            
        case 0:
            
            switch (this.tableVersion.getMinorNumber()) {
            case 0:
                this.version = 0f;
                break;
            case 20480:
                this.version = 0.5f;
                break;
            default:
                this.version = decodeMinorVersion(this.tableVersion.getMinorNumber());
                break;
            }
            
            break;
        
        case 1:
            
            if (this.tableVersion.getMinorNumber() == 0) {
                this.version = 1f;
            } else {
                // Version 1.x adds the decoded fraction to 1, so minor 0x5000 gives 1.5.
                this.version = 1f + decodeMinorVersion(this.tableVersion.getMinorNumber());
            }
            
            break;
        
        // A major above 1 is printed in hex and the digits are parsed as decimal. Major 2 gives
        // 2.0 and major 0x10 gives 10.0.
        default:
            
            if (this.tableVersion.getMinorNumber() == 0) {
                this.version = (float) DoubleHelper.parse(IntFormatter.format(this.tableVersion.getMajorNumber(), "X"));
            } else {
                this.version = (float) (DoubleHelper.parse(IntFormatter.format(this.tableVersion.getMajorNumber(),
                        "X")) + decodeMinorVersion(this.tableVersion.getMinorNumber()));
            }
            
            break;
        }
    }
    
    /**
     * The minor is printed in hex and those digits are read as a decimal fraction. 0x5000 gives
     * "5000", and 5000 / 10^4 = 0.5. 0x0100 gives "100", and 100 / 10^3 = 0.1.
     */
    private float decodeMinorVersion(int minorVersion) {
        String minorVersionStr = IntFormatter.format(minorVersion, "X");
        double pow = Math.pow(10, minorVersionStr.length());
        return (float) ((DoubleHelper.parse(minorVersionStr)) / pow);
    }
}
