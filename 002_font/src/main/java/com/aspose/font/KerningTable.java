/*
 * Parses lazily into one TtfFontMetrics that holds every accepted pair. Version 0 uses 16-bit
 * counts and lengths, while version 1 uses a 32-bit header value and lengths. Subtables that are
 * not plain horizontal pairs are skipped but still walked, so later subtables are reached.
 */
package com.aspose.font;

/**
 * The 'kern' table: kerning pairs between glyphs. The horizontal pair subtables (format 0) of
 * both the Windows (version 0) and the Apple (version 1.0) layout are read; when two subtables
 * give a pair, the first one wins.
 */
public class KerningTable extends TtfTableBase
{
    static final String TAG = "kern";

    /**
     * Holds the pairs read from the table, keyed by glyph index.
     */
    private TtfFontMetrics kerningMetrics;

    KerningTable(TtfTableContext context, long checkSum, long offset, long length)
    {
        super(context, checkSum, offset, length);
    }

    /**
     * Gets the table tag, 'kern'.
     */
    public static String getTableTag()
    {
        return TAG;
    }

    /**
     * The kerning pairs of the table, as the kerning of a metrics object: its kerningTable holds
     * the pairs and its getKerningValue returns the value of a pair (0 for none).
     */
    TtfFontMetrics getKerningMetrics()
    {
        ensureParsed();
        // Building mode or a missing reader leaves no metrics, so an empty one is made here and
        // callers never get null.
        if (kerningMetrics == null)
            kerningMetrics = new TtfFontMetrics(getContext().getFont());
        return kerningMetrics;
    }

    @Override
    void readFields(BigEndianReader reader)
    {
        super.readFields(reader);
        // Nothing to parse when the table is being built or has no source bytes; kerningMetrics
        // stays null here.
        if (isBuilding() || reader == null)
            return;

        kerningMetrics = new TtfFontMetrics(getContext().getFont());
        // Offset and length are treated as unsigned 32-bit values so that large values do not turn
        // negative.
        long tableStart = getOffset() & 0xFFFFFFFFL;
        long tableEnd = tableStart + (getLength() & 0xFFFFFFFFL);
        reader.seek(tableStart);

        int version = reader.readUShortChecked() & 0xFFFF;
        if (version == 0)
        {
            int numTables = reader.readUShortChecked() & 0xFFFF;
            long position = reader.getPosition();
            // Six bytes is the subtable header (version, length, coverage), so no header is read
            // past the table end.
            for (int i = 0; i < numTables && position + 6 <= tableEnd; i++)
            {
                reader.seek(position);
                reader.readUShortChecked(); // subtable version
                int length = reader.readUShortChecked() & 0xFFFF;
                int coverage = reader.readUShortChecked() & 0xFFFF;
                // Version 0 keeps the format in the high byte of coverage.
                int format = coverage >> 8;
                // bit 0: horizontal; bit 1: minimum values; bit 2: cross-stream
                boolean pairs = format == 0 && (coverage & 1) != 0 && (coverage & 6) == 0;
                // The position after the pairs is computed even for skipped subtables.
                long next = readSubtable(reader, pairs, tableEnd);
                // The 16-bit length of a large format 0 subtable overflows, so its end is taken
                // from the number of pairs instead.
                position = format == 0 ? next : position + length;
                // A subtable that is not format 0 and shorter than its own header would not move
                // position forward, so the walk stops.
                if (length < 6 && format != 0)
                    break;
            }
        }
        else if (version == 1 && (reader.readUShortChecked() & 0xFFFF) == 0)
        {
            long numTables = reader.readUInt32() & 0xFFFFFFFFL;
            long position = reader.getPosition();
            // The Apple header is 8 bytes (length, coverage, tuple index).
            for (long i = 0; i < numTables && position + 8 <= tableEnd; i++)
            {
                reader.seek(position);
                long length = reader.readUInt32() & 0xFFFFFFFFL;
                int coverage = reader.readUShortChecked() & 0xFFFF;
                reader.readUShortChecked(); // tuple index
                // Version 1 keeps the format in the low byte of coverage, unlike version 0.
                int format = coverage & 0xFF;
                // 0x8000: vertical; 0x4000: cross-stream; 0x2000: variation
                boolean pairs = format == 0 && (coverage & 0xE000) == 0;
                // The return value is unused here; the 32-bit length decides where the next
                // subtable starts.
                readSubtable(reader, pairs, tableEnd);
                // A length below the 8-byte header would loop without moving forward.
                if (length < 8)
                    break;
                position += length;
            }
        }
    }

    /**
     * Reads a format 0 subtable body at the reader's position when pairs is true and returns the
     * position after it.
     */
    private long readSubtable(BigEndianReader reader, boolean pairs, long tableEnd)
    {
        // Read at the start of the body, right after the subtable header.
        int numPairs = reader.readUShortChecked() & 0xFFFF;
        reader.readUShortChecked(); // searchRange
        reader.readUShortChecked(); // entrySelector
        reader.readUShortChecked(); // rangeShift
        // Each pair takes 6 bytes. For example, 11000 pairs take 66000 bytes, more than a 16-bit
        // length can hold, so the caller uses this end instead.
        long end = reader.getPosition() + 6L * numPairs;
        if (!pairs)
            return end;
        // The pair count is not trusted: reading stops at the table end even if fewer pairs fit.
        for (int i = 0; i < numPairs && reader.getPosition() + 6 <= tableEnd; i++)
        {
            int left = reader.readUShortChecked() & 0xFFFF;
            int right = reader.readUShortChecked() & 0xFFFF;
            short value = reader.readInt16();
            // Pairs are passed to putKerning in table order; a pair that repeats is passed again.
            kerningMetrics.putKerning(new GlyphUInt32Id(left), new GlyphUInt32Id(right), value);
        }
        return end;
    }
}
