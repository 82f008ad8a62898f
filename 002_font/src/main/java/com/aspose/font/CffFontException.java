package com.aspose.font;

/**
 * The cff font exception.
 */
public class CffFontException extends FontException
{

    /**
     * Initializes a new instance of the CffFontException class.
     */
    public CffFontException()
    {
    }

    /**
     * Initializes a new instance of the CffFontException class.
     *
     * @param message the message
     */
    public CffFontException(String message)
    {
        super(message);
    }

    /**
     * Initializes a new instance of the CffFontException class.
     *
     * @param message the message
     * @param innerException the inner exception
     */
    public CffFontException(String message, RuntimeException innerException)
    {
        // Only a RuntimeException can be passed as the cause.
        super(message, innerException);
    }

}
