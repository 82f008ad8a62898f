package com.aspose.font.internal.datetime;

/**
 * Marks an object that supplies formatting conventions, such as a culture or its date and time
 * format info. A null provider stands for the current culture.
 */
public interface IFormatProvider {
}
