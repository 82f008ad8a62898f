/*
 * Enforces the evaluation-mode quota on Morse encoding and decoding by overriding the char table's
 * two limit hooks. Each hook checks its running total first, and only adds the new characters when
 * the check passes.
 */
package com.aspose.font;

import com.aspose.font.textutils.MorseCharTable;

/**
 * The Morse char table with the limits of evaluation mode: while the evaluation manager reports
 * evaluation mode, at most {@link EvaluationMessages#previewLimit} characters are encoded, and as
 * many decoded, in a session (the life of this table, which the service registry holds once for
 * the process), as the messages say; a call that would pass the limit raises
 * {@link LicenseRestrictionException} with the message of
 * {@link EvaluationMessages#EncodeLimitMessage} or {@link EvaluationMessages#DecodeLimitMessage}
 * and counts nothing.
 */
class TextUtils extends MorseCharTable {
    private final EvaluationManager evaluationManager;

    /** The characters encoded and decoded so far in this session, in evaluation mode. */
    private int encodedCount;
    private int decodedCount;

    TextUtils(EvaluationManager evaluationManager) {
        this.evaluationManager = evaluationManager;
    }

    /**
     * Synchronized with checkDecodeLimit on this instance, so two callers cannot both pass the
     * check and then overshoot together. Outside evaluation mode nothing is counted, so work done
     * while licensed never uses up the quota.
     */
    @Override
    protected synchronized void checkEncodeLimit(int characterCount) {
        if (evaluationManager.isEvaluationMode()) {
            if (encodedCount + characterCount > EvaluationMessages.previewLimit) {
                LicenseRestrictionHelper.throwRestriction(EvaluationMessages.EncodeLimitMessage,
                        Integer.valueOf(EvaluationMessages.previewLimit));
            }
            // Reached only after the check passes. E.g. with a limit of 10 and 7 encoded so far, a
            // call for 3 passes (7 + 3 is not over 10) and makes the count 10; a further call for
            // 1 fails the check.
            encodedCount += characterCount;
        }
    }

    @Override
    protected synchronized void checkDecodeLimit(int characterCount) {
        if (evaluationManager.isEvaluationMode()) {
            if (decodedCount + characterCount > EvaluationMessages.previewLimit) {
                LicenseRestrictionHelper.throwRestriction(EvaluationMessages.DecodeLimitMessage,
                        Integer.valueOf(EvaluationMessages.previewLimit));
            }
            decodedCount += characterCount;
        }
    }
}
