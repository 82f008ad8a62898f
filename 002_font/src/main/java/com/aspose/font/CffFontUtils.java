/*
 * Static helpers around a CFF font's dictionaries and value encodings. They cover width and seed
 * lookups that fall back to defaults when a private dictionary is absent, string-id and
 * glyph-index checks, copying top and private dictionary fields between fonts, choosing the font
 * dictionary that owns a glyph, and turning integers and reals into operand bytes. No helper keeps
 * state; each works only on the fonts and values passed in.
 */
package com.aspose.font;

class CffFontUtils
{
    /**
     * Returns 0 when the font data has no private dictionary, and the nominal width below uses the
     * same fallback.
     */
    public static int getDefaultWidth(CffFontData fontData)
    {
        return (fontData.getPrivateDict() != null) ? fontData.getPrivateDict().getDefaultWidthX() : 0;
    }

    public static int getNominalWidth(CffFontData fontData)
    {
        return (fontData.getPrivateDict() != null) ? fontData.getPrivateDict().getNominalWidthX() : 0;
    }

    public static long getLongValue(CffFontData fontData)
    {
        // Without a private dictionary the result is Long.MIN_VALUE rather than 0.
        return (fontData.getPrivateDict() != null) ? fontData.getPrivateDict().getInitialRandomSeed() : Long.MIN_VALUE;
    }

    public static int getFontDictCount(CffFontData fontData)
    {
        return (fontData.getFontDictIndex() != null) ? fontData.getFontDictIndex().getCount() : 0;
    }

    public static byte[] encodeInt32(int value)
    {
        // operator prefix 29 followed by the big-endian 32-bit value
        byte[] result = new byte[5];
        result[0] = 29;

        // Bytes 1 to 4 hold the value most significant first, so 0x01020304 becomes 29, 01, 02,
        // 03, 04 and -1 becomes 29, FF, FF, FF, FF.
        result[4] = (byte)(value & 0xFF);
        result[3] = (byte)((value >> 8) & 0xFF);
        result[2] = (byte)((value >> 16) & 0xFF);
        result[1] = (byte)((value >> 24) & 0xFF);
        return result;
    }

    /**
     * Appends the name to the string index and returns its new id. The cached id is returned
     * instead only when the SearchForDuplicates strategy is on and the cache has the name; other
     * strategies append even duplicates.
     */
    public static int getStringIdOrAdd(CffFont font, String axisName)
    {
        CffEncoding encoding = (CffEncoding)font.getEncoding();
        NameToCodeMap nameCache = encoding.getNameToSidIndex();
        if (font.getCommonFontsSettings().getUpdateStringsStrategy().equals(CffUpdateStringIndexStrategy.SearchForDuplicates))
        {
            if (nameCache.containsKey(axisName))
            {
                return nameCache.get(axisName);
            }
        }

        CffIndex stringIndex = font.getIndexesInternal().getStringIndex();
        stringIndex.addEntry(com.aspose.font.internal.text.Encoding.getDefault().getBytes(axisName));
        // Custom strings follow the 391 predefined CFF standard strings (ids 0 to 390), so entry k
        // has id 391 + k. The new entry is k = count - 1, which gives 390 + count; the first
        // custom string gets 391.
        return 390 + (stringIndex.getCount() - 1) + 1;
    }

    public static void checkStringId(CffFont font, int id)
    {
        // Valid ids run from 0 to 390 plus the string count, inclusive. checkRange is reached only
        // for ids outside that span and reports them against the same bounds.
        if (id < 0 || id > 390 + font.getIndexes().getStringIndex().getCount())
        {
            ArgumentValidator.checkRange(id, 0, 390 + font.getIndexes().getStringIndex().getCount());
        }
    }

    public static void checkGlyphIndex(CffFont font, int glyphIndex)
    {
        // Without a top dictionary there is no charstring count to check against, so this throws
        // the null-font error first.
        if (font.getTopDict() == null)
        {
            throw ArgumentValidator.createException(com.aspose.font.internal.runtime.CastHelper.typeOf(FontAgrumentException.class),
                    ErrorMessage.create(ErrorResources.nullFontMessage.getId(), ErrorResources.nullFontMessage.getText()));
        }

        // Allowed indexes are 0 to count - 1; with no charstrings every index falls outside.
        if (glyphIndex < 0 || glyphIndex > font.getTopDict().getCharStrings().getCount() - 1)
        {
            ArgumentValidator.checkRange(glyphIndex, 0, font.getTopDict().getCharStrings().getCount() - 1, "glyph index");
        }
    }

    public static void copyTopDictFields(CffFont sourceFont, CffFont destFont)
    {
        TopDictDataProvider source = sourceFont.getTopDictDataProvider();
        TopDictDataProvider dest = destFont.getTopDictDataProvider();

        CffDictFieldFlags sourceFlags = sourceFont.getTopDict().getFieldFlags();
        CffDictFieldFlags destFlags = destFont.getTopDict().getFieldFlags();

        // Each named string field is copied only when its source flag is not -1; otherwise the
        // destination keeps its own value.
        if (sourceFlags.getVersion() != -1)
        {
            dest.setVersion(source.getVersion());
        }

        if (sourceFlags.getNotice() != -1)
        {
            dest.setNotice(source.getNotice());
        }

        if (sourceFlags.getCopyright() != -1)
        {
            dest.setCopyright(source.getCopyright());
        }

        if (sourceFlags.getFullName() != -1)
        {
            dest.setFullName(source.getFullName());
        }

        if (sourceFlags.getFamilyName() != -1)
        {
            dest.setFamilyName(source.getFamilyName());
        }

        if (sourceFlags.getWeight() != -1)
        {
            dest.setWeight(source.getWeight());
        }

        if (sourceFlags.getPostScript() != -1)
        {
            dest.setPostScript(source.getPostScript());
        }

        if (sourceFlags.getBaseFontName() != -1)
        {
            dest.setBaseFontName(source.getBaseFontName());
        }

        if (sourceFlags.getFontName() != -1)
        {
            dest.setFontName(source.getFontName());
        }

        // The remaining flags are copied whatever their value, so the destination's flags for
        // these fields always end up equal to the source's.
        destFlags.setXuid(sourceFlags.getXuid());
        destFlags.setUniqueId(sourceFlags.getUniqueId());
        destFlags.setEncoding(sourceFlags.getEncoding());
        destFlags.setCharStrings(sourceFlags.getCharStrings());
        destFlags.setPrivate(sourceFlags.getPrivate());
        destFlags.setIsFixedPitch(sourceFlags.getIsFixedPitch());
        destFlags.setUnderlinePosition(sourceFlags.getUnderlinePosition());
        destFlags.setUnderlineThickness(sourceFlags.getUnderlineThickness());
        destFlags.setPaintType(sourceFlags.getPaintType());
        destFlags.setCharstringType(sourceFlags.getCharstringType());
        destFlags.setBaseFontBlend(sourceFlags.getBaseFontBlend());
        destFlags.setFdSelect(sourceFlags.getFdSelect());
        destFlags.setCidFontName(sourceFlags.getCidFontName());
        destFlags.setFdArray(sourceFlags.getFdArray());
        destFlags.setCidCount(sourceFlags.getCidCount());

        String[] registry = new String[1];
        String[] ordering = new String[1];
        int[] supplement = new int[1];
        // ROS comes back through one-element out arrays. It is set only when both registry and
        // ordering are non-null; supplement is not checked.
        source.getRos(registry, ordering, supplement);
        if (registry[0] != null && ordering[0] != null)
        {
            dest.setRos(registry[0], ordering[0], supplement[0]);
        }
    }

    public static void copyPrivateDict(CffFont sourceFont, CffFont destFont)
    {
        // A font with no private dictionary leaves the destination untouched.
        PrivateDictData sourcePrivateDict = sourceFont.getTopDict().getPrivateDict();
        if (sourcePrivateDict == null)
        {
            return;
        }

        PrivateDictData destPrivate = destFont.getTopDict().getPrivateDict();
        // The destination gets a new private dictionary when it has none, so the field copies
        // below always have a target.
        if (destPrivate == null)
        {
            destPrivate = new PrivateDictData();
            destFont.getTopDict().setPrivateDict(destPrivate);
        }

        destPrivate.setBlueValues(sourcePrivateDict.getBlueValues());
        destPrivate.setOtherBlues(sourcePrivateDict.getOtherBlues());
        destPrivate.setFamilyBlues(sourcePrivateDict.getFamilyBlues());
        destPrivate.setFamilyOtherBlues(sourcePrivateDict.getFamilyOtherBlues());
        destPrivate.setBlueScale(sourcePrivateDict.getBlueScale());
        destPrivate.setBlueShift(sourcePrivateDict.getBlueShift());
        destPrivate.setBlueFuzz(sourcePrivateDict.getBlueFuzz());
        destPrivate.setStdHW(sourcePrivateDict.getStdHW());
        destPrivate.setStdVW(sourcePrivateDict.getStdVW());
        destPrivate.setStemSnapH(sourcePrivateDict.getStemSnapH());
        destPrivate.setStemSnapV(sourcePrivateDict.getStemSnapV());
        destPrivate.setForceBold(sourcePrivateDict.isForceBold());
        destPrivate.setLanguageGroup(sourcePrivateDict.getLanguageGroup());
        destPrivate.setExpansionFactor(sourcePrivateDict.getExpansionFactor());
        destPrivate.setSubrsOffset(sourcePrivateDict.getSubrsOffset());
        destPrivate.setDefaultWidthX(sourcePrivateDict.getDefaultWidthX());
        destPrivate.setNominalWidthX(sourcePrivateDict.getNominalWidthX());
    }

    public static CffFontData getFontDictForGlyph(CffFont font, int glyphIndex)
    {
        CffFontData priv = font.getTopDict();
        if (font.getTopDict().getFontDicts() != null && font.getTopDict().getFontDicts().length != 0)
        {
            // Masking keeps the low 8 bits as an unsigned number from 0 to 255, so a lookup result
            // of -1 becomes 255. A selector beyond the dictionary array falls back to the top
            // dictionary.
            int fd = font.getTopDict().getFdSelect().lookup(glyphIndex) & 0xFF;
            if (fd < font.getTopDict().getFontDicts().length)
            {
                priv = font.getTopDict().getFontDicts()[fd];
            }
        }

        return priv;
    }

    public static byte[] encodeInteger(int i)
    {
        com.aspose.font.internal.io.ByteStream stream = new com.aspose.font.internal.io.ByteStream();

        CffDataWriter writer = new CffDataWriter(stream, true);
        CffIntegerWriter integerWriter = new CffIntegerWriter(writer);
        integerWriter.writeInteger(i);
        writer.dispose();
        return stream.toArray();
    }

    public static byte[] encodeReal(double r)
    {
        com.aspose.font.internal.io.ByteStream stream = new com.aspose.font.internal.io.ByteStream();

        // 255 prefix followed by a 16.16 fixed-point value
        CffDataWriter writer = new CffDataWriter(stream, true);
        writer.writeByte((byte)0xff);

        int wholePart = com.aspose.font.internal.system.Convert.toInt32(com.aspose.font.internal.system.MathHelper.truncate(r));
        // Shifts the whole part down for negatives with a fraction so the positive fraction adds back up. Example:
        // -1.5 gives whole -2 and fraction -32768, written as 0x8000, and -2 + 0.5 = -1.5.
        if (r < wholePart)
        {
            wholePart--;
        }

        // Only the low 16 bits of each part are written, so 2.25 becomes FF 00 02 40 00: whole
        // part 2, and fraction 0.25 × 65536 = 16384.
        writeUInt16(wholePart, writer);

        // For negative r this product is negative, and its low 16 bits equal 65536 plus it, which
        // is the positive fraction the lowered whole part expects. For -1.25 that is 65536 - 16384
        // = 49152 (0xC000), and -2 + 0.75 = -1.25.
        int fractionPart = com.aspose.font.internal.system.Convert.toInt32((r - com.aspose.font.internal.system.MathHelper.truncate(r)) * 65536.0);
        writeUInt16(fractionPart, writer);

        writer.dispose();
        return stream.toArray();
    }

    /**
     * Writes the low 16 bits of value high byte first; higher bits are dropped.
     */
    private static void writeUInt16(int value, CffDataWriter writer)
    {
        byte high = (byte)((value >> 8) & 0xff);
        byte low = (byte)(value & 0xff);

        writer.writeByte(high);
        writer.writeByte(low);
    }
}
