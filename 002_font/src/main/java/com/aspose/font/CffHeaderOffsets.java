/*
 * Plain holder of six int shifts, one for each offset that a Top DICT holds; all of them start at
 * 0.
 */
package com.aspose.font;

/**
 * The amounts by which offsets of a CFF font move when its DICTs are copied into a new file: one
 * for each offset that a Top DICT holds.
 */
class CffHeaderOffsets
{
    public int charsetOffset;
    public int encodingOffset;
    public int charStringsOffset;
    public int privateOffset;
    public int fdArrayOffset;
    public int globalSubrOffset;
}
