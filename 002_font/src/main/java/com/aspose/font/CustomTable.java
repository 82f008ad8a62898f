/*
 * Pairs the tag of a table the library does not parse with the checksum, offset and length that
 * TtfTableBase keeps; the tag is the only state added here.
 */
package com.aspose.font;

/**
 * A table that the library does not interpret. It keeps its place in the font file and is written
 * back byte for byte.
 */
public class CustomTable extends TtfTableBase {
    private final String tag;

    /**
     * @param tag      the tag as the table directory holds it, padding included.
     * @param context  the font's table context.
     * @param checkSum the checksum from the table directory.
     * @param offset   the offset of the table in the font data.
     * @param length   the length of the table.
     */
    CustomTable(String tag, TtfTableContext context, long checkSum, long offset, long length) {
        super(context, checkSum, offset, length);
        // The tag is stored as given, with no trimming, so comparing getTag with an unpadded tag
        // does not match.
        this.tag = tag;
    }

    /**
     * Gets the tag of the table, as the table directory holds it.
     *
     * @return the four-character tag.
     */
    public String getTag() {
        return tag;
    }
}
