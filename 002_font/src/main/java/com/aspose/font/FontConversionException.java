package com.aspose.font;

/**
 * Exception that is thrown when an error occurs during font conversion.
 */
public class FontConversionException extends FontException {
    /**
     * FontConversionException constructor
     */
    public FontConversionException() {

	}

    /**
     * FontConversionException constructor
     * 
     * @param message Error message.
     */
    public FontConversionException(String message) {
        super(message);
    }

    /**
     * FontConversionException constructor
     * 
     * @param message Error message.
     * @param innerException A reference to the inner exception that probably
     *        thrown by another methods.
     */
    public FontConversionException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
