package com.aspose.font;

/**
 *  Represents licensing restriction exception.
*/
public class LicenseRestrictionException extends FontException
{
	/**
	 *  Initializes a new instance.
	*/
	public LicenseRestrictionException()
	{
	}

	/**
	 *  Initializes a new instance with a specified error message.
	 * 
	 * @param message      The message that describes the error.
	*/
	public LicenseRestrictionException(String message)
	{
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
	public LicenseRestrictionException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}
}
