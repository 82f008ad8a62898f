package com.aspose.font;

import com.aspose.font.textutils.MorseCharTable;

/**
 * The Morse char table with the limits of evaluation mode: while the evaluation manager reports
 * evaluation mode, one encode or decode handles at most {@link EvaluationMessages#previewLimit}
 * characters, and a longer text raises {@link LicenseRestrictionException} with the message of
 * {@link EvaluationMessages#EncodeLimitMessage} or {@link EvaluationMessages#DecodeLimitMessage}.
 */
class TextUtils extends MorseCharTable {
    private final EvaluationManager evaluationManager;

    TextUtils(EvaluationManager evaluationManager) {
        this.evaluationManager = evaluationManager;
    }

    @Override
    protected void checkEncodeLimit(int characterCount) {
        if (characterCount > EvaluationMessages.previewLimit && evaluationManager.isEvaluationMode()) {
            LicenseRestrictionHelper.throwRestriction(EvaluationMessages.EncodeLimitMessage,
                    Integer.valueOf(EvaluationMessages.previewLimit));
        }
    }

    @Override
    protected void checkDecodeLimit(int characterCount) {
        if (characterCount > EvaluationMessages.previewLimit && evaluationManager.isEvaluationMode()) {
            LicenseRestrictionHelper.throwRestriction(EvaluationMessages.DecodeLimitMessage,
                    Integer.valueOf(EvaluationMessages.previewLimit));
        }
    }
}
