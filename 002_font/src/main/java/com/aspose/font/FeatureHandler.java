package com.aspose.font;

/**
 * Receives a feature and then each of its lookups, and applies them to glyphs.
 */
interface FeatureHandler {
    /**
     * Called with the feature before any of its lookups.
     */
    void handleFeature(FontFeature feature);

    /**
     * Applies one lookup of the current feature.
     */
    void applyLookup(LayoutLookup lookup);
}
