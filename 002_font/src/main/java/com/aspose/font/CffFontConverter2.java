/*
 * Converts a CFF font into a TrueType font object. convert creates the target font, fills in names
 * and style bits, copies metrics, then builds the glyphs with the cmap and post table, and finally
 * derives OS/2 metrics and head table fields. The order of these steps matters. addPostTable
 * copies the underline, fixed-pitch and italic values that applyMetrics stored in the old post
 * table, and applyOs2Metrics needs the Unicode cmap that buildCmap builds. String values from the
 * Top DICT are turned into text through the encoding's SID names.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.regex.Match;
import com.aspose.font.internal.regex.Regex;
import com.aspose.font.internal.system.DoubleHelper;
import com.aspose.font.internal.system.IntFormatter;
import com.aspose.font.internal.system.MessageFormatter;

class CffFontConverter2 extends CffFontConverterBase {
    /**
     * The inherited font cast to CffFont; the CFF-specific steps read the Top DICT, metrics and
     * CID status through it.
     */
    protected CffFont cffFont;
    /**
     * Turns Top DICT string IDs into text; the constructor reads it through cffFont, so it depends
     * on the font being a CffFont.
     */
    protected CffEncoding encoding;
    /**
     * Matches FSType, whitespace, a decimal number and more whitespace; group 2 holds the number,
     * e.g. "FSType 8 " gives "8".
     */
    private static Regex fsTypePattern = new Regex("(FSType\\s+(\\d+)\\s+)");
    /**
     * Fallback for version strings that don't parse as a number: group 1 holds the major digits
     * and group 2 the minor digits, split by a dot or a comma.
     */
    private static Regex versionPattern = new Regex("(\\d+)[.,](\\d+)");

    public CffFontConverter2(Font font) {
        super(font);
        this.cffFont = com.aspose.font.internal.runtime.CastHelper.safeCast(this.font, CffFont.class);
        this.encoding = com.aspose.font.internal.runtime.CastHelper.safeCast(cffFont.getEncoding(), CffEncoding.class);
    }

    @Override
    public TtfFont convert() {
        TtfFont ttf = createFont();
        this.applyNames(ttf);
        this.applyFontStyle(ttf);
        this.applyMetrics(ttf);
        this.buildCmap(ttf);
        this.finish(ttf);
        return ttf;
    }

    /**
     * Fills the name table and the OS/2 weight and fsType from the source font and its Top DICT;
     * an SID of -1 marks an entry the dictionary lacks, and that entry is skipped.
     */
    private void applyNames(TtfFont ttf) {
        ttf.setFontName(this.font.getFontName());
        // Prefers the source font's family; if it has none, the family already on the new font is
        // written back so the name table still gets an entry.
        if (this.font.getFontFamily() != null) {
            ttf.getTtfTables().getNameTable().setName(NameId.FontFamily, this.font.getFontFamily());
        } else if (ttf.getFontFamily() != null) {
            ttf.getTtfTables().getNameTable().setName(NameId.FontFamily, ttf.getFontFamily());
        }

        // The unique ID reuses the font name set at the start of this method.
        ttf.getTtfTables().getNameTable().setName(NameId.UniqueFontId, ttf.getFontName());
        CffDictFieldFlags dictFlags = cffFont.getTopDict().getFieldFlags();
        if (dictFlags.getTrademarkSid() != -1 || dictFlags.getCopyrightSid() != -1) {
            String copyright = "";
            if (dictFlags.getCopyrightSid() != -1) {
                copyright = encoding.getSidName(dictFlags.getCopyrightSid());
            }

            if (dictFlags.getTrademarkSid() != -1) {
                copyright = MessageFormatter.concat(copyright, encoding.getSidName(dictFlags.getTrademarkSid()));
            }

            ttf.getTtfTables().getNameTable().setName(NameId.CopyrightNotice, copyright);
        }

        if (dictFlags.getVersionSid() != -1) {
            ttf.getTtfTables().getNameTable().setName(NameId.Version, encoding.getSidName(dictFlags.getVersionSid()));
        }

        if (dictFlags.getFsTypeSid() != -1) {
            applyFsType(encoding.getSidName(dictFlags.getFsTypeSid()), ttf);
        }

        if (dictFlags.getWeightSid() != -1) {
            int weight = TtfFontUtils.getWeightValue(encoding.getSidName(dictFlags.getWeightSid()));
            // A result of 0 is treated as no weight and leaves the OS/2 weight class as it was.
            if (weight != 0) {
                ttf.getTtfTables().getOs2Table().setUSWeightClass(weight);
            }
        }

    }

    /**
     * Mirrors the style flags into head.macStyle and OS/2 fsSelection: style value 2 sets macStyle
     * bit 0 and fsSelection bit 5 (bold), and value 4 sets macStyle bit 1 and fsSelection bit 0
     * (italic). Bits are only set, never cleared, so bits already present stay.
     */
    private void applyFontStyle(TtfFont ttf) {
        ttf.setStyle(this.font.getStyle());
        if ((ttf.getFontStyle() & 2) != 0) {
            // Each field is widened to unsigned 32 bits, the bit is set, and the result is
            // narrowed back to 16 bits.
            ttf.getTtfTables().getHeadTable().setMacStyle(com.aspose.font.internal.runtime.CastHelper.toUInt16(Long.valueOf(BitUtils.setBit(com.aspose.font.internal.runtime.CastHelper.toUInt32(Integer.valueOf(ttf.getTtfTables().getHeadTable().getMacStyle()), 8), 0)), 10));
            ttf.getTtfTables().getOs2Table().setFSSelection(com.aspose.font.internal.runtime.CastHelper.toUInt16(Long.valueOf(BitUtils.setBit(com.aspose.font.internal.runtime.CastHelper.toUInt32(Integer.valueOf(ttf.getTtfTables().getOs2Table().getFSSelection()), 8), 5)), 10));
        }

        if ((ttf.getFontStyle() & 4) != 0) {
            ttf.getTtfTables().getHeadTable().setMacStyle(com.aspose.font.internal.runtime.CastHelper.toUInt16(Long.valueOf(BitUtils.setBit(com.aspose.font.internal.runtime.CastHelper.toUInt32(Integer.valueOf(ttf.getTtfTables().getHeadTable().getMacStyle()), 8), 1)), 10));
            ttf.getTtfTables().getOs2Table().setFSSelection(com.aspose.font.internal.runtime.CastHelper.toUInt16(Long.valueOf(BitUtils.setBit(com.aspose.font.internal.runtime.CastHelper.toUInt32(Integer.valueOf(ttf.getTtfTables().getOs2Table().getFSSelection()), 8), 0)), 10));
        }

    }

    @Override
    protected void applyMetrics(TtfFont ttf) {
        // The base metrics come first; the lines below override only the values that the CFF data
        // actually carries.
        super.applyMetrics(ttf);
        // The bounding box is copied only when it isn't flagged UNSET, and each coordinate is
        // narrowed to a signed 16-bit value.
        if (!cffFont.getMetrics().getFontBBox().isSet(GlyphFlags.UNSET)) {
            FontBBox bBox = cffFont.getMetrics().getFontBBox();
            ttf.getTtfTables().getHeadTable().setXMin(com.aspose.font.internal.runtime.CastHelper.toInt16(bBox.getXMin(), 14));
            ttf.getTtfTables().getHeadTable().setXMax(com.aspose.font.internal.runtime.CastHelper.toInt16(bBox.getXMax(), 14));
            ttf.getTtfTables().getHeadTable().setYMin(com.aspose.font.internal.runtime.CastHelper.toInt16(bBox.getYMin(), 14));
            ttf.getTtfTables().getHeadTable().setYMax(com.aspose.font.internal.runtime.CastHelper.toInt16(bBox.getYMax(), 14));
        }

        CffDictFieldFlags dictFlags = cffFont.getTopDict().getFieldFlags();
        // 50 and -100 are the CFF default underline thickness and position, so fonts that keep
        // these defaults leave the post values set by the base step.
        if (dictFlags.getUnderlineThickness() != 50L) {
            ttf.getTtfTables().getPostTable().setUnderlineThickness(com.aspose.font.internal.runtime.CastHelper.toInt16(dictFlags.getUnderlineThickness(), 11));
        }

        if (dictFlags.getUnderlinePosition() != -100L) {
            ttf.getTtfTables().getPostTable().setUnderlinePosition(com.aspose.font.internal.runtime.CastHelper.toInt16(dictFlags.getUnderlinePosition(), 11));
        }

        if (dictFlags.isFixedPitch()) {
            ttf.getTtfTables().getPostTable().setFixedPitch(1L);
        }

        // An angle of 0 keeps the base value; any other angle is written as a float.
        if (dictFlags.getItalicAngle() != 0L) {
            ttf.getTtfTables().getPostTable().setItalicAngle((float)dictFlags.getItalicAngle());
        }

    }

    /**
     * Writes the OS/2 fsType only when the string matches fsTypePattern; for example, "FSType 4 "
     * sets the fsType to 4.
     */
    private void applyFsType(String fsType, TtfFont ttf) {
        Match match = fsTypePattern.match(fsType);
        if (!match.isSuccess()) {
            return;
        }

        String fsTypeValue = match.getGroups().get(2).getValue();
        if (!MessageFormatter.isNullOrEmpty(fsTypeValue)) {
            ttf.getTtfTables().getOs2Table().setFSType(IntFormatter.parseUInt16(fsTypeValue));
        }

    }

    /**
     * CID-keyed fonts take the glyph-only path; other fonts also get character mappings and a
     * glyph-name post table.
     */
    protected void buildCmap(TtfFont ttf) {
        if (!cffFont.isCidKeyedFont()) {
            buildNonCidCmap(ttf);
        } else {
            buildCidCmap(ttf);
        }

    }

    private void buildNonCidCmap(TtfFont ttf) {
        // Inverts the encoding table: the key is a nonzero code stored in the table and the value
        // is that code's index. Zero entries are skipped.
        Dictionary<Long, Long> sidReverseEncoding = new Dictionary<>();
        StandardEncodingTable encodingTable = cffFont.getTopDict().getEncodingTable();
        GrowableIntArray g_charsetStrings = cffFont.getTopDict().getSidTable();

        long i;
        for(i = 0L; com.aspose.font.internal.runtime.CastHelper.toUInt32(i, 10) < encodingTable.codes.length; ++i) {
            if (encodingTable.codes[(int) i] != 0) {
                sidReverseEncoding.add(com.aspose.font.internal.runtime.CastHelper.toUInt32(Integer.valueOf(encodingTable.codes[(int) i]), 8), i);
            }
        }

        int glyphCount = this.font.getNumGlyphs();
        this.initGlyphTable(ttf);
        Dictionary<String, Long> g_charSidList = new Dictionary<>();
        // Glyph 0 is added first and mapped at 0xFFFF, and its name is stored under the not-def
        // ID, so the loop below starts at 1.
        int notDef = ttf.addGlyph(this.getGlyphIdForGlyph(new GlyphUInt32Id(0L), ttf));
        ttf.getTtfTables().getCMapTable().mapCharacter(com.aspose.font.internal.runtime.CastHelper.toUInt32(65535, 9), com.aspose.font.internal.runtime.CastHelper.toUInt32(notDef, 8));
        g_charSidList.add(GlyphStringId.getNotDefId().getValue(), com.aspose.font.internal.runtime.CastHelper.toUInt32(notDef, 8));
        long unicodeCode = 0L;

        for(i = 1L; com.aspose.font.internal.runtime.CastHelper.toUInt32(i, 10) < glyphCount; ++i) {
            int glyph = ttf.addGlyph(this.getGlyphIdForGlyph(new GlyphUInt32Id(i), ttf));
            String glyphName;
            // Glyphs beyond the charset SID table have no name, so only the encoding can map them.
            if (com.aspose.font.internal.runtime.CastHelper.toUInt32(i, 10) < g_charsetStrings.getItems().length) {
                glyphName = this.encoding.getSidName(com.aspose.font.internal.runtime.CastHelper.toInt32(g_charsetStrings.getItems()[(int) i], 8));
                // When several glyphs share a name, only the first one is kept in the name list.
                if (!g_charSidList.containsKey(glyphName)) {
                    g_charSidList.add(glyphName, com.aspose.font.internal.runtime.CastHelper.toUInt32(glyph, 8));
                }
            } else {
                glyphName = null;
            }

            // The encoding takes priority over the glyph name. If glyph index i is stored as a
            // code in the encoding table, that code's position becomes the character. For example,
            // codes[65] == 3 maps character 65 to glyph 3.
            if (sidReverseEncoding.containsKey(i)) {
                unicodeCode = sidReverseEncoding.get(i);
                ttf.getTtfTables().getCMapTable().mapCharacter(unicodeCode, com.aspose.font.internal.runtime.CastHelper.toUInt32(glyph, 8));
            } else if (glyphName != null) {
                unicodeCode = CharNameMap.getInstance().getUnicode(glyphName);
                // A name lookup result of 0 is treated as unknown and adds no mapping.
                if (com.aspose.font.internal.runtime.CastHelper.toUInt32(unicodeCode, 10) != 0L) {
                    ttf.getTtfTables().getCMapTable().mapCharacter(unicodeCode, com.aspose.font.internal.runtime.CastHelper.toUInt32(glyph, 8));
                }
            }
        }

        this.addPostTable(ttf, g_charSidList);
    }

    /**
     * Unlike the non-CID path, resets the glyph tables and initializes the cmap here, then adds
     * every glyph while mapping no character except .notdef at 0xFFFF.
     */
    private void buildCidCmap(TtfFont ttf) {
        int glyphCount = this.font.getNumGlyphs();
        ttf.getTtfTables().getGlyfTable().resetGlyphTables();
        ttf.getTtfTables().getCMapTable().initialize(com.aspose.font.internal.runtime.CastHelper.toUInt32(65535, 9));
        int notDef = ttf.addGlyph(this.getGlyphIdForGlyph(new GlyphUInt32Id(0L), ttf));
        ttf.getTtfTables().getCMapTable().mapCharacter(com.aspose.font.internal.runtime.CastHelper.toUInt32(65535, 9), com.aspose.font.internal.runtime.CastHelper.toUInt32(notDef, 8));

        for(long i = 1L; com.aspose.font.internal.runtime.CastHelper.toUInt32(i, 10) < glyphCount; ++i) {
            ttf.addGlyph(this.getGlyphIdForGlyph(new GlyphUInt32Id(i), ttf));
        }

    }

    /**
     * Replaces the post table with one built from the name list. Underline, fixed-pitch and italic
     * values are carried over from any existing post table so that the values set by applyMetrics
     * survive the replacement.
     */
    protected void addPostTable(TtfFont ttf, Dictionary<String, Long> charSidList) {
        TtfPostTable postTable = new TtfPostTable(ttf.getTtfTables(), ttf, charSidList);
        if (ttf.getTtfTables().getPostTable() != null) {
            TtfPostTable oldPostTable = ttf.getTtfTables().getPostTable();
            postTable.setUnderlineThickness(oldPostTable.getUnderlineThickness());
            postTable.setUnderlinePosition(oldPostTable.getUnderlinePosition());
            postTable.setFixedPitch(oldPostTable.isFixedPitch());
            postTable.setItalicAngle(oldPostTable.getItalicAngle());
        }

        ttf.getTtfTables().setPostTable(postTable);
    }

    protected void finish(TtfFont ttf) {
        this.applyOs2Metrics(ttf);
        this.applyHeadTable(ttf);
    }

    private void applyOs2Metrics(TtfFont ttf) {
        Os2MetricsUpdater metricsUpdater = new Os2MetricsUpdater(ttf);
        TtfCMapFormatBaseTable cmapFormat = ttf.getTtfTables().getCMapTable().findUnicodeTable();
        TtfOs2Table os2Table = ttf.getTtfTables().getOs2Table();
        // Skipped when there is no Unicode cmap subtable or no OS/2 table.
        if (cmapFormat != null && os2Table != null) {
            metricsUpdater.computeOs2Metrics(os2Table, cmapFormat, ttf.getTtfTables().getMaxpTable());
        }

    }

    /**
     * Sets fontRevision from the Top DICT version string. A string that DoubleHelper.tryParse
     * accepts is used as is. Otherwise the first digits-separator-digits run is merged, e.g.
     * "Version 3.14" gives 3 + normalizeFraction(14) = 3.14. Strings that match neither leave the
     * revision unchanged.
     */
    private void applyHeadTable(TtfFont ttf) {
        CffDictFieldFlags dictFlags = this.cffFont.getTopDict().getFieldFlags();
        if (dictFlags.getVersionSid() != -1) {
            String version = this.encoding.getSidName(dictFlags.getVersionSid());
            float majorVerFromFloat = 0.0F;
            float[] vOut = new float[]{0.0F};
            // tryParse reports success through its return value and writes the number into
            // vOut[0].
            boolean tryParse = DoubleHelper.tryParse(version, vOut);
            majorVerFromFloat = vOut[0];
            if (tryParse) {
                ttf.getTtfTables().getHeadTable().setFontRevision(majorVerFromFloat);
            } else {
                Match match = versionPattern.match(version);
                if (match.isSuccess()) {
                    String majorVerStr = match.getGroups().get(1).getValue();
                    String minorVerStr = match.getGroups().get(2).getValue();
                    if (!MessageFormatter.isNullOrEmpty(majorVerStr) && !MessageFormatter.isNullOrEmpty(minorVerStr)) {
                        int majorVer = IntFormatter.parseInt32(majorVerStr);
                        int minorVer = IntFormatter.parseInt32(minorVerStr);
                        float minorVerFraction = this.normalizeFraction(minorVer);
                        float mergedVersion = majorVer + minorVerFraction;
                        ttf.getTtfTables().getHeadTable().setFontRevision(mergedVersion);
                    }
                }
            }
        }

        // Bit 12 of the head flags marks the font as converted.
        ttf.getTtfTables().getHeadTable().setFlags(com.aspose.font.internal.runtime.CastHelper.toUInt16(Long.valueOf(BitUtils.setBit(com.aspose.font.internal.runtime.CastHelper.toUInt32(Integer.valueOf(ttf.getTtfTables().getHeadTable().getFlags()), 8), 12)), 10));
        ttf.getTtfTables().getHeadTable().setFontDirectionHint((short)2);
    }

    // Divides by ten until the value drops below one, turning e.g. 25 into 0.25.
    private float normalizeFraction(int fraction) {
        float result;
        // A fraction of 0 skips the loop and is returned as 0.
        for(result = (float)fraction; result > 0.99; result /= 10.0F) {
        }

        return result;
    }
}
