/*
 * Serializes one CffFontData's private dict to the CffDataWriter during reset. Numbers equal to
 * the initial values in PrivateDictData and empty arrays are skipped. When the font has local
 * subrs, reset also writes a Subrs offset followed by the local subrs INDEX. The byte lengths of
 * the dict and of that INDEX are kept for getCharStringLength and getSubrsLength.
 */
package com.aspose.font;

class PrivateDictWriter extends CffEncoderBase implements Resettable
{
    PrivateDictData privateDict;
    CffFontData glyph;
    /**
     * Holds the bytes from the start of the dict through the Subrs operator, or up to the end of
     * the dict when there are no local subrs.
     */
    private long charStringLength;
    /**
     * Holds the size of the local subrs INDEX written after the dict; it starts at 0 and is set
     * only when local subrs are written.
     */
    private long subrsLength;
    public PrivateDictWriter(CffFontData glyph, CffDataWriter output)
    {
        super(output);
        this.glyph = glyph;
        privateDict = glyph.getPrivateDict();
    }

    @Override
    public void reset()
    {
        PrivateDictData pd = privateDict;
        // posBegin is taken first so that every length below is measured from the dict's first
        // byte.
        long posBegin = output.getPosition();

        // With no private dict, nothing is written and both lengths keep their previous values.
        if (pd == null)
        {
            return;
        }

        // The code and flag pairs match getOperatorName in PostScriptTokenReader: false means a
        // one-byte operator, and true means the code follows the 12 escape.
        if (pd.getBlueValues().length != 0)
            writeArrayOperator(pd.getBlueValues(), (byte)6, false);

        if (pd.getOtherBlues().length != 0)
            writeArrayOperator(pd.getOtherBlues(), (byte)7, false);

        if (pd.getFamilyBlues().length != 0)
            writeArrayOperator(pd.getFamilyBlues(), (byte)8, false);

        if (pd.getFamilyOtherBlues().length != 0)
            writeArrayOperator(pd.getFamilyOtherBlues(), (byte)9, false);

        if (pd.getBlueScale() != 0.039625)
            writeRealOperator(pd.getBlueScale(), (byte)9, true);

        if (pd.getBlueShift() != 7)
            writeIntOperator(pd.getBlueShift(), (byte)10, true);

        if (pd.getBlueFuzz() != 1)
            writeIntOperator(pd.getBlueFuzz(), (byte)11, true);

        if (pd.getStdHW() != -1)
            writeIntOperator(pd.getStdHW(), (byte)10, false);

        if (pd.getStdVW() != -1)
            writeIntOperator(pd.getStdVW(), (byte)11, false);

        if (pd.getStemSnapH().length != 0)
            writeArrayOperator(pd.getStemSnapH(), (byte)12, true);

        if (pd.getStemSnapV().length != 0)
            writeArrayOperator(pd.getStemSnapV(), (byte)13, true);

        if (pd.isForceBold())
            writeBoolOperator(pd.isForceBold(), (byte)14, true);

        if (pd.getLanguageGroup() != 0)
            writeIntOperator(pd.getLanguageGroup(), (byte)17, true);

        if (pd.getExpansionFactor() != 0.06)
            writeRealOperator(pd.getExpansionFactor(), (byte)18, true);

        if (pd.getSubrsOffset() != 0)
            writeIntOperator(pd.getSubrsOffset(), (byte)19, true);

        if (pd.getDefaultWidthX() != 0)
            writeIntOperator(pd.getDefaultWidthX(), (byte)20, false);

        if (pd.getNominalWidthX() != 0)
            writeIntOperator(pd.getNominalWidthX(), (byte)21, false);

        if (glyph.getLocalSubrs().getCount() != 0)
        {
            // count length of privDict
            long privDictLength = output.getPosition() - posBegin;

            // Recalculate size of Subrs operand
            long temporaryOffset = encodedNumberSize(privDictLength);
            // The Subrs offset runs from the dict start to the INDEX, which sits after the Subrs
            // entry itself, so the offset depends on its own encoded size; the loop repeats until
            // that size stops changing. For example, a 106-byte dict first guesses 2 bytes, giving
            // 108. That needs 3 bytes, so the offset becomes 109, which also needs 3.
            long actualOffset = privDictLength + temporaryOffset;
            long desiredOffset = encodedNumberSize(actualOffset);

            // Throws if no stable size appears within five rounds.
            int i = 5;
            while (desiredOffset != temporaryOffset)
            {
                temporaryOffset = desiredOffset;
                actualOffset = privDictLength + temporaryOffset;
                desiredOffset = encodedNumberSize(actualOffset);
                if (--i == 0)
                {
                    throw new CffFontException("Can't calculate offset for local subrs");
                }
            }

            writeLongOperator(actualOffset, (byte)19, false);
            charStringLength = output.getPosition() - posBegin;

            long temp = output.getPosition();

            // The local subrs INDEX is written directly after the Subrs entry, where the computed
            // offset points.
            new CffIndexWriter(output).writeIndex(glyph.getLocalSubrs());

            subrsLength = output.getPosition() - temp;
        }
        else
        {
            charStringLength = output.getPosition() - posBegin;
        }
    }

    public long getCharStringLength()
    {
        return charStringLength;
    }

    public long getSubrsLength()
    {
        return subrsLength;
    }

    /**
     * Returns the byte count of an encoded operand plus one operator byte, using the ranges that
     * getNumericValue decodes. -107..107 takes 1 byte, ±108..1131 takes 2, up to 32767 or down to
     * -32768 takes 3, and anything else takes 5. So 100 gives 2 and 2000 gives 4.
     */
    private long encodedNumberSize(long value)
    {
        long operandLength = 0;

        // Evaluate how many bytes takes to write offset of subrs
        if (value > -1132L && value < -107L)
        {
            operandLength = 2;
        }
        else if (value > -108L && value < 108L)
        {
            operandLength = 1;
        }
        else if (value > 107L && value < 1132L)
        {
            operandLength = 2;
        }
        else if (((value > -32769L) && (value < -1131L)) || ((value > 1131L) && (value < 32768L)))
        {
            operandLength = 3;
        }
        else
        {
            operandLength = 5;
        }

        // +1 to write the Subrs operator byte
        return operandLength + 1;
    }
}
