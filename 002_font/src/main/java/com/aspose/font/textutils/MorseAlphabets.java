/*
 * Lists the eight alphabets a Morse encoder or decoder can select.
 */
package com.aspose.font.textutils;

public enum MorseAlphabets {
    Latin,
    Greek,
    Cyrillic,
    Hebrew,
    Arabic,
    Portuguese,
    Kurdish,
    Persian
}
