package com.aspose.font;

/**
 * Contract interface for font name supply
 */
interface FontNameProvider
{
	/**
	 * Gets font name
	 *
	 * @return font name
	 */
	String getName();

	/**
	 * Gets font name encoding
	 *
	 * @return encoding
	 */
	com.aspose.font.internal.text.Encoding getEncoding();

}
