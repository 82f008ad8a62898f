package com.aspose.font;

/**
 * Takes markers through either accept or acceptClosed; both take GlyphOutlineMarker.
 */
interface OutlineConsumer
{
	/**
	 * Receives a marker object.
	 *
	 * @param x marker object
	 */
	void accept(GlyphOutlineMarker x);

	/**
	 * Receives a marker object.
	 *
	 * @param x marker object
	 */
	void acceptClosed(GlyphOutlineMarker x);
}
