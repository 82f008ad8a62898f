package com.aspose.font.internal.system;

/**
 * Thrown when an argument lies outside the range of allowed values. The one-string constructor
 * takes the text that describes the argument (its name or a message), which becomes the
 * message.
 */
public class ArgumentOutOfRangeException extends ArgumentException
{
    public ArgumentOutOfRangeException(String paramName)
    {
        // The text reaches the base as a message, so no parameter suffix is added.
        super(paramName);
    }

    /**
     * @param paramName the name of the argument
     * @param message the description of the error
     */
    public ArgumentOutOfRangeException(String paramName, String message)
    {
        // The base takes the message first and the name second, the reverse of this constructor's
        // order; ("i", "Too big") gives "Too big (Parameter 'i')".
        super(message, paramName);
    }
}
