/*
 * Decodes tokens of a Type 2 charstring from a ByteSource, always starting at the byte at the
 * inherited position. getType classifies that byte, getNumericValue and readFixed decode operands,
 * and getOperatorName maps operator bytes to names. Multi-byte reads move position onto the last
 * byte they consume, and none of these methods steps beyond the token. When too few bytes remain,
 * the numeric readers return 0 without moving position.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;

class Type2CharStringReader extends PostScriptTokenBase
{
    /**
     * Used only in getType, where a value of exactly 2 makes a 255 byte kind 2.
     */
    private int hintCount;

    /**
     * hintCount decides how getType classifies a 255 byte.
     */
    public Type2CharStringReader(ByteSource handler, int hintCount)
    {
        super(handler);

        this.hintCount = hintCount;
    }

    /**
     * Reads type of postscript operator.
     */
    @Override
    public int getType()
    {
        byte theByte = source.getByte(position);
        // Byte 28 and bytes 32 to 254 start numbers and give 1. Every other byte below 32 is an
        // operator and falls through to 0.
        if (theByte == 28 || (theByte & 0xff) >= 32 && (theByte & 0xff) < 255)
        {
            return 1;
        }
        if ((theByte & 0xff) == 255)
        {
            // A 255 byte gives 2 only when hintCount equals 2; otherwise it is treated as a
            // number.
            if (hintCount == 2)
            {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Gets the current byte as unsigned value.
     */
    public int readByte()
    {
        // Masking with 0xff returns bytes 128 to 255 as positive ints instead of sign-extended
        // negatives.
        return source.getByte(position) & 0xff;
    }

    /**
     * Reads the number that represents postscript operator as integer.
     */
    @Override
    public int getNumericValue()
    {
        byte currentByte = source.getByte(position);
        if (currentByte == 28)
        {
            // The two bytes after 28 form a big-endian signed 16-bit value. For example, 28 0x01
            // 0x00 gives 256, and 28 0xFF 0xFF gives -1.
            if (position + 2 < source.getLength())
            {
                return (short)(((source.getByte(++position) & 0xff) << 8) | (source.getByte(++position) & 0xff));
            }
        }
        else if ((currentByte & 0xff) <= 246)
        {
            // One byte encodes -107 to 107. For example, 139 gives 0, 32 gives -107 and 246 gives
            // 107.
            return ((int)(currentByte & 0xff)) - 139;
        }
        else if ((currentByte & 0xff) <= 250)
        {
            if (position + 1 < source.getLength())
            {
                // The first byte and a second byte b give (first - 247) * 256 + b + 108, covering
                // 108 to 1131. For example, 247 0 gives 108, and 250 255 gives 768 + 255 + 108 =
                // 1131.
                return ((currentByte & 0xff) - 247) * 256 + (source.getByte(++position) & 0xff) + 108;
            }
        }
        else if ((currentByte & 0xff) <= 254)
        {
            if (position + 1 < source.getLength())
            {
                // Mirrors the positive two-byte form for -108 to -1131. For example, 251 0 gives
                // -108.
                return -(((currentByte & 0xff) - 251) * 256) - (source.getByte(++position) & 0xff) - 108;
            }
        }
        else if ((currentByte & 0xff) == 255)
        {
            if (position + 4 < source.getLength())
            {
                // Takes the next four bytes as a big-endian int and returns the raw 32-bit
                // pattern; readFixed splits the same bytes as 16.16.
                return ((source.getByte(++position) & 0xff) << 24) | ((source.getByte(++position) & 0xff) << 16) | ((source.getByte(++position) & 0xff) << 8) | (source.getByte(++position) & 0xff);
            }
        }
        // Reached when a prefix needs more bytes than the source holds; in that case position has
        // not moved.
        return 0;
    }

    /**
     * Reads a 16.16 fixed-point number.
     */
    @Override
    public double readFixed()
    {
        if ((source.getByte(position) & 0xff) == 255)
        {
            if (position + 4 < source.getLength())
            {
                // The signed high 16 bits give the integer part, and the unsigned low 16 bits give
                // a fraction over 65536. For example, 00 01 80 00 gives 1 + 32768/65536 = 1.5, and
                // FF FF 80 00 gives -1 + 0.5 = -0.5.
                return (short)(((source.getByte(++position) & 0xff) << 8) | (source.getByte(++position) & 0xff)) + (((source.getByte(++position) & 0xff) << 8) | (source.getByte(++position) & 0xff)) / 65536.0;
            }
        }
        // Returns 0 when the current byte is not 255 or fewer than four bytes follow, leaving
        // position unchanged.
        return 0;
    }

    /**
     * Reads name of the current operator.
     */
    @Override
    public String getOperatorName()
    {
        byte currentByte = source.getByte(position);
        // Any byte above 31 is an operand, so asking for its name throws.
        if ((currentByte & 0xff) > 31)
        {
            throw new PostScriptException("Unexpected PS object type in PS program.");
        }

        switch (currentByte)
        {
            case (byte)0x01: return "hstem";
            case (byte)0x03: return "vstem";
            case (byte)0x04: return "vmoveto";
            case (byte)0x05: return "rlineto";
            case (byte)0x06: return "hlineto";
            case (byte)0x07: return "vlineto";
            case (byte)0x08: return "rrcurveto";
            case (byte)0x0A: return "callsubr";
            case (byte)0x0B: return "return";
            case (byte)0x0C:
                // Byte 12 is an escape: the next byte selects a two-byte operator, and position
                // moves onto it only if that byte exists.
                if (position + 1 < source.getLength())
                {
                    position++;
                    switch (source.getByte(position) & 0xff)
                    {
                        case (byte)0x03: return "and";
                        case (byte)0x04: return "or";
                        case (byte)0x05: return "not";
                        case (byte)0x09: return "abs";
                        case (byte)0x0A: return "add";
                        case (byte)0x0B: return "sub";
                        case (byte)0x0C: return "div";
                        case (byte)0x0E: return "neg";
                        case (byte)0x0F: return "eq";
                        case (byte)0x12: return "drop";
                        case (byte)0x14: return "put";
                        case (byte)0x15: return "get";
                        case (byte)0x16: return "ifelse";
                        case (byte)0x17: return "random";
                        case (byte)0x18: return "mul";
                        case (byte)0x1A: return "sqrt";
                        case (byte)0x1B: return "dup";
                        case (byte)0x1C: return "exch";
                        case (byte)0x1D: return "index";
                        case (byte)0x1E: return "roll";
                        case (byte)0x22: return "hflex";
                        case (byte)0x23: return "flex";
                        case (byte)0x24: return "hflex1";
                        case (byte)0x25: return "flex1";
                    }
                }
                // Gives N/A for an unknown escape code, with position already on the second byte.
                // It also gives N/A for an escape at the end of the data, where position has not
                // moved.
                return "N/A";
            case (byte)0x0E: return "endchar";
            case (byte)0x12: return "hstemhm";
            case (byte)0x13: return "hintmask";
            case (byte)0x14: return "cntrmask";
            case (byte)0x15: return "rmoveto";
            case (byte)0x16: return "hmoveto";
            case (byte)0x17: return "vstemhm";
            case (byte)0x18: return "rcurveline";
            case (byte)0x19: return "rlinecurve";
            case (byte)0x1A: return "vvcurveto";
            case (byte)0x1B: return "hhcurveto";
            case (byte)0x1d: return "callgsubr";
            case (byte)0x1e: return "vhcurveto";
            case (byte)0x1f: return "hvcurveto";
        }
        // Bytes 0, 2, 9, 13, 15, 16, 17 and 28 have no case and reach this line.
        return "N/A";
    }
}
