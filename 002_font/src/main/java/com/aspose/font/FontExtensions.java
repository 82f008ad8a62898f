/*
 * Supplies the file extensions of the font formats, plus a table that maps each ulUnicodeRange bit
 * of an OS/2 table to the code point ranges it covers. Each extension getter here returns a
 * lower-case literal with no leading dot, so a caller comparing it with a file name must add the
 * dot and lower-case the name. The table is indexed by bit number and has 123 rows, for bits 0 to
 * 122; indexing it with bits 123 to 127 throws ArrayIndexOutOfBoundsException, so callers must
 * keep the index in range. Within a row, the ranges are not sorted (row 38 lists 0x2A00 before
 * 0x27C0), so a search must test every range. Some ranges lie above 0xFFFF, so code points must be
 * handled as int values.
 */
package com.aspose.font;

/**
 * File extensions of the font formats, and the Unicode ranges that the bits of the OS/2
 * ulUnicodeRange fields stand for. The TrueType, OpenType, collection and WOFF extensions come
 * from {@link FontConstants}.
 */
class FontExtensions extends FontConstants {

    /**
     * For each ulUnicodeRange bit, 0 to 122, the code point ranges it covers, as the OpenType
     * specification of the OS/2 table lists them.
     */
    static final UnicodeRange[][] RANGE_TABLE = {
            /* 0 */ { new UnicodeRange(0x0000, 0x007F) },
            /* 1 */ { new UnicodeRange(0x0080, 0x00FF) },
            /* 2 */ { new UnicodeRange(0x0100, 0x017F) },
            /* 3 */ { new UnicodeRange(0x0180, 0x024F) },
            /* 4 */ { new UnicodeRange(0x0250, 0x02AF), new UnicodeRange(0x1D00, 0x1D7F), new UnicodeRange(0x1D80, 0x1DBF) },
            /* 5 */ { new UnicodeRange(0x02B0, 0x02FF), new UnicodeRange(0xA700, 0xA71F) },
            /* 6 */ { new UnicodeRange(0x0300, 0x036F), new UnicodeRange(0x1DC0, 0x1DFF) },
            /* 7 */ { new UnicodeRange(0x0370, 0x03FF) },
            /* 8 */ { new UnicodeRange(0x2C80, 0x2CFF) },
            /* 9 */ { new UnicodeRange(0x0400, 0x04FF), new UnicodeRange(0x0500, 0x052F), new UnicodeRange(0x2DE0, 0x2DFF), new UnicodeRange(0xA640, 0xA69F) },
            /* 10 */ { new UnicodeRange(0x0530, 0x058F) },
            /* 11 */ { new UnicodeRange(0x0590, 0x05FF) },
            /* 12 */ { new UnicodeRange(0xA500, 0xA63F) },
            /* 13 */ { new UnicodeRange(0x0600, 0x06FF), new UnicodeRange(0x0750, 0x077F) },
            /* 14 */ { new UnicodeRange(0x07C0, 0x07FF) },
            /* 15 */ { new UnicodeRange(0x0900, 0x097F) },
            /* 16 */ { new UnicodeRange(0x0980, 0x09FF) },
            /* 17 */ { new UnicodeRange(0x0A00, 0x0A7F) },
            /* 18 */ { new UnicodeRange(0x0A80, 0x0AFF) },
            /* 19 */ { new UnicodeRange(0x0B00, 0x0B7F) },
            /* 20 */ { new UnicodeRange(0x0B80, 0x0BFF) },
            /* 21 */ { new UnicodeRange(0x0C00, 0x0C7F) },
            /* 22 */ { new UnicodeRange(0x0C80, 0x0CFF) },
            /* 23 */ { new UnicodeRange(0x0D00, 0x0D7F) },
            /* 24 */ { new UnicodeRange(0x0E00, 0x0E7F) },
            /* 25 */ { new UnicodeRange(0x0E80, 0x0EFF) },
            /* 26 */ { new UnicodeRange(0x10A0, 0x10FF), new UnicodeRange(0x2D00, 0x2D2F) },
            /* 27 */ { new UnicodeRange(0x1B00, 0x1B7F) },
            /* 28 */ { new UnicodeRange(0x1100, 0x11FF) },
            /* 29 */ { new UnicodeRange(0x1E00, 0x1EFF), new UnicodeRange(0x2C60, 0x2C7F), new UnicodeRange(0xA720, 0xA7FF) },
            /* 30 */ { new UnicodeRange(0x1F00, 0x1FFF) },
            /* 31 */ { new UnicodeRange(0x2000, 0x206F), new UnicodeRange(0x2E00, 0x2E7F) },
            /* 32 */ { new UnicodeRange(0x2070, 0x209F) },
            /* 33 */ { new UnicodeRange(0x20A0, 0x20CF) },
            /* 34 */ { new UnicodeRange(0x20D0, 0x20FF) },
            /* 35 */ { new UnicodeRange(0x2100, 0x214F) },
            /* 36 */ { new UnicodeRange(0x2150, 0x218F) },
            /* 37 */ { new UnicodeRange(0x2190, 0x21FF), new UnicodeRange(0x27F0, 0x27FF), new UnicodeRange(0x2900, 0x297F), new UnicodeRange(0x2B00, 0x2BFF) },
            /* 38 */ { new UnicodeRange(0x2200, 0x22FF), new UnicodeRange(0x2A00, 0x2AFF), new UnicodeRange(0x27C0, 0x27EF), new UnicodeRange(0x2980, 0x29FF) },
            /* 39 */ { new UnicodeRange(0x2300, 0x23FF) },
            /* 40 */ { new UnicodeRange(0x2400, 0x243F) },
            /* 41 */ { new UnicodeRange(0x2440, 0x245F) },
            /* 42 */ { new UnicodeRange(0x2460, 0x24FF) },
            /* 43 */ { new UnicodeRange(0x2500, 0x257F) },
            /* 44 */ { new UnicodeRange(0x2580, 0x259F) },
            /* 45 */ { new UnicodeRange(0x25A0, 0x25FF) },
            /* 46 */ { new UnicodeRange(0x2600, 0x26FF) },
            /* 47 */ { new UnicodeRange(0x2700, 0x27BF) },
            /* 48 */ { new UnicodeRange(0x3000, 0x303F) },
            /* 49 */ { new UnicodeRange(0x3040, 0x309F) },
            /* 50 */ { new UnicodeRange(0x30A0, 0x30FF), new UnicodeRange(0x31F0, 0x31FF) },
            /* 51 */ { new UnicodeRange(0x3100, 0x312F), new UnicodeRange(0x31A0, 0x31BF) },
            /* 52 */ { new UnicodeRange(0x3130, 0x318F) },
            /* 53 */ { new UnicodeRange(0xA840, 0xA87F) },
            /* 54 */ { new UnicodeRange(0x3200, 0x32FF) },
            /* 55 */ { new UnicodeRange(0x3300, 0x33FF) },
            /* 56 */ { new UnicodeRange(0xAC00, 0xD7AF) },
            /* 57 */ { new UnicodeRange(0xD800, 0xDFFF) },
            /* 58 */ { new UnicodeRange(0x10900, 0x1091F) },
            /* 59 */ { new UnicodeRange(0x2E80, 0x2EFF), new UnicodeRange(0x2F00, 0x2FDF), new UnicodeRange(0x2FF0, 0x2FFF), new UnicodeRange(0x3190, 0x319F), new UnicodeRange(0x3400, 0x4DBF), new UnicodeRange(0x4E00, 0x9FFF), new UnicodeRange(0x20000, 0x2A6DF) },
            /* 60 */ { new UnicodeRange(0xE000, 0xF8FF) },
            /* 61 */ { new UnicodeRange(0x31C0, 0x31EF), new UnicodeRange(0xF900, 0xFAFF), new UnicodeRange(0x2F800, 0x2FA1F) },
            /* 62 */ { new UnicodeRange(0xFB00, 0xFB4F) },
            /* 63 */ { new UnicodeRange(0xFB50, 0xFDFF) },
            /* 64 */ { new UnicodeRange(0xFE20, 0xFE2F) },
            /* 65 */ { new UnicodeRange(0xFE10, 0xFE1F), new UnicodeRange(0xFE30, 0xFE4F) },
            /* 66 */ { new UnicodeRange(0xFE50, 0xFE6F) },
            /* 67 */ { new UnicodeRange(0xFE70, 0xFEFF) },
            /* 68 */ { new UnicodeRange(0xFF00, 0xFFEF) },
            /* 69 */ { new UnicodeRange(0xFFF0, 0xFFFF) },
            /* 70 */ { new UnicodeRange(0x0F00, 0x0FFF) },
            /* 71 */ { new UnicodeRange(0x0700, 0x074F) },
            /* 72 */ { new UnicodeRange(0x0780, 0x07BF) },
            /* 73 */ { new UnicodeRange(0x0D80, 0x0DFF) },
            /* 74 */ { new UnicodeRange(0x1000, 0x109F) },
            /* 75 */ { new UnicodeRange(0x1200, 0x137F), new UnicodeRange(0x1380, 0x139F), new UnicodeRange(0x2D80, 0x2DDF) },
            /* 76 */ { new UnicodeRange(0x13A0, 0x13FF) },
            /* 77 */ { new UnicodeRange(0x1400, 0x167F) },
            /* 78 */ { new UnicodeRange(0x1680, 0x169F) },
            /* 79 */ { new UnicodeRange(0x16A0, 0x16FF) },
            /* 80 */ { new UnicodeRange(0x1780, 0x17FF), new UnicodeRange(0x19E0, 0x19FF) },
            /* 81 */ { new UnicodeRange(0x1800, 0x18AF) },
            /* 82 */ { new UnicodeRange(0x2800, 0x28FF) },
            /* 83 */ { new UnicodeRange(0xA000, 0xA48F), new UnicodeRange(0xA490, 0xA4CF) },
            /* 84 */ { new UnicodeRange(0x1700, 0x171F), new UnicodeRange(0x1720, 0x173F), new UnicodeRange(0x1740, 0x175F), new UnicodeRange(0x1760, 0x177F) },
            /* 85 */ { new UnicodeRange(0x10300, 0x1032F) },
            /* 86 */ { new UnicodeRange(0x10330, 0x1034F) },
            /* 87 */ { new UnicodeRange(0x10400, 0x1044F) },
            /* 88 */ { new UnicodeRange(0x1D000, 0x1D0FF), new UnicodeRange(0x1D100, 0x1D1FF), new UnicodeRange(0x1D200, 0x1D24F) },
            /* 89 */ { new UnicodeRange(0x1D400, 0x1D7FF) },
            /* 90 */ { new UnicodeRange(0xF0000, 0xFFFFD), new UnicodeRange(0x100000, 0x10FFFD) },
            /* 91 */ { new UnicodeRange(0xFE00, 0xFE0F), new UnicodeRange(0xE0100, 0xE01EF) },
            /* 92 */ { new UnicodeRange(0xE0000, 0xE007F) },
            /* 93 */ { new UnicodeRange(0x1900, 0x194F) },
            /* 94 */ { new UnicodeRange(0x1950, 0x197F) },
            /* 95 */ { new UnicodeRange(0x1980, 0x19DF) },
            /* 96 */ { new UnicodeRange(0x1A00, 0x1A1F) },
            /* 97 */ { new UnicodeRange(0x2C00, 0x2C5F) },
            /* 98 */ { new UnicodeRange(0x2D30, 0x2D7F) },
            /* 99 */ { new UnicodeRange(0x4DC0, 0x4DFF) },
            /* 100 */ { new UnicodeRange(0xA800, 0xA82F) },
            /* 101 */ { new UnicodeRange(0x10000, 0x1007F), new UnicodeRange(0x10080, 0x100FF), new UnicodeRange(0x10100, 0x1013F) },
            /* 102 */ { new UnicodeRange(0x10140, 0x1018F) },
            /* 103 */ { new UnicodeRange(0x10380, 0x1039F) },
            /* 104 */ { new UnicodeRange(0x103A0, 0x103DF) },
            /* 105 */ { new UnicodeRange(0x10450, 0x1047F) },
            /* 106 */ { new UnicodeRange(0x10480, 0x104AF) },
            /* 107 */ { new UnicodeRange(0x10800, 0x1083F) },
            /* 108 */ { new UnicodeRange(0x10A00, 0x10A5F) },
            /* 109 */ { new UnicodeRange(0x1D300, 0x1D35F) },
            /* 110 */ { new UnicodeRange(0x12000, 0x123FF), new UnicodeRange(0x12400, 0x1247F) },
            /* 111 */ { new UnicodeRange(0x1D360, 0x1D37F) },
            /* 112 */ { new UnicodeRange(0x1B80, 0x1BBF) },
            /* 113 */ { new UnicodeRange(0x1C00, 0x1C4F) },
            /* 114 */ { new UnicodeRange(0x1C50, 0x1C7F) },
            /* 115 */ { new UnicodeRange(0xA880, 0xA8DF) },
            /* 116 */ { new UnicodeRange(0xA900, 0xA92F) },
            /* 117 */ { new UnicodeRange(0xA930, 0xA95F) },
            /* 118 */ { new UnicodeRange(0xAA00, 0xAA5F) },
            /* 119 */ { new UnicodeRange(0x10190, 0x101CF) },
            /* 120 */ { new UnicodeRange(0x101D0, 0x101FF) },
            /* 121 */ { new UnicodeRange(0x10280, 0x1029F), new UnicodeRange(0x102A0, 0x102DF), new UnicodeRange(0x10920, 0x1093F) },
            /* 122 */ { new UnicodeRange(0x1F000, 0x1F02F), new UnicodeRange(0x1F030, 0x1F09F) }
    };

    /**
     * Extension of a bare CFF font file. Like the other literal getters here, it builds nothing
     * per call, so its result can be compared with equals or kept as a constant. Changing the
     * string changes which files every caller of the getter accepts.
     */
    static String cffExtension() {
        return "cff";
    }

    /**
     * Extension of a Type 1 font program in binary form. FontNameRegistry also scans these files,
     * but it tests the suffix with its own ".pfb" literal rather than this getter, so a change
     * here does not reach it.
     */
    static String pfbExtension() {
        return "pfb";
    }

    /**
     * Type 1 font program stored as text.
     */
    static String pfaExtension() {
        return "pfa";
    }

    /**
     * Extension of a metrics file in AFM text form, which carries metrics and no outlines.
     * FontNameRegistry does not scan this extension, so such files are never registered by name.
     */
    static String afmExtension() {
        return "afm";
    }

    /**
     * Extension of a binary metrics file for Type 1 fonts. Like afm, it is not among the
     * extensions that FontNameRegistry scans.
     */
    static String pfmExtension() {
        return "pfm";
    }

    /**
     * Extension of SVG font files. It is lower case like the rest, so a name ending in ".SVG"
     * matches only after the caller lower-cases it.
     */
    static String svgExtension() {
        return "svg";
    }

    /**
     * The extension that the faces of a TrueType collection are given.
     */
    static String getFileExtension() {
        return ttcExtension();
    }
}
