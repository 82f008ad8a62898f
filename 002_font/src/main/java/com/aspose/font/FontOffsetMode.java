/*
 * Two offset modes, with a copy of the constants and a lookup by name.
 */
package com.aspose.font;

enum FontOffsetMode {
    StrongOffsets,
    ReservedEmptyPlaces;

    public static FontOffsetMode[] getValues() {
        return (FontOffsetMode[]) values().clone();
    }

    /**
     * The lookup needs the exact constant name; Enum.valueOf throws IllegalArgumentException
     * otherwise.
     */
    public static FontOffsetMode parse(String s) {
        return Enum.valueOf(FontOffsetMode.class, s);
    }
}
