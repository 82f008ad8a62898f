/*
 * Gives two ways to reach one feature: by its position in the feature list, or by its tag string.
 */
package com.aspose.font;

/**
 * Walks a feature, by its index in the feature list or by its tag, and hands it and its lookups
 * to a {@link FeatureHandler}.
 */
interface FeatureVisitor {
    void applyFeatureByIndex(int featureIndexInList, FeatureHandler featureHandler);

    void applyFeatureByTag(String tag, FeatureHandler featureHandler);
}
