/*
 * Holds the platform id and platform-specific id that decodeToGidParameterized uses to select the
 * cmap subtables stored under that pair.
 */
package com.aspose.font;

public class TtfEncodingParameters implements IEncodingParameters
{
    private int platformId;

    public int getPlatformId()
    {
        return platformId;
    }

    public void setPlatformId(int value)
    {
        platformId = value;
    }

    private int platformSpecificId;

    public int getPlatformSpecificId()
    {
        return platformSpecificId;
    }

    public void setPlatformSpecificId(int value)
    {
        platformSpecificId = value;
    }

    public TtfEncodingParameters(int platformId, int platformSpecificId)
    {
        setPlatformId(platformId);
        setPlatformSpecificId(platformSpecificId);
    }
}
