/*
 * Splits a CFF DICT byte run into tokens one at a time, for a caller that loops on moveNext and
 * then reads getType and the matching value. Operator bytes are named here, while numeric operands
 * go to a PostScriptTokenReader over the same source. The fields next and end carry the token
 * bounds between calls: readToken sets end, moveNext copies it into next, and each value getter
 * moves index to end.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.io.ByteSource;

/**
 * Token cursor over the bytes of a CFF Top DICT or Font DICT. Each step reads one token: an
 * operator, named as {@link CffTopDictParser} names it, an integer or a real operand. The index
 * is the first byte of the token, and moves past the token once its value is read.
 */
class FontPropertyValue extends SourceCursor
{
    /** Token types: an operator, an integer operand, a real operand. */
    static final int OPERATOR = 0;
    static final int INTEGER = 1;
    static final int REAL = 2;

    /**
     * Start of the token that the next moveNext reads; it is zero at construction, so the first
     * token starts at byte 0.
     */
    private int next;
    /**
     * One past the last byte of the current token.
     */
    private int end;
    private int type;
    /**
     * Reset to null for every token, so it stays null for operands.
     */
    private String name;
    private int intValue;
    private double realValue;
    /**
     * Filled by the first getValueList call and reused afterwards.
     */
    private GenericList<Byte> valueList;
    private final PostScriptTokenReader numbers;

    FontPropertyValue(ByteSource source)
    {
        super(source);
        // Shares the cursor's source, so operand positions are the same byte offsets.
        numbers = new PostScriptTokenReader(source);
    }

    /** Moves to the next token; false when no token is left. */
    @Override
    public boolean moveNext()
    {
        // Nothing is left once next reaches the length; an escape byte on the last byte sets next
        // past the end, which also stops here.
        if (next >= source.getLength())
        {
            return false;
        }
        index = next;
        readToken();
        next = end;
        return true;
    }

    /** The kind of the current token: {@link #OPERATOR}, {@link #INTEGER} or {@link #REAL}. */
    int getType()
    {
        return type;
    }

    /** The name of the operator, or null for an operator that DICTs do not define. */
    String getStringValue()
    {
        // Moving index to end marks the token as consumed.
        index = end;
        return name;
    }

    /** The value of an integer operand. */
    int getFirstValue()
    {
        index = end;
        return intValue;
    }

    /** The value of a real operand. */
    double getSecondValue()
    {
        index = end;
        return realValue;
    }

    /** Every byte of the source, in order. */
    GenericList<Byte> getValueList()
    {
        // Later calls return the same list without reading the source again.
        if (valueList == null)
        {
            valueList = new GenericList<Byte>((int) source.getLength());
            for (int i = 0; i < source.getLength(); i++)
            {
                valueList.add(source.getByte(i));
            }
        }
        return valueList;
    }

    /** Encodes an integer in the 5-byte form (29 and a 32-bit value). */
    static byte[] encodeInt(int value)
    {
        return CffFontUtils.encodeInt32(value);
    }

    private int at(int i)
    {
        return source.getByte(i) & 0xFF;
    }

    private void readToken()
    {
        // Bytes 0 to 21 are operators. 12 is an escape whose second byte picks the operator, so 12
        // 7 gives FontMatrix with end at index + 2, while 17 alone gives CharStrings with end at
        // index + 1.
        int b0 = at(index);
        name = null;
        if (b0 <= 21)
        {
            type = OPERATOR;
            if (b0 == 12)
            {
                end = index + 2;
                // An escape on the last byte has no second byte, so the name stays null.
                name = index + 1 < source.getLength() ? escapedName(at(index + 1)) : null;
            }
            else
            {
                end = index + 1;
                name = name(b0);
            }
        }
        else
        {
            // Operands are read as the Private DICT reader reads them; the reserved bytes 22 to
            // 27, 31 and 255 are operators without a name.
            numbers.position = index;
            // The reader's type code is kept as is, so its integer and real codes must equal
            // INTEGER and REAL; any other code leaves both values unchanged.
            type = numbers.getType();
            if (type == INTEGER)
            {
                intValue = numbers.getNumericValue();
            }
            else if (type == REAL)
            {
                realValue = numbers.getRealValue();
            }
            // end is taken as one past the reader's position after it reads the operand.
            end = numbers.position + 1;
        }
    }

    private static String name(int op)
    {
        switch (op)
        {
            case 0: return "version";
            case 1: return "Notice";
            case 2: return "FullName";
            case 3: return "FamilyName";
            case 4: return "Weight";
            case 5: return "FontBBox";
            case 13: return "UniqueID";
            case 14: return "XUID";
            case 15: return "charset";
            case 16: return "Encoding";
            case 17: return "CharStrings";
            case 18: return "Private";
            default: return null;
        }
    }

    private static String escapedName(int op)
    {
        switch (op)
        {
            case 0: return "Copyright";
            case 1: return "isFixedPitch";
            case 2: return "ItalicAngle";
            case 3: return "UnderlinePosition";
            case 4: return "UnderlineThickness";
            case 5: return "PaintType";
            case 6: return "CharstringType";
            case 7: return "FontMatrix";
            case 8: return "StrokeWidth";
            case 20: return "SyntheticBase";
            case 21: return "PostScript";
            case 22: return "BaseFontName";
            case 23: return "BaseFontBlend";
            case 30: return "ROS";
            case 31: return "CIDFontVersion";
            case 32: return "CIDFontRevision";
            case 33: return "CIDFontType";
            case 34: return "CIDCount";
            case 35: return "UIDBase";
            case 36: return "FDArray";
            case 37: return "FDSelect";
            case 38: return "FontName";
            default: return null;
        }
    }
}
