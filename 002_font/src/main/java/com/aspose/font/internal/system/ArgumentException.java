/*
 * Builds the exception message, optionally tagged with the name of the argument at fault; all
 * three constructors end in the two-string one.
 */
package com.aspose.font.internal.system;

/**
 * Thrown when an argument is not valid. With a parameter name, the message ends with
 * " (Parameter 'name')".
 */
public class ArgumentException extends RuntimeException
{
    public ArgumentException()
    {
        this("Value does not fall within the expected range.", null);
    }

    public ArgumentException(String message)
    {
        this(message, null);
    }

    /**
     * @param message the description of the error
     * @param paramName the name of the argument that caused it
     */
    public ArgumentException(String message, String paramName)
    {
        // A null or empty name leaves the message bare; ("Bad", "x") gives "Bad (Parameter 'x')".
        super(paramName == null || paramName.isEmpty()
                ? message : message + " (Parameter '" + paramName + "')");
    }
}
