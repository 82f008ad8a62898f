/*
 * Turns numbers and operators into the byte forms of CFF DICT data and sends each byte to one
 * shared CffDataWriter. Every operand helper writes its operands first and then its operator
 * through writeOperator, so callers must use them in the order the DICT entries should appear.
 * Integers pick the shortest form. Doubles become integers when they are whole and fit an int, and
 * use the nibble-packed real form otherwise.
 */
package com.aspose.font;

/**
 * Base of the writers of CFF DICT data: encodes numbers in the DICT forms and writes operators,
 * either one byte or the escape byte 12 and a second byte.
 */
abstract class CffEncoderBase
{
    /** The writer that the bytes go to. */
    protected final CffDataWriter output;

    /** Same as {@link #output}. */
    protected final CffDataWriter writer;

    protected CffEncoderBase(CffDataWriter output)
    {
        this.output = output;
        // Both fields point to the same writer, so bytes written through either one end up in one
        // stream in call order.
        this.writer = output;
    }

    /**
     * Writes an integer in the shortest DICT form: one byte for -107 to 107, two bytes up to
     * +-1131, three bytes (28) for 16-bit values and five bytes (29) otherwise.
     */
    protected void encodeInteger(int value)
    {
        // One byte holds the value plus 139, so 0 is written as 139, -107 as 32 and 107 as 246.
        if (value >= -107 && value <= 107)
        {
            output.writeByte((byte) (value + 139));
        }
        else if (value >= 108 && value <= 1131)
        {
            // The first byte is 247 to 250 and carries the high bits of value-108. For example,
            // 1000 gives v=892, so the bytes are 247+3=250 and 892&0xFF=124.
            int v = value - 108;
            output.writeByte((byte) ((v >> 8) + 247));
            output.writeByte((byte) v);
        }
        else if (value >= -1131 && value <= -108)
        {
            // This mirrors the positive case with first bytes 251 to 254 on the magnitude. For
            // example, -200 gives v=92, so the bytes are 251 and 92.
            int v = -value - 108;
            output.writeByte((byte) ((v >> 8) + 251));
            output.writeByte((byte) v);
        }
        else if (value >= -32768 && value <= 32767)
        {
            // The bytes are the prefix 28 followed by the value in big-endian order. For example,
            // 2000 is written as 28, 0x07, 0xD0.
            output.writeByte((byte) 28);
            output.writeByte((byte) (value >> 8));
            output.writeByte((byte) value);
        }
        else
        {
            // Anything outside the 16-bit range is passed to CffFontUtils.encodeInt32, which
            // returns the complete byte sequence.
            output.writeBytes(CffFontUtils.encodeInt32(value));
        }
    }

    /** Same as {@link #encodeInteger(int)}. */
    protected void writeInteger(int value)
    {
        encodeInteger(value);
    }

    /** Writes a number: an integer form when it is whole, else the real (nibble) form. */
    protected void encodeNumber(double value)
    {
        // The range check keeps the (int) cast from clamping a large whole double. A value such as
        // 2.0 becomes the single byte 141, while 2.5 goes to encodeReal.
        if (value == Math.rint(value) && value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE)
        {
            encodeInteger((int) value);
        }
        else
        {
            encodeReal(value);
        }
    }

    /** Writes a real operand: 30, then nibbles of the decimal text, ended by the nibble 15. */
    protected void encodeReal(double value)
    {
        // Double.toString may return scientific notation such as 1.0E-5, and the loop maps its
        // letter E and its signs to nibbles.
        String text = Double.toString(value);
        if (text.endsWith(".0"))
        {
            text = text.substring(0, text.length() - 2);
        }
        // A leading zero is dropped to save a nibble, so 0.5 becomes ".5" and -0.5 becomes "-.5".
        if (text.startsWith("0."))
        {
            text = text.substring(1);
        }
        else if (text.startsWith("-0."))
        {
            text = "-" + text.substring(2);
        }
        java.io.ByteArrayOutputStream nibbles = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9')
            {
                nibbles.write(c - '0');
            }
            else if (c == '.')
            {
                nibbles.write(0x0A);
            }
            else if (c == '-')
            {
                nibbles.write(0x0E);
            }
            else if (c == 'E')
            {
                // An exponent followed by '-' uses the single nibble C and skips the minus sign; a
                // positive exponent uses B.
                if (i + 1 < text.length() && text.charAt(i + 1) == '-')
                {
                    nibbles.write(0x0C);
                    i++;
                }
                else
                {
                    nibbles.write(0x0B);
                }
            }
        }
        // The terminator nibble F is always appended, so the nibble list is never empty.
        nibbles.write(0x0F);
        byte[] n = nibbles.toByteArray();
        output.writeByte((byte) 30);
        for (int i = 0; i < n.length; i += 2)
        {
            int high = n[i];
            // An odd nibble count pads the last byte with F. For example, ".5" gives the nibbles
            // A,5,F and is written as 30, 0xA5, 0xFF.
            int low = i + 1 < n.length ? n[i + 1] : 0x0F;
            output.writeByte((byte) ((high << 4) | low));
        }
    }

    /** Writes an operator: its byte, after the escape byte 12 when escape is set. */
    protected void writeOperator(byte operator, boolean escape)
    {
        if (escape)
        {
            output.writeByte((byte) 12);
        }
        output.writeByte(operator);
    }

    protected void writeInt(int value, byte operator, boolean escape)
    {
        encodeInteger(value);
        writeOperator(operator, escape);
    }

    /** Writes a 32-bit value and its operator; DICT integers have no wider form. */
    protected void writeLong(long value, byte operator, boolean escape)
    {
        // The (int) cast keeps only the low 32 bits of the long before encoding.
        encodeInteger((int) value);
        writeOperator(operator, escape);
    }

    protected void writeIntArray(int[] values, byte operator, boolean escape)
    {
        for (int value : values)
        {
            encodeInteger(value);
        }
        writeOperator(operator, escape);
    }

    protected void writeDoubleArray(double[] values, byte operator, boolean escape)
    {
        for (double value : values)
        {
            encodeNumber(value);
        }
        writeOperator(operator, escape);
    }

    /** Writes a boolean as 1 or 0, and its operator. */
    protected void writeBoolean(boolean value, byte operator, boolean escape)
    {
        // A boolean goes through the one-byte integer form, so true is written as 140 and false as
        // 139, followed by the operator.
        writeInt(value ? 1 : 0, operator, escape);
    }

    protected void writeIntOperator(int value, byte operator, boolean escape)
    {
        writeInt(value, operator, escape);
    }

    protected void writeLongOperator(long value, byte operator, boolean escape)
    {
        writeLong(value, operator, escape);
    }

    protected void writeRealOperator(double value, byte operator, boolean escape)
    {
        encodeNumber(value);
        writeOperator(operator, escape);
    }

    protected void writeArrayOperator(int[] values, byte operator, boolean escape)
    {
        writeIntArray(values, operator, escape);
    }

    protected void writeBoolOperator(boolean value, byte operator, boolean escape)
    {
        writeBoolean(value, operator, escape);
    }
}
