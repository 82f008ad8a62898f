/*
 * Models one font table. A table is either a byte range in the source stream (offset, length,
 * checksum), parsed lazily, or a table built in memory from a repository and font. Getters such as
 * those of the vhea table call ensureParsed, which runs readFields once under a lock. serialize
 * and readRawData hand back a table's bytes, length and checksum through one-element arrays that
 * act as out parameters. finishTable and calcChecksum are shared by subclasses that write their
 * own bytes. A short stream is fatal unless the environment's strictness is Tolerant; then the
 * table is left partly read or emitted empty.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.io.EndOfStreamException;

public class TtfTableBase {
    private boolean building;
    private boolean ready;
    private TtfTableRepository tables;
    private TtfTableContext context;
    private long checkSum;
    private long offset;
    private long length;
    private Object lock = new Object();
    /**
     * Set once parsing has been attempted, whether it succeeded or not; it is checked both before
     * and inside the lock so that only the first caller reads.
     */
    boolean initialized;
    /**
     * Building constructor: there is no stream range, and ensureParsed will pass a null reader to
     * readFields.
     */
    TtfTableBase(TtfTableRepository ttfTables, TtfFont font) {
        building = true;
        tables = ttfTables;
        context = new TtfTableContext(null, font, ttfTables);
    }
    /**
     * Parsed constructor: the range comes from the caller, and the repository is taken from the
     * context so both refer to the same one.
     */
    TtfTableBase(TtfTableContext context, long checkSum, long offset, long length) {
        building = false;
        this.context = context;
        tables = context.getTableRepository();
        this.checkSum = checkSum;
        this.offset = offset;
        this.length = length;
    }
    public TtfTableRepository getTtfTables() {
        return tables;
    }
    TtfTableContext getContext() {
        return context;
    }
    boolean isBuilding() {
        return building;
    }
    void setBuilding(boolean building) {
        this.building = building;
    }
    boolean isReady() {
        return ready;
    }
    void setReady(boolean ready) {
        this.ready = ready;
    }
    private long getCheckSum() {
        return checkSum;
    }
    public long getOffset() {
        return offset;
    }
    protected long getLength() {
        return length;
    }
    /**
     * The finally block marks the table initialized even when the read throws, so a failed parse
     * is not retried and fields keep whatever was read before the failure.
     */
    void ensureParsed() {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    try {
                        if (!isBuilding()) {
                            // A new reader is opened over the source stream for each parse and
                            // disposed afterwards, so subclasses must seek to their own offset.
                            BigEndianReader reader = new BigEndianReader(getContext().getStreamSource());
                            try {
                                readFields(reader);
                            } finally {
                                if (reader != null) {
                                    reader.dispose();
                                }
                            }
                        } else {
                            readFields(null);
                        }
                    } catch (EndOfStreamException ex) {
                        // Tolerant mode swallows the short read; any other strictness rethrows it.
                        if (FontEnvironment.getCurrent().getStrictness() != FontEnvironment.ParsingStrictness.Tolerant) {
                            throw ex;
                        }
                    } finally {
                        initialized = true;
                    }
                }
            }
        }
    }
    void readFields(BigEndianReader reader) {

    }
    boolean isValid() {
        return true;
    }
    void readHeader(BigEndianReader reader) {

    }

    /**
     * Reads the table with a {@link FontReader}; tables that read that way (GDEF) override it.
     */
    void read(FontReader reader) {

    }

    /**
     * Copies the table's raw bytes from the source stream and passes them through finishTable, so
     * the data is padded and its checksum recomputed; building subclasses override this. Each
     * array argument is written only at index 0.
     */
    void serialize(byte[][] data, long[] lengths, long[] checkSums) {
        try {
            BigEndianReader reader = new BigEndianReader(getContext().getStreamSource());
            try {
                reader.seek(getOffset() & 0xffffffffL);
                ByteStream byteStream = new ByteStream();
                try {
                    BigEndianWriter writer = new BigEndianWriter(byteStream);
                    try {

                        writer.writeBytes((reader.readBytes((int) (getLength() & 0xffffffffL))));
                        finishTable(writer, byteStream, data, lengths, checkSums);
                    } finally {
                        if (writer != null) {
                            writer.dispose();
                        }
                    }
                } finally {
                    if (byteStream != null) {
                        byteStream.dispose();
                    }
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } catch (EndOfStreamException ex) {
            if (FontEnvironment.getCurrent().getStrictness() != FontEnvironment.ParsingStrictness.Tolerant) {
                throw ex;
            }
            // On a tolerated short stream the table is emitted empty, with length 0 and checksum 0
            // (calcChecksum of no bytes is 0).
            data[0] = new byte[0];
            lengths[0] = 0;
            checkSums[0] = calcChecksum(data[0]);
        }
    }

    void fetchData(byte[][] data, long[] lengths, long[] checkSums) {
        readRawData(data, lengths, checkSums);
    }

    /**
     * Unlike serialize, this returns the bytes unpadded, with the length and checksum stored at
     * construction instead of recomputed ones.
     */
    void readRawData(byte[][] data, long[] lengths, long[] checkSums) {
        try {
            BigEndianReader reader = new BigEndianReader(getContext().getStreamSource());
            try {
                reader.seek(getOffset() & 0xffffffffL);
                data[0] = (reader.readBytes((int) (getLength() & 0xffffffffL)));
                lengths[0] = getLength();
                checkSums[0] = this.checkSum;
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } catch (EndOfStreamException ex) {
            if (FontEnvironment.getCurrent().getStrictness() != FontEnvironment.ParsingStrictness.Tolerant) {
                throw ex;
            }
            data[0] = new byte[0];
            lengths[0] = 0;
            checkSums[0] = calcChecksum(data[0]);
        }
    }

    /**
     * The length is captured before padding, so it is the real size: at position 54 the length is
     * 54, and two zero bytes make 56 bytes of data. The checksum covers the padded bytes.
     * byteStream is closed here once its bytes are taken.
     */
    void finishTable(BigEndianWriter writer, ByteStream byteStream,
        byte[][] data, long[] lengths, long[] checkSums) {
        lengths[0] = writer.getPosition();

        while (writer.getPosition() % 4 != 0) {
            writer.writeByte((byte) 0);
        }

        data[0] = (byteStream.toByteArray());
        byteStream.close();

        checkSums[0] = calcChecksum(data[0]);
    }

    void copyFrom(TtfTableBase tableBase) {

    }

    /**
     * Sums the data as big-endian unsigned 32-bit words modulo 2^32 by adding each byte position
     * into its own column and then shifting the columns into place; int overflow wraps the same
     * way. Only whole four-byte groups are added. Example: bytes 01..08 give columns 6, 8, 10, 12
     * and result 0x06080A0C, equal to 0x01020304 + 0x05060708.
     */
    static long calcChecksum(byte[] data) {
        final int U32LEN = 4;
        final int MASK = 0xff;

        int longCount = data.length / U32LEN;
        int s0 = 0;
        int s1 = 0;
        int s2 = 0;
        int s3 = 0;
        int read_index = 0;
        for (int i = 0; i < longCount; i++) {
            s0 += data[read_index++] & MASK & MASK;
            s1 += data[read_index++] & MASK & MASK;
            s2 += data[read_index++] & MASK & MASK;
            s3 += data[read_index++] & MASK & MASK;
        }
        long result = s3 + (s2 << 8) + (s1 << 16) + (s0 << 24);
        // The mask turns a negative int total into its unsigned 32-bit value.
        return result & 0xffffffffL;
    }
}
