package com.aspose.font;

/**
 * Exception that is thrown when an error occurs during fonts merge operation.
 */
public class FontMergeException extends FontException
{
	/**
	 * FontMergeException constructor
	 */
	public FontMergeException()
	{

	}

	/**
	 * FontMergeException constructor
	 * 
	 * @param message Error message.
	 */
	public FontMergeException(String message)
	{
		super(message);
	}

	/**
	 * FontMergeException constructor
	 * 
	 * @param message Error message.
	 * @param innerException A reference to the inner exception that probably thrown by another methods.
	 */
	public FontMergeException(String message, RuntimeException innerException)
	{
		super(message, innerException);
	}
}
