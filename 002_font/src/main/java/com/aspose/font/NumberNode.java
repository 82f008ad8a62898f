/*
 * Recognises a number at the start of a token, parses the token up to the next delimiter into a
 * double, and then reports itself to its owner.
 */
package com.aspose.font;

/**
 * A number token, such as {@code 15} or {@code -0.5}.
 */
class NumberNode extends ParserNode
{
    private final AfmTokenReader source;
    private double value;

    NumberNode(SourceBackedParser parent, AfmTokenReader source)
    {
        super(parent);
        this.source = source;
    }

    double getValue()
    {
        return value;
    }

    @Override
    protected boolean matchStart(int position, byte[][] marker, int[] contentStart)
    {
        byte[] data = source.getData();
        // The byte before must be a delimiter or the start of data, so the digit in a name such as
        // "a1" does not start a number.
        boolean match = (position == 0 || NameNode.isDelimiter(data[position - 1]))
            && NumberParser.isNumberStart(data, position);
        // A number has no marker, so its content starts at the match position itself.
        marker[0] = match ? new byte[0] : null;
        contentStart[0] = match ? position : -1;
        return match;
    }

    @Override
    protected byte[] parse(int start, int[] end)
    {
        byte[] data = source.getData();
        int position = NameNode.tokenEnd(data, start);
        String text = ByteStrings.toLatin1String(java.util.Arrays.copyOfRange(data, start, position));
        try
        {
            value = NumberParser.parse(text);
        }
        catch (com.aspose.font.internal.system.FormatException e)
        {
            // Text such as "1dict" passes isNumberStart but fails to parse; null is returned, and
            // end and the owner are left untouched.
            return null;
        }
        end[0] = position;
        getOwner().consume(this);
        return new byte[0];
    }
}
