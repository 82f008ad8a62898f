/*
 * Gathers the CFF dictionary constants that other code compares against or falls back on. These
 * are the flags for values still at their default, the edge of an unset FontBBox, empty Private
 * DICT arrays, and the default FontMatrix, whose 0.001 scale maps 1000 font units to one em. The
 * two flags are separate bits, 1 and 2, so a single int can carry both.
 */
package com.aspose.font;

/**
 * Constants of CFF dictionaries: the markers of values still at their default, and the default
 * values of the Top and Private DICT entries.
 */
final class GlyphFlags
{
    /** Set on the Top DICT bounds while FontBBox is still the default [0 0 0 0]. */
    static final int BOUNDS_FLAG = 1;

    /** Set on the Top DICT transform while FontMatrix is still the default. */
    static final int TRANSFORM_FLAG = 2;

    /** The edge value of a FontBBox that was never set. */
    static final double UNSET = 0.0;

    /** Private DICT arrays that have no default: empty, and not written. */
    static final int[] DEFAULT_BLUE_VALUES = new int[0];
    static final int[] DEFAULT_OTHER_BLUES = new int[0];
    static final int[] DEFAULT_FAMILY_BLUES = new int[0];
    static final int[] DEFAULT_FAMILY_OTHER_BLUES = new int[0];
    static final int[] DEFAULT_STEM_SNAP_H = new int[0];
    static final int[] DEFAULT_STEM_SNAP_V = new int[0];

    /** The FontMatrix of a Top DICT without one: 1000 units per em. */
    static final TransformationMatrix defaultFontMatrix =
            new TransformationMatrix(new double[] { 0.001, 0, 0, 0.001, 0, 0 });

    /**
     * The class holds only static constants, so the private constructor keeps it from being
     * instantiated.
     */
    private GlyphFlags()
    {
    }
}
