package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.io.ByteStream;

/**
 * Contract interface for font text rendering settings
 *
 */
interface TextRenderingSettings
{

	/**
	 * Gets font render settings.
	 *
	 * @return settings stream.
	 */
	ByteStream getFontSettings();

	/**
	 * Gets font names.
	 *
	 * @return collection of font names.
	 */
	GenericList<Integer> getFontNames();

	/**
	 * Gets whether it is enabled.
	 *
	 * @return is enabled.
	 */
	boolean isEnabled();

	/**
	 * Sets whether it is enabled.
	 *
	 * @param value new value.
	 */
	void setEnabled(boolean value);

}
