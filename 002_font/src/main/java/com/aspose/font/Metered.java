package com.aspose.font;

public final class Metered
{
    /**Metered licensing allows using the APIs without applying a conventional license file.
     @param publicKey The public key.
     @param privateKey The private key.
     */
    public void setMeteredKey(String publicKey, String privateKey)
    {
        // The outer test only routes to the checks below. The public key is checked first, so when
        // both keys are missing the error names publicKey.
        if (publicKey == null || privateKey == null || publicKey.length() == 0 || privateKey.length() == 0)
        {
            if (publicKey == null || publicKey.length() == 0)
                throw new com.aspose.font.internal.system.ArgumentException("publicKey");
            if (privateKey == null || privateKey.length() == 0)
                throw new com.aspose.font.internal.system.ArgumentException("privateKey");
        }

        // Each call authenticates through a new MeteredLicense, and a false result throws
        // InvalidOperationException.
        if (!new com.aspose.font.internal.metering.MeteredLicense().authenticate(publicKey,
                privateKey))
            throw new com.aspose.font.internal.system.InvalidOperationException("Authentication failed.");
    }

    /**Retrieves and returns consumed quantity, even if consumption of quantity is zero.
     */
    public static double getConsumptionQuantity() throws Exception {
        return fetchConsumptionQuantity();
    }

    /**
     * Reads from the MeteredLicense instance returned by getInstance, not from any Metered object.
     */
    static double fetchConsumptionQuantity() throws Exception {
        return com.aspose.font.internal.metering.MeteredLicense.getInstance().getConsumptionQuantity();
    }

    /**Retrieves and returns consumed credit, even if consumption of credit is zero.
     */
    public static double getConsumptionCredit() throws Exception {
        return fetchConsumptionCredit();
    }

    /**
     * Same source as fetchConsumptionQuantity; the public getter only forwards here.
     */
    static double fetchConsumptionCredit() throws Exception {
        return com.aspose.font.internal.metering.MeteredLicense.getInstance().getConsumptionCredit();
    }
}
