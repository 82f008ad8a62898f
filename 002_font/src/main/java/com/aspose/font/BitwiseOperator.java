/*
 * Holds the named int codes NONE, AND, OR and XOR, numbered 0 to 3. The static block registers
 * them with EnumBase so that the same numbers can also be looked up by name.
 */
package com.aspose.font;

import com.aspose.font.internal.system.EnumBase;

final class BitwiseOperator extends EnumBase {
    static {
        EnumBase.register(new Descriptor(BitwiseOperator.class, Integer.class) {
            {
                addConstant("NONE", 0L);
                addConstant("AND", 1L);
                addConstant("OR", 2L);
                addConstant("XOR", 3L);
            }
        });
    }

    public static final int NONE = 0;
    public static final int AND = 1;
    public static final int OR = 2;
    public static final int XOR = 3;

    private BitwiseOperator() {}
}
