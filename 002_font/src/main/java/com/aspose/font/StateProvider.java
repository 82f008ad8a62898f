package com.aspose.font;

/**
 * Contract interface for constants that supply state
 *
 */
interface StateProvider
{
	/**
	 * Gets the logger
	 *
	 * @return logger
	 */
	ErrorReporter getLogger();

	/**
	 * Makes the metrics summary that a font opened by {@link FontFactory} carries.
	 *
	 * @param font the opened font
	 * @return the summary
	 */
	FontMetricsInfo create(Font font);
}
