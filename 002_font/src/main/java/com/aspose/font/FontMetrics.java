/*
 * Holds a font's metrics: vertical measures, the bounding box, the matrix, units per em, per-glyph
 * widths and bounds, and kerning pairs. Subclasses supply the glyph-index lookup and string
 * measuring. Size-scaled getters convert font units to a given size.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;

public abstract class FontMetrics implements IFontMetrics {

	FontMetrics() {
	}

	@Override
	public double getAscender() {
		return ascender;
	}

	@Override
	public void setAscender(double value) {
		ascender = value;
	}

	@Override
	public double getDescender() {
		return descender;
	}

	@Override
	public void setDescender(double value) {
		descender = value;
	}

	/**
	 * The typo getters and setters reuse the plain ascender and descender fields. Setting a typo
	 * value therefore overwrites the plain value.
	 */
	@Override
	public double getTypoDescender() {
		return getDescender();
	}

	@Override
	public void setTypoDescender(double value) {
		setDescender(value);
	}

	@Override
	public double getTypoAscender() {
		return getAscender();
	}

	/**
	 * The line gap is fixed at zero here, so the typo line gap is also zero unless a subclass
	 * overrides this method.
	 */
	@Override
	public double getLineGap() {
		return 0.0;
	}

	@Override
	public double getTypoLineGap() {
		return this.getLineGap();
	}

	@Override
	public void setTypoAscender(double value) {
		this.setAscender(value);
	}

	@Override
	public boolean isFixedPitch() {
		return fixedPitch;
	}

	void setFixedPitch(boolean value) {
		fixedPitch = value;
	}

	@Override
	public FontBBox getFontBBox() {
		return fontBBox;
	}

	void setFontBBox(FontBBox value) {
		fontBBox = value;
	}

	@Override
	public TransformationMatrix getFontMatrix() {
		return fontMatrix;
	}

	void setFontMatrix(TransformationMatrix value) {
		fontMatrix = value;
	}

	@Override
	public long getUnitsPerEM() {
		return unitsPerEm;
	}

	@Override
	public void setUnitsPerEM(long value) {
		unitsPerEm = value;
	}

	abstract int getGlyphIndex(GlyphId glyphId);

	@Override
	public double getAscender(double fontSize) {
		// Divides the value in font units by units per em, read as an unsigned 32-bit value, then
		// multiplies by the size. For example, ascender 800, units per em 1000 and size 12 give
		// 800 / 1000 * 12 = 9.6. Units per em of zero gives an infinite or NaN result.
		return this.getAscender() / (this.getUnitsPerEM() & 0xffffffffL) * fontSize;
	}

	@Override
	public double getDescender(double fontSize) {
		return this.getDescender() / (this.getUnitsPerEM() & 0xffffffffL) * fontSize;
	}

	@Override
	public double getTypoDescender(double fontSize) {
		return this.getTypoDescender() / (this.getUnitsPerEM() & 0xffffffffL) * fontSize;
	}

	@Override
	public double getTypoAscender(double fontSize) {
		return this.getTypoAscender() / (this.getUnitsPerEM() & 0xffffffffL) * fontSize;
	}

	@Override
	public double getTypoLineGap(double fontSize) {
		return this.getTypoLineGap() / (this.getUnitsPerEM() & 0xffffffffL) * fontSize;
	}

	@Override
	public abstract double measureString(String text, double fontSize);

	/**
	 * Entries are keyed by the glyph's hash code, so glyph ids with equal hash codes share one
	 * entry.
	 */
	void putGlyphMetrics(GlyphId glyph, double Width, FontBBox bounds) {
		BoundingInfo info = new BoundingInfo();
		info.offset = Width;
		info.bounds = bounds;
		glyphMetrics.put(glyph.hashCode(), info);
	}

	@Override
	public double getGlyphWidth(GlyphId glyphId) {
		double width = 0;
		BoundingInfo[] info = new BoundingInfo[1];
		info[0] = null;
		// The one-slot array receives the found value. A glyph with no stored metrics has width 0.
		if (glyphMetrics.tryGetValue(glyphId.hashCode(), info)) {
			width = info[0].offset;
		}
		return width;
	}

	@Override
	public FontBBox getGlyphBBox(GlyphId glyphId) {
		FontBBox box = null;
		int gid = glyphId.hashCode();
		if (glyphMetrics.containsKey(gid)) {
			box = glyphMetrics.get(gid).bounds;
		}

		// Glyphs without own bounds fall back to the font bounding box.
		if (box == null) {
			box = getFontBBox();
		}

		return box;
	}

	void initialize() {
	}

	@Override
	public double getKerningValue(GlyphId prevGlyphId, GlyphId nextGlyphId) {
		// Kerning is stored by glyph index, not by glyph id. If the previous glyph has no pairs,
		// or the next glyph is not among them, the result is 0.
		Dictionary<Integer, KernPair> pairs = kerningTable.getPairsForGlyph(getGlyphIndex(prevGlyphId));
		if (pairs == null) {
			return 0;
		}

		int glyphIndex = getGlyphIndex(nextGlyphId);
		if (pairs.containsKey(glyphIndex)) {
			return pairs.get(glyphIndex).value;
		}

		return 0;
	}

	void putKerning(GlyphId previousGlyph, GlyphId currentGlyph, double value) {
		KernPair pair = new KernPair();
		// The pair is filed under the previous glyph's index, and its code holds the following
		// glyph's index.
		pair.code = getGlyphIndex(currentGlyph);
		pair.value = value;
		kerningTable.addKernPair(getGlyphIndex(previousGlyph), pair);
	}

	private double ascender;
	private double descender;
	private boolean fixedPitch;
	private FontBBox fontBBox;
	private TransformationMatrix fontMatrix;
	private long unitsPerEm;
	Dictionary<Integer, BoundingInfo> glyphMetrics = new Dictionary<Integer, BoundingInfo>();
	KernPairIndex kerningTable = new KernPairIndex();
}
