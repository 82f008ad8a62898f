package com.aspose.font;

/**
 * One finding of a font check: what is wrong, the clause of the specification that it breaks, and
 * whether it is critical.
 */
public class FontValidationResult {
    private final String message;
    private final String clause;
    private final boolean critical;

    FontValidationResult(String message, String clause, boolean critical) {
        this.message = message;
        this.clause = clause;
        this.critical = critical;
    }

    /**
     * Gets the description of the finding.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets the clause of the specification that the finding refers to, for example "6.3".
     */
    public String getClause() {
        return clause;
    }

    /**
     * Gets whether the finding is critical: the font's licence does not allow the change that
     * would remove it.
     */
    public boolean isCritical() {
        return critical;
    }
}
