package com.aspose.font;

/**
 * The settings that a font context offers.
 */
interface PlaceholderFont {
}
