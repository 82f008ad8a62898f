/*
 * Models a TrueType or OpenType font as a repository of parsed tables and keeps cached name, style
 * and glyph-count values in step with those tables. A font is built in one of two ways. The
 * no-argument constructor builds a small editable table set that holds a notdef glyph. The table
 * constructor is followed by loadTable calls, one per tag read from the font data. The name table
 * reports edits through an event handler, so the cached family, subfamily, full name and
 * PostScript names follow changes. Glyph lookups go to a lazily loaded CFF font when the tables
 * carry CFF data, otherwise to the glyf table, while text layout runs GSUB and, when valid, GPOS
 * features through a shaper and a positioner.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.runtime.StringSwitchMap;
import com.aspose.font.internal.system.EventArgs;
import com.aspose.font.internal.system.EventHandler;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.system.NotImplementedException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * isSymbolic, addGlyph and the glyf lookups expect their tables to be present. getNumGlyphs and
 * the name and style setters check for a missing maxp or name table and fall back to zero or to
 * the cached field alone.
 */
public class TtfFont extends Font {

    /**
     * Created by the no-argument and table constructors and returned as is by getEncoding.
     */
    private TtfEncoding encoding;

    /**
     * Built on the first getMetrics call and reused after that.
     */
    private TtfFontMetrics metrics;

    // TtfTables
    private TtfTableRepository tables;

    /**
     * Source description given to the table constructor; it stays null for fonts made by the
     * no-argument constructor.
     */
    private FontDefinition fontDefinition;


    /**
     * CFF font built by loadCffFont from the cff table's source. It is null before loading and
     * stays null when the tables hold no CFF data.
     */
    private Font cffFont;

    /**
     * Guards the one-time CFF load together with cffLoaded.
     */
    private Object cffLock = new Object();

    /**
     * Set once a load has been tried, even when no CFF font resulted, so later getCffFont calls
     * return at once.
     */
    private boolean cffLoaded = false;

    /**
     * Cached full name, written by applyFontName or reread from name ID 4 when the name table
     * fires a change.
     */
    private String fullName;

    private String fontFamily;

    private String fontSubfamily;

    /**
     * Style bits derived from fontSubfamily by getStyleFromName and recomputed whenever the
     * subfamily changes.
     */
    private int fontStyle;

    /**
     * Multi-language full names, replaced by the name-change handler or built lazily from the full
     * name by getFontNames.
     */
    private MultiLanguageString fontNames;

    private MultiLanguageString postscriptNames;

    /**
     * Separate locks let the two lazy name properties initialize independently of each other.
     */
    private Object fontNamesLock = new Object();

    private Object postscriptNamesLock = new Object();

    /**
     * When true, getNumGlyphs may take its count from the CFF font if the maxp table is missing.
     */
    private boolean cffFallback = false;

    /**
     * Chooses the converter in convert with a character set. TrueType uses TtfConverter and any
     * other value uses OpenTypeCffConverter.
     */
    private FontType2 outlineType = FontType2.TrueType;





    TtfFont(TtfFont baseFont){
    }

    /**
     * Builds an empty editable font. Each default table is created against the same repository and
     * this font, and glyph 0 and a cmap entry are set up last.
     */
    TtfFont() {
        encoding = new TtfEncoding(this);
        tables = TtfTableRepository.create();
        tables.setHeadTable(new TtfHeadTable(tables, this));
        // In the TrueType format, index-to-loc format 1 selects long 32-bit loca offsets.
        tables.getHeadTable().setIndexToLocFormat((short)1);
        tables.setHheaTable(new TtfHheaTable(tables, this));
        tables.setHmtxTable(new TtfHmtxTable(tables, this));
        tables.setMaxpTable(new TtfMaxpTable(tables, this));
        tables.setOs2Table(new TtfOs2Table(tables, this));


        tables.setNameTable(new TtfNameTable(tables, this));
        // Subscribing here keeps the cached names in step with later name-table edits on a newly
        // built font.
        tables.getNameTable().handlers.add(new EventHandler() {
            @Override
            public void invoke(Object o, EventArgs i) {
                handleNameChange(o,i);
            }
        });

        tables.setPostTable(new TtfPostTable(tables, this));
        tables.setCMapTable(new TtfCMapTable(tables, this));
        tables.setLocaTable(new TtfLocaTable(tables, this));
        tables.setGlyfTable(new TtfGlyfTable(tables, this));
        // Added before any other glyph so the notdef glyph takes index 0, because addGlyph hands
        // out the current maxp glyph count as the next index.
        addGlyph(TtfFontUtils.createNotdefGlyph(this));
        tables.getCMapTable().mapCharacter(65535L, 0L);
    }

    // event handler
    private void handleNameChange(Object o, EventArgs i){
        // Name IDs 1, 2, 4 and 6 are family, subfamily, full name and PostScript name. The new
        // values are reread from the name table rather than taken from the event, and any other ID
        // leaves the cache unchanged.
        switch (((TtfNameTable.NameIdEventArgs)i).nameId.getId()) {
            case 1:
                this.fontFamily = getTtfTables().getNameTable().getNameById(NameId.FontFamily);
                break;
            case 2:
                this.fontSubfamily = getTtfTables().getNameTable().getNameById(NameId.FontSubfamily);
                // Recomputes the style bits so getFontStyle matches the new subfamily.
                this.fontStyle = getStyleFromName(this.fontSubfamily);
                break;
            case 4:
                this.fullName = getTtfTables().getNameTable().getNameById(NameId.FullName);
                // Also replaces the multi-language full names, so getFontNames no longer returns a
                // value built lazily from an older full name.
                this.fontNames = getTtfTables().getNameTable().getMultiLanguageNameById(NameId.FullName);
                break;
            case 6:
                this.postscriptNames = getTtfTables().getNameTable().getMultiLanguageNameById(NameId.PostScriptName);
                break;
            default:
                break;
        }

    }

    /**
     * Used for fonts read from data: loadTable writes each table into the given repository. No
     * default tables or notdef glyph are created, and the cached names stay null until a setter or
     * the name-table handler sets them.
     */
    TtfFont(FontDefinition fontDefinition, TtfTableRepository ttfTables) {
        this.encoding = new TtfEncoding(this);
        this.tables = ttfTables;

        this.fontDefinition = fontDefinition;

        this.fontStyle = 0;
    }



    /**
     * A global forced setting overrides the font's own checks; without it, only the legacy CJK
     * test decides.
     */
    boolean isSpecialFont() {
        if (SpecialFontSettings.getInstance().isForced()) {
            return true;
        }

        return isLegacyCjkFont();
    }


    /**
     * The glyph cache is the parent context of the glyf table's context; cloneFont points it at
     * the source font's head-table context.
     */
    TtfTableContext getGlyphCache() {
        return getTtfTables().getGlyfTable().getContext().getParent();
    }

    void setGlyphCache(TtfTableContext value) {
        getTtfTables().getGlyfTable().getContext().setParent(value);
    }

    public TtfTableRepository getTtfTables() {
        return tables;
    }

    void setTtfTables(TtfTableRepository value) {
        tables = value;
    }

    /**
     * Triggers the one-time lazy load and returns null when the tables carry no CFF source.
     */
    public Font getCffFont() {
        loadCffFont();

        return cffFont;
    }

    @Override
    public FontType getFontType() {

        return FontType.TTF;
    }

    @Override
    public String getFontFamily() {
        return fontFamily;
    }

    @Override
    public void setFontFamily(String value) {
        applyFontFamily(value, true);
        return ;
    }


    void setFontFamilyWithoutSave(String s) {
        applyFontFamily(s, false);
    }

    /**
     * Always updates the cached family. The name table is written only when it exists and the
     * value is non-null, so a null clears the cache but leaves the stored record as it was. The
     * flag decides whether the table is also marked ready; the WithoutSave variants pass false.
     */
    void applyFontFamily(String s, boolean b) {
        this.fontFamily = s;
        if (getTtfTables().getNameTable() == null || s == null)
            return;
        getTtfTables().getNameTable().setName(NameId.FontFamily,
                            this.fontFamily);
        if (b)
            getTtfTables().getNameTable().setReady(true);
    }

    @Override
    public String getStyle() {
        return fontSubfamily;
    }

    @Override
    public void setStyle(String value) {
        applyStyle(value, true);
        return ;
    }

    void setStyleWithoutSave(String s) {
        applyStyle(s, false);
    }

    /**
     * The subfamily and the style bits are updated before the null check, so even a null value
     * resets fontStyle. The name table is then written under the same rules as applyFontFamily.
     */
    void applyStyle(String s, boolean b) {
        this.fontSubfamily = s;
        this.fontStyle = getStyleFromName(this.fontSubfamily);
        if (getTtfTables().getNameTable() == null || s == null)
            return;
        getTtfTables().getNameTable().setName(NameId.FontSubfamily,
                this.fontSubfamily);
        if (b)
            getTtfTables().getNameTable().setReady(true);
    }

    @Override
    public int getFontStyle() {
        return fontStyle;
    }

    @Override
    public String getFontName() {
        return fullName;
    }

    @Override
    public void setFontName(String value) {
        applyFontName(value, true);
        return ;
    }



    void setFontNameWithoutSave(String s) {
        applyFontName(s, false);
    }

    /**
     * Tests the field, which equals s at this point. fontNames is not touched here; it changes
     * only through the name-change handler or setFontNames.
     */
    void applyFontName(String s, boolean b) {
        this.fullName = s;
        if (getTtfTables().getNameTable() == null || this.fullName == null)
            return;
        getTtfTables().getNameTable().setName(NameId.FullName,
                this.fullName);
        if (b)
            getTtfTables().getNameTable().setReady(true);
    }

    /**
     * Lazily wraps the current full name once, under a lock with a second null check, when no
     * name-table event supplied the names. Later calls to applyFontName do not rebuild it.
     */
    @Override
    public MultiLanguageString getFontNames() {
        if (fontNames == null) {
            synchronized (fontNamesLock) {
                if (fontNames == null) {
                    fontNames = new MultiLanguageString(getFontName());
                }
            }
        }

        return fontNames;
    }

    @Override
    void setFontNames(MultiLanguageString value) {
        fontNames = value;
    }

    /**
     * Falls back to the full name, not a PostScript name, when the name table never supplied ID 6.
     */
    @Override
    public MultiLanguageString getPostscriptNames() {
        if (postscriptNames == null) {
            synchronized (postscriptNamesLock) {
                if (postscriptNames == null) {
                    postscriptNames = new MultiLanguageString(getFontName());
                }
            }
        }

        return postscriptNames;
    }

    @Override
    void setPostscriptNames(MultiLanguageString value) {
        postscriptNames = value;
    }


    /**
     * The count is masked to 16 bits, so a stored value whose low 16 bits are all set reads as
     * 65535. Without maxp, the CFF count is used only when cffFallback is set and both a cff table
     * and a loaded CFF font exist; otherwise the result is 0.
     */
    @Override
    public int getNumGlyphs() {
        if (getTtfTables().getMaxpTable() == null) {
            if (cffFallback) {
                if (getTtfTables().getCffTable() != null && getCffFont() != null) {
                    return getCffFont().getNumGlyphs() & 0xFFFF;
                }
            }

            return 0;
        }

        return getTtfTables().getMaxpTable().getNumGlyphs() & 0xFFFF;
    }

    /**
     * A font counts as symbolic when its cmap has any subtable for platform 3, encoding 0, the
     * Windows symbol encoding.
     */
    public boolean isSymbolic() {
        return getTtfTables().getCMapTable().getPlatformTables(3, 0).length > 0;
    }

    @Override
    public IFontMetrics getMetrics() {
        if (metrics == null)
            metrics = new TtfFontMetrics(this);
        return metrics;
    }


    @Override
    public IFontEncoding getEncoding() {
        return encoding;
    }


    /**
     * Glyphs are addressed by integer index; resolveGlyphIndex turns name IDs into such indices
     * through the post table.
     */
    @Override
    public GlyphIdType getGlyphIdType() {
        return GlyphIdType.Int32Index;
    }


    @Override
    public FontDefinition getFontDefinition() {
        return fontDefinition;
    }


    boolean isCffFallback() {
        return cffFallback;
    }

    void setCffFallback(boolean value) {
        cffFallback = value;
    }

    FontType2 getOutlineType() {
        return outlineType;
    }

    void setOutlineType(FontType2 value) {
        outlineType = value;
    }

    /**
     * GDEF and GSUB must be present and valid, while GPOS only needs to be present.
     */
    boolean hasRequiredTables() {
        return (tables.getGdefTable() != null && tables.getGdefTable().isValid()
                && tables.getGsubTable() != null && tables.getGsubTable().isValid() && tables.getGposTable() != null);
    }

    /**
     * Factory for a new editable font that holds only the default tables and the notdef glyph.
     */
    static Font createFont() {
        return new TtfFont();
    }

    /**
     * Creates an empty font and copies selected settings from a TTF base. The copied data is the
     * hinting tables when asked, the maxp hinting limits, the head flags, bounds and units per em,
     * the OS/2 table with fsType forced to 8, and six name records. Glyphs are not copied, and a
     * base that is not a TtfFont gives a plain empty font.
     */
    static Font cloneFont(Font baseFont, FontCreateOptions options) {
        Font result = new TtfFont();

        TtfFont ttfFont = (baseFont instanceof TtfFont) ? (TtfFont)baseFont : null;
        if (ttfFont != null) {
            // The hinting tables (cvt, prep, fpgm) and the shared glyph cache are carried over
            // only when options.lif() is true. Each table is reserialized from the source, and
            // its bytes are cut back to the unpadded length that serialize gives.
            if (options.lif()) {
                if (ttfFont.getTtfTables().getHeadTable() != null) {
                    ((TtfFont)result).setGlyphCache(ttfFont.getTtfTables().getHeadTable().getContext());
                }

                // ba, ia and ib carry over between the three tables as the starting values handed
                // to serialize; each table replaces them with its own output before the next one
                // runs.
                byte[] ba = null;
                long ia = 0;
                long ib = 0;

                if (ttfFont.getTtfTables().getCvtTable() != null) {
                    ((TtfFont)result).getTtfTables().setCvtTable(new TtfCvtTable(((TtfFont)result).getTtfTables(), ((TtfFont)result)));
                    // The single-element arrays act as out parameters: serialize fills in the
                    // bytes, the offset reached and the data length.
                    byte[][] tmpRawDataOut87 = {ba};
                    long[] tmpOffsetOut87 = {ia};
                    long[] tmpDataLengthOut87 = {ib};
                    ttfFont.getTtfTables().getCvtTable().serialize(tmpRawDataOut87, tmpOffsetOut87, tmpDataLengthOut87);
                    ba = java.util.Arrays.copyOf(tmpRawDataOut87[0], (int) tmpOffsetOut87[0]); ia = tmpOffsetOut87[0]; ib = tmpDataLengthOut87[0];
                    ((TtfFont)result).getTtfTables().getCvtTable().rawData = ba;
                }

                if (ttfFont.getTtfTables().getPrepTable() != null) {
                    ((TtfFont)result).getTtfTables().setPrepTable(new TtfPrepTable(((TtfFont)result).getTtfTables(), ((TtfFont)result)));
                    byte[][] tmpRawDataOut88 = {ba};
                    long[] tmpOffsetOut88 = {ia};
                    long[] tmpDataLengthOut88 = {ib};
                    ttfFont.getTtfTables().getPrepTable().serialize(tmpRawDataOut88, tmpOffsetOut88, tmpDataLengthOut88);
                    ba = java.util.Arrays.copyOf(tmpRawDataOut88[0], (int) tmpOffsetOut88[0]); ia = tmpOffsetOut88[0]; ib = tmpDataLengthOut88[0];
                    ((TtfFont)result).getTtfTables().getPrepTable().program = ba;
                }

                if (ttfFont.getTtfTables().getFpgmTable() != null) {
                    ((TtfFont)result).getTtfTables().setFpgmTable(new TtfFpgmTable(((TtfFont)result).getTtfTables(), ((TtfFont)result)));
                    byte[][] tmpRawDataOut89 = {ba};
                    long[] tmpOffsetOut89 = {ia};
                    long[] tmpDataLengthOut89 = {ib};
                    ttfFont.getTtfTables().getFpgmTable().serialize(tmpRawDataOut89, tmpOffsetOut89, tmpDataLengthOut89);
                    ba = java.util.Arrays.copyOf(tmpRawDataOut89[0], (int) tmpOffsetOut89[0]); ia = tmpOffsetOut89[0]; ib = tmpDataLengthOut89[0];
                    ((TtfFont)result).getTtfTables().getFpgmTable().program = ba;
                }
            }

            // Copies only the instruction-related limits of maxp. The glyph count is not copied,
            // so the clone keeps the count from its own constructor.
            if (ttfFont.getTtfTables().getMaxpTable() != null) {
                ((TtfFont)result).getTtfTables().getMaxpTable().setMaxFunctionDefs(ttfFont.getTtfTables().getMaxpTable().getMaxFunctionDefs());
                ((TtfFont)result).getTtfTables().getMaxpTable().setMaxInstructionDefs(ttfFont.getTtfTables().getMaxpTable().getMaxInstructionDefs());
                ((TtfFont)result).getTtfTables().getMaxpTable().setMaxSizeOfInstructions(ttfFont.getTtfTables().getMaxpTable().getMaxSizeOfInstructions());
                ((TtfFont)result).getTtfTables().getMaxpTable().setMaxTwilightPoints(ttfFont.getTtfTables().getMaxpTable().getMaxTwilightPoints());
                ((TtfFont)result).getTtfTables().getMaxpTable().setMaxStackElements(ttfFont.getTtfTables().getMaxpTable().getMaxStackElements());
                ((TtfFont)result).getTtfTables().getMaxpTable().setMaxStorage(ttfFont.getTtfTables().getMaxpTable().getMaxStorage());
            }

            // Index-to-loc format is not copied, so the clone keeps format 1 from its constructor.
            if (ttfFont.getTtfTables().getHeadTable() != null) {
                ((TtfFont)result).getTtfTables().getHeadTable().setFlags(ttfFont.getTtfTables().getHeadTable().getFlags());
                ((TtfFont)result).getTtfTables().getHeadTable().setMacStyle(ttfFont.getTtfTables().getHeadTable().getMacStyle());
                ((TtfFont)result).getTtfTables().getHeadTable().setXMin(ttfFont.getTtfTables().getHeadTable().getXMin());
                ((TtfFont)result).getTtfTables().getHeadTable().setYMin(ttfFont.getTtfTables().getHeadTable().getYMin());
                ((TtfFont)result).getTtfTables().getHeadTable().setXMax(ttfFont.getTtfTables().getHeadTable().getXMax());
                ((TtfFont)result).getTtfTables().getHeadTable().setYMax(ttfFont.getTtfTables().getHeadTable().getYMax());
                ((TtfFont)result).getTtfTables().getHeadTable().setFontDirectionHint(ttfFont.getTtfTables().getHeadTable().getFontDirectionHint());
                ((TtfFont)result).getTtfTables().getHeadTable().setUnitsPerEM(ttfFont.getTtfTables().getHeadTable().getUnitsPerEM());
            }

            // fsType is overwritten after copyFrom, so the source's value never reaches the clone.
            if (ttfFont.getTtfTables().getOs2Table() != null) {
                ((TtfFont)result).getTtfTables().getOs2Table().copyFrom(ttfFont.getTtfTables().getOs2Table());
                ((TtfFont)result).getTtfTables().getOs2Table().setFSType(8);
            }

            // Only records that the source actually holds are written, because copyNameRecord
            // skips missing ones.
            if (ttfFont.getTtfTables().getNameTable() != null) {
                copyNameRecord(((TtfFont)result), ttfFont, NameId.FontFamily);
                copyNameRecord(((TtfFont)result), ttfFont, NameId.FontSubfamily);
                copyNameRecord(((TtfFont)result), ttfFont, NameId.UniqueFontId);
                copyNameRecord(((TtfFont)result), ttfFont, NameId.FullName);
                copyNameRecord(((TtfFont)result), ttfFont, NameId.Version);
                copyNameRecord(((TtfFont)result), ttfFont, NameId.PostScriptName);
            }
        }

        return result;
    }

    /**
     * Copies one name record when the source has it and leaves the destination's record untouched
     * otherwise.
     */
    private static void copyNameRecord(TtfFont dstFont, TtfFont srcFont, NameId id){
        String url = srcFont.getTtfTables().getNameTable().getNameById(id);
        if (url != null) {
            dstFont.getTtfTables().getNameTable().setName(id, url);
        }
    }

    @Override
    FontWrapper createFontWrapper() {
        // A font with CFF outlines has no glyf table to subset; its CFF font gives the wrapper,
        // which FontWriter.createWriter saves with CffSubsetWriter.
        if (getTtfTables().getGlyfTable() == null && getCffFont() != null) {
            return ((CffFont) getCffFont()).createFontWrapper();
        }
        return new DelegatingTtfFont(this);
    }


    /**
     * Adds a glyph and returns its index. A composite first adds each component recursively, and a
     * glyph already in the glyf cache returns its cached index. A new simple glyph is appended to
     * loca, hmtx, hhea and maxp together, so the four tables stay consistent.
     */
    int addGlyph(Glyph glyph){
        if (glyph instanceof CompositeGlyph){
            Iterator i = ((CompositeGlyph) glyph).getComponents().iterator();
            while(i.hasNext()){
                CompositeGlyphComponent subGlyph = (CompositeGlyphComponent) i.next();
                addGlyph(subGlyph.getGlyph());
            }
        }
        if (!getTtfTables().getGlyfTable().hasCachedGlyph(glyph)){

            if (getTtfTables().getGlyfTable() != null){
                // A font read from a file takes its own glyphs into the glyf cache first, so that
                // the added glyph reaches the saved file.
                getTtfTables().getGlyfTable().beginEdit();
                // The next index is the current maxp count: a font holding 5 glyphs gives the new
                // glyph index 5.
                int newIndex = getTtfTables().getMaxpTable().getNumGlyphs();
                byte [] ba = null;
                int ia = 0;

                byte[][] tmpRawDataOut144 = {ba};
                boolean[] tmpIsSimpleGlyphOut144 = {false};
                getTtfTables().getGlyfTable().encodeGlyph(glyph, tmpRawDataOut144, tmpIsSimpleGlyphOut144);
                ba = tmpRawDataOut144[0];
                boolean isSimpleGlyph = tmpIsSimpleGlyphOut144[0];

                // loca needs a leading 0 offset before the first end offset can be appended.
                if (getTtfTables().getLocaTable().getOffsets().size() == 0)
                    getTtfTables().getLocaTable().getOffsets().addOffset(0);

                if (isSimpleGlyph) {
                    // Each loca entry marks where a glyph ends. The new end is the previous last
                    // offset, read as unsigned 32 bits, plus the encoded length: a last offset of
                    // 1200 and 86 encoded bytes append 1286.
                    long prevLength = getTtfTables().getLocaTable().getOffsets().get(getTtfTables().getLocaTable().getOffsets().size() - 1);
                    getTtfTables().getLocaTable().getOffsets().addOffset((prevLength & 0xffffffffL) + ba.length);
                    // Every appended glyph gets a full advance-and-bearing record, so the
                    // long-metrics count grows with the hmtx list.
                    getTtfTables().getHheaTable().setNumOfLongHorMetrics(getTtfTables().getHheaTable().getNumOfLongHorMetrics() + 1);
                    getTtfTables().getHmtxTable().getHMetrics().add(new TtfHmtxTable.LongHorMetric((int)glyph.getWidthVectorX(),
                        // A glyph not read from a glyf table gets the xMin of its encoded header, so that the outline keeps its place
                        ba.length > 0 && !(glyph.getPathSource() instanceof SimpleGlyph) ? (short)((ba[2] << 8) | (ba[3] & 0xFF))
                            : (short)glyph.getLeftSidebearingX()));
                    getTtfTables().getMaxpTable().setNumGlyphs(getTtfTables().getHmtxTable().getTtfTables().getMaxpTable().getNumGlyphs() + 1);
                    // The font state is told only about glyphs that were actually appended.
                    getState().onGlyphAdded();
                }
                return newIndex;
            }
            return 0;
        }
        else {
            return getTtfTables().getGlyfTable().getCachedGlyphIndex(glyph);
        }

    }

    /**
     * Copies glyphs from another font in index order and returns how many non-null glyphs were
     * passed to addGlyph. For a composite, each direct component with a higher source index is
     * registered in the glyf table under a key first. That key is removed when the loop reaches
     * the component's own index, just before that glyph is added.
     */
    int copyGlyphsFromFont(Font sourcefont){
        int result = 0;
        Dictionary foreignToLocalIdMap = new Dictionary<> ();
        long i = 0;
        // When this font already has a glyph at index 0, source index 0 is skipped so the existing
        // notdef glyph is kept.
        if (this.getNumGlyphs() > 0 && this.getGlyphById(i) != null){
            i++;
        }
        for (; i < sourcefont.getNumGlyphs(); i++){
            Glyph glyph = sourcefont.getGlyphById(new GlyphUInt32Id(i));
            // Glyphs returned as null are skipped and not counted, but their source indices are
            // still used up.
            if (glyph != null){
                if (glyph instanceof CompositeGlyph){
                    for (CompositeGlyphComponent component : CastHelper.as(glyph, CompositeGlyph.class).getComponents()){
                        long sourceIndex = ((GlyphUInt32Id) component.getGlyph().getSource().getGlyphId()).getValue();
                        if (sourceIndex > i){
                            if (!foreignToLocalIdMap.hasKey((long) sourceIndex)){
                                foreignToLocalIdMap.addItem((long) sourceIndex, getTtfTables().getGlyfTable().registerGlyphKey(component.getGlyph()));
                            }
                        }
                    }
                }
                if (foreignToLocalIdMap.hasKey((long) i)){
                    getTtfTables().getGlyfTable().removeGlyphKey((String) foreignToLocalIdMap.getItem((long) i));
                    foreignToLocalIdMap.removeItem((long) i);
                }
                addGlyph(glyph);
                result++;
            }

        }
        return result;
    }

    /**
     * Same flow as copyGlyphsFromFont, reading from a glyph subset, except that nested composite
     * components are registered recursively through copyComponentGlyphs.
     */
    int copyGlyphsFromSource(TtfGlyphSubset source) {
        int result = 0;
        Map foreignToLocalIdMap = new HashMap<>();

        long i = 0;
        if (this.getNumGlyphs() > 0 && this.getGlyphById(i) != null)
            i++;

        for (; i < source.getGlyphCount(); i++) {
            Glyph glyph = source.getGlyph(new GlyphUInt32Id(i));
            if (glyph != null) {
                if (glyph instanceof CompositeGlyph) {
                    copyComponentGlyphs(i, (CompositeGlyph) glyph, foreignToLocalIdMap);
                }

                if (foreignToLocalIdMap.containsKey(i)) {
                    getTtfTables().getGlyfTable().removeGlyphKey((String)foreignToLocalIdMap.get(i));
                    foreignToLocalIdMap.remove(i);
                }

                this.addGlyph(glyph);

                result++;
            }
        }

        return result;
    }

    /**
     * Registers a key for every component, at any depth, whose source index is above the outer
     * composite's index; sourceIndex stays the outer index through the recursion. A component
     * already in the map is not walked again, which also stops repeated sub-trees.
     */
    private void copyComponentGlyphs(long sourceIndex, CompositeGlyph compositeGlyph, Map<Long, String> foreignToLocalIdMap) {
        for (CompositeGlyphComponent component : compositeGlyph.getComponents()) {
            long componentIndex = ((GlyphUInt32Id)component.getGlyph().getSource().getGlyphId()).getValue();
            if (componentIndex > sourceIndex) {
                if (!foreignToLocalIdMap.containsKey(componentIndex)) {
                    foreignToLocalIdMap.put(componentIndex, getTtfTables().getGlyfTable().registerGlyphKey(component.getGlyph()));
                    if (component.getGlyph() instanceof CompositeGlyph) {
                        copyComponentGlyphs(sourceIndex, (CompositeGlyph) component.getGlyph(), foreignToLocalIdMap);
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the ID kind, and any other ID type gives null. The state is told about an
     * access only when a glyph was found.
     */
    @Override
    public Glyph getGlyphById(GlyphId glyphId){
        Glyph result = null;
        GlyphUInt32Id glyphUInt32Id;
        if ((glyphUInt32Id = CastHelper.as(glyphId, GlyphUInt32Id.class)) != null){
            result = getGlyphById(glyphUInt32Id.getValue());
        }
        else {
            GlyphStringId glyphStringId;
            if ((glyphStringId = CastHelper.as(glyphId, GlyphStringId.class)) != null){
                result = getGlyphById(glyphStringId.getValue());
            }
        }

        if (result != null){
            getState().onGlyphAccessed();
        }
        return result;
    }

    /**
     * Without CFF data, a name resolves through the post table to an index; with no post table the
     * result is null.
     */
    public Glyph getGlyphById(String glyphName){
        Glyph result = null;
        //If this is a TTF font, and it has it Cff flavor to it, it should redirect the call to the CffFont
        if (getCffFont() != null){
            result = ((CffFont)getCffFont()).getGlyphById(glyphName);
        }
        else{
            if (getTtfTables().getPostTable() != null){
                result = getGlyphById(getTtfTables().getPostTable().getGlyphIndex(glyphName));
            }
        }
        return result;
    }

    /**
     * CFF outlines take precedence over glyf whenever a CFF font has loaded.
     */
    public Glyph getGlyphById(long glyphId){
        Glyph result = null;
        if (getCffFont() != null) {
            result = ((CffFont)getCffFont()).getGlyphById(glyphId);
        }
        else{
            result = getTtfTables().getGlyfTable().getGlyph(glyphId);
        }

        return result;
    }



    /**
     * IDs are the indices 0 to count minus 1. getNumGlyphs is evaluated again on each loop test,
     * so the count must not change during the call.
     */
    @Override
    public GlyphId[] getAllGlyphIds(){
        GlyphId[] result = new GlyphId[getNumGlyphs()];
        int counter = 0;
        for(int i = 0; i < getNumGlyphs(); i++){
            result[counter] = new GlyphUInt32Id(i);
            counter++;
        }
        return result;
    }

    //NOTE: this method ADDS to the list of glyphs it receives.
    public void getGlyphComponentsById(GlyphId glyphId, GlyphIdList componentsToPopulate){
        // Dispatch mirrors getGlyphById, and an ID of any other type adds nothing to the list.
        GlyphUInt32Id glyphUInt32Id;
        if ((glyphUInt32Id = CastHelper.as(glyphId, GlyphUInt32Id.class)) != null){
            getGlyphComponentsById(glyphUInt32Id.getValue(), componentsToPopulate);
        }
        else{
            GlyphStringId glyphStringId;
            if ((glyphStringId = CastHelper.as(glyphId, GlyphStringId.class)) != null){
                getGlyphComponentsById(glyphStringId.getValue(), componentsToPopulate);
            }
        }
    }

    /**
     * Fonts with CFF data reject component lookup. Otherwise the name resolves through the post
     * table, and nothing is added when there is no post table.
     */
    public void getGlyphComponentsById(String glyphName, GlyphIdList componentsToPopulate){
        if (getCffFont() != null){
            throw new NotImplementedException("TTF fonts support with CFF inside is not implemented");
        }
        else{
            if (getTtfTables().getPostTable() != null){
                getGlyphComponentsById(getTtfTables().getPostTable().getGlyphIndex(glyphName), componentsToPopulate);
            }
        }
    }

    /**
     * Like the name overload, this throws for fonts with CFF data. Otherwise the glyf table
     * appends the component IDs to the given list.
     */
    public void getGlyphComponentsById(long glyphId, GlyphIdList componentsToPopulate){
        if (getCffFont() != null){
            throw new NotImplementedException("TTF fonts support with CFF inside is not implemented");
        }
        else{
            getTtfTables().getGlyfTable().collectComponentIds((int)glyphId, componentsToPopulate);
        }
    }

    /**
     * GSUB shaping is used only when GDEF and GSUB are valid and a script is detected; otherwise
     * the base class mapping is used. Only substitution, table type 1, is applied here, with no
     * positioning.
     */
    @Override
    public GlyphId[] getGlyphsForText(String text){
        if (tables.getGdefTable() != null && tables.getGdefTable().isValid()
        && tables.getGsubTable() != null && tables.getGsubTable().isValid()){
            int scriptType = 0;
            // The one-element array is an out parameter through which detectScript returns the
            // script type, which then drives feature selection.
            byte[] final_sft = {(byte) scriptType};
            String script = ScriptDetector.detectScript(this, 1, text, final_sft);
            scriptType = (int)final_sft[0];
            if (script == null){
                return super.getGlyphsForText(text);
            }
            GlyphId[] result = null;
            TextTokenizer tokenizer = new TextTokenizer();
            TextTokenizer.TokenSequence tf1 = tokenizer.tokenize(text, this);

            TextLayout tl = new TextLayout(tf1, this);
            TtfFont.applyFeatures(this, 1, tl, script, (byte)scriptType);
            GenericList buffer = new GenericList<> ();
            Iterator iterator = tl.getGlyphs().iterator();
            while (iterator.hasNext())
                buffer.addItem(((LayoutGlyph) iterator.next()).getGlyphId());
            // The result holds the layout's glyph IDs in layout order after substitution.
            result = (GlyphId[])buffer.toArray(new GlyphId[0]);
            return result;
        }
        else{
            return super.getGlyphsForText(text);
        }
    }

    /**
     * Full shaping path: substitution runs first, then positioning features when GPOS is valid,
     * then GlyphPositioner sets positions, and adjustments run only if the layout reports it needs
     * them. Without valid GDEF and GSUB or a detected script, a plain layout of the text is
     * returned.
     */
    TextLayout layoutText(String text){
        if (tables.getGdefTable() != null && tables.getGdefTable().isValid()
                && tables.getGsubTable() != null && tables.getGsubTable().isValid()){

            int scriptType = 0;
            byte[] final_sft = {(byte) scriptType};

            String script = ScriptDetector.detectScript(this, 1, text, final_sft);
            scriptType = (int)final_sft[0];
            if (script == null){
                return new TextLayout(text, this);
            }
            TextTokenizer.TokenSequence tf1;
            TextLayout tl = null;
            TextTokenizer tokenizer = new TextTokenizer();
            tf1 = tokenizer.tokenize(text, this);
            tl= new TextLayout(tf1, this);
            // Substitution has to run before positioning, because GPOS lookups act on the glyph
            // sequence that GSUB produced.
            TtfFont.applyFeatures(this, 1, tl, script, (byte)scriptType);
            if (tables.getGposTable() != null && tables.getGposTable().isValid()){
                TtfFont.applyFeatures(this, 0, tl, script, (byte) scriptType);

            }
            GlyphPositioner [] positioners = { new GlyphPositioner(this) };
            positioners[0].applyPositions(tl);
            if (tl.needsAdjustment()){
                positioners[0].applyAdjustments(tl);
            }
            return tl;
        }
        return new TextLayout(text, this);
    }

    /**
     * Converts the current Font to the other format
     *
     * @param fontType The type of FontType to return
     * @return The converted Font
     */
    @Override
    public Font convert(FontType fontType) {
        // Only TTF output is supported; it is produced by the cache provider's TTF saver for this
        // font.
        if (fontType == FontType.TTF)
        {
            return FontServices.getInstance().getCacheProvider().createSaver(this, FontSavingFormats.TTF).getTtfFont();
        }
        else
        {
            throw new FontNotSupportedOperationException();
        }
    }

    /**
     * Converts current Font to the other format with the limited Character Set
     *
     * @param fontType             The type of FontType to return
     * @param limitingCharacterSet The set of Unicode Characters to limit the font to
     * @return The converted Font
     */
    public Font convert(FontType fontType, Collection<Integer> limitingCharacterSet) {
        // outlineType picks the converter, so any value other than TrueType takes the CFF-based
        // converter.
        if (fontType == FontType.TTF)
        {
            if (outlineType == FontType2.TrueType) {
                TtfConverter converter = new TtfConverter(this);
                return converter.convert(limitingCharacterSet);
            } else {
                OpenTypeCffConverter converter = new OpenTypeCffConverter(this);
                return converter.convert(limitingCharacterSet);
            }
        } else {
            throw new FontNotSupportedOperationException();
        }
    }


    private void loadCffFont(){
        if (cffLoaded){   //first, quickly check flag without a lock
            return;
        }

        synchronized (cffLock){
            if (cffLoaded) //previous synchronized scope could complete the initialization, so check flag again.
                return;
            // The CFF font is built only when both the cff table and its source exist, and it
            // inherits this font's load options.
            if (getTtfTables().getCffTable() != null && getTtfTables().getCffTable().getCffSource() != null) {
                FontDefinition fontDef = new FontDefinition(FontType.CFF, getTtfTables().getCffTable().getCffSource());
                cffFont = FontBuilder.getLoader(fontDef.getFontType()).load(fontDef);
                cffFont.setLoadOptions(getLoadOptions());
            }
            // Set even when nothing was loaded, so a font without CFF data is not checked again.
            cffLoaded = true;
        }
    }

    /**
     * Numeric IDs pass through unchanged and name IDs resolve through the post table. Any other
     * case, including a missing post table, gives index 0.
     */
    long resolveGlyphIndex(GlyphId glyphId) {
        GlyphUInt32Id glyphUInt32Id;
        if ((glyphUInt32Id = CastHelper.as(glyphId, GlyphUInt32Id.class)) != null) {
            return glyphUInt32Id.getValue();
        }
        GlyphStringId glyphStringId;
        if (getTtfTables().getPostTable() != null
                && (glyphStringId = CastHelper.as(glyphId, GlyphStringId.class)) != null) {
            return getTtfTables().getPostTable().getGlyphIndex(glyphStringId.getValue());
        } else {
            return 0;
        }
    }

    /**
     * Any one of three tests is enough: a font with no name table whose fpgm program matches fixed
     * instruction and byte counts, a family name containing one of two fixed substrings, or a
     * family name with a fixed marker together with a fixed four-character OS/2 vendor ID.
     */
    private boolean isLegacyCjkFont(){
        if (getTtfTables().getNameTable() == null
                && getTtfTables().getFpgmTable() != null && getTtfTables().getFpgmTable().getDecodedProgram().size() == 441
                && getTtfTables().getFpgmTable().getProgramData().length == 36963){
            return true;
        }
        if (getFontFamily() != null) {
            if (MessageFormatter.indexOf(getFontFamily(), "MingLi") > -1){
                return true;
            }
            if (MessageFormatter.indexOf(getFontFamily(), "DFKai") > -1){
                return true;
            }
            // Once the marker matches, an OS/2 table is expected; its vendor ID bytes are compared
            // one at a time as characters.
            if (MessageFormatter.indexOf(getFontFamily(), "+___") > -1
                    && CastHelper.toChar(Byte.valueOf(getTtfTables().getOs2Table().getAchVendId()[0]), 6)  == 'D'
                    && CastHelper.toChar(Byte.valueOf(getTtfTables().getOs2Table().getAchVendId()[1]), 6)  == 'Y'
                    && CastHelper.toChar(Byte.valueOf(getTtfTables().getOs2Table().getAchVendId()[2]), 6)  == 'N'
                    && CastHelper.toChar(Byte.valueOf(getTtfTables().getOs2Table().getAchVendId()[3]), 6)  == 'A'){
                return true;
            }
        }
        return false;
    }

    /**
     * A tableType of 1 selects GSUB and any other value selects GPOS. Only the script's default
     * language system is used: a required feature index other than 0xFFFF, which marks no required
     * feature, is applied alone; otherwise the features chosen by TextTokenizer.getFeatureIndices
     * are applied in order.
     */
    static void applyFeatures(TtfFont font, int tableType, TextLayout layoutTokens, String script, byte scriptType){
        TextShaper shaper = new TextShaper(font);
        ScriptTable scriptTable;
        if (tableType == 1){
            scriptTable = (font.getTtfTables().getGsubTable().getScriptList()).findScript(script);
        }
        else{
            scriptTable = (font.getTtfTables().getGposTable().getScriptList()).findScript(script);
        }

        if (scriptTable != null){
            try{
                LangSysTable langSys = scriptTable.getDefaultLangSys();

                if ((CastHelper.castToUnsigned(Integer.valueOf(langSys.getRequiredFeatureIndex()), 8)) != 0xFFFF){
                    shaper.getDrawer(tableType).drawAt(CastHelper.castTo(Integer.valueOf(langSys.getRequiredFeatureIndex()), 8), layoutTokens);
                }
                else{
                    // The same drawer applies every selected feature, so each feature works on the
                    // layout left by the one before it.
                    GlyphDrawer drawer = shaper.getDrawer(tableType);

                    FeatureList featureList;
                    if (tableType == 1){
                        featureList = font.getTtfTables().getGsubTable().getFeatureList();
                    }
                    else{
                        featureList = font.getTtfTables().getGposTable().getFeatureList();
                    }
                    Integer[] featureIndices = TextTokenizer.getFeatureIndices(tableType, scriptType, langSys, featureList);


                    for (Integer idx : featureIndices){
                        drawer.drawAt(CastHelper.castTo(Integer.valueOf(idx.intValue()), 8), layoutTokens);
                    }
                }
            }
            catch (FontFormatException ffe) {
                // malformed feature data is ignored
            }
            catch(RuntimeException re){
                throw re;
            }
        }
        else{
            // Thrown when the detected script is absent from the chosen table's script list;
            // getGlyphsForText and layoutText let it propagate.
            throw new LayoutException(MessageFormatter.format("Can't find \"{0}\" script", new Object[]{script}));
        }

    }

    /**
     * Index order here must match the case numbers in loadTable. Tags are trimmed and lowercased
     * before lookup, so a tag of "cff " matches entry 10 and "OS/2" matches entry 14.
     */
    private static final StringSwitchMap tableNames = new StringSwitchMap("name", "maxp", "head", "glyf", "loca", "cmap", "hhea", "hmtx",
            "post", "kern", "cff", "cvt", "fpgm", "prep", "os/2", "vhea", "vmtx", "ltsh", "gasp", "stat", "gdef", "gpos", "gsub");


    /**
     * Creates the table object for one tag from its context, offset, length and checksum and
     * stores it in the repository. Tags not in tableNames are kept as CustomTable entries under
     * their original, untrimmed tag.
     */
    void loadTable(String tag, TtfTableContext context, long offset, long length, long checkSum){
        switch (tableNames.getIndex(MessageFormatter.toLowerInvariant(MessageFormatter.trim(tag)))){
            case 0: {
                this.tables.setNameTable(new TtfNameTable(context, offset, length, checkSum));

                // Name tables loaded from data get the same change handler as in the no-argument
                // constructor, so later edits refresh the cached names.
                this.tables.getNameTable().handlers.add(new EventHandler() {
                    @Override
                    public void invoke(Object o, EventArgs i) {
                        handleNameChange(o,i);

                    }
                });
                break;
            }
            case 1: {
                this.tables.setMaxpTable(new TtfMaxpTable(context, offset, length, checkSum));
                break;
            }
            case 2: {
                this.tables.setHeadTable(new TtfHeadTable(context, offset, length, checkSum));
                break;
            }
            case 3: {
                this.tables.setGlyfTable(new TtfGlyfTable(context, offset, length, checkSum));
                break;
            }
            case 4: {
                this.tables.setLocaTable(new TtfLocaTable(context, offset, length, checkSum));
                break;
            }
            case 5: {
                this.tables.setCMapTable(new TtfCMapTable(context, offset, length, checkSum));
                break;
            }
            case 6: {
                this.tables.setHheaTable(new TtfHheaTable(context, offset, length, checkSum));
                break;
            }
            case 7: {
                this.tables.setHmtxTable(new TtfHmtxTable(context, offset, length, checkSum));
                break;
            }
            case 8: {
                this.tables.setPostTable(new TtfPostTable(context, offset, length, checkSum));
                break;
            }
            case 9: {
                this.tables.setKernTable(new KerningTable(context, offset, length, checkSum));
                break;
            }
            case 10:{
                this.tables.setCffTable(new TtfCffTable(context, offset, length, checkSum));
                break;
            }
            case 11: {
                this.tables.setCvtTable(new TtfCvtTable(context, offset, length, checkSum));
                break;
            }
            case 12: {
                this.tables.setFpgmTable(new TtfFpgmTable(context, offset, length, checkSum));
                break;
            }
            case 13: {
                this.tables.setPrepTable(new TtfPrepTable(context, offset, length, checkSum));
                break;
            }
            case 14:  {
                this.tables.setOs2Table(new TtfOs2Table(context, offset, length, checkSum));
                break;
            }
            case 15: {
                this.tables.setVheaTable(new TtfVheaTable(context, offset, length, checkSum));
                break;
            }
            case 16: {
                this.tables.setVmtxTable(new TtfVmtxTable(context, offset, length, checkSum));
                break;
            }
            case 17: {
                this.tables.setLtshTable(new TtfLtshTable(context, offset, length, checkSum));
                break;
            }
            case 18: {
                this.tables.setGaspTable(new TtfGaspTable(context, offset, length, checkSum));
                break;
            }
            case 19: {
                this.tables.setStatTable(new TtfStatTable(context, offset, length, checkSum));
                break;
            }
            case 20: {
                this.tables.setGdefTable(new GdefTable(context, offset, length, checkSum));
                break;
            }
            case 21: {
                this.tables.setGposTable(new GposTable(context, offset, length, checkSum));
                break;
            }
            case 22: {
                this.tables.setGsubTable(new GsubTable(context, offset, length, checkSum));
                break;
            }
            default: {
                getTtfTables().addExtraTable(new CustomTable(tag, context, offset, length, checkSum));
                break;
            }
        }
    }
}
