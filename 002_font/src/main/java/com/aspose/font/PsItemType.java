/*
 * Integer codes 0 to 3 for PostScript item kinds, registered with EnumBase under their display
 * names in the static block.
 */
package com.aspose.font;

import com.aspose.font.internal.system.EnumBase;

final class PsItemType extends EnumBase {
    public static final int UNDEFINED = 0;
    public static final int AUTO_FILL_INSTRUCTION = 1;
    public static final int ENCODING_ITEM = 2;
    public static final int PS_PROCEDURE_ITEM = 3;

    /**
     * Only the constants are used; no instance is created.
     */
    private PsItemType() {
    }

    static {
        EnumBase.register(new EnumBase.Descriptor(PsItemType.class, Integer.class) {
            {
                // The registered names are spelled differently from the fields, e.g.
                // PS_PROCEDURE_ITEM is registered as "PSProcedureItem".
                this.addConstant("Undefined", 0L);
                this.addConstant("AutoFillInstruction", 1L);
                this.addConstant("EncodingItem", 2L);
                this.addConstant("PSProcedureItem", 3L);
            }
        });
    }
}
