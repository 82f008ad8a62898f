/*
 * Decides whether the library runs in evaluation mode and hands out helper objects built on
 * demand. The mode flag is a static ThreadLocal, so enabling or disabling it affects every manager
 * on the calling thread and no other thread. isEvaluationMode sets the flag when neither a licence
 * nor a metered key is in force. Each manager creates its metrics helpers and its TextUtils once,
 * on first request.
 */
package com.aspose.font;

import com.aspose.font.internal.licensing.MeteredStatus;
import com.aspose.font.textutils.MorseCharTable;

class EvaluationManager {

    private DefaultFontNames ttfMetrics;
    private CffMetrics cffMetrics;
    private DefaultFontNames2 type1Metrics;
    private TextUtils textUtils;
    /**
     * The flag starts as false on each thread, through initialValue.
     */
    private static final ThreadLocal<Boolean> evaluationFlag = new ThreadLocal<Boolean>() {
        protected Boolean defaultValue() {
            return false;
        }

        @Override
        protected Boolean initialValue() {
            return defaultValue();
        }
    };

    public void enableEvaluationMode() {
        evaluationFlag.set(Boolean.valueOf(true));
    }

    private DefaultFontNames getTtfMetrics() {
        if (ttfMetrics == null) {
            ttfMetrics = new DefaultFontNames();
        }
        return ttfMetrics;
    }

    private CffMetrics getCffMetrics() {
        if (cffMetrics == null) {
            cffMetrics = new CffMetrics();
        }
        return cffMetrics;
    }

    private DefaultFontNames2 getType1Metrics() {
        if (type1Metrics == null) {
            type1Metrics = new DefaultFontNames2();
        }
        return type1Metrics;
    }

    public final boolean isEvaluationMode() {

        if (evaluationFlag.get()) {
            return true;
        }

        // Evaluation mode holds while neither a licence nor a metered key is in force.
        boolean flag = LicenseStatus.getType() != LicenseType.Licensed && MeteredStatus.getState() != 1;

        if (flag) {
            // Finding no licence in force sets the flag, so the answer sticks until
            // disableEvaluationMode.
            enableEvaluationMode();
            return true;
        }

        return false;
    }

    public void disableEvaluationMode() {
        evaluationFlag.set(Boolean.valueOf(false));
    }

    /**
     * Returns the metrics helper that matches the font's class. A null font, or one that is none
     * of TtfFont, Type1Font or CffFont, throws IllegalArgumentException.
     */
    public FontVisitor getFontMetrics(Font font) {
        if (font instanceof TtfFont) {
            return getTtfMetrics();
        }
        if (font instanceof Type1Font) {
            return getType1Metrics();
        }
        if (font instanceof CffFont) {
            return getCffMetrics();
        }
        throw new IllegalArgumentException("Incorrect font type passed");
    }

    /**
     * The TextUtils is given this manager on creation and is reused on later calls.
     */
    public MorseCharTable getTextUtils() {
        if (textUtils == null) {
            textUtils = new TextUtils(this);
        }
        return textUtils;
    }
}
