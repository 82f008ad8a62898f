/*
 * Has only a private constructor and declares no members, so it can never be instantiated.
 */
package com.aspose.font;

/**
 * The bits of the rangeGaspBehavior field of a 'gasp' range (GRIDFIT 1, DOGRAY 2,
 * SYMMETRIC_GRIDFIT 4, SYMMETRIC_SMOOTHING 8), the flag type of {@link GaspRange}.
 */
public final class RangeGaspBehaviorFlags {
    private RangeGaspBehaviorFlags() {
    }
}
