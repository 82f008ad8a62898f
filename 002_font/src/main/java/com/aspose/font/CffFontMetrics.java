package com.aspose.font;

/**
 * The cff font metrics.
 * 
 * @see FontMetrics
 *
 */
public class CffFontMetrics extends FontMetrics
{

    private CffFont font;
	private long unitsPerEmCache;
	private Object unitsLock = new Object();
	/**
	 * Gets ascender in units per em
	 *
	 * @return ascender
	 */
	@Override
	public double getAscender() 
	{
		// Ascender and descender come straight from the font bbox, yMax and yMin respectively.
		return getFontBBox().getYMax();
	}

	/**
	 * Gets descender in units per em
	 *
	 * @return descender
	 */
	@Override
	public double getDescender()
	{
		return getFontBBox().getYMin();
	}

	/**
	 * Font bounding box
	 *
	 * @return font bounding box
	 */
	@Override
	public FontBBox getFontBBox()
	{
		return font.getTopDict().getDict().getFontBBox();
	}

	/**
	 * Font Matrix
	 *
	 * @return font matrix
	 */
	@Override
	public TransformationMatrix getFontMatrix()
	{
		if (font.getTopDict().getDict().getFontMatrix() != null)
		{
			return font.getTopDict().getDict().getFontMatrix();
		}
		else
		{
			// A top dict without a matrix falls back to the shared default matrix.
			return GlyphFlags.defaultFontMatrix;
		}
	}

    public TransformationMatrix getFontMatrixForGlyph(GlyphId glyphId)
    {
        int gid = 0;


        if (glyphId instanceof GlyphUInt32Id)
        {
            gid =(int) ((GlyphUInt32Id)glyphId).getValue();
        }
        else
        {
            // An unknown glyph name yields gid -1, which is passed on to the font dict lookup.
            gid = font.getGlyphIdByName(((GlyphStringId) glyphId).getValue());
        }

        CffFontData fontDict = CffFontUtils.getFontDictForGlyph(font, gid);

        // The top matrix is used when the glyph uses the top dict or its sub dict has no explicit
        // matrix. Otherwise the sub matrix is used, multiplied by the top matrix only when the top
        // one is explicit.
        if (fontDict == font.getTopDict() || fontDict.getDict().getExplicitFontMatrix() == null)
        {
            return font.getTopDict().getDict().getFontMatrix();
        }
        else
        {
            if (font.getTopDict().getDict().getExplicitFontMatrix() != null)
            {
                return fontDict.getDict().getFontMatrix().multiply(font.getTopDict().getDict().getFontMatrix());
            }
            else
            {
                return fontDict.getDict().getFontMatrix();
            }
        }
    }

	/**
	 * Gets units per EM
	 *
	 * @return units per EM
	 */
	@Override
	public long getUnitsPerEM()
	{
		// 0 means not computed yet. Example: matrix a = 0.001 gives 1000. A result that truncates
		// to 0 is recomputed on every call.
		if (unitsPerEmCache == 0)
		{
			synchronized (unitsLock)
			{
				if (unitsPerEmCache == 0)
				{
					unitsPerEmCache = (long)(1.0 / getFontMatrix().getA());
				}
			}
		}
		return unitsPerEmCache;
	}

	/**
	 * Gets the glyph width without scaling
	 *
	 * @param glyphId glyphId
	 * @return width
	 */
	@Override
	public double getGlyphWidth(GlyphId glyphId)
	{
		double r = super.getGlyphWidth(glyphId);
		// A width of 0 is treated as unknown, so the glyph is loaded and its advance used.
		if (r == 0.0)
		{
			Glyph glyph = font.getGlyphById(glyphId);
			if (glyph != null)
			{
				return glyph.getWidthVectorX();
			}
		}

		return r;
	}

    /**
     * Calculates width of string for a font and size
     *
     * @param unicode  string
     * @param fontSize font size
     * @return string width
     */
    @Override
    public double measureString(String unicode, double fontSize)
    {
        double width = 0;

        for (int i = 0; i < unicode.length(); i++)
        {
            // Works per UTF-16 char, so a surrogate pair is looked up as two separate codes.
            GlyphId glyphId = font.getEncoding().unicodeToGid(unicode.charAt(i));
            Glyph glyph = font.getGlyphById(glyphId);
            if (glyph != null)
            {
                width += glyph.getWidthVectorX();
            }
        }

        // Glyph widths are summed and scaled by fontSize / units per em. Example: 1500 units at
        // size 12 with 1000 units per em gives 18.
        return width * fontSize / getUnitsPerEM();
    }

    CffFontMetrics(CffFont font)
    {
        this.font = font;
    }

	@Override
	int getGlyphIndex(GlyphId id)
	{
		GlyphUInt32Id uid;
		if ((uid = com.aspose.font.internal.runtime.CastHelper.tryCast(id,GlyphUInt32Id.class)) != null)
		{
			// The index is a hash of the glyph id value, not its position in the font.
			return com.aspose.font.internal.system.IntFormatter.hash(uid.getValue());
		}
		else
		{
			return id.hashCode();
		}
	}
}
