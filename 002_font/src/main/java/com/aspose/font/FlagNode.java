/*
 * Recognises the words true and false in AFM data as whole tokens and records which one was found.
 * matchStart tests the bytes at a position and reports where the word ends; parse is then called
 * with that end, sets the value and hands the node to its owner.
 */
package com.aspose.font;

/**
 * A boolean token: {@code true} or {@code false}.
 */
class FlagNode extends ParserNode
{
    private static final byte[] TRUE = { 't', 'r', 'u', 'e' };
    private static final byte[] FALSE = { 'f', 'a', 'l', 's', 'e' };

    private final AfmTokenReader context;
    private boolean value;

    FlagNode(SourceBackedParser parent, AfmTokenReader context)
    {
        super(parent);
        this.context = context;
    }

    boolean getValue()
    {
        return value;
    }

    void setValue(boolean value)
    {
        this.value = value;
    }

    @Override
    protected boolean matchStart(int position, byte[][] marker, int[] contentStart)
    {
        byte[] data = context.getData();
        byte[] token = ByteStrings.matchesAt(data, position, TRUE) ? TRUE
            : ByteStrings.matchesAt(data, position, FALSE) ? FALSE : null;
        // A word counts only if the data ends right after it or the next byte is a delimiter, so
        // "trueness" is not taken as true.
        boolean match = token != null && (position + token.length == data.length
            || NameNode.isDelimiter(data[position + token.length]));
        marker[0] = match ? token : null;
        contentStart[0] = match ? position + token.length : -1;
        return match;
    }

    @Override
    protected byte[] parse(int start, int[] end)
    {
        // start is the position just after the word. Four bytes back from there is the start of
        // "true" only when the word was true; after "false" it lands on "alse", so the value
        // becomes false.
        value = ByteStrings.matchesAt(context.getData(), start - TRUE.length, TRUE);
        // The token has nothing beyond its word, so parsing ends where it began and yields an
        // empty array.
        end[0] = start;
        getOwner().consume(this);
        return new byte[0];
    }
}
