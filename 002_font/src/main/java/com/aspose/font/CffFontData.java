/*
 * Holds the per-font part of a CFF font file, either the top font or one Font DICT, and links it
 * to the top font of the file through owner. The constructors create the DICT values and the local
 * subroutine INDEX with this object as their owner, so edits of subroutines reach markDirty. Many
 * getters are aliases of one another. The file-level getters all reach through owner and return
 * null when it is unset. A Font DICT forwards markDirty to its top font, so the top font's flag is
 * the one to check.
 */
package com.aspose.font;

/**
 * The data of one font of a CFF font file: its DICT values, its Private DICT and local
 * subroutines. The top font is a {@link CffCharset}; each Font DICT of a CID-keyed font is a
 * CffFontData whose owner is that top font.
 */
class CffFontData
{
    /** A bias of subroutine numbers, computed from the count of the subroutines. */
    static final class SubrBias
    {
        private int value;

        void setValue(int value)
        {
            this.value = value;
        }
    }

    /** The top font of the file; the top font is its own owner. */
    protected CffCharset owner;

    /** The DICT values of this font. */
    protected CffDictFieldFlags fieldFlags;

    private PrivateDictData privateDict;
    private final CffIndex localSubrs;
    private final SubrBias subrBias = new SubrBias();
    private boolean dirty;

    CffFontData()
    {
        // Passing this makes the new DICT values and subroutine INDEX belong to this object; an
        // edit of an item of localSubrs calls markDirty here.
        fieldFlags = new CffDictFieldFlags(this);
        localSubrs = new CffIndex(this);
    }

    /** A Font DICT of the given top font. */
    CffFontData(CffCharset owner)
    {
        this();
        // attach only sets owner; it does not add this object to the Font DICTs of the owner.
        attach(owner);
    }

    /** Makes charset the top font that this data belongs to. */
    void attach(CffCharset charset)
    {
        owner = charset;
    }

    CffDictFieldFlags getFieldFlags()
    {
        return fieldFlags;
    }

    /** Same as {@link #getFieldFlags()}. */
    CffDictFieldFlags getDict()
    {
        return fieldFlags;
    }

    /** Same as {@link #getFieldFlags()}: the values of the Top DICT, or of the Font DICT. */
    CffDictFieldFlags getTopDict()
    {
        return fieldFlags;
    }

    /** Same as {@link #getFieldFlags()}. */
    CffDictFieldFlags getDictData()
    {
        return fieldFlags;
    }

    /** Same as {@link #getFieldFlags()}. */
    CffDictFieldFlags getDictFlags()
    {
        return fieldFlags;
    }

    /** Same as {@link #getFieldFlags()}. */
    CffDictFieldFlags getEntries()
    {
        return fieldFlags;
    }

    /** The local subroutines (the Subrs INDEX of the Private DICT). */
    CffIndex getLocalSubrs()
    {
        return localSubrs;
    }

    /** The CharStrings INDEX of the font file, which holds the charstring of each glyph. */
    CffIndex getCharStrings()
    {
        return owner != null ? owner.getNameIndex() : null;
    }

    /** Same as {@link #getLocalSubrs()}. */
    CffIndex getSubrIndex()
    {
        return localSubrs;
    }

    /** The bias of the local subroutine numbers. */
    SubrBias getSubrBias()
    {
        return subrBias;
    }

    /** The Private DICT values, or null when the font has none. */
    PrivateDictData getPrivateDict()
    {
        return privateDict;
    }

    /**
     * Sets the Private DICT values. The top font keeps its own Private DICT object, so there the
     * values are copied into it.
     */
    void setPrivateDict(PrivateDictData value)
    {
        PrivateDictData current = getPrivateDict();
        // Copying keeps the existing PrivateDictionary object in place, so anything holding it
        // sees the new values; null, the same object, or any other kind of current value leads to
        // plain replacement.
        if (current instanceof PrivateDictionary && value != null && current != value)
        {
            ((PrivateDictionary) current).assign(value);
        }
        else
        {
            privateDict = value;
        }
    }

    /** Same as {@link #getPrivateDict()}. */
    PrivateDictData getPrivateData()
    {
        return getPrivateDict();
    }

    /** Same as {@link #setPrivateDict(PrivateDictData)}. */
    void setPrivateData(PrivateDictData value)
    {
        setPrivateDict(value);
    }

    /** The top font of the file that this data belongs to. */
    CffFontData getFontFile()
    {
        // Without an owner, this object is taken as its own top font.
        return owner != null ? owner : this;
    }

    /** The font that this data belongs to. */
    CffFont getCffFont()
    {
        return owner != null ? owner.getFont() : null;
    }

    /** The INDEXes of the font file that this data belongs to. */
    CffFontTables getTables()
    {
        // Needs an owner whose getFont is not null, because the result of getCffFont is used
        // without a check.
        return getCffFont().getIndexes();
    }

    /** The Font DICT INDEX (FDArray) of a CID-keyed font; empty for other fonts. */
    CffIndex getFontDictIndex()
    {
        return owner != null ? owner.getStringIndex() : null;
    }

    /** Same as {@link #getFontDictIndex()}. */
    CffIndex getFdArray()
    {
        return getFontDictIndex();
    }

    /** The Font DICTs of a CID-keyed font, or null. */
    CffFontData[] getFontDicts()
    {
        return owner != null ? owner.getSubFonts() : null;
    }

    /** The FDSelect data, which gives the Font DICT of each glyph of a CID-keyed font. */
    PrivateDictionary getFdSelect()
    {
        return owner != null ? owner.getPrivateDict() : null;
    }

    /** Same as {@link #getFdSelect()}. */
    PrivateDictionary getSubrs()
    {
        return getFdSelect();
    }

    /** Marks the font as edited; a Font DICT marks its top font. */
    void markDirty()
    {
        // The top font is its own owner, so the second test stops the call from recursing; a Font
        // DICT forwards to its owner and leaves its own flag unchanged.
        if (owner != null && owner != this)
        {
            owner.markDirty();
        }
        else
        {
            dirty = true;
        }
    }

    void clearDirty()
    {
        dirty = false;
    }

    boolean isDirty()
    {
        return dirty;
    }
}
