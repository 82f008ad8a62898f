/*
 * Runtime font exception subtype whose constructors pass the message and cause straight to
 * FontRuntimeException.
 */
package com.aspose.font;

class FontRuntimeException2 extends FontRuntimeException
{
	public FontRuntimeException2()
	{
		super();
	}
	
	public FontRuntimeException2(String message)
	{
		super(message);
	}
	
	public FontRuntimeException2(String message, RuntimeException inner)
	{
		super(message, inner);
	}
}
