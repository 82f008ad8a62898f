/*
 * A holder for a four-value array, which is stored and returned as given, without copying.
 */
package com.aspose.font;

/**
 * The FontBBox of a Type 1 font program: xMin, yMin, xMax, yMax.
 */
class BoundingBoxOptions
{
    private double[] values;

    double[] getValues()
    {
        return values;
    }

    void setValues(double[] value)
    {
        values = value;
    }
}
