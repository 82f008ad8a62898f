package com.aspose.font;

/**
 * Axis Value Table Format 1.
 */
public class AxisValueTableFormat1 extends AxisValueTableBase
{
    private int axisIndex;

    private float value;


    static final int FORMAT = 1;

    /**
     * Values are stored as passed; axisIndex is not checked against the axis record array.
     */
    public AxisValueTableFormat1(int flags, int valueNameId, int axisIndex, float value)
    {
        super(FORMAT, flags, valueNameId);
        this.axisIndex = axisIndex;
        this.value = value;
    }

    AxisValueTableFormat1(int format, TtfFont font)
    {
        super(format, font);
    }

    /** The axis index identifies the axis for this axis value.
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
     * @return the User Value field
     */
    public float getValue()
    {
        return value;
    }

    @Override
    void read(BigEndianReader dataReader)
    {
        // Reading starts at axisIndex because the format field comes before this call. Masking
        // keeps each field within 0..65535. The order must mirror write: axisIndex, flags,
        // valueNameId, value.
        axisIndex = dataReader.readUShortChecked() & 0xFFFF;
        flags = dataReader.readUShortChecked() & 0xFFFF;
        valueNameId = dataReader.readUShortChecked() & 0xFFFF;
        value = dataReader.readFixed32();
    }

    @Override
    long write(BigEndianWriter dataWriter)
    {
        // The size comes from writer positions rather than fixed sizes. With a 4-byte Fixed this
        // gives 8 + 4 = 12 bytes.
        long writed = writeHeader(axisIndex, dataWriter);

        final long writePos = dataWriter.getPosition();
        dataWriter.writeFixed32(value);
        writed += dataWriter.getPosition() - writePos;

        return writed;
    }
}
