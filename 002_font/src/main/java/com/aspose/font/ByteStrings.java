/*
 * Static helpers that convert between byte arrays and strings and search byte arrays for
 * subsequences. toLatin1String and toBytes map each byte to one char and back by keeping the low
 * eight bits, so a char above 255 loses its high bits in toBytes. startsWith and contains both
 * reduce to matchesAt.
 */
package com.aspose.font;

import com.aspose.font.internal.regex.RegexHelper;
import com.aspose.font.internal.system.MessageFormatter;
import com.aspose.font.internal.text.Encoding;

class ByteStrings
{
    public static String toEscapedString(byte[] bytes)
    {
        // Decodes with the platform default encoding and shows each NUL as the two characters \0.
        // It then turns a \n that follows a non-\r char into \r\n, and a \r that is followed by a
        // non-\n char into \r\n. The lookarounds need a neighbouring char, so a \n at the very
        // start and a \r at the very end stay as they are.
        String str = RegexHelper.replace(RegexHelper.replace(Encoding.getDefault().getString(bytes).replace("\0", "\\0"), "(?<=[^\\r])[\\n]", "\r\n"), "[\\r](?=[^\\n])", "\r\n");
        return str;
    }

    public static String toLatin1String(byte[] bytes)
    {
        char[] chars = new char[bytes.length];
        for (int i = 0; i < bytes.length; ++i)
        {
            // Masking with 0xFF makes byte -1 become char 255 instead of a sign-extended value.
            chars[i] = (char)(bytes[i] & 0xFF);
        }

        return MessageFormatter.newString(chars);
    }

    public static byte[] toBytes(String string)
    {
        byte[] buf = new byte[string.length()];
        for (int i = 0; i < string.length(); ++i)
        {
            buf[i] = (byte)string.charAt(i);
        }
        return buf;
    }

    public static boolean startsWith(byte[] bytes, byte[] prefix)
    {
        // matchesAt answers false when the prefix is longer than bytes.
        return matchesAt(bytes, 0, prefix);
    }

    public static boolean contains(byte[] bytes, byte[] needle)
    {
        // With an empty bytes array the loop never runs, so the result is false even for an empty
        // needle.
        for (int i = 0; i < bytes.length; ++i)
        {
            if (matchesAt(bytes, i, needle))
            {
                return true;
            }
        }

        return false;
    }

    public static boolean matchesAt(byte[] bytes, int offset, byte[] needle)
    {
        // A needle that would run past the end cannot match. An empty needle matches at any offset
        // up to bytes.length.
        if (offset + needle.length > bytes.length)
        {
            return false;
        }

        for (int i = offset; i < offset + needle.length; ++i)
        {
            if (bytes[i] != needle[i - offset])
            {
                return false;
            }
        }

        return true;
    }
}
