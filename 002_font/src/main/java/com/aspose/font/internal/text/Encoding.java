/*
 * Wraps a java.nio Charset to encode and decode text. Three shared instances cover ISO-8859-1,
 * ASCII and little-endian UTF-16. getEncoding(String) first maps a few names through ALIASES and
 * otherwise asks Charset.forName, creating a new wrapper on each call. Encoding substitutes the
 * charset's replacement for unmappable characters and decoding replaces malformed bytes, so the
 * conversions do not throw on bad data.
 */
package com.aspose.font.internal.text;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Text encoding over a {@link Charset}. Characters that the charset cannot encode become '?', and
 * malformed bytes decode to U+FFFD.
 */
public class Encoding
{
    private static final Encoding LATIN1 = new Encoding(StandardCharsets.ISO_8859_1);

    private static final Encoding ASCII = new Encoding(StandardCharsets.US_ASCII);

    private static final Encoding UNICODE = new Encoding(StandardCharsets.UTF_16LE);

    /** Names whose meaning differs from the charset of the same name, or that Java lacks. */
    private static final Map<String, String> ALIASES = new HashMap<String, String>();

    static
    {
        // Java's own "UTF-16" encoder writes big-endian with a byte order mark, so these names are
        // mapped to little-endian instead.
        ALIASES.put("unicode", "UTF-16LE");
        ALIASES.put("utf-16", "UTF-16LE");
        ALIASES.put("unicodefffe", "UTF-16BE");
        ALIASES.put("macintosh", "x-MacRoman");
        ALIASES.put("x-mac-roman", "x-MacRoman");
        ALIASES.put("ks_c_5601-1987", "x-windows-949");
    }

    private final Charset charset;

    private Encoding(Charset charset)
    {
        this.charset = charset;
    }

    /**
     * ISO-8859-1, which maps every byte to the char of the same value and back, as PostScript,
     * AFM and CFF text needs.
     */
    public static Encoding getDefault()
    {
        return LATIN1;
    }

    /** Same as {@link #getDefault()}. */
    public static Encoding getInstance()
    {
        return LATIN1;
    }

    /** Same as {@link #getDefault()}. */
    public static Encoding getEncoding()
    {
        return LATIN1;
    }

    public static Encoding getAscii()
    {
        return ASCII;
    }

    /** UTF-16 little-endian. */
    public static Encoding getUnicode()
    {
        return UNICODE;
    }

    /**
     * The encoding of a charset name or alias, such as "utf-16be", "big5", "x-MacRoman" or
     * "windows-1252". "unicode" and "utf-16" mean little-endian UTF-16, "unicodeFFFE" big-endian,
     * "macintosh" Mac Roman.
     * @throws IllegalArgumentException when no such encoding is known
     */
    public static Encoding getEncoding(String name)
    {
        // The alias lookup is case-insensitive through Locale.ROOT lower case, and unknown names
        // pass through unchanged to Charset.forName, which matches names and aliases regardless of
        // case.
        String alias = ALIASES.get(name.toLowerCase(Locale.ROOT));
        try
        {
            // Charset.forName throws IllegalCharsetNameException or UnsupportedCharsetException
            // for a bad or unknown name, and either is rethrown here as IllegalArgumentException
            // naming the encoding.
            return new Encoding(Charset.forName(alias != null ? alias : name));
        }
        catch (RuntimeException e)
        {
            throw new IllegalArgumentException("Unknown encoding: " + name, e);
        }
    }

    /** Decodes bytes with from and encodes the text with to. */
    public static byte[] convert(Encoding from, Encoding to, byte[] bytes)
    {
        // Example: converting byte 0xE9 from Latin-1 to ASCII decodes it to é, which ASCII cannot
        // encode, so the result is the byte for '?'.
        return to.getBytes(from.getString(bytes));
    }

    public String getName()
    {
        return this.charset.name();
    }

    public byte[] getBytes(String text)
    {
        return text.getBytes(this.charset);
    }

    public byte[] getBytes(char[] chars)
    {
        ByteBuffer buffer = this.charset.encode(CharBuffer.wrap(chars));
        // The buffer's backing array can be longer than its content, so exactly remaining() bytes
        // are copied out.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }

    /** Same as {@link #getBytes(String)}. */
    public byte[] encode(String text)
    {
        return this.getBytes(text);
    }

    public String getString(byte[] bytes)
    {
        return new String(bytes, this.charset);
    }

    public String getString(byte[] bytes, int offset, int count)
    {
        // offset and count must lie within bytes, or the String constructor throws
        // IndexOutOfBoundsException.
        return new String(bytes, offset, count, this.charset);
    }

    /** Same as {@link #getString(byte[])}. */
    public String decode(byte[] bytes)
    {
        return this.getString(bytes);
    }
}
