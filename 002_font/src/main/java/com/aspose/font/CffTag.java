/*
 * Supplies the fixed table tag string "cfff" through a single static method.
 */
package com.aspose.font;

class CffTag
{
    public static String getTag()
    {
        return "cfff";
    }
}
