package com.aspose.font;

/** 
 Font exception.

*/
class FontException extends FontExceptionBase
{
    /** 
     Initializes a new instance of the FontException class.
    */
    public FontException()
    {
    }

    /** 
     Initializes a new instance of the FontException class.
    
     @param message The message.
    */
    public FontException(String message)
    {
        // The message is passed unchanged to FontExceptionBase.
        super(message);
    }

    /** 
     Initializes a new instance of the FontException class.
    
     @param message The message.
     @param exception An inner exception.
    */
    public FontException(String message, RuntimeException exception)
    {
        // The inner exception is passed on to FontExceptionBase together with the message.
        super(message, exception);
    }
}
