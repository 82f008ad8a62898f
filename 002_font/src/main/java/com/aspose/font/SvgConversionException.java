package com.aspose.font;

/**
 * Occurs when encounter any problem on Svg conversion.
 */
public class SvgConversionException extends FontException {
    /**
     * Initializes a new instance of the SvgConversionException class with default properties.
     */
    public SvgConversionException() {
        super();
    }

    /**
     * Initializes a new instance of the SvgConversionException class with a message.
     *
     * @param message Message.
     */
    public SvgConversionException(String message) {
        super(message);
    }

    /**
     * Initializes a new instance of the SvgConversionException class with a message
     * and an internal RuntimeException.
     *
     * @param message        Exception message.
     * @param innerException Inner exception (cause).
     */
    public SvgConversionException(String message, RuntimeException innerException) {
        // Only a RuntimeException is accepted as the cause. It is handed on to FontException
        // unchanged.
        super(message, innerException);
    }
}
