package com.aspose.font;

/**
 * Base exception of the font API.
 */
public class FontException extends IllegalStateException {
	/**
	 * FontException constructor
	 */
	public FontException() {

	}

	/**
	 * FontException constructor
	 * 
	 * @param message Error message.
	 */
	public FontException(String message) {
		super(message);
	}

	/**
	 * FontException constructor
	 * 
	 * @param message Error message.
	 * @param innerException Underlying exception.
	 */
	public FontException(String message, RuntimeException innerException) {
		super(message, innerException);
	}
}
