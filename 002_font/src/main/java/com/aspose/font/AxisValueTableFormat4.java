/*
 * Holds a format-4 axis value table: a list of (axis index, value) pairs, plus the flags and name
 * id kept by the base class. read fills the array from big-endian data positioned just after the
 * format field. write emits the header with the pair count, then each pair, and returns the total
 * number of bytes written.
 */
package com.aspose.font;

/**
 * Axis Value Table Format 4.
 * This format table defines a combination of values on several variation axes.
 */
public class AxisValueTableFormat4 extends AxisValueTableBase
{
    /**
     * Starts empty, so a table made by the reading constructor returns a zero-length array until
     * read runs.
     */
    private AxisValue[] axisValues = new AxisValue[0];

    static final int FORMAT = 4;

    /**
     * The values are stored as passed, in their order; they are not checked against the axes.
     */
    public AxisValueTableFormat4(int flags, int valueNameId, AxisValue[] axisValues)
    {
        super(FORMAT, flags, valueNameId);
        // Cloned so that later changes to the caller's array do not reach the table; a null array
        // throws NullPointerException here.
        this.axisValues = axisValues.clone();
    }

    AxisValueTableFormat4(int format, TtfFont font)
    {
        super(format, font);
    }

    /**
     * Gets the axis values: each one is an axis index and a position on that axis.
     *
     * @return a copy of the axis value array
     */
    public AxisValue[] getAxisValues()
    {
        return axisValues.clone();
    }

    @Override
    void read(BigEndianReader dataReader)
    {
        // The format field comes before this call: axisCount, flags, valueNameId, then one
        // axisIndex and Fixed value per axis.
        int axisCount = dataReader.readUShortChecked() & 0xFFFF;
        flags = dataReader.readUShortChecked() & 0xFFFF;
        valueNameId = dataReader.readUShortChecked() & 0xFFFF;
        // The count is read as unsigned, so it lies in 0 to 65535; a count of 0 gives an empty
        // array.
        axisValues = new AxisValue[axisCount];
        for (int i = 0; i < axisCount; i++)
        {
            int axisIndex = dataReader.readUShortChecked() & 0xFFFF;
            float value = dataReader.readFixed32();
            axisValues[i] = new AxisValue(axisIndex, value);
        }
    }

    @Override
    long write(BigEndianWriter dataWriter)
    {
        // The header's second field is the axis count in this format. With a 4-byte Fixed each
        // axis value takes 6 bytes, so two values give 8 + 2 * 6 = 20 bytes.
        long writed = writeHeader(axisValues.length, dataWriter);

        final long writePos = dataWriter.getPosition();
        for (AxisValue axisValue : axisValues)
        {
            dataWriter.writeUShort(axisValue.getAxisIndex());
            dataWriter.writeFixed32(axisValue.getValue());
        }
        // Adds only the bytes of the pairs, measured by the change in stream position, to the
        // header size that writeHeader returned.
        writed += dataWriter.getPosition() - writePos;

        return writed;
    }
}
