/*
 * Groups three integer constants; none of them is computed or changed at run time.
 */
package com.aspose.font;

class FontMetricConstants {
    public static final int EM_UNITS = 1000;
    public static final int DEFAULT_WIDTH = 390;
    public static final int MAX_BYTE_VALUE = 255;
}
