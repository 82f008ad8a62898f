/*
 * Recognises a slash and reads the name after it, up to the next PostScript delimiter, as Latin-1
 * text, then reports itself to its owner. matchStart and parse return extra results through
 * one-element arrays. NumberNode and ObjectReference also use tokenEnd and isDelimiter.
 */
package com.aspose.font;

/**
 * A literal name token, such as {@code /space}.
 */
class NameNode extends ParserNode
{
    private final AfmTokenReader source;
    private String name;

    NameNode(SourceBackedParser parent, AfmTokenReader source)
    {
        super(parent);
        this.source = source;
    }

    /** The name read, without its slash. */
    String getName()
    {
        return name;
    }

    @Override
    protected boolean matchStart(int position, byte[][] marker, int[] contentStart)
    {
        byte[] data = source.getData();
        boolean match = position < data.length && data[position] == '/';
        // On no match, the out-arrays receive null and -1.
        marker[0] = match ? new byte[] { '/' } : null;
        contentStart[0] = match ? position + 1 : -1;
        return match;
    }

    @Override
    protected byte[] parse(int start, int[] end)
    {
        byte[] data = source.getData();
        // For "/space def", content starts after the slash and stops at the blank, giving "space".
        int position = tokenEnd(data, start);
        name = ByteStrings.toLatin1String(java.util.Arrays.copyOfRange(data, start, position));
        end[0] = position;
        // The owner is told only after name and end are set, so it can read both.
        getOwner().consume(this);
        return new byte[0];
    }

    /** The position of the first delimiter at or after start, or the end of the data. */
    static int tokenEnd(byte[] data, int start)
    {
        int position = start;
        while (position < data.length && !isDelimiter(data[position]))
        {
            position++;
        }
        return position;
    }

    /** PostScript white space and the delimiters that end a name or a number. */
    static boolean isDelimiter(byte b)
    {
        switch (b)
        {
            // The NUL byte counts as white space here.
            case ' ': case '\t': case '\r': case '\n': case '\f': case 0:
            case '/': case '[': case ']': case '{': case '}': case '(': case ')': case '<': case '>':
            // A percent sign starts a comment, so it also ends a token.
            case '%':
                return true;
            default:
                return false;
        }
    }
}
