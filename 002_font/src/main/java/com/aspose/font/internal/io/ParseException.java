package com.aspose.font.internal.io;

/**
 * Data that could not be parsed.
 */
public class ParseException extends RuntimeException
{
}
