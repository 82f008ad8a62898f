/*
 * An immutable holder of one flag; its package-private constructor means only this package creates
 * instances.
 */
package com.aspose.font.textutils;

/**
 * What the Morse coders need to know about an alphabet: its writing direction.
 */
public class AlphabetInfo {
    private final boolean leftToRight;

    AlphabetInfo(boolean leftToRight) {
        this.leftToRight = leftToRight;
    }

    /**
     * Gets whether text in the alphabet is written from left to right.
     */
    public boolean isLeftToRight() {
        return leftToRight;
    }
}
