/*
 * Holds one CFF header, created with the instance and returned as the same object on every call,
 * plus the global subroutine bias supplied through its setter.
 */
package com.aspose.font;

/**
 * The font-wide data that precedes the Top DICT of a CFF font: its header, and the bias of the
 * global subroutine numbers.
 */
class TopDict
{
    private final CffHeader header = new CffHeader();
    private int globalSubrBias;

    CffHeader getHeader()
    {
        return header;
    }

    /** The number added to a callgsubr operand to get the subroutine's index. */
    void setGlobalSubrBias(int value)
    {
        globalSubrBias = value;
    }
}
