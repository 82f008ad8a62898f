package com.aspose.font;

/**
 * Axis Value Table Format 3.
 * This format table defines a value on the variation axis together with a linked value.
 */
public class AxisValueTableFormat3 extends AxisValueTableBase
{
    private int axisIndex;

    private float value;

    private float linkedValue;

    static final int FORMAT = 3;

    /**
     * Values are stored as passed; linkedValue is not checked against the axis range or against
     * value.
     */
    public AxisValueTableFormat3(int flags, int valueNameId, int axisIndex, float value, float linkedValue)
    {
        super(FORMAT, flags, valueNameId);
        this.axisIndex = axisIndex;
        this.value = value;
        this.linkedValue = linkedValue;
    }

    AxisValueTableFormat3(int format, TtfFont font)
    {
        super(format, font);
    }

    /**
     * The axis index identifies the axis for this axis value.
     * It is a zero-based index into the axis record array in the 'fvar' table.
     *
     * @return the index of the axis for this axis value
     */
    public int getAxisIndex()
    {
        return axisIndex;
    }

    /** The Value field defines a position on the variation axis.
     *
     * @return the user value of the axis value
     */
    public float getValue()
    {
        return value;
    }

    /**
     * The Linked Value is used to map a source value to a destination value.
     *
     * @return the linked value
     */
    public float getLinkedValue()
    {
        return linkedValue;
    }

    @Override
    void read(BigEndianReader dataReader)
    {

        // The format field comes before this call. Order must match write: axisIndex, flags,
        // valueNameId, value, linkedValue. Masking keeps the 16-bit fields within 0..65535.
        axisIndex = dataReader.readUShortChecked() & 0xFFFF;
        flags = dataReader.readUShortChecked() & 0xFFFF;
        valueNameId = dataReader.readUShortChecked() & 0xFFFF;
        value = dataReader.readFixed32();
        linkedValue = dataReader.readFixed32();
    }

    @Override
    long write(BigEndianWriter dataWriter)
    {
        // Header plus two Fixed values. With a 4-byte Fixed this gives 8 + 2 * 4 = 16 bytes,
        // measured from writer positions.
        long writed = writeHeader(axisIndex, dataWriter);

        final long writePos = dataWriter.getPosition();
        dataWriter.writeFixed32(value);
        dataWriter.writeFixed32(linkedValue);
        writed += dataWriter.getPosition() - writePos;

        return writed;
    }
}
