package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.system.ArrayHelper;
import com.aspose.font.internal.system.ObjectHelper;

/**
 * Horizontal metrics come in two parts. First are numOfLongHorMetrics advance/bearing pairs
 * counted by 'hhea'. Then there is one bearing for each remaining glyph counted by 'maxp'. Those
 * remaining glyphs reuse the last advance width, which is kept in additionalAdvanceWidth.
 */
public class TtfHmtxTable extends TtfTableBase {
    
    private MetricList hMetrics;
    private short[] leftSidebearings;
    private int additionalAdvanceWidth;
    
    /// <summary>
    /// Initializes a new instance of the <see cref="TtfHmtxTable"/> class.
    /// </summary>
    /// <param name="ttfTables">The table collection this table belongs to.</param>
    /// <param name="font">The font this table is a part of.</param>
    TtfHmtxTable(TtfTableRepository ttfTables, TtfFont font) {
        super(ttfTables, font);
    }
    
    /// <summary>
    /// Initializes a new instance of the <see cref="TtfHmtxTable"/> class.
    /// </summary>
    /// <param name="context">The table enumerator for this table.</param>
    /// <param name="checkSum">The checksum for this table from the table directory.</param>
    /// <param name="offset">The offset to this table from the table directory.</param>
    /// <param name="length">The length of this table from the table directory.</param>
    TtfHmtxTable(TableSource context, long checkSum, long offset, long length) {
        super(context, checkSum, offset, length);
    }
    
    /// <summary>The tag aliases uniquely identifying this table.</summary>
    static final String tag = "hmtx";
    static final String tagAlias = "hmtx";
    
    /// <summary>
    /// Gets the tag uniquely identifying this table.
    /// </summary>
    public static String getTag() {
        return tag;
    }
    
    /* ***************************************************************
            Published Members
     ***************************************************************/
    /// <summary><para>Table contents: Each glyph has one or two entries (LongHorMetric and leftSideBearings) in the hmtx table.
    /// </para>
    /// <para>Note: The length of the hMetrics array is taken from field hheaFont.numOfLongHorMetrics.
    /// The length of the leftSideBearing array is taken from field maxpFont.numGlyphs minus hheaFont.numberOfHMetrics
    ///(see ' hhea ' for details.).</para></summary>
    public MetricList getHMetrics() {
        ensureLoaded();
        return hMetrics;
    }
    
    /// <summary><para>Table contents: Each glyph has one or two entries (LongHorMetric and leftSideBearings) in the hmtx table.
    /// </para>
    /// <para>Note: The length of the hMetrics array is taken from field hheaFont.numOfLongHorMetrics.
    /// The length of the leftSideBearing array is taken from field maxpFont.numGlyphs minus hheaFont.numberOfHMetrics
    ///  (see ' hhea ' for details.).</para></summary>
    public short[] getLeftSidebearings() {
        ensureLoaded();
        return leftSidebearings;
    }
    
    public int getAdditionalAdvanceWidth() {
        ensureLoaded();
        return additionalAdvanceWidth;
    }
    
    @Override
    void read(FontReader reader) {
        super.read(reader);
    }
    
    @Override
    void populate(FontReader reader) {
        super.populate(reader);
        // A table built in memory starts empty and nothing is read from the source. writeTable
        // later serialises whatever the lists hold.
        if (isNewTable()) {
            hMetrics = new MetricList();
            leftSidebearings = new short[0];
            return;
        }
        
        // Only the low 32 bits are kept, so the directory offset is treated as unsigned.
        reader.seekFromBegin(((long) (getOffset())) & 0xFFFFFFFFL);
        
        // The count is an unsigned 16-bit field. Masking keeps large values positive, so 0xFFFF
        // stays 65535 rather than -1.
        int longHorMetricSize = ((int) (getTtfTables().getHheaTable().getNumOfLongHorMetrics())) & 0xFFFF;
        hMetrics = new MetricList(longHorMetricSize);
        leftSidebearings = new short[0];
        // Each long metric is 4 bytes: an unsigned advance width followed by a signed left side
        // bearing.
        for (int i = 0; i < longHorMetricSize; i++) {
            int advanceWidth = reader.readUShort();
            short leftSideBearing = reader.readInt16();
            hMetrics.add(new LongHorMetric(advanceWidth, leftSideBearing));
        }
        // For example, 100 glyphs and 3 long metrics leave 97 trailing bearings, so the table
        // spans 3 * 4 + 97 * 2 = 206 bytes.
        int n = (((int) (getTtfTables().getMaxpTable().getNumGlyphs())) & 0xFFFF) -
                (((int) (getTtfTables().getHheaTable().getNumOfLongHorMetrics())) & 0xFFFF);
        // If 'maxp' counts fewer glyphs than 'hhea' has long metrics, n is negative. No bearings
        // are read, the array stays empty and additionalAdvanceWidth is left as it was.
        if (n >= 0) {
            leftSidebearings = new short[n];
            // Glyphs past the long metrics take the advance width of the last long metric.
            additionalAdvanceWidth = (longHorMetricSize > 0)
                    ? hMetrics.get(longHorMetricSize - 1).getAdvanceWidth()
                    : 0;
            for (int i = 0; i < n; i++) {
                leftSidebearings[i] = reader.readShort();
            }
        }
    }
    
    @Override
    void writeTable(byte[][] tableData, long[] tableOffsets, long[] tableLengths) {
        if (isNewTable()) {
            ByteStream ms = new ByteStream();
            try {
                FontWriter bw = new FontWriter(ms, true);
                try {
                    // New tables are written from the fields in the order they are read: all long
                    // metrics first, then the trailing bearings.
                    for (int i = 0; i < hMetrics.size(); i++) {
                        LongHorMetric hMetric = hMetrics.get(i).clone();
                        bw.writeUnsignedShort(hMetric.getAdvanceWidth());
                        bw.writeShort(hMetric.getLeftSideBearing());
                    }
                    
                    for (short leftSidebearing : leftSidebearings) {
                        bw.writeInt16(leftSidebearing);
                    }
                    
                    commitTable(bw, ms, tableData, tableOffsets, tableLengths);
                } finally {
                    if (bw != null) {
                        bw.dispose();
                    }
                }
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
        } else {
            super.writeTable(tableData, tableOffsets, tableLengths);
        }
    }
    
    /// <summary>
    /// Checks that the metric counts agree with the 'hhea' and 'maxp' tables.
    /// </summary>
    @Override
    boolean isConsistent() {
        boolean res = true;
        int n = ((int) (getTtfTables().getHheaTable().getNumOfLongHorMetrics())) & 0xFFFF;
        // The long-metric count must match 'hhea' exactly.
        if (hMetrics.size() != n) {
            res = false;
        }
        
        
        n = (((int) (getTtfTables().getMaxpTable().getNumGlyphs())) & 0xFFFF) -
                (((int) (getTtfTables().getHheaTable().getNumOfLongHorMetrics())) & 0xFFFF);
        // A negative n can never match an array length. So a glyph count below the long-metric
        // count always reports the table as inconsistent.
        if (leftSidebearings == null || leftSidebearings.length != n) {
            res = false;
        }
        
        
        return res;
    }
    
    /// <summary>
    /// Copies from.
    /// </summary>
    /// <param name="table">The table.</param>
    @Override
    void copyFrom(TtfTableBase table) {
        // A null source leaves this table unchanged, while a table of another type throws.
        if (table == null) {
            return;
        }
        
        TtfHmtxTable t = CastHelper.asType(table, TtfHmtxTable.class);
        if (t == null) {
            throw new FontExceptionBase("Incorrect table  passed to copy in 'hmtx' table");
        }
        
        // Calling the getter loads the source table, so its fields can be read directly below.
        int hmc = t.getHMetrics().size();
        hMetrics = new MetricList(hmc);
        for (int i = 0; i < hmc; i++) {
            // Each metric is rebuilt from its values, so this table holds no metric instance of
            // the source.
            LongHorMetric lhm = t.hMetrics.get(i).clone();
            
            hMetrics.add(new LongHorMetric(lhm.getAdvanceWidth(), lhm.getLeftSideBearing()));
        }
        leftSidebearings = CastHelper.cast(ArrayHelper.wrap(t.leftSidebearings).copy(), short[].class);
       
        additionalAdvanceWidth = t.additionalAdvanceWidth;
    }
    /**
     * List of long metrics. add and set store a clone, so later changes to the caller's object do
     * not reach the list. get and getRawList return the stored instances themselves, so changes
     * made through them do.
     */
    public static class MetricList
    {
        private GenericList<LongHorMetric> metrics;
        
        public int size()
        {
            return metrics.size();
        }
        
        MetricList(int numGlyphs)
        {
            metrics = new GenericList<LongHorMetric>(numGlyphs);
        }
        
        MetricList()
        {
            metrics = new GenericList<LongHorMetric>();
        }
        
        public LongHorMetric get(int glyphIndex)
        {
            return metrics.get(glyphIndex);
        }
        
        void set(int i, LongHorMetric value)
        {
            metrics.set(i, value.clone());
        }
        
        void add(LongHorMetric value)
        {
            metrics.add(value.clone());
        }
        
        public GenericList<LongHorMetric> getRawList()
        {
            return metrics;
        }
    }
    
    public static class LongHorMetric {
        public LongHorMetric() {
        }
        
        LongHorMetric(int advanceWidth, short leftSideBearing)
        {
            this.leftSideBearing = leftSideBearing;
            this.advanceWidth = advanceWidth;
        }
        
        private int advanceWidth;
        
        public int getAdvanceWidth()
        {
            return advanceWidth;
        };
        void setAdvanceWidth(int value)
        {
            advanceWidth = value;
        }
        
        private short leftSideBearing;
        
        public short getLeftSideBearing()
        {
            return leftSideBearing;
        };
        void setLeftSideBearing(short value)
        {
            leftSideBearing = value;
        }
        
        private void copyTo(LongHorMetric target) {
            target.advanceWidth = this.advanceWidth;
            target.leftSideBearing = this.leftSideBearing;
        }
        
        @Override
        public LongHorMetric clone() {
            LongHorMetric target = new LongHorMetric();
            this.copyTo(target);
            return target;
        }
        
        private boolean matchesValues(LongHorMetric value) {
            return (value.advanceWidth == this.advanceWidth
                    && value.leftSideBearing == this.leftSideBearing);
        }
        
        @Override
        public boolean equals(Object obj) {
            // With assertions enabled, a null argument fails here with AssertionError. With them
            // disabled, the next check returns false.
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            if (ObjectHelper.referenceEquals(this , obj))
                return true;
            if (!(obj instanceof LongHorMetric))
                return false;
            
            return matchesValues((LongHorMetric) obj);
        }
        
        /**
         * a must not be null, because the call is made on it.
         */
        public static boolean equals(LongHorMetric a, LongHorMetric b) {
            return a.equals(b);
        }
    }
}
