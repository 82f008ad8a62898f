/*
 * Supplies a font's tag-independent checks, of which there are none, so getVariants always returns
 * an empty array.
 */
package com.aspose.font;

/**
 * The checks of a TrueType font that do not depend on its table tags. No such check is defined, so
 * every mode yields no finding.
 */
class TableSupplier implements GlyphVariantProvider {
    private static final FontValidationResult[] NONE = new FontValidationResult[0];

    private TableSupplier() {
    }

    static TableSupplier forFont(TtfFont font) {
        return new TableSupplier();
    }

    @Override
    public FontValidationResult[] getVariants(int flags) {
        // A fresh empty array on each call, so NONE itself is never handed out.
        return NONE.clone();
    }
}
