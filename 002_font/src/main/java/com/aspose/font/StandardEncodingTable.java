/*
 * Keeps a code-to-name map in a TreeMap, so getKeys walks codes in ascending order, and builds the
 * standard table lazily from a compact run string. load parses runs, and set, getName and clear
 * edit or query the map. The public codes array is a separate CFF view that none of these methods
 * fill.
 */
package com.aspose.font;

import java.util.TreeMap;

/**
 * A PostScript encoding vector: the glyph name at each character code. A CFF font keeps the same
 * table as string ids in {@link #codes}.
 */
class StandardEncodingTable
{
    /** Adobe StandardEncoding, as runs: a number sets the code of the names after it. */
    private static final String STANDARD = ""
        + "32 space exclam quotedbl numbersign dollar percent ampersand quoteright parenleft parenright "
        + "asterisk plus comma hyphen period slash zero one two three four five six seven eight nine colon "
        + "semicolon less equal greater question at A B C D E F G H I J K L M N O P Q R S T U V W X Y Z "
        + "bracketleft backslash bracketright asciicircum underscore quoteleft a b c d e f g h i j k l m n "
        + "o p q r s t u v w x y z braceleft bar braceright asciitilde 161 exclamdown cent sterling "
        + "fraction yen florin section currency quotesingle quotedblleft guillemotleft guilsinglleft "
        + "guilsinglright fi fl 177 endash dagger daggerdbl periodcentered 182 paragraph bullet "
        + "quotesinglbase quotedblbase quotedblright guillemotright ellipsis perthousand 191 questiondown "
        + "193 grave acute circumflex tilde macron breve dotaccent dieresis 202 ring cedilla 205 "
        + "hungarumlaut ogonek caron emdash 225 AE 227 ordfeminine 232 Lslash Oslash OE ordmasculine 241 ae "
        + "245 dotlessi 248 lslash oslash oe germandbls";

    /** The CFF form of the table: the string id of the glyph at each code, 0 for none. */
    public int[] codes = new int[256];

    /**
     * Built on the first getStandardName call and shared after that; the synchronized method makes
     * concurrent first calls build it only once.
     */
    private static StandardEncodingTable standard;

    private final TreeMap<Integer, String> names = new TreeMap<Integer, String>();

    /** The glyph name at code in Adobe StandardEncoding, or null. */
    static synchronized String getStandardName(int code)
    {
        // The run string is parsed only when a standard name is first looked up, not when the
        // class loads.
        if (standard == null)
        {
            standard = new StandardEncodingTable();
            standard.loadStandard();
        }
        return standard.getName(code);
    }

    /** Maps code to the glyph name, replacing the name it had. */
    void set(int code, String name)
    {
        names.put(code, name);
    }

    /** The glyph name at code, or null. */
    String getName(int code)
    {
        return names.get(code);
    }

    boolean containsCode(int code)
    {
        return names.containsKey(code);
    }

    /** The codes that have a name, in ascending order. */
    Iterable<Integer> getKeys()
    {
        return names.keySet();
    }

    void clear()
    {
        names.clear();
    }

    /** Replaces the content with Adobe StandardEncoding. */
    void loadStandard()
    {
        clear();
        load(STANDARD);
    }

    /** Adds the names of runs: a number sets the code of the names that follow it. */
    void load(String runs)
    {
        // code starts at 0, so names before the first number take codes 0, 1 and so on; the
        // standard string opens with 32.
        int code = 0;
        for (String token : runs.trim().split(" +"))
        {
            // A token that starts with a digit is a code, so a glyph name cannot start with one;
            // "161 exclamdown cent" puts exclamdown at 161, cent at 162, and each later name one
            // code higher until the next number.
            if (Character.isDigit(token.charAt(0)))
            {
                code = Integer.parseInt(token);
            }
            else
            {
                set(code++, token);
            }
        }
    }
}
