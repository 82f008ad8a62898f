package com.aspose.font;

/**
 * Values for axes together with an axis index which points to element in the axes list
 */
public class AxisValue
{
    /**
     * Position in the axes list; the constructor does not check that it is non-negative or in
     * range.
     */
    private int axisIndex;

    private float value;

    /**
     * Instantiates a new Axis value.
     *
     * @param axisIndex     the axis index
     * @param value         the value
     */
    public AxisValue(int axisIndex, float value)
    {
        this.axisIndex = axisIndex;
        this.value = value;
    }

    /**
     * Gets axis index.
     *
     * @return the axis index
     */
    public int getAxisIndex() { return axisIndex; }

    /**
     * Gets value.
     *
     * @return the value
     */
    public float getValue() { return value; }
}
