/*
 * Ties a server key check to a process-wide current licence. A successful authenticate marks that
 * instance and publishes it as current, and MeteredStatus reads the current one. The consumption
 * figures do not depend on the instance: both read the shared Metered singleton, so every licence
 * reports the same totals.
 */
package com.aspose.font.internal.metering;

import com.aspose.font.internal.licensing.Metered;
import stubs.metering.MeteringServer;

/**
 * A metered licence: a pair of keys that the metering server accepts, and the consumption that
 * the library's own accounting holds. The licence whose keys were accepted last is the one in
 * force.
 */
public class MeteredLicense {
    /**
     * Starts as a default that was never authenticated, so getInstance never returns null;
     * volatile so that a licence published by one thread is seen by others.
     */
    private static volatile MeteredLicense current = new MeteredLicense();

    private volatile boolean authenticated;

    public MeteredLicense() {
    }

    /**
     * Gets the licence in force, or a licence whose keys were never accepted when none is.
     */
    public static MeteredLicense getInstance() {
        return current;
    }

    /**
     * Asks the metering server to accept the keys; when it does, this licence comes into force.
     *
     * @return whether the keys were accepted
     */
    public boolean authenticate(String publicKey, String privateKey) {
        // A rejection leaves this licence's flag and the licence in force unchanged.
        if (!MeteringServer.authenticate(publicKey, privateKey)) {
            return false;
        }
        // The flag is written before the licence is published, so a thread that reads the new
        // current licence also sees it authenticated.
        authenticated = true;
        current = this;
        return true;
    }

    /**
     * Gets whether the keys of this licence were accepted.
     */
    public boolean isAuthenticated() {
        return authenticated;
    }

    /**
     * Gets the consumed quantity: the megabytes of the data that the library has processed.
     */
    public double getConsumptionQuantity() {
        return Metered.getInstance().getSize();
    }

    /**
     * Gets the consumed credit: the number of operations that the library has counted.
     */
    public double getConsumptionCredit() {
        return Metered.getInstance().getCount();
    }
}
