/*
 * Thin static wrappers over java.lang.Math that pin down the rounding, overflow and NaN behaviour
 * callers rely on.
 */
package com.aspose.font.internal.system;

/**
 * Mathematics: {@link #round} rounds half to even,
 * {@link #abs} of the smallest integer overflows.
 */
public final class MathHelper {
    private MathHelper() {
    }

    /** The absolute value; the smallest long throws {@link ArithmeticException}. */
    public static long abs(long value) {
        // absExact throws rather than returning Long.MIN_VALUE unchanged as Math.abs would.
        return Math.absExact(value);
    }

    /** The absolute value. */
    public static double abs(double value) {
        return Math.abs(value);
    }

    /** The smaller value. */
    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    /** The larger value. */
    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    /** The larger value; NaN when either is NaN. */
    public static double max(double a, double b) {
        return Math.max(a, b);
    }

    /** The nearest integral value, halves to the even one (2.5 gives 2, 3.5 gives 4). */
    public static double round(double value) {
        return Math.rint(value);
    }

    /** The largest integral value not above the value. */
    public static double floor(double value) {
        return Math.floor(value);
    }

    /** The integral part of the value (rounded toward zero). */
    public static double truncate(double value) {
        // Negative values round up toward zero, so -2.7 gives -2.0 and 2.7 gives 2.0.
        return value < 0 ? Math.ceil(value) : Math.floor(value);
    }

    /** The value raised to the power. */
    public static double pow(double value, double power) {
        return Math.pow(value, power);
    }

    /** The logarithm of the value in the base. */
    public static double log(double value, double newBase) {
        // The logarithm of base 1 is 0, which would leave the division undefined, so NaN is
        // returned for it and for NaN input.
        if (Double.isNaN(value) || Double.isNaN(newBase) || newBase == 1.0) {
            return Double.NaN;
        }
        // Base 0 or positive infinity has an infinite logarithm, so only value 1 gets past this
        // test, giving 0 over infinity, a zero result. By contrast, log(8, 2) divides ln 8 by ln 2
        // and gives 3.
        if (value != 1.0 && (newBase == 0.0 || newBase == Double.POSITIVE_INFINITY)) {
            return Double.NaN;
        }
        return Math.log(value) / Math.log(newBase);
    }

    /**
     * The magnitude of a value read into a number row: a negative value marks the end of its row,
     * so its sign is not part of the number.
     */
    public static double normalize(double value) {
        return Math.abs(value);
    }
}
