package com.aspose.font;

import com.aspose.font.internal.system.EnumBase;

/**
 * The CID font subtype value for the Subtype entry in the font dictionary.
 */
public final class CidFontSubtype extends EnumBase {
    /**
     * CID font contains a CIDFontType2 font program.
     */
    public static final int CID_TYPE2 = 0;

    /**
     * CID font contains a CIDFontType0 (Type 1 CIDFont) font program.
     */
    public static final int CID_TYPE0 = 1;

    /**
     * CID font contains a Type 1 font program.
     */
    public static final int TYPE1 = 2;

    static {
        // The registered names must carry the same numbers as the int constants above. Keep both
        // in step when adding a subtype.
        register(new Descriptor(CidFontSubtype.class, Integer.class) {
            {
                addConstant("CIDFontType2", 0L);
                addConstant("CIDFontType0", 1L);
                addConstant("Type1", 2L);
            }
        });
    }

    /**
     * Not instantiable; only the static constants are used.
     */
    private CidFontSubtype() {
    }
}
