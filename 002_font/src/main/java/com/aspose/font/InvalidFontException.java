/*
 * Signals an invalid font as a FontParsingException, optionally with a message and a runtime
 * cause.
 */
package com.aspose.font;

class InvalidFontException extends FontParsingException {
	public InvalidFontException() {
		super();
	}

	public InvalidFontException(String message) {
		super(message);
	}

	public InvalidFontException(String message, RuntimeException innerException) {
		super(message, innerException);
	}

}
