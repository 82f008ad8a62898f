/*
 * Parses the composites section between StartComposites and an EndComposites line, using a CC-line
 * child parser for the entries inside. Each CC child handed to consume adds its collected text as
 * a type 0 entry to a list, and reset replaces that list with an empty one.
 */
package com.aspose.font;

class AfmCompositesSection extends SourceBackedParser {

    public void setIndex(AfmCharMetricList value) {
        composites = value;
    }

    public AfmCharMetricList getIndex() {
        return composites;
    }
    private AfmCharMetricList composites;

    public AfmCompositesSection(AfmTokenReader t, SourceBackedParser parent) {
        super(t, parent);
        super.startMarkers = new byte[][]{com.aspose.font.internal.text.Encoding.getDefault().getBytes("StartComposites")};
        // Listing each line ending separately lets CRLF, CR or LF after EndComposites close the
        // section.
        super.endMarkers = new byte[][]{com.aspose.font.internal.text.Encoding.getDefault().getBytes("EndComposites\r\n"), com.aspose.font.internal.text.Encoding.getDefault().getBytes("EndComposites\r"), com.aspose.font.internal.text.Encoding.getDefault().getBytes("EndComposites\n")};
        super.setChildren(new ParserNode[]{new AfmCommentSection(t, this)});
    }

    @Override
    public void reset() {
        composites = new AfmCharMetricList();
        super.reset();
    }

    @Override
    protected void countByte(int b) {
        super.countByte(b);
    }

    @Override
    public void consume(Object data)
    {
        // Data that is not a CC child leaves the list unchanged and only goes on to the base
        // handling.
        AfmCommentSection textParser = com.aspose.font.internal.runtime.CastHelper.safeCast(data, AfmCommentSection.class);
        if (textParser != null) {
            // The entry value is the composite line text, of type text (0).
            AfmCharMetric metric = new AfmCharMetric();
            metric.setValue((Object) textParser.getIndex());
            metric.setType(0);
            getIndex().getItems().add(metric);
        }
        super.consume(data);
    }
}
