/*
 * Maps glyph names to Unicode values and back, using tables built once from the bundled glyph list
 * plus the generated "uni" and "u" names. A name lookup strips any period suffix and rejects names
 * with an underscore, then tries the list, then the hex forms. A reverse lookup gives the listed
 * names first and the generated name last, so every code point in range has at least one name.
 * Instances hold no state of their own, so getInstance and create return maps that answer the same
 * way.
 */
package com.aspose.font;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Glyph names and Unicode values, both ways, after the Adobe Glyph List: the names of the list
 * (the resource glyphlist.txt beside this class), the "uniXXXX" and "uXXXX" to "uXXXXXX" names,
 * and names with a suffix after a period ("a.sc" is "a"). A name that stands for no single Unicode
 * value, a ligature name such as "f_i" included, gives 0.
 *
 * <p>As a {@link NumberConverter} (the glyph list of a Type 1 encoding), {@code toInt(u)} is the
 * number of names of u, {@code toStringRadix(u, i)} its i-th name, and {@code parseLongDefault}
 * the Unicode value of a name.</p>
 */
final class CharNameMap implements NumberConverter
{
    private static final String RESOURCE = "glyphlist.txt";

    private static final CharNameMap INSTANCE = new CharNameMap();

    private CharNameMap()
    {
    }

    /**
     * The shared map.
     */
    static CharNameMap getInstance()
    {
        return INSTANCE;
    }

    /**
     * A glyph list with the standard names.
     */
    static NumberConverter create()
    {
        return new CharNameMap();
    }

    /**
     * The Unicode value of a glyph name, or 0 when the name stands for none.
     */
    long getUnicode(String name)
    {
        if (name == null)
            return 0;
        // Only the part before the first period counts: "a.sc" and "a.sc.alt" both look up "a".
        int period = name.indexOf('.');
        String base = period >= 0 ? name.substring(0, period) : name;
        // ".notdef" leaves an empty base and gives 0. Any underscore marks a ligature name, which
        // also gives 0.
        if (base.isEmpty() || base.indexOf('_') >= 0)
            return 0;

        // The list is tried before the hex forms, so a listed name that begins with "u" is never
        // read as hex.
        Integer listed = Table.NAME_TO_CODE.get(base);
        if (listed != null)
            return listed.intValue();

        // Example: "uni0041" gives 0x41. A "uni" name of any other length is never accepted: the
        // "u" test either rejects its length or stops at the 'n'.
        if (base.startsWith("uni") && base.length() == 7)
            return parseHex(base.substring(3), true);
        if (base.startsWith("u") && base.length() >= 5 && base.length() <= 7)
            return parseHex(base.substring(1), false);
        return 0;
    }

    /**
     * The first name of a Unicode value: its first name in the list, else its "uniXXXX" (or, past
     * U+FFFF, "uXXXXX") name.
     */
    String getName(long unicode)
    {
        return getName(unicode, 0);
    }

    /**
     * The number of names of a Unicode value: its names in the list, then its "uni" or "u" name.
     */
    int getNameCount(long unicode)
    {
        // Each code point in range also has its generated name, so the count is the number of
        // listed names plus one. Example: a code point with two listed names has a count of 3.
        if (unicode < 0 || unicode > 0x10FFFF)
            return 0;
        String[] names = Table.CODE_TO_NAMES.get((int) unicode);
        return (names == null ? 0 : names.length) + 1;
    }

    /**
     * The name at the given index, from 0 to getNameCount - 1; null past the last one.
     */
    String getName(long unicode, int index)
    {
        if (unicode < 0 || unicode > 0x10FFFF || index < 0)
            return null;
        String[] names = Table.CODE_TO_NAMES.get((int) unicode);
        int listed = names == null ? 0 : names.length;
        // Indexes below the listed count return the listed names in file order; an index equal to
        // that count returns the generated name.
        if (index < listed)
            return names[index];
        if (index > listed)
            return null;
        // Example: U+00E9 gives "uni00E9" and U+1F600 gives "u1F600". %05X pads to at least five
        // digits, so U+10FFFF takes six.
        return unicode <= 0xFFFF ? String.format("uni%04X", unicode) : String.format("u%05X", unicode);
    }

    @Override
    public int toInt(long unicode)
    {
        return getNameCount(unicode);
    }

    @Override
    public String toStringRadix(long unicode, int index)
    {
        return getName(unicode, index);
    }

    @Override
    public String toHexString(long unicode)
    {
        return getName(unicode);
    }

    @Override
    public long parseLong(String name, int radix)
    {
        // The radix is ignored; the text is always read as a glyph name.
        return getUnicode(name);
    }

    @Override
    public int parseInt(String name)
    {
        return (int) getUnicode(name);
    }

    @Override
    public long parseLongDefault(String name)
    {
        return getUnicode(name);
    }

    /**
     * Upper-case hexadecimal digits only; surrogate code points and values past U+10FFFF give 0.
     * The "uni" form has exactly four digits, the "u" form four to six.
     */
    private static long parseHex(String digits, boolean bmpOnly)
    {
        long value = 0;
        for (int i = 0; i < digits.length(); i++)
        {
            char c = digits.charAt(i);
            int digit;
            if (c >= '0' && c <= '9')
                digit = c - '0';
            else if (c >= 'A' && c <= 'F')
                digit = c - 'A' + 10;
            else
                return 0;
            value = value * 16 + digit;
        }
        // Example: "D800" gives 0 because it is a surrogate, and "110000" gives 0 because it is
        // past U+10FFFF. Lower-case digits, as in "00e9", also give 0.
        if ((value >= 0xD800 && value <= 0xDFFF) || value > (bmpOnly ? 0xFFFF : 0x10FFFF))
            return 0;
        return value;
    }

    /**
     * The list, read once on first use. Entries that stand for more than one character are left
     * out.
     */
    private static final class Table
    {
        /**
         * Maps each listed name to its single code point. If a name appears again later in the
         * file, the later code replaces the earlier one.
         */
        static final Map<String, Integer> NAME_TO_CODE = new HashMap<String, Integer>();
        /**
         * Maps each code point to all its listed names, in file order. It is filled only after the
         * whole file has been read.
         */
        static final Map<Integer, String[]> CODE_TO_NAMES = new HashMap<Integer, String[]>();

        /**
         * Runs once, when Table is first accessed, as any class initialiser does. A missing or
         * unreadable resource makes that initialisation fail with IllegalStateException.
         */
        static
        {
            Map<Integer, List<String>> names = new HashMap<Integer, List<String>>();
            InputStream stream = CharNameMap.class.getResourceAsStream(RESOURCE);
            if (stream == null)
                throw new IllegalStateException("The glyph list resource " + RESOURCE + " is missing.");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.US_ASCII)))
            {
                String line;
                while ((line = reader.readLine()) != null)
                {
                    if (line.isEmpty() || line.charAt(0) == '#')
                        continue;
                    int semicolon = line.indexOf(';');
                    // Skips lines with no name before the semicolon, and lines whose code part
                    // contains a space, which are the entries for several characters.
                    if (semicolon <= 0 || line.indexOf(' ', semicolon) >= 0)
                        continue;
                    String name = line.substring(0, semicolon);
                    int code = Integer.parseInt(line.substring(semicolon + 1).trim(), 16);
                    NAME_TO_CODE.put(name, code);
                    List<String> list = names.get(code);
                    if (list == null)
                    {
                        list = new ArrayList<String>(1);
                        names.put(code, list);
                    }
                    list.add(name);
                }
            }
            catch (IOException e)
            {
                throw new IllegalStateException("The glyph list resource " + RESOURCE + " cannot be read.", e);
            }
            for (Map.Entry<Integer, List<String>> entry : names.entrySet())
                CODE_TO_NAMES.put(entry.getKey(), entry.getValue().toArray(new String[0]));
        }
    }
}
