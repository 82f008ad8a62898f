/*
 * Derives metrics for a CffFont from its primary font dictionary. The ascender and descender are
 * the yMax and yMin of the font box. The font matrix falls back to identity when absent, and units
 * per em come from the matrix's A value. Per-glyph matrices, width fallback and string measurement
 * read glyphs through the font.
 */
package com.aspose.font;

import com.aspose.font.internal.system.IntFormatter;
import com.aspose.font.internal.runtime.CastHelper;

public class CffFontMetrics extends FontMetrics {
	private Object unitsPerEmLock = new Object();
	private CffFont font;
	private long unitsPerEm;

	CffFontMetrics(CffFont font) {
		this.font = font;
	}

	@Override
	public double getAscender() {
		return this.getFontBBox().getYMax();
	}

	@Override
	public double getDescender() {
		return this.getFontBBox().getYMin();
	}

	@Override
	public FontBBox getFontBBox() {
		return font.getPrimaryFontDict().getInfo().getFontBBox();
	}

	@Override
	public TransformationMatrix getFontMatrix() {
		if (font.getPrimaryFontDict().getInfo().getFontMatrix() != null) {
			return font.getPrimaryFontDict().getInfo().getFontMatrix();
		}
		return MatrixConstants.IDENTITY;
	}

	/**
	 * The glyph is resolved to an index, where an unknown name gives -1, and then to a
	 * sub-dictionary through FdSelect, as in CffFont. The override matrix of a sub-dictionary is
	 * combined with the primary one only when the primary also has an override.
	 */
	public TransformationMatrix getFontMatrixForGlyph(GlyphId id) {
		int glyphId = 0;
		if (id instanceof GlyphUInt32Id) {
			glyphId = (int) ((GlyphUInt32Id) id).getValue();
		} else {
			glyphId = font.getGlyphIndexByName(((GlyphStringId) id).getValue());
		}
		FontDict fontDict = font.getPrimaryFontDict();
		if (this.font.getFontDicts() != null && this.font.getFontDicts().length != 0) {
			byte fontDictIndex = this.font.getPrimaryFontDict().getFdSelect().getFontDictIndex(glyphId);
			if ((fontDictIndex & 0xff) < this.font.getFontDicts().length) {
				fontDict = this.font.getFontDicts()[fontDictIndex & 0xff];
			}
		}
		if (fontDict != font.getPrimaryFontDict() && fontDict.getInfo().getFontMatrixOverride() != null) {
			if (font.getPrimaryFontDict().getInfo().getFontMatrixOverride() != null) {
				return fontDict.getInfo().getFontMatrix()
						.multiply(font.getPrimaryFontDict().getInfo().getFontMatrix());
			}
			return fontDict.getInfo().getFontMatrix();
		}
		return font.getPrimaryFontDict().getInfo().getFontMatrix();
	}

	@Override
	public long getUnitsPerEM() {
		// Units per em are 1/A truncated to a long, so A = 0.001 gives 1000. Zero also marks the
		// value as not yet computed, so a result of 0 (A > 1) is computed again on each call.
		if (unitsPerEm == 0) {
			synchronized (unitsPerEmLock) {
				if (unitsPerEm == 0) {
					unitsPerEm = (long) (1.0 / getFontMatrix().getA());
				}
			}
		}
		return unitsPerEm;
	}

	/**
	 * Falls back to the width of the loaded glyph when the base width is 0.
	 */
	@Override
	public double getGlyphWidth(GlyphId id) {
		double res = super.getGlyphWidth(id);
		if (res == 0) {
			Glyph glyph = font.getGlyphById(id);
			if (glyph != null) {
				res = glyph.getWidthVectorX();
			}
		}
		return res;
	}

	@Override
	public double measureString(String text, double fontSize) {
		double width = 0.0;
		// Each character tries its Unicode glyph names in order. The first name that is in the map
		// and yields a glyph adds that glyph's width, and a character with no match adds nothing.
		NameToCodeMap map = ((CffEncoding) font.getEncoding()).getNameToCharCodeIndex();
		for (int i = 0; i < text.length(); i++) {
			int n = UnicodeNameTable.getInstance().getNameCount(text.charAt(i));
			for (int j = 0; j < n; j++) {
				String namei = UnicodeNameTable.getInstance().getName(text.charAt(i), j);
				if (map.containsKey(namei)) {
					int glyphIndex = map.get(namei);
					Glyph glyph = font.getGlyphById(new GlyphUInt32Id(glyphIndex));
					if (glyph != null) {
						width += glyph.getWidthVectorX();
						break;
					}
				}
			}
		}
		// Glyph widths are scaled by fontSize / units per em: a total of 500 at size 12 with 1000
		// units per em gives 6.
		return width * fontSize / getUnitsPerEM();
	}

	@Override
	int getGlyphCode(GlyphId id) {
		GlyphUInt32Id glyphId;
		if ((glyphId = CastHelper.<GlyphUInt32Id>cast(id, GlyphUInt32Id.class)) != null) {
			// A numeric id hashes its value; any other id uses its own hashCode.
			return IntFormatter.getHashCode(glyphId.getValue());
		}
		return id.hashCode();
	}
}
