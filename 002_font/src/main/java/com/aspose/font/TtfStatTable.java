/*
 * Models the STAT table as a version, an elided fallback name ID, a list of design axis records
 * and a list of axis value tables. readFields parses these from the file on demand, and the public
 * getters call ensureParsed first. The add and clear methods edit the lists and mark the table
 * ready. serialize then rebuilds the whole table from the lists whenever it is being built or has
 * been edited, laying out the header, the axis records, an offset array and the axis value tables
 * in that order.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.system.Flags;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents STAT table.
 */
public class TtfStatTable extends TtfTableBase {
    /**
     * The default version is 1.1, so a new table carries an elided fallback name ID.
     */
    private int majorVersion = 1;
    private int minorVersion = 1;
    private int elidedFallbackNameId;
    private List<AxisRecord> axisRecords = new ArrayList<AxisRecord>();
    private List<AxisValueTableBase> axisValueTables = new ArrayList<AxisValueTableBase>();
    /**
     * Holds the record size read from the file; serialize always writes 8 instead.
     */
    private int axisRecordSize = 8;
    static final String TAG = "STAT";
    static final String TABLE_TAG = "stat";

    TtfStatTable(TtfTableContext context, long checkSum, long offset, long length) {
        super(context, checkSum, offset, length);
    }

    TtfStatTable(TtfTableRepository ttfTables, TtfFont font) {
        super(ttfTables, font);
    }

    /**
     * Get tag of the table in readable letters.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * The name ID of the elided fallback name in the name table.
     */
    public int getElidedFallbackNameId() {
        ensureParsed();
        return elidedFallbackNameId;
    }

    public String getElidedFallbackName() {
        ensureParsed();
        // Returns null when the font has no name table; otherwise the stored ID is looked up as a
        // NameId.
        if (getContext().getFont().getTtfTables().getNameTable() != null)
            return getContext().getFont().getTtfTables().getNameTable().getNameById(NameId.fromId(elidedFallbackNameId));
        else
            return null;
    }

    public int getDesignAxisCount() {
        ensureParsed();
        return axisRecords.size();
    }

    public int getAxisValueCount() {
        ensureParsed();
        return axisValueTables.size();
    }

    public AxisRecord[] getAxisRecords() {
        ensureParsed();
        // Returns a fresh array, so changing it does not change the table's list.
        return axisRecords.toArray(new AxisRecord[0]);
    }

    public AxisValueTableBase[] getAxisValueTables() {
        ensureParsed();
        return axisValueTables.toArray(new AxisValueTableBase[0]);
    }

    @Override
    void readHeader(BigEndianReader reader) {
        super.readHeader(reader);
    }

    @Override
    void readFields(BigEndianReader reader) {
        super.readFields(reader);

        // A table being built keeps its in-memory lists; only a table loaded from a file is
        // parsed.
        if (!isBuilding()) {
            reader.seek(getOffset());

            majorVersion = reader.readUShortChecked() & 0xffff;
            minorVersion = reader.readUShortChecked() & 0xffff;
            axisRecordSize = reader.readUShortChecked() & 0xffff;
            int designAxisCount = reader.readUShortChecked() & 0xffff;
            long designAxesOffset = reader.readUInt32();
            int axisValueCount = reader.readUShortChecked() & 0xffff;
            long axisValueOffsetsOffset = reader.readUInt32();

            // Version 1.0 has no elidedFallbackNameId field, so for such a table the ID stays
            // zero.
            if (majorVersion != 1 || minorVersion != 0) {
                elidedFallbackNameId = reader.readUShortChecked() & 0xffff;
            }

            // Axis values refer to design axes, so values without any axis are rejected with both
            // counts in the message.
            if (axisValueCount > 0 && designAxisCount <= 0) {
                throw new FontException(
                        ErrorMessage
                                .format(ErrorStrings.AXIS_COUNT_MISMATCH.getId(), ErrorStrings.AXIS_COUNT_MISMATCH.getText(),
                                        Integer.valueOf(designAxisCount),
                                        Integer.valueOf(axisValueCount))
                                .getText());
            }

            readAxisRecords(designAxesOffset, designAxisCount, axisRecordSize, reader);
            readAxisValueTables(axisValueCount, axisValueOffsetsOffset, reader);
        }
    }

    @Override
    void serialize(byte[][] allInfo, long[] startIndex, long[] refLength) {

        if (isBuilding() || isReady()) {
            ByteStream osmem = new ByteStream();
            try {
                BigEndianWriter writer = new BigEndianWriter(osmem, true);
                try {
                    byte[] designAxesData = buildAxisRecords();
                    // This one-element holder lets buildAxisValueTables return the offset array
                    // alongside the bytes.
                    final int[][] offsetsStart = {null};
                    byte[] axisValueData = buildAxisValueTables(offsetsStart);

                    writer.writeUShort(majorVersion);
                    writer.writeUShort(minorVersion);
                    writer.writeUShort(8); // size of each record written by buildAxisRecords
                    writer.writeUShort(axisRecords.size());
                    // The header written here is 20 bytes, so the axis records start right after
                    // it.
                    writer.writeUInt32(20); // design axes offset
                    // The offset array follows the axis records: with two axes the records take 16
                    // bytes and the array starts at 36.
                    long axisOffsetsStart = 20 + designAxesData.length;

                    writer.writeUShort(axisValueTables.size());

                    writer.writeUInt32(axisOffsetsStart);
                    writer.writeUShort(elidedFallbackNameId);
                    writer.writeBytes(designAxesData);

                    // Each offset is relative to the start of the offset array, not to the table
                    // start.
                    for (int i : offsetsStart[0]) {
                        writer.writeUShort(i);
                    }

                    writer.writeBytes(axisValueData);
                    finishTable(writer, osmem, allInfo, startIndex, refLength);
                } finally {
                    if (writer != null) {
                        writer.dispose();
                    }
                }
            } finally {
                if (osmem != null) {
                    osmem.dispose();
                }
            }
        } else
            super.serialize(allInfo, startIndex, refLength);
    }

    private void readAxisRecords(long axisRecordOffset, int axisRecordCount, int axisRecordSize, BigEndianReader reader) {
        if (axisRecordCount == 0)
            return;

        // axisRecordOffset is relative to the start of the table.
        long pos = getOffset() + axisRecordOffset;

        // The whole record block must fit before the end of the data, or a FontException is thrown
        // before any record is added.
        if (reader.getLength() - pos < axisRecordSize * axisRecordCount) {
            throw new FontException(ErrorStrings.AXIS_RECORDS_OUT_OF_BOUNDS.getText());
        }

        for (int i = 0; i < axisRecordCount; i++) {
            // Seeking for each record means that a record size larger than 8 skips the extra bytes
            // after the three fields read.
            reader.seek(pos + i * axisRecordSize);
            AxisRecord ar = new AxisRecord(
                    reader.readAscii(4),
                    reader.readUShortChecked() & 0xffff,
                    reader.readUShortChecked() & 0xffff
            );
            axisRecords.add(ar);
        }
    }

    private void readAxisValueTables(int axisValuesCount, long axisValuesOffsetBase, BigEndianReader reader) {
        if (axisValuesCount == 0)
            return;

        // Values are present but the offset to their offset array is zero.
        if (axisValuesOffsetBase == 0L) {
            throw new FontException(ErrorStrings.MISSING_AXIS_VALUE_OFFSETS.getText());
        }

        long axisValuesOffset = getOffset() + axisValuesOffsetBase;

        int[] axisValueOffsets = new int[axisValuesCount];

        reader.seek(axisValuesOffset);

        // All offsets are read first because reading a table moves the reader away from the offset
        // array.
        for (int i = 0; i < axisValuesCount; i++) {
            axisValueOffsets[i] = reader.readUShortChecked() & 0xffff;
        }

        for (int i = 0; i < axisValuesCount; i++) {
            reader.seek(axisValuesOffset + axisValueOffsets[i]);
            AxisValueTableBase at = readAxisValueTable(reader);
            axisValueTables.add(at);
        }
    }

    private AxisValueTableBase readAxisValueTable(BigEndianReader reader) {
        int format;
        AxisValueTableBase result = null;
        // The format word is read here and passed to the constructor for formats 1 to 4; the
        // chosen subclass's read then continues from the bytes after it.
        format = reader.readUShortChecked() & 0xffff;

        switch (format) {
            case 1:
                result = new AxisValueTableFormat1(format, getContext().getFont());
                break;
            case 2:
                result = new AxisValueTableFormat2(format, getContext().getFont());
                break;
            case 3:
                result = new AxisValueTableFormat3(format, getContext().getFont());
                break;
            case 4:
                result = new AxisValueTableFormat4(format, getContext().getFont());
                break;
        }

        result.read(reader);
        return result;
    }

    private byte[] buildAxisValueTables(final int[][] offsets) {
        offsets[0] = new int[axisValueTables.size()];

        // The first table starts right after the offset array, at two bytes per entry. Example:
        // three tables writing 12, 16 and 12 bytes get offsets 6, 18 and 34.
        long axisValuesStart = offsets[0].length * 2;
        long axisValueSize;
        byte[] return_value;
        ByteStream osmem = new ByteStream();
        try {
            BigEndianWriter bw = new BigEndianWriter(osmem, true);
            try {
                axisValueSize = 0;
                for (int i = 0; i < axisValueTables.size(); i++) {
                    if (i != 0) {
                        offsets[0][i] = (int) (offsets[0][i - 1] + axisValueSize);
                    } else {
                        offsets[0][i] = (int) axisValuesStart;
                    }
                    // write returns the byte count of the table just written, which sets the
                    // offset of the next one.
                    axisValueSize = (int) axisValueTables.get(i).write(bw);
                }
                return_value = osmem.toArray();
            } finally {
                if (bw != null) {
                    bw.dispose();
                }
            }
        } finally {
            if (osmem != null) {
                osmem.dispose();
            }
        }
        return return_value;
    }

    private byte[] buildAxisRecords() {
        ByteStream osmem = new ByteStream();
        try {
            BigEndianWriter bw = new BigEndianWriter(osmem, true);
            try {
                for (AxisRecord ar : axisRecords) {
                    String t;

                    // Tags longer than four characters are cut to four; shorter ones are padded by
                    // FontWriter2.padTag.
                    if (ar.getTag().length() > 4)
                        t = ar.getTag().substring(0, 4);
                    else {
                        t = FontWriter2.padTag(ar.getTag());
                    }

                    bw.writeString(t);
                    bw.writeUShort(ar.getAxisNameId());
                    bw.writeUShort(ar.getAxisOrdering());
                }
            } finally {
                if (bw != null) {
                    bw.dispose();
                }
            }
            return osmem.toArray();
        } finally {
            if (osmem != null) {
                osmem.dispose();
            }
        }
    }

    public void clearAxisRecords() {
        // ensureParsed runs first so the lists hold the file's data before the edit;
        // setReady(true) makes serialize rebuild the table from the lists.
        ensureParsed();
        axisRecords.clear();
        setReady(true);
    }

    public void addAxisRecord(AxisRecord axisRecord) {
        ensureParsed();
        axisRecords.add(axisRecord);
        setReady(true);
    }

    public void clearAxisValueTables() {
        ensureParsed();
        axisValueTables.clear();
        setReady(true);
    }

    public void addAxisValueTable(AxisValueTableBase axisValueTable) {
        ensureParsed();
        // Binds the added table to this table's font before it joins the list.
        axisValueTable.setFont(getContext().getFont());
        axisValueTables.add(axisValueTable);
        setReady(true);
    }

    @Flags
    public enum AxisValueTableFlags {
        OlderSiblingFontAttribute(0x1),
        ElidableAxisValueName(0x2),
        /**
         * 0xFFFC covers every bit of a 16-bit word except the two defined flags.
         */
        Reserved(0xFFFC);

        private int value;

        AxisValueTableFlags(int val) {
            this.value = val;
        }
    }
}
