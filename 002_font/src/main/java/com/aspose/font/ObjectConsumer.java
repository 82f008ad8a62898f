package com.aspose.font;

/**
 * Consumer for objects with no response object.
 */
interface ObjectConsumer
{
	/**
	 * Consumes an object.
	 *
	 * @param value object
	 */
	void consume(Object value);
}
