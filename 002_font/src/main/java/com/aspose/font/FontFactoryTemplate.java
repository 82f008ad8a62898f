/*
 * Generic factory for a Font subtype. It builds instances from two glyph-id arrays, two code
 * arrays or two integer-keyed maps, each with a name, or as default or empty instances.
 */
package com.aspose.font;

import java.util.Map;

interface FontFactoryTemplate<FontClassType extends Font>
{
	FontClassType createFromGlyphIds(GlyphId[] seq1, GlyphId[] seq2, String name);

	FontClassType createFromCodes(int[] seq1, int[] seq2, String name);

	FontClassType createFromMaps(Map<Integer, GlyphId> codeMap, Map<Integer, GlyphId> glyphMap, String name);

	FontClassType createDefault();

	FontClassType createEmpty();
}
