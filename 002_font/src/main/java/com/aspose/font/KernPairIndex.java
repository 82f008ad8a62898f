/*
 * Provides a two-level kerning lookup: the outer key is a glyph code, and the inner key is each
 * pair's code.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;

class KernPairIndex extends Dictionary<Integer, Dictionary<Integer, KernPair>> {

    public void addKernPair(int glyphCode, KernPair pair) {

        if (!super.containsKey(glyphCode)) {
            super.add(glyphCode, new Dictionary<Integer, KernPair>());
        }

        Dictionary<Integer, KernPair> pairs = super.get(glyphCode);
        // The first pair stored for a code is kept, and later pairs with the same code are
        // ignored.
        if (!pairs.containsKey(pair.code))
            pairs.put(pair.code, pair);
    }

    /**
     * Returns null, not an empty dictionary, when the glyph has no pairs.
     */
    public Dictionary<Integer, KernPair> getPairsForGlyph(int glyphCode) {
        if (super.containsKey(glyphCode)) {
            return super.get(glyphCode);
        }
        return null;
    }
}
