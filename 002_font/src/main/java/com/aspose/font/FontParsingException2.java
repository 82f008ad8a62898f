/*
 * Signals a failure while parsing font data; its constructors only pass an optional message and
 * cause on to FontRuntimeException and add no state of their own. The Type 1 loader throws it for
 * a program without CharStrings and wraps unexpected runtime errors in it.
 */
package com.aspose.font;

class FontParsingException2 extends FontRuntimeException
{
	/** 
	 Initializes a new instance of this exception.
	*/
	public FontParsingException2()
	{
	}

	/** 
	 Initializes a new instance of this exception.
	 
	 @param message The message that describes the error.
	*/
	public FontParsingException2(String message)
	{
		super(message);
	}

	/** 
	 Initializes a new instance of this exception.
	 
	 @param message The message that describes the error.
	 @param inner The exception that is the cause of the current exception.
	*/
	public FontParsingException2(String message, RuntimeException inner)
	{
		super(message, inner);
	}
}
