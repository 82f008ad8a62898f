package com.aspose.font;

/**
 * A run of font bytes, or a view of part of one.
 */
interface FontData
{
    /**
     * Gives a view of the bytes from offset to the end of this run.
     */
    FontData bind(int offset);

    /**
     * Gives a view of length bytes from offset.
     */
    FontData bind(int offset, int length);
}
