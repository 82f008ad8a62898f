package com.aspose.font;

/**
 *  Axis record which used by font
 */
public class AxisRecord
{
    /**
     * Four-character axis tag, stored as passed with no null or length check.
     */
    private String tag;

    private int axisNameId;

    private int axisOrdering;

    /**
     * Instantiates a new Axis record.
     *
     * @param tag         the tag
     * @param axisNameId  the axis name identifier
     * @param axisOrdering the axis ordering
     */
    public AxisRecord(String tag, int axisNameId, int axisOrdering)
    {
        // Fields are stored as given; nothing checks that the name id or ordering is non-negative.
        this.tag = tag;
        this.axisNameId = axisNameId;
        this.axisOrdering = axisOrdering;
    }

    /**
     * Gets tag.
     *
     * @return the tag
     */
    public String getTag() { return tag; }

    /**
     * Gets axis name identifier.
     *
     * @return the axis name identifier
     */
    public int getAxisNameId() { return axisNameId; }

    /**
     * Gets axis ordering.
     *
     * @return the axis ordering
     */
    public int getAxisOrdering() { return axisOrdering; }
}
