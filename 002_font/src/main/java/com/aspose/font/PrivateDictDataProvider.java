/*
 * Declares a getter and setter for each hinting and width value of a Private DICT and leaves
 * storage to subclasses. Array values stay delta-encoded, so setters expect the stored differences
 * and getters return them. For example, absolute zone edges -15 and 0 are kept as -15, 15.
 */
package com.aspose.font;

/**
 * Gives read and write access to the values of the Private DICT of a CFF font. Arrays such as
 * BlueValues are kept as the DICT stores them: each value after the first is a difference from the
 * one before.
 */
public abstract class PrivateDictDataProvider
{
    public abstract int[] getBlueValues();

    public abstract void setBlueValues(int[] value);

    public abstract int[] getOtherBlues();

    public abstract void setOtherBlues(int[] value);

    public abstract int[] getFamilyBlues();

    public abstract void setFamilyBlues(int[] value);

    public abstract int[] getFamilyOtherBlues();

    public abstract void setFamilyOtherBlues(int[] value);

    public abstract double getBlueScale();

    public abstract void setBlueScale(double value);

    public abstract int getBlueShift();

    public abstract void setBlueShift(int value);

    public abstract int getBlueFuzz();

    public abstract void setBlueFuzz(int value);

    public abstract int getStdHW();

    public abstract void setStdHW(int value);

    public abstract int getStdVW();

    public abstract void setStdVW(int value);

    public abstract int[] getStemSnapH();

    public abstract void setStemSnapH(int[] value);

    public abstract int[] getStemSnapV();

    public abstract void setStemSnapV(int[] value);

    public abstract boolean isForceBold();

    public abstract void setForceBold(boolean value);

    public abstract int getLanguageGroup();

    public abstract void setLanguageGroup(int value);

    public abstract double getExpansionFactor();

    public abstract void setExpansionFactor(double value);

    public abstract int getDefaultWidthX();

    public abstract void setDefaultWidthX(int value);

    /**
     * Together with DefaultWidthX, this is the base that charstring widths are measured against.
     */
    public abstract int getNominalWidthX();

    public abstract void setNominalWidthX(int value);
}
