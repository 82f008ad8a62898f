/*
 * Captures the rest of a line that starts with "C" or "CH" and ends at CR LF, CR or LF, and has no
 * child nodes. countByte appends each byte decoded as ASCII, and finish turns the collected
 * characters into the text.
 */
package com.aspose.font;

import com.aspose.font.internal.text.Encoding;

class Type1TextParser extends SourceBackedParser {
    private String text;
    private StringBuilder textBuilder;

    public Type1TextParser(AfmTokenReader tokenizer, SourceBackedParser parent) {
        super(tokenizer, parent);
        startMarkers = new byte[][]{Encoding.getAscii().getBytes("C"), Encoding.getAscii().getBytes("CH")};
        endMarkers = new byte[][]{Encoding.getAscii().getBytes("\r\n"), Encoding.getAscii().getBytes("\r"), Encoding.getAscii().getBytes("\n")};
        super.setChildren(new ParserNode[0]);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        this.text = value;
    }

    @Override
    public void reset() {
        // The text stays null until finish runs, so getText returns null for an unfinished parse.
        this.text = null;
        this.textBuilder = new StringBuilder();
        super.reset();
    }

    @Override
    protected void countByte(int i) {
        this.textBuilder.append(Encoding.getAscii().getString(new byte[]{this.data[i]}));
        super.countByte(i);
    }

    @Override
    public void consume(Object node) {
        super.consume(node);
    }

    @Override
    protected void finish() {
        this.text = this.textBuilder.toString();
        super.finish();
    }
}
