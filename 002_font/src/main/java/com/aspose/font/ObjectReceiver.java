package com.aspose.font;

/**
 * Receiver for objects with no response object.
 */
interface ObjectReceiver
{
	/**
	 * Receives an object.
	 *
	 * @param value object
	 */
	void receive(Object value);
}
