/*
 * Represents the GDEF table of an OpenType font, either read from a font stream or created in
 * memory. read seeks to the table, reads the header offsets, and loads the glyph class
 * definitions, the mark attachment classes, the mark glyph sets and the attach list, each at its
 * offset from the table start. Read errors are swallowed, so loaded stays false, and isValid
 * reports that flag after parsing has been triggered. toClassValue and GlyphClassType give the
 * byte values of the glyph classes.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.ArgumentException;
import com.aspose.font.internal.system.EnumBase;
import com.aspose.font.internal.system.MessageFormatter;

/**
 * Class representing GDEF (Glyph Definition) OpenType table.
 */
class GdefTable extends TtfTableBase implements Loadable{

    static final String TABLE_TAG = "GDEF";
    static final String LOWERCASE_TAG = "gdef";

    /**
     * Holds the 16.16 fixed version converted to a float.
     */
    private float version;
    private ClassDef glyphClassDef;
    private ClassDef markAttachClassDef;
    private MarkGlyphSetsTable markGlyphSets;
    private AttachListTable attachList;

    /**
     * Set to true only at the end of read, after every sub-table and the base class have been
     * read.
     */
    protected boolean loaded = false;

    /**
     * Used for a table built in memory, where every sub-table starts out null.
     */
    GdefTable(TtfTableRepository ttfTables, TtfFont sourceFont) {
        super(ttfTables, sourceFont);
        glyphClassDef = null;
        markAttachClassDef = null;
        markGlyphSets = null;
        attachList = null;
    }

    /**
     * Used for a table found in a font file at the given offset, length and checksum.
     */
    GdefTable(TtfTableContext source, long offset, long length, long checksum) {
        super(source, offset, length, checksum);
        glyphClassDef = null;
        markAttachClassDef = null;
        markGlyphSets = null;
        attachList = null;
    }

    static public String getTableTag() { return TABLE_TAG; }

    public float getVersion() { return version; }

    public ClassDef getGlyphClassDef() { return glyphClassDef; }

    public ClassDef getMarkAttachClassDef() { return markAttachClassDef; }

    public MarkGlyphSetsTable getMarkGlyphSets() { return markGlyphSets; }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Whether the sub-tables of the table could be read; they are read on first use.
     */
    @Override
    boolean isValid() {
        // loaded becomes true only inside read, so this returns false unless parsing has
        // succeeded.
        ensureParsed();
        return loaded;
    }

    /**
     * Reads the sub-tables from the font stream; a table built in memory has none to read.
     */
    @Override
    void readFields(BigEndianReader reader) {
        if (reader == null) {
            return;
        }
        // The passed reader only signals that a stream exists. Parsing uses its own FontReader
        // over the context's stream source, and the finally block disposes it even when read
        // throws.
        FontReader fontReader = new FontReader(getContext().getStreamSource());
        try {
            read(fontReader);
        } finally {
            fontReader.dispose();
        }
    }

    /// <summary>
    /// returns GdefType code for class number (used for creating GDEF table)
    /// </summary>
    public static byte toClassValue(int classNumber) {
        // The accepted range 0 to 4 covers NONE through COMPONENT_GLYPH. For example, 3 returns
        // the byte of MARK_GLYPH, and 5 throws.
        if (classNumber < 0 || classNumber > 4)
            throw new ArgumentException(MessageFormatter.format("Incorrect class number = {0} passed to calculate GDEF class type", CastHelper.box(classNumber)));

        return (byte)classNumber;
    }

    @Override
    void read(FontReader reader) {
        try
        {
            // Every sub-table offset read below is relative to this table start.
            reader.seekFromBegin(CastHelper.convertToLong(getOffset(), 10));
            version = reader.readFixed();
            int glyphClassDefOffset = reader.readUShort();
            int attachListOffset = reader.readUShort();
            reader.readUShort(); // ligCaretListOffset, not used
            int markAttachClassDefOffset = reader.readUShort();

            // The mark glyph sets offset is there from version 1.2 on; an older version leaves
            // markGlyphSets null. The version is read as 16.16 fixed, so 1.2 (0x00010002) reads
            // as 1 + 2/65536, not as 1.2.
            int markGlyphSetsOffset = (version >= 1 + 2 / 65536.0f) ? reader.readUShort() : CastHelper.convertToInt(0, 9);
            reader.getPosition();

            // An offset of zero means the sub-table is absent, and its field stays null.
            if (CastHelper.convertToInt(glyphClassDefOffset, 8) != 0)
            {
                this.glyphClassDef = OffsetRecord.load(
                        new ClassDef(CastHelper.convertToLong(getOffset(),10),
                                CastHelper.convertToLong(glyphClassDefOffset,8)),
                        reader,
                        ClassDef.class);
            }

            if (CastHelper.convertToInt(markAttachClassDefOffset, 8) != 0)
            {
                this.markAttachClassDef = OffsetRecord.load(
                        new ClassDef(CastHelper.convertToLong(getOffset(),10),
                                CastHelper.convertToLong(markAttachClassDefOffset,8)),
                        reader,
                        ClassDef.class);
            }

            // The offset is zero for versions before 1.2, so markGlyphSets is not loaded for them.
            if (CastHelper.convertToInt(markGlyphSetsOffset, 8) != 0)
            {
                this.markGlyphSets = OffsetRecord.load(
                        new MarkGlyphSetsTable(CastHelper.convertToLong(getOffset(),10),
                                CastHelper.convertToLong(markGlyphSetsOffset,8)),
                        reader, MarkGlyphSetsTable.class);
            }

            if (CastHelper.convertToInt(attachListOffset, 8) != 0)
            {
                this.attachList = OffsetRecord.load(
                        new AttachListTable(CastHelper.convertToLong(getOffset(),10),
                                CastHelper.convertToLong(attachListOffset,8)),
                        reader, AttachListTable.class);
            }

            // If one of the caught exceptions occurs, loaded stays false, while sub-tables loaded
            // before the failure stay assigned.
            super.read(reader);
            loaded = true;
        }
        catch(FontReadException | FontException | TableFormatException fre) {
        }
    }

    /**
     * Byte values for GDEF glyph classes. The static block registers names for the values 1 to 4
     * with EnumBase.
     */
    static final class GlyphClassType extends EnumBase
    {
        /// <summary>
        /// One or more Base glyphs.
        /// </summary>
        public static final byte BASE_GLYPH = (byte)1;

        /// <summary>
        /// One or more Ligature glyphs.
        /// </summary>
        public static final byte LIGATURE_GLYPH = (byte)2;

        /// <summary>
        /// One or more Mark glyphs.
        /// </summary>
        public static final byte MARK_GLYPH = (byte)3;

        /// <summary>
        /// One or more Component glyphs.
        /// </summary>
        public static final byte COMPONENT_GLYPH = (byte)4;

        /**
         * Class 0 is not registered by name in the descriptor below.
         */
        public static final byte NONE = (byte)0;

        static
        {
            EnumBase.register(new Descriptor(GlyphClassType.class, Byte.class)
            {
                {
                    addValue("BaseGlyph",(long)1);
                    addValue("LigatureGlyph",(long)2);
                    addValue("MarkGlyph",(long)3);
                    addValue("ComponentGlyph",(long)4);
                }
            });
        }

        private GlyphClassType() {}
    }
}
