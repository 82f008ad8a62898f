/*
 * Checks each visited font against a list of allowed names that subclasses fill through the
 * protected names field. A match on the font name or the family name returns quietly; anything
 * else throws, and the message includes the whole list.
 */
package com.aspose.font;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the font names allowed in evaluation mode. Visiting a font whose name and family are
 * both missing from the list raises {@link LicenseRestrictionException} with the message of
 * {@link EvaluationMessages#UnsupportedFontMessage}.
 */
abstract class FontNameListBase implements FontVisitor {
    protected List<String> names = new ArrayList<String>();

    @Override
    public void visitFont(Font font) {
        if (isListed(font.getFontName()) || isListed(font.getFontFamily())) {
            return;
        }
        // The message names the rejected font and every allowed name, joined with commas.
        LicenseRestrictionHelper.throwRestriction(EvaluationMessages.UnsupportedFontMessage,
                font.getFontName(), String.join(", ", names));
    }

    private boolean isListed(String name) {
        // A missing name or family never matches, so a font with neither one always fails the
        // check.
        if (name == null) {
            return false;
        }
        for (String listed : names) {
            // Case is ignored, so a listed "MyFont" also allows "myfont".
            if (listed.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
