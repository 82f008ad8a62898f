/*
 * Static guards that throw an unchecked IllegalStateException when a condition is false. Every
 * overload ends in isTrue(boolean, String), and the one-argument forms use the message "Assertion
 * failed.". Unlike the Java assert statement, these checks run whatever the JVM flags.
 */
package com.aspose.font.internal.diagnostics;

/**
 * Checks of conditions that the code relies on. A failed check throws
 * {@link IllegalStateException}, so bad input data stops the operation instead of giving wrong
 * results.
 */
public final class Assert
{
    private Assert()
    {
    }

    /**
     * Throws if {@code condition} is false.
     */
    public static void isTrue(boolean condition)
    {
        isTrue(condition, "Assertion failed.");
    }

    /**
     * Throws with {@code message} if {@code condition} is false.
     */
    public static void isTrue(boolean condition, String message)
    {
        if (!condition)
        {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Same as {@link #isTrue(boolean)}.
     */
    public static void assertTrue(boolean condition)
    {
        isTrue(condition);
    }
}
