package com.aspose.font;

/**
 * Base class for Axis Value Tables.
 */
public abstract class AxisValueTableBase
{
    /**
     * The Format field: {@link AxisValueTableFormat1}, {@link AxisValueTableFormat2} or {@link AxisValueTableFormat3}.
     */
    int format;

    /**
     * The flags of the axis value.
     */
    int flags;

    /**
     * The Value Name Id gives the name identifier for the name associated with the axis value.
     */
    int valueNameId;

    /**
     * Left null by the three-argument constructor, so getValueName returns null until setFont
     * supplies a font.
     */
    TtfFont font;

    AxisValueTableBase(int format, int flags, int valueNameId)
    {
        this.format = format;
        this.flags = flags;
        this.valueNameId = valueNameId;
    }

    AxisValueTableBase(int format, TtfFont font)
    {
        this.format = format;
        this.font = font;
    }

    /**
     * Gets format of Axis Value Table
     * @return Supported formats:
     * <ul>
     * <li>{@link AxisValueTableFormat1} -> Format 1
     * <li>{@link AxisValueTableFormat2} -> Format 2
     * <li>{@link AxisValueTableFormat3} -> Format 3
     * </ul>
     */
    public int getFormat()
    {
        return format;
    }

    /**
     * Gets flags
     * @return the flags value
     */
    public int getFlags()
    {
        return flags;
    }

    /**
     * Gets Value Name Id
     * @return the name identifier for the name associated with the axis value.
     */
    public int getValueNameId()
    {
        return valueNameId;
    }

    /**
     * Get value name
     * @return the name from the font's name table for the value name identifier, or null if there is no name table.
     */
    public String getValueName()
    {
        // Both the font and its name table must be present; without either the result is null
        // rather than an exception.
        if (font != null && font.getTtfTables().getNameTable() != null)
        {
            return font.getTtfTables().getNameTable().getNameById(NameId.fromId(valueNameId));
        }

        return null;
    }

    /**
     * Implementations start reading after the format field, which the constructor receives and
     * read never consumes.
     */
    abstract void read(BigEndianReader dataReader);

    abstract long write(BigEndianWriter dataWriter);

    /**
     * Writes format, axisIndex, flags and valueNameId as four unsigned 16-bit fields and returns 4
     * * 2 = 8. Subclasses pass axisIndex in because each keeps its own copy.
     */
    long writeHeader(int axisIndex, BigEndianWriter dataWriter)
    {
        long startPosition = dataWriter.getPosition();

        dataWriter.writeUShort(format);
        dataWriter.writeUShort(axisIndex);
        dataWriter.writeUShort(flags);
        dataWriter.writeUShort(valueNameId);

        return dataWriter.getPosition() - startPosition;
    }

    void setFont(TtfFont font)
    {
        this.font = font;
    }
}
