/*
 * Pairs each DICT to be written with a CffOffsetsWriter and returns it as a DictJob, whose write
 * runs the writer's reset. The Top DICT writer gets only the output and the header. A Font DICT
 * writer also gets its font data and its number among the Font DICTs.
 */
package com.aspose.font;

/**
 * Creates the writers of the DICTs of a CFF font: the Top DICT, and the Font DICTs of a
 * CID-keyed font. Offsets are written as reserved 5-byte values whose positions the writers
 * record in the {@link GlyphStateHolder}, to be filled in once the data they point to is written.
 */
class CffIndexFactory
{
    /** A DICT writer, ready to write. */
    static final class DictJob
    {
        private final Resettable writer;

        DictJob(Resettable writer)
        {
            this.writer = writer;
        }

        /** Writes the DICT. */
        void write()
        {
            writer.reset();
        }
    }

    /**
     * The writer of the Top DICT of the font that header describes.
     *
     * @param writer where the DICT goes
     * @param header the sizes of the sections and the positions of the reserved offsets
     * @param mode how offsets are written; they are always reserved and filled in afterwards
     */
    DictJob createIndex(CffDataWriter writer, GlyphStateHolder header, FontOffsetMode mode)
    {
        return new DictJob(new CffOffsetsWriter(writer, header));
    }

    /**
     * The writer of Font DICT number index of a CID-keyed font.
     */
    DictJob createIndexWithOffset(CffDataWriter writer, GlyphStateHolder header, CffFontData fontDict, int index,
            FontOffsetMode mode)
    {
        return new DictJob(new CffOffsetsWriter(writer, header, fontDict, index));
    }
}
