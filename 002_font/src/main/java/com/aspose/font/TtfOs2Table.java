/*
 * Holds the fields of an OpenType OS/2 table and moves them between a font file and memory. A
 * table read from a file gets its values from readHeader, which reads a fixed base block and then
 * extra blocks gated on the version word. A table built from scratch starts from the defaults set
 * in the repository constructor. While the font is being built, serialize writes the same fields
 * in the same order and under the same version gates, so readHeader and serialize must change
 * together. scaleMetrics, updateMetricsFromHhea, copyFrom and the package-private setters rewrite
 * fields in place.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.system.ArrayHelper;

/**
 * Represents OS/2 table.
 */
public class TtfOs2Table extends TtfTableBase {

    /*Metrics*/
    private int version;
    /**
     * Signed 16-bit fields are held as short and unsigned 16-bit fields as int, matching readInt16
     * and readUShortChecked in readHeader and writeShort and writeUShort in serialize.
     */
    private short xAvgCharWidth;
    private int usWeightClass;
    private int usWidthClass;
    private int fsType;
    private short ySubscriptXSize;
    private short ySubscriptYSize;
    private short ySubscriptXOffset;
    private short ySubscriptYOffset;
    private short ySuperscriptXSize;
    private short ySuperscriptYSize;
    private short ySuperscriptXOffset;
    private short ySuperscriptYOffset;
    private short yStrikeoutSize;
    private short yStrikeoutPosition;
    private short sFamilyClass;
    /**
     * Ten raw bytes that readHeader fills in place and serialize writes whole. copyFrom copies
     * into this array, so it must stay at least as long as the source table's array.
     */
    private byte[] panose = new byte[10];
    /**
     * Four unsigned 32-bit values held in long so a set top bit does not read as negative;
     * serialize and copyFrom index all four entries.
     */
    private long[] ulUnicodeRange = new long[4];
    private byte[] achVendId = new byte[4];
    private int fsSelection;
    private int usFirstCharIndex;
    private int usLastCharIndex;
    private short sTypoAscender;
    private short sTypoDescender;
    private short sTypoLineGap;
    private int usWinAscent;
    private int usWinDescent;
    /**
     * Two unsigned 32-bit values that exist in the file only from version 1; readHeader sets them
     * to zero for a version 0 table.
     */
    private long[] ulCodePageRange = new long[2];
    /**
     * This field and the four after it exist only from version 2; for an older table read from a
     * file they keep their Java default of zero.
     */
    private short sxHeight;
    private short sCapHeight;
    private int usDefaultChar;
    private int usBreakChar;
    private int usMaxContext;
    /**
     * The optical point size range exists only from version 5, so with the constructor's default
     * version 3 these two stay zero and are not written.
     */
    int usLowerOpticalPointSize;
    int usUpperOpticalPointSize;

    /**
     * TAG is the exact-case four-character tag returned by getTag; LOWER_TAG is its lowercase
     * form.
     */
    static final String TAG = "OS/2";
    static final String LOWER_TAG = "os/2";

    /**
     * Builds an OS/2 table for a new font and gives every metric a fixed default. Version 3 makes
     * serialize write the code page ranges and the version-2 block but not the optical sizes, so
     * the table comes out at 96 bytes. Fields not assigned here, such as ulUnicodeRange[2] and
     * [3], achVendId and every panose entry other than 0 and 2, stay zero from their initializers.
     */
    TtfOs2Table(TtfTableRepository ttfTables, TtfFont font) {
        super(ttfTables, font);

        /*metrics*/
        version = 3;
        fsSelection = 0x0040;
        fsType = 8;
        sCapHeight = 0;
        sFamilyClass = 0;
        sTypoAscender = 1434;
        sTypoDescender = -410;
        sTypoLineGap = 205;
        sxHeight = 1024;
        usBreakChar = 0x0020;
        usDefaultChar = 0x0000;
        usFirstCharIndex = 0x0020;
        usLastCharIndex = 64258;
        usMaxContext = 0;
        usWeightClass = 400;
        usWidthClass = 5;
        usWinAscent = 1716;
        usWinDescent = 418;
        xAvgCharWidth = 1072;
        yStrikeoutPosition = 530;
        yStrikeoutSize = 102;
        ySubscriptXOffset = 0;
        ySubscriptXSize = 1434;
        ySubscriptYOffset = 283;
        ySubscriptYSize = 1331;
        ySuperscriptXOffset = 0;
        ySuperscriptXSize = 1434;
        ySuperscriptYOffset = 977;
        ySuperscriptYSize = 1331;

        /*code page ranges*/
        ulCodePageRange[0] = 0;
        ulCodePageRange[1] = 0;

        /*unicode ranges*/
        ulUnicodeRange[0] = 0;
        ulUnicodeRange[1] = 0;

        /*panose*/
        panose[0] = 2;
        panose[2] = 5;
    }

    /**
     * Builds a table for an OS/2 table found in a file at the given offset and length; every field
     * stays zero until readHeader fills it.
     */
    TtfOs2Table(TtfTableContext context, long checkSum, long offset, long length) {
        super(context, checkSum, offset, length);
    }

    /**
     * Scale metrics to the new value of unit per EM
     *
     * @param newUnitPerEm new units per em
     */
    void scaleMetrics(short newUnitPerEm) {
        // An ascender of zero would make the ratio below divide by zero, so the metrics are left
        // unchanged.
        if (sTypoAscender == 0)
            return;

        // The factor maps the current ascender onto newUnitPerEm, so after the call sTypoAscender
        // is about newUnitPerEm and a second call with the same value barely changes anything.
        // With the defaults and newUnitPerEm 1000, f is about 0.6974.
        float f = (float) newUnitPerEm / sTypoAscender;

        /*scale fields*/
        sTypoAscender = (short) (sTypoAscender * f);
        // Each cast truncates toward zero: the default descender -410 becomes -285 and
        // xAvgCharWidth 1072 becomes 747. sTypoLineGap and sCapHeight are not touched by this
        // method.
        sTypoDescender = (short) (sTypoDescender * f);
        sxHeight = (short) (sxHeight * f);
        usWinAscent = (int) (usWinAscent * f);
        usWinDescent = (int) (usWinDescent * f);
        xAvgCharWidth = (short) (xAvgCharWidth * f);
        yStrikeoutPosition = (short) (yStrikeoutPosition * f);
        yStrikeoutSize = (short) (yStrikeoutSize * f);
        ySubscriptXOffset = (short) (ySubscriptXOffset * f);
        ySubscriptXSize = (short) (ySubscriptXSize * f);
        ySubscriptYOffset = (short) (ySubscriptYOffset * f);
        ySubscriptYSize = (short) (ySubscriptYSize * f);
        ySuperscriptXOffset = (short) (ySuperscriptXOffset * f);
        ySuperscriptXSize = (short) (ySuperscriptXSize * f);
        ySuperscriptYOffset = (short) (ySuperscriptYOffset * f);
        ySuperscriptYSize = (short) (ySuperscriptYSize * f);
    }

    /**
     * Get tag of the table in readable letters.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Get version of the table.
     */
    public int getVersion() {
        return version;
    }

    /**
     * Matches the version gates in readHeader and serialize, which handle fields up to version 5.
     */
    public int[] getSupportedTableVersions() {
        return new int[]{0, 1, 2, 3, 4, 5};
    }

    public short getXAvgCharWidth() {
        return xAvgCharWidth;
    }

    public int getUSWeightClass() {
        return usWeightClass;
    }

    void setUSWeightClass(int value) {
        usWeightClass = value;
    }

    public int getUSWidthClass() {
        return usWidthClass;
    }

    void setUSWidthClass(int value) {
        usWidthClass = value;
    }

    public int getFSType() {
        return fsType;
    }

    void setFSType(int value) {
        fsType = value;
    }

    public short getYSubscriptXSize() {
        return ySubscriptXSize;
    }

    public short getYSubscriptYSize() {
        return ySubscriptYSize;
    }

    public short getYSubscriptXOffset() {
        return ySubscriptXOffset;
    }

    public short getYSubscriptYOffset() {
        return ySubscriptYOffset;
    }

    public short getYSuperscriptXSize() {
        return ySuperscriptXSize;
    }

    public short getYSuperscriptYSize() {
        return ySuperscriptYSize;
    }

    public short getYSuperscriptXOffset() {
        return ySuperscriptXOffset;
    }

    public short getYSuperscriptYOffset() {
        return ySuperscriptYOffset;
    }

    public short getYStrikeoutSize() {
        return yStrikeoutSize;
    }

    public short getYStrikeoutPosition() {
        return yStrikeoutPosition;
    }

    /**
     * Get font family class and subclass.
     */
    public short getSFamilyClass() {
        return sFamilyClass;
    }

    /**
     * Get panose
     */
    public byte[] getPanose() {
        // Returns the table's own array, not a copy, so edits by the caller change what serialize
        // writes.
        return panose;
    }

    void setPanose(byte[] value) {
        // Stores the given array itself; serialize writes every byte of it, whatever its length.
        panose = value;
    }

    /**
     * Get Unicode range.
     */
    public long[] getULUnicodeRange() {
        // Returns the live array, as getPanose does; changing an entry changes the serialized
        // table.
        return ulUnicodeRange;
    }

    void setULUnicodeRange(long[] value) {
        // serialize and copyFrom read entries 0 to 3, so any other length is rejected with
        // FontAgrumentException before the field changes.
        if (value.length != 4) {
            throw new FontAgrumentException("Incorrect size of Unicode range array");
        }
        ulUnicodeRange = value;
    }

    public byte[] getAchVendId() {
        return achVendId;
    }

    public int getFSSelection() {
        return fsSelection;
    }

    void setFSSelection(int value) {
        fsSelection = value;
    }

    /**
     * Get minimum Unicode index
     */
    public int getUSFirstCharIndex() {
        return usFirstCharIndex;
    }

    /**
     * Get maximum Unicode index
     */
    public int getUSLastCharIndex() {
        return usLastCharIndex;
    }

    public short getSTypoAscender() {
        return sTypoAscender;
    }

    void setSTypoAscender(short value) {
        sTypoAscender = value;
    }

    public short getSTypoDescender() {
        return sTypoDescender;
    }

    void setSTypoDescender(short value) {
        sTypoDescender = value;
    }

    public short getSTypoLineGap() {
        return sTypoLineGap;
    }

    public int getUSWinAscent() {
        return usWinAscent;
    }

    void setUSWinAscent(int value) {
        usWinAscent = value;
    }

    public int getUSWinDescent() {
        return usWinDescent;
    }

    void setUSWinDescent(int value) {
        usWinDescent = value;
    }

    /**
     * Returns the live array; changes by the caller are written by serialize when the version is 1
     * or higher.
     */
    public long[] getULCodePageRange() {
        return ulCodePageRange;
    }

    public short getSXHeight() {
        return sxHeight;
    }

    void setSXHeight(short value) {
        sxHeight = value;
    }

    public short getSCapHeight() {
        return sCapHeight;
    }

    void setSCapHeight(short value) {
        sCapHeight = value;
    }

    public int getUSDefaultChar() {
        return usDefaultChar;
    }

    public int getUSBreakChar() {
        return usBreakChar;
    }

    public int getUSMaxContext() {
        return usMaxContext;
    }

    public int getUSLowerOpticalPointSize() {
        return usLowerOpticalPointSize;
    }

    public int getUSUpperOpticalPointSize() {
        return usUpperOpticalPointSize;
    }

    public LicenseFlags getLicenseFlags() {
        // Every OS/2 version has fsType, so its bits are always passed through. A zero fsType is
        // installable embedding (no restrictions), not a missing field: turning it into the
        // no-argument LicenseFlags ("fsType absent") made isInstallableEmbedding never true.
        return new LicenseFlags(fsType);
    }

    void setUSFirstCharIndex(int value) {
        usFirstCharIndex = value;
    }

    void setUSLastCharIndex(int value) {
        usLastCharIndex = value;
    }

    void setSCapHeight2(short value) {
        sCapHeight = value;
    }

    void setUSBreakChar(int value) {
        usBreakChar = value;
    }

    void setXAvgCharWidth(short value) {
        xAvgCharWidth = value;
    }

    void setUSMaxContext(int value) {
        usMaxContext = value;
    }

    void setUSLowerOpticalPointSize(int value) {
        usLowerOpticalPointSize = value;
    }

    void setUSUpperOpticalPointSize(int value) {
        usUpperOpticalPointSize = value;
    }

    @Override
    void copyFrom(TtfTableBase value) {
        // A null source leaves this table unchanged.
        if (value == null)
            return;

        // A table of any other type is rejected with a FontParsingException whose message names
        // the OS/2 tag.
        TtfOs2Table copyFrom = CastHelper.castAs(value, TtfOs2Table.class);
        if (copyFrom == null)
            throw ArgumentValidator.createException(CastHelper.typeOf(FontParsingException.class),
                    ErrorMessage
                            .format(ErrorStrings.TABLE_TYPE_MISMATCH.getId(), ErrorStrings.TABLE_TYPE_MISMATCH.getText(),
                                    TAG));

        version = copyFrom.version;
        xAvgCharWidth = copyFrom.xAvgCharWidth;
        usWeightClass = copyFrom.usWeightClass;
        usWidthClass = copyFrom.usWidthClass;
        fsType = copyFrom.fsType;
        ySubscriptXSize = copyFrom.ySubscriptXSize;
        ySubscriptYSize = copyFrom.ySubscriptYSize;
        ySubscriptXOffset = copyFrom.ySubscriptXOffset;
        ySubscriptYOffset = copyFrom.ySubscriptYOffset;
        ySuperscriptXSize = copyFrom.ySuperscriptXSize;
        ySuperscriptYSize = copyFrom.ySuperscriptYSize;
        ySuperscriptXOffset = copyFrom.ySuperscriptXOffset;
        ySuperscriptYOffset = copyFrom.ySuperscriptYOffset;
        yStrikeoutSize = copyFrom.yStrikeoutSize;
        yStrikeoutPosition = copyFrom.yStrikeoutPosition;
        sFamilyClass = copyFrom.sFamilyClass;
        // Arrays are copied element by element into this table's own arrays instead of sharing the
        // source's references, so later edits to either table stay separate.
        ArrayHelper.wrap(copyFrom.panose).copyTo(ArrayHelper.wrap(panose), 0);
        ulUnicodeRange[0] = copyFrom.ulUnicodeRange[0];
        ulUnicodeRange[1] = copyFrom.ulUnicodeRange[1];
        ulUnicodeRange[2] = copyFrom.ulUnicodeRange[2];
        ulUnicodeRange[3] = copyFrom.ulUnicodeRange[3];
        ArrayHelper.wrap(copyFrom.achVendId).copyTo(ArrayHelper.wrap(achVendId), 0);
        fsSelection = copyFrom.fsSelection;
        usFirstCharIndex = copyFrom.usFirstCharIndex;
        usLastCharIndex = copyFrom.usLastCharIndex;
        sTypoAscender = copyFrom.sTypoAscender;
        sTypoDescender = copyFrom.sTypoDescender;
        sTypoLineGap = copyFrom.sTypoLineGap;
        usWinAscent = copyFrom.usWinAscent;
        usWinDescent = copyFrom.usWinDescent;
        ulCodePageRange[0] = copyFrom.ulCodePageRange[0];
        ulCodePageRange[1] = copyFrom.ulCodePageRange[1];
        sxHeight = copyFrom.sxHeight;
        sCapHeight = copyFrom.sCapHeight;
        usDefaultChar = copyFrom.usDefaultChar;
        usBreakChar = copyFrom.usBreakChar;
        usMaxContext = copyFrom.usMaxContext;
        usLowerOpticalPointSize = copyFrom.usLowerOpticalPointSize;
        usUpperOpticalPointSize = copyFrom.usUpperOpticalPointSize;
    }

    /**
     * Takes ascender, descender and line gap from the hhea table.
     */
    void updateMetricsFromHhea() {
        // Needs the hhea table from the same repository; its ascent, descent and line gap replace
        // both the typographic and the Windows metrics.
        TtfHheaTable hhea = getTtfTables().getHheaTable();

        /*set metrics*/
        sTypoAscender = hhea.getAscent();
        sTypoDescender = hhea.getDescent();
        sTypoLineGap = hhea.getLineGap();
        usWinAscent = hhea.getAscent();
        // sTypoDescender takes the hhea descent unchanged, negative below the baseline like the
        // default -410. usWinDescent holds a positive distance, so the sign flips and -410 gives
        // 410.
        usWinDescent = -hhea.getDescent();
    }

    @Override
    void readHeader(BigEndianReader reader) {
        // The offset is masked so that it is treated as an unsigned 32-bit position before seeking
        // to the table start.
        reader.seek(getOffset() & 0xffffffffL);
        version = reader.readUShortChecked();
        // The base block of 78 bytes, from xAvgCharWidth through usWinDescent, is read in file
        // order; its layout must match the write order in serialize.
        if ((version & 0xffff) >= 0) {
            xAvgCharWidth = reader.readInt16();
            usWeightClass = reader.readUShortChecked();
            usWidthClass = reader.readUShortChecked();
            fsType = reader.readUShortChecked();
            ySubscriptXSize = reader.readInt16();
            ySubscriptYSize = reader.readInt16();
            ySubscriptXOffset = reader.readInt16();
            ySubscriptYOffset = reader.readInt16();
            ySuperscriptXSize = reader.readInt16();
            ySuperscriptYSize = reader.readInt16();
            ySuperscriptXOffset = reader.readInt16();
            ySuperscriptYOffset = reader.readInt16();
            yStrikeoutSize = reader.readInt16();
            yStrikeoutPosition = reader.readInt16();
            sFamilyClass = reader.readInt16();
            reader.readBytesInto(10, panose, 0);
            ulUnicodeRange[0] = reader.readUInt32();
            ulUnicodeRange[1] = reader.readUInt32();
            ulUnicodeRange[2] = reader.readUInt32();
            ulUnicodeRange[3] = reader.readUInt32();
            reader.readBytesInto(4, achVendId, 0);
            fsSelection = reader.readUShortChecked();
            usFirstCharIndex = reader.readUShortChecked();
            usLastCharIndex = reader.readUShortChecked();
            sTypoAscender = reader.readInt16();
            sTypoDescender = reader.readInt16();
            sTypoLineGap = reader.readInt16();
            usWinAscent = reader.readUShortChecked();
            usWinDescent = reader.readUShortChecked();
        }

        // Version 1 adds the two code page ranges, for 86 bytes in all; for version 0 they are set
        // to zero explicitly.
        if ((version & 0xffff) >= 1) {
            ulCodePageRange[0] = reader.readUInt32();
            ulCodePageRange[1] = reader.readUInt32();
        } else {
            ulCodePageRange[0] = 0;
            ulCodePageRange[1] = 0;
        }

        // Version 2 adds x-height, cap height, default and break characters and max context, for
        // 96 bytes; versions 3 and 4 add nothing read here.
        if ((version & 0xffff) >= 2) {
            sxHeight = reader.readInt16();
            sCapHeight = reader.readInt16();
            usDefaultChar = reader.readUShortChecked();
            usBreakChar = reader.readUShortChecked();
            usMaxContext = reader.readUShortChecked();
        }

        // Only version 5 adds the optical point size range, bringing the table to 100 bytes.
        if ((version & 0xffff) >= 5) {
            usLowerOpticalPointSize = reader.readUShortChecked();
            usUpperOpticalPointSize = reader.readUShortChecked();
        }

        super.readHeader(reader);
    }

    @Override
    void serialize(byte[][] allInfo, long[] startIndex, long[] refLength) {
        // Only a table in building state is rewritten from its fields; otherwise the base class
        // produces the output.
        if (isBuilding()) {
            if ((version & 0xffff) >= 0) {
                ByteStream osmem = new ByteStream();
                BigEndianWriter writer = new BigEndianWriter(osmem, true);
                try {
                    // The field order and the version gates mirror readHeader exactly; changing
                    // one without the other breaks reading back a written table.
                    writer.writeUShort(version);
                    writer.writeShort(xAvgCharWidth);
                    writer.writeUShort(usWeightClass);
                    writer.writeUShort(usWidthClass);
                    writer.writeUShort(fsType);
                    writer.writeShort(ySubscriptXSize);
                    writer.writeShort(ySubscriptYSize);
                    writer.writeShort(ySubscriptXOffset);
                    writer.writeShort(ySubscriptYOffset);
                    writer.writeShort(ySuperscriptXSize);
                    writer.writeShort(ySuperscriptYSize);
                    writer.writeShort(ySuperscriptXOffset);
                    writer.writeShort(ySuperscriptYOffset);
                    writer.writeShort(yStrikeoutSize);
                    writer.writeShort(yStrikeoutPosition);
                    writer.writeShort(sFamilyClass);
                    writer.writeBytes(panose);
                    writer.writeUInt32(ulUnicodeRange[0]);
                    writer.writeUInt32(ulUnicodeRange[1]);
                    writer.writeUInt32(ulUnicodeRange[2]);
                    writer.writeUInt32(ulUnicodeRange[3]);
                    writer.writeBytes(achVendId);
                    writer.writeUShort(fsSelection);
                    writer.writeUShort(usFirstCharIndex);
                    writer.writeUShort(usLastCharIndex);
                    writer.writeShort(sTypoAscender);
                    writer.writeShort(sTypoDescender);
                    writer.writeShort(sTypoLineGap);
                    writer.writeUShort(usWinAscent);
                    writer.writeUShort(usWinDescent);

                    if ((version & 0xffff) >= 1) {
                        writer.writeUInt32(ulCodePageRange[0]);
                        writer.writeUInt32(ulCodePageRange[1]);
                    }

                    if ((version & 0xffff) >= 2) {
                        writer.writeShort(sxHeight);
                        writer.writeShort(sCapHeight);
                        writer.writeUShort(usDefaultChar);
                        writer.writeUShort(usBreakChar);
                        writer.writeUShort(usMaxContext);
                    }
                    if ((version & 0xffff) >= 5) {
                        writer.writeUShort(usLowerOpticalPointSize);
                        writer.writeUShort(usUpperOpticalPointSize);
                    }

                    // finishTable hands the written bytes to the output arrays; the finally block
                    // disposes the writer even if writing throws.
                    finishTable(writer, osmem, allInfo, startIndex, refLength);
                } finally {
                    if (writer != null) {
                        writer.dispose();
                    }
                }
            } else
                super.serialize(allInfo, startIndex, refLength);
        } else
            super.serialize(allInfo, startIndex, refLength);
    }
}
