package com.aspose.font.internal.system;

/**
 * Thrown when a null argument is passed where a value is required. The constructor takes the
 * text that describes the argument (its name or a message), which becomes the message.
 */
public class ArgumentNullException extends ArgumentException
{
    public ArgumentNullException(String paramName)
    {
        // Goes through the one-string constructor of the base, so the text is used as is, without
        // the parameter suffix.
        super(paramName);
    }
}
