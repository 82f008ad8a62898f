/*
 * Accepts errors, warnings, runtime exceptions, and messages paired with a causing exception.
 */
package com.aspose.font;

/**
 * Contract interface for report error
 *
 */
interface ErrorReporter
{
	void reportError(String error);

	void reportWarning(String warning);

	void reportException(RuntimeException ex);

	void reportErrorWithCause(String message, RuntimeException cause);
}
