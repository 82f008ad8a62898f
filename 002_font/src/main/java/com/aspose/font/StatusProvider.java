package com.aspose.font;

/**
 * Contract interface
 *
 */
interface StatusProvider
{
	/**
	 * Gets font flag
	 *
	 * @return font flag
	 */
	FlagHolder getStatus();
}
