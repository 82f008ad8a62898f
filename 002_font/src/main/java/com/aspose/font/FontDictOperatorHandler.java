/*
 * Turns each token read from DICT bytes into an action. Numeric tokens are pushed on the operand
 * stack. Operator tokens go to the target together with the cursor, so the target can take its
 * operands from that stack.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;

/**
 * Interprets the bytes of a CFF Private DICT: operands go on the operand stack, and each operator,
 * named by {@link PostScriptTokenReader}, goes to the target handler.
 */
class FontDictOperatorHandler extends PropertyHandlerBase
{
    @Override
    protected SourceCursor createCursor(ByteSource source)
    {
        // handleCursor casts to the type chosen here, so these two methods must change together.
        return new PostScriptTokenReader(source);
    }

    @Override
    protected void handleCursor(SourceCursor cursor)
    {
        PostScriptTokenReader token = (PostScriptTokenReader) cursor;
        switch (token.getType())
        {
            case 0:
                // The cursor is passed along, so the target reads from the same position in the
                // DICT bytes.
                getTarget().readOperator(token.getOperatorName(), cursor);
                break;
            case 1:
                operandStack.push(token.getNumericValue());
                break;
            case 2:
                operandStack.push(token.getRealValue());
                break;
            // Token types other than 0, 1 and 2 are skipped and leave the stack unchanged.
            default:
                break;
        }
    }
}
