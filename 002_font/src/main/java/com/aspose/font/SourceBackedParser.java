/*
 * Drives a tree of byte-level parsers over the data of an AfmTokenReader. A root parse looks for a
 * start marker at position 0 and scans from its content. Each parse resets itself, then tests its
 * terminators at every byte, then its enabled children, and otherwise gives the byte to countByte.
 * Positions come back to callers through one-element arrays, and each completed run reports itself
 * upward through finish. In the counted run of an IndexCursor, bytes are not scanned for markers.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

/**
 * A parser over the bytes of an {@link AfmTokenReader}. A run starts after one of the start
 * markers and ends at one of the end markers; a parser without end markers ends where one of its
 * start markers appears again, or at the end of the data. At each position of a run the end
 * markers are tried first, then the children in order, and a byte that neither takes goes to
 * {@link #countByte}. A completed run hands the parser to its parent's {@link #consume}, or to the
 * consumer of a root parser.
 */
abstract class SourceBackedParser extends ParserNode implements ObjectConsumer
{
    private static final byte[] EMPTY = new byte[0];
    private static final ParserNode[] NO_CHILDREN = new ParserNode[0];

    protected final AfmTokenReader reader;

    /** The bytes of the reader, taken at each reset. */
    protected byte[] data;

    protected byte[][] startMarkers = new byte[0][];

    protected byte[][] endMarkers = new byte[0][];

    /** The first content byte of the current run. */
    protected int offset;

    private ParserNode[] children = NO_CHILDREN;
    private boolean lookahead;
    private ObjectConsumer consumer;

    SourceBackedParser(AfmTokenReader reader, SourceBackedParser parent)
    {
        super(parent);
        this.reader = reader;
        // reset also reloads data, so from each run on a parser sees the reader's current bytes.
        this.data = reader.getData();
    }

    ParserNode[] getChildren()
    {
        return children;
    }

    void setChildren(ParserNode[] value)
    {
        // null becomes the shared empty array, so loops over children never meet a null.
        children = value == null ? NO_CHILDREN : value;
    }

    /**
     * With lookahead, the terminator is left for the parent: the run ends in front of it.
     */
    void setLookahead(boolean value)
    {
        lookahead = value;
    }

    /** The receiver of a root parser's completed run. */
    void setConsumer(ObjectConsumer value)
    {
        consumer = value;
    }

    /** The reader, as the source of the bytes and of lenIV. */
    AfmTokenReader getSource()
    {
        return reader.getSource();
    }

    /** Parses the whole data as a root parser. */
    public void parse()
    {
        // One-element arrays act as out parameters for matchStart.
        byte[][] marker = { null };
        int[] start = { -1 };
        reset();
        // Only a start marker at the very first byte begins parsing, so otherwise parse does
        // nothing; with no start markers it always matches at 0.
        if (matchStart(0, marker, start))
        {
            parse(start[0], new int[1]);
        }
    }

    /** Starts a new run: the data is taken again, and every child may match again. */
    public void reset()
    {
        data = reader.getData();
        for (ParserNode child : children)
        {
            child.setEnabled(true);
        }
    }

    /** Called once a run has found its first content byte. */
    protected void begin()
    {
        // A parser that reads a counted run of bytes takes the count from the last number that
        // its parent read ("15 RD <15 bytes>").
        if (this instanceof IndexCursor && getOwner() instanceof DoubleSupplier)
        {
            // The cast truncates: a last value of 15.0 sets an index of 15, which isCounting then
            // uses as the byte count of the run. An empty value list leaves the index unchanged.
            GenericList<Double> values = ((DoubleSupplier) getOwner()).getValues();
            if (values != null && values.size() > 0)
            {
                ((IndexCursor) this).setIndex((int) (double) values.get(values.size() - 1));
            }
        }
    }

    /** Takes a content byte that neither an end marker nor a child took. */
    protected void countByte(int position)
    {
    }

    /** Receives a child that completed its run. */
    @Override
    public void consume(Object child)
    {
    }

    /** Called when the run has completed: reports this parser. */
    protected void finish()
    {
        // A child reports to its owner, and only a parser without an owner uses the consumer; with
        // neither, the completed run is reported nowhere.
        ObjectConsumer target = getOwner() != null ? getOwner() : consumer;
        if (target != null)
        {
            target.consume(this);
        }
    }

    @Override
    protected boolean matchStart(int position, byte[][] marker, int[] contentStart)
    {
        // With no start markers a parser starts anywhere, with an empty marker and its content at
        // the position itself.
        if (startMarkers.length == 0)
        {
            marker[0] = EMPTY;
            contentStart[0] = position;
            return true;
        }
        for (byte[] candidate : startMarkers)
        {
            // Markers are tried in array order, so when one marker is a prefix of another, the
            // earlier one in the array wins.
            if (ByteStrings.matchesAt(data, position, candidate))
            {
                marker[0] = candidate;
                contentStart[0] = position + candidate.length;
                return true;
            }
        }
        marker[0] = null;
        contentStart[0] = -1;
        return false;
    }

    /**
     * Tells whether the run ends at position.
     *
     * @param position the position to test
     * @param resume receives the position where the parent resumes, or -1
     * @return the terminator matched, or null
     */
    protected byte[] matchEnd(int position, int[] resume)
    {
        // Without end markers, a start marker also ends the run, so two sections that open with
        // the same marker split at the second one.
        byte[][] terminators = endMarkers.length > 0 ? endMarkers : startMarkers;
        for (byte[] candidate : terminators)
        {
            if (ByteStrings.matchesAt(data, position, candidate))
            {
                // A 3-byte terminator found at 40 gives a resume position of 43, or 40 with
                // lookahead.
                resume[0] = lookahead ? position : position + candidate.length;
                return candidate;
            }
        }
        resume[0] = -1;
        return null;
    }

    @Override
    protected byte[] parse(int start, int[] end)
    {
        // reset runs before offset is set and begin runs after it, because both begin's count and
        // isCounting measure from offset.
        reset();
        offset = start;
        begin();
        int position = start;
        while (position < data.length)
        {
            // In the counted part of an IndexCursor run, neither terminators nor children are
            // tested, and each byte goes straight to countByte.
            if (!isCounting(position))
            {
                int[] resume = { -1 };
                byte[] terminator = matchEnd(position, resume);
                if (terminator != null)
                {
                    end[0] = resume[0];
                    finish();
                    return terminator;
                }
                int next = runChildren(position);
                // A completed child moves the scan to where it ended; -1, or a child that ends
                // where it started, falls through and this byte is counted.
                if (next > position)
                {
                    position = next;
                    continue;
                }
            }
            countByte(position);
            position++;
        }
        // Running off the end of data completes the run only for a parser without end markers; one
        // that needed an end marker returns null, its parent's runChild reports -1, and the parent
        // counts the byte itself.
        end[0] = position;
        if (endMarkers.length == 0)
        {
            finish();
            return EMPTY;
        }
        return null;
    }

    /**
     * Runs the first child that starts at position.
     *
     * @return the position after the child, or -1 when no child completed there
     */
    protected int runChildren(int position)
    {
        // Children are tried in array order and the first to complete wins; a child that starts
        // but fails does not stop the later ones.
        for (ParserNode child : children)
        {
            if (child.isEnabled())
            {
                int next = runChild(child, position);
                if (next >= 0)
                {
                    return next;
                }
            }
        }
        return -1;
    }

    /**
     * Runs child at position.
     *
     * @return the position after the child, or -1 when it did not start or complete there
     */
    protected int runChild(ParserNode child, int position)
    {
        byte[][] marker = { null };
        int[] contentStart = { -1 };
        if (!child.matchStart(position, marker, contentStart))
        {
            return -1;
        }
        int[] end = { -1 };
        // Any non-null terminator counts as completion, including EMPTY, which is returned at the
        // end of data.
        return child.parse(contentStart[0], end) != null ? end[0] : -1;
    }

    /** Inside the counted run of an {@link IndexCursor}, bytes are data: no marker applies. */
    private boolean isCounting(int position)
    {
        // True while fewer than index bytes have passed since offset: with offset 100 and index
        // 15, positions 100 to 114 are data.
        return this instanceof IndexCursor && position - offset < ((IndexCursor) this).getIndex();
    }
}
