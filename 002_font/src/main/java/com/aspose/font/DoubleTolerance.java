package com.aspose.font;

class DoubleTolerance
{

    // True if value equals target or lies strictly within tolerance of it.
    public static boolean isWithinTolerance(double value, double target, double tolerance)
    {

        // With target 2 and tolerance 0.5, 2.25 passes and 2.5 fails because the bounds are
        // exclusive. A tolerance of zero or less allows only an exact match.
        return value == target || value < target && value > target - tolerance || value > target && value < target + tolerance;
    }
}
