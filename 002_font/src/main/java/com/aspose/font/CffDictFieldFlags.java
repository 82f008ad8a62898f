/*
 * Stores each DICT value in one field, behind a descriptive accessor and one or more alias
 * accessors that read the same field. Setters of content values call changed(), which marks the
 * owning font data as edited when there is an owner. Setters of offsets do not, so storing
 * positions from a reading never marks the font. The field initialisers give the defaults that
 * apply when a DICT omits an entry. Bounds and Transform are snapshots that also flag whether
 * FontBBox or FontMatrix is still the default.
 */
package com.aspose.font;

/**
 * The values of a CFF Top DICT, or of a Font DICT of a CID-keyed font. String values are kept as
 * SIDs, -1 when absent; offsets are kept as read. Every value has a descriptive accessor; the DICT
 * writer reads some of them under the short names that it uses (noted on each).
 */
class CffDictFieldFlags
{
    /** FontBBox, reported with {@link GlyphFlags#BOUNDS_FLAG} while it is the default. */
    static final class Bounds
    {
        private final long xMin;
        private final long yMin;
        private final long xMax;
        private final long yMax;
        /**
         * Either BOUNDS_FLAG or 0, fixed when the snapshot is made.
         */
        private final int flags;

        Bounds(FontBBox box)
        {
            // Each edge is rounded to the nearest whole unit by Math.round, so -0.5 becomes 0 and
            // 0.5 becomes 1.
            xMin = Math.round(box.getXMin());
            yMin = Math.round(box.getYMin());
            xMax = Math.round(box.getXMax());
            yMax = Math.round(box.getYMax());
            // Fixed at construction: a later change to the box does not update an existing Bounds.
            flags = box.isSet(GlyphFlags.UNSET) ? GlyphFlags.BOUNDS_FLAG : 0;
        }

        /**
         * Only BOUNDS_FLAG can be present, so a flag that shares none of its bits reads false.
         */
        boolean hasFlag(int flag)
        {
            return (flags & flag) != 0;
        }

        long getXMin()
        {
            return xMin;
        }

        long getYMin()
        {
            return yMin;
        }

        long getXMax()
        {
            return xMax;
        }

        long getYMax()
        {
            return yMax;
        }
    }

    /** FontMatrix, reported with {@link GlyphFlags#TRANSFORM_FLAG} while it is the default. */
    static final class Transform extends TransformationMatrix
    {
        private final int flags;

        Transform(TransformationMatrix matrix, boolean isDefault)
        {
            // The matrix values are taken through toArray; whether this is the default is decided
            // by the caller, not by comparing values.
            super(matrix.toArray());
            flags = isDefault ? GlyphFlags.TRANSFORM_FLAG : 0;
        }

        boolean hasFlag(int flag)
        {
            return (flags & flag) != 0;
        }
    }

    /**
     * May be null; changed() then stores values without marking anything.
     */
    private final CffFontData owner;

    private int version = -1;
    private int notice = -1;
    private int copyright = -1;
    private int fullName = -1;
    private int familyName = -1;
    private int weight = -1;
    private boolean fixedPitch;
    private long italicAngle;
    /**
     * The defaults -100 and 50 for the underline, 2 for the charstring type and 8720 for the CID
     * count are the CFF values that apply when a DICT omits the entry.
     */
    private long underlinePosition = -100;
    private long underlineThickness = 50;
    private int paintType;
    private int charstringType = 2;
    /**
     * Null until a DICT sets it; getFontMatrix then gives the default, and getTransform uses the
     * null to flag the default.
     */
    private TransformationMatrix fontMatrix;
    private int uniqueId = -1;
    private FontBBox fontBBox = new FontBBox();
    private int strokeWidth;
    private double[] xuid;
    private long charsetOffset;
    private long encodingOffset;
    private long charStringsOffset = -1;
    private long privateSize;
    private long privateOffset;
    private long syntheticBase = Long.MIN_VALUE;
    private int postScript = -1;
    private int baseFontName = -1;
    private int[] baseFontBlend;
    private boolean cidFont;
    private int registry = -1;
    private int ordering = -1;
    private int supplement;
    private int cidFontVersion;
    private int cidFontRevision;
    private int cidFontType;
    private int cidCount = 8720;
    private int uidBase = -1;
    private long fdArrayOffset = -1;
    private long fdSelectOffset = -1;
    private int fontName = -1;

    /**
     * @param owner the font data these values belong to; a change marks it as edited
     */
    CffDictFieldFlags(CffFontData owner)
    {
        this.owner = owner;
    }

    private void changed()
    {
        // A null owner is allowed: values then change without marking anything.
        if (owner != null)
        {
            owner.markDirty();
        }
    }

    // String values (SIDs).

    int getVersion()
    {
        return version;
    }

    void setVersion(int value)
    {
        // Every content setter follows this pattern, storing the value and then calling changed(),
        // so the font is marked even when the new value equals the old one.
        version = value;
        changed();
    }

    /** Same as {@link #getVersion()}; the DICT writer's name. */
    int getE()
    {
        return version;
    }

    /** Same as {@link #getVersion()}. */
    int getVersionSid()
    {
        return version;
    }

    int getNotice()
    {
        return notice;
    }

    void setNotice(int value)
    {
        notice = value;
        changed();
    }

    /** Same as {@link #getNotice()}; the DICT writer's name. */
    int getRefA()
    {
        return notice;
    }

    /** Same as {@link #getNotice()}: the Notice holds the trademark. */
    int getTrademarkSid()
    {
        return notice;
    }

    int getCopyright()
    {
        return copyright;
    }

    void setCopyright(int value)
    {
        copyright = value;
        changed();
    }

    /** Same as {@link #getCopyright()}; the DICT writer's name. */
    int getF()
    {
        return copyright;
    }

    /** Same as {@link #getCopyright()}. */
    int getCopyrightSid()
    {
        return copyright;
    }

    int getFullName()
    {
        return fullName;
    }

    void setFullName(int value)
    {
        fullName = value;
        changed();
    }

    /** Same as {@link #getFullName()}; the DICT writer's name. */
    int getG()
    {
        return fullName;
    }

    int getFamilyName()
    {
        return familyName;
    }

    void setFamilyName(int value)
    {
        familyName = value;
        changed();
    }

    /** Same as {@link #getFamilyName()}; the DICT writer's name. */
    int getSid()
    {
        return familyName;
    }

    /** Same as {@link #setFamilyName(int)}. */
    void setSid(int value)
    {
        // Goes through setFamilyName, so an edit made under the alias also marks the font as
        // edited.
        setFamilyName(value);
    }

    int getWeight()
    {
        return weight;
    }

    void setWeight(int value)
    {
        weight = value;
        changed();
    }

    /** Same as {@link #getWeight()}; the DICT writer's name. */
    int getStringId()
    {
        return weight;
    }

    /** Same as {@link #setWeight(int)}. */
    void setStringId(int value)
    {
        // Delegates in the same way as setSid, so an edit under either name marks the font.
        setWeight(value);
    }

    /** Same as {@link #getWeight()}. */
    int getWeightSid()
    {
        return weight;
    }

    int getPostScript()
    {
        return postScript;
    }

    void setPostScript(int value)
    {
        postScript = value;
        changed();
    }

    /** Same as {@link #getPostScript()}; the DICT writer's name. */
    int getWidth()
    {
        return postScript;
    }

    /** Same as {@link #getPostScript()}: the PostScript string holds the FSType entry. */
    int getFsTypeSid()
    {
        return postScript;
    }

    int getBaseFontName()
    {
        return baseFontName;
    }

    void setBaseFontName(int value)
    {
        baseFontName = value;
        changed();
    }

    /** Same as {@link #getBaseFontName()}; the DICT writer's name. */
    int getOffsetD()
    {
        return baseFontName;
    }

    /** The FontName of a Font DICT of a CID-keyed font. */
    int getFontName()
    {
        return fontName;
    }

    void setFontName(int value)
    {
        fontName = value;
        changed();
    }

    /** Same as {@link #getFontName()}; the DICT writer's name. */
    int getCounterE()
    {
        return fontName;
    }

    /** Same as {@link #getFontName()}. */
    int getCidFontName()
    {
        return fontName;
    }

    /** Same as {@link #setFontName(int)}. */
    void setCidFontName(int value)
    {
        setFontName(value);
    }

    // Numbers and flags.

    boolean isFixedPitch()
    {
        return fixedPitch;
    }

    void setFixedPitch(boolean value)
    {
        fixedPitch = value;
        changed();
    }

    /** Same as {@link #isFixedPitch()}. */
    boolean getIsFixedPitch()
    {
        return fixedPitch;
    }

    /** Same as {@link #setFixedPitch(boolean)}. */
    void setIsFixedPitch(boolean value)
    {
        setFixedPitch(value);
    }

    /** Same as {@link #isFixedPitch()}; the DICT writer's name. */
    boolean isFlexed()
    {
        return fixedPitch;
    }

    long getItalicAngle()
    {
        return italicAngle;
    }

    void setItalicAngle(long value)
    {
        italicAngle = value;
        changed();
    }

    /** Same as {@link #getItalicAngle()}; the DICT writer's name. */
    long getStrokeOffset()
    {
        return italicAngle;
    }

    long getUnderlinePosition()
    {
        return underlinePosition;
    }

    void setUnderlinePosition(long value)
    {
        underlinePosition = value;
        changed();
    }

    /** Same as {@link #getUnderlinePosition()}; the DICT writer's name. */
    long getOffsetA()
    {
        return underlinePosition;
    }

    long getUnderlineThickness()
    {
        return underlineThickness;
    }

    void setUnderlineThickness(long value)
    {
        underlineThickness = value;
        changed();
    }

    /** Same as {@link #getUnderlineThickness()}; the DICT writer's name. */
    long getOffsetB()
    {
        return underlineThickness;
    }

    int getPaintType()
    {
        return paintType;
    }

    void setPaintType(int value)
    {
        paintType = value;
        changed();
    }

    /** Same as {@link #getPaintType()}; the DICT writer's name. */
    int getMoveX()
    {
        return paintType;
    }

    /** The charstring type: 2 (Type 2 charstrings) unless the DICT says otherwise. */
    int getCharstringType()
    {
        return charstringType;
    }

    void setCharstringType(int value)
    {
        charstringType = value;
        changed();
    }

    /** Same as {@link #getCharstringType()}. */
    int getCharStringType()
    {
        return charstringType;
    }

    /** Same as {@link #getCharstringType()}; the DICT writer's name. */
    int getOffsetC()
    {
        return charstringType;
    }

    int getUniqueId()
    {
        return uniqueId;
    }

    void setUniqueId(int value)
    {
        uniqueId = value;
        changed();
    }

    /** Same as {@link #getUniqueId()}; the DICT writer's name. */
    int getMoveY()
    {
        return uniqueId;
    }

    int getStrokeWidth()
    {
        return strokeWidth;
    }

    void setStrokeWidth(int value)
    {
        strokeWidth = value;
        changed();
    }

    /** Same as {@link #getStrokeWidth()}; the DICT writer's name. */
    int getMoveZ()
    {
        return strokeWidth;
    }

    /** The XUID array, or null when the DICT has none. */
    double[] getXuid()
    {
        return xuid;
    }

    void setXuid(double[] value)
    {
        xuid = value;
        changed();
    }

    void setXuid(int[] value)
    {
        if (value == null)
        {
            setXuid((double[]) null);
            return;
        }
        // Widens each int to a double, so {1, 2} becomes {1.0, 2.0}; a null array clears the XUID.
        double[] values = new double[value.length];
        for (int i = 0; i < value.length; i++)
        {
            values[i] = value[i];
        }
        setXuid(values);
    }

    /** SyntheticBase, or Long.MIN_VALUE when the DICT has none. */
    long getSyntheticBase()
    {
        return syntheticBase;
    }

    void setSyntheticBase(long value)
    {
        syntheticBase = value;
        changed();
    }

    /** Same as {@link #getSyntheticBase()}; the DICT writer's name. */
    long getLongRef()
    {
        return syntheticBase;
    }

    int[] getBaseFontBlend()
    {
        return baseFontBlend;
    }

    void setBaseFontBlend(int[] value)
    {
        baseFontBlend = value;
        changed();
    }

    // FontBBox and FontMatrix.

    FontBBox getFontBBox()
    {
        return fontBBox;
    }

    void setFontBBox(FontBBox value)
    {
        // Null resets the field to a new default box, so getFontBBox never returns null.
        fontBBox = value == null ? new FontBBox() : value;
        changed();
    }

    /** FontBBox in whole units, flagged while it is the default. */
    Bounds getBounds()
    {
        // A new snapshot on each call, whose values do not follow later edits.
        return new Bounds(fontBBox);
    }

    /** The FontMatrix in force: the one of the DICT, else the default of 1000 units per em. */
    TransformationMatrix getFontMatrix()
    {
        // Without an explicit matrix, each call builds a new matrix object from the default's
        // values, so changing the result does not alter the shared default.
        return fontMatrix != null ? fontMatrix : new TransformationMatrix(GlyphFlags.defaultFontMatrix.toArray());
    }

    void setFontMatrix(TransformationMatrix value)
    {
        fontMatrix = value;
        changed();
    }

    /** The FontMatrix that the DICT itself holds, or null when it has none. */
    TransformationMatrix getExplicitFontMatrix()
    {
        return fontMatrix;
    }

    /** The FontMatrix in force, flagged when the DICT holds none. */
    Transform getTransform()
    {
        // The default is flagged from the null field, not by comparing values, so an explicit
        // matrix equal to the default is not flagged.
        return new Transform(getFontMatrix(), fontMatrix == null);
    }

    // CID-keyed font values.

    /** Whether the DICT has an ROS entry, which makes the font CID-keyed. */
    boolean isCidKeyed()
    {
        return cidFont;
    }

    void setCidFont(boolean value)
    {
        // Turning this on does not fill in the ROS values: registry, ordering and supplement stay
        // -1, -1 and 0 until they are set.
        cidFont = value;
        changed();
    }

    /** Same as {@link #isCidKeyed()}: the DICT writer puts the ROS first. */
    boolean isHinted()
    {
        return cidFont;
    }

    int getRegistry()
    {
        return registry;
    }

    void setRegistry(int value)
    {
        registry = value;
        changed();
    }

    /** Same as {@link #setRegistry(int)}. */
    void setRosRegistry(int value)
    {
        setRegistry(value);
    }

    /** Same as {@link #getRegistry()}; the DICT writer's name. */
    int getHintA()
    {
        return registry;
    }

    int getOrdering()
    {
        return ordering;
    }

    void setOrdering(int value)
    {
        ordering = value;
        changed();
    }

    /** Same as {@link #setOrdering(int)}. */
    void setRosOrdering(int value)
    {
        setOrdering(value);
    }

    /** Same as {@link #getOrdering()}; the DICT writer's name. */
    int getHintB()
    {
        return ordering;
    }

    int getSupplement()
    {
        return supplement;
    }

    void setSupplement(int value)
    {
        supplement = value;
        changed();
    }

    /** Same as {@link #setSupplement(int)}. */
    void setRosSupplement(int value)
    {
        setSupplement(value);
    }

    /** Same as {@link #getSupplement()}; the DICT writer's name. */
    int getHintC()
    {
        return supplement;
    }

    int getCidFontVersion()
    {
        return cidFontVersion;
    }

    void setCidFontVersion(int value)
    {
        cidFontVersion = value;
        changed();
    }

    /** Same as {@link #getCidFontVersion()}; the DICT writer's name. */
    int getCounterA()
    {
        return cidFontVersion;
    }

    int getCidFontRevision()
    {
        return cidFontRevision;
    }

    void setCidFontRevision(int value)
    {
        cidFontRevision = value;
        changed();
    }

    /** Same as {@link #getCidFontRevision()}; the DICT writer's name. */
    int getCounterB()
    {
        return cidFontRevision;
    }

    int getCidFontType()
    {
        return cidFontType;
    }

    void setCidFontType(int value)
    {
        cidFontType = value;
        changed();
    }

    /** Same as {@link #getCidFontType()}; the DICT writer's name. */
    int getCounterC()
    {
        return cidFontType;
    }

    int getCidCount()
    {
        return cidCount;
    }

    void setCidCount(int value)
    {
        cidCount = value;
        changed();
    }

    /** Same as {@link #getCidCount()}; the DICT writer's name. */
    int getStemHint()
    {
        return cidCount;
    }

    int getUidBase()
    {
        return uidBase;
    }

    void setUidBase(int value)
    {
        uidBase = value;
        changed();
    }

    /** Same as {@link #getUidBase()}; the DICT writer's name. */
    int getCounterD()
    {
        return uidBase;
    }

    // Offsets, as read from the font; the writer computes new ones.

    long getCharset()
    {
        return charsetOffset;
    }

    void setCharset(long value)
    {
        // Offset setters do not call changed(), so recording offsets while reading a font leaves
        // it unmarked.
        charsetOffset = value;
    }

    long getEncoding()
    {
        return encodingOffset;
    }

    void setEncoding(long value)
    {
        encodingOffset = value;
    }

    /** The offset of the CharStrings INDEX, -1 when the DICT has none. */
    long getCharStrings()
    {
        return charStringsOffset;
    }

    void setCharStrings(long value)
    {
        charStringsOffset = value;
    }

    /** Same as {@link #getCharStrings()}. */
    long getNameIndexOffset()
    {
        return charStringsOffset;
    }

    /** The size of the Private DICT. */
    long getXCoord()
    {
        return privateSize;
    }

    void setPrivateSize(long value)
    {
        privateSize = value;
    }

    /** The offset of the Private DICT. */
    long getYCoord()
    {
        return privateOffset;
    }

    void setPrivateOffset(long value)
    {
        privateOffset = value;
    }

    /** The Private entry: its size and offset. */
    long[] getPrivate()
    {
        // Size first, then offset, the order in which the Private operator takes its operands.
        return new long[] { privateSize, privateOffset };
    }

    void setPrivate(long[] value)
    {
        // Needs at least two elements: element 0 is the size and element 1 the offset; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        privateSize = value[0];
        privateOffset = value[1];
    }

    /** The offset of the FDArray INDEX, -1 when the DICT has none. */
    long getFdArray()
    {
        return fdArrayOffset;
    }

    void setFdArray(long value)
    {
        fdArrayOffset = value;
    }

    /** Same as {@link #getFdArray()}. */
    long getStringIndexOffset()
    {
        return fdArrayOffset;
    }

    /** The offset of the FDSelect data, -1 when the DICT has none. */
    long getFdSelect()
    {
        return fdSelectOffset;
    }

    void setFdSelect(long value)
    {
        fdSelectOffset = value;
    }

    /** Same as {@link #getFdSelect()}. */
    long getFdSelectOffset()
    {
        return fdSelectOffset;
    }

    /** Same as {@link #getEncoding()}; the name of the writer that fills in final offsets. */
    long getLineX()
    {
        return encodingOffset;
    }

    void setLineX(long value)
    {
        // Writes the same field as setEncoding, so either name updates the single encoding offset;
        // setLineY and setLineZ share fields with setCharset and setCharStrings in the same way.
        encodingOffset = value;
    }

    /** Same as {@link #getCharset()}; the name of the writer that fills in final offsets. */
    long getLineY()
    {
        return charsetOffset;
    }

    void setLineY(long value)
    {
        charsetOffset = value;
    }

    /** Same as {@link #getCharStrings()}; the name of the writer that fills in final offsets. */
    long getLineZ()
    {
        return charStringsOffset;
    }

    void setLineZ(long value)
    {
        charStringsOffset = value;
    }

    /** Same as {@link #setPrivateSize(long)}. */
    void setXCoord(long value)
    {
        privateSize = value;
    }

    /** Same as {@link #setPrivateOffset(long)}. */
    void setRefB(long value)
    {
        privateOffset = value;
    }

    /**
     * Where the DICT ends in the font it was read from, for the writer to pad up to; the reader
     * records no end, so this is 0.
     */
    long getEndOffset()
    {
        return 0;
    }
}
