package com.aspose.font;

import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.datetime.DateTime;
import com.aspose.font.internal.system.EnumBase;
import com.aspose.font.internal.system.Flags;

import java.util.Date;

/**
 * Font header. unitsPerEM here sets the scale for all metrics, and the bounds are the union over
 * all outline glyphs.
 */
public class TtfHeadTable extends TtfTableBase {
    // region Внутренние поля
    // Header
    private float version;
    private int flags;
    private float fontRevision;
    private long checkSumAdjustment;
    private long magicNumber;
    private long unitsPerEM;
    private DateTime created;
    private DateTime modified;
    private short xMin;
    private short yMin;
    private short xMax;
    private short yMax;
    private int macStyle;
    private int lowestRecPPEM;
    private short fontDirectionHint;
    private short indexToLocFormat;
    private short glyphDataFormat;

    // Headers
    long headerSize;

    static final String TAG = "head";
    static final String TABLE_TAG = TAG;

    // endregion
    // region Конструктор

    TtfHeadTable(TtfTableRepository ttfTables, TtfFont font) {
        super(ttfTables, font);
        this.version = 1.0F;
        this.flags = 0;
        this.fontRevision = 0.0F;
        this.checkSumAdjustment = 0L;
        // Decimal form of 0x5F0F3CF5, the magic number the 'head' format requires.
        this.magicNumber = 1594834165L;
        this.unitsPerEM = 2048L;
        this.created = DateTime.getNow().copy();
        this.modified = DateTime.getNow().copy();
        this.xMin = 0;
        this.yMin = 0;
        // 2048 fits in a short, so the default box spans exactly one em.
        this.xMax = (short) (this.unitsPerEM & 0xFFFFFFFFL);
        this.yMax = (short) (this.unitsPerEM & 0xFFFFFFFFL);
        this.macStyle = 0;
        this.lowestRecPPEM = 6;
        this.fontDirectionHint = 0;
        this.indexToLocFormat = 1;
        this.glyphDataFormat = 0;
    }

    TtfHeadTable(TtfTableContext context, long checkSum, long offset, long length) {
        super(context, checkSum, offset, length);
    }

    // endregion
    // region Поля таблицы (Public)

    /**
     * Возвращает head тег.
     *
     * @return Head тег.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Получает версию таблицы (Read only).
     *
     * @return Версия таблицы.
     */
    public float getVersion() {
        return version;
    }

    /**
     * Получает флаги таблицы, влияющие на поведение шрифта.
     *
     * @return Флаги таблицы.
     */
    public int getFlags() {
        return flags;
    }

    void setFlags(int value) {
        this.flags = value;
    }

    /**
     * Получает Версию шрифта.
     *
     * @return Версия шрифта.
     */
    public float getFontRevision() {
        return fontRevision;
    }

    void setFontRevision(float value) {
        this.fontRevision = value;
    }

    /**
     * Получает Контрольную сумму всего файла.
     *
     * @return Контрольную сумма всего файла.
     */
    public long getCheckSumAdjustment() {
        return checkSumAdjustment;
    }

    /**
     * Получает Должно быть установлено в 0x5F0F3CF5.
     *
     * @return Топорное значение для проверки целостности.
     */
    public long getMagicNumber() {
        return magicNumber;
    }

    /**
     * Получает количество единиц на em.
     *
     * @return Количество единиц на em.
     */
    public long getUnitsPerEM() {
        return unitsPerEM;
    }

    void setUnitsPerEM(long value) {
        this.unitsPerEM = value;
    }

    /**
     * Получает дату создания шрифта.
     *
     * @return Дату создания шрифта.
     */
    DateTime getCreatedTimestamp() {
        return created;
    }

    public Date getCreated() {
        return DateTime.toDate(getCreatedTimestamp());
    }

    /**
     * Получает дату модификации шрифта.
     *
     * @return Дата модификации шрифта.
     */
    DateTime getModifiedTimestamp() {
        return modified;
    }

    public Date getModified() {
        return DateTime.toDate(getModifiedTimestamp());
    }

    /**
     * Получает минимальные границы x со всех контурных глифов.
     *
     * @return Минимальные границы x со всех контурных глифов.
     */
    public short getXMin() {
        return xMin;
    }

    void setXMin(short value) {
        this.xMin = value;
    }

    /**
     * Получает минимальные границы y со всех контурных глифов.
     *
     * @return Минимальные границы y со всех контурных глифов.
     */
    public short getYMin() {
        return yMin;
    }

    void setYMin(short value) {
        this.yMin = value;
    }

    /**
     * Получает максимальные значения x границы со всех контурных глифов.
     *
     * @return Максимальные значения x границы со всех контурных глифов.
     */
    public short getXMax() {
        return xMax;
    }

    void setXMax(short value) {
        this.xMax = value;
    }

    /**
     * Получает максимальные значения y границы со всех контурных глифов.
     *
     * @return Максимальные значения y границы со всех контурных глифов.
     */
    public short getYMax() {
        return yMax;
    }

    void setYMax(short value) {
        this.yMax = value;
    }

    /**
     * Получает битовые поля, которые описывают глифы в шрифте для стиля Macintosh.
     *
     * @return Битовые поля, которые описывают глифы в шрифте для стиля Macintosh.
     */
    public int getMacStyle() {
        return macStyle;
    }

    void setMacStyle(int value) {
        this.macStyle = value;
    }

    /**
     * Получает наименьший рекомендованный в пикселах размер шрифта, для рендеринга.
     *
     * @return Наименьший рекомендованный в пикселах размер шрифта, для рендеринга.
     */
    public int getLowestRecPPEM() {
        return lowestRecPPEM;
    }

    void setLowestRecPPEM(int value) {
        this.lowestRecPPEM = value;
    }

    /**
     * Получает подсказку направления шрифта.
     *
     * @return Подсказка направления шрифта.
     */
    public short getFontDirectionHint() {
        return fontDirectionHint;
    }

    void setFontDirectionHint(short value) {
        this.fontDirectionHint = value;
    }

    /**
     * Получает Смещение индекса для глифового метрика в таблице 'loca'.
     *
     * @return Ноль означает тип Short, а один означает Long.
     */
    public short getIndexToLocFormat() {
        return indexToLocFormat;
    }

    void setIndexToLocFormat(short value) {
        this.indexToLocFormat = value;
    }

    /**
     * Получает формат данных глифов.
     *
     * @return Формат данных глифов.
     */
    public short getGlyphDataFormat() {
        return glyphDataFormat;
    }

    // endregion
    // region Чтение

    @Override
    void readHeader(BigEndianReader r) {
        // Fields are read in 'head' table order, and serialize writes them in the same order.
        r.seek(getOffset() & 0xFFFFFFFFL);
        this.version = r.readFixed32(); // Fixed, 0x00010000 for version 1.0
        this.fontRevision = r.readFixed32();
        this.checkSumAdjustment = r.readUInt32();
        this.magicNumber = r.readUInt32();

        // The 16-bit unsigned fields are masked so values above 32767 stay positive.
        this.flags = r.readUShortChecked() & 0xFFFF;
        // Units per em is stored as a long but is 16 bits on disk, so at most 65535.
        this.unitsPerEM = r.readUShortChecked() & 0xFFFF;
        this.created = r.readDateOptional(true).copy();
        this.modified = r.readDateOptional(true).copy();

        this.xMin = r.readShort();
        this.yMin = r.readShort();
        this.xMax = r.readShort();
        this.yMax = r.readShort();

        this.macStyle = r.readUShortChecked() & 0xFFFF;
        this.lowestRecPPEM = r.readUShortChecked();

        this.fontDirectionHint = r.readInt16();
        this.indexToLocFormat = r.readInt16();
        this.glyphDataFormat = r.readInt16();

        // Called after this table's own fields are read.
        super.readHeader(r);
    }

    // endregion
    // region Запись

    @Override
    void serialize(byte[][] buffers, long[] indexes, long[] offsets) {
        // Set on every call, whether or not the table is rebuilt.
        this.headerSize = 8;

        // Only version 1.0 is rebuilt field by field. Other versions, and fonts not being built,
        // are written by the base class.
        if (isBuilding() && (version == 1.0F)) {
            ByteStream bs = new ByteStream();
            try {
                BigEndianWriter w = new BigEndianWriter(bs, true);
                try {
                    w.writeFixed32(this.version);
                    w.writeFixed32(fontRevision);

                    // Written as stored. It is the whole-file checksum adjustment and is not
                    // recomputed here.
                    w.writeUInt32(checkSumAdjustment); // checkSumAdjustment

                    w.writeUInt32(this.magicNumber);
                    w.writeUShort(flags);
                    // Only the low 16 bits fit the on-disk field, so values above 65535 cannot be
                    // written intact.
                    w.writeUShort((int) (unitsPerEM & 0xFFFFFFFFL));

                    w.writeDate(created.copy());
                    w.writeDate(modified.copy());

                    w.writeInt16(xMin);
                    w.writeInt16(yMin);
                    w.writeInt16(xMax);
                    w.writeInt16(yMax);

                    w.writeUShort(macStyle);
                    w.writeUShort(lowestRecPPEM);

                    w.writeShort(fontDirectionHint);
                    w.writeShort(indexToLocFormat);
                    w.writeShort(glyphDataFormat);

                    // Finishing table
                    finishTable(w, bs, buffers, indexes, offsets);
                } finally {
                    w.dispose();
                }
            } finally {
                bs.dispose();
            }
        } else {
            super.serialize(buffers, indexes, offsets);
        }
    }

    // endregion
    // region Перечисления

    @Flags
    static final class TtfHeadMacStyle extends EnumBase {
        static {
            // Registers the type with no named values, so style bits show only as raw numbers.
            EnumBase.register(new EnumBase.Descriptor(TtfHeadMacStyle.class, Integer.class) {
            });
        }

        private TtfHeadMacStyle() {}
    }

    /**
     * One constant per bit of the 16-bit flags field.
     */
    @Flags
    static final class TtfHeadFlags extends EnumBase {
        public static final int BIT0 = 1 << 0;
        public static final int BIT1 = 1 << 1;
        public static final int BIT2 = 1 << 2;
        public static final int BIT3 = 1 << 3;
        public static final int BIT4 = 1 << 4;
        public static final int BIT5 = 1 << 5;
        public static final int BIT6 = 1 << 6;
        public static final int BIT7 = 1 << 7;

        public static final int BIT8 = 1 << 8;
        public static final int BIT9 = 1 << 9;
        public static final int BIT10 = 1 << 10;
        public static final int BIT11 = 1 << 11;
        public static final int BIT12 = 1 << 12;
        public static final int BIT13 = 1 << 13;
        public static final int BIT14 = 1 << 14;
        public static final int BIT15 = 1 << 15;

        static {
            EnumBase.register(new EnumBase.Descriptor(TtfHeadFlags.class, Integer.class) {{
                addValue("Bit0", (long) BIT0);
                addValue("Bit1", (long) BIT1);
                addValue("Bit2", (long) BIT2);
                addValue("Bit3", (long) BIT3);
                addValue("Bit4", (long) BIT4);
                addValue("Bit5", (long) BIT5);
                addValue("Bit6", (long) BIT6);
                addValue("Bit7", (long) BIT7);
                addValue("Bit8", (long) BIT8);
                addValue("Bit9", (long) BIT9);
                addValue("Bit10", (long) BIT10);
                addValue("Bit11", (long) BIT11);
                addValue("Bit12", (long) BIT12);
                addValue("Bit13", (long) BIT13);
                addValue("Bit14", (long) BIT14);
                addValue("Bit15", (long) BIT15);
            }});
        }

        private TtfHeadFlags() {}
    }

    // endregion
}
