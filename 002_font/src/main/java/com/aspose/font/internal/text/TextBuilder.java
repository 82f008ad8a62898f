/*
 * Wraps one StringBuilder that every method reads or changes in place. The append methods return
 * this, so calls can be chained, and toString copies out the text built so far.
 */
package com.aspose.font.internal.text;

import com.aspose.font.internal.system.MessageFormatter;

/**
 * Mutable text, over a {@link StringBuilder}.
 */
public class TextBuilder
{
    private final StringBuilder text;

    public TextBuilder()
    {
        this.text = new StringBuilder();
    }

    public TextBuilder(String value)
    {
        // A null value throws NullPointerException here, as the StringBuilder constructor does.
        this.text = new StringBuilder(value);
    }

    public TextBuilder append(String value)
    {
        // A null value appends the four letters null, as StringBuilder.append does.
        this.text.append(value);
        return this;
    }

    /** Appends the value of the byte, read as unsigned, in decimal: 7 gives "7". */
    public TextBuilder appendByte(byte value)
    {
        // Masking with 0xff maps the signed byte onto 0 to 255, so -1 appends "255", not "-1".
        this.text.append(value & 0xff);
        return this;
    }

    /**
     * Appends format with its {n} placeholders filled from args, then a line separator.
     */
    public TextBuilder appendLine(String format, Object[] args)
    {
        // The separator is the platform's own, so the same call gives different text on different
        // systems.
        this.text.append(MessageFormatter.format(format, args)).append(System.lineSeparator());
        return this;
    }

    public int length()
    {
        return this.text.length();
    }

    public char charAt(int index)
    {
        // The index must lie in 0 to length() - 1, or StringBuilder throws an
        // IndexOutOfBoundsException; setCharAt keeps the same rule.
        return this.text.charAt(index);
    }

    public void setCharAt(int index, char value)
    {
        this.text.setCharAt(index, value);
    }

    @Override
    public String toString()
    {
        return this.text.toString();
    }
}
