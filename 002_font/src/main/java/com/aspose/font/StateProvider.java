package com.aspose.font;

/**
 * Contract interface for constants that supply state
 *
 */
interface StateProvider
{
	/**
	 * Gets state
	 *
	 * @return state
	 */
	ErrorReporter getState();
}
