package com.aspose.font;

import com.aspose.font.internal.runtime.StringSwitchMap;
import com.aspose.font.internal.system.Convert;

/**
 * Reads Private dict an CFF font and sets properties of PrivateDictData object.
 */
class PrivateDictOperatorHandler extends DictOperatorBase
{
    private ContourCountChecker reader;
    private PrivateDictData privateDict;


    /**
     * Initializes a new instance of the PrivateDictOperatorHandler class.
     * @param fc Font context.
     * @param privateDict The instance of private dict which is filling in the operator handler.
     */
    public PrivateDictOperatorHandler(PropertyHandlerBase fc, PrivateDictData privateDict)
    {
        super(fc);
        this.privateDict = privateDict;
        // The operand reader is supplied by the base class, so super(fc) must run before this
        // wrapper is built.
        this.reader = new ContourCountChecker(getOperandReader());
        init();
    }

    /**
     * Initialization.
     */
    private void init()
    {
    }

    /**
     * Handles an operator while parsing private dict.
     * @param opName Name of the operator.
     * @param opr Source data for operators and operands.
     *
     * Uses to handle BlueValues, OtherBlues, FamilyBlues, FamilyOtherBlues,
     * StemSnapH, StemSnapV, StdHW, StdVW, ForceBold, LanguageGroup, ExpansionFactor,
     * BlueShift, BlueScale, BlueFuzz, DefaultWidthX, NominalWidthX initialRandomSeed,
     * Subrs properties of private dict.
     */
    @Override
    public void handleOperator(String opName, SourceCursor opr)
    {
        // The case numbers are positions in operatorNames, so reordering that list without
        // renumbering the cases sends operands to the wrong setter. Any index outside 0..17
        // matches no case, so unlisted names, including the "N/A" that getOperatorName returns, are
        // ignored.
        switch (operatorNames.indexOf(opName))
        {
            case 0:
                this.setBlueValues();
                break;
            case 1:
                this.setOtherBlues();
                break;
            case 2:
                this.setFamilyBlues();
                break;
            case 3:
                this.setFamilyOtherBlues();
                break;
            case 4:
                this.setStdHW();
                break;
            case 5:
                this.setStdVW();
                break;
            case 6:
                this.setSubrs();
                break;
            case 7:
                this.setDefaultWidthX();
                break;
            case 8:
                this.setNominalWidthX();
                break;
            case 9:
                this.setBlueScale();
                break;
            case 10:
                this.setBlueShift();
                break;
            case 11:
                this.setBlueFuzz();
                break;
            case 12:
                this.setStemSnapH();
                break;
            case 13:
                this.setStemSnapV();
                break;
            case 14:
                this.setForceBold();
                break;
            case 15:
                this.setLanguageGroup();
                break;
            case 16:
                this.setExpansionFactor();
                break;
            case 17:
                this.setInitialRandomSeed();
                break;
        }
    }

    /**
     * Sets BlueValues operator.
     */
    public void setBlueValues()
    {
        // A null array leaves the PrivateDictData default in place rather than clearing it.
        int[] data = this.readIntArray();
        if (data != null)
        {
            this.privateDict.setBlueValues(data);
        }
    }

    /**
     * Sets OtherBlues operator.
     */
    public void setOtherBlues()
    {
        int[] data = this.readIntArray();
        if (data != null)
        {
            this.privateDict.setOtherBlues(data);
        }
    }

    /**
     * Sets FamilyBlues operator.
     */
    public void setFamilyBlues()
    {
        int[] data = this.readIntArray();
        if (data != null)
        {
            this.privateDict.setFamilyBlues(data);
        }
    }

    /**
     * Sets FamilyOtherBlues operator.
     */
    public void setFamilyOtherBlues()
    {
        int[] data = this.readIntArray();
        if (data != null)
        {
            this.privateDict.setFamilyOtherBlues(data);
        }
    }

    /**
     * Sets StdHW operator.
     */
    public void setStdHW()
    {
        // StdHW takes a single number, read as an integer.
        this.privateDict.setStdHW(this.readInt());
    }

    /**
     * Sets StdVW operator.
     */
    public void setStdVW()
    {
        this.privateDict.setStdVW(this.readInt());
    }

    /**
     * Sets Subrs operator.
     */
    public void setSubrs()
    {
        this.privateDict.setInitialRandomSeed(this.readInt());
    }

    /**
     * Sets DefaultWidthX operator.
     */
    public void setDefaultWidthX()
    {
        this.privateDict.setDefaultWidthX(this.readInt());
    }

    /**
     * Sets NominalWidthX operator.
     */
    public void setNominalWidthX()
    {
        this.privateDict.setNominalWidthX(this.readInt());
    }

    /**
     * Sets BlueScale operator.
     */
    public void setBlueScale()
    {
        // BlueScale is fractional, so it is read as a real number; readInt yields an int and would
        // drop the fraction.
        this.privateDict.setBlueScale(this.getOperandReader().readNumber());
    }

    /**
     * Sets BlueShift operator.
     */
    public void setBlueShift()
    {
        this.privateDict.setBlueShift(this.readInt());
    }

    /**
     * Sets BlueFuzz operator.
     */
    public void setBlueFuzz()
    {
        this.privateDict.setBlueFuzz(this.readInt());
    }

    /**
     * Sets StemSnapH operator.
     */
    public void setStemSnapH()
    {
        // Same null rule as BlueValues: the default is kept.
        int[] data = this.readIntArray();
        if (data != null)
        {
            this.privateDict.setStemSnapH(data);
        }

    }

    /**
     * Sets StemSnapV operator.
     */
    public void setStemSnapV()
    {
        int[] data = this.readIntArray();
        if (data != null)
        {
            this.privateDict.setStemSnapV(data);
        }
    }

    /**
     * Sets ForceBold operator.
     */
    public void setForceBold()
    {
        // The operand is read as an integer and then converted to a boolean.
        this.privateDict.setForceBold(Convert.toBoolean(Integer.valueOf(this.readInt())));
    }

    /**
     * Sets LanguageGroup operator.
     */
    public void setLanguageGroup()
    {
        this.privateDict.setLanguageGroup(this.readInt());
    }

    /**
     * Sets ExpansionFactor operator.
     */
    public void setExpansionFactor()
    {
        // ExpansionFactor is fractional and is read as a real number, like BlueScale.
        this.privateDict.setExpansionFactor(this.getOperandReader().readNumber());
    }

    /**
     * Sets initialRandomSeed operator.
     */
    public void setInitialRandomSeed()
    {
        this.privateDict.setSubrsOffset(this.readInt());
    }

    /**
     * This order defines the case numbers in handleOperator. The spellings must match what
     * PostScriptTokenReader.getOperatorName returns, including the lower-case defaultWidthX,
     * nominalWidthX and initialRandomSeed.
     */
    private static final StringSwitchMap operatorNames = new StringSwitchMap("BlueValues", "OtherBlues", "FamilyBlues",
            "FamilyOtherBlues", "StdHW", "StdVW", "Subrs", "defaultWidthX", "nominalWidthX",
            "BlueScale", "BlueShift", "BlueFuzz", "StemSnapH", "StemSnapV",
            "ForceBold", "LanguageGroup", "ExpansionFactor", "initialRandomSeed");

}
