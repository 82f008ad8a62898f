/*
 * Reads and writes the 'post' table. readFixedFields reads the fixed part, and readFields then
 * adds glyph names according to the version. Version 1 takes the first standard Macintosh names.
 * Version 2 maps each glyph either to a standard index or to a Pascal string that follows. Version
 * 2.5 stores a per-glyph offset, and any other version names nothing. Every setter goes through
 * edit, after which serialize writes version 2 or 3 from the fields. glyphNames and indexByName
 * are always replaced together through setNames.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.runtime.CastHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 'post' table: PostScript data of the font (italic angle, underline, fixed pitch, memory
 * hints) and, in versions 1, 2 and 2.5, the PostScript names of the glyphs.
 */
public class TtfPostTable extends TtfTableBase {
    static final String TAG = "post";

    /**
     * The 258 standard Macintosh glyph names that versions 1, 2 and 2.5 refer to by index.
     */
    private static final String[] MAC_GLYPH_NAMES = {
            ".notdef", ".null", "nonmarkingreturn", "space", "exclam", "quotedbl", "numbersign",
            "dollar", "percent", "ampersand", "quotesingle", "parenleft", "parenright", "asterisk",
            "plus", "comma", "hyphen", "period", "slash", "zero", "one", "two", "three", "four",
            "five", "six", "seven", "eight", "nine", "colon", "semicolon", "less", "equal",
            "greater", "question", "at", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "bracketleft",
            "backslash", "bracketright", "asciicircum", "underscore", "grave", "a", "b", "c", "d",
            "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u",
            "v", "w", "x", "y", "z", "braceleft", "bar", "braceright", "asciitilde", "Adieresis",
            "Aring", "Ccedilla", "Eacute", "Ntilde", "Odieresis", "Udieresis", "aacute", "agrave",
            "acircumflex", "adieresis", "atilde", "aring", "ccedilla", "eacute", "egrave",
            "ecircumflex", "edieresis", "iacute", "igrave", "icircumflex", "idieresis", "ntilde",
            "oacute", "ograve", "ocircumflex", "odieresis", "otilde", "uacute", "ugrave",
            "ucircumflex", "udieresis", "dagger", "degree", "cent", "sterling", "section", "bullet",
            "paragraph", "germandbls", "registered", "copyright", "trademark", "acute", "dieresis",
            "notequal", "AE", "Oslash", "infinity", "plusminus", "lessequal", "greaterequal", "yen",
            "mu", "partialdiff", "summation", "product", "pi", "integral", "ordfeminine",
            "ordmasculine", "Omega", "ae", "oslash", "questiondown", "exclamdown", "logicalnot",
            "radical", "florin", "approxequal", "Delta", "guillemotleft", "guillemotright",
            "ellipsis", "nonbreakingspace", "Agrave", "Atilde", "Otilde", "OE", "oe", "endash",
            "emdash", "quotedblleft", "quotedblright", "quoteleft", "quoteright", "divide",
            "lozenge", "ydieresis", "Ydieresis", "fraction", "currency", "guilsinglleft",
            "guilsinglright", "fi", "fl", "daggerdbl", "periodcentered", "quotesinglbase",
            "quotedblbase", "perthousand", "Acircumflex", "Ecircumflex", "Aacute", "Edieresis",
            "Egrave", "Iacute", "Icircumflex", "Idieresis", "Igrave", "Oacute", "Ocircumflex",
            "apple", "Ograve", "Uacute", "Ucircumflex", "Ugrave", "dotlessi", "circumflex", "tilde",
            "macron", "breve", "dotaccent", "ring", "cedilla", "hungarumlaut", "ogonek", "caron",
            "Lslash", "lslash", "Scaron", "scaron", "Zcaron", "zcaron", "brokenbar", "Eth", "eth",
            "Yacute", "yacute", "Thorn", "thorn", "minus", "multiply", "onesuperior", "twosuperior",
            "threesuperior", "onehalf", "onequarter", "threequarters", "franc", "Gbreve", "gbreve",
            "Idotaccent", "Scedilla", "scedilla", "Cacute", "cacute", "Ccaron", "ccaron", "dcroat"
    };

    /**
     * Reverse lookup from a standard name to its index, filled once by the static block. serialize
     * uses it to write a standard index instead of storing a custom string.
     */
    private static final Map<String, Integer> MAC_GLYPH_INDEX = new HashMap<String, Integer>();

    static {
        for (int i = 0; i < MAC_GLYPH_NAMES.length; i++) {
            MAC_GLYPH_INDEX.put(MAC_GLYPH_NAMES[i], i);
        }
    }

    /**
     * Compared against the raw 32-bit version field, so each value must equal the stored bytes
     * exactly; a version not listed here names no glyphs.
     */
    private static final long VERSION_1 = 0x00010000L;
    private static final long VERSION_2 = 0x00020000L;
    private static final long VERSION_2_5 = 0x00025000L;
    private static final long VERSION_3 = 0x00030000L;

    private float italicAngle;
    private short underlinePosition;
    private short underlineThickness;
    /**
     * These five fields are unsigned 32-bit values kept in longs, so values of 2^31 and above stay
     * positive.
     */
    private long fixedPitch;
    private long minMemType42;
    private long maxMemType42;
    private long minMemType1;
    private long maxMemType1;

    /**
     * Glyph names by glyph index; empty when the table names no glyphs.
     */
    private String[] glyphNames = new String[0];
    /**
     * First glyph index of each name. setNames keeps the lowest index when several glyphs share a
     * name.
     */
    private Map<String, Long> indexByName = new HashMap<String, Long>();

    TtfPostTable(TtfTableRepository tables, TtfFont font) {
        super(tables, font);
    }

    /**
     * A table being built that names the glyphs.
     *
     * @param glyphIndexByName the glyph index of each name.
     */
    TtfPostTable(TtfTableRepository tables, TtfFont font, Dictionary<String, Long> glyphIndexByName) {
        super(tables, font);
        // The map alone sets both which names exist and how many glyphs are named.
        applyGlyphNames(glyphIndexByName);
    }

    TtfPostTable(TtfTableContext context, long checkSum, long offset, long length) {
        super(context, checkSum, offset, length);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Gets the italic angle in degrees, counter-clockwise from the vertical; negative for text
     * that leans to the right.
     *
     * @return the angle.
     */
    public float getItalicAngle() {
        ensureParsed();
        return italicAngle;
    }

    void setItalicAngle(float value) {
        // edit marks the table as built, so from then on serialize writes these fields instead of
        // copying the file bytes.
        edit();
        italicAngle = value;
    }

    /**
     * Gets the position of the top of the underline, in font units.
     *
     * @return the position.
     */
    public short getUnderlinePosition() {
        ensureParsed();
        return underlinePosition;
    }

    void setUnderlinePosition(short value) {
        edit();
        underlinePosition = value;
    }

    /**
     * Gets the thickness of the underline, in font units.
     *
     * @return the thickness.
     */
    public short getUnderlineThickness() {
        ensureParsed();
        return underlineThickness;
    }

    void setUnderlineThickness(short value) {
        edit();
        underlineThickness = value;
    }

    /**
     * Gets the isFixedPitch field: 0 for a proportional font, anything else for a monospaced one.
     *
     * @return the field value.
     */
    public long isFixedPitch() {
        ensureParsed();
        return fixedPitch;
    }

    void setFixedPitch(long value) {
        edit();
        fixedPitch = value;
    }

    /**
     * Whether the table names no glyphs.
     *
     * @return true when there are no glyph names.
     */
    public boolean hasNoPostScriptNames() {
        ensureParsed();
        return glyphNames.length == 0;
    }

    /**
     * Gets the name of a glyph.
     *
     * @param glyphIndex the glyph index.
     * @return the name, or null when the table does not name that glyph.
     */
    public String getGlyphName(long glyphIndex) {
        ensureParsed();
        // Indices past the names array give null, including every glyph of a table that names
        // none.
        if (glyphIndex < 0 || glyphIndex >= glyphNames.length) {
            return null;
        }
        return glyphNames[(int) glyphIndex];
    }

    /**
     * Gets the index of the first glyph with a name.
     *
     * @param glyphName the PostScript name.
     * @return the glyph index, or 0 (the notdef glyph) when no glyph has that name.
     */
    public long getGlyphIndex(String glyphName) {
        ensureParsed();
        if (glyphName == null) {
            return 0;
        }
        Long index = indexByName.get(glyphName);
        // An unknown name and a name held by glyph 0 both return 0.
        return index == null ? 0 : index;
    }

    /**
     * Replaces the glyph names; the table is then written from its fields (see serialize).
     *
     * @param glyphIndexByName the glyph index of each name.
     */
    void setGlyphNames(Dictionary<String, Long> glyphIndexByName) {
        edit();
        applyGlyphNames(glyphIndexByName);
    }

    private void applyGlyphNames(Dictionary<String, Long> glyphIndexByName) {
        // The array gets one slot more than the largest index. E.g. indices 0, 2 and 5 give 6
        // slots, and slots 1, 3 and 4 are filled with ".notdef" below. Null values are skipped
        // here and in the next loop.
        long count = 0;
        for (Long index : glyphIndexByName.values()) {
            if (index != null && index + 1 > count) {
                count = index + 1;
            }
        }
        String[] names = new String[(int) count];
        for (Map.Entry<String, Long> entry : glyphIndexByName.entrySet()) {
            // Negative indices are skipped. When two names share one index, the one iterated last
            // keeps the slot.
            if (entry.getValue() != null && entry.getValue() >= 0) {
                names[entry.getValue().intValue()] = entry.getKey();
            }
        }
        // Gaps get the notdef name, so every glyph up to the highest index has a name and no entry
        // is null.
        for (int i = 0; i < names.length; i++) {
            if (names[i] == null) {
                names[i] = MAC_GLYPH_NAMES[0];
            }
        }
        setNames(names);
    }

    private void setNames(String[] names) {
        // The array is kept as given, not copied. copyFrom passes a clone, so two tables never
        // share one names array.
        glyphNames = names;
        indexByName = new HashMap<String, Long>();
        for (int i = 0; i < names.length; i++) {
            // Null names are skipped, and a repeated name keeps its first index.
            if (names[i] != null && !indexByName.containsKey(names[i])) {
                indexByName.put(names[i], (long) i);
            }
        }
    }

    /**
     * Reads the table once before it is changed, and writes it from its fields from then on.
     */
    private void edit() {
        ensureParsed();
        setBuilding(true);
    }

    @Override
    void readHeader(BigEndianReader reader) {
        reader.seek(getOffset() & 0xffffffffL);
        // Reads only the fixed part; the name data is left to readFields.
        readFixedFields(reader);
    }

    /**
     * Reads the fields before the glyph names and returns the version.
     */
    private long readFixedFields(BigEndianReader reader) {
        // The layout is the 32-bit version, the italic angle as 16.16, two signed 16-bit underline
        // values, then five unsigned 32-bit fields: 32 bytes before any name data.
        long version = reader.readUInt32();
        italicAngle = reader.readFixed32();
        underlinePosition = reader.readInt16();
        underlineThickness = reader.readInt16();
        fixedPitch = reader.readUInt32();
        minMemType42 = reader.readUInt32();
        maxMemType42 = reader.readUInt32();
        minMemType1 = reader.readUInt32();
        maxMemType1 = reader.readUInt32();
        return version;
    }

    @Override
    void readFields(BigEndianReader reader) {
        if (reader == null) {
            return;
        }
        long start = getOffset() & 0xffffffffL;
        // end bounds the Pascal-string loop below, so reading stops at the end of this table.
        long end = start + (getLength() & 0xffffffffL);
        reader.seek(start);
        long version = readFixedFields(reader);
        if (version == VERSION_1) {
            // Version 1 has no name data of its own: glyph i gets standard name i. The count is
            // capped at the length of the standard list and at the 'maxp' glyph count when that
            // table exists; e.g. 200 glyphs get names 0 to 199.
            int count = Math.min(MAC_GLYPH_NAMES.length, numGlyphsOrDefault(MAC_GLYPH_NAMES.length));
            String[] names = new String[count];
            System.arraycopy(MAC_GLYPH_NAMES, 0, names, 0, count);
            setNames(names);
        } else if (version == VERSION_2) {
            // This count is the one stored in this table, not the one in 'maxp'.
            int count = reader.readUShortChecked();
            int[] nameIndexes = new int[count];
            int customCount = 0;
            for (int i = 0; i < count; i++) {
                nameIndexes[i] = reader.readUShortChecked();
                // Indices from the list length upward point at the Pascal strings. customCount is
                // the highest such index minus the list length, plus one. E.g. with 258 standard
                // names, indices 258 and 260 mean three strings must be read.
                if (nameIndexes[i] >= MAC_GLYPH_NAMES.length) {
                    customCount = Math.max(customCount, nameIndexes[i] - MAC_GLYPH_NAMES.length + 1);
                }
            }
            // Pascal strings follow; a table that ends early leaves the remaining names unknown.
            List<String> custom = new ArrayList<String>();
            while (custom.size() < customCount && reader.getPosition() < end) {
                int length = reader.readByte() & 0xFF;
                // Each string is a length byte followed by that many Latin-1 bytes.
                custom.add(reader.readStringEncoded(length, "ISO-8859-1", false));
            }
            String[] names = new String[count];
            for (int i = 0; i < count; i++) {
                int nameIndex = nameIndexes[i];
                if (nameIndex < MAC_GLYPH_NAMES.length) {
                    names[i] = MAC_GLYPH_NAMES[nameIndex];
                } else if (nameIndex - MAC_GLYPH_NAMES.length < custom.size()) {
                    names[i] = custom.get(nameIndex - MAC_GLYPH_NAMES.length);
                } else {
                    // A custom index the string data did not reach falls back to notdef.
                    names[i] = MAC_GLYPH_NAMES[0];
                }
            }
            setNames(names);
        } else if (version == VERSION_2_5) {
            int count = reader.readUShortChecked();
            String[] names = new String[count];
            for (int i = 0; i < count; i++) {
                // The byte is an offset added to the glyph's own index. E.g. glyph 3 with offset 1
                // takes standard name 4, "exclam". Results outside the standard list become
                // notdef.
                int nameIndex = i + reader.readByte();
                names[i] = nameIndex >= 0 && nameIndex < MAC_GLYPH_NAMES.length
                        ? MAC_GLYPH_NAMES[nameIndex] : MAC_GLYPH_NAMES[0];
            }
            setNames(names);
        } else {
            // Version 3 and unknown versions name no glyphs, so hasNoPostScriptNames reports true.
            setNames(new String[0]);
        }
    }

    private int numGlyphsOrDefault(int defaultCount) {
        TtfTableRepository tables = getTtfTables();
        if (tables == null || tables.getMaxpTable() == null) {
            return defaultCount;
        }
        // numGlyphs is masked to its unsigned 16-bit value.
        return tables.getMaxpTable().getNumGlyphs() & 0xFFFF;
    }

    /**
     * A changed table is written as version 2 when it names exactly the font's glyphs, and as
     * version 3 (no names) otherwise; an unchanged one is copied from the font file.
     */
    @Override
    void serialize(byte[][] data, long[] lengths, long[] checkSums) {
        if (!isBuilding()) {
            super.serialize(data, lengths, checkSums);
            return;
        }
        ensureParsed();
        // Names are written only when their count fits the 16-bit count field and equals the
        // 'maxp' glyph count. Without a 'maxp' table the count is compared with itself, so any
        // non-empty list of up to 65535 names qualifies.
        boolean withNames = glyphNames.length > 0 && glyphNames.length <= 0xFFFF
                && glyphNames.length == numGlyphsOrDefault(glyphNames.length);
        ByteStream byteStream = new ByteStream();
        BigEndianWriter writer = new BigEndianWriter(byteStream);
        try {
            writer.writeUInt32(withNames ? VERSION_2 : VERSION_3);
            // 16.16 two's complement, so that negative angles keep their fraction.
            writer.writeUInt32(Math.round(italicAngle * 65536.0) & 0xFFFFFFFFL);
            writer.writeShort(underlinePosition);
            writer.writeShort(underlineThickness);
            writer.writeUInt32(fixedPitch);
            writer.writeUInt32(minMemType42);
            writer.writeUInt32(maxMemType42);
            writer.writeUInt32(minMemType1);
            writer.writeUInt32(maxMemType1);
            if (withNames) {
                writer.writeUShort(glyphNames.length);
                List<String> custom = new ArrayList<String>();
                Map<String, Integer> customIndex = new HashMap<String, Integer>();
                for (String name : glyphNames) {
                    // A standard name is written as its index. Any other name is written as the
                    // list length plus its position among the custom names, and a repeated custom
                    // name reuses its first position, so each string is stored once. E.g.
                    // ".notdef", "uni0410", "A", "uni0410" write 0, 258, 36, 258 and one string.
                    Integer standard = MAC_GLYPH_INDEX.get(name);
                    if (standard != null) {
                        writer.writeUShort(standard);
                    } else {
                        Integer index = customIndex.get(name);
                        if (index == null) {
                            index = custom.size();
                            customIndex.put(name, index);
                            custom.add(name);
                        }
                        writer.writeUShort(MAC_GLYPH_NAMES.length + index);
                    }
                }
                // The strings follow the index list in order of first use, which matches the
                // positions written above.
                for (String name : custom) {
                    byte[] bytes = name.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
                    // The length is a single byte, so a name longer than 255 Latin-1 bytes is cut
                    // to its first 255.
                    int length = Math.min(bytes.length, 255);
                    writer.writeByte((byte) length);
                    writer.writeBytesPrefix(bytes, length);
                }
            }
            finishTable(writer, byteStream, data, lengths, checkSums);
        } finally {
            writer.dispose();
            byteStream.dispose();
        }
    }

    @Override
    void copyFrom(TtfTableBase table) {
        if (table == null) {
            return;
        }
        TtfPostTable source = CastHelper.tryCast(table, TtfPostTable.class);
        if (source == null) {
            throw ErrorStrings.tableTypeMismatch(TAG);
        }
        // The source's private fields are read directly and are filled lazily, so the source is
        // parsed first. edit then parses this table, so its own first access cannot later
        // overwrite the copied values.
        source.ensureParsed();
        edit();
        italicAngle = source.italicAngle;
        underlinePosition = source.underlinePosition;
        underlineThickness = source.underlineThickness;
        fixedPitch = source.fixedPitch;
        minMemType42 = source.minMemType42;
        maxMemType42 = source.maxMemType42;
        minMemType1 = source.minMemType1;
        maxMemType1 = source.maxMemType1;
        setNames(source.glyphNames.clone());
    }
}
