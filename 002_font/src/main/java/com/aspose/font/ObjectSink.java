package com.aspose.font;

/**
 * Sink for objects with no response.
 */
interface ObjectSink
{
	/**
	 * Receives an object.
	 *
	 * @param value object
	 */
	void accept(Object value);
}
