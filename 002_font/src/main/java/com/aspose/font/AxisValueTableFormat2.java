package com.aspose.font;

/**
 * Axis Value Table Format 2.
 *  This format table defines a nominal value together with a range on the variation axis.
 */
public class AxisValueTableFormat2 extends AxisValueTableBase
{
    private int axisIndex;

    private float nominalValue;

    private float rangeMinValue;

    private float rangeMaxValue;

    static final int FORMAT = 2;

    /**
     * Nothing checks that rangeMinValue <= nominalValue <= rangeMaxValue; all three values are
     * stored exactly as passed.
     */
    public AxisValueTableFormat2(int flags, int valueNameId, int axisIndex, float nominalValue, float rangeMinValue, float rangeMaxValue)
    {
        super(FORMAT, flags, valueNameId);
        this.axisIndex = axisIndex;
        this.nominalValue = nominalValue;
        this.rangeMinValue = rangeMinValue;
        this.rangeMaxValue = rangeMaxValue;
    }

    AxisValueTableFormat2(int format, TtfFont font)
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

    /** The Nominal Value field defines a nominal position on the variation axis.
     *
     * @return the nominal value
     */
    public float getNominalValue()
    {
        return nominalValue;
    }

    /** The Range Min Value and Range Max Value define a range on the variation axis.
     *
     * @return the range min value
     */
    public float getRangeMinValue()
    {
       return rangeMinValue;
    }

    /** The Range Min Value and Range Max Value define a range on the variation axis.
     *
     * @return the range max value
     */
    public float getRangeMaxValue()
    {
        return rangeMaxValue;
    }

    @Override
    void read(BigEndianReader dataReader)
    {

        // The format field comes before this call. Fields must be read in write's order:
        // axisIndex, flags, valueNameId, nominal, min, max. Masking keeps the 16-bit fields within
        // 0..65535.
        axisIndex = dataReader.readUShortChecked() & 0xFFFF;
        flags = dataReader.readUShortChecked() & 0xFFFF;
        valueNameId = dataReader.readUShortChecked() & 0xFFFF;
        nominalValue = dataReader.readFixed32();
        rangeMinValue = dataReader.readFixed32();
        rangeMaxValue = dataReader.readFixed32();
    }

    @Override
    long write(BigEndianWriter dataWriter)
    {
        // Header plus three Fixed values. With a 4-byte Fixed this gives 8 + 3 * 4 = 20 bytes. The
        // count is taken from writer positions.
        long writed = writeHeader(axisIndex, dataWriter);

        final long writePos = dataWriter.getPosition();
        dataWriter.writeFixed32(nominalValue);
        dataWriter.writeFixed32(rangeMinValue);
        dataWriter.writeFixed32(rangeMaxValue);
        writed += dataWriter.getPosition() - writePos;

        return writed;
    }
}
