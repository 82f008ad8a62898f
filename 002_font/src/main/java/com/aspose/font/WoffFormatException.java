/*
 * Unchecked exception raised by WoffParserBase.validateTables when a table directory entry fails a
 * check.
 */
package com.aspose.font;

public class WoffFormatException extends IllegalStateException
{

	public WoffFormatException()
	{
	}

	public WoffFormatException(String message)
	{
		super(message);
	}

	public WoffFormatException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}

}
