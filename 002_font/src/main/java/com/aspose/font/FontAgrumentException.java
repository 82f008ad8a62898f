package com.aspose.font;

/**
 * Exception that is thrown when an invalid argument is provided to a
 * method.
 */
public class FontAgrumentException extends FontException
{
	/**
	 * FontAgrumentException constructor
	 */
	public FontAgrumentException()
	{

	}

	/**
	 * FontAgrumentException constructor
	 * 
	 * @param message Error message.
	 */
	public FontAgrumentException(String message)
	{
		super(message);
	}

	/**
	 * FontAgrumentException constructor
	 * 
	 * @param message Error message.
	 * @param innerException A reference to the inner exception that probably
	 *        thrown by another methods.
	 */
	public FontAgrumentException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}
}
