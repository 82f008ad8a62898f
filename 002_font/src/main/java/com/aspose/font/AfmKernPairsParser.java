package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.text.Encoding;

/**
 * This internal class parses the kern pairs section of Adobe Font Metric (AFM) files.
 */
class AfmKernPairsParser extends SourceBackedParser {
    private AfmCharMetricList kernPairList;

    /**
     * Initializes a new instance of AfmKernPairsParser
     *
     * @param reader Tokenized reader instance.
     * @param task   Parent parser instance.
     */
    public AfmKernPairsParser(AfmTokenReader reader, SourceBackedParser task) {
        super(reader, task);
        // The section runs from StartKernPairs to an EndKernPairs line in any of three line-ending
        // forms.
        startMarkers = new byte[][]{Encoding.getAscii().getBytes("StartKernPairs")};
        endMarkers = new byte[][]{Encoding.getAscii().getBytes("EndKernPairs\r\n"),
                Encoding.getAscii().getBytes("EndKernPairs\r"),
                Encoding.getAscii().getBytes("EndKernPairs\n")};
        // Each KPX line is handled by one AfmKernPairParser child.
        super.setChildren(new ParserNode[]{new AfmKernPairParser(reader, this)});
    }

    /**
     * Gets the kern pair list.
     *
     * @return Current kern pair list.
     */
    public final AfmCharMetricList getIndex() {
        // Null until reset or setKernPairList has run; consume depends on one of them.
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
     * This methods recreates the object.
     */
    @Override
    public void reset() {
        kernPairList = new AfmCharMetricList();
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
     * This method adds the text of a finished kern pair line to the list.
     *
     * @param obj Consumed object.
     */
    @Override
    public void consume(Object obj) {
        AfmKernPairParser lkernPairParser;
        if ((lkernPairParser = CastHelper.tryCast(obj, AfmKernPairParser.class)) != null) {
            // The raw KPX line text is stored unparsed as the metric value, of type text (0), in
            // line order.
            AfmCharMetric lcharMetric = new AfmCharMetric();
            lcharMetric.setValue(lkernPairParser.getIndex());
            lcharMetric.setType(0);
            getIndex().getItems().add(lcharMetric);
        }
        // The base parser still receives every consumed object.
        super.consume(obj);
    }
}
