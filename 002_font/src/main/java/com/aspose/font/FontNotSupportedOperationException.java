package com.aspose.font;

/**
 * Exception that is thrown when font type does not support some operation.
 */
public class FontNotSupportedOperationException extends FontException
{
	/**
	 * FontNotSupportedOperationException constructor.
	 */
	public FontNotSupportedOperationException()
	{

	}

	/**
	 * FontNotSupportedOperationException constructor.
	 *
	 * @param message Error message.
	 */
	public FontNotSupportedOperationException(String message)
	{
		super(message);
	}

	/**
	 * FontNotSupportedOperationException constructor.
	 *
	 * @param message        Error message.
	 * @param innerException Reason for this exception.
	 */
	public FontNotSupportedOperationException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}
}
