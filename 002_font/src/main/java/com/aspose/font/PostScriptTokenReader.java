/*
 * Decodes CFF-style dict tokens from a ByteSource at the inherited position. getType classifies
 * the byte there, then getNumericValue, getRealValue or getOperatorName decodes it. Multi-byte
 * tokens advance position with pre-increments, which leaves it on the last byte consumed.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;
import com.aspose.font.internal.globalization.CultureInfo;
import com.aspose.font.internal.system.DoubleHelper;
import com.aspose.font.internal.text.TextBuilder;

/**
 * Token reader for PostScript parser.
 */
class PostScriptTokenReader extends PostScriptTokenBase
{
    /**
     * Initializes a new instance of the PostScriptTokenReader class.
     * @param data Source for reading.
     */
    public PostScriptTokenReader(ByteSource data)
    {
        super(data);
    }

    /**
     * Gets the type of a PostScript token at current position.
     */
    @Override
    public int getType()
    {
        // Byte values are compared unsigned. 28, 29 and 32 to 254 give 1 and are decoded by
        // getNumericValue, and 30 gives 2 for getRealValue. Everything else gives 0, including 0
        // to 27 and 31, which getOperatorName handles, and 255.
        byte item = data.getByte(position);
        if (((item & 0xff) >= 28) && ((item & 0xff) <= 29) || ((item & 0xff) >= 32) && ((item & 0xff) <= 254))
        {
            return 1;
        }

        if (item == 30)
        {
            return 2;
        }

        return 0;
    }

    /**
     * Reads an integer at current position.
     * @return Parsed integer.
     */
    @Override
    public int getNumericValue()
    {
        // The unsigned value of the first byte selects the encoding, and a multi-byte form returns
        // 0 if the data ends too soon.
        byte itemType = data.getByte(position);
        if (itemType == 28)
        {
            // A 28 is followed by a signed big-endian 16-bit value, so the bytes 0xFF 0x38 give
            // -200.
            if (position + 2 < data.getLength())
            {
                return (short)((data.getByte(++position) & 0xff) << 8 | data.getByte(++position) & 0xff);
            }

        }
        else if (itemType == 29)
        {
            // A 29 is followed by a big-endian 32-bit value.
            if (position + 4 < data.getLength())
            {
                return ((data.getByte(++position) & 0xff) << 24 | (data.getByte(++position) & 0xff) << 16 | (data.getByte(++position) & 0xff) << 8 | data.getByte(++position) & 0xff);
            }

        }
        else if ((itemType & 0xff) <= 246)
        {
            // In the one-byte form, 32 gives -107, 139 gives 0 and 246 gives 107.
            return (itemType & 0xff) - 139;
        }
        else if ((itemType & 0xff) <= 250)
        {
            if (position + 1 < data.getLength())
            {
                // The positive two-byte form covers 108..1131: 247,0 gives 108, and 250,255 gives
                // 3*256+255+108 = 1131.
                return ((itemType & 0xff) - 247) * 256 + (data.getByte(++position) & 0xff) + 108;
            }

        }
        else if ((itemType & 0xff) <= 254)
        {
            if (position + 1 < data.getLength())
            {
                // The negative two-byte form covers -108..-1131: 251,0 gives -108, and 254,255
                // gives -1131.
                return -((itemType & 0xff) - 251) * 256 - (data.getByte(++position) & 0xff) - 108;
            }
        }

        return 0;
    }

    /**
     * Reads a real number at current position.
     * @return Parsed real number.
     */
    @Override
    public double getRealValue()
    {
        // The pre-increment skips the 30 that starts the real; each following byte carries two
        // nibbles, high nibble first.
        byte item = data.getByte(++position);
        TextBuilder res = new TextBuilder();
        boolean finished = false;
        byte dataByte = item;
        boolean readingHighNibble = true;

        while (!finished)
        {
            byte nibble = 0;
            if (readingHighNibble)
            {
                // high nibble
                nibble = (byte)((dataByte & 0xff) >> 4);
            }
            else
            {
                // low nibble
                nibble = (byte)(dataByte & 0xff & 0xF);
            }

            // Nibbles 0 to 9 are digits. 10 adds the invariant decimal separator, 11 adds 'E', 12
            // adds 'E-', 14 adds a minus sign and 15 ends the number, while 13 adds nothing.
            if ((nibble & 0xff) >= 0 && (nibble & 0xff) <= 9)
            {
                res.appendByte(nibble);
            }
            else
            {
                switch (nibble)
                {
                    case 10: // '.'
                        res.append(CultureInfo.getInvariantCulture().getNumberFormat().getNumberDecimalSeparator());
                        break;
                    case 11: // 'E'
                        res.append("E");
                        break;
                    case 12: // 'E-'
                        res.append("E-");
                        break;
                    case 14: // '-'
                        res.append("-");
                        break;
                    case 15: // 'end of number'
                        finished = true;
                        break;
                }
            }

            if (finished)
            {
                break;
            }

            readingHighNibble = !readingHighNibble;

            // A new byte is fetched only after its low nibble is used, so position ends on the
            // byte that holds the end nibble.
            if (readingHighNibble)
            {
                dataByte = data.getByte(++position);
            }
        }

        double retVal = 0;
        // For example, 30, 0xE2, 0xA2, 0x5F builds the text -2.25 and returns -2.25. Parsing with
        // the invariant culture matches the separator appended above.
        retVal= DoubleHelper.parse(res.toString(),  CultureInfo.getInvariantCulture());
        return retVal;
    }

    /**
     * Reads an operator at current position.
     * @return Parsed operator.
     */
    @Override
    public String getOperatorName()
    {
        // Only unsigned values 0 to 31 are accepted here; anything larger throws a
        // PostScriptException.
        byte operatorType = data.getByte(position);
        if ((operatorType & 0xff) <= 31)
        {
            switch (operatorType)
            {
                case 6: return "BlueValues";
                case 7: return "OtherBlues";
                case 8: return "FamilyBlues";
                case 9: return "FamilyOtherBlues";
                case 10: return "StdHW";
                case 11: return "StdVW";
                case 12:
                    // 12 is an escape, so the next byte picks the name and position moves onto it;
                    // for example, 12 9 is BlueScale. A trailing 12 with nothing after it, or an
                    // unknown second byte, gives N/A.
                    if (position + 1 < data.getLength())
                    {
                        position++;
                        switch (data.getByte(position) & 0xff)
                        {
                            case 9: return "BlueScale";
                            case 10: return "BlueShift";
                            case 11: return "BlueFuzz";
                            case 12: return "StemSnapH";
                            case 13: return "StemSnapV";
                            case 14: return "ForceBold";
                            case 17: return "LanguageGroup";
                            case 18: return "ExpansionFactor";
                            case 19: return "initialRandomSeed";
                            default: return "N/A";
                        }
                    }
                    else
                    {
                        return "N/A";
                    }
                case 19: return "Subrs";
                case 20: return "defaultWidthX";
                case 21: return "nominalWidthX";
                // Codes with no name here return N/A rather than throwing.
                default:
                    return "N/A";
            }
        }

        throw new PostScriptException("Unexpected PS object type in PS program.");
    }
}
