package com.aspose.font;

/**
 * Describes license types.
 */
enum LicenseType {
    /**
     * Evaluation mode.
     */
    Evaluation,
    /**
     * Licensed mode.
     */
    Licensed;

    public static LicenseType[] getAll() {
        return values().clone();
    }

    public static LicenseType fromName(String name) {
        // Unknown names throw IllegalArgumentException; null throws NullPointerException.
        return valueOf(LicenseType.class, name);
    }
}
