/*
 * Maps the licensed flag kept by License to one of the two licence types, reading the flag afresh
 * on every call.
 */
package com.aspose.font;

/**
 * The licence state of the library.
 */
final class LicenseStatus {
    private LicenseStatus() {
    }

    /**
     * Gets {@link LicenseType#Licensed} while a licence is in force, and
     * {@link LicenseType#Evaluation} otherwise.
     */
    static LicenseType getType() {
        return License.isLicensed() ? LicenseType.Licensed : LicenseType.Evaluation;
    }
}
