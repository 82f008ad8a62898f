/*
 * Parses AFM text as a tree of child parsers registered in the constructor: one per section, plus
 * a ContainerNode for plain lines. consume turns each finished section into one DICTIONARY entry
 * holding its lines. It turns each plain line into a TEXT entry, split at the first whitespace.
 * getEntries returns null until reset has created the list.
 */
package com.aspose.font;

/**
 * Reads an AFM file into entries: each {@code Key value} line becomes a text entry, and the
 * sections become one entry each, named by their start keyword, whose value is the list of their
 * lines: {@code StartCharMetrics}, {@code StartKernPairs} (also inside {@code StartKernData}) and
 * {@code StartComposites}.
 */
class TopDictionary extends SourceBackedParser
{
    private AfmCharMetricList entries;

    TopDictionary(AfmTokenReader reader)
    {
        super(reader, null);
        setChildren(new ParserNode[] {
            new AfmCharMetricsSection(reader, this),
            new AfmKernDataParser(reader, this),
            new AfmKernPairsParser(reader, this),
            new AfmCompositesSection(reader, this),
            new ContainerNode(reader, this) });
    }

    /** The entries read, in file order. */
    AfmCharMetricList getEntries()
    {
        return entries;
    }

    @Override
    public void reset()
    {
        super.reset();
        entries = new AfmCharMetricList();
    }

    @Override
    public void consume(Object child)
    {
        if (child instanceof AfmCharMetricsSection)
        {
            add("StartCharMetrics", ((AfmCharMetricsSection) child).getIndex());
        }
        else if (child instanceof AfmKernDataParser)
        {
            add("StartKernPairs", ((AfmKernDataParser) child).getIndex());
        }
        else if (child instanceof AfmKernPairsParser)
        {
            add("StartKernPairs", ((AfmKernPairsParser) child).getIndex());
        }
        else if (child instanceof AfmCompositesSection)
        {
            add("StartComposites", ((AfmCompositesSection) child).getIndex());
        }
        else if (child instanceof ContainerNode)
        {
            AfmCharMetric line = ((ContainerNode) child).getPending();
            // Non-string values become empty text, so they are dropped along with blank lines.
            String text = line.getValue() instanceof String ? ((String) line.getValue()).trim() : "";
            if (!text.isEmpty())
            {
                // Splits at the first whitespace. E.g. " FontName  Times-Roman " trims to
                // "FontName  Times-Roman"; space stops at 8, giving the name "FontName" and the
                // value "Times-Roman". A keyword on its own gets an empty value.
                int space = 0;
                while (space < text.length() && !Character.isWhitespace(text.charAt(space)))
                {
                    space++;
                }
                line.setName(text.substring(0, space));
                line.setValue(text.substring(space).trim());
                line.setType(AfmCharMetric.TEXT);
                entries.add(line);
            }
        }
        // Runs last for every child, after any entry for it has been added.
        super.consume(child);
    }

    private void add(String name, AfmCharMetricList lines)
    {
        AfmCharMetric entry = new AfmCharMetric();
        entry.setName(name);
        entry.setType(AfmCharMetric.DICTIONARY);
        entry.setValue(lines);
        entries.add(entry);
    }
}
