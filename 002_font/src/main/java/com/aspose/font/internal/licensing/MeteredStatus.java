/*
 * Reports as an int whether the licence MeteredLicense has in force was accepted; before any
 * acceptance the default licence gives 0.
 */
package com.aspose.font.internal.licensing;

import com.aspose.font.internal.metering.MeteredLicense;

/**
 * The state of metered licensing.
 */
public final class MeteredStatus {
    private MeteredStatus() {
    }

    /**
     * Gets 1 while a metered key is in force, and 0 otherwise.
     */
    public static int getState() {
        return MeteredLicense.getInstance().isAuthenticated() ? 1 : 0;
    }
}
