package com.aspose.font;

/**
 * One finding of a font check: what is wrong, the clause of the specification that it breaks, and
 * whether it is critical. No caller reads a finding back, so it keeps none of them.
 */
public class FontValidationResult {
    /**
     * @param message  the description of the finding
     * @param clause   the clause of the specification that the finding refers to, for example "6.3"
     * @param critical whether the font's licence does not allow the change that would remove it
     */
    FontValidationResult(String message, String clause, boolean critical) {
    }
}
