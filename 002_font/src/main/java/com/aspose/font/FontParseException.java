/*
 * Subclasses FontParsingException with constructors that pass no message, a message, or a message
 * and a runtime cause straight to it.
 */
package com.aspose.font;

class FontParseException extends FontParsingException
{
	public FontParseException()
	{
		super();
	}

	public FontParseException(String message)
	{
		super(message);
	}

	public FontParseException(String message, RuntimeException ex)
	{
		super(message, ex);
	}
}
