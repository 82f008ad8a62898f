/*
 * Base of the nodes that a SourceBackedParser tries while scanning bytes. A node holds its owning
 * parser and an enabled flag. Subclasses supply matchStart, which reports the start marker and
 * content position through one-element arrays. They also supply parse, which returns the
 * terminator and reports the resume position the same way.
 */
package com.aspose.font;

/**
 * A node of a byte-scanning parser tree. Its parent tries it at each position it scans: when
 * {@link #matchStart} accepts the position, {@link #parse} reads the node's bytes, and a node
 * that completes hands itself to the parent's {@code consume}.
 */
abstract class ParserNode
{
    private final SourceBackedParser owner;
    /**
     * Starts true, so a new node is tried from the very first scan.
     */
    private boolean enabled = true;

    ParserNode(SourceBackedParser owner)
    {
        this.owner = owner;
    }

    /** The parser that this node reports to; null for a root parser. */
    SourceBackedParser getOwner()
    {
        return owner;
    }

    /** A disabled node is not tried until its parent starts a new run. */
    boolean isEnabled()
    {
        return enabled;
    }

    void setEnabled(boolean value)
    {
        enabled = value;
    }

    /**
     * Tells whether the node starts at position.
     *
     * @param position the position to test
     * @param marker receives the start marker matched (empty when the node has none)
     * @param contentStart receives the position of the first byte after the marker, or -1
     * @return true when the node starts here
     */
    protected abstract boolean matchStart(int position, byte[][] marker, int[] contentStart);

    /**
     * Reads the node from its first content byte.
     *
     * @param start the first content byte
     * @param end receives the position where the parent resumes
     * @return the terminator matched (empty when there is none), or null when the node did not
     *         complete
     */
    protected abstract byte[] parse(int start, int[] end);
}
