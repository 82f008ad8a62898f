/*
 * Style bit flags registered as a flags enum; each constant is a distinct power of two, so styles
 * combine with bitwise OR.
 */
package com.aspose.font;

import com.aspose.font.internal.system.EnumBase;
import com.aspose.font.internal.system.Flags;

@Flags
public final class FontStyle {

    static {
        EnumBase.register(new EnumBase.FlagsEnum(FontStyle.class, Integer.class) {
            {
                addConstant("Regular", 1L);
                addConstant("Bold", 2L);
                addConstant("Italic", 4L);
            }
        });
    }

    private FontStyle() {
    }

    public static final int Regular = 1;
    public static final int Bold = 2;
    /**
     * For example, Bold | Italic gives 6.
     */
    public static final int Italic = 4;

}
