/*
 * Derives metrics for a Type1Font on demand. The bounding box, font matrix and units per em come
 * from the font program, except for a Type1MetricFont, whose getFontProgram throws; such a font
 * gets default values instead. Ascender and descender fall back to the bounding box's vertical
 * extent. Name, weight, angle, underline, height and stem values are plain stored properties
 * filled through package-private setters. Glyph widths come from the base class, falling back to
 * decoding the glyph, and measureString sums them for each character's first usable glyph name.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;

public class Type1FontMetrics extends FontMetrics {
    private Type1Font font;
    private long unitsPerEm2;
    private FontBBox fontBBox2;
    private TransformationMatrix fontMatrix;

    private Object bboxLock = new Object();

    private Object matrixLock = new Object();

    private String fontName;
    private String fontFamily;
    private String weight;
    private double italicAngle;
    private double underlinePosition;
    private double underlineThickness;
    private double capHeight;
    private double xHeight;
    /**
     * -Double.MAX_VALUE marks "not yet computed"; the first getAscender or getDescender call
     * replaces it with the bounding box's yMax or yMin.
     */
    double ascender2 = -Double.MAX_VALUE;
    double descender2 = -Double.MAX_VALUE;
    private double stdHW;
    private double stdVW;

    Type1FontMetrics(Type1Font font) {
        this.font = font;
    }

    String getFontName() {
        return fontName;
    }

    void setFontName(String value) {
        fontName = value;
    }

    String getFontFamily() {
        return fontFamily;
    }

    void setFontFamily(String value) {
        fontFamily = value;
    }

    public String getWeight() {
        return weight;
    }

    void setWeight(String value) {
        weight = value;
    }

    public double getItalicAngle() {
        return italicAngle;
    }

    void setItalicAngle(double value) {
        italicAngle = value;
    }

    public double getUnderlinePosition() {
        return underlinePosition;
    }

    void setUnderlinePosition(double value) {
        underlinePosition = value;
    }

    public double getUnderlineThickness() {
        return underlineThickness;
    }

    void setUnderlineThickness(double value) {
        underlineThickness = value;
    }

    public double getCapHeight() {
        return capHeight;
    }

    void setCapHeight(double value) {
        capHeight = value;
    }

    public double getXHeight() {
        return xHeight;
    }

    void setXHeight(double value) {
        xHeight = value;
    }

    @Override
    public double getAscender() {
        if (ascender2 == -Double.MAX_VALUE) {
            ascender2 = getFontBBox().getYMax();
        }
        return ascender2;
    }

    @Override
    public double getDescender() {
        if (descender2 == -Double.MAX_VALUE) {
            descender2 = getFontBBox().getYMin();
        }
        return descender2;
    }

    public double getStdHW() {
        return stdHW;
    }

    void setStdHW(double value) {
        stdHW = value;
    }

    public double getStdVW() {
        return stdVW;
    }

    void setStdVW(double value) {
        stdVW = value;
    }


    @Override
    public FontBBox getFontBBox() {
        if (fontBBox2 != null) {
            return fontBBox2;
        }

        synchronized (bboxLock) {
            if (fontBBox2 != null) {
                return fontBBox2;
            }
            // The program's four bounding-box values are passed in order. A metric font gets a
            // default FontBBox, since reading its program would throw.
            fontBBox2 = !(font instanceof Type1MetricFont)
                    ? new FontBBox(font.getFontProgram().getBoundingBox().getValues()[0],
                            font.getFontProgram().getBoundingBox().getValues()[1], font.getFontProgram().getBoundingBox().getValues()[2],
                            font.getFontProgram().getBoundingBox().getValues()[3])
                    : new FontBBox();
        }
        return fontBBox2;
    }

    @Override
    void setFontBBox(FontBBox value) {
        fontBBox2 = value;
    }


    @Override
    public TransformationMatrix getFontMatrix() {
        if (fontMatrix == null) {
            synchronized (matrixLock) {
                if (fontMatrix == null) {
                    // Same split as the bounding box: only a font with a program has a matrix to
                    // copy.
                    if (!(font instanceof Type1MetricFont)) {
                        fontMatrix = new TransformationMatrix(font.getFontProgram().getFontMatrix().getValues());
                    } else {
                        fontMatrix = new TransformationMatrix();
                    }

                }
            }
        }
        return fontMatrix;
    }

    @Override
    void setFontMatrix(TransformationMatrix value) {
        fontMatrix = value;
    }


    @Override
    public long getUnitsPerEM() {
        // Zero marks "not yet computed"; this shares bboxLock with getFontBBox.
        if (unitsPerEm2 != 0) {
            return unitsPerEm2;
        }

        synchronized (bboxLock) {
            if (unitsPerEm2 != 0) {
                return unitsPerEm2;
            }
            // Units per em is the reciprocal of the matrix's first value, truncated: 0.001 gives
            // 1000, 0.0005 gives 2000, and 0.003 gives 333.33, which becomes 333. Metric fonts
            // always get 1000.
            unitsPerEm2 = !(font instanceof Type1MetricFont) ? (long) (1d / font.getFontProgram().getFontMatrix().getValues()[0])
                    : 1000;
        }
        return unitsPerEm2;
    }

    @Override
    public void setUnitsPerEM(long value) {
        unitsPerEm2 = value;
    }

    @Override
    int getGlyphIndex(GlyphId glyphId) {
        // For a string id, the index is the hash code of the glyph name, not a position in the
        // char strings.
        GlyphStringId glyphStringId = CastHelper.asType(glyphId, GlyphStringId.class);
        if (glyphStringId != null) {
            return glyphStringId.getValue().hashCode();
        } else {
            return glyphId.hashCode();
        }
    }

    @Override
    public double getGlyphWidth(GlyphId glyphId) {
        // A zero width from the base class counts as missing; for fonts with a program the glyph
        // is then decoded, and a null glyph leaves the width at 0.
        double width = super.getGlyphWidth(glyphId);
        if (width == 0 && !(font instanceof Type1MetricFont)) {
            Glyph glyph = font.getGlyphById(glyphId);
            if (glyph != null) {
                width = glyph.getWidthVectorX();
            }
        }
        return width;
    }

    @Override
    public double measureString(String value, double pointSize) {
        double x = 0;
        NameToCodeMap nameToCharCodeIndex = ((Type1Encoding) font.getEncoding()).getNameToCharCodeIndex();
        boolean isMetricFont = font instanceof Type1MetricFont;
        Type1FontMetrics fontMetrics = null;
        if (isMetricFont) {
            fontMetrics = (Type1FontMetrics) (font.getMetrics());
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            int count = CharNameMap.getInstance().getNameCount(c);
            for (int k = 0; k < count; k++) {
                String name = CharNameMap.getInstance().getName(c, k);

                if (isMetricFont) {
                    // A metric font has no glyphs to decode, so only a nonzero stored width counts
                    // as a match.
                    double width = fontMetrics.getGlyphWidth(new GlyphStringId(name));
                    if (width != 0) {
                        x += width;
                        break;
                    }
                } else {
                    // A name counts only if the encoding maps it to a char code.
                    if (nameToCharCodeIndex.containsKey(name)) {
                        // Decoding failures come back as null here, so the loop moves on to the
                        // next name. The glyph is looked up by name, since a char code is no index
                        // into the char strings.
                        Glyph g = font.getGlyphById(new GlyphStringId(name));
                        if (g != null) {
                            x += g.getWidthVectorX();
                            break;
                        }
                    }
                }
            }
        }
        return x * pointSize / 1000.0;
    }
}
