/*
 * Collects the lines between the kern-class markers into a list. reset starts an empty list. Each
 * line that the single ContainerNode child hands back is kept only when it is non-blank text, and
 * then the parent's consume runs.
 */
package com.aspose.font;

import com.aspose.font.internal.text.Encoding;

/**
 * Reads the kern classes section of an AFM file ({@code StartKernClasses} to
 * {@code EndKernClasses}): one text entry per line.
 */
class AfmKernClassParser extends SourceBackedParser
{
    private AfmCharMetricList kernClassList;

    AfmKernClassParser(AfmTokenReader reader, SourceBackedParser parent)
    {
        super(reader, parent);
        startMarkers = new byte[][] { Encoding.getAscii().getBytes("StartKernClasses") };
        // Three end markers cover CRLF, CR and LF line endings, so the end of the section is found
        // whichever ending the file uses.
        endMarkers = new byte[][] { Encoding.getAscii().getBytes("EndKernClasses\r\n"),
            Encoding.getAscii().getBytes("EndKernClasses\r"), Encoding.getAscii().getBytes("EndKernClasses\n") };
        setChildren(new ParserNode[] { new ContainerNode(reader, this) });
    }

    AfmCharMetricList getKernClassList()
    {
        return kernClassList;
    }

    @Override
    public void reset()
    {
        super.reset();
        // A new list on each reset, so a list taken from an earlier parse keeps its old entries
        // and is not filled again.
        kernClassList = new AfmCharMetricList();
    }

    @Override
    public void consume(Object child)
    {
        if (child instanceof ContainerNode)
        {
            AfmCharMetric line = ((ContainerNode) child).getPending();
            // Non-string values and lines of only whitespace, such as "  \r\n", are dropped.
            if (line.getValue() instanceof String && !((String) line.getValue()).trim().isEmpty())
            {
                kernClassList.add(line);
            }
        }
        super.consume(child);
    }
}
