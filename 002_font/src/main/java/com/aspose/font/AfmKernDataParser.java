package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.text.Encoding;

/**
 * This internal class parses the kern data section of Adobe Font Metric (AFM) files.
 */
class AfmKernDataParser extends SourceBackedParser {
    private AfmCharMetricList kernPairList;
    private AfmCharMetricList kernClassList;

    /**
     * Initializes a new instance of AfmKernDataParser
     *
     * @param reader Tokenized reader instance.
     * @param task   Parent parser instance.
     */
    public AfmKernDataParser(AfmTokenReader reader, SourceBackedParser task) {
        super(reader, task);
        // Start and end markers of the section.
        startMarkers = new byte[][]{Encoding.getAscii().getBytes("StartKernData")};
        // The end marker includes its line break, in each of the three line-ending forms.
        endMarkers = new byte[][]{Encoding.getAscii().getBytes("EndKernData\r\n"),
                Encoding.getAscii().getBytes("EndKernData\r"),
                Encoding.getAscii().getBytes("EndKernData\n")};
        // Kern pair and kern class sections are the only nested sections handled.
        super.setChildren(new ParserNode[]{new AfmKernPairsParser(reader, this),
                new AfmKernClassParser(reader, this)});
    }

    /**
     * Gets the kern pair list.
     *
     * @return Current kern pair list.
     */
    public final AfmCharMetricList getIndex() {
        return kernPairList;
    }

    /**
     * This method sets the kern pair list.
     *
     * @param value Specified value.
     */
    public final void setKernPairList(AfmCharMetricList value) {
        kernPairList = value;
    }

    /**
     * Gets the kern class list.
     *
     * @return Current kern class list.
     */
    public final AfmCharMetricList getLength() {
        return kernClassList;
    }

    /**
     * This method sets the kern class list.
     *
     * @param value Specified value.
     */
    public final void setKernClassList(AfmCharMetricList value) {
        kernClassList = value;
    }

    /**
     * This methods recreates the object.
     */
    @Override
    public void reset() {
        // Both lists start empty, so the getters return an empty list rather than null when a
        // section is missing.
        kernPairList = new AfmCharMetricList();
        kernClassList = new AfmCharMetricList();
        super.reset();
    }

    /**
     * This method handles the byte at the specified position.
     *
     * @param b Specified position of the byte.
     */
    @Override
    protected void countByte(int b) {
        super.countByte(b);
    }

    /**
     * This method takes the result of a finished child parser.
     *
     * @param obj Consumed object.
     */
    @Override
    public void consume(Object obj) {
        AfmKernPairsParser lkernPairsParser;
        if ((lkernPairsParser = CastHelper.tryCast(obj, AfmKernPairsParser.class)) != null) {
            // The child's list replaces the current one; a repeated section keeps only the last.
            kernPairList = lkernPairsParser.getIndex();
        } else {
            AfmKernClassParser lkernClassParser;
            if ((lkernClassParser = CastHelper.tryCast(obj, AfmKernClassParser.class)) != null) {
                kernClassList = lkernClassParser.getKernClassList();
            }
        }
        // Every consumed object, matched or not, is still passed to the base parser.
        super.consume(obj);
    }
}
