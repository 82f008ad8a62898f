/*
 * Static equality and comparison helpers covering reference identity, equals-based equality, exact
 * double equality and tolerance-based double equality.
 */
package com.aspose.font.internal.system;

import java.util.Objects;

/**
 * Object identity, equality and comparison.
 */
public final class ObjectHelper {
    /** The largest difference at which two doubles count as approximately equal. */
    private static final double EPSILON = 1e-6;

    private ObjectHelper() {
    }

    /** Whether both references are the same object (or both null). */
    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    /** Whether both references are the same object (or both null). */
    public static boolean isSame(Object a, Object b) {
        return a == b;
    }

    /** Equality by {@code equals}; two nulls are equal. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Whether the two numbers are equal (NaN equals nothing). */
    public static boolean areEqual(double a, double b) {
        // Plain ==, so NaN never equals itself and 0.0 equals -0.0.
        return a == b;
    }

    /** Whether the two numbers differ by less than 1e-6. */
    public static boolean approxEquals(double a, double b) {
        // The == test lets equal infinities match, since their difference is NaN and fails the
        // tolerance test. For example, 1.0 and 1.0000005 differ by 5e-7 and match.
        return a == b || Math.abs(a - b) < EPSILON;
    }

    /** Compares two integers: -1, 0 or 1. */
    public static int compare(int a, int b) {
        // Integer.compare returns exactly -1, 0 or 1.
        return Integer.compare(a, b);
    }

    /** The value itself, for callers that cast it to its type. */
    public static Object cast(Object value) {
        return value;
    }
}
