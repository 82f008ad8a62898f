/*
 * Holds one text value, written through setValue.
 */
package com.aspose.font;

/**
 * The Metrics entry of a Type 1 font program, as text.
 */
class MetricsOptions
{
    private String value;

    void setValue(String value)
    {
        this.value = value;
    }
}
