package com.aspose.font;

/**
 * Exception that is thrown when an error occurs during the creation of the
 * font.
 */
public class FontCreationException extends FontException {
	/**
	 * FontCreationException constructor
	 */
	public FontCreationException() {

	}

	/**
	 * FontCreationException constructor
	 * 
	 * @param message Error message.
	 */
	public FontCreationException(String message) {
		super(message);
	}

	/**
	 * FontCreationException constructor
	 * 
	 * @param message Error message.
	 * @param innerException Underlying exception.
	 */
	public FontCreationException(String message, RuntimeException innerException) {
		super(message, innerException);
	}
}
