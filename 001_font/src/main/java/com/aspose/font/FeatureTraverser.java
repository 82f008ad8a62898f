package com.aspose.font;

/** 
 Implements the work with font feature tree.

*/
class FeatureTraverser implements FeatureVisitor
{
    private FeatureList featureList;

    private int featureIndex;
    private LookupContext lookupList;

    /** 
     Initializes a new instance of the FeatureTraverser class.
    
     @param featureList The feature list.
     @param featureIndexInList Index of the feature in list.
     @param lookupContext The lookup context.
    */
    FeatureTraverser(FeatureList featureList, int featureIndexInList, LookupContext lookupContext)
    {
        // Only the feature list is checked here; a null lookupContext fails later, when a feature
        // is applied.
        if (featureList == null)
        {
            throw new com.aspose.font.internal.system.ArgumentNullException("parameter FeatureList must not be null");
        }

        this.featureList = featureList;
        this.featureIndex = featureIndexInList;
        this.lookupList = lookupContext;
    }

    /** 
     Applies the feature by index.
    
     @param featureIndexInList The index of feature in list.
     @param featureHandler The feature handler.
    */
    @Override
    public void applyFeatureByIndex(int featureIndexInList, FeatureHandler featureHandler)
    {
        FontFeature feature = featureList.getFeatureByIndex(featureIndexInList);
        applyFeature(feature, featureHandler);
    }

    /** 
     Applies the feature by tag.
    
     @param tag The feature tag.
     @param featureHandler The feature handler.
    */
    @Override
    public void applyFeatureByTag(String tag, FeatureHandler featureHandler)
    {
        // A tag the list does not yield a feature for is rejected in applyFeature with
        // ArgumentNullException.
        FontFeature feature = featureList.getFeatureByTag(tag);
        applyFeature(feature, featureHandler);
    }

    /** 
     Applies the feature.
    
     @param feature The feature.
     @param featureHandler The feature handler.
    */
    private void applyFeature(FontFeature feature, FeatureHandler featureHandler)
    {
        if (feature == null)
        {
            throw new com.aspose.font.internal.system.ArgumentNullException("parameter Feature must not be null");
        }

        // The handler sees the feature before any of its lookups. Lookups are then applied in the
        // order the feature lists their indices.
        featureHandler.handleFeature(feature);

        for (int lookupIndexInList : feature.getLookupIndices())
        {
            lookupList.getLookup(featureIndex, com.aspose.font.internal.runtime.CastHelper.toUInt16(lookupIndexInList, 8)).apply(featureHandler);
        }
    }
}
