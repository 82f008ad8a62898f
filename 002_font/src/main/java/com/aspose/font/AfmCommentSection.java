/*
 * Collects the text of one line that starts with CC and ends at a line break, with no child
 * parsers. Each counted byte is decoded on its own and appended to a builder, and finish turns the
 * builder into the stored text. reset must run before any byte is counted, because reset is where
 * the builder is created.
 */
package com.aspose.font;

class AfmCommentSection extends SourceBackedParser {

    public void setIndex(String value) {
        comment = value;
    }

    public String getIndex() {
        return comment;
    }
    private String comment;

    public AfmCommentSection(AfmTokenReader t, SourceBackedParser parent) {
        super(t, parent);
        super.startMarkers = new byte[][]{com.aspose.font.internal.text.Encoding.getDefault().getBytes("CC")};
        super.endMarkers = new byte[][]{com.aspose.font.internal.text.Encoding.getDefault().getBytes("\r\n"), com.aspose.font.internal.text.Encoding.getDefault().getBytes("\r"), com.aspose.font.internal.text.Encoding.getDefault().getBytes("\n")};
        super.setChildren(new ParserNode[]{});
    }

    @Override
    public void reset() {
        comment = null;
        commentBuilder = new StringBuilder();
        super.reset();
    }

    private StringBuilder commentBuilder;

    @Override
    protected void countByte(int b)
    {
        // b is an index into the inherited data buffer, not the byte itself.
        commentBuilder.append(com.aspose.font.internal.text.Encoding.getDefault().getString(new byte[]{data[b]}));
        super.countByte(b);
    }

    @Override
    public void consume(Object data)
    {
        super.consume(data);
    }

    @Override
    protected void finish() {
        comment = commentBuilder.toString();
        super.finish();
    }
}
