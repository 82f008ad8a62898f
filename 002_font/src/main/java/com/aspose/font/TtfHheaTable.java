package com.aspose.font;

import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.runtime.CastHelper;

/**
 * 'Хедер горизонтальных метрик'.
 */
public class TtfHheaTable extends TtfTableBase {
    // region Внутренние поля

    private float version;
    private int numOfLongHorMetrics;
    private int advanceWidthMax;
    private short minLeftSideBearing;
    private short ascent;
    private short descent;
    private short lineGap;
    private short metricDataFormat;
    private short minRightSideBearing;
    private short xMaxExtent;
    private short caretSlopeRise;
    private short caretSlopeRun;
    private short caretOffset;

    static final String TAG = "hhea";
    static final String TABLE_TAG = TAG;

    // endregion

    // region Конструктор

    TtfHheaTable(TtfTableRepository ttfTables, TtfFont font) {
        super(ttfTables, font);
        this.version = 1.0F;
    }

    TtfHheaTable(TtfTableContext context, long checkSum, long offset, long length) {
        super(context, checkSum, offset, length);
    }

    // endregion

    // region Таблица полей

    /**
     * Возвращает тег 'hhea' таблицы.
     *
     * @return 'hhea' тег, то есть "hhea".
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Получает версию таблицы (read-only).
     *
     * @return Версия.
     */
    public float getVersion() {
        return version;
    }

    /**
     * Получает (read-only).
     *
     * @return Внутренний формат данных для х-метрика: 0=для текущего формата.
     */
    public short getMetricDataFormat() {
        return metricDataFormat;
    }

    /**
     * Получает Количество записей в таблице метрик.(с длинными аутлайнами (на символ)).
     *
     * @return Количество записей в таблице метрик. (с длинными аутлайнами).
     */
    public int getNumOfLongHorMetrics() {
        return numOfLongHorMetrics;
    }

    void setNumOfLongHorMetrics(int value) {
        this.numOfLongHorMetrics = value;
    }

    /**
     * Получает Максимальные значения AdvanceWidth в таблице горизонтальных метрик.
     *
     * @return Значение AdvanceWidth в таблице горизонтальных метрик.
     */
    public int getAdvanceWidthMax() {
        return advanceWidthMax;
    }

    /**
     * Получает минимальный правый боковой расстановочный интервал, минимум(aw - (lsb + (xMax-XMin) ), для всех значений.
     *
     * @return Минимальный правый боковой расстановочный интервал, минимум(aw - (lsb + (xMax-XMin) ), для всех значений.
     */
    public short getMinRightSideBearing() {
        return minRightSideBearing;
    }

    void setMinRightSideBearing(short value) {
        this.minRightSideBearing = value;
    }

    /**
     * Получает минимальный левый боковой расстановочный интервал (LSB) в таблице горизонтальных метрик.
     */
    public short getMinLeftSideBearing() {
        return minLeftSideBearing;
    }

    void setMinLeftSideBearing(short value) {
        this.minLeftSideBearing = value;
    }

    /**
     * Получает максимальное значение xMaxExtent = lsb + (xMax - xMin).
     *
     * @return Максимальное значение по xMaxExtent.
     */
    public short getXMaxExtent() {
        return xMaxExtent;
    }

    void setXMaxExtent(short value) {
        this.xMaxExtent = value;
    }

    /**
     * Получает typographic ascender.
     *
     * @return Покоординатно ascender.
     */
    public short getAscent() {
        return ascent;
    }

    void setAscent(short value) {
        this.ascent = value;
    }

    /**
     * Получает descender.
     *
     * @return descender.
     */
    public short getDescent() {
        return descent;
    }

    void setDescent(short value) {
        this.descent = value;
    }

    /**
     * Получает значение расстояния между двумя последоватильными строчками.
     *
     * @return Расстояние между двумя последоватильными строчками.
     */
    public short getLineGap() {
        return lineGap;
    }

    /**
     * Получает значение "указки" в един. пикс.
     *
     * @return Значение "указки".
     */
    public short getCaretOffset() {
        return caretOffset;
    }

    /**
     * Получает значения run для угла поворота "указки".
     *
     * @return Значения run для угла поворота "указки".
     */
    public short getCaretSlopeRun() {
        return caretSlopeRun;
    }

    /**
     * Получает rise для угла поворота "указки".
     *
     * @return rise для угла поворота "указки".
     */
    public short getCaretSlopeRise() {
        return caretSlopeRise;
    }

    // endregion

    // region Чтение

    @Override
    void readHeader(BigEndianReader r) {
        r.seek(getOffset() & 0xFFFFFFFFL);
        // Fields follow the 'hhea' layout, and serialize writes them in the same order.
        version = r.readFixed32();// FIXED
        ascent = r.readShort();//FWorD;
        descent = r.readShort();// FWorD;
        lineGap = r.readShort();// FWorD;
        advanceWidthMax = r.readUShort();//UFWorD;
        minLeftSideBearing = r.readShort();// FWorD;
        minRightSideBearing = r.readShort();// FWorD;
        xMaxExtent = r.readShort();// FWorD;
        caretSlopeRise = r.readInt16();
        caretSlopeRun = r.readInt16();
        caretOffset = r.readInt16();
        //short Reserved1;
        r.readInt16();
        //short Reserved2;
        r.readInt16();
        //short Reserved3;
        r.readInt16();
        //short Reserved4;
        r.readInt16();
        //short metricDataFormat;
        metricDataFormat = r.readInt16();
        numOfLongHorMetrics = r.readUShortChecked();//UShort;
        super.readHeader(r);
    }

    // endregion

    // region Запись

    @Override
    void serialize(byte[][] buffers, long[] indexes, long[] offsets) {
        if (isBuilding()) {
            ByteStream bs = new ByteStream();
            try {
                BigEndianWriter w = new BigEndianWriter(bs, true);
                try {
                    // Must run before writing so advanceWidthMax, xMaxExtent and both minimum
                    // bearings match the current 'hmtx' and glyphs. numOfLongHorMetrics is written
                    // as stored.
                    recalculate();

                    w.writeFixed32(version);
                    w.writeInt16(ascent);
                    w.writeInt16(descent);
                    w.writeInt16(lineGap);

                    w.writeWord(advanceWidthMax);
                    w.writeInt16(minLeftSideBearing);
                    w.writeInt16(minRightSideBearing);

                    w.writeInt16(xMaxExtent);
                    w.writeShort(caretSlopeRise);
                    w.writeShort(caretSlopeRun);
                    w.writeShort(caretOffset);
                    w.writeShort((short) 0); // Reserved1
                    w.writeShort((short) 0); // Reserved2
                    w.writeShort((short) 0); // Reserved3
                    w.writeShort((short) 0); // Reserved4
                    w.writeShort(metricDataFormat);
                    w.writeUShort(numOfLongHorMetrics);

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

    // region Пересчет полей
    @Override
    void copyFrom(TtfTableBase table) {
        // A null source leaves every field unchanged. A table of another type throws
        // FontParsingException.
        if (table == null) {
            return;
        }
        TtfHheaTable hht = CastHelper.as(table, TtfHheaTable.class);

        if (hht == null) {
            throw ArgumentValidator.createException(CastHelper.typeOf(FontParsingException.class),
                    ErrorMessage.format(ErrorStrings.TABLE_TYPE_MISMATCH.getId(), ErrorStrings.TABLE_TYPE_MISMATCH.getText(), TAG));
        }
        this.version = hht.version;
        this.numOfLongHorMetrics = hht.getNumOfLongHorMetrics();
        this.advanceWidthMax = hht.advanceWidthMax;
        this.minLeftSideBearing = hht.minLeftSideBearing;
        this.ascent = hht.ascent;
        this.descent = hht.descent;
        this.lineGap = hht.lineGap;
        this.metricDataFormat = hht.metricDataFormat;
        this.minRightSideBearing = hht.minRightSideBearing;
        this.xMaxExtent = hht.xMaxExtent;
        this.caretSlopeRise = hht.caretSlopeRise;
        this.caretSlopeRun = hht.getCaretSlopeRun();
        this.caretOffset = hht.caretOffset;
    }

    // endregion

    // region Методы

    /**
     * Пересчитать значения
     * с учетом всех Горизонтальных метрик глифов
     * исходя из границы метрики (ака BBox)
     */
    private void recalculate() {
        // Параметры для этой таблицы считаются исходя из таблицы "hmtx" и границ глифов

        advanceWidthMax = 0;
        xMaxExtent = 0;
        // 32767 is the largest short, so any real bearing replaces it. Values still at 32767 are
        // turned into 0 in the finally block.
        minLeftSideBearing = (short) 32767;
        minRightSideBearing = (short) 32767;

        try {
            // Without 'hmtx' all four fields end as 0, because the finally block also runs on this
            // early return.
            if ((getTtfTables().getHmtxTable() == null)) {
                return;
            }
            if ((getTtfTables().getHmtxTable().getHMetrics().size() == 1)) {
                advanceWidthMax = getTtfTables().getHmtxTable().getHMetrics().get(0).getAdvanceWidth();

                // With one shared width, glyph 0 takes its bearing from the single full entry and
                // the other glyphs from the separate array; each glyph's outline gives its extent.
                int numGlyphs = getTtfTables().getMaxpTable().getNumGlyphs() & 0xFFFF;
                for (int i = 0; i < numGlyphs && i <= getTtfTables().getHmtxTable().getLeftSidebearings().length; ++i) {
                    short lsb = (i == 0)
                            ? getTtfTables().getHmtxTable().getHMetrics().get(0).getLeftSideBearing()
                            : getTtfTables().getHmtxTable().getLeftSidebearings()[i - 1];
                    if (lsb < minLeftSideBearing) {
                        minLeftSideBearing = lsb;
                    }
                    Glyph g = getContext().getFont().getGlyphById(i);
                    double width = g.getGlyphBBox().getXMax() - g.getGlyphBBox().getXMin();
                    double rsb = (advanceWidthMax & 0xFFFF) - lsb - width;
                    if (rsb < minRightSideBearing) {
                        minRightSideBearing = (short) rsb;
                    }
                    double extent = lsb + width;
                    if (extent > xMaxExtent) {
                        xMaxExtent = (short) extent;
                    }
                }
            } else {
                // The glyph count is read as unsigned 16 bits, so it ranges from 0 to 65535.
                for (int i = 0; i < (getTtfTables().getMaxpTable().getNumGlyphs() & 0xFFFF); ++i) {
                    Glyph g = getContext().getFont().getGlyphById(i);
                    short lsb;
                    if (i <= getTtfTables().getHmtxTable().getHMetrics().size() - 1) {
                        lsb = getTtfTables().getHmtxTable().getHMetrics().get(i).getLeftSideBearing();
                        int advanceWidth = getTtfTables().getHmtxTable().getHMetrics().get(i).getAdvanceWidth();
                        // Compared as unsigned, so advances above 32767 still count as the widest.
                        if ((getTtfTables().getHmtxTable().getHMetrics().get(i).getAdvanceWidth() & 0xFFFF) > (advanceWidthMax & 0xFFFF)) {
                            advanceWidthMax = advanceWidth;
                        }
                        if (lsb < minLeftSideBearing) {
                            minLeftSideBearing = lsb;
                        }
                        // Right bearing = advance - lsb - outline width. For example, 600 - 40 -
                        // 500 = 60, and the extent is 40 + 500 = 540.
                        double rsb = (advanceWidth & 0xFFFF) - lsb - (g.getGlyphBBox().getXMax() - g.getGlyphBBox().getXMin());
                        if (rsb < minRightSideBearing) {
                            minRightSideBearing = (short) rsb; // minimum right bearing
                        }

                        double extent = lsb + (g.getGlyphBBox().getXMax() - g.getGlyphBBox().getXMin());

                        // xMaxExtent starts at 0, so a glyph whose extent is negative never lowers
                        // it.
                        if (extent > xMaxExtent) {
                            xMaxExtent = (short) extent;
                        }
                    } else {
                        // Glyphs past the hMetrics entries only have a left side bearing, stored
                        // from index 0 of the separate array.
                        int index = i - getTtfTables().getHmtxTable().getHMetrics().size();

                        if (index >= 0 && index < getTtfTables().getHmtxTable().getLeftSidebearings().length) {

                            if (getTtfTables().getHmtxTable().getLeftSidebearings()[index] < minLeftSideBearing) {
                                minLeftSideBearing = getTtfTables().getHmtxTable().getLeftSidebearings()[index];
                            }
                        }
                    }
                }
            }
        } finally {
            // Runs even on an early return or an exception, so the 32767 sentinel is never written
            // out.
            if (minLeftSideBearing == 32767)
                minLeftSideBearing = 0;
            if (minRightSideBearing == 32767)
                minRightSideBearing = 0;
        }
    }

    // endregion
}
