package com.aspose.font;

/**
 * Receives the operators of a program that a {@link PropertyHandlerBase} interprets.
 */
interface OperatorTarget
{
    /**
     * Handles one operator; its operands are on the interpreter's operand stack.
     *
     * @param name the operator name, as the token reader names it
     * @param cursor the cursor, on the last byte of the operator
     */
    void readOperator(String name, SourceCursor cursor);
}
