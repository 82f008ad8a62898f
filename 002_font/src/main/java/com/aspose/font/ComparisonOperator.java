/*
 * Holds six int codes, 0 to 5, for comparison operators and registers each one with EnumBase under
 * a display name, so a code can be mapped to that name.
 */
package com.aspose.font;

import com.aspose.font.internal.system.EnumBase;

final class ComparisonOperator extends EnumBase {

    public static final int GREATER_THAN = 0;
    public static final int GREATER_THAN_OR_EQUAL_TO = 1;
    public static final int LESSER_THAN = 2;
    public static final int LESSER_THAN_OR_EQUAL_TO = 3;
    public static final int EQUAL_TO = 4;
    public static final int NOT_EQUAL_TO = 5;

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private ComparisonOperator() {
    }

    static {
        // Runs once when the class is initialized; each code is widened to long for addMember.
        EnumBase.register(new EnumBase.Descriptor(ComparisonOperator.class, Integer.class) {
            {
                addMember("GreaterThan", (long) GREATER_THAN);
                addMember("GreaterThanOrEqualTo", (long) GREATER_THAN_OR_EQUAL_TO);
                addMember("LesserThan", (long) LESSER_THAN);
                addMember("LesserThanOrEqualTo", (long) LESSER_THAN_OR_EQUAL_TO);
                addMember("EqualTo", (long) EQUAL_TO);
                addMember("NotEqualTo", (long) NOT_EQUAL_TO);
            }
        });
    }
}
