package com.aspose.font;

/**
 * How a new string goes into the String INDEX of a CFF font.
 */
public enum CffUpdateStringIndexStrategy
{
    /** Every string is added, even when the INDEX already holds it. */
    AddStringAsIs,

    /** A string that the font already has is not added again; its SID is used. */
    SearchForDuplicates
}
