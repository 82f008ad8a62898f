/*
 * Parses one PostScript definition at a time, starting at a slash that is not inside a comment.
 * parse takes the key, then scans tokens until it meets a terminator or boundary word. The first
 * string, bracketed text, name, hex text, charstring, dict or array becomes the entry's value;
 * numbers are collected, and the last one becomes the value when nothing else did. Child parsers
 * run through runChild and report back in consume, which routes their results into the entry. A
 * nested ObjectReference reads the definitions of a dict, and finish applies lenIV before the
 * owner sees the entry.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;

/**
 * Reads one definition of a PostScript font dictionary, from its key ({@code /Name}) to the
 * {@code def} (or {@code ND}, {@code |-}, {@code put}, {@code NP}) that ends it, into an
 * {@link AfmCharMetric}: a string, name or keyword as text, a number, the text of an array or
 * procedure, the entries of a nested dictionary, the items of an array filled with
 * {@code dup ... put}, or a charstring read with {@code RD}.
 */
class ObjectReference extends SourceBackedParser implements DoubleSupplier
{
    /**
     * Words that close a definition; parse returns the one it meets as the terminator.
     */
    private static final String[] TERMINATORS = { "def", "ND", "|-", "put", "NP", "|" };
    /** Words that end a definition without belonging to it; the enclosing reader takes them. */
    private static final String[] BOUNDARIES = { "end", "currentfile", "eexec", "closefile" };
    /**
     * Access words that are skipped instead of being taken as a text value.
     */
    private static final String[] MODIFIERS = { "readonly", "noaccess", "executeonly" };

    private final boolean nested;
    private final boolean binary;
    private final Type1CharStringDecoder charString;
    private final Type1SubrsParser item;
    private final ForKeywordScanner fill;
    /**
     * Created on the first dict that has a begin, and reused for every nested definition after
     * that.
     */
    private ObjectReference inner;

    private AfmCharMetric entry;
    private GenericList<Double> values;
    /**
     * Set only while inner runs, so consume adds inner's entry to it; it is null at all other
     * times.
     */
    private AfmCharMetricList dictionary;
    /**
     * The ITEMS value being filled by the item and fill children; it is null until an array
     * keyword is read.
     */
    private GlyphBuilderState items;

    /**
     * @param nested whether a {@code dict} value reads the definitions inside it
     * @param binary whether an {@code RD} value reads the charstring after it
     */
    ObjectReference(AfmTokenReader reader, SourceBackedParser parent, boolean nested, boolean binary)
    {
        super(reader, parent);
        this.nested = nested;
        this.binary = binary;
        // A definition is recognised only at a slash.
        startMarkers = new byte[][] { { '/' } };
        charString = new Type1CharStringDecoder(reader, this);
        item = new Type1SubrsParser(reader, this);
        fill = new ForKeywordScanner(reader, this);
        setChildren(new ParserNode[] { charString, item, fill });
    }

    /** The definition read. */
    AfmCharMetric getEntry()
    {
        return entry;
    }

    /** The numbers read in the current definition. */
    @Override
    public GenericList<Double> getValues()
    {
        return values;
    }

    @Override
    public void setValues(GenericList<Double> value)
    {
        values = value;
    }

    @Override
    public void reset()
    {
        super.reset();
        // A fresh entry and a fresh number list for each definition, so nothing carries over from
        // the previous one.
        entry = new AfmCharMetric();
        values = new GenericList<Double>();
        dictionary = null;
        items = null;
    }

    /** A slash inside a comment starts no definition. */
    @Override
    protected boolean matchStart(int position, byte[][] marker, int[] contentStart)
    {
        if (!super.matchStart(position, marker, contentStart))
        {
            return false;
        }
        // Scans back to the start of the line; a percent sign anywhere before the slash on that
        // line makes the slash part of a comment.
        for (int p = position - 1; p >= 0 && data[p] != '\n' && data[p] != '\r'; p--)
        {
            if (data[p] == '%')
            {
                contentStart[0] = -1;
                return false;
            }
        }
        return true;
    }

    @Override
    protected byte[] parse(int start, int[] end)
    {
        // reset runs first so that a reused parser starts empty.
        reset();
        offset = start;
        int position = tokenEnd(start);
        entry.setName(text(start, position));
        // Stays empty when the definition ends at a boundary word or at the end of data.
        byte[] terminator = new byte[0];
        // Only the first value counts; once hasValue is true, the short-circuit skips setValue, so
        // later strings, arrays and names are stepped over but not stored.
        boolean hasValue = false;
        while (true)
        {
            position = skipSpace(position);
            if (position >= data.length)
            {
                break;
            }
            byte b = data[position];
            int next;
            if (b == '(')
            {
                next = stringEnd(position);
                hasValue = hasValue || setValue(AfmCharMetric.TEXT, unescape(position + 1, next - 1));
            }
            else if (b == '[' || b == '{')
            {
                next = balancedEnd(position);
                // The brackets are stripped and the inner text is kept raw, so "[1 2 3]" is stored
                // as "1 2 3".
                hasValue = hasValue || setValue(AfmCharMetric.ARRAY, text(position + 1, next - 1).trim());
            }
            else if (b == '<')
            {
                // Hex text is kept undecoded; a missing closing bracket makes next the end of
                // data.
                next = indexOf((byte) '>', position) + 1;
                hasValue = hasValue || setValue(AfmCharMetric.TEXT, text(position + 1, next - 1));
            }
            else if (b == '/')
            {
                next = tokenEnd(position + 1);
                // A name value keeps no slash: "/Encoding /StandardEncoding def" stores
                // "StandardEncoding".
                hasValue = hasValue || setValue(AfmCharMetric.TEXT, text(position + 1, next));
            }
            else if (b == ')' || b == ']' || b == '}' || b == '>')
            {
                // A stray closing bracket is stepped over.
                next = position + 1;
            }
            else if (NumberParser.isNumberStart(data, position))
            {
                // next is set before parsing, so a failed parse still moves the scan past the
                // token.
                next = tokenEnd(position);
                try
                {
                    // Numbers are collected instead of being set; "/lenIV 4 def" ends with 4 as
                    // the value only through the check after the loop.
                    values.add(NumberParser.parse(text(position, next)));
                }
                catch (com.aspose.font.internal.system.FormatException e)
                {
                    // not a number after all: a keyword such as 1dict is skipped
                }
            }
            else
            {
                next = tokenEnd(position);
                if (next == position)
                {
                    // A delimiter byte that starts no handled form counts as a one-byte token, so
                    // the loop always advances.
                    next++;
                }
                String word = text(position, next);
                if (contains(TERMINATORS, word))
                {
                    // The terminator bytes are returned, and position moves past them, so end
                    // covers the closing word as well.
                    terminator = java.util.Arrays.copyOfRange(data, position, next);
                    position = next;
                    break;
                }
                if (contains(BOUNDARIES, word))
                {
                    // A boundary word is left for the enclosing reader, and position stays at its
                    // start.
                    break;
                }
                if (!hasValue && (word.equals("RD") || word.equals("-|")) && binary)
                {
                    // A negative result from runChild means no charstring was read; hasValue stays
                    // false and the scan continues after the keyword. The decoded bytes arrive
                    // through consume.
                    int after = runChild(charString, position);
                    hasValue = after >= 0;
                    next = after >= 0 ? after : next;
                }
                else if (!hasValue && word.equals("dict") && nested)
                {
                    next = readDictionary(next);
                    hasValue = true;
                }
                else if (!hasValue && word.equals("array"))
                {
                    // Example: in "/Encoding 256 array", the 256 is collected as a number, but
                    // ITEMS becomes the value.
                    next = readItems(next);
                    hasValue = true;
                }
                else if (!hasValue && values.size() == 0 && !contains(MODIFIERS, word))
                {
                    // A bare word becomes the value only when no number came before it: "/Flag
                    // true def" stores "true", while in "/X 3 foo def" the 3 wins.
                    hasValue = setValue(AfmCharMetric.TEXT, word);
                }
            }
            // Advancing by at least one byte per step ensures the loop ends, even where a branch
            // returns its own start.
            position = Math.max(next, position + 1);
        }
        // With no other value, the last number collected wins: "/BlueScale 0.039 def" stores
        // 0.039. With no number either, the value is empty text.
        if (!hasValue)
        {
            if (values.size() > 0)
            {
                setValue(AfmCharMetric.NUMBER, values.get(values.size() - 1));
            }
            else
            {
                setValue(AfmCharMetric.TEXT, "");
            }
        }
        // end never points past the end of data.
        end[0] = Math.min(position, data.length);
        // finish runs before returning, so lenIV is already in effect for the charstrings read
        // after this definition.
        finish();
        return terminator;
    }

    @Override
    public void consume(Object child)
    {
        // Each entry that inner reads inside readDictionary is added to the dict being filled.
        if (child == inner && dictionary != null)
        {
            dictionary.add(inner.getEntry());
        }
        else if (child == charString)
        {
            // A charstring becomes the BINARY value; RD is handled only while hasValue is false,
            // so no earlier value is lost.
            setValue(AfmCharMetric.BINARY, charString.getDecodedBytes());
        }
        else if (child == item && items != null)
        {
            ScanResult result = item.getParseState();
            items.getBuilder().add(result);
            // depth keeps the largest getStart seen over all the items.
            items.setDepth(Math.max(items.getDepth(), result.getStart()));
        }
        else if (child == fill && items != null)
        {
            items.getBuilder().add(fill.getResult());
        }
        // The base class is told in every case, after the value has been stored.
        super.consume(child);
    }

    /** The lenIV of a Private dictionary applies at once to the charstrings read after it. */
    @Override
    protected void finish()
    {
        if ("lenIV".equals(entry.getName()) && entry.getType() == AfmCharMetric.NUMBER)
        {
            // The boxed Double is narrowed to int, so any fractional part is dropped.
            reader.setLenIV((int) (double) (Double) entry.getValue());
        }
        super.finish();
    }

    /**
     * Always returns true so that the value branches can fold the call into hasValue.
     */
    private boolean setValue(int type, Object value)
    {
        entry.setType(type);
        entry.setValue(value);
        return true;
    }

    /** Reads {@code dup begin /Key value def ... end} after {@code dict}. */
    private int readDictionary(int position)
    {
        AfmCharMetricList entries = new AfmCharMetricList();
        // The DICTIONARY value is set before begin is checked, so a dict without begin still
        // stores an empty list.
        setValue(AfmCharMetric.DICTIONARY, entries);
        int p = skipSpace(position);
        String word = text(p, tokenEnd(p));
        if (word.equals("dup"))
        {
            p = skipSpace(tokenEnd(p));
            word = text(p, tokenEnd(p));
        }
        if (!word.equals("begin"))
        {
            // Without begin, nothing after dict is consumed and the outer scan resumes right after
            // the keyword.
            return position;
        }
        if (inner == null)
        {
            // inner shares this parser's reader and its nesting and binary flags.
            inner = new ObjectReference(reader, this, nested, binary);
        }
        p = tokenEnd(p);
        while (true)
        {
            p = skipSpace(p);
            if (p >= data.length)
            {
                return p;
            }
            int next;
            if (data[p] == '/')
            {
                // dictionary is set only around this runChild, so consume adds inner's entry to
                // the list that was just built.
                dictionary = entries;
                next = runChild(inner, p);
                dictionary = null;
            }
            else if (data[p] == '(')
            {
                // Strings and procedures between definitions are skipped whole, so a slash inside
                // them is not taken as a key.
                next = stringEnd(p);
            }
            else if (data[p] == '{' || data[p] == '[')
            {
                next = balancedEnd(p);
            }
            else
            {
                next = tokenEnd(p);
                if (text(p, next).equals("end"))
                {
                    // The returned position lies after end, so the outer scan never sees end as a
                    // boundary.
                    return next;
                }
            }
            p = Math.max(next, p + 1);
        }
    }

    /** Reads the items of an array: {@code dup i ... put} (or {@code NP}) and a for-loop fill. */
    private int readItems(int position)
    {
        items = new GlyphBuilderState();
        // This is the same object to which consume adds the item and fill results.
        setValue(AfmCharMetric.ITEMS, items);
        int p = position;
        while (true)
        {
            p = skipSpace(p);
            if (p >= data.length)
            {
                return p;
            }
            int next = -1;
            if (data[p] == 'd' && text(p, tokenEnd(p)).equals("dup"))
            {
                // A negative result from runChild means no item was read, and the token is then
                // checked as a word below.
                next = runChild(item, p);
            }
            else if (NumberParser.isNumberStart(data, p) && fill.isEnabled() && forLoopAhead(p))
            {
                // A number starts a fill only when "for" appears later on the same line, as in "0
                // 1 255 {1 index exch /.notdef put} for".
                next = runChild(fill, p);
            }
            if (next < 0)
            {
                next = tokenEnd(p);
                String word = text(p, next);
                // Returning p leaves the word for parse, so in "... readonly def" the modifier is
                // skipped there and def still becomes the terminator.
                if (contains(TERMINATORS, word) || contains(BOUNDARIES, word) || contains(MODIFIERS, word))
                {
                    return p;
                }
            }
            p = Math.max(next, p + 1);
        }
    }

    /** Tells whether the line from position holds a for-loop ({@code 0 1 255 {...} for}). */
    private boolean forLoopAhead(int position)
    {
        int p = position;
        while (p < data.length && data[p] != '\n' && data[p] != '\r')
        {
            // "for" must be a whole token that starts after a delimiter, so neither "format" nor
            // "xfor" counts.
            if (data[p] == 'f' && p > 0 && NameNode.isDelimiter(data[p - 1]) && text(p, tokenEnd(p)).equals("for"))
            {
                return true;
            }
            p++;
        }
        return false;
    }

    private int skipSpace(int position)
    {
        int p = position;
        while (p < data.length)
        {
            byte b = data[p];
            // A comment is skipped up to the line end; the line break itself is skipped on the
            // next pass.
            if (b == '%')
            {
                while (p < data.length && data[p] != '\n' && data[p] != '\r')
                {
                    p++;
                }
            }
            else if (b == ' ' || b == '\t' || b == '\r' || b == '\n' || b == '\f' || b == 0)
            {
                p++;
            }
            else
            {
                break;
            }
        }
        return p;
    }

    private int tokenEnd(int position)
    {
        return NameNode.tokenEnd(data, position);
    }

    /** The position after the string that starts at position, nested parentheses included. */
    private int stringEnd(int position)
    {
        int depth = 0;
        for (int p = position; p < data.length; p++)
        {
            // A backslash skips the next byte, so escaped parentheses do not change the depth.
            if (data[p] == '\\')
            {
                p++;
            }
            else if (data[p] == '(')
            {
                depth++;
            }
            else if (data[p] == ')' && --depth == 0)
            {
                return p + 1;
            }
        }
        // An unclosed string runs to the end of data.
        return data.length;
    }

    /** The position after the array or procedure that starts at position. */
    private int balancedEnd(int position)
    {
        int depth = 0;
        for (int p = position; p < data.length; p++)
        {
            byte b = data[p];
            if (b == '(')
            {
                // Strings and comments inside are skipped whole so that their brackets are not
                // counted; the -1 offsets the loop's increment. Square and curly brackets share
                // one depth counter.
                p = stringEnd(p) - 1;
            }
            else if (b == '%')
            {
                p = skipSpace(p) - 1;
            }
            else if (b == '[' || b == '{')
            {
                depth++;
            }
            else if ((b == ']' || b == '}') && --depth == 0)
            {
                return p + 1;
            }
        }
        return data.length;
    }

    private int indexOf(byte value, int from)
    {
        for (int p = from; p < data.length; p++)
        {
            if (data[p] == value)
            {
                return p;
            }
        }
        // With no match, the last index is returned, so a caller that adds 1 lands at the end of
        // data.
        return data.length - 1;
    }

    private String text(int from, int to)
    {
        // A to below from gives empty text, and a to past the data is cut at its end.
        int end = Math.min(Math.max(to, from), data.length);
        return ByteStrings.toLatin1String(java.util.Arrays.copyOfRange(data, from, end));
    }

    /** The text of a string literal, with its backslash escapes undone. */
    private String unescape(int from, int to)
    {
        StringBuilder sb = new StringBuilder();
        for (int p = from; p < Math.min(to, data.length); p++)
        {
            char c = (char) (data[p] & 0xff);
            // A backslash in the last byte is kept as it is.
            if (c == '\\' && p + 1 < to)
            {
                char e = (char) (data[++p] & 0xff);
                switch (e)
                {
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    // A backslash before a line break continues the line and adds nothing.
                    case '\r': case '\n': break;
                    default:
                        if (e >= '0' && e <= '7')
                        {
                            // Reads up to three octal digits starting at the first one, so "\101"
                            // gives 65; the p-- undoes the last advance before the for loop steps
                            // on.
                            int code = 0;
                            int n = 0;
                            while (n < 3 && p < to && data[p] >= '0' && data[p] <= '7')
                            {
                                code = code * 8 + (data[p++] - '0');
                                n++;
                            }
                            p--;
                            // Masking keeps the result in one byte: "\777" is 511 and yields 255.
                            sb.append((char) (code & 0xff));
                        }
                        else
                        {
                            // Any other escaped byte stands for itself, so "\(" gives "(".
                            sb.append(e);
                        }
                        break;
                }
            }
            else
            {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static boolean contains(String[] words, String word)
    {
        for (String w : words)
        {
            if (w.equals(word))
            {
                return true;
            }
        }
        return false;
    }
}
