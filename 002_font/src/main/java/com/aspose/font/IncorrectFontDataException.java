package com.aspose.font;

/**
 *  Represents incorrect font data exception.
*/
public class IncorrectFontDataException extends FontException
{
	/**
	 *  Initializes a new instance.
	*/
	public IncorrectFontDataException()
	{
	}

	/**
	 *  Initializes a new instance with a specified error message.
	 * 
	 * @param message      The message that describes the error.
	*/
	public IncorrectFontDataException(String message)
	{
		// Passes the message through to FontException.
		super(message);
	}

	/**
	 *  Initializes a new instance with a specified error message
	 *  and a reference to the inner exception that is the cause of this exception.
	 * 
	 * @param message      The error message that explains the reason for the exception.
	 * @param innerException      The exception that is the cause of the current exception, or a null reference
	 *  if no inner exception is specified.
	*/
	public IncorrectFontDataException(String message, RuntimeException innerException)
	{
		// The cause must be a RuntimeException; a checked exception has to be wrapped before it
		// can be passed here.
		super(message, innerException);
	}
}
