package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.system.ArrayHelper;

/**
 * Private dict data
 */
class PrivateDictData
{
    /**
     * The defaults are shared array objects, and the getters return the stored array itself.
     * Writing into a returned array can therefore change the defaults seen by other instances.
     */
    private int[] blueValues = GlyphFlags.DEFAULT_BLUE_VALUES;
    private int[] otherBlues = GlyphFlags.DEFAULT_OTHER_BLUES;
    private int[] familyBlues = GlyphFlags.DEFAULT_FAMILY_BLUES;
    private int[] familyOtherBlues = GlyphFlags.DEFAULT_FAMILY_OTHER_BLUES;
    private int[] stemSnapH = GlyphFlags.DEFAULT_STEM_SNAP_H;
    private int[] stemSnapV = GlyphFlags.DEFAULT_STEM_SNAP_V;
    /**
     * PrivateDictWriter compares against these same default values to decide whether to emit each
     * operator, so change both together.
     */
    private double blueScale = 0.039625;
    private int blueShift = 7;
    private int blueFuzz = 1;
    /**
     * -1 marks StdHW and StdVW as not set; the writer omits them in that case.
     */
    private int stdHW = -1;
    private int stdVW = -1;
    private boolean forceBold = false;
    private int languageGroup = 0;
    private double expansionFactor = 0.06;
    private int subrsOffset = 0;
    /**
     * Long.MIN_VALUE marks the seed as not set.
     */
    private long initialRandomSeed = Long.MIN_VALUE;
    private int defaultWidthX = 0;
    private int nominalWidthX = 0;
    private CffFontData glyph;

    /**
     * Initializes new instance of the PrivateDictData class.
     */
    PrivateDictData(CffFontData glyph)
    {
        this.glyph = glyph;
    }

    public PrivateDictData()
    {

    }
    /**
     * Gets BlueValues values.
     */
    public int[] getBlueValues()
    {
        return blueValues;
    }

    /**
     * Sets BlueValues values.
     */
    public void setBlueValues(int[] value)
    {
        // The array is stored without copying.
        this.blueValues = value;
    }

    void setBlueValuesFrom(GenericList<Integer> source)
    {
        // Copies the list into a new array of the same size. An empty list gives an empty array,
        // which PrivateDictWriter then omits.
        this.blueValues = new int[source.size()];
        ArrayHelper.copy(ArrayHelper.wrap((Object) source.toArray(new Integer[0])),
                ArrayHelper.wrapInts(this.blueValues), this.blueValues.length);
    }

    /**
     * Gets OtherBlues values.
     */
    public int[] getOtherBlues()
    {
        return otherBlues;
    }

    /**
     * Sets OtherBlues values.
     */
    public void setOtherBlues(int[] value)
    {
        this.otherBlues = value;
    }

    /**
     * Gets FamilyBlues values.
     */
    public int[] getFamilyBlues()
    {
        return familyBlues;
    }

    /**
     * Sets FamilyBlues values.
     */
    public void setFamilyBlues(int[] value)
    {
        this.familyBlues = value;
    }

    /**
     * Gets FamilyOtherBlues values.
     */
    public int[] getFamilyOtherBlues()
    {
        return familyOtherBlues;
    }

    /**
     * Sets FamilyOtherBlues values.
     */
    public void setFamilyOtherBlues(int[] value)
    {
        this.familyOtherBlues = value;
    }

    /**
     * Gets StemSnapH values.
     */
    public int[] getStemSnapH()
    {
        return stemSnapH;
    }

    /**
     * Sets StemSnapH values.
     */
    public void setStemSnapH(int[] value)
    {
        this.stemSnapH = value;
    }

    /**
     * Gets StemSnapV values.
     */
    public int[] getStemSnapV()
    {
        return stemSnapV;
    }

    /**
     * Sets StemSnapV values.
     */
    public void setStemSnapV(int[] value)
    {
        this.stemSnapV = value;
    }

    /**
     * Gets BlueScale value.
     */
    public double getBlueScale()
    {
        return blueScale;
    }

    /**
     * Sets BlueScale value.
     */
    public void setBlueScale(double value)
    {
        this.blueScale = value;
    }

    /**
     * Gets BlueShift value.
     */
    public int getBlueShift()
    {
        return blueShift;
    }

    /**
     * Sets BlueShift value.
     */
    public void setBlueShift(int value)
    {
        this.blueShift = value;
    }

    /**
     * Gets BlueFuzz value.
     */
    public int getBlueFuzz()
    {
        return blueFuzz;
    }

    /**
     * Sets BlueFuzz value.
     */
    public void setBlueFuzz(int value)
    {
        this.blueFuzz = value;
    }

    /**
     * Gets StdHW value.
     */
    public int getStdHW()
    {
        return stdHW;
    }

    /**
     * Sets StdHW value.
     */
    public void setStdHW(int value)
    {
        this.stdHW = value;
    }

    /**
     * Gets StdVW value.
     */
    public int getStdVW()
    {
        return stdVW;
    }

    /**
     * Sets StdVW value.
     */
    public void setStdVW(int value)
    {
        this.stdVW = value;
    }

    /**
     * Gets ForceBold value.
     */
    public boolean isForceBold()
    {
        return forceBold;
    }

    /**
     * Sets ForceBold value.
     */
    public void setForceBold(boolean value)
    {
        this.forceBold = value;
    }

    /**
     * Gets LanguageGroup value.
     */
    public int getLanguageGroup()
    {
        return languageGroup;
    }

    /**
     * Sets LanguageGroup value.
     */
    public void setLanguageGroup(int value)
    {
        this.languageGroup = value;
    }

    /**
     * Gets ExpansionFactor value.
     */
    public double getExpansionFactor()
    {
        return expansionFactor;
    }

    /**
     * Sets ExpansionFactor value.
     */
    public void setExpansionFactor(double value)
    {
        this.expansionFactor = value;
    }

    /**
     * Gets SubrsOffset value.
     */
    public int getSubrsOffset()
    {
        return subrsOffset;
    }

    /**
     * Sets SubrsOffset value.
     */
    public void setSubrsOffset(int value)
    {
        this.subrsOffset = value;
    }

    /**
     * Gets InitialRandomSeed value.
     */
    public long getInitialRandomSeed()
    {
        return initialRandomSeed;
    }

    /**
     * Sets InitialRandomSeed value.
     */
    public void setInitialRandomSeed(long value)
    {
        this.initialRandomSeed = value;
    }

    /**
     * Gets DefaultWidthX value.
     */
    public int getDefaultWidthX()
    {
        return defaultWidthX;
    }

    /**
     * Sets DefaultWidthX value.
     */
    public void setDefaultWidthX(int value)
    {
        this.defaultWidthX = value;
    }

    /**
     * Gets NominalWidthX value.
     */
    public int getNominalWidthX()
    {
        return nominalWidthX;
    }

    /**
     * Sets NominalWidthX value.
     */
    public void setNominalWidthX(int value)
    {
        this.nominalWidthX = value;
    }

    void setGlyph(CffFontData value)
    {
        glyph = value;
    }
}
