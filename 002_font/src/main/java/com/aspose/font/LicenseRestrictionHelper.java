/*
 * Fills the message text with args through MessageFormatter and throws the result as
 * LicenseRestrictionException, so the method never returns normally.
 */
package com.aspose.font;

import com.aspose.font.internal.system.MessageFormatter;

class LicenseRestrictionHelper {
    public static void throwRestriction(ErrorMessage message, Object... args) {

        throw new LicenseRestrictionException(MessageFormatter.format(message.getText(), args));
    }
}
