/*
 * Parses and edits a TrueType 'head' table held in FontTable's data. The constructor reads every
 * field in order with a ByteReader. It rejects a version other than 1.0 or a wrong magic number,
 * and requires the reader to stop exactly at the array length. Setters for checksum adjustment,
 * flags, bounds and indexToLocFormat pass the value to FontTable's write helpers at the field's
 * offset, then cache it. Public fields such as unitsPerEm are snapshots from parsing, and
 * assigning them writes nothing.
 */
package com.aspose.font;

import com.aspose.font.internal.system.InvalidFormatException;
import com.aspose.font.internal.system.MessageFormatter;

class HeadTable extends FontTable
{
    private static final int SHORT_OFFSET_SIZE = 16;

    //region Fields
    public final static int SIZE = 8;

    /**
     * Offsets follow the constructor's read order: version 0, revision 4, checksum adjustment 8,
     * magic 12, flags 16, unitsPerEm 18, created 20, modified 28, xMin 36, yMin 38, xMax 40, yMax
     * 42, macStyle 44, lowestRecPPEM 46, direction hint 48, indexToLocFormat 50 and
     * glyphDataFormat 52. A valid table is therefore 54 bytes.
     */
    private final static byte VERSION_OFFSET = 0;
    private final static byte FONT_REVISION_OFFSET = VERSION_OFFSET + 4;
    private final static byte CHECKSUM_ADJUSTMENT_OFFSET = FONT_REVISION_OFFSET + 4;
    private final static byte MAGIC_NUMBER_OFFSET = CHECKSUM_ADJUSTMENT_OFFSET + 4;
    private final static byte FLAGS_OFFSET = MAGIC_NUMBER_OFFSET + 4;
    private final static byte UNITS_PER_EM_OFFSET = FLAGS_OFFSET + 2;
    private final static byte CREATED_OFFSET = UNITS_PER_EM_OFFSET + 2;
    private final static byte MODIFIED_OFFSET = CREATED_OFFSET + 8;
    private final static byte X_MIN_OFFSET = MODIFIED_OFFSET + 8;
    private final static byte Y_MIN_OFFSET = X_MIN_OFFSET + 2;
    private final static byte X_MAX_OFFSET = Y_MIN_OFFSET + 2;
    private final static byte Y_MAX_OFFSET = X_MAX_OFFSET + 2;
    private final static byte MAC_STYLE_OFFSET = Y_MAX_OFFSET + 2;
    private final static byte LOWEST_REC_PPEM_OFFSET = MAC_STYLE_OFFSET + 2;
    private final static byte FONT_DIRECTION_HINT_OFFSET = LOWEST_REC_PPEM_OFFSET + 2;
    private final static byte INDEX_TO_LOC_FORMAT_OFFSET = FONT_DIRECTION_HINT_OFFSET + 2;
    private final static byte GLYPH_DATA_FORMAT_OFFSET = INDEX_TO_LOC_FORMAT_OFFSET + 2;

    /**
     * These private copies back the getters; after parsing they change only through the matching
     * setters.
     */
    private long checkSumAdjustment;

    private int flags;

    private short xMin;

    private short yMin;

    private short xMax;

    private short yMax;

    private short indexToLocFormat;


    /**
     * Filled only by the constructor; changing them does not touch the stored bytes or the private
     * copies.
     */
    public int version;
    public int fontRevision;
    public long magicNumber;
    public int unitsPerEm;
    public long created;
    public long modified;
    public int macStyle;
    public int lowestRecPPEM;
    public short fontDirectionHint;
    public short glyphDataFormat;

    //endregion

    //region Properties

    public long getCheckSumAdjustment()
    {
        return checkSumAdjustment;
    }

    public void setCheckSumAdjustment(long value)
    {
        writeUInt32(CHECKSUM_ADJUSTMENT_OFFSET, value);
        checkSumAdjustment = value;
    }

    public int getFlags()
    {
        return this.flags;
    }

    public void setFlags(int value)
    {
        writeUInt16(FLAGS_OFFSET, value);
        flags = value;
    }

    public short getXMin()
    {
        return this.xMin;
    }

    public void setXMin(short value)
    {
        writeInt16(X_MIN_OFFSET, value);
        xMin = value;
    }

    public short getYMin()
    {
        return this.yMin;
    }

    public void setYMin(short value)
    {
        writeInt16(Y_MIN_OFFSET, value);
        yMin = value;
    }

    public short getXMax()
    {
        return this.xMax;
    }

    public void setXMax(short value)
    {
        writeInt16(X_MAX_OFFSET, value);
        xMax = value;
    }

    public short getYMax()
    {
        return this.yMax;
    }

    public void setYMax(short value)
    {
        writeInt16(Y_MAX_OFFSET, value);
        yMax = value;
    }

    public short getIndexToLocFormat()
    {
        return indexToLocFormat;
    }

    public void setIndexToLocFormat(short value)
    {
        writeInt16(INDEX_TO_LOC_FORMAT_OFFSET, value);
        indexToLocFormat = value;
    }

//region Properties

    /**
     Gets the flag, that means that the instructions do alter the advance width.
     **/
    public boolean isInstructionsAlterAdvanceWidth()
    {
        // Tests bit 4 after masking to 16 bits. For example, flags 0x0013 leaves 0x0010, so the
        // result is true.
        return (getFlags() & 0xFFFF & (1 << 4)) == (1 << 4);
    }

    /**
     Sets the value indicating that the instructions do alter the advance width.

     @param value true - The instructions are allowed to alter the advance width, false otherwise.
     **/
    public void setInstructionsAlterAdvanceWidth(boolean value)
    {
        if (value)
        {
            setFlags(getFlags() | (1 << 4));
        }
        else
        {
            // Clearing keeps the 16-bit mask so that setFlags receives a value within the unsigned
            // short range.
            setFlags(getFlags() & 0xFFFF & ~(1 << 4));
        }
    }

    //endregion

    //region Constructor
    public HeadTable(byte[] data)
    {
        super("head", data);

        ByteReader reader = new ByteReader(data);

        // 0x10000 is 1.0 in 16.16 fixed point, the only version accepted.
        version = reader.readInt32();
        if (version != 0x10000)
        {
            throw new InvalidFormatException(MessageFormatter.format("Version of 'head' table is incorrect: {0}, expected {1} for v1.0", new Object[]{version, 0x10000}));
        }

        fontRevision = reader.readInt32();

        // The checksum adjustment is set to 0 instead of read, so a freshly parsed table always
        // reports 0.
        setCheckSumAdjustment(0);
        // Skips the four stored checksum bytes that the previous step replaced with zero.
        reader.setPosition(reader.getPosition() + 4);


        magicNumber = reader.readUInt32();
        // The 32-bit mask compares the value as unsigned against the fixed magic value defined for
        // the head table.
        if ((magicNumber & 0xffffffffL) != 0x5F0F3CF5)
        {
            throw new InvalidFormatException(MessageFormatter.format("Magic number of 'head' table is incorrect: {0}, expected {1}", new Object[]{magicNumber, 0x5F0F3CF5}));
        }
        // Flags and the bounds below go into the backing fields directly, bypassing the setters,
        // so parsing does not write back.
        flags = reader.readUInt16();

        unitsPerEm = reader.readUInt16();

        created = reader.readUInt64();
        modified = reader.readUInt64();
        xMin = reader.readInt16();
        yMin = reader.readInt16();
        xMax = reader.readInt16();
        yMax = reader.readInt16();
        macStyle = reader.readUInt16();
        lowestRecPPEM = reader.readUInt16();
        fontDirectionHint = reader.readInt16();
        indexToLocFormat = reader.readInt16();
        glyphDataFormat = reader.readInt16();

        // After the 54 bytes read above, any array that is longer or shorter is rejected,
        // including trailing padding.
        if (data.length != reader.getPosition())
        {
            throw new InvalidFormatException("Incorrect length of 'head' table");
        }
    }
    //endregion
}
