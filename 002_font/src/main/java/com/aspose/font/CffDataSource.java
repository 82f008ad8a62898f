/*
 * Forwards each Private DICT property to the private dictionary of one font's data. Every getter
 * reads straight through, with no caching here. Every setter stores the new value, then calls
 * markDirty on the font data, so that saving picks up the edit. Because the value is stored before
 * the font is marked, a store that throws leaves the font unmarked.
 */
package com.aspose.font;

/**
 * Gives access to the Private DICT values of one font of a CFF font file. A change marks the font
 * as edited, so that it is written with the new values.
 */
class CffDataSource extends PrivateDictDataProvider
{
    /**
     * Fixed at construction; every read and write fetches this font's private dictionary anew
     * through getPrivateDict.
     */
    private final CffFontData font;

    CffDataSource(CffFontData font)
    {
        this.font = font;
    }

    @Override
    public int[] getBlueValues()
    {
        return font.getPrivateDict().getBlueValues();
    }

    @Override
    public void setBlueValues(int[] value)
    {
        font.getPrivateDict().setBlueValues(value);
        // Without this call the new value stays in memory, but the font is not known to be edited,
        // so it would be written with its old data.
        font.markDirty();
    }

    @Override
    public int[] getOtherBlues()
    {
        return font.getPrivateDict().getOtherBlues();
    }

    @Override
    public void setOtherBlues(int[] value)
    {
        font.getPrivateDict().setOtherBlues(value);
        font.markDirty();
    }

    @Override
    public int[] getFamilyBlues()
    {
        return font.getPrivateDict().getFamilyBlues();
    }

    @Override
    public void setFamilyBlues(int[] value)
    {
        font.getPrivateDict().setFamilyBlues(value);
        font.markDirty();
    }

    @Override
    public int[] getFamilyOtherBlues()
    {
        return font.getPrivateDict().getFamilyOtherBlues();
    }

    @Override
    public void setFamilyOtherBlues(int[] value)
    {
        font.getPrivateDict().setFamilyOtherBlues(value);
        font.markDirty();
    }

    @Override
    public double getBlueScale()
    {
        return font.getPrivateDict().getBlueScale();
    }

    @Override
    public void setBlueScale(double value)
    {
        // Stored as given; no range check on the scale is made here.
        font.getPrivateDict().setBlueScale(value);
        font.markDirty();
    }

    @Override
    public int getBlueShift()
    {
        return font.getPrivateDict().getBlueShift();
    }

    @Override
    public void setBlueShift(int value)
    {
        font.getPrivateDict().setBlueShift(value);
        font.markDirty();
    }

    @Override
    public int getBlueFuzz()
    {
        return font.getPrivateDict().getBlueFuzz();
    }

    @Override
    public void setBlueFuzz(int value)
    {
        font.getPrivateDict().setBlueFuzz(value);
        font.markDirty();
    }

    @Override
    public int getStdHW()
    {
        return font.getPrivateDict().getStdHW();
    }

    @Override
    public void setStdHW(int value)
    {
        font.getPrivateDict().setStdHW(value);
        font.markDirty();
    }

    @Override
    public int getStdVW()
    {
        return font.getPrivateDict().getStdVW();
    }

    @Override
    public void setStdVW(int value)
    {
        font.getPrivateDict().setStdVW(value);
        font.markDirty();
    }

    @Override
    public int[] getStemSnapH()
    {
        return font.getPrivateDict().getStemSnapH();
    }

    @Override
    public void setStemSnapH(int[] value)
    {
        font.getPrivateDict().setStemSnapH(value);
        font.markDirty();
    }

    @Override
    public int[] getStemSnapV()
    {
        return font.getPrivateDict().getStemSnapV();
    }

    @Override
    public void setStemSnapV(int[] value)
    {
        font.getPrivateDict().setStemSnapV(value);
        font.markDirty();
    }

    @Override
    public boolean isForceBold()
    {
        return font.getPrivateDict().isForceBold();
    }

    @Override
    public void setForceBold(boolean value)
    {
        font.getPrivateDict().setForceBold(value);
        font.markDirty();
    }

    @Override
    public int getLanguageGroup()
    {
        return font.getPrivateDict().getLanguageGroup();
    }

    @Override
    public void setLanguageGroup(int value)
    {
        font.getPrivateDict().setLanguageGroup(value);
        font.markDirty();
    }

    @Override
    public double getExpansionFactor()
    {
        return font.getPrivateDict().getExpansionFactor();
    }

    @Override
    public void setExpansionFactor(double value)
    {
        font.getPrivateDict().setExpansionFactor(value);
        font.markDirty();
    }

    @Override
    public int getDefaultWidthX()
    {
        return font.getPrivateDict().getDefaultWidthX();
    }

    @Override
    public void setDefaultWidthX(int value)
    {
        // defaultWidthX is the width of glyphs whose charstrings carry no width operand, so
        // changing it changes the widths of those glyphs.
        font.getPrivateDict().setDefaultWidthX(value);
        font.markDirty();
    }

    @Override
    public int getNominalWidthX()
    {
        return font.getPrivateDict().getNominalWidthX();
    }

    @Override
    public void setNominalWidthX(int value)
    {
        // Type 2 charstring widths are stored relative to nominalWidthX, so changing it changes
        // the widths of glyphs whose charstrings are not rewritten.
        font.getPrivateDict().setNominalWidthX(value);
        font.markDirty();
    }
}
