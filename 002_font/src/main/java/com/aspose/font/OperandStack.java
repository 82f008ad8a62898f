/*
 * Keeps values in a double array that grows on demand, with a count of the live entries. pop and
 * get check bounds and report underflow as PostScriptException, and clear only resets the count.
 */
package com.aspose.font;

import java.util.Arrays;

/**
 * Operand stack of a charstring or DICT interpreter. Values are kept as doubles, bottom first.
 */
class OperandStack
{
    private double[] values = new double[48];
    private int count;

    public void push(double value)
    {
        if (count == values.length)
        {
            // Doubles the capacity when full (48, 96, 192), so push never fails for lack of room.
            values = Arrays.copyOf(values, count * 2);
        }
        values[count++] = value;
    }

    /**
     * Removes and returns the top value.
     * @throws PostScriptException when the stack is empty
     */
    public double pop()
    {
        if (count == 0)
        {
            throw new PostScriptException("Operand stack underflow.");
        }
        return values[--count];
    }

    /** The value at index, counted from the bottom of the stack. */
    public double get(int index)
    {
        // An index at or past count is reported as underflow too, since those slots are no longer
        // on the stack.
        if (index < 0 || index >= count)
        {
            throw new PostScriptException("Operand stack underflow.");
        }
        return values[index];
    }

    public int size()
    {
        return count;
    }

    public void clear()
    {
        count = 0;
    }
}
