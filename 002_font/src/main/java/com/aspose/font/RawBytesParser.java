/*
 * A parser node that starts at the eexec marker and consumes everything after it. parse skips one
 * separator and picks the cipher form: a PFB segment header, four hex digits, or else raw binary.
 * It decrypts byte by byte with the eexec cipher, cuts the plain text after closefile, and drops
 * the first four plain bytes. The result stays in bytes until reset, which parse itself calls
 * first.
 */
package com.aspose.font;

import java.io.ByteArrayOutputStream;

/**
 * Reads the eexec-encrypted part of a Type 1 font program, from {@code eexec} to the end of the
 * data, and decrypts it. The cipher text may be binary, hexadecimal (PFA), or split into PFB
 * segments; the plain text is cut after {@code closefile}, so the zeros of the trailer are left
 * out.
 */
class RawBytesParser extends SourceBackedParser
{
    private static final byte[] CLOSEFILE = { 'c', 'l', 'o', 's', 'e', 'f', 'i', 'l', 'e' };

    private byte[] bytes;

    RawBytesParser(AfmTokenReader reader, SourceBackedParser parent)
    {
        super(reader, parent);
        // The start marker that matchStart looks for, given as a one-element marker list.
        startMarkers = new byte[][] { { 'e', 'e', 'x', 'e', 'c' } };
    }

    /** The decrypted private part, without its four random leading bytes. */
    byte[] getBytes()
    {
        return bytes;
    }

    @Override
    public void reset()
    {
        super.reset();
        bytes = null;
    }

    @Override
    protected byte[] parse(int start, int[] end)
    {
        reset();
        offset = start;
        // Binary cipher text starts after one white-space character (or CR LF): its first byte
        // may itself look like white space.
        int p = ByteStrings.matchesAt(data, start, new byte[] { '\r', '\n' }) ? start + 2
            : start < data.length && isSpace(data[start]) ? start + 1 : start;
        int text = p;
        // Only the hex check looks past further white space; binary cipher text is taken from p,
        // whose first byte may look like white space.
        while (text < data.length && isSpace(data[text]))
        {
            text++;
        }
        byte[] cipher;
        // The bytes 0x80 0x02 form a PFB binary segment header.
        if (p + 1 < data.length && (data[p] & 0xff) == 0x80 && data[p + 1] == 2)
        {
            cipher = readSegments(p);
        }
        else if (isHex(text))
        {
            cipher = readHex(text);
        }
        else
        {
            // Neither form matched, so everything from p to the end is taken as binary cipher
            // text.
            cipher = java.util.Arrays.copyOfRange(data, p, data.length);
        }
        // The cipher keeps state from byte to byte, so the bytes must be decrypted in order with
        // one instance.
        Type1Cipher decrypter = new Type1Cipher(Type1Cipher.EEXEC);
        byte[] plain = new byte[cipher.length];
        for (int i = 0; i < cipher.length; i++)
        {
            plain[i] = decrypter.decrypt(cipher[i]);
        }
        int length = plain.length;
        // The search starts at 4 so the random lead bytes are never matched. Without closefile,
        // the whole plain text is kept.
        for (int i = 4; i + CLOSEFILE.length <= plain.length; i++)
        {
            if (ByteStrings.matchesAt(plain, i, CLOSEFILE))
            {
                length = i + CLOSEFILE.length;
                break;
            }
        }
        // With 4 bytes or fewer there is nothing past the lead bytes, so the result is empty.
        bytes = length > 4 ? java.util.Arrays.copyOfRange(plain, 4, length) : new byte[0];
        // The node always claims the rest of the data and returns an empty terminator.
        end[0] = data.length;
        finish();
        return new byte[0];
    }

    /** The binary segments (type 2) of a PFB file, joined; a text segment or the end stops them. */
    private byte[] readSegments(int position)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int p = position;
        while (p + 6 <= data.length && (data[p] & 0xff) == 0x80 && data[p + 1] == 2)
        {
            // The segment length is a little-endian 32-bit value in bytes 2 to 5 of the header.
            int length = (data[p + 2] & 0xff) | (data[p + 3] & 0xff) << 8 | (data[p + 4] & 0xff) << 16
                | (data[p + 5] & 0xff) << 24;
            // A length past the end of the data is cut to what remains, so a short last segment
            // still adds its bytes and the loop ends.
            int count = Math.min(length, data.length - p - 6);
            out.write(data, p + 6, count);
            p += 6 + count;
        }
        return out.toByteArray();
    }

    /** The Type 1 rule: the cipher text is hexadecimal when its first four bytes are hex digits. */
    private boolean isHex(int position)
    {
        // Fewer than four bytes left cannot count as hex.
        if (position + 4 > data.length)
        {
            return false;
        }
        for (int i = position; i < position + 4; i++)
        {
            if (Character.digit((char) (data[i] & 0xff), 16) < 0)
            {
                return false;
            }
        }
        return true;
    }

    private byte[] readHex(int position)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int high = -1;
        for (int p = position; p < data.length; p++)
        {
            int digit = Character.digit((char) (data[p] & 0xff), 16);
            if (digit < 0)
            {
                if (isSpace(data[p]))
                {
                    continue;
                }
                // The first byte that is neither a hex digit nor white space ends the hex text,
                // and an unpaired final digit is dropped.
                break;
            }
            if (high < 0)
            {
                // Digits pair up high then low, so 'a' followed by '3' gives 0xA3.
                high = digit;
            }
            else
            {
                out.write(high << 4 | digit);
                high = -1;
            }
        }
        return out.toByteArray();
    }

    private static boolean isSpace(byte b)
    {
        return b == ' ' || b == '\t' || b == '\r' || b == '\n';
    }
}
