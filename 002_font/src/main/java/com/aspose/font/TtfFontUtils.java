/*
 * Static helpers that work on a TtfFont's tables. They read and change horizontal metrics, check
 * licensing from the OS/2 fsType, pack table tags, build placeholder box glyphs, choose a cmap
 * subtable, derive names, weight and stretch values, and work out Unicode coverage. Coverage comes
 * from OS/2 range bits first, then the cmap's code span, then post glyph names. buildRangeBitmap
 * turns ranges back into a four-word mask over FontExtensions.RANGE_TABLE groups. Apart from two
 * constant tables and a lazily created comparator, the class holds no state. Most methods read
 * through font.getTtfTables() and return 0, "" or an empty array when a needed table is absent.
 */
package com.aspose.font;

import com.aspose.font.internal.io.BinaryWriter;
import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.runtime.StringSwitchMap;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.ArrayHelper;
import com.aspose.font.internal.system.IntFormatter;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.text.TextBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class TtfFontUtils
{
    // floor(log2(n)) for n below 54 (0 for n == 0)
    private static final int[] codeRangeGroups = {
            0, 0,
            1, 1,
            2, 2, 2, 2,
            3, 3, 3, 3, 3, 3, 3, 3,
            4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
            5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5 };
    /**
     * Position in this list is what the lookups use. getWeightValue handles only indices 0–9 and
     * getStretchValue only 10–19, so reordering or inserting entries changes both. The capitalised
     * "Normal" sits among the weights and the lower-case "normal" among the stretches.
     */
    private static final StringSwitchMap styleNames = new StringSwitchMap(
            "Thin", "Extra-light", "Light", "Regular", "Normal",
            "Medium", "Semi-bold", "Bold",
            "Extra-bold", "Black", "Ultra-condensed",
            "Extra-condensed", "Condensed",
            "Semi-condensed", "normal", "all", "Semi-expanded",
            "Expanded", "Extra-expanded", "Ultra-expanded");
    /**
     * Created on first use by getRangeComparator and reused afterwards.
     */
    private static RangeComparator rangeComparator;
    /**
     * Orders UnicodeRange objects by rangeStart alone; two ranges with equal starts compare as 0
     * whatever their ends. compare casts both arguments, so it accepts only UnicodeRange elements.
     */
    static class RangeComparator implements Comparator
    {
        public int compareStart(UnicodeRange range1, UnicodeRange range2)
        {
            if (range1.rangeStart < range2.rangeStart)
                return -1;
            else if (range1.rangeStart > range2.rangeStart)
                return 1;
            else
                return 0;
        }

        @Override
        public int compare(Object o1, Object o2)
        {
            return compareStart((UnicodeRange)o1,(UnicodeRange)o2);
        }
    }

    /**
     * Falls back in a fixed order. No hmtx gives 0. A single hMetric applies to every glyph. An
     * index inside hMetrics uses its own entry. An index past hMetrics but below maxp's glyph
     * count gets the additional advance width. Beyond that, hhea's maximum advance is used if
     * present, else 0.
     */
    static int getGlyphAdvanceWidth(TtfFont font, int glyphIndex)
    {
        if (font.getTtfTables().getHmtxTable() == null)
        {
            return 0;
        }
        else if (font.getTtfTables().getHmtxTable().getHMetrics().size() == 1)
        {
            return font.getTtfTables().getHmtxTable().getHMetrics().get(0).getAdvanceWidth();
        }
        else if (glyphIndex <= font.getTtfTables().getHmtxTable().getHMetrics().size() - 1)
        {
            return font.getTtfTables().getHmtxTable().getHMetrics().get(glyphIndex).getAdvanceWidth();
        }
        else if (glyphIndex < font.getTtfTables().getMaxpTable().getNumGlyphs())
        {
            return font.getTtfTables().getHmtxTable().getAdditionalAdvanceWidth();
        }
        else if (font.getTtfTables().getHheaTable() != null)
        {
            return font.getTtfTables().getHheaTable().getAdvanceWidthMax();
        }
        else
        {
            return 0;
        }
    }

    /**
     * Indices below hhea's long-metric count read the left bearing from the paired hMetrics entry.
     * Later indices below the glyph count read the trailing leftSidebearings array at glyphIndex
     * minus that count. Anything else, or a missing hmtx or hhea, gives 0. Example: with 4 long
     * metrics, glyph 6 reads leftSidebearings[2].
     */
    static short getGlyphLeftSideBearing(TtfFont font, int glyphIndex)
    {
        short result = 0;
        if (font.getTtfTables().getHmtxTable() != null && font.getTtfTables().getHheaTable() != null)
        {
            int leftSideBearingCount = font.getTtfTables().getHheaTable().getNumOfLongHorMetrics();
            if (glyphIndex < leftSideBearingCount)
            {
                result = font.getTtfTables().getHmtxTable().getHMetrics().get(glyphIndex).getLeftSideBearing();
            }
            else if (glyphIndex < font.getNumGlyphs())
            {
                result = font.getTtfTables().getHmtxTable().getLeftSidebearings()[glyphIndex - leftSideBearingCount];
            }
        }
        return result;
    }

    /**
     * Only glyphs that own an hMetrics entry can change. A missing hmtx or a higher index returns
     * false and writes nothing.
     */
    public static boolean setGlyphAdvanceWidth(TtfFont font, int glyphIndex, double value)
    {
        if (font.getTtfTables().getHmtxTable() == null)
        {
            return false;
        }

        if (glyphIndex > font.getTtfTables().getHmtxTable().getHMetrics().size() - 1)
        {
            return false;
        }
        else
        {
            // Builds a replacement pair rather than editing in place. It carries over the existing
            // left side bearing and converts the double with CastHelper.toInt.
            TtfHmtxTable.LongHorMetric hMetric = new TtfHmtxTable.LongHorMetric(
                    CastHelper.toInt(Double.valueOf(value), 14), font.getTtfTables().getHmtxTable().getHMetrics().get(glyphIndex).getLeftSideBearing());
            font.getTtfTables().getHmtxTable().getHMetrics().set(glyphIndex, hMetric.clone());
            // The table's building flag is set only on the success path, after the list has been
            // updated.
            font.getTtfTables().getHmtxTable().setBuilding(true);
            return true;
        }
    }

    /**
     * Without an OS/2 table, the flags come from the no-argument LicenseFlags constructor;
     * otherwise they wrap the table's fsType.
     */
    static public LicenseFlags getLicenseFlags(TtfFont font)
    {
        TtfOs2Table table = font.getTtfTables().getOs2Table();

        if (table == null)
        {
            return new LicenseFlags();
        }

        return new LicenseFlags(table.getFSType());
    }

    /**
     * A font with no OS/2 table counts as embeddable.
     */
    static public boolean isEmbeddable(TtfFont font)
    {
        TtfOs2Table table = font.getTtfTables().getOs2Table();
        if (table == null)
        {
            return true;
        }

        // embedding is allowed for an fsType value of 0 or 8
        long usage = CastHelper.toLong(table.getFSType(), 8);
        // This is an exact comparison, not a bit test. fsType 12 (8 plus 4) returns false even
        // though the 8 bit is set, and fsType 4 also returns false.
        if (CastHelper.toLong(Long.valueOf(usage), 10) == 0L
                || CastHelper.toLong(Long.valueOf(usage), 10) == 8L)
        {
            return true;
        }

        return false;
    }
    /**
     * Packs the string's characters into one 32-bit int, first character in the top byte.
     */
    public static int getTagValue(String value)
    {

        char[] tagV = MessageFormatter.toCharArray(value);
        return TtfFontUtils.packTag(tagV);
    }


    /**
     * Four-character input is packed directly. Example: "head" gives 0x68656164.
     */
    private static int packTag(char[] chars)
    {
        if (chars.length == 4)
        {
            int v = ((byte) chars[0] << 24) | ((byte) chars[1] << 16) | ((byte) chars[2] << 8) | (byte) chars[3];
            return v;
        }
        else
        {
            // Other lengths are copied into a four-slot buffer and padded first. Example: "cvt"
            // becomes "cvt " and packs to 0x63767420.
            char[] result = new char[4];

            int length = chars.length;
            ArrayHelper.copy(ArrayHelper.wrap(chars), ArrayHelper.wrap(result), length);
            // pad short tags with spaces
            for (int i = length; i < 4; i++)
            {
                result[i] = ' ';
            }

            int v = ((byte) result[0] << 24) | ((byte) result[1] << 16) | ((byte) result[2] << 8) | (byte) result[3];
            return v;
        }
    }
    /**
     * Brackets the writer output between format.accept(null) and format.acceptClosed(null). A
     * WoffWriter built for the given flavor writes the font, and the result is written to stream
     * through a BinaryWriter. If writing throws, acceptClosed is never reached.
     */
    public static void renderGlyphs(TtfFont font, ByteSink stream, int flavor, OutlineConsumer format) {
        format.accept(null);
        WoffWriter writer = new WoffWriter(flavor);
        writer.writeFont(font).write(new BinaryWriter(stream));
        format.acceptClosed(null);
    }

    /**
     * Draws two closed rectangles. The outer one runs from the origin, 600 units wide and
     * unitsPerEm tall, and also sets the advance width. The inner one is inset 5 units on every
     * side and is traced in the opposite direction. Example: with unitsPerEm 1000, the outer
     * corners are (0,0)–(600,1000) and the inner ones (5,5)–(595,995).
     */
    public static Glyph createNotdefGlyph(TtfFont font)
    {
        Glyph glyph = new Glyph();
        glyph.setWidthVectorX(600.0);
        glyph.getPath().getSegments().add(new MoveTo(0.0, 0.0));
        glyph.getPath().getSegments().add(new LineTo(0.0, font.getTtfTables().getHeadTable().getUnitsPerEM()));
        glyph.getPath().getSegments().add(new LineTo(glyph.getWidthVectorX(), font.getTtfTables().getHeadTable().getUnitsPerEM()));
        glyph.getPath().getSegments().add(new LineTo(glyph.getWidthVectorX(), 0));
        glyph.getPath().getSegments().add(new ClosePath(0, 0));
        // Inset of the inner contour from every edge of the outer one.
        int margin = 5;
        glyph.getPath().getSegments().add(new MoveTo(margin, margin));
        glyph.getPath().getSegments().add(new LineTo(glyph.getWidthVectorX() - margin, margin));
        glyph.getPath().getSegments().add(new LineTo(glyph.getWidthVectorX() - margin, font.getTtfTables().getHeadTable().getUnitsPerEM() - margin));
        glyph.getPath().getSegments().add(new LineTo(margin, font.getTtfTables().getHeadTable().getUnitsPerEM() - margin));
        glyph.getPath().getSegments().add(new ClosePath(margin, margin));
        return glyph;
    }

    /**
     * Same two-contour frame as createNotdefGlyph, but the width and height come from the caller
     * and the advance equals width. Example: 500 by 700 gives an outer box (0,0)–(500,700) and an
     * inner box (5,5)–(495,695). With a width or height of 10 or less, the inset corners meet or
     * cross.
     */
    public static Glyph createBoxGlyph(int width, int height)
    {
        Glyph glyph = new Glyph();
        glyph.setWidthVectorX(CastHelper.toDouble(Integer.valueOf(width), 8));
        glyph.getPath().getSegments().add(new MoveTo(0.0, 0.0));
        glyph.getPath().getSegments().add(new LineTo(0.0, CastHelper.toDouble(Integer.valueOf(height), 8)));
        glyph.getPath().getSegments().add(new LineTo(CastHelper.toDouble(Integer.valueOf(width), 8), CastHelper.toDouble(Integer.valueOf(height), 8)));
        glyph.getPath().getSegments().add(new LineTo(CastHelper.toDouble(Integer.valueOf(width), 8), 0));
        glyph.getPath().getSegments().add(new ClosePath(0, 0));
        int margin = 5;
        glyph.getPath().getSegments().add(new MoveTo(margin, margin));
        glyph.getPath().getSegments().add(new LineTo(CastHelper.toFloat(Integer.valueOf(width), 8) - margin, margin));
        glyph.getPath().getSegments().add(new LineTo(CastHelper.toFloat(Integer.valueOf(width), 8) - margin, CastHelper.toFloat(Integer.valueOf(height), 8) - margin));
        glyph.getPath().getSegments().add(new LineTo(margin, CastHelper.toFloat(Integer.valueOf(height), 8) - margin));
        glyph.getPath().getSegments().add(new ClosePath(margin, margin));
        return glyph;
    }

    /**
     * Adds the placeholder glyph, maps code 65535 to its index in the cmap, and returns the new
     * glyph index narrowed to int.
     */
    public static long addNotdefGlyph(TtfFont font)
    {
        Glyph notDef = createNotdefGlyph(font);
        int index = (int)font.addGlyph(notDef);
        font.getTtfTables().getCMapTable().mapCharacter(65535L, index);
        return index;
    }

    /**
     * Behaves like addNotdefGlyph for a caller-supplied glyph, including mapping code 65535 to the
     * new index.
     */
    public static long addGlyph(TtfFont font, Glyph glyph)
    {
        int index = (int)font.addGlyph(glyph);
        font.getTtfTables().getCMapTable().mapCharacter(65535L, index);
        return index;
    }

    /**
     * Numeric ids are converted directly. Any other id is cast to GlyphStringId and looked up by
     * name in the post table, giving -1 when there is no post table. A GlyphId of another subtype
     * fails the cast.
     */
    public static int getGlyphIndex(TtfFont font, GlyphId id)
    {
        if (id instanceof GlyphUInt32Id)
        {
            return (int)((GlyphUInt32Id)id).getValue();
        }
        else
        {
            TtfPostTable postTable = font.getTtfTables().getPostTable();
            return postTable != null ? (int)postTable.getGlyphIndex(((GlyphStringId)id).getValue()) : -1;
        }
    }

    /**
     * Replaces reserved characters one for one with '_', so the length never changes. Example:
     * "Café Sans" becomes "Caf__Sans", since both 'é' and the space are reserved.
     */
    public static String sanitizeName(String value)
    {
        TextBuilder str = new TextBuilder(value);
        int len = str.length();
        for(int i = 0; i < len; i++)
        {
            if (isReservedChar(str.charAt(i)))
                str.setCharAt(i,'_');
        }
        return str.toString();
    }

    /**
     * cmapIndex must lie in 0–53, the range of codeRangeGroups; a larger value throws
     * ArrayIndexOutOfBoundsException. The start is 16 times the largest power of two not above
     * cmapIndex, and the end is 16 times the remainder. Example: cmapIndex 12 gives len 3,
     * startCode 128 and endCode (12−8)×16 = 64.
     */
    public static TableDirectory createCoverageRange(int cmapIndex, long platformId)
    {
        int len = codeRangeGroups[cmapIndex];
        int startCode = (1 << (len&0xFFFF)) * 0x10;
        int endCode = ((cmapIndex - (1 << (len&0xFFFF))) * 0x10);
        return new TableDirectory(platformId, cmapIndex, startCode, len, endCode);
    }

    /**
     * Results come back through element 0 of the three arrays, which must each have at least one
     * slot. The preference order is: a Unicode table from findUnicodeTable (ids stay 0), then
     * platform 3 encoding 0, then platform 1 encoding 0, then the first listed subtable that
     * yields any table. isUnicode becomes false for every fallback. If nothing matches, the method
     * returns null with isUnicode false and both ids 0.
     */
    public static TtfCMapFormatBaseTable selectCMapTable(TtfCMapTable cmapTable,
                                                         boolean[] isUnicode,int[] platformId,int[] specificId)
    {
        isUnicode[0] = true;
        platformId[0] = 0;
        specificId[0] = 0;
        TtfCMapFormatBaseTable


        cmapFormat = cmapTable.findUnicodeTable();
        if (cmapFormat == null)

        {
            isUnicode[0] = false;
            TtfCMapFormatBaseTable[] tables = cmapTable.getPlatformTables(3, 0);
            if (tables.length != 0)
            {
                cmapFormat = tables[0];
                platformId[0] = 3;
            }
            else
            {
                TtfCMapFormatBaseTable[] macTables = cmapTable.getPlatformTables(1, 0);
                if (macTables.length == 0)
                {
                    // The last resort scans subtables in listed order. It returns on the first one
                    // whose platform and encoding pair resolves, and only this branch sets
                    // specificId.
                    for( TtfCMapTable.TtfCMapSubtableDescription table : cmapTable.getAllSubtables())
                    {
                        TtfCMapFormatBaseTable[] tablesFromDescription = cmapTable.getPlatformTables(table.getPlatformId(), table.getPlatformSpecificId());
                        if (tablesFromDescription.length != 0)
                        {
                            cmapFormat = tablesFromDescription[0];
                            platformId[0] = table.getPlatformId();
                            specificId[0] = table.getPlatformSpecificId();
                            return cmapFormat;
                        }
                    }

                }
                else
                {
                    cmapFormat = macTables[0];
                    platformId[0] = 1;
                }
            }
        }
        return cmapFormat;
    }

    /**
     * Results come back through element 0 of each array. The advance takes the ascender, or the
     * typo ascender when the ascender is not positive. The height takes the descender, or the typo
     * descender when the descender is zero, keeping its sign. Example: ascender 0 and typo
     * ascender 800 give 800.
     */
    public static void getVerticalMetrics(TtfFont font,double[] verticalAdvance,double[] height)
    {
        verticalAdvance[0] = 0;
        height[0] = 0;

        if (font.getMetrics().getAscender() > 0)
            verticalAdvance[0] = font.getMetrics().getAscender();
        else if (font.getMetrics().getTypoAscender() > 0)
            verticalAdvance[0] = font.getMetrics().getTypoAscender();
        if (Math.abs(font.getMetrics().getDescender())> 0)
            height[0] = font.getMetrics().getDescender();
        else if (Math.abs(font.getMetrics().getTypoDescender()) > 0)
            height[0] = font.getMetrics().getTypoDescender();

        // A CFF font overrides both values with its CFF metrics unconditionally, even when those
        // are zero.
        if (font.getCffFont() != null)
        {
            verticalAdvance[0] = font.getCffFont().getMetrics().getAscender();
            height[0] = font.getCffFont().getMetrics().getDescender();
        }
    }
    /**
     * Prefers a non-blank getFontName(). Otherwise it takes the first name-table entry found in
     * this order: full name, family, unique id, PostScript name, PostScript CID, WWS family. It
     * returns "" when there is no name table or no id resolves.
     */
    public static String getFontFullName(TtfFont font)
    {
        if (!MessageFormatter.isBlank(font.getFontName())) {
            return font.getFontName();
        }

        TtfNameTable nameTable = font.getTtfTables().getNameTable();
        if (nameTable == null)
        {
            return "";
        }

        return getFirstName(nameTable, NameId.FullName, NameId.FontFamily, NameId.UniqueFontId, NameId.PostScriptName, NameId.PostScriptCID, NameId.WwsFamilyName);
    }

    /**
     * The full name with its spaces turned into underscores, so it can serve as a single-token id.
     */
    public static String getFontId(TtfFont font)
    {
        return getFontFullName(font).replace(' ', '_');
    }

    /**
     * Prefers a non-blank getFontFamily(). Otherwise it tries the family, preferred family and WWS
     * family name ids in that order.
     */
    public static String getFontFamilyName(TtfFont font)
    {
        if (!MessageFormatter.isBlank(font.getFontFamily()))
        {
            return font.getFontFamily();
        }

        TtfNameTable nameTable = font.getTtfTables().getNameTable();
        if (nameTable == null)
        {
            return "";
        }

        return getFirstName(nameTable, NameId.FontFamily, NameId.PreferredFamily, NameId.WwsFamilyName);
    }

    /**
     * A non-zero OS/2 usWeightClass wins. Otherwise, when getFontStyle() is non-zero, the
     * getStyle() string is mapped through getWeightValue; failing both, the result is "400" from
     * "Regular". Example: no OS/2 table and style "Bold" give "700"; an unrecognised style gives
     * "0".
     */
    public static String getFontWeightName(TtfFont font)
    {
        TtfOs2Table os2Table = font.getTtfTables().getOs2Table();
        if (os2Table != null && os2Table.getUSWeightClass() != 0)
        {
            return IntFormatter.format(os2Table.getUSWeightClass());
        }

        if (font.getFontStyle() != 0)
        {
            return IntFormatter.format(getWeightValue(font.getStyle()));
        }

        return IntFormatter.format(getWeightValue("Regular"));
    }

    /**
     * Maps styleNames positions 0–9 to 100–900 in steps of 100, with "Regular" and "Normal" both
     * 400. Any other string, the stretch names included, gives 0.
     */
    public static int getWeightValue(String fontWeight)
    {
        switch (TtfFontUtils.styleNames.indexOf(fontWeight))
        {
            case 0:
                return 100;
            case 1:
                return 200;
            case 2:
                return 300;
            case 3:
                return 400;
            case 4:
                return 400;
            case 5:
                return 500;
            case 6:
                return 600;
            case 7:
                return 700;
            case 8:
                return 800;
            case 9:
                return 900;
        }

        return 0;
    }

    /**
     * For 1–9 this round-trips through getStretchValue. "Normal" is not among that method's cases
     * but still comes back as 5 through its default. Any other number reads as "Normal".
     */
    public static String getStretchName(int stretch)
    {
        switch (stretch)
        {
            case 1:
                return "Ultra-condensed";
            case 2:
                return "Extra-condensed";
            case 3:
                return "Condensed";
            case 4:
                return "Semi-condensed";
            case 5:
                return "Normal";
            case 6:
                return "Semi-expanded";
            case 7:
                return "Expanded";
            case 8:
                return "Extra-expanded";
            case 9:
                return "Ultra-expanded";
            default:
                return "Normal";
        }
    }

    /**
     * Maps positions 10–19 to 1–9, with "normal" and "all" both 5. Unknown strings, weight names
     * included, default to 5 rather than 0.
     */
    public static int getStretchValue(String value)
    {
        switch (TtfFontUtils.styleNames.indexOf(value))
        {
            case 10:
                return 1;
            case 11:
                return 2;
            case 12:
                return 3;
            case 13:
                return 4;
            case 14:
                return 5;
            case 15:
                return 5;
            case 16:
                return 6;
            case 17:
                return 7;
            case 18:
                return 8;
            case 19:
                return 9;
        }

        return 5;
    }

    /**
     * The first non-empty source wins: OS/2 range bits, then the cmap's Unicode code span, then
     * post glyph names. The post result is returned even when it is empty.
     */
    public static UnicodeRange[] getUnicodeRanges(TtfFont font)
    {
        TtfOs2Table os2Table = font.getTtfTables().getOs2Table();
        if (os2Table != null)
        {
            UnicodeRange[] os2Ranges = getRangesFromOs2(os2Table);
            if (os2Ranges.length != 0)
            {
                return os2Ranges;
            }
        }

        TtfCMapTable cmapTable = font.getTtfTables().getCMapTable();
        if (cmapTable != null)
        {
            UnicodeRange[] cmapRanges = getRangesFromCMap(cmapTable);
            if (cmapRanges.length != 0)
            {
                return cmapRanges;
            }
        }

        TtfPostTable postTable = font.getTtfTables().getPostTable();
        if (postTable != null)
        {
            return getRangesFromPost(font, postTable);
        }

        return new UnicodeRange[0];
    }

    /**
     * Each coordinate is narrowed with a (short) cast, so it must fit the 16-bit head fields to
     * arrive unchanged.
     */
    public static void setBoundingBox(TtfHeadTable headTable, FontBBox boundingBox)
    {
        headTable.setXMin((short)boundingBox.getXMin());
        headTable.setXMax((short)boundingBox.getXMax());
        headTable.setYMin((short)boundingBox.getYMin());
        headTable.setYMax((short)boundingBox.getYMax());
    }

    /**
     * Walks OS/2 range bits in global order, where the bit number min equals 32·i + 8·j + k. Bit
     * k+8·j of word i is tested, and only bits 0–126 are examined. Each run of set bits that ends
     * at a clear bit is expanded through getRangesBetween. Example: bits 0–2 set and bit 3 clear
     * add the RANGE_TABLE groups 0, 1 and 2.
     */
    private static UnicodeRange[] getRangesFromOs2(TtfOs2Table os2Table)
    {
        List ranges = new ArrayList();
        int start = -1;
        int maxChar = 127;
        for (int i = 0; i < os2Table.getULUnicodeRange().length; ++i)
        {
            for (int j = 0; j < 4; ++j)
            {
                for (int k = 0; k < 8; ++k)
                {
                    int index = i * 4 + j;
                    int min = k + 8 * index;
                    // Once min reaches 127 this breaks the bit loop; every later pass has a larger
                    // min and breaks at once.
                    if (min + 1 > maxChar)
                    {
                        break;
                    }
                    if (BitUtils.isBitSet(os2Table.getULUnicodeRange()[i], k + 8 * j))
                    {
                        if (start == -1)
                        {
                            start = min;
                        }
                    }
                    else if (start != -1)
                    {
                        ranges.addAll(Arrays.asList(getRangesBetween(start, min - 1)));
                        start = -1;
                    }
                }
            }
        }

        return  (UnicodeRange[])ranges.toArray(new UnicodeRange[0]);
    }

    /**
     * Collapses every code of the Unicode subtable into one range from the lowest to the highest
     * code, tagged 123, so gaps are not represented. Example: codes 0x20, 0x41 and 0x3A9 give the
     * single range 0x20–0x3A9.
     */
    private static UnicodeRange[] getRangesFromCMap(TtfCMapTable cmapTable)
    {
        TtfCMapFormatBaseTable unicodeSubtable = cmapTable.findUnicodeTable();
        if (unicodeSubtable == null)
        {
            return new UnicodeRange[0];
        }
        else
        {
            List chars = unicodeSubtable.getAllCodes();
            if (chars.size() == 0)
            {
                return new UnicodeRange[0];
            }
            else
            {
                int min = Integer.MAX_VALUE;
                int max = 0;
                for(long charCode : (List<Long>) chars)
                {
                    if (min > charCode)
                    {
                        min = (int)charCode;
                    }

                    if (max < charCode)
                    {
                        max = (int)charCode;
                    }
                }
                return new UnicodeRange[] { new UnicodeRange(min, max, (byte) 123) };
            }
        }
    }

    /**
     * Requires at least two glyphs and PostScript names. It scans glyphs from 1 upward, skipping
     * glyph 0, and maps each name through CharNameMap. A code of 0 counts as no match, and min ==
     * 0 also means nothing has been found yet, so a font with no matching names yields an empty
     * array.
     */
    private static UnicodeRange[] getRangesFromPost(TtfFont font, TtfPostTable postTable)
    {
        if (font.getNumGlyphs() < 2 || postTable.hasNoPostScriptNames())
        {
            return new UnicodeRange[0];
        }
        else
        {
            long min = 0L;
            long max = 0L;

            for(long i =1; i < font.getNumGlyphs(); i++)
            {
                String unicodeName = postTable.getGlyphName(i);

                long code = CharNameMap.getInstance().getUnicode(unicodeName);
                if (code != 0L)
                {
                    if (min == 0L || min > code)
                    {
                        min = code;
                    }

                    if (max < code)
                    {
                        max = code;
                    }
                }
            }

            if (min != 0L)
            {
                return new UnicodeRange[] { new UnicodeRange((int)min, (int)max, (byte) 123) };
            }
            else
            {
                return new UnicodeRange[0];
            }
        }
    }

    /**
     * Concatenates the RANGE_TABLE entries from index from through to, inclusive; from greater
     * than to gives an empty array.
     */
    private static UnicodeRange[] getRangesBetween(int from, int to)
    {
        List ranges = new ArrayList();

        for(int i = from; i < to + 1; i++)
        {
            ranges.addAll(Arrays.asList(FontExtensions.RANGE_TABLE[i]));
        }

        return (UnicodeRange[])ranges.toArray(new UnicodeRange[0]);
    }

    /**
     * Sorts the caller's array in place by start, so each range's group search can resume where
     * the previous range began. For each range, it finds the group holding its start and the group
     * holding its end. It then sets every group bit between them, putting bit l in word l/32.
     * Example: a start in group 2 and an end in group 5 set bits 2–5 of word 0.
     */
    public static long[] buildRangeBitmap(UnicodeRange[] masks)
    {
        long[] mask = new long[4];
        ArrayHelper.sort(masks, getRangeComparator());

        int startFrom = 0;
        int currentGroup = 0;
        // Holds the last valid RANGE_TABLE index, which is why the group loop runs while j <
        // length + 1.
        int length = FontExtensions.RANGE_TABLE.length - 1;

        for (int i = 0; i < masks.length; ++i)
        {
            UnicodeRange range = masks[i];
            for (int j = startFrom; j < length + 1; ++j)
            {
                UnicodeRange[] ranges = FontExtensions.RANGE_TABLE[j];

                for (int k = 0; k < ranges.length; ++k)
                {
                    if (isInRange(range.rangeStart, ranges[k]))
                    {
                        currentGroup = j;
                    }

                    if (isInRange(range.rangeEnd, ranges[k]))
                    {
                        int finish = j;
                        for (int l = currentGroup; l < finish + 1; ++l)
                        {
                            int group = 0;
                            group = l / 32;
                            mask[group] = BitUtils.setBit(mask[group], l);
                        }

                        startFrom = currentGroup;
                        currentGroup = 0;
                        // Forcing j to length before breaking ends the group scan for this range
                        // at its first end match.
                        j = length;
                        break;
                    }
                }
            }
        }

        return mask;
    }

    private static RangeComparator getRangeComparator()
    {
        if (rangeComparator == null)
        {
            rangeComparator = new RangeComparator();
        }
        return rangeComparator;
    }

    /**
     * Inclusive at both ends.
     */
    private static boolean isInRange(int errCode, UnicodeRange range)
    {
        return errCode >= range.rangeStart && errCode <= range.rangeEnd;
    }

    /**
     * Tries the ids in order and returns the English string of the first one present. A null entry
     * or any exception from the lookup moves on to the next id, and "" means none resolved.
     */
    private static String getFirstName(TtfNameTable nameTable, NameId... nameIds)
    {
        for (NameId nameId : nameIds) {
            try {
                MultiLanguageString str = nameTable.getMultiLanguageNameById(nameId);
                if (str == null) {
                    continue;
                }
                return str.getEnglishString();
            } catch (Exception e) {
                // fall through to the next name id
            }
        }
        return "";
    }
    /**
     * Anything outside printable ASCII '!'..'~', which includes space and all non-ASCII
     * characters, is reserved before the delimiter list is checked.
     */
    private static boolean isReservedChar(char ch)
    {
        if ((ch < '!') || ch > '~')
        {
            return true;
        }

        for (char reserved : FontExtensions.delimiters)
        {
            if (reserved == ch)
            {
                return true;
            }
        }
        return false;
    }
}
