package com.aspose.font;

/**
 * Contract interface for font metrics providers
 */
interface FontMetricsProvider
{
	/**
	 * Gets font metrics
	 *
	 * @return font metrics
	 */
	FontMetricsInfo getMetrics();

}
