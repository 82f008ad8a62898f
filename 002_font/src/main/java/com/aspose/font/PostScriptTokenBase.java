/*
 * Abstract cursor over a program that subclasses decode token by token. moveNext advances one
 * byte, and getType classifies the byte at the position. The matching read method then decodes the
 * token and moves the position to its last byte. Real and fixed reads fail by default with
 * PostScriptException, which suits programs that have no such values.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;

/**
 * Token cursor over an encoded PostScript program (a charstring or a DICT). The position is the
 * first byte of the current token; reading a multi-byte operand or operator moves it onto the
 * token's last byte, so the next {@link #moveNext()} starts at the following token.
 */
abstract class PostScriptTokenBase extends SourceCursor
{
    /** The same source as {@code source}, under the name that the DICT reader uses. */
    protected final ByteSource data;

    protected int position;

    protected PostScriptTokenBase(ByteSource source)
    {
        super(source);
        this.data = source;
        // Starts before the first byte, so the first moveNext lands on index 0.
        this.position = -1;
    }

    @Override
    public boolean moveNext()
    {
        // Stops at the last byte; for an empty source the first call already returns false.
        if (position < source.getLength() - 1)
        {
            position++;
            return true;
        }
        return false;
    }

    @Override
    public int getIndex()
    {
        return position;
    }

    /** The kind of the current token: 0 an operator, 1 an integer, 2 a real or fixed number. */
    public abstract int getType();

    /** Reads the integer operand at the position. */
    public abstract int getNumericValue();

    /** Reads the name of the operator at the position. */
    public abstract String getOperatorName();

    /** Reads the real operand at the position; programs without reals have none. */
    public double getRealValue()
    {
        throw new PostScriptException("Unexpected PS object type in PS program.");
    }

    /** Reads the 16.16 fixed operand at the position; programs without fixed numbers have none. */
    public double readFixed()
    {
        throw new PostScriptException("Unexpected PS object type in PS program.");
    }
}
