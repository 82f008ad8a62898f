/*
 * Decodes the table directory and the transformed glyf table of a WOFF2 font, then rebuilds plain
 * glyf and loca tables from it. Directory entries come from readTableDirEntry, and readTableData
 * then takes each table in turn from the decompressed buffer. Plain tables are copied, while
 * transformed glyf, loca and hmtx only update the shared transformInfo. TransformedGlyfTable
 * splits a transformed glyf into its sub-streams, and readTransformedGlyf walks them glyph by
 * glyph with one GlyfTableCounters object. rebuildLocaAndGlyf runs last: it checks that glyf and
 * loca were transformed together, re-encodes every glyph and writes the matching loca offsets.
 */
package com.aspose.font;

import java.io.IOException;
import java.io.InputStream;
import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.runtime.StringSwitchMap;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.system.MathHelper;
import com.aspose.font.internal.system.ArrayHelper;
import com.aspose.font.internal.system.DelegateBase;
import com.aspose.font.internal.system.AsyncResult;
import com.aspose.font.internal.system.AsyncCallback;
import com.aspose.font.internal.system.Disposable;
import com.aspose.font.internal.async.AsyncAction;
import com.aspose.font.internal.async.AsyncHelper;

/**
 * Apart from constants, the only state is transformInfo, which the reading methods fill and
 * rebuildLocaAndGlyf consumes, so one instance decodes one font at a time and its glyph list is
 * only complete after every table has gone through readTableData.
 */
abstract class Woff2ParserBase {

    /**
     * Shared by readTableData, readTransformedGlyf, rebuildLocaAndGlyf, writeLocaOffset and
     * switchToLongLoca. Nothing in this class creates it, so it must be assigned before the first
     * transformed table is read; switchToLongLoca also changes its IndexFormat while loca is being
     * written.
     */
    protected PostTransformInfo transformInfo;
    /**
     * Message templates for WoffFormatException, filled by MessageFormatter.format: {0} and {1}
     * take a glyph number, a length or a table tag.
     */
    private static final String BBOX_FLAG_ERROR_FORMAT = "Incorrect bbox flag for glyph #{0}";
    private static final String LOCA_TRANSFORM_LENGTH_ERROR_FORMAT = "Transformed length for loca table must be zero, but actually this length is {0}";
    private static final String LOCA_ORIGINAL_LENGTH_ERROR_FORMAT = "Incorrect original length for loca table. Calculated value is {0} bytes, when actual length is {1} bytes";
    private static final String TRANSFORM_PAIR_ERROR_FORMAT = "Transformed version for '{0}' table was found, but at the same time transformed version for  '{1}' table was not found";

    /**
     * Short loca entries hold offset / 2 in 16 bits, so the halved offset must stay below 65536; a
     * byte offset of 131070 still fits as 65535, and 131072 is the first that needs long entries.
     */
    private static final int SHORT_LOCA_LIMIT = (1 << 16);

    // Offset of the indexToLocFormat field inside the head table.
    private static int INDEX_FORMAT_OFFSET = 50;

    /**
     * readTableData switches on the position of a tag in this list, so the order is part of the
     * logic: glyf is case 0, loca case 1 and hmtx case 2.
     */
    private static final StringSwitchMap TRANSFORMED_TABLE_TAGS = new StringSwitchMap(Woff2StandardTags.GLYF, Woff2StandardTags.LOCA,
            Woff2StandardTags.HMTX);

    /**
     * Byte positions inside the points, flag, glyph, composite, bbox and instruction sub-streams,
     * each relative to its own stream's start. readTransformedGlyf creates one instance per table
     * and every sequential read moves it forward, so glyphs have to be decoded in glyph order. The
     * contour stream has no counter because it is read by glyph index.
     */
    protected static class GlyfTableCounters {
        public int PointsStreamPos = 0;
        public int FlagStreamPos = 0;
        public int GlyphStreamPos = 0;
        public int CompositeStreamPos = 0;
        public int BBoxStreamPos = 0;
        public int InstructionStreamPos = 0;
    }

    /**
     * Results of the directory pass that rebuildLocaAndGlyf needs later. The -1 in the entry
     * indexes means that table was not met in transformed form, which is how the rebuild checks
     * that glyf and loca come as a pair and rejects a transformed hmtx.
     */
    protected static class PostTransformInfo {
        public GenericList<GlyphDataBase> Glyphs;
        /**
         * Directory index of a transformed hmtx; any value other than -1 makes rebuildLocaAndGlyf
         * throw.
         */
        public int HmtxEntryIndex = -1;
        /**
         * Start of the transformed hmtx data in the decompressed buffer, recorded next to
         * HmtxEntryIndex.
         */
        public int HmtxBufferPos = -1;
        public int LocaEntryIndex = -1;
        /**
         * 0 selects 16-bit loca entries and 1 selects 32-bit ones; taken from the transformed glyf
         * header and forced to 1 by switchToLongLoca once offsets grow too large.
         */
        public int IndexFormat = 0;
    }

    /**
     * Box in font units, written as four int16 values after numberOfContours by
     * measureGlyphCommon; it either comes from the bbox stream or from computeGlyphBBox.
     */
    protected static class GlyphBBox {
        private short xMin;

        private short yMin;

        private short xMax;

        private short yMax;

        /**
         * Parameters are assigned by name, so the argument order xMin, yMin, xMax, yMax matches
         * the read order in readFromBBoxStream and the write order in measureGlyphCommon.
         */
        public GlyphBBox(short xMin, short yMin, short xMax, short yMax)
                {
            this.xMin = xMin;
            this.xMax = xMax;
            this.yMin = yMin;
            this.yMax = yMax;
        }

        public short getXMin() {
            return xMin;
        }

        public short getYMin() {
            return yMin;
        }

        public short getXMax() {
            return xMax;
        }

        public short getYMax() {
            return yMax;
        }
    }

    /**
     * Coordinates are deltas from the previous point, not positions: computeGlyphBBox sums them to
     * find extremes and measureSimpleGlyph writes them unchanged as glyf deltas.
     */
    protected static class GlyphPointData {
        public short XCoordinate;
        public short YCoordinate;
        public boolean IsOnCurve;

        public GlyphPointData(short x, short y, boolean onCurve) {
            XCoordinate = x;
            YCoordinate = y;
            IsOnCurve = onCurve;
        }
    }

    /**
     * NumberOfContours picks the subclass: positive for a simple glyph, negative for a composite,
     * zero for an empty glyph kept as a SimpleGlyphData with no points. An empty glyph gets no
     * GlyphBBox, and Instructions stays unassigned whenever InstructionLength is zero, since
     * readGlyphInstructions only fills it for a nonzero length.
     */
    protected static class GlyphDataBase {
        public short NumberOfContours;
        public GlyphBBox GlyphBBox;
        public int InstructionLength = 0;
        public byte[] Instructions;

        public GlyphDataBase(short numContours) {
            NumberOfContours = numContours;
        }
    }

    /**
     * EndPtsOfContours holds the last point index of each contour (contours of 3 and 4 points give
     * 2 and 6), and Points holds one entry per point across all contours, in stream order.
     */
    protected static class SimpleGlyphData extends GlyphDataBase {
        public int[] EndPtsOfContours;
        public GlyphPointData[] Points;

        public SimpleGlyphData(short numContours) {
            super(numContours);
        }
    }

    /**
     * Components keeps the records in the order they were read; every flag except the last has the
     * MORE_COMPONENTS bit, which is what made readCompositeGlyph fetch the next record.
     */
    protected static class CompositeGlyphData extends GlyphDataBase {
        public GenericList<CompositeGlyphComponentData> Components = new GenericList<CompositeGlyphComponentData>();

        public CompositeGlyphData(short numContours) {
            super(numContours);
        }
    }

    /**
     * ComponentFlag is the 16-bit flag word; ComponentData is the body that follows it (glyph
     * index, arguments and optional scale), sized by readCompositeGlyph from the flag bits so that
     * measureCompositeGlyph can write it back byte for byte.
     */
    protected static class CompositeGlyphComponentData {
        public int ComponentFlag;
        public byte[] ComponentData;
    }

    /**
     * Random-access view of one transformed glyf table inside the decompressed buffer. The
     * constructor reads the 36-byte header and turns the stream sizes into start offsets; the read
     * methods then seek to tableStart plus a stream start plus a position before every read,
     * because all sub-streams share one reader.
     */
    protected static class TransformedGlyfTable implements Disposable {
        private byte[] tableData;
        private int tableStart;
        private int tableLength;
        private boolean disposed = false;
        /**
         * One reader over the whole buffer serves every sub-stream, so no read may assume the
         * position left by a previous one.
         */
        private BigEndianReader reader;
        private StreamSource source;
        private float version;
        private int numGlyphs;
        private int indexFormat;
        /**
         * Stream sizes from the header, unsigned 32-bit values held in longs.
         */
        private long contourStreamSize;
        private long pointsStreamSize;
        private long flagStreamSize;
        private long glyphStreamSize;
        private long compositeStreamSize;
        private long bboxStreamSize;
        private long instructionStreamSize;
        private long bboxBitmapSize;
        /**
         * Start offsets of each sub-stream, relative to tableStart and derived in the constructor
         * from the sizes above.
         */
        private int contourStart;
        private int pointsStart;
        private int flagStart;
        private int glyphStart;
        private int compositeStart;
        private int bboxBitmapStart;
        private int bboxStart;
        private int instructionStart;

        /**
         * tablesBuff is the entire decompressed buffer and tableStartPos the offset of this table
         * in it, so every seek adds tableStart. Sub-streams follow one another in a fixed order:
         * contour, points, flag, glyph, composite, bbox bitmap, bbox, instruction.
         */
        public TransformedGlyfTable(byte[] tablesBuff, int tableStartPos, int tableLength) {
            tableData = tablesBuff;
            tableStart = tableStartPos;
            this.tableLength = tableLength;

            source = new ByteContentStreamSource(tablesBuff);
            reader = new BigEndianReader(source);
            // Without this seek the header would be read from the start of the buffer instead of
            // from this table.
            reader.seek((long) tableStart);

            // These reads must stay in this order since they follow the header layout: a 4-byte
            // version, two 16-bit counts and seven 32-bit stream sizes, 36 bytes in all.
            version = reader.readFixed32();
            numGlyphs = reader.readUShortChecked();
            indexFormat = reader.readUShortChecked();
            contourStreamSize = reader.readUInt32();
            pointsStreamSize = reader.readUInt32();
            flagStreamSize = reader.readUInt32();
            glyphStreamSize = reader.readUInt32();
            compositeStreamSize = reader.readUInt32();
            bboxStreamSize = reader.readUInt32();
            instructionStreamSize = reader.readUInt32();

            // The reader position after the header minus tableStart is 36, and each later start
            // adds the previous stream's size. Example: with contour, points and flag sizes of
            // 200, 500 and 300, pointsStart is 236, flagStart 736 and glyphStart 1036.
            contourStart = CastHelper.toInt32(reader.getPosition(), 11) - tableStart;
            pointsStart = contourStart + CastHelper.toInt32(contourStreamSize, 10);
            flagStart = pointsStart + CastHelper.toInt32(pointsStreamSize, 10);
            glyphStart = flagStart + CastHelper.toInt32(flagStreamSize, 10);
            compositeStart = glyphStart + CastHelper.toInt32(glyphStreamSize, 10);
            bboxBitmapStart = compositeStart + CastHelper.toInt32(compositeStreamSize, 10);

            // The bbox bitmap is padded to a multiple of 4 bytes
            // One bit per glyph in whole 32-bit words: 4 * floor((numGlyphs + 31) / 32) bytes.
            bboxBitmapSize = CastHelper.toUInt32(4.0 * MathHelper
                    .floor(CastHelper.toDouble(CastHelper.toInt32(numGlyphs, 8) + 31, 9) / 32.0), 14);

            // Worked bitmap sizes: 32 glyphs give floor(63 / 32) = 1 word or 4 bytes, 33 glyphs
            // give 2 words or 8 bytes, and 100 glyphs give 4 words or 16 bytes; the explicit boxes
            // start right after the bitmap.
            bboxStart = bboxBitmapStart + CastHelper.toInt32(bboxBitmapSize, 10);
            // bboxStreamSize counts the bitmap as well as the boxes, so only the difference is
            // skipped to reach the instruction stream: a size of 48 with a 16-byte bitmap leaves
            // 32 bytes, four 8-byte boxes.
            instructionStart = bboxStart + CastHelper.toInt32(CastHelper.toUInt32(bboxStreamSize, 10) - CastHelper.toUInt32(bboxBitmapSize, 10), 10);
        }

        public int getNumGlyphs() {
            return numGlyphs;
        }

        public int getIndexFormat() {
            return indexFormat;
        }

        /**
         * True when the header declared a zero-length instruction stream; readGlyphInstructions
         * checks this before asking for any instruction bytes.
         */
        public boolean getInstructionStreamIsEmpty() {
            return CastHelper.toUInt32(Long.valueOf(instructionStreamSize), 10) == 0L;
        }

        /**
         * Contour counts are two bytes per glyph and read by glyph index, so glyph 5 sits at
         * contourStart + 10; no counter moves, which lets readTransformedGlyf fetch any glyph's
         * count directly.
         */
        public short readFromContourStream(int pos) {
            reader.seek((long) (tableStart + contourStart + 2 * pos));
            return reader.readInt16();
        }

        /**
         * Reads one byte at the counter's position in the points stream and advances it;
         * read255UInt16FromDelegate calls this through ByteReader, one byte at a time, to decode a
         * contour's point count.
         */
        public byte readFromPointsStream(GlyfTableCounters counters) {
            reader.seek((long) (tableStart + pointsStart + counters.PointsStreamPos));
            byte result = reader.readByteNonNegative();
            counters.PointsStreamPos++;
            return result;
        }

        /**
         * Index-based read that leaves every counter alone; the counter overload below calls this
         * and then moves FlagStreamPos on by one, one flag byte per point.
         */
        public byte readFromFlagStream(int pos) {
            reader.seek((long) (tableStart + flagStart + pos));
            return reader.readByteNonNegative();
        }

        /**
         * readSimpleGlyph uses this overload, so flag bytes are consumed strictly in point order
         * across all glyphs.
         */
        public byte readFromFlagStream(GlyfTableCounters counters) {
            byte result = readFromFlagStream(counters.FlagStreamPos);
            counters.FlagStreamPos++;

            return result;
        }

        /**
         * Bits are taken from the high end of each byte first: glyph 10 is tested at bit position
         * 7 - 2 = 5 of byte 1, and glyph 8 at position 7 of the same byte.
         */
        public boolean isBmpBitSet(int glyphNum) {
            int bitPos = 7 - glyphNum % 8;
            // The bit of glyph n is in byte n / 8, rounded down: glyph 10 is in byte 1.
            int bytePos = CastHelper.toInt32(MathHelper.floor(CastHelper.toDouble(Integer.valueOf(glyphNum), 9) / 8.0), 14);
            reader.seek((long) (tableStart + bboxBitmapStart + bytePos));
            byte b = reader.readByteNonNegative();

            return BitUtils.isBitSet(b, bitPos);
        }

        /**
         * Each explicit box is four int16 values in xMin, yMin, xMax, yMax order, so the counter
         * advances 8 bytes per box; only glyphs with a set bitmap bit have a box here, and the
         * boxes appear in glyph order.
         */
        public GlyphBBox readFromBBoxStream(GlyfTableCounters counters) {
            reader.seek((long) (tableStart + bboxStart + counters.BBoxStreamPos));
            short xMin = reader.readInt16();
            short yMin = reader.readInt16();
            short xMax = reader.readInt16();
            short yMax = reader.readInt16();
            counters.BBoxStreamPos += 8;

            return new GlyphBBox(xMin, yMin, xMax, yMax);
        }

        /**
         * Reads an instruction byte by position within the stream without touching any counter.
         */
        public byte readFromInstructionStream(int pos) {
            reader.seek((long) (tableStart + instructionStart + pos));
            return reader.readByteNonNegative();
        }

        /**
         * Sequential single-byte form of the instruction read; the array form below is the one
         * readGlyphInstructions uses.
         */
        public byte readFromInstructionStream(GlyfTableCounters counters) {
            reader.seek((long) (tableStart + instructionStart + counters.InstructionStreamPos));
            byte result = reader.readByteNonNegative();
            counters.InstructionStreamPos++;
            return result;
        }

        /**
         * Advances InstructionStreamPos by result.length, the bytes actually returned, so the next
         * glyph's instructions begin right after this glyph's.
         */
        public byte[] readFromInstructionStream(GlyfTableCounters counters, int count) {
            reader.seek((long) (tableStart + instructionStart + counters.InstructionStreamPos));
            byte[] result = reader.readBytes(count);
            counters.InstructionStreamPos += result.length;
            return result;
        }

        /**
         * The glyph stream mixes coordinate bytes and 255UInt16 instruction lengths;
         * decodePointCoordinates and ByteReader both draw from it through this one counter, so the
         * order of those calls decides what each byte means.
         */
        public byte[] readFromGlyphStream(GlyfTableCounters counters, int count) {
            reader.seek((long) (tableStart + glyphStart + counters.GlyphStreamPos));
            byte[] result = reader.readBytes(count);
            counters.GlyphStreamPos += result.length;
            return result;
        }

        /**
         * Component bodies are read with a size worked out from the flag word, and the counter
         * moves past exactly those bytes.
         */
        public byte[] readFromCompositeStream(GlyfTableCounters counters, int count) {
            reader.seek((long) (tableStart + compositeStart + counters.CompositeStreamPos));
            byte[] result = reader.readBytes(count);
            counters.CompositeStreamPos += result.length;
            return result;
        }

        /**
         * Flag words in the composite stream are 16-bit, so the counter advances by 2;
         * readCompositeGlyph reads one before each component body.
         */
        public int readWordFromCompositeStream(GlyfTableCounters counters) {
            reader.seek((long) (tableStart + compositeStart + counters.CompositeStreamPos));
            int result = reader.readUShortChecked();
            counters.CompositeStreamPos += 2;
            return result;
        }


        /**
         * Pairs a table with its counters so ReadByteDelegate implementations can pull single
         * bytes from the glyph or points stream. The counters object is shared, not copied, so
         * reads through a ByteReader and direct table calls advance the same positions.
         */
        public static class ByteReader {
            private TransformedGlyfTable owner;
            private GlyfTableCounters counters;

            public ByteReader(TransformedGlyfTable owner, GlyfTableCounters counters) {
                this.owner = owner;
                this.counters = counters;
            }

            public TransformedGlyfTable getGlyfTable() {
                return owner;
            }

            public GlyfTableCounters getCounters() {
                return counters;
            }

            /**
             * Reads a one-byte array through readFromGlyphStream, which also advances
             * GlyphStreamPos by one, and takes its only element.
             */
            public byte readByteFromGlyphStream() {
                byte result = owner.readFromGlyphStream(counters, 1)[0];
                return result;
            }

            /**
             * Same counter-advancing read as readFromPointsStream, exposed here so delegates only
             * need the ByteReader.
             */
            public byte readByteFromPointsStream() {
                return owner.readFromPointsStream(counters);
            }
        }

        /**
         * Runs its body once thanks to the disposed flag; the reader is dropped first, and the
         * underlying stream is closed only when the source reports that it must be, with an
         * IOException rethrown unchecked.
         */
        @Override
        public void dispose() {
            if (!disposed) {
                reader = null;
                if (source.mustCloseAfterUse()) {
                    InputStream fs = source.getFontStream();
                    try {
                        fs.close();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
                disposed = true;
            }
        }
    }

    /**
     * A one-byte source for the variable-length decoders; readSimpleGlyph and
     * readGlyphInstructions pass anonymous subclasses that read through a ByteReader. In this
     * class only invoke is called, directly and synchronously.
     */
    protected abstract static class ReadByteDelegate extends DelegateBase {
        public abstract byte invoke();

        /**
         * Runs invoke through AsyncHelper and stores its byte with pushResult so endInvoke can
         * hand it back.
         */
        public final AsyncResult beginInvoke(AsyncCallback callback, Object state) {
            return AsyncHelper.beginInvoke(new AsyncAction(this, callback, state) {
                @Override
                public void run() {
                    ReadByteDelegate.this.pushResult(ReadByteDelegate.this.invoke());
                }
            });
        }

        /**
         * Waits for the call started by beginInvoke through AsyncHelper.endInvoke, then unboxes
         * the stored result obtained with peekResult.
         */
        public final byte endInvoke(AsyncResult result) {
            AsyncHelper.endInvoke(this, result);
            return CastHelper.unbox(peekResult(), byte.class).byteValue();
        }
    }

    // Big-endian readers working directly on a byte array
    static class ByteArrayReader {
        /**
         * High byte first: bytes 0x01 0x02 give 0x0102 = 258. The caller must keep offset + 1
         * inside buff.
         */
        public static int readUInt16(byte[] buff, int offset) {
            return CastHelper.toUInt16(Integer.valueOf((CastHelper.toInt32(Byte.valueOf(buff[offset]),
                    6) << 8) + CastHelper.toInt32(Byte.valueOf(buff[offset + 1]), 6)), 9);
        }

        /**
         * Four bytes, most significant first, combined into an unsigned 32-bit value held in a
         * long: 0x00 0x00 0x01 0x00 give 256.
         */
        public static long readUInt32(byte[] buff, int offset) {
            return CastHelper.toUInt32((CastHelper.toInt32(buff[offset], 6) << 24)
                    + (CastHelper.toInt32(buff[offset + 1], 6) << 16)
                    + (CastHelper.toInt32(buff[offset + 2], 6) << 8)
                    + (CastHelper.toInt32(buff[offset + 3], 6) << 0), 9);
        }

        /**
         * Same big-endian assembly over eight bytes, from a shift of 56 down to 0.
         */
        public static long readUInt64(byte[] buff, int offset) {
            return (CastHelper.toUInt64(buff[offset], 6) << 56)
                    + (CastHelper.toUInt64(buff[offset + 1], 6) << 48)
                    + (CastHelper.toUInt64(buff[offset + 2], 6) << 40)
                    + (CastHelper.toUInt64(buff[offset + 3], 6) << 32)
                    + (CastHelper.toUInt64(buff[offset + 4], 6) << 24)
                    + (CastHelper.toUInt64(buff[offset + 5], 6) << 16)
                    + (CastHelper.toUInt64(buff[offset + 6], 6) << 8)
                    + (CastHelper.toUInt64(buff[offset + 7], 6) << 0);
        }

        /**
         * Signed views built on the unsigned readers, so they read the same bytes in the same
         * big-endian order.
         */
        public static int readInt32(byte[] buff, int offset) {
            return CastHelper.toInt32(readUInt32(buff, offset), 10);
        }

        public static short readInt16(byte[] buff, int offset) {
            return CastHelper.toInt16(Integer.valueOf(readUInt16(buff, offset)), 8);
        }

        public static long readInt64(byte[] buff, int offset) {
            return (CastHelper.toInt64(buff[offset], 6) << 56)
                    + (CastHelper.toInt64(buff[offset + 1], 6) << 48)
                    + (CastHelper.toInt64(buff[offset + 2], 6) << 40)
                    + (CastHelper.toInt64(buff[offset + 3], 6) << 32)
                    + (CastHelper.toInt64(buff[offset + 4], 6) << 24)
                    + (CastHelper.toInt64(buff[offset + 5], 6) << 16)
                    + (CastHelper.toInt64(buff[offset + 6], 6) << 8)
                    + (CastHelper.toInt64(buff[offset + 7], 6) << 0);
        }

        // 16.16 fixed-point value
        public static float readFixed(byte[] buff, int offset) {
            float value = 0.0F;
            // Integer part from the high two bytes read as a signed 16-bit value, plus the low two
            // bytes over 65536: bytes 0x00 0x01 0x80 0x00 give 1 + 32768 / 65536 = 1.5.
            return (float) readInt16(buff, offset) + CastHelper.toInt32(readUInt16(buff, offset + 2), 8) / 65536.0F;
        }

        public static byte readByte(byte[] buff, int offset) {
            return buff[offset];
        }
    }

    /**
     * Reads the same 36-byte transformed glyf header straight from the array with ByteArrayReader
     * instead of a seeking reader; stream starts are offsets from tableStart, as in
     * TransformedGlyfTable.
     */
    protected static class TransformedGlyfTableArrayVersion {
        private byte[] data;
        private int tableStart;
        private int tableLength;
        private float version;
        private int numGlyphs;
        private int indexFormat;
        private long contourStreamSize;
        private long pointsStreamSize;
        private long flagStreamSize;
        private long glyphStreamSize;
        private long compositeStreamSize;
        private long bboxStreamSize;
        private long instructionStreamSize;
        private long bboxBitmapSize;
        private int contourStart;
        private int pointsStart;
        private int flagStart;
        private int glyphStart;
        private int compositeStart;
        private int bboxBitmapStart;
        private int bboxStart;
        private int instructionStart;


        public TransformedGlyfTableArrayVersion(byte[] tablesBuff, int tableStartPos, int tableLength) {
            data = tablesBuff;
            tableStart = tableStartPos;
            this.tableLength = tableLength;

            // Fixed field offsets follow the header layout: version at 0, numGlyphs at 4,
            // indexFormat at 6, then the seven 32-bit sizes at 8 through 32.
            version = ByteArrayReader.readFixed(tablesBuff, tableStartPos);
            numGlyphs = ByteArrayReader.readUInt16(tablesBuff, tableStartPos + 4);
            indexFormat = ByteArrayReader.readUInt16(tablesBuff, tableStartPos + 6);
            contourStreamSize = ByteArrayReader.readUInt32(tablesBuff, tableStartPos + 8);
            pointsStreamSize = ByteArrayReader.readUInt32(tablesBuff, tableStartPos + 12);
            flagStreamSize = ByteArrayReader.readUInt32(tablesBuff, tableStartPos + 16);
            glyphStreamSize = ByteArrayReader.readUInt32(tablesBuff, tableStartPos + 20);
            compositeStreamSize = ByteArrayReader.readUInt32(tablesBuff, tableStartPos + 24);
            bboxStreamSize = ByteArrayReader.readUInt32(tablesBuff, tableStartPos + 28);
            instructionStreamSize = ByteArrayReader.readUInt32(tablesBuff, tableStartPos + 32);

            // The header size, written as a constant here where TransformedGlyfTable takes it from
            // the reader position.
            contourStart = 36;
            pointsStart = contourStart + CastHelper.toInt32(contourStreamSize, 10);
            flagStart = pointsStart + CastHelper.toInt32(pointsStreamSize, 10);
            glyphStart = flagStart + CastHelper.toInt32(flagStreamSize, 10);
            compositeStart = glyphStart + CastHelper.toInt32(glyphStreamSize, 10);
            bboxBitmapStart = compositeStart + CastHelper.toInt32(compositeStreamSize, 10);

            // One bit per glyph in whole 32-bit words: 4 * floor((numGlyphs + 31) / 32) bytes.
            bboxBitmapSize = CastHelper.toUInt32(4.0 * MathHelper
                    .floor(CastHelper.toDouble(Integer.valueOf(CastHelper.toInt32(Integer.valueOf(numGlyphs), 8) + 31), 9) / 32.0), 14);
            // The boxes begin right after the whole-word bitmap; see the worked sizes in
            // TransformedGlyfTable.
            bboxStart = bboxBitmapStart + CastHelper.toInt32(bboxBitmapSize, 10);
            // Unlike TransformedGlyfTable, this class overwrites bboxStreamSize with the size of
            // the boxes alone, after taking off the bitmap, and then places the instruction stream
            // right after those boxes.
            bboxStreamSize = CastHelper.toUInt32(CastHelper.toUInt32(bboxStreamSize, 10) - CastHelper.toUInt32(bboxBitmapSize, 10), 10);
            instructionStart = bboxStart + CastHelper.toInt32(bboxStreamSize, 10);
        }

        /**
         * Same layout as the reader-based version: two bytes per glyph at tableStart + 36 + 2 *
         * pos.
         */
        public short readFromContourStream(int pos) {
            return ByteArrayReader.readInt16(data, tableStart + contourStart + 2 * pos);
        }

        /**
         * Array form of read255UInt16: the lead byte at offset decides how many bytes follow. Only
         * the decoded value comes back; p is local, so the caller does not learn how many bytes
         * were used.
         */
        private int read255UInt16At(byte[] buff, int offset) {
            int code = 0;
            int p = offset;

            int WORD_CODE = 253;
            int LOWER_255_CHAR = 255;
            int LONG_LOWER_254_CHAR = (255 - 1);
            int SHORT_LOWER_253_CHAR = (255 - 2);
            byte b = buff[p++];
            // 253 means the next two bytes hold the value big-endian: 253, 0x01, 0x2C decode to
            // 300.
            if (CastHelper.toInt32(b, 6) == WORD_CODE) {
                int b1 = CastHelper.toUInt16(buff[p++], 6);
                int b2 = CastHelper.toUInt16(buff[p++], 6);
                code = CastHelper.toUInt16((CastHelper.toInt32(CastHelper.toUInt16((b1 << 8), 9), 8) & 0xff00), 9)
                        | CastHelper.toInt32(CastHelper.toUInt16((b2 & 0xff), 9), 8);
            } else if (CastHelper.toInt32(b, 6) == LOWER_255_CHAR) {
                // 255 means one more byte plus 253: 255 then 10 gives 263.
                int b1 = CastHelper.toUInt16(buff[p++], 6);
                code = CastHelper.toUInt16(CastHelper.toInt32(b1, 8) + CastHelper.toInt32(SHORT_LOWER_253_CHAR, 8), 9);
            } else if (CastHelper.toInt32(b, 6) == LONG_LOWER_254_CHAR) {
                // 254 means one more byte plus 506 (253 * 2): 254 then 0 gives 506.
                int b1 = CastHelper.toUInt16(buff[p++], 6);
                code = CastHelper.toUInt16(CastHelper.toInt32(b1, 8) + CastHelper.toInt32(SHORT_LOWER_253_CHAR, 8) * 2, 9);
            } else {
                // Any other lead byte, 0 to 252, is the value itself.
                code = CastHelper.toUInt16(b, 6);
            }

            return code;
        }
    }

    /**
     * Tags are always four characters, padded with a trailing space where shorter, and they are
     * listed in the same order as the index table in setTagFromIndex; GLYF, LOCA, HMTX and HEAD
     * are the ones this class looks up.
     */
    public static class Woff2StandardTags {
        public static final String C_MAP = "cmap";
        public static final String HEAD = "head";
        public static final String HHEA = "hhea";
        public static final String HMTX = "hmtx";
        public static final String MAXP = "maxp";
        public static final String NAME = "name";
        public static final String OS_2 = "OS/2";
        public static final String POST = "post";
        /**
         * The trailing space is part of the tag, so a lookup with three characters would not match
         * this entry.
         */
        public static final String CVT = "cvt ";
        public static final String FPGM = "fpgm";
        public static final String GLYF = "glyf";
        public static final String LOCA = "loca";
        public static final String PREP = "prep";
        public static final String CFF = "CFF ";
        public static final String VORG = "VORG";
        public static final String EBDT = "EBDT";
        public static final String EBLC = "EBLC";
        public static final String GASP = "gasp";
        public static final String HDMX = "hdmx";
        public static final String KERN = "kern";
        public static final String LTSH = "LTSH";
        public static final String PCLT = "PCLT";
        public static final String VDMX = "VDMX";
        public static final String VHEA = "vhea";
        public static final String VMTX = "vmtx";
        public static final String BASE = "BASE";
        public static final String GDEF = "GDEF";
        public static final String GPOS = "GPOS";
        public static final String GSUB = "GSUB";
        public static final String EBSC = "EBSC";
        public static final String JSTF = "JSTF";
        public static final String MATH = "MATH";
        public static final String CBDT = "CBDT";
        public static final String CBLC = "CBLC";
        public static final String COLR = "COLR";
        public static final String CPAL = "CPAL";
        public static final String SVG = "SVG ";
        public static final String SBIX = "sbix";
        public static final String ACNT = "acnt";
        public static final String AVAR = "avar";
        public static final String BDAT = "bdat";
        public static final String BLOC = "bloc";
        public static final String BSLN = "bsln";
        public static final String CVAR = "cvar";
        public static final String FDSC = "fdsc";
        public static final String FEAT = "feat";
        public static final String FMTX = "fmtx";
        public static final String FVAR = "fvar";
        public static final String GVAR = "gvar";
        public static final String HSTY = "hsty";
        public static final String JUST = "just";
        public static final String LCAR = "lcar";
        public static final String MORT = "mort";
        public static final String MORX = "morx";
        public static final String OPBD = "opbd";
        public static final String PROP = "prop";
        public static final String TRAK = "trak";
        public static final String ZAPF = "Zapf";
        public static final String SILF = "Silf";
        public static final String GLAT = "Glat";
        public static final String GLOC = "Gloc";
        public static final String FEAT_2 = "Feat";
        public static final String SILL = "Sill";
    }


    /**
     * Copies the fixed WOFF2 header fields into writer in file order, starting with flavor, so rr
     * must already be past the 4-byte signature. Each read advances rr, so the calls cannot be
     * reordered; most 16-bit fields are widened with CastHelper.toUInt32 before being stored.
     */
    public static void writeHeader(BigEndianReader rr, TableRecord writer)
    {
        // After flavor come the total length, the table count and the reserved field; numTables is
        // read as 16 bits but stored as a 32-bit value.
        writer.setFlavor(rr.readUInt32());
        writer.setLength(rr.readUInt32());
        int numTables = rr.readUShortChecked();
        writer.setNumTables(CastHelper.toUInt32(numTables, 8));
        writer.setReserved(rr.readUShortChecked());
        writer.setTotalSfntSize(rr.readUInt32());
        writer.setLength2(rr.readUInt32());

        // Version and metadata fields follow; the last five fields give offsets and lengths for
        // the optional metadata and private blocks.
        int majorVersion = rr.readUShortChecked();
        writer.setMajorVersion(CastHelper.toUInt32(majorVersion, 8));
        int minorVersion = rr.readUShortChecked();
        writer.setMinorVersion(CastHelper.toUInt32(minorVersion, 8));
        writer.setMetaOffset(rr.readUInt32());
        writer.setMetaLength(rr.readUInt32());
        writer.setMetaOrigLength(rr.readUInt32());
        writer.setPrivOffset(rr.readUInt32());
        writer.setPrivLength(rr.readUInt32());
    }

    /**
     * Bytes left between the current position and the end of the reader's data; zero once the
     * reader is at the end.
     */
    protected long getRemainingLength(BigEndianReader rr)
    {
        return rr.getLength() - rr.getPosition();
    }

    // Reads a value in the WOFF2 255UInt16 variable-length encoding
    protected int read255UInt16(BigEndianReader rr)
    {
        // Lead byte values: 253 is the word code, 254 and 255 add a fixed base to the next byte,
        // and 0 to 252 are literal values.
        final int WORD_CODE = 253;
        final int LOWER_255_CHAR = 255;
        final int LONG_LOWER_254_CHAR = (255 - 1);
        final int SHORT_LOWER_253_CHAR = (255 - 2);

        int code;

        // One to three bytes are consumed depending on this lead byte, so the reader's position
        // after the call depends on the value just read.
        byte b = rr.readByteNonNegative();
        if (CastHelper.toInt32(b, 6) == WORD_CODE)
        {
            // Two following bytes form a big-endian value, and masking with 0xff00 keeps the high
            // byte in place: 253, 0x00, 0xFF give 255.
            byte B1 = rr.readByteNonNegative();
            byte B2 = rr.readByteNonNegative();
            code = CastHelper.toUInt16(((CastHelper.toUInt16(B1, 6) << 8) & 0xff00) | CastHelper.toInt32(CastHelper.toUInt16(B2, 6), 8), 9);
        }
        else if (CastHelper.toInt32(b, 6) == LOWER_255_CHAR)
        {
            // Covers 253 to 508: 255, 0 gives 253 and 255, 255 gives 508.
            byte B1 = rr.readByteNonNegative();
            code = CastHelper.toUInt16(CastHelper.toUInt16(B1, 6) + CastHelper.toInt32(SHORT_LOWER_253_CHAR, 8), 9);
        }
        else if (CastHelper.toInt32(b, 6) == LONG_LOWER_254_CHAR)
        {
            // Covers 506 to 761: 254, 0 gives 506 and 254, 255 gives 761.
            byte B1 = rr.readByteNonNegative();
            code = CastHelper.toUInt16(CastHelper.toUInt16(B1, 6) + CastHelper.toInt32(SHORT_LOWER_253_CHAR, 8) * 2, 9);
        }
        else
        {
            // Literal range 0 to 252; a single byte 100 returns 100.
            code = CastHelper.toUInt16(b, 6);
        }
        return code;
    }

    // Reads a value in the WOFF2 UIntBase128 encoding; returns false on malformed input
    protected boolean readBase128(BigEndianReader rr, long[] res)
    {
        long v = 0;
        byte b;

        // res[0] is cleared first, so on a false return the caller sees 0.
        res[0] = 0;

        // At most five bytes: 5 * 7 = 35 bits, enough for any 32-bit value; if the fifth byte
        // still has its continuation bit the loop ends and the method returns false.
        for (int i = 0; i < 5; i++)
        {
            b = rr.readByteNonNegative();
            // A first byte of 0x80 would be a leading zero group, which the encoding does not
            // allow.
            if ((i == 0) && (CastHelper.toInt32(b, 6) == 0x80))
            {
                return false;
            }

            // If any of the top seven bits are already set, shifting left by seven would push bits
            // past 32, so the value is rejected as overflowing.
            if (CastHelper.toUInt32(CastHelper.toUInt32(v, 10) & 0xfe000000L, 10) != 0L)
            {
                return false;
            }

            // Appends the low seven bits of the byte: 0x81 then 0x00 give (1 << 7) | 0 = 128.
            v = CastHelper.toUInt32(CastHelper.toUInt32((CastHelper.toUInt32(v, 10) << 7), 10) | CastHelper.toUInt32(CastHelper.toInt32(b, 6) & 0x7f, 9), 10);

            // A clear high bit ends the value, and only then is it stored in res.
            if (((CastHelper.toInt32(b, 6) & 0x80) == 0))
            {
                res[0] = v;
                return true;
            }
        }

        return false;
    }

    /**
     * Same decoding as read255UInt16, but every byte comes from rr.invoke(), so it can read from
     * any glyf sub-stream: readSimpleGlyph points it at the points stream and
     * readGlyphInstructions at the glyph stream.
     */
    protected int read255UInt16FromDelegate(ReadByteDelegate rr)
    {
        final int WORD_CODE = 253;
        final int LOWER_255_CHAR = 255;
        final int LONG_LOWER_254_CHAR = (255 - 1);
        final int SHORT_LOWER_253_CHAR = (255 - 2);

        int code;

        // Each invoke consumes the next byte of whatever stream the delegate wraps, so the
        // delegate's stream moves on by one, two or three bytes.
        byte b = rr.invoke();
        if (CastHelper.toInt32(b, 6) == WORD_CODE)
        {
            // B1 and B2 are fetched in this order, so the delegate must return bytes in stream
            // order for the high byte to come first.
            byte B1 = rr.invoke();
            byte B2 = rr.invoke();
            code = CastHelper.toUInt16(((CastHelper.toUInt16(B1, 6) << 8) & 0xff00) | CastHelper.toInt32(CastHelper.toUInt16(B2, 6), 8), 9);
        }
        else if (CastHelper.toInt32(b, 6) == LOWER_255_CHAR)
        {
            byte B1 = rr.invoke();
            code = CastHelper.toUInt16(CastHelper.toUInt16(B1, 6) + CastHelper.toInt32(SHORT_LOWER_253_CHAR, 8), 9);
        }
        else if (CastHelper.toInt32(b, 6) == LONG_LOWER_254_CHAR)
        {
            byte B1 = rr.invoke();
            code = CastHelper.toUInt16(CastHelper.toUInt16(B1, 6) + CastHelper.toInt32(SHORT_LOWER_253_CHAR, 8) * 2, 9);
        }
        else
        {
            code = CastHelper.toUInt16(b, 6);
        }
        return code;
    }

    /**
     * Same limits as readBase128 (at most five bytes, no leading 0x80, nothing above 32 bits),
     * with bytes pulled from rr.invoke().
     */
    protected boolean readBase128FromDelegate(ReadByteDelegate rr, long[] res)
    {
        long v = 0;
        byte b;

        res[0] = 0;

        for (int i = 0; i < 5; i++)
        {
            b = rr.invoke();
            if ((i == 0) && (CastHelper.toInt32(b, 6) == 0x80))
            {
                return false;
            }

            if (CastHelper.toUInt32(CastHelper.toUInt32(v, 10) & 0xfe000000L, 10) != 0L)
            {
                return false;
            }

            // Example: a single byte 0x3F stops at once with 63, and 0x82 0x80 0x01 give ((2 << 7
            // | 0) << 7) | 1 = 32769.
            v = CastHelper.toUInt32(CastHelper.toUInt32((CastHelper.toUInt32(v, 10) << 7), 10) | CastHelper.toUInt32(CastHelper.toInt32(b, 6) & 0x7f, 9), 10);

            if (((CastHelper.toInt32(b, 6) & 0x80) == 0))
            {
                res[0] = v;
                return true;
            }
        }

        return false;
    }

    /**
     * Parses one table directory entry: the flags byte, an explicit tag when the index is 63, the
     * original length and, for transformed tables, the transform length, both as UIntBase128. A
     * missing or malformed length throws WoffFormatException naming the tag.
     */
    protected TableDirEntry readTableDirEntry(BigEndianReader rr)
    {
        TableDirEntry res = new TableDirEntry();
        byte flags;


        // The flags byte packs the known-tag index and the transform version; see TableDirEntry.
        flags = rr.readByte();
        res.setFlags(flags);
        // The tag must be set before isTransformed is called, because the transform rule differs
        // for glyf and loca; setTagFromIndex also reads the 4-byte explicit tag, which sits
        // between the flags byte and the lengths.
        setTagFromIndex(rr, res);

        long[] length = {0};
        if (!readBase128(rr, length))
        {
            throw new WoffFormatException(MessageFormatter.format("Original length field is absent for table '{0}'", new Object[] { res.getTag() }));
        }
        res.setOriginalLength(length[0]);

        // Example: flags 0x0A (glyf, transform bits 0) count as transformed and carry a transform
        // length, while flags 0xCA (glyf, bits 0xC0) do not and carry none.
        if (res.isTransformed())
        {
            if (!readBase128(rr, length))
            {
                throw new WoffFormatException(MessageFormatter.format("Transform length field is absent for table '{0}'", new Object[] { res.getTag() }));
            }
            res.setTransformedLength(length[0]);
        }

        return res;
    }

    /**
     * Takes the next table from the decompressed buffer at pos[0], a one-element array used as an
     * in-out cursor that this method moves past the table. Tables lie back to back in directory
     * order, so calls must follow that order. Plain tables are copied with a fresh checksum; for
     * transformed glyf, loca and hmtx only the tag is set here and the details go into
     * transformInfo.
     */
    protected FontWriter2.TableData readTableData(byte[] tablesBuff, TableDirEntry entry, int tableNum, int[] pos)
    {
        FontWriter2.TableData result = new FontWriter2.TableData();
        result.tag = entry.getTag();

        // Transformed tables take up their transform length in the buffer, others their original
        // length.
        long storedLength = entry.isTransformed() ? entry.getTransformedLength() : entry.getOriginalLength();
        // Rejects a negative cursor or length and any table that would run past the end: a
        // 100-byte table at position 950 of a 1000-byte buffer fails because 100 > 1000 - 950.
        if (pos[0] < 0 || storedLength < 0 || storedLength > (long) tablesBuff.length - pos[0])
        {
            throw new WoffFormatException(MessageFormatter.format("Length {0} of table '{1}' exceeds the decompressed buffer",
                    new Object[] { CastHelper.box(Long.valueOf(storedLength)), entry.getTag() }));
        }

        if (!entry.isTransformed())
        {
            // The int cast in the allocation relies on the check above, which caps the length at
            // the buffer size.
            result.data = new byte[(int)entry.getOriginalLength()];
            ArrayHelper.copy(ArrayHelper.wrap(tablesBuff), pos[0], ArrayHelper.wrap(result.data), 0L, CastHelper.toInt64(Long.valueOf(entry.getOriginalLength()), 10));
            result.length = CastHelper.toUInt32(result.data.length, 9);
            // The checksum is computed over the copied bytes, so result.length and result.checksum
            // always describe result.data.
            result.checksum = TtfTableBase.calcChecksum(result.data);
            pos[0] += CastHelper.toInt32(entry.getOriginalLength(), 10);
        }
        else
        {
            // TRANSFORMED_TABLE_TAGS gives 0 for glyf, 1 for loca and 2 for hmtx.
            switch (TRANSFORMED_TABLE_TAGS.indexOf(entry.getTag()))
            {
                case 0:
                    {
                        // Glyphs are decoded now; the glyf and loca bytes are built later in
                        // rebuildLocaAndGlyf, which needs both directory entries and the head
                        // table.
                        transformInfo.Glyphs = readTransformedGlyf(entry, tablesBuff, pos[0], result);
                        break;
                    }
                case 1:
                    {
                        // A transformed loca carries no data of its own, since it is regenerated
                        // from glyf, so any nonzero transform length is malformed.
                        if (CastHelper.toUInt32(Long.valueOf(entry.getTransformedLength()), 10) != 0L)
                        {
                            throw new WoffFormatException(MessageFormatter.format(LOCA_TRANSFORM_LENGTH_ERROR_FORMAT,
                                    new Object[] { CastHelper.box(Long.valueOf(entry.getTransformedLength())) }));
                        }
                        transformInfo.LocaEntryIndex = tableNum;
                        break;
                    }
                case 2:
                    {
                        // The hmtx position is recorded, but rebuildLocaAndGlyf rejects a
                        // transformed hmtx.
                        transformInfo.HmtxEntryIndex = tableNum;
                        transformInfo.HmtxBufferPos = pos[0];
                        break;
                    }
            }
            // Every transformed table, whichever case ran, moves the cursor by its transform
            // length, which is zero for loca.
            pos[0] += CastHelper.toInt32(entry.getTransformedLength(), 10);
        }
        return result;
    }

    /**
     * The decompressed buffer must be exactly as long as the sum of stored lengths, with the sum
     * wrapped to 32 bits through CastHelper.toUInt32. Example: a 1000-byte plain table and a
     * 400-byte transformed glyf need a 1400-byte buffer; 1399 or 1401 bytes throw.
     */
    protected void validateDecompressedSize(TableDirEntry[] entries, long uncompressedSize)
    {
        long sumLength = 0;
        for (TableDirEntry entry : entries)
        {
            // Stored length is the transform length for transformed tables and the original length
            // for the rest, the same choice readTableData makes.
            sumLength = CastHelper.toUInt32(CastHelper.toUInt32(sumLength, 10) + CastHelper.toUInt32(entry.isTransformed() ? entry.getTransformedLength() : entry.getOriginalLength(), 10), 10);
        }
        if (CastHelper.toUInt32(Long.valueOf(sumLength), 10) != CastHelper.toUInt32(Long.valueOf(uncompressedSize), 10))
        {
            throw new WoffFormatException(MessageFormatter.format("Incorrect decompressed buffer. Size of buffer is {0}, when size required by font tables is {1}",
                    new Object[] { CastHelper.box(Long.valueOf(uncompressedSize)), CastHelper.box(Long.valueOf(sumLength)) }));
        }
    }

    /**
     * Walks glyphs 0 to numGlyphs - 1 and builds one GlyphDataBase per glyph in order, using one
     * counters object so each sub-stream is consumed sequentially. It also copies the header's
     * index format into transformInfo for the later loca writing.
     */
    protected GenericList<GlyphDataBase> readTransformedGlyf(TableDirEntry entry, byte[] buffer, int offset, FontWriter2.TableData table)
    {
        // offset is where the transformed glyf data starts in the buffer, and the length is its
        // transform length.
        TransformedGlyfTable glyfTable = new TransformedGlyfTable(buffer, offset, CastHelper.toInt32(entry.getTransformedLength(), 10));
        GlyfTableCounters counters = new GlyfTableCounters();
        TransformedGlyfTable.ByteReader reader = new TransformedGlyfTable.ByteReader(glyfTable, counters);

        GenericList<GlyphDataBase> glyphs = new GenericList<GlyphDataBase>();

        GlyphDataBase g;
        int i;
        int glyfCount = CastHelper.toInt32(glyfTable.getNumGlyphs(), 8);
        for (i = 0; i < glyfCount; i++)
        {
            // numberOfContours picks the decoder: greater than 0 is a simple glyph, less than 0 a
            // composite, 0 an empty glyph.
            short numberOfContours = glyfTable.readFromContourStream(i);

            if (numberOfContours > 0)
            {
                g = new SimpleGlyphData(numberOfContours);

                readSimpleGlyph(glyfTable, counters, reader, i, CastHelper.castTo(g, SimpleGlyphData.class));
            }
            else if (numberOfContours < 0)
            {
                g = new CompositeGlyphData(numberOfContours);

                readCompositeGlyph(glyfTable, counters, reader, i, CastHelper.castTo(g, CompositeGlyphData.class));
            }
            else
            {
                // An empty glyph has no outline to bound, so a set bbox bit for it is malformed;
                // it is kept as a SimpleGlyphData with no points, box or instructions.
                if (glyfTable.isBmpBitSet(i))
                {
                    throw new WoffFormatException(MessageFormatter.format(BBOX_FLAG_ERROR_FORMAT, new Object[] { CastHelper.box(Integer.valueOf(i)) }));
                }
                g = new SimpleGlyphData(numberOfContours);
            }
            glyphs.add(g);
        }
        // Copied after the loop; writeLocaOffset reads it, and switchToLongLoca may raise it to 1
        // later.
        transformInfo.IndexFormat = glyfTable.getIndexFormat();

        return glyphs;
    }

    /**
     * The order of reads matters: point counts per contour from the points stream, then per-point
     * flags and coordinates, then the instruction length from the glyph stream after this glyph's
     * coordinate bytes, then the optional explicit box.
     */
    protected void readSimpleGlyph(final TransformedGlyfTable glyfTable, GlyfTableCounters counters, final TransformedGlyfTable.ByteReader br, int i, SimpleGlyphData g)
    {
        int lastContourEndPoint = 0;
        // One end index per contour; NumberOfContours is positive here, so the array is never
        // empty.
        g.EndPtsOfContours = new int[g.NumberOfContours];
        for (int c = 0; c < g.NumberOfContours; c++)
        {
            // Each contour's point count is a 255UInt16 taken from the points stream through the
            // ByteReader.
            int points = read255UInt16FromDelegate(new ReadByteDelegate()
            {
                @Override
                public byte invoke()
                {
                    return br.readByteFromPointsStream();
                }
            });

            // Adds the count one step at a time; afterwards lastContourEndPoint is the number of
            // points so far, and one less is this contour's last index: counts 3 and 4 give end
            // points 2 and 6.
            for (int p = 0; p < CastHelper.toUInt16(points, 8); p++)
            {
                lastContourEndPoint++;
            }
            g.EndPtsOfContours[c] = CastHelper.toUInt16(lastContourEndPoint - 1, 9);
        }

        // lastContourEndPoint now holds the total point count, which sizes Points.
        g.Points = new GlyphPointData[lastContourEndPoint];
        for (int p = 0; p < lastContourEndPoint; p++)
        {
            // The flag stream has one byte per point; its low seven bits select how many
            // glyph-stream bytes the point's coordinates take.
            byte flagByte = glyfTable.readFromFlagStream(counters);
            decodePointCoordinates(glyfTable, counters, g, p, flagByte);
        }

        // The instruction length follows this glyph's coordinate bytes in the glyph stream, so it
        // must be read after all points.
        readGlyphInstructions(g, br);

        // An explicit box when the bitmap bit is set, otherwise one computed from the decoded
        // points.
        if (glyfTable.isBmpBitSet(i))
        {
            g.GlyphBBox = glyfTable.readFromBBoxStream(counters);
        }
        else
        {
            g.GlyphBBox = computeGlyphBBox(g);
        }
    }

    /**
     * Reads component records until one lacks MORE_COMPONENTS, sizing each body from its flag
     * word, then reads instructions if any component had WE_HAVE_INSTRUCTIONS. A composite must
     * have an explicit box, so a clear bitmap bit throws.
     */
    protected void readCompositeGlyph(TransformedGlyfTable glyfTable, GlyfTableCounters counters, TransformedGlyfTable.ByteReader br, int i, CompositeGlyphData g)
    {
        // Composite flag bits as used below: 0x1 widens the two arguments to 16 bits each, and
        // 0x8, 0x40 and 0x80 add 2, 4 or 8 bytes of scale data.
        final int WE_HAVE_INSTRUCTIONS = 0x0100;
        final int GLYPH_INDEX_SIZE = 2;
        final int MORE_COMPONENTS = 0x0020;
        final int WORDS = 0x1;
        final int xScale = 0x8;
        final int yScale = 0x40;
        final int twoByTwo = 0x80;

        int oneComponentSize;
        int flag;
        boolean hasInstructions = false;
        do
        {
            flag = glyfTable.readWordFromCompositeStream(counters);
            // Every body starts with a 2-byte glyph index.
            oneComponentSize = GLYPH_INDEX_SIZE;
            // Arguments take 4 bytes when WORDS is set, otherwise 2.
            if ((CastHelper.toInt32(flag, 8) & CastHelper.toInt32(WORDS, 8)) != 0)
            {
                oneComponentSize += 4;
            }
            else
            {
                oneComponentSize += 2;
            }

            // Only one scale form applies, tested in the order 0x8, 0x40, 0x80. Example: flag
            // 0x0021 gives 2 + 4 = 6 bytes and another component follows; flag 0x0040 gives 2 + 2
            // + 4 = 8 bytes and ends the list.
            if ((CastHelper.toInt32(flag, 8) & CastHelper.toInt32(xScale, 8)) != 0)
            {
                oneComponentSize += 2;
            }
            else
            {
                if ((CastHelper.toInt32(flag, 8) & CastHelper.toInt32(yScale, 8)) != 0)
                {
                    oneComponentSize += 4;
                }
                else
                {
                    if ((CastHelper.toInt32(flag, 8) & CastHelper.toInt32(twoByTwo, 8)) != 0)
                    {
                        oneComponentSize += 8;
                    }
                }
            }

            CompositeGlyphComponentData c = new CompositeGlyphComponentData();
            c.ComponentFlag = flag;
            // The flag word is kept separately, and only the body is read from the composite
            // stream here.
            c.ComponentData = glyfTable.readFromCompositeStream(counters, oneComponentSize);
            g.Components.add(c);

            // One component with 0x0100 is enough for the whole glyph to have instructions.
            if (!hasInstructions && ((CastHelper.toInt32(flag, 8) & CastHelper.toInt32(WE_HAVE_INSTRUCTIONS, 8)) != 0))
            {
                hasInstructions = true;
            }
        } while ((CastHelper.toInt32(flag, 8) & CastHelper.toInt32(MORE_COMPONENTS, 8)) != 0);

        // As for simple glyphs, the length comes from the glyph stream and the bytes from the
        // instruction stream.
        if (hasInstructions)
        {
            readGlyphInstructions(g, br);
        }

        // The box is read even when instructions were not, so the bbox counter stays in step with
        // the bitmap order.
        if (glyfTable.isBmpBitSet(i))
        {
            g.GlyphBBox = glyfTable.readFromBBoxStream(counters);
        }
        else
        {
            throw new WoffFormatException(MessageFormatter.format(BBOX_FLAG_ERROR_FORMAT, new Object[] { CastHelper.box(Integer.valueOf(i)) }));
        }
    }

    /**
     * Decodes one point triplet: a clear high flag bit means on-curve, and the low seven bits pick
     * a row that fixes how many glyph-stream bytes follow, which coordinates they feed, the base
     * added and the signs. The results are deltas from the previous point, stored in
     * Points[pointNum].
     */
    protected void decodePointCoordinates(final TransformedGlyfTable glyfTable, GlyfTableCounters counters, SimpleGlyphData g, int pointNum, byte flag)
    {
        // Example: flag 0x85 gives an off-curve point in row 5.
        boolean onCurve = ((CastHelper.toInt32(flag, 6) & 0x80) == 0);
        // flagbyte is always in 0 to 127, so every value has a case below.
        int flagbyte = (CastHelper.toInt32(flag, 6) & CastHelper.toInt32((byte)(127), 6));

        short coordinatesX = 0;
        short coordinatesY = 0;

        byte[] bytes;

        switch (flagbyte)
        {
            // Rows 0 to 9 leave x at 0 and give dy as one byte plus a base of 0, 256, 512, 768 or
            // 1024, negative on even rows and positive on odd ones: row 5 with byte 10 gives dy =
            // 522.
            case 0:
                {
                    coordinatesX = 0;
                    coordinatesY = CastHelper.toInt16(-CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 1:
                {
                    coordinatesX = 0;
                    coordinatesY = CastHelper.toInt16(glyfTable.readFromGlyphStream(counters, 1)[0], 6);
                    break;
                }

            // Each base covers 256 byte values, so rows 0 to 9 reach up to 1279 in either
            // direction.
            case 2:
                {
                    coordinatesX = 0;
                    coordinatesY = CastHelper.toInt16(-(256 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 3:
                {
                    coordinatesX = 0;
                    coordinatesY = CastHelper.toInt16(256 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 4:
                {
                    coordinatesX = 0;
                    coordinatesY = CastHelper.toInt16(-(512 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 5:
                {
                    coordinatesX = 0;
                    coordinatesY = CastHelper.toInt16(512 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 6:
                {
                    coordinatesX = 0;
                    coordinatesY = CastHelper.toInt16(-(768 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 7:
                {
                    coordinatesX = 0;
                    coordinatesY = CastHelper.toInt16(768 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            // Last dy-only pair, with base 1024.
            case 8:
                {
                    coordinatesX = 0;
                    coordinatesY = CastHelper.toInt16(-(1024 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 9:
                {
                    coordinatesX = 0;
                    coordinatesY = CastHelper.toInt16(1024 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            // Rows 10 to 19 mirror rows 0 to 9 for x, with y 0: row 11 with byte 7 gives dx = 7,
            // and row 12 with byte 7 gives dx = -263.
            case 10:
                {
                    coordinatesX = CastHelper.toInt16(-CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = 0;
                    break;
                }

            case 11:
                {
                    coordinatesX = CastHelper.toInt16(glyfTable.readFromGlyphStream(counters, 1)[0], 6);
                    coordinatesY = 0;
                    break;
                }

            case 12:
                {
                    coordinatesX = CastHelper.toInt16(-(256 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = 0;
                    break;
                }

            case 13:
                {
                    coordinatesX = CastHelper.toInt16(256 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = 0;
                    break;
                }

            case 14:
                {
                    coordinatesX = CastHelper.toInt16(-(512 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = 0;
                    break;
                }

            case 15:
                {
                    coordinatesX = CastHelper.toInt16(512 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = 0;
                    break;
                }

            case 16:
                {
                    coordinatesX = CastHelper.toInt16(-(768 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = 0;
                    break;
                }

            case 17:
                {
                    coordinatesX = CastHelper.toInt16(768 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = 0;
                    break;
                }

            case 18:
                {
                    coordinatesX = CastHelper.toInt16(-(1024 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = 0;
                    break;
                }

            case 19:
                {
                    coordinatesX = CastHelper.toInt16(1024 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = 0;
                    break;
                }

            // Rows 20 to 83 use one byte split into nibbles: the high nibble adds to an x base and
            // the low one to a y base, each base one of 1, 17, 33, 49. Within each run of four
            // rows the signs go (-,-), (+,-), (-,+), (+,+).
            case 20:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(1 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(1 + nibble1), 9);
                    break;
                }

            case 21:
                {
                    int nibble0;
                    int nibble1;
                    // Example for row 21 with byte 0x23: nibbles 2 and 3 give dx = 1 + 2 = 3 and
                    // dy = -(1 + 3) = -4.
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(1 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(1 + nibble1), 9);
                    break;
                }

            case 22:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(1 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(1 + nibble1, 9);
                    break;
                }

            case 23:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(1 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(1 + nibble1, 9);
                    break;
                }

            // Rows 24 to 27 keep the x base at 1 and raise the y base to 17; the y base steps by
            // 16 every four rows through 1, 17, 33, 49.
            case 24:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(1 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(17 + nibble1), 9);
                    break;
                }

            case 25:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(1 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(17 + nibble1), 9);
                    break;
                }

            case 26:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(1 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(17 + nibble1, 9);
                    break;
                }

            case 27:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(1 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(17 + nibble1, 9);
                    break;
                }

            case 28:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(1 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(33 + nibble1), 9);
                    break;
                }

            case 29:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(1 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(33 + nibble1), 9);
                    break;
                }

            case 30:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(1 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(33 + nibble1, 9);
                    break;
                }

            case 31:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(1 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(33 + nibble1, 9);
                    break;
                }

            case 32:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(1 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(49 + nibble1), 9);
                    break;
                }

            case 33:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(1 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(49 + nibble1), 9);
                    break;
                }

            case 34:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(1 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(49 + nibble1, 9);
                    break;
                }

            case 35:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(1 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(49 + nibble1, 9);
                    break;
                }

            // From row 36 the x base is 17 and the y base cycles from 1 again; rows 52 and 68
            // begin the x bases 33 and 49.
            case 36:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(17 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(1 + nibble1), 9);
                    break;
                }

            case 37:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(17 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(1 + nibble1), 9);
                    break;
                }

            case 38:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(17 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(1 + nibble1, 9);
                    break;
                }

            case 39:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(17 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(1 + nibble1, 9);
                    break;
                }

            case 40:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(17 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(17 + nibble1), 9);
                    break;
                }

            case 41:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(17 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(17 + nibble1), 9);
                    break;
                }

            case 42:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(17 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(17 + nibble1, 9);
                    break;
                }

            case 43:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(17 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(17 + nibble1, 9);
                    break;
                }

            case 44:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(17 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(33 + nibble1), 9);
                    break;
                }

            case 45:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(17 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(33 + nibble1), 9);
                    break;
                }

            case 46:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(17 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(33 + nibble1, 9);
                    break;
                }

            case 47:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(17 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(33 + nibble1, 9);
                    break;
                }

            case 48:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(17 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(49 + nibble1), 9);
                    break;
                }

            case 49:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(17 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(49 + nibble1), 9);
                    break;
                }

            case 50:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(17 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(49 + nibble1, 9);
                    break;
                }

            case 51:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(17 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(49 + nibble1, 9);
                    break;
                }

            // x base 33 for rows 52 to 67.
            case 52:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(33 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(1 + nibble1), 9);
                    break;
                }

            case 53:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(33 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(1 + nibble1), 9);
                    break;
                }

            case 54:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(33 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(1 + nibble1, 9);
                    break;
                }

            case 55:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(33 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(1 + nibble1, 9);
                    break;
                }

            case 56:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(33 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(17 + nibble1), 9);
                    break;
                }

            case 57:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(33 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(17 + nibble1), 9);
                    break;
                }

            case 58:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(33 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(17 + nibble1, 9);
                    break;
                }

            case 59:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(33 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(17 + nibble1, 9);
                    break;
                }

            case 60:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(33 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(33 + nibble1), 9);
                    break;
                }

            case 61:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(33 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(33 + nibble1), 9);
                    break;
                }

            case 62:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(33 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(33 + nibble1, 9);
                    break;
                }

            case 63:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(33 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(33 + nibble1, 9);
                    break;
                }

            case 64:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(33 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(49 + nibble1), 9);
                    break;
                }

            case 65:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(33 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(49 + nibble1), 9);
                    break;
                }

            case 66:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(33 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(49 + nibble1, 9);
                    break;
                }

            case 67:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(33 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(49 + nibble1, 9);
                    break;
                }

            // x base 49 for rows 68 to 83; row 83 with byte 0xFF gives the largest one-byte
            // deltas, 64 and 64.
            case 68:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(49 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(1 + nibble1), 9);
                    break;
                }

            case 69:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(49 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(1 + nibble1), 9);
                    break;
                }

            case 70:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(49 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(1 + nibble1, 9);
                    break;
                }

            case 71:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(49 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(1 + nibble1, 9);
                    break;
                }

            case 72:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(49 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(17 + nibble1), 9);
                    break;
                }

            case 73:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(49 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(17 + nibble1), 9);
                    break;
                }

            case 74:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(49 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(17 + nibble1, 9);
                    break;
                }

            case 75:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(49 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(17 + nibble1, 9);
                    break;
                }

            case 76:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(49 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(33 + nibble1), 9);
                    break;
                }

            case 77:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(49 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(33 + nibble1), 9);
                    break;
                }

            case 78:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(49 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(33 + nibble1, 9);
                    break;
                }

            case 79:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(49 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(33 + nibble1, 9);
                    break;
                }

            case 80:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(49 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(-(49 + nibble1), 9);
                    break;
                }

            case 81:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(49 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(-(49 + nibble1), 9);
                    break;
                }

            case 82:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(-(49 + nibble0), 9);
                    coordinatesY = CastHelper.toInt16(49 + nibble1, 9);
                    break;
                }

            case 83:
                {
                    int nibble0;
                    int nibble1;
                    byte current = glyfTable.readFromGlyphStream(counters, 1)[0];
                    nibble0 = (CastHelper.toInt32(current, 6) & 0xf0) >> 4;
                    nibble1 = (CastHelper.toInt32(current, 6) & 0x0f);
                    coordinatesX = CastHelper.toInt16(49 + nibble0, 9);
                    coordinatesY = CastHelper.toInt16(49 + nibble1, 9);
                    break;
                }

            // Rows 84 to 119 take two bytes, the first for x and the second for y, each added to a
            // base of 1, 257 or 513. The x statement runs first, so it takes the first byte.
            case 84:
                {
                    coordinatesX = CastHelper.toInt16(-(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(-(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 85:
                {
                    coordinatesX = CastHelper.toInt16(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(-(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 86:
                {
                    coordinatesX = CastHelper.toInt16(-(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 87:
                {
                    coordinatesX = CastHelper.toInt16(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            // y base 257 for rows 88 to 91 with x base 1; row 91 with bytes 0 and 0 gives (1,
            // 257).
            case 88:
                {
                    coordinatesX = CastHelper.toInt16(-(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(-(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 89:
                {
                    coordinatesX = CastHelper.toInt16(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(-(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 90:
                {
                    coordinatesX = CastHelper.toInt16(-(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 91:
                {
                    coordinatesX = CastHelper.toInt16(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 92:
                {
                    coordinatesX = CastHelper.toInt16(-(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(-(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 93:
                {
                    coordinatesX = CastHelper.toInt16(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(-(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 94:
                {
                    coordinatesX = CastHelper.toInt16(-(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 95:
                {
                    coordinatesX = CastHelper.toInt16(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            // The x base 257 starts at row 96, with the y base again cycling through 1, 257, 513.
            case 96:
                {
                    coordinatesX = CastHelper.toInt16(-(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(-(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 97:
                {
                    coordinatesX = CastHelper.toInt16(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(-(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 98:
                {
                    coordinatesX = CastHelper.toInt16(-(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 99:
                {
                    coordinatesX = CastHelper.toInt16(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 100:
                {
                    coordinatesX = CastHelper.toInt16(-(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(-(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 101:
                {
                    coordinatesX = CastHelper.toInt16(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(-(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 102:
                {
                    coordinatesX = CastHelper.toInt16(-(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 103:
                {
                    coordinatesX = CastHelper.toInt16(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 104:
                {
                    coordinatesX = CastHelper.toInt16(-(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(-(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 105:
                {
                    coordinatesX = CastHelper.toInt16(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(-(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 106:
                {
                    coordinatesX = CastHelper.toInt16(-(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 107:
                {
                    coordinatesX = CastHelper.toInt16(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            // x base 513 for rows 108 to 119; row 119 with bytes 255 and 255 gives (768, 768).
            case 108:
                {
                    coordinatesX = CastHelper.toInt16(-(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(-(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 109:
                {
                    coordinatesX = CastHelper.toInt16(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(-(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 110:
                {
                    coordinatesX = CastHelper.toInt16(-(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 111:
                {
                    coordinatesX = CastHelper.toInt16(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(1 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 112:
                {
                    coordinatesX = CastHelper.toInt16(-(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(-(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 113:
                {
                    coordinatesX = CastHelper.toInt16(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(-(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 114:
                {
                    coordinatesX = CastHelper.toInt16(-(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 115:
                {
                    coordinatesX = CastHelper.toInt16(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(257 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 116:
                {
                    coordinatesX = CastHelper.toInt16(-(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(-(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 117:
                {
                    coordinatesX = CastHelper.toInt16(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(-(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    break;
                }

            case 118:
                {
                    coordinatesX = CastHelper.toInt16(-(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6)), 9);
                    coordinatesY = CastHelper.toInt16(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            case 119:
                {
                    coordinatesX = CastHelper.toInt16(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    coordinatesY = CastHelper.toInt16(513 + CastHelper.toInt32(glyfTable.readFromGlyphStream(counters, 1)[0], 6), 9);
                    break;
                }

            // Rows 120 to 123 take three bytes holding two 12-bit magnitudes. Bytes 0x12 0x34 0x56
            // give x = 0x123 = 291 and y = 0x456 = 1110, both negated in row 120.
            case 120:
                {
                    bytes = glyfTable.readFromGlyphStream(counters, 3);
                    // x is the first byte and the high nibble of the second; the shift right by 4
                    // drops the low nibble, which belongs to y.
                    int x = (((CastHelper.toInt32(bytes[0], 6) << 8) | (CastHelper.toInt32(bytes[1], 6) & 0xf0)) >> 4);
                    // y is the low nibble of the second byte followed by the third byte.
                    int y = (((CastHelper.toInt32(bytes[1], 6) & 0xf) << 8) + CastHelper.toInt32(bytes[2], 6));
                    coordinatesX = CastHelper.toInt16(-x, 9);
                    coordinatesY = CastHelper.toInt16(-y, 9);
                    break;
                }

            case 121:
                {
                    bytes = glyfTable.readFromGlyphStream(counters, 3);
                    int x = (((CastHelper.toInt32(bytes[0], 6) << 8) | (CastHelper.toInt32(bytes[1], 6) & 0xf0)) >> 4);
                    int y = (((CastHelper.toInt32(bytes[1], 6) & 0xf) << 8) + CastHelper.toInt32(bytes[2], 6));
                    coordinatesX = CastHelper.toInt16(x, 9);
                    coordinatesY = CastHelper.toInt16(-y, 9);
                    break;
                }

            case 122:
                {
                    bytes = glyfTable.readFromGlyphStream(counters, 3);
                    int x = (((CastHelper.toInt32(bytes[0], 6) << 8) | (CastHelper.toInt32(bytes[1], 6) & 0xf0)) >> 4);
                    int y = (((CastHelper.toInt32(bytes[1], 6) & 0xf) << 8) + CastHelper.toInt32(bytes[2], 6));
                    coordinatesX = CastHelper.toInt16(-x, 9);
                    coordinatesY = CastHelper.toInt16(y, 9);
                    break;
                }

            case 123:
                {
                    bytes = glyfTable.readFromGlyphStream(counters, 3);
                    int x = (((CastHelper.toInt32(bytes[0], 6) << 8) | (CastHelper.toInt32(bytes[1], 6) & 0xf0)) >> 4);
                    int y = (((CastHelper.toInt32(bytes[1], 6) & 0xf) << 8) + CastHelper.toInt32(bytes[2], 6));
                    coordinatesX = CastHelper.toInt16(x, 9);
                    coordinatesY = CastHelper.toInt16(y, 9);
                    break;
                }

            // Rows 124 to 127 take four bytes, two 16-bit big-endian magnitudes: 0x01 0x00 0x02
            // 0x00 give 256 and 512, negated in row 124.
            case 124:
                {
                    bytes = glyfTable.readFromGlyphStream(counters, 4);
                    int x = (CastHelper.toInt32(bytes[0], 6) << 8 | CastHelper.toInt32(bytes[1], 6));
                    int y = (CastHelper.toInt32(bytes[2], 6) << 8 | CastHelper.toInt32(bytes[3], 6));
                    coordinatesX = CastHelper.toInt16(-x, 9);
                    coordinatesY = CastHelper.toInt16(-y, 9);
                    break;
                }

            case 125:
                {
                    bytes = glyfTable.readFromGlyphStream(counters, 4);
                    int x = (CastHelper.toInt32(bytes[0], 6) << 8 | CastHelper.toInt32(bytes[1], 6));
                    int y = (CastHelper.toInt32(bytes[2], 6) << 8 | CastHelper.toInt32(bytes[3], 6));
                    coordinatesX = CastHelper.toInt16(x, 9);
                    coordinatesY = CastHelper.toInt16(-y, 9);
                    break;
                }

            case 126:
                {
                    bytes = glyfTable.readFromGlyphStream(counters, 4);
                    int x = (CastHelper.toInt32(bytes[0], 6) << 8 | CastHelper.toInt32(bytes[1], 6));
                    int y = (CastHelper.toInt32(bytes[2], 6) << 8 | CastHelper.toInt32(bytes[3], 6));
                    coordinatesX = CastHelper.toInt16(-x, 9);
                    coordinatesY = CastHelper.toInt16(y, 9);
                    break;
                }

            case 127:
                {
                    bytes = glyfTable.readFromGlyphStream(counters, 4);
                    int x = (CastHelper.toInt32(bytes[0], 6) << 8 | CastHelper.toInt32(bytes[1], 6));
                    int y = (CastHelper.toInt32(bytes[2], 6) << 8 | CastHelper.toInt32(bytes[3], 6));
                    coordinatesX = CastHelper.toInt16(x, 9);
                    coordinatesY = CastHelper.toInt16(y, 9);
                    break;
                }
        }

        // Stored by index, so Points must already be sized to the glyph's total point count.
        g.Points[pointNum] = new GlyphPointData(coordinatesX, coordinatesY, onCurve);
    }

    /**
     * Turns deltas into positions with running sums from 0 and tracks the extremes. Example:
     * deltas (10, 0), (0, 20), (-5, -30) visit (10, 0), (10, 20), (5, -10), giving x from 5 to 10
     * and y from -10 to 20.
     */
    protected GlyphBBox computeGlyphBBox(SimpleGlyphData glyph)
    {
        // Extremes start reversed so the first point sets all four; with no points they come back
        // unchanged.
        short xMin = 0x7fff, yMin = 0x7fff, xMax = -0x8000, yMax = -0x8000;
        short currX = 0;
        short currY = 0;
        for (GlyphPointData point : glyph.Points)
        {
            // The sums are kept in short, so compound assignment narrows them to 16 bits.
            currX += point.XCoordinate;
            if (xMin > currX) { xMin = currX; }
            if (xMax < currX) { xMax = currX; }

            currY += point.YCoordinate;
            if (yMin > currY) { yMin = currY; }
            if (yMax < currY) { yMax = currY; }
        }

        return new GlyphBBox(xMin, yMin, xMax, yMax);
    }

    /**
     * Runs after all tables are read: rebuilds glyf and loca from transformInfo.Glyphs into the
     * TableData objects in tablePos, which must hold head, loca and glyf, and refreshes their
     * lengths and checksums. A transformed glyf without a transformed loca, the reverse, or any
     * transformed hmtx throws.
     */
    protected void rebuildLocaAndGlyf(byte[] result, TableDirEntry[] tableEntries, Dictionary<String, FontWriter2.TableData> tablePos)
    {
        FontWriter2.TableData loca;
        FontWriter2.TableData glyf;

        // Glyphs is only set when a transformed glyf was read, so null means any glyf was taken as
        // a plain table.
        if (transformInfo.Glyphs != null)
        {
            if (transformInfo.LocaEntryIndex == -1)
            {
                throw new WoffFormatException(MessageFormatter.format(TRANSFORM_PAIR_ERROR_FORMAT, new Object[] { Woff2StandardTags.GLYF, Woff2StandardTags.LOCA }));
            }

            // Only 0 (short) and 1 (long) loca formats exist.
            if ((CastHelper.toUInt16(Integer.valueOf(transformInfo.IndexFormat), 8) != 0) && (CastHelper.toUInt16(Integer.valueOf(transformInfo.IndexFormat), 8) != 1))
            {
                throw new WoffFormatException(MessageFormatter.format(MessageFormatter.concat(new String[] { "Incorrect index format for font, {0} when acceptable", " values are [0,1]" }), new Object[] { CastHelper.box(Integer.valueOf(transformInfo.IndexFormat)) }));
            }

            // Bytes per loca entry for the declared format.
            int locaSize = (CastHelper.toUInt16(Integer.valueOf(transformInfo.IndexFormat), 8) == 0) ? 2 : 4;

            // loca has one entry per glyph plus a final end offset: 100 glyphs in short format
            // need (100 + 1) * 2 = 202 bytes.
            int calculatedLocaSize = (transformInfo.Glyphs.size() + 1) * locaSize;
            if (calculatedLocaSize != CastHelper.toUInt32(Long.valueOf(tableEntries[transformInfo.LocaEntryIndex].getOriginalLength()), 10))
            {
                throw new WoffFormatException(MessageFormatter.format(MessageFormatter.concat(new String[] { "Original length for transformed 'loca' table must be {0}", ", but acual value is {1}" }), new Object[] { CastHelper.box(Integer.valueOf(calculatedLocaSize)), CastHelper.box(Long.valueOf(tableEntries[transformInfo.LocaEntryIndex].getOriginalLength())) }));
            }

            ByteStream glyfBuffer = new ByteStream();
            try
            {
                // A one-element array lets writeGlyfStream hand back the loca bytes.
                byte[][] tempRef_localBuffer = new byte[][] {null};
                writeGlyfStream(glyfBuffer, transformInfo, transformInfo.Glyphs.size(), tablePos.get(Woff2StandardTags.HEAD), tempRef_localBuffer);
                byte[] localBuffer = tempRef_localBuffer[0];
                glyfBuffer.flush();
                // head is passed to writeGlyfStream so its indexToLocFormat can be changed if long
                // offsets turn out to be needed.
                loca = tablePos.get(Woff2StandardTags.LOCA);
                glyf = tablePos.get(Woff2StandardTags.GLYF);
                loca.data = localBuffer;
                loca.length = CastHelper.toUInt32(loca.data.length, 9);
                loca.checksum = TtfTableBase.calcChecksum(loca.data);

                glyf.data = glyfBuffer.toArray();
                glyf.length = CastHelper.toUInt32(glyf.data.length, 9);
                glyf.checksum = TtfTableBase.calcChecksum(glyf.data);
            }
            finally
            {
                // Disposed whether or not writing succeeded; glyf.data was already taken with
                // toArray.
                if (glyfBuffer != null)
                    glyfBuffer.dispose();
            }
        }
        else
        {
            // Without a transformed glyf a transformed loca has nothing to be rebuilt from.
            if (transformInfo.LocaEntryIndex != -1)
            {
                throw new WoffFormatException(MessageFormatter.format(TRANSFORM_PAIR_ERROR_FORMAT, new Object[] { Woff2StandardTags.LOCA, Woff2StandardTags.GLYF }));
            }
        }

        // Checked last, after glyf and loca are rebuilt, so this throws even when everything else
        // succeeded.
        if (transformInfo.HmtxEntryIndex != -1)
        {
            throw new WoffFormatException(MessageFormatter.concat(new String[] { "'hmtx' table presented in font in transformed version, which is not supported", " by current version of Aspose.Font" }));
        }
    }

    /**
     * Reads the instruction length as a 255UInt16 from the glyph stream, then that many bytes from
     * the instruction stream. Both counters live in br, so the instructions of consecutive glyphs
     * come out back to back.
     */
    protected void readGlyphInstructions(GlyphDataBase glyphData, final TransformedGlyfTable.ByteReader br)
    {
        // The delegate draws from the glyph stream, right after the glyph's coordinate bytes for a
        // simple glyph and after its components for a composite.
        int instructionSize = read255UInt16FromDelegate(new ReadByteDelegate()
        {
            @Override
            public byte invoke()
            {
                return br.readByteFromGlyphStream();
            }
        });
        glyphData.InstructionLength = instructionSize;
        // A zero length leaves Instructions unset and reads nothing more.
        if (CastHelper.toUInt16(Integer.valueOf(instructionSize), 8) != 0)
        {
            // A nonzero length with a zero-sized instruction stream cannot be satisfied.
            if (br.getGlyfTable().getInstructionStreamIsEmpty())
            {
                throw new WoffFormatException("Attempt to read instructions when instruction stream is empty");
            }

            // readFromInstructionStream advances InstructionStreamPos by the bytes returned, so
            // the next glyph continues from here.
            glyphData.Instructions = br.getGlyfTable().readFromInstructionStream(br.getCounters(), CastHelper.toInt32(Integer.valueOf(instructionSize), 8));
        }
    }

    /**
     * Maps the low six flag bits to a known tag in a fixed order, 0 being cmap and 62 Sill; index
     * 63 reads an explicit four-byte tag from rr, so rr must sit right after the flags byte.
     */
    protected void setTagFromIndex(BigEndianReader rr, TableDirEntry entry)
    {
        long indexNum = entry.getIndexTagBitsValue();
        // getIndexTagBitsValue is masked to 0 to 63, and every one of those values has a case, so
        // the default branch is never taken.
        switch ((int)indexNum)
        {
            case 0:
                entry.setTag("cmap");
                break;
            case 1:
                entry.setTag("head");
                break;
            case 2:
                entry.setTag("hhea");
                break;
            case 3:
                entry.setTag("hmtx");
                break;
            case 4:
                entry.setTag("maxp");
                break;
            case 5:
                entry.setTag("name");
                break;
            case 6:
                entry.setTag("OS/2");
                break;
            case 7:
                entry.setTag("post");
                break;
            case 8:
                entry.setTag("cvt ");
                break;
            case 9:
                entry.setTag("fpgm");
                break;
            case 10:
                // Indexes 10 and 11, glyf and loca, are the two tags for which isTransformed
                // reverses the transform rule.
                entry.setTag("glyf");
                break;
            case 11:
                entry.setTag("loca");
                break;
            case 12:
                entry.setTag("prep");
                break;
            case 13:
                entry.setTag("CFF ");
                break;
            case 14:
                entry.setTag("VORG");
                break;
            case 15:
                entry.setTag("EBDT");
                break;
            case 16:
                entry.setTag("EBLC");
                break;
            case 17:
                entry.setTag("gasp");
                break;
            case 18:
                entry.setTag("hdmx");
                break;
            case 19:
                entry.setTag("kern");
                break;
            case 20:
                entry.setTag("LTSH");
                break;
            case 21:
                entry.setTag("PCLT");
                break;
            case 22:
                entry.setTag("VDMX");
                break;
            case 23:
                entry.setTag("vhea");
                break;
            case 24:
                entry.setTag("vmtx");
                break;
            case 25:
                entry.setTag("BASE");
                break;
            case 26:
                entry.setTag("GDEF");
                break;
            case 27:
                entry.setTag("GPOS");
                break;
            case 28:
                entry.setTag("GSUB");
                break;
            case 29:
                entry.setTag("EBSC");
                break;
            case 30:
                entry.setTag("JSTF");
                break;
            case 31:
                entry.setTag("MATH");
                break;
            case 32:
                entry.setTag("CBDT");
                break;
            case 33:
                entry.setTag("CBLC");
                break;
            case 34:
                entry.setTag("COLR");
                break;
            case 35:
                entry.setTag("CPAL");
                break;
            case 36:
                entry.setTag("SVG ");
                break;
            case 37:
                entry.setTag("sbix");
                break;
            case 38:
                entry.setTag("acnt");
                break;
            case 39:
                entry.setTag("avar");
                break;
            case 40:
                entry.setTag("bdat");
                break;
            case 41:
                entry.setTag("bloc");
                break;
            case 42:
                entry.setTag("bsln");
                break;
            case 43:
                entry.setTag("cvar");
                break;
            case 44:
                entry.setTag("fdsc");
                break;
            case 45:
                entry.setTag("feat");
                break;
            case 46:
                entry.setTag("fmtx");
                break;
            case 47:
                entry.setTag("fvar");
                break;
            case 48:
                entry.setTag("gvar");
                break;
            case 49:
                entry.setTag("hsty");
                break;
            case 50:
                entry.setTag("just");
                break;
            case 51:
                entry.setTag("lcar");
                break;
            case 52:
                entry.setTag("mort");
                break;
            case 53:
                entry.setTag("morx");
                break;
            case 54:
                entry.setTag("opbd");
                break;
            case 55:
                entry.setTag("prop");
                break;
            case 56:
                entry.setTag("trak");
                break;
            case 57:
                entry.setTag("Zapf");
                break;
            case 58:
                entry.setTag("Silf");
                break;
            case 59:
                entry.setTag("Glat");
                break;
            case 60:
                entry.setTag("Gloc");
                break;
            case 61:
                entry.setTag("Feat");
                break;
            case 62:
                entry.setTag("Sill");
                break;
            // The only index that reads from rr; entries with other indexes use no bytes for the
            // tag.
            case 63:
                // Arbitrary tag stored explicitly after the flags byte
                entry.setTag(rr.readAscii(4));
                break;
            default:
                break;
        }
    }

    /**
     * Writes each glyph through writer2 into writer and each loca entry into a separate
     * ByteStream, then returns the loca bytes in localBuffer[0]. Entry i is the byte offset where
     * glyph i starts, and one extra entry after the loop gives the end of the last glyph.
     */
    protected void writeGlyfStream(ByteSink writer, PostTransformInfo transformInfo, int glyphCount, FontWriter2.TableData head, byte[][] localBuffer)
    {
        int accumulatedGlyphSize = 0;
        GlyphDataBase glyph;
        int glyphSize = 0;

        ByteStream ms2 = new ByteStream();
        BigEndianWriter writer2 = new BigEndianWriter(writer, false);
        try
        {
            // Held in an array so writeLocaOffset can swap in a new writer when short offsets
            // overflow; the finally block reads from whichever writer is current at that point.
            BigEndianWriter[] tempRef_localWriter = new BigEndianWriter[] {new BigEndianWriter(ms2, false)};
            try
            {
                for (int i = 0; i < glyphCount; i++)
                {
                    glyph = transformInfo.Glyphs.get(i);
                    // Adds the previous glyph's size before handling this one, so
                    // accumulatedGlyphSize is glyph i's start. Sizes 12, 0, 20 give entries 0, 12,
                    // 12 and the final entry 32.
                    accumulatedGlyphSize += glyphSize;
                    if (CastHelper.isInstance(glyph, SimpleGlyphData.class))
                    {
                        // Empty glyphs write nothing, so their loca entry equals the next one.
                        if (glyph.NumberOfContours == 0)
                        {
                            glyphSize = 0;
                        }
                        else
                        {
                            glyphSize = measureSimpleGlyph(writer2, CastHelper.castTo(glyph, SimpleGlyphData.class));
                        }
                    }
                    else
                    {
                        // Anything that is not a SimpleGlyphData is treated as composite.
                        glyphSize = measureCompositeGlyph(writer2, CastHelper.castTo(glyph, CompositeGlyphData.class));
                    }
                    writeLocaOffset(tempRef_localWriter, CastHelper.toUInt32(Integer.valueOf(accumulatedGlyphSize), 9), transformInfo, head);
                }
                // The end offset of the last glyph closes the table.
                writeLocaOffset(tempRef_localWriter, CastHelper.toUInt32(Integer.valueOf(accumulatedGlyphSize + glyphSize), 9), transformInfo, head);
            }
            finally
            {
                // The cast requires the current loca writer to wrap a ByteStream, which holds for
                // ms2 and for the stream switchToLongLoca creates.
                ByteStream writerStream = CastHelper.castTo(tempRef_localWriter[0].getStream(), ByteStream.class);
                writerStream.flush();
                localBuffer[0] = writerStream.toArray();
                tempRef_localWriter[0].dispose();
            }
        }
        finally
        {
            if (writer2 != null)
                writer2.dispose();
        }
    }

    /**
     * Writes a simple glyph in glyf layout and returns its byte count. Example: 1 contour, 3
     * points and no instructions give 10 + 2 + 2 + 3 + 6 + 6 = 29 bytes, padded to 30.
     */
    protected int measureSimpleGlyph(BigEndianWriter writer, SimpleGlyphData g)
    {
        int size = measureGlyphCommon(writer, g);
        int i = 0, j = 0;
        int contourCount = g.NumberOfContours;
        for (i = 0; i < contourCount; i++)
        {
            // writeUShort returns the number of bytes written, 2, which is added to size.
            size += writer.writeUShort(g.EndPtsOfContours[i]);
        }

        int instructionsLength = CastHelper.toInt32(g.InstructionLength, 8);
        size += writer.writeUShort(CastHelper.toUInt16(Integer.valueOf(instructionsLength), 9));

        // Loops up to InstructionLength, so Instructions must hold at least that many bytes when
        // the length is nonzero, which readGlyphInstructions provides.
        for (i = 0; i < instructionsLength; i++)
        {
            writer.writeByte(g.Instructions[i]);
            size++;
        }

        // One flag byte per point, with no repeat compression.
        for (GlyphPointData p : g.Points)
        {
            writer.writeByte(toFlagByte(p));
            size++;
        }

        // Coordinates go out as 16-bit deltas, all x values then all y values; with only the
        // on-curve flag bit set, a reader takes every delta as two bytes, so the two sides agree.
        for (j = 0; j < g.Points.length; j++)
        {
            size += writer.writeInt16(g.Points[j].XCoordinate);
        }
        for (j = 0; j < g.Points.length; j++)
        {
            size += writer.writeInt16(g.Points[j].YCoordinate);
        }

        // Glyph records are padded to an even length
        if (size % 2 != 0)
        {
            writer.writeByte((byte)0);
            size++;
        }

        // Even sizes keep every glyph offset even, which short loca needs because it stores offset
        // / 2.
        return size;
    }

    /**
     * Writes the header, each component's flag word and saved body, then the instruction length
     * and bytes when InstructionLength is nonzero, padded to even. Example: one 6-byte component
     * and no instructions give 10 + 2 + 6 = 18 bytes.
     */
    protected int measureCompositeGlyph(BigEndianWriter writer, CompositeGlyphData g)
    {
        int size = measureGlyphCommon(writer, g);
        for (CompositeGlyphComponentData component : g.Components)
        {
            size += writer.writeUShort(component.ComponentFlag);
            writer.writeBytes(component.ComponentData);
            size += component.ComponentData.length;
        }
        // Instructions follow the last component.
        if (CastHelper.toUInt16(Integer.valueOf(g.InstructionLength), 8) != 0)
        {
            size += writer.writeUShort(CastHelper.toUInt16(Integer.valueOf(g.InstructionLength), 8));

            // Loops over the whole Instructions array, which readGlyphInstructions sized from
            // InstructionLength.
            for (byte b : g.Instructions)
            {
                writer.writeByte(b);
                size++;
            }
        }
        if (size % 2 != 0)
        {
            writer.writeByte((byte)0);
            size++;
        }
        return size;
    }

    /**
     * Writes the 10-byte glyph header: numberOfContours and the four box values. GlyphBBox must be
     * set, which holds for every glyph writeGlyfStream sends here, since empty glyphs skip this
     * call.
     */
    protected int measureGlyphCommon(BigEndianWriter writer, GlyphDataBase g)
    {
        int size = writer.writeInt16(g.NumberOfContours);
        size += writer.writeInt16(g.GlyphBBox.getXMin());
        size += writer.writeInt16(g.GlyphBBox.getYMin());
        size += writer.writeInt16(g.GlyphBBox.getXMax());
        size += writer.writeInt16(g.GlyphBBox.getYMax());
        return size;
    }

    /**
     * Only the on-curve bit is set, giving 1 or 0; all other flag bits stay clear, so every
     * coordinate is read as a full 16-bit delta.
     */
    protected byte toFlagByte(GlyphPointData point)
    {
        return CastHelper.toByte(Integer.valueOf(point.IsOnCurve ? 1 : 0), 9);
    }

    /**
     * Writes one loca entry: long format stores the byte offset in 32 bits, short format stores
     * half of it in 16 bits. Example: offset 131070 is stored as 65535, while offset 131072 halves
     * to 65536, which no longer fits, so the writer is replaced by a long-format one.
     */
    protected void writeLocaOffset(BigEndianWriter[] writer, long offsetToLoca, PostTransformInfo transformInfo, FontWriter2.TableData head)
    {
        long offsetToLocaEntry;

        // Checked on every call, so once switchToLongLoca sets IndexFormat to 1 every later entry
        // takes the long branch.
        if (transformInfo.IndexFormat != 0)
        {
            writer[0].writeUInt32(offsetToLoca);
        }
        else
        {
            // Offsets are even because every glyph is padded, so halving loses nothing.
            offsetToLocaEntry = offsetToLoca / 2;
            if (offsetToLocaEntry < SHORT_LOCA_LIMIT)
            {
                writer[0].writeUShort(CastHelper.toUInt16(Long.valueOf(offsetToLocaEntry), 10));
            }
            else
            {
                // The replaced writer goes back into the caller's array, so writeGlyfStream keeps
                // writing to the new one.
                writer[0] = switchToLongLoca(writer[0], offsetToLocaEntry, transformInfo, head);
            }
        }
    }

    // Rewrites the short offsets written so far as long offsets and marks the head table accordingly
    private BigEndianWriter switchToLongLoca(BigEndianWriter writer2, long offsetToLocaEntry, PostTransformInfo transformInfo, FontWriter2.TableData head)
    {
        int i;
        // Gets every short entry written so far from the old writer's stream before disposing of
        // it.
        ByteStream localStream = CastHelper.castTo(writer2.getStream(), ByteStream.class);
        localStream.flush();
        byte[] localHeadBuffer = localStream.toArray();
        writer2.dispose();
        ByteStream newLocaStream = new ByteStream();
        BigEndianWriter newlocWriter = new BigEndianWriter(newLocaStream, false);
        // Each 2-byte entry is a half-offset, so doubling restores the byte offset: entry 0x1000
        // becomes 8192 as a 32-bit value.
        for (i = 0; i < localHeadBuffer.length; i += 2)
        {
            int value = (((localHeadBuffer[i] & 0xff) << 8) + (localHeadBuffer[i + 1] & 0xff));
            newlocWriter.writeUInt32(value * 2);
        }
        // The entry that triggered the switch, turned back into a byte offset.
        newlocWriter.writeUInt32(offsetToLocaEntry * 2);
        // indexToLocFormat in head is a big-endian 16-bit value; when it reads 0 the low byte
        // becomes 1, marking long offsets.
        if (((head.data[INDEX_FORMAT_OFFSET] << 8) + head.data[INDEX_FORMAT_OFFSET + 1]) == 0)
        {
            head.data[INDEX_FORMAT_OFFSET + 1] = 1;
        }
        // Keeps transformInfo in step with head and the new writer for the remaining entries.
        transformInfo.IndexFormat = 1;
        return newlocWriter;
    }

    /**
     * Flags keep the known-tag index in bits 0 to 5 (TagMask 63) and the transform version in bits
     * 6 and 7 (TransformMask 192); the tag itself is set by setTagFromIndex.
     */
    protected static class TableDirEntry {
        private byte flags;
        private String tag;
        private long originalLength;
        private long transformedLength;
        public static final long TagMask = 63L;
        private static final long TransformMask = 192L;

        public String getTag() {
            return tag;
        }

        public void setTag(String value) {
            tag = value;
        }

        public byte getFlags() {
            return flags;
        }

        public void setFlags(byte value) {
            flags = value;
        }

        public long getOriginalLength() {
            return originalLength;
        }

        public void setOriginalLength(long value) {
            originalLength = value;
        }

        public long getTransformedLength() {
            return transformedLength;
        }

        public void setTransformedLength(long value) {
            transformedLength = value;
        }

        /**
         * Example: flags 0x43 give index 3, which is hmtx, and transform bits 0x40.
         */
        public long getIndexTagBitsValue() {
            return CastHelper.toUInt32(flags, 6) & CastHelper.toUInt32(TagMask, 10);
        }

        public long getTransformBitsValue() {
            return CastHelper.toUInt32(flags, 6) & CastHelper.toUInt32(TransformMask, 10);
        }

        /**
         * Depends on tag, so the tag must be set first. For any tag but glyf and loca, nonzero
         * transform bits mean transformed; for glyf and loca only both bits set (0xC0) means
         * untransformed, and 0x00, 0x40 and 0x80 all count as transformed.
         */
        public boolean isTransformed() {
            long transformBitsValue = getTransformBitsValue();
            // With the tag still unset neither comparison matches, and the general rule applies.
            if (!MessageFormatter.areEqual(tag, "glyf") && !MessageFormatter.areEqual(tag, "loca")) {
                if (CastHelper.toUInt32(Long.valueOf(transformBitsValue), 10) == 0L) {
                    return false;
                }
                return true;
            }
            // For glyf and loca, all transform bits set means the table is not transformed
            if (CastHelper.toUInt32(Long.valueOf(transformBitsValue), 10)
                    == CastHelper.toUInt32(Long.valueOf(TransformMask), 10)) {
                return false;
            }
            return true;
        }
    }
}
