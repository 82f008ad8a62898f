/*
 * Parses the character-metrics section of an AFM-style text stream, between the StartCharMetrics
 * keyword and an EndCharMetrics line, and passes the lines inside to a text child parser. consume
 * turns each text child into a type 0 entry of a list, and reset is what creates that list.
 */
package com.aspose.font;

class AfmCharMetricsSection extends SourceBackedParser {

    public void setIndex(AfmCharMetricList value) {
        charMetrics = value;
    }

    public AfmCharMetricList getIndex() {
        return charMetrics;
    }
    private AfmCharMetricList charMetrics;

    public AfmCharMetricsSection(AfmTokenReader t, SourceBackedParser parent) {
        super(t, parent);
        super.startMarkers = new byte[][]{com.aspose.font.internal.text.Encoding.getDefault().getBytes("StartCharMetrics")};
        // Each line-ending form is its own marker, so CRLF, CR or LF after the keyword all close
        // the section.
        super.endMarkers = new byte[][]{com.aspose.font.internal.text.Encoding.getDefault().getBytes("EndCharMetrics\r\n"), com.aspose.font.internal.text.Encoding.getDefault().getBytes("EndCharMetrics\r"), com.aspose.font.internal.text.Encoding.getDefault().getBytes("EndCharMetrics\n")};
        super.setChildren(new ParserNode[]{new Type1TextParser(t, this)});
    }

    @Override
    public void reset() {
        // A new list is made here, so a list fetched before a reset keeps its old entries.
        charMetrics = new AfmCharMetricList();
        super.reset();
    }

    @Override
    protected void countByte(int b) {
        super.countByte(b);
    }

    @Override
    public void consume(Object data) {
        Type1TextParser textParser = com.aspose.font.internal.runtime.CastHelper.safeCast(data, Type1TextParser.class);
        if (textParser != null) {
            // Each text child becomes a text metric (type 0) whose value is the line.
            AfmCharMetric metric = new AfmCharMetric();
            metric.setValue((Object) textParser.getText());
            metric.setType(0);
            getIndex().getItems().add(metric);
        }
        super.consume(data);
    }
}
