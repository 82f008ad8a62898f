/*
 * Wraps an interpreter's operand stack so that DICT handlers can pop operands as reals or
 * integers, or take them all at once. getCount reads the live stack size, so it falls as operands
 * are taken.
 */
package com.aspose.font;

/**
 * Reads the operands of a DICT operator from the operand stack of the interpreter; the count is
 * that of the operands not read yet.
 */
class DictOperandReader extends ContourCounter
{
    private final OperandStack stack;

    DictOperandReader(OperandStack stack)
    {
        this.stack = stack;
    }

    @Override
    public int getCount()
    {
        return stack.size();
    }

    /** Takes the last operand, as a real number. */
    double readNumber()
    {
        // Pops, so a second call gives the operand before this one.
        return stack.pop();
    }

    /** Same as {@link #readNumber()}: operands are taken last first. */
    double nextDouble()
    {
        return stack.pop();
    }

    /** Takes the last operand, as an integer. */
    int readInt()
    {
        // The cast truncates toward zero: 2.7 gives 2 and -2.7 gives -2.
        return (int) stack.pop();
    }

    /** Takes every operand, first to last, as integers; null when there is none. */
    int[] readAll()
    {
        // The size is read once, before anything is removed.
        int count = stack.size();
        if (count == 0)
        {
            return null;
        }
        int[] values = new int[count];
        for (int i = 0; i < count; i++)
        {
            values[i] = (int) stack.get(i);
        }
        // The stack is emptied after the copy, so these operands cannot be read a second time.
        stack.clear();
        return values;
    }
}
