/*
 * Holds the matrix as a bare array. The setter stores the given array itself, and nothing checks
 * that it has six entries.
 */
package com.aspose.font;

/**
 * The FontMatrix of a Type 1 font program: six numbers, from glyph space to text space.
 */
class FontMatrix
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
