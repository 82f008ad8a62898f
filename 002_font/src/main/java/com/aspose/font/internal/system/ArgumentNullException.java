package com.aspose.font.internal.system;

/**
 * Thrown when a null argument is passed where a value is required. The one-string constructor
 * takes the text that describes the argument (its name or a message), which becomes the
 * message.
 */
public class ArgumentNullException extends ArgumentException
{
    public ArgumentNullException()
    {
        super("Value cannot be null.");
    }

    public ArgumentNullException(String paramName)
    {
        super(paramName);
    }

    /**
     * @param paramName the name of the argument
     * @param message the description of the error
     */
    public ArgumentNullException(String paramName, String message)
    {
        super(message, paramName);
    }
}
