/*
 * Base for byte-program interpreters. setSource builds a cursor with createCursor and feeds every
 * token to handleCursor. There, subclasses push operands onto the shared stack or pass operators
 * to the target.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;

/**
 * Interprets a byte program such as a charstring or a DICT: a cursor walks the bytes, operands
 * go on the operand stack, and each operator goes by name to the target.
 */
abstract class PropertyHandlerBase
{
    /** The operands read since they were last consumed, bottom first. */
    protected final OperandStack operandStack = new OperandStack();

    private OperatorTarget target;

    OperatorTarget getTarget()
    {
        return target;
    }

    void setTarget(OperatorTarget value)
    {
        target = value;
    }

    OperandStack getOperandStack()
    {
        return operandStack;
    }

    /**
     * Interprets the whole source at once: each token that the cursor stops at goes to
     * {@link #handleCursor}.
     */
    void setSource(ByteSource source)
    {
        SourceCursor cursor = createCursor(source);
        // The whole program runs in this one loop, so the target must be set before setSource is
        // called for operators to reach it.
        while (cursor.moveNext())
        {
            handleCursor(cursor);
        }
    }

    /** Creates the token cursor over the program bytes. */
    protected abstract SourceCursor createCursor(ByteSource source);

    /** Handles the token at the cursor: pushes an operand or passes an operator to the target. */
    protected abstract void handleCursor(SourceCursor cursor);

    /** An operator without a name: the operands collected for it are dropped. */
    protected void onUnknownOperator(String name)
    {
        // Clearing the stack keeps leftover operands from being taken by the next operator.
        operandStack.clear();
    }
}
