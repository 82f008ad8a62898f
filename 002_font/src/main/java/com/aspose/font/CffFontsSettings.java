package com.aspose.font;

/**
 * The Settings for CFF fonts.
 * 
 * Allows to set up to work with common CFF data.
 */
public class CffFontsSettings
{
    /**
     * AddStringAsIs is used until a setter replaces it.
     */
    private CffUpdateStringIndexStrategy updateStringsStrategy = CffUpdateStringIndexStrategy.AddStringAsIs;

    /**
     * Gets strategy to update CFF string index. Default is AddStringAsIs.
     *
     * @return the strategy
     */
    public CffUpdateStringIndexStrategy getUpdateStringsStrategy()
    {
        return updateStringsStrategy;
    }

    /**
     * Accepts any value, including null; no check is made.
     */
    public void setUpdateStringStrategy(CffUpdateStringIndexStrategy updateStringsStrategy)
    {
        this.updateStringsStrategy = updateStringsStrategy;
    }
}
