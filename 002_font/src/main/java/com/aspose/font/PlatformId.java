package com.aspose.font;

/**
 * Ordinals follow declaration order, 0 to 3. Reordering changes them.
 */
public enum PlatformId {
    /**
     * Unicode platform
     */
    Unicode,
    /**
     * Macintosh platform
     */
    Macintosh,

    /**
     * ISO Platform
     */
    ISO,

    /**
     * Microsoft Platform
     */
    Microsoft,
}
