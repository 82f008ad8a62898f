/*
 * Gives each DICT operator handler a reader over the interpreter's operand stack and makes sure
 * that stack is empty again after every operator. Subclasses override handleOperator and take
 * operands through readInt, readIntArray or the reader getters, all of which share one
 * DictOperandReader. readOperator is the entry point that the interpreter calls.
 */
package com.aspose.font;

/**
 * Base of the handlers of the operators of a CFF DICT. The operands of an operator are on the
 * operand stack of the interpreter that reads the DICT; a handler takes them, last first.
 */
abstract class DictOperatorBase implements OperatorTarget
{
    private final PropertyHandlerBase interpreter;
    private final DictOperandReader operands;

    /**
     * @param interpreter the interpreter that reads the DICT and calls this handler
     */
    protected DictOperatorBase(PropertyHandlerBase interpreter)
    {
        this.interpreter = interpreter;
        // The reader wraps the stack returned at construction, so every later pop and count goes
        // against that one stack.
        this.operands = new DictOperandReader(interpreter.getOperandStack());
    }

    /**
     * Handles an operator with {@link #handleOperator}; the operands that it leaves are dropped,
     * so each operator sees only its own.
     */
    @Override
    public void readOperator(String name, SourceCursor cursor)
    {
        try
        {
            handleOperator(name, cursor);
        }
        finally
        {
            // Clearing in finally also runs when a handler throws, so a failed operator leaves no
            // stale operands for the next one. This holds even when a handler reads fewer operands
            // than were pushed.
            interpreter.getOperandStack().clear();
        }
    }

    /** Handles one operator; the default ignores it. */
    public void handleOperator(String name, SourceCursor cursor)
    {
    }

    /** The reader of the operands of the current operator. */
    DictOperandReader getOperandReader()
    {
        return operands;
    }

    /** Same as {@link #getOperandReader()}, used to take real operands. */
    DictOperandReader getRealReader()
    {
        // It returns the same reader as getOperandReader; the choice between reals and integers is
        // made by the method called on it.
        return operands;
    }

    /** Takes the last operand as an integer. */
    protected int readInt()
    {
        // Pops, so with operands 1 2 3 the first call gives 3.
        return operands.readInt();
    }

    /** Takes all operands, first to last, as integers; null when there is none. */
    protected int[] readIntArray()
    {
        // Empties the stack, so a later readInt on the same operator has nothing left to take.
        return operands.readAll();
    }
}
