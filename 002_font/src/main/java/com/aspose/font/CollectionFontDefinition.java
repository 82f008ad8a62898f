package com.aspose.font;

/**
 * The font definition, for a TrueType font collection.
 */
public class CollectionFontDefinition extends FontDefinition {
    private int collectionIndex;

    /**
     * Initializes a new instance of the {@link CollectionFontDefinition} class with the specified
     * {@link StreamSource} value and font index.
     *
     * @param collectionIndex 0-based index of the font.
     * @param source          the stream source.
     */
    public CollectionFontDefinition(int collectionIndex, StreamSource source) {
        // The font type is always TTF, whatever the source holds. The index is stored without
        // checking it against the collection size.
        super(FontType.TTF, source);
        this.collectionIndex = collectionIndex;
    }

    /**
     * Gets the collection index.
     *
     * @return 0-based index of the font.
     */
    public int getCollectionIndex() {
        return collectionIndex;
    }
}
