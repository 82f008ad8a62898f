/*
 * Relies on the base interpreter calling onOperator for every operator and onWidth once per width
 * decision. It collects both so the charstring's structure can be examined later. The results are
 * read through getHints and getHintIndices after a run.
 */
package com.aspose.font;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a charstring without building a glyph, and records where its operators lie: every operator
 * of the charstring itself, and the operator that carries the width operand.
 */
class HintRecordingInterpreter extends CharStringInterpreter
{
    /** An operator of the charstring. */
    static final class Hint
    {
        /** The operator byte, or 0x0C00 plus the second byte of an escaped operator. */
        final int operator;
        /** The offset of the last byte of the operator, hint mask bytes included. */
        final int offset;

        Hint(int operator, int offset)
        {
            this.operator = operator;
            this.offset = offset;
        }
    }

    /**
     * Operators in the order the base interpreter reports them.
     */
    private final List<Hint> hints = new ArrayList<Hint>();
    /**
     * Offsets are recorded only for widths that were actually present.
     */
    private final List<Integer> widthOperators = new ArrayList<Integer>();

    HintRecordingInterpreter(CharStringContext context)
    {
        super(context);
    }

    @Override
    void onWidth(double width, boolean present, int offset)
    {
        // A width that is absent, or has no known offset (below 0), has no operator to point at,
        // so nothing is recorded.
        if (present && offset >= 0)
        {
            widthOperators.add(offset);
        }
    }

    @Override
    void onOperator(int operator, int offset)
    {
        hints.add(new Hint(operator, offset));
    }

    /** The operators of the charstring, in order. */
    Hint[] getHints()
    {
        // Returns a snapshot array; later runs do not change arrays already returned.
        return hints.toArray(new Hint[0]);
    }

    /** The offsets of the operators that carry a width operand: none, or the first operator. */
    int[] getHintIndices()
    {
        int[] result = new int[widthOperators.size()];
        for (int i = 0; i < result.length; i++)
        {
            result[i] = widthOperators.get(i);
        }
        return result;
    }
}
