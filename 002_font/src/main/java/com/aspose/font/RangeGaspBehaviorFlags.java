package com.aspose.font;

/**
 * The bits of the rangeGaspBehavior field of a 'gasp' range.
 */
public final class RangeGaspBehaviorFlags {
    private RangeGaspBehaviorFlags() {
    }

    /**
     * Use grid-fitting (hinting) at these sizes.
     */
    public static final int GRIDFIT = 0x0001;

    /**
     * Use grayscale rendering at these sizes.
     */
    public static final int DOGRAY = 0x0002;

    /**
     * Use grid-fitting in the y direction only (version 1).
     */
    public static final int SYMMETRIC_GRIDFIT = 0x0004;

    /**
     * Use smoothing in the y direction as well as in x (version 1).
     */
    public static final int SYMMETRIC_SMOOTHING = 0x0008;
}
