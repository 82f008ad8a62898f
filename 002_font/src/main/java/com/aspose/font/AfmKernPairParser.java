package com.aspose.font;

import com.aspose.font.internal.text.Encoding;

/**
 * This internal class parses a single KPX kern pair line of an Adobe Font Metric (AFM) file.
 */
class AfmKernPairParser extends SourceBackedParser {
    private String kernPairText;
    private StringBuilder textBuilder;

    /**
     * Initializes a new instance of AfmKernPairParser.
     *
     * @param reader Afm reader instance.
     * @param task   Parent parser instance.
     */
    public AfmKernPairParser(AfmTokenReader reader, SourceBackedParser task) {
        super(reader, task);
        // Start and end markers of the section.
        startMarkers = new byte[][]{Encoding.getAscii().getBytes("KPX")};
        // A pair line ends at CR LF, a lone CR or a lone LF.
        endMarkers = new byte[][]{Encoding.getAscii().getBytes("\r\n"), Encoding.getAscii().getBytes("\r"),
                Encoding.getAscii().getBytes("\n")};
        super.setChildren(new ParserNode[0]);
    }

    /**
     * Gets the parsed kern pair text.
     *
     * @return Current kern pair text.
     */
    public final String getIndex() {
        // Null after reset until finish has run.
        return kernPairText;
    }

    /**
     * This method sets the kern pair text.
     *
     * @param value Specified value.
     */
    public final void setKernPairText(String value) {
        kernPairText = value;
    }

    /**
     * This methods recreates the object.
     */
    @Override
    public void reset() {
        kernPairText = null;
        // A fresh builder per reset keeps text from an earlier line out of the next one.
        textBuilder = new StringBuilder();
        super.reset();
    }

    /**
     * This method collects the byte at the specified position into the text.
     *
     * @param b Specified position of the byte.
     */
    @Override
    protected void countByte(int b) {
        byte lb = data [b];
        // Avoid non-ASCII character.
        if ((lb & 0xFF) > 127) {
            // Bytes above 127 become '?' (63), so the collected text is always ASCII.
            lb = (byte) 63;
        }
        textBuilder.append((char) lb);
        super.countByte(b);
    }

    /**
     * This method passes a consumed child result to the base parser.
     *
     * @param obj Consumed object.
     */
    @Override
    public void consume(Object obj) {
        super.consume(obj);
    }

    /**
     * This method stores the collected text as the kern pair text.
     */
    @Override
    protected void finish() {
        // The text is fixed only here; before finish the getter still returns null.
        kernPairText = textBuilder.toString();
        super.finish();
    }
}
