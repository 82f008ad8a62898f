package com.aspose.font;

/**
 * The CFF font names allowed in evaluation mode. The code names none, so the list is empty.
 */
class CffMetrics extends FontNameListBase {
}
