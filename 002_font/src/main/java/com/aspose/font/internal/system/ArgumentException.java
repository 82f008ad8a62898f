package com.aspose.font.internal.system;

/**
 * Thrown when an argument is not valid. With a parameter name, the message ends with
 * " (Parameter 'name')", as in .NET.
 */
public class ArgumentException extends RuntimeException
{
    private final String paramName;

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
        super(withParamName(message, paramName));
        this.paramName = paramName;
    }

    /**
     * Gets the name of the argument that caused the error, or null.
     */
    public String getParamName()
    {
        return paramName;
    }

    static String withParamName(String message, String paramName)
    {
        if (paramName == null || paramName.isEmpty())
        {
            return message;
        }
        return message + " (Parameter '" + paramName + "')";
    }
}
