package com.aspose.font;

/**
 * Thrown, for example, by Type2CharStringReader.getOperatorName when it meets an operand byte.
 */
class PostScriptException extends FontProcessingException
{
	 public PostScriptException() {
		super();
	 }

	 public PostScriptException(String message) {
		super(message);
	}

	 public PostScriptException(String message, RuntimeException innerException) {
		super(message, innerException);
	}
}
