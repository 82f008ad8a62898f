/*
 * Maps glyphs of a CFF font to names, string ids, character codes and Unicode values, using the
 * charset and Encoding tables of the font's top dict. SIDs below 391 resolve to a built-in name
 * table, and higher SIDs resolve to entries in the font's String INDEX. build() turns the glyph
 * names, the 256-entry Encoding and the pairs added by encode into three lookup maps. It caches
 * them until invalidate() runs or the charset's SID array is replaced. Mutators such as addGlyph,
 * setCode and encode write to the tables first and then invalidate, so the next lookup rebuilds
 * the maps.
 */
package com.aspose.font;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The encoding of a CFF font: string ids (SIDs) and their names, the charset that gives each glyph
 * its SID (or CID), the Encoding that gives character codes their glyphs, and the Unicode values
 * found from the glyph names.
 */
class CffEncoding implements IFontEncoding
{
    /** The number of standard strings; SIDs from this value on index the String INDEX. */
    static final int STANDARD_STRING_COUNT = 391;

    /**
     * The array index of each name is its standard SID, so the order of this text must not change;
     * index 0 is ".notdef".
     */
    private static final String[] STANDARD_STRINGS = (""
            + ".notdef space exclam quotedbl numbersign dollar percent ampersand quoteright parenleft "
            + "parenright asterisk plus comma hyphen period slash zero one two three four five six seven "
            + "eight nine colon semicolon less equal greater question at A B C D E F G H I J K L M N O P "
            + "Q R S T U V W X Y Z bracketleft backslash bracketright asciicircum underscore quoteleft a b "
            + "c d e f g h i j k l m n o p q r s t u v w x y z braceleft bar braceright asciitilde "
            + "exclamdown cent sterling fraction yen florin section currency quotesingle quotedblleft "
            + "guillemotleft guilsinglleft guilsinglright fi fl endash dagger daggerdbl periodcentered "
            + "paragraph bullet quotesinglbase quotedblbase quotedblright guillemotright ellipsis "
            + "perthousand questiondown grave acute circumflex tilde macron breve dotaccent dieresis ring "
            + "cedilla hungarumlaut ogonek caron emdash AE ordfeminine Lslash Oslash OE ordmasculine ae "
            + "dotlessi lslash oslash oe germandbls onesuperior logicalnot mu trademark Eth onehalf "
            + "plusminus Thorn onequarter divide brokenbar degree thorn threequarters twosuperior "
            + "registered minus eth multiply threesuperior copyright Aacute Acircumflex Adieresis Agrave "
            + "Aring Atilde Ccedilla Eacute Ecircumflex Edieresis Egrave Iacute Icircumflex Idieresis "
            + "Igrave Ntilde Oacute Ocircumflex Odieresis Ograve Otilde Scaron Uacute Ucircumflex "
            + "Udieresis Ugrave Yacute Ydieresis Zcaron aacute acircumflex adieresis agrave aring atilde "
            + "ccedilla eacute ecircumflex edieresis egrave iacute icircumflex idieresis igrave ntilde "
            + "oacute ocircumflex odieresis ograve otilde scaron uacute ucircumflex udieresis ugrave "
            + "yacute ydieresis zcaron exclamsmall Hungarumlautsmall dollaroldstyle dollarsuperior "
            + "ampersandsmall Acutesmall parenleftsuperior parenrightsuperior twodotenleader "
            + "onedotenleader zerooldstyle oneoldstyle twooldstyle threeoldstyle fouroldstyle "
            + "fiveoldstyle sixoldstyle sevenoldstyle eightoldstyle nineoldstyle commasuperior "
            + "threequartersemdash periodsuperior questionsmall asuperior bsuperior centsuperior "
            + "dsuperior esuperior isuperior lsuperior msuperior nsuperior osuperior rsuperior "
            + "ssuperior tsuperior ff ffi ffl parenleftinferior parenrightinferior Circumflexsmall "
            + "hyphensuperior Gravesmall Asmall Bsmall Csmall Dsmall Esmall Fsmall Gsmall Hsmall Ismall "
            + "Jsmall Ksmall Lsmall Msmall Nsmall Osmall Psmall Qsmall Rsmall Ssmall Tsmall Usmall Vsmall "
            + "Wsmall Xsmall Ysmall Zsmall colonmonetary onefitted rupiah Tildesmall exclamdownsmall "
            + "centoldstyle Lslashsmall Scaronsmall Zcaronsmall Dieresissmall Brevesmall Caronsmall "
            + "Dotaccentsmall Macronsmall figuredash hypheninferior Ogoneksmall Ringsmall Cedillasmall "
            + "questiondownsmall oneeighth threeeighths fiveeighths seveneighths onethird twothirds "
            + "zerosuperior foursuperior fivesuperior sixsuperior sevensuperior eightsuperior "
            + "ninesuperior zeroinferior oneinferior twoinferior threeinferior fourinferior "
            + "fiveinferior sixinferior seveninferior eightinferior nineinferior centinferior "
            + "dollarinferior periodinferior commainferior Agravesmall Aacutesmall Acircumflexsmall "
            + "Atildesmall Adieresissmall Aringsmall AEsmall Ccedillasmall Egravesmall Eacutesmall "
            + "Ecircumflexsmall Edieresissmall Igravesmall Iacutesmall Icircumflexsmall Idieresissmall "
            + "Ethsmall Ntildesmall Ogravesmall Oacutesmall Ocircumflexsmall Otildesmall Odieresissmall "
            + "OEsmall Oslashsmall Ugravesmall Uacutesmall Ucircumflexsmall Udieresissmall Yacutesmall "
            + "Thornsmall Ydieresissmall 001.000 001.001 001.002 001.003 Black Bold Book Light Medium "
            + "Regular Roman Semibold").split(" ");

    private static final Map<String, Integer> STANDARD_SIDS = new HashMap<String, Integer>();

    static
    {
        // Filling from the end means a lower index overwrites a higher one, so if a name appeared
        // twice the map would keep its smallest SID.
        for (int i = STANDARD_STRINGS.length - 1; i >= 0; i--)
        {
            STANDARD_SIDS.put(STANDARD_STRINGS[i], i);
        }
    }

    private final CffFont font;

    /**
     * This cache is tied to the String INDEX entry count held in nameToSidStrings; -1 forces the
     * first build.
     */
    private NameToCodeMap nameToSid;
    private int nameToSidStrings = -1;
    /**
     * The three maps below are produced together by build() and are valid only while builtFor
     * matches the current SID array.
     */
    private NameToCodeMap nameToGid;
    private Map<Long, Integer> unicodeToGid;
    private Map<Integer, Long> gidToUnicode;
    /**
     * Unicode-to-glyph pairs added by encode; build applies them last, so they override anything
     * derived from names or codes.
     */
    private final Map<Long, Integer> encodedUnicodes = new HashMap<Long, Integer>();
    private Object builtFor;

    CffEncoding(CffFont font)
    {
        this.font = font;
    }

    /** The SID of a standard string, or -1. */
    static int getStandardSid(String name)
    {
        Integer sid = STANDARD_SIDS.get(name);
        return sid != null ? sid : -1;
    }

    /** The string of a SID: a standard string, or an entry of the String INDEX; null if none. */
    String getSidName(int sid)
    {
        // Negative SIDs have no name; callers get null.
        if (sid < 0)
        {
            return null;
        }
        if (sid < STANDARD_STRING_COUNT)
        {
            return STANDARD_STRINGS[sid];
        }
        CffIndex strings = font.getIndexesInternal().getStringIndex();
        int index = sid - STANDARD_STRING_COUNT;
        if (index >= strings.getCount())
        {
            return null;
        }
        // One-element arrays serve as out-parameters that getRange fills with the entry's offset
        // and length.
        int[] offset = new int[1];
        int[] length = new int[1];
        strings.getRange(index, offset, length);
        // Each byte of the String INDEX becomes one char under ISO-8859-1, so names round-trip
        // without loss.
        return new String(strings.getData(), offset[0], length[0], StandardCharsets.ISO_8859_1);
    }

    /** Every standard and custom string, with its SID; the first SID of a repeated string. */
    NameToCodeMap getNameToSidIndex()
    {
        CffIndex strings = font.getIndexesInternal().getStringIndex();
        // The map is rebuilt whenever the String INDEX count differs from the last build, so a
        // string added to the INDEX is picked up on the next call.
        if (nameToSid == null || nameToSidStrings != strings.getCount())
        {
            NameToCodeMap map = new NameToCodeMap();
            // SIDs are walked in increasing order and only a name's first occurrence is kept, so a
            // custom string equal to a standard one still maps to the standard SID.
            for (int sid = 0; sid < STANDARD_STRING_COUNT + strings.getCount(); sid++)
            {
                String name = getSidName(sid);
                if (name != null && !map.containsKey(name))
                {
                    map.put(name, sid);
                }
            }
            nameToSid = map;
            nameToSidStrings = strings.getCount();
        }
        return nameToSid;
    }

    /** The glyph names of a font that is not CID-keyed, with their glyph ids. */
    NameToCodeMap getNameToGidIndex()
    {
        build();
        return nameToGid;
    }

    /**
     * Adds a glyph to the charset and the Encoding.
     *
     * @param glyphId the glyph id
     * @param code the character code, 0 to 255, or -1 for none
     * @param name the glyph name
     * @param sid the SID of the name
     */
    void addGlyph(int glyphId, int code, String name, int sid)
    {
        CffCharset charset = font.getTopDict();
        GrowableIntArray sids = charset.getSidTable();
        // The capacity is grown so that the slot glyphId exists before it is written.
        sids.ensureValueCapacity(glyphId + 1);
        sids.getValues()[glyphId] = sid;
        // This fills the reverse SID-to-glyph lookup that decodeToGid reads through getIndexes.
        sids.setIndex(sid, glyphId);
        // Codes outside the Encoding table, including the -1 meaning "no code", leave the Encoding
        // unchanged.
        if (code >= 0 && code < charset.getEncodingTable().codes.length)
        {
            charset.getEncodingTable().codes[code] = glyphId;
        }
        // The name and Unicode maps depend on both tables, so they must be rebuilt on the next
        // lookup.
        invalidate();
    }

    /** Gives the character code to a glyph in the Encoding. */
    void setCode(int glyphId, int code)
    {
        StandardEncodingTable table = font.getTopDict().getEncodingTable();
        if (code >= 0 && code < table.codes.length)
        {
            table.codes[code] = glyphId;
        }
        invalidate();
    }

    /** Gives the character code and a name to a glyph. */
    void setCodeWithName(int glyphId, int code, String name)
    {
        // This resolves the name to a SID through CffFontUtils.getStringIdOrAdd and then records
        // the glyph under that SID with addGlyph.
        int sid = CffFontUtils.getStringIdOrAdd(font, name);
        addGlyph(glyphId, code, name, sid);
    }

    @Override
    public long gidToUnicode(GlyphId gid)
    {
        // If no Unicode value is known for the glyph, 0 is returned.
        build();
        int glyphId = toGlyphIndex(gid);
        Long unicode = gidToUnicode.get(glyphId);
        return unicode != null ? unicode : 0;
    }

    @Override
    public void encode(long gid, long unicode)
    {
        // A later call with the same Unicode value replaces the earlier glyph; the gid is narrowed
        // to an int.
        encodedUnicodes.put(unicode, (int) gid);
        invalidate();
    }

    @Override
    public GlyphId unicodeToGid(long unicode)
    {
        build();
        Integer glyphId = unicodeToGid.get(unicode);
        // An unmapped Unicode value yields glyph 0.
        return new GlyphUInt32Id(glyphId != null ? glyphId : 0);
    }

    /**
     * The glyph of a SID, or of a CID in a CID-keyed font, through the charset; the .notdef glyph
     * when the charset has none.
     */
    @Override
    public GlyphId decodeToGid(long code)
    {
        CffCharset charset = font.getTopDict();
        if (charset != null)
        {
            GrowableIntArray sids = charset.getSidTable();
            int[] gids = sids.getIndexes();
            // Only a positive glyph is accepted from the reverse table, so code 0 and slots that
            // were never set fall through to the name lookup.
            if (code > 0 && code < gids.length && gids[(int) code] > 0)
            {
                return new GlyphUInt32Id(gids[(int) code]);
            }
            if (!font.isCidKeyedFont())
            {
                // In a font that is not CID-keyed, the code is treated as a SID and resolved
                // through its name; a CID-keyed font skips this step and falls back to glyph 0.
                int glyphId = getNameToGidIndex().get(getSidName((int) code));
                if (glyphId > 0)
                {
                    return new GlyphUInt32Id(glyphId);
                }
            }
        }
        return new GlyphUInt32Id(0);
    }

    @Override
    public GlyphId decodeToGidParameterized(IEncodingParameters encodingParameters, long code)
    {
        // The encoding parameters are ignored; the code is decoded the same way as in decodeToGid.
        return decodeToGid(code);
    }

    /**
     * The codes that unicodeToGid leads to a glyph from: its Unicode value, its codes in the
     * Encoding and the codes given by encode, in increasing order.
     */
    java.util.List<Long> getCodes(GlyphId gid)
    {
        build();
        Integer glyphId = Integer.valueOf(toGlyphIndex(gid));
        java.util.List<Long> codes = new java.util.ArrayList<Long>();
        // This is a linear scan over every key, because the map is indexed by code and not by
        // glyph.
        for (Map.Entry<Long, Integer> entry : unicodeToGid.entrySet())
        {
            if (entry.getValue().equals(glyphId))
            {
                codes.add(entry.getKey());
            }
        }
        java.util.Collections.sort(codes);
        return codes;
    }

    private int toGlyphIndex(GlyphId gid)
    {
        // A string id is resolved through the glyph-name map. Any other id type is cast to
        // GlyphUInt32Id and read as a number.
        if (gid instanceof GlyphStringId)
        {
            return getNameToGidIndex().get(((GlyphStringId) gid).getValue());
        }
        return (int) ((GlyphUInt32Id) gid).getValue();
    }

    private void invalidate()
    {
        // Clearing builtFor makes the key comparison in build fail, which forces a rebuild.
        builtFor = null;
    }

    /** Builds the name and Unicode maps from the charset and the Encoding of the font. */
    private void build()
    {
        CffCharset charset = font.getTopDict();
        // The cache key is the identity of the SID array, so replacing that array also triggers a
        // rebuild.
        Object key = charset == null ? null : charset.getSidTable().getValues();
        // A null key, meaning no charset, is never treated as cached, so the maps are rebuilt on
        // every call.
        if (nameToGid != null && builtFor == key && key != null)
        {
            return;
        }

        NameToCodeMap names = new NameToCodeMap();
        Map<Long, Integer> toGid = new HashMap<Long, Integer>();
        Map<Integer, Long> toUnicode = new HashMap<Integer, Long>();

        if (charset != null)
        {
            int count = charset.getNameIndex().getCount();
            int[] sids = charset.getSidTable().getValues();
            boolean cid = font.isCidKeyedFont();
            // A CID-keyed font skips this loop entirely, so it gets no names and no name-derived
            // Unicode values. The limit is the smaller of the glyph count and the SID array
            // length.
            for (int glyphId = 0; !cid && glyphId < count && glyphId < sids.length; glyphId++)
            {
                // Glyph 0 is always named .notdef regardless of its SID, and it never receives a
                // Unicode value.
                String name = glyphId == 0 ? ".notdef" : getSidName(sids[glyphId]);
                if (name == null)
                {
                    continue;
                }
                // When two glyphs share a name, the lower glyph id keeps it.
                if (!names.containsKey(name))
                {
                    names.put(name, glyphId);
                }
                // A Unicode value of 0 means the name is unknown to CharNameMap, and such glyphs
                // get no Unicode entries.
                long unicode = glyphId == 0 ? 0 : CharNameMap.getInstance().getUnicode(name);
                if (unicode != 0 && !toGid.containsKey(unicode))
                {
                    toGid.put(unicode, glyphId);
                }
                if (unicode != 0 && !toUnicode.containsKey(glyphId))
                {
                    toUnicode.put(glyphId, unicode);
                }
            }

            // Encoding codes are stored in the same map as Unicode values. If a glyph name already
            // claimed a key, that key stays with the name's glyph.
            int[] encoded = charset.getEncodingTable().codes;
            for (int code = 0; code < encoded.length; code++)
            {
                int glyphId = encoded[code];
                if (glyphId <= 0)
                {
                    continue;
                }
                // For example, if a glyph name already mapped key 65 to glyph 3 and code 65 points
                // to glyph 7, key 65 stays with glyph 3.
                if (!toGid.containsKey((long) code))
                {
                    toGid.put((long) code, glyphId);
                }
                // A glyph with no name-derived Unicode value gets its first Encoding code instead.
                if (!toUnicode.containsKey(glyphId))
                {
                    toUnicode.put(glyphId, (long) code);
                }
            }
        }

        // These entries are applied after the charset and Encoding passes, so they replace any
        // earlier entry with the same key.
        for (Map.Entry<Long, Integer> entry : encodedUnicodes.entrySet())
        {
            toGid.put(entry.getKey(), entry.getValue());
            toUnicode.put(entry.getValue(), entry.getKey());
        }

        nameToGid = names;
        unicodeToGid = toGid;
        gidToUnicode = toUnicode;
        // Recording the SID array the maps were built from lets later calls reuse them until that
        // array changes or invalidate runs.
        builtFor = key;
    }
}
