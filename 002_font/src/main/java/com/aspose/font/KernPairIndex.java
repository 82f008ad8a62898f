package com.aspose.font;

import com.aspose.font.internal.collections.GenericDictionary;

class KernPairIndex extends GenericDictionary<Integer, GenericDictionary<Integer, KernPair>> {

    /**
     * Duplicate pairs for the same glyph and code are ignored; the first one added wins.
     */
    public void addKernPair(int glyphCode, KernPair pair) {

        if (!super.containsKey(glyphCode)) {
            super.add(glyphCode, new GenericDictionary<Integer, KernPair>());
        }

        GenericDictionary<Integer, KernPair> pairs = super.get(glyphCode);
        if (!pairs.containsKey(pair.code))
            pairs.put(pair.code, pair);
    }

    /**
     * Unknown glyphs yield null, not an empty map.
     */
    public GenericDictionary<Integer, KernPair> getPairsForGlyph(int glyphCode) {
        if (super.containsKey(glyphCode)) {
            return super.get(glyphCode);
        }
        return null;
    }
}
