/*
 * An immutable triple set once by the constructor; its package-visible final fields are read
 * directly.
 */
package com.aspose.font;

/**
 * A glyph to encode: its character code, glyph name and the SID of the name.
 */
class EncodingEntry
{
    final int code;
    final String name;
    final int sid;

    EncodingEntry(int code, String name, int sid)
    {
        this.code = code;
        this.name = name;
        this.sid = sid;
    }
}
