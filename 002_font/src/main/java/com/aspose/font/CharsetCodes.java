/*
 * Defines named integer charset codes as public constants. A static block registers the same
 * numbers under shorter names with the enum helper when the class is initialized, and the private
 * constructor prevents instances. Reading one of these int constants alone does not trigger that
 * registration, because compile-time constants are inlined.
 */
package com.aspose.font;

final class CharsetCodes extends com.aspose.font.internal.system.EnumBase {

    public static final int ANSI_CHARSET = 0;

    public static final int DEFAULT_CHARSET = 1;

    public static final int SYMBOL_CHARSET = 2;

    public static final int SHIFTJIS_CHARSET = 128;

    /**
     * HANGEUL and HANGUL share 129, and both spellings are also registered below with that number.
     */
    public static final int HANGEUL_CHARSET = 129;

    public static final int HANGUL_CHARSET = 129;

    public static final int GB2312_CHARSET = 134;

    public static final int CHINESEBIG5_CHARSET = 136;

    public static final int GREEK_CHARSET = 161;

    public static final int TURKISH_CHARSET = 162;

    public static final int HEBREW_CHARSET = 177;

    public static final int ARABIC_CHARSET = 178;

    public static final int BALTIC_CHARSET = 186;

    public static final int RUSSIAN_CHARSET = 204;

    public static final int THAI_CHARSET = 222;

    public static final int EASTEUROPE_CHARSET = 238;

    public static final int OEM_CHARSET = 255;

    public static final int JOHAB_CHARSET = 130;

    public static final int VIETNAMESE_CHARSET = 163;

    public static final int MAC_CHARSET = 77;

    private CharsetCodes() {
    }

    static {
        // Numbers are registered as longs against an Integer-backed descriptor. Each registered
        // number matches the constant of the same meaning above, so a change to one needs the same
        // change to the other.
        com.aspose.font.internal.system.EnumBase.register(new com.aspose.font.internal.system.EnumBase.Descriptor(CharsetCodes.class, Integer.class) {
            { 
                addValue("ANSI", 0L);
                addValue("Default", 1L);
                addValue("Symbol", 2L);
                addValue("ShiftJIS", 128L);
                addValue("Hangeul", 129L);
                addValue("Hangul", 129L);
                addValue("GB2312", 134L);
                addValue("ChineseBig5", 136L);
                addValue("Greek", 161L);
                addValue("Turkish", 162L);
                addValue("Hebrew", 177L);
                addValue("Arabic", 178L);
                addValue("Baltic", 186L);
                addValue("Russian", 204L);
                addValue("Thai", 222L);
                addValue("EastEurope", 238L);
                addValue("OEM", 255L);
                addValue("Johab", 130L);
                addValue("Vietnamese", 163L);
                addValue("Mac", 77L);
            }
        });
    }
}
