/*
 * Serializes a CFF font into this.stream. CID-keyed fonts take writeCidFont, which copies the
 * source file's bytes. Other fonts take writeFontDataCore, which writes the header, the name
 * index, a one-entry index wrapping a generated top dict, and an index pair. The section data
 * follows, and the method then seeks back to patch 4-byte offsets. Section sizes are measured from
 * writer positions before and after each write and stored on a GlyphStateHolder, which
 * writeOffsetTable sums into absolute offsets. writeExtendedFontDataCore uses the same layout with
 * reserved offset places and zero padding instead of patching.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteReader;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.text.Encoding;
import lombok.val;

/**
 * Serializes CFF font.
 */
class CffFontWriter extends FontWriter {

    @Override
	public void write() {
        if (((CffFont)this.font).isCidKeyedFont()) {
            this.writeCidFont();
        } else {
            // resumeUpdates runs only on the non-CID path, after its data is written.
            this.writeFontData();
            ((CffFont)this.font).resumeUpdates();
        }
    }

    private void writeFontData() {

        val cffFont = (CffFont)this.font;
        this.writeFontDataCore(
            cffFont,
            cffFont.getTopDict(),
            cffFont.getIndexes().getTopDict().getHeader(),
            cffFont.getTopDict().getDefaultName(),
            false,
            cffFont.getIndexes().getStringIndex(),
            cffFont.getIndexes().getGlobalSubrs(),
            cffFont.getTopDict().getEncodingTable(),
            cffFont.getTopDict().getSidTable(),
            cffFont.getTopDict().getNameIndex()
        );
    }

    /**
     * Output is built in a private headerStream so offsets can be patched by seeking, and it
     * reaches this.stream only at the end. The arguments given as nameIndex and stringIndex are
     * written back to back after the top-dict index.
     */
    protected void writeFontDataCore(CffFont font, CffCharset charset, ByteRecord offSizes, String name, boolean isSubset, CffIndex nameIndex,
                                     CffIndex stringIndex, StandardEncodingTable encodingTable, GrowableIntArray sidTable, CffIndex charStringIndex) {
        val headerStream = new ByteStream();
        val writer = new CffDataWriter(headerStream, false);

        this.writeOffSizes(offSizes, writer);
        this.writeNameIndex(font, offSizes, name, isSubset, writer);
        // The fourth header byte is the offset size used for every index built here and in the
        // patch arithmetic.
        val offSize = offSizes.getFourth();

        val indexStream = new ByteStream();
        // The index pair goes to a side stream because it must follow the top-dict index, and that
        // index can only be built once the section sizes are known.
        this.writeIndexPair(nameIndex, stringIndex, indexStream);

        val header = new GlyphStateHolder();
        header.font = charset;

        val gsWriter = new CffDataWriter(header.stream);
        // offsetX, offsetY and boundsOffset hold the byte sizes of the encoding, offset and
        // charstring sections, in the order writeOffsetTable adds them.
        header.offsetX = this.writeResettable(new CffEncodingWriter(encodingTable, sidTable, gsWriter), gsWriter);
        header.offsetY = this.writeResettable(new CffOffsetWriter(charStringIndex, sidTable, gsWriter), gsWriter);
        header.boundsOffset = this.writeIndexWithSize(charStringIndex, gsWriter);

        val priv = new PrivateDictWriter(charset, gsWriter);
        this.writeResettable(priv, gsWriter);
        // flagsOffset is the main private section's length, which writeOffsetTable adds before
        // placing any sub-font private data.
        header.flagsOffset = priv.getCharStringLength();

        if (charset.getSubFonts() != null) {
            // glyphStates must be initialized before the loop indexes it. Each sub-font's length
            // plus capacity later advances the patched private offset.
            header.initGlyphStates();

            PrivateDictWriter part;
            for (int i = 0; i < charset.getSubFonts().length; i++) {
                part = new PrivateDictWriter(charset.getSubFonts()[i], gsWriter);
                this.writeResettable(part, gsWriter);
                header.glyphStates.get(i).length = part.getCharStringLength();
                header.glyphStates.get(i).capacity = part.getSubrsLength();
            }
        }

        gsWriter.dispose();

        val charStringStream = new ByteStream();
        val cw = new CffDataWriter(charStringStream);
        // The seek targets used by writeOffsetTable (advanceOffset, sideBearingOffset,
        // contourOffset and hintOffset) are read from header and are not set in this method.
        new CffIndexFactory().createIndex(cw, header, FontOffsetMode.StrongOffsets).write();
        cw.dispose();

        // mark is where the one-entry top-dict index starts, which is the base for every patch
        // seek.
        val mark = writer.position();
        this.writeFontBytes(charStringStream.toArray(), writer, offSize);

        indexStream.flush();
        writer.writeBytes(indexStream.toArray());

        // updating dict offsets:

        val headerSize = (int) writer.position();
        writer.writeBytes(header.stream.toArray());

        int subrHeaderSize = 0;
        int subrsOffset = 0;
        if (charset.getSubFonts() != null) {
            subrHeaderSize = (int) writer.position();
            // For sub-fonts, the offsets index is written first and subrs follow; both start
            // positions are kept for patching.
            writer.writeBytes(this.createCharStringsOffsets(header, offSize, FontOffsetMode.StrongOffsets).toArray());
            subrsOffset = (int) writer.position();
            this.writeResettable(new CffSubrsWriter(charset.getSubrs(), writer), writer);
        }

        this.writeOffsetTable(mark, headerSize, subrHeaderSize, subrsOffset, header, writer, offSize);
        writer.dispose();
        // Copied only after patching, so this.stream receives the final offsets.
        StreamCopier.copy(headerStream, this.stream);
        headerStream.flush();
    }

    private void writeFontFileExtended() {
        val cffFont = (CffFont)this.font;
        this.writeExtendedFontDataCore(
                cffFont,
                cffFont.getTopDict(),
                cffFont.getIndexes().getTopDict().getHeader(),
                cffFont.getTopDict().getDefaultName(),
                false,
                cffFont.getIndexes().getStringIndex(),
                cffFont.getIndexes().getGlobalSubrs(),
                cffFont.getTopDict().getEncodingTable(),
                cffFont.getTopDict().getSidTable(),
                cffFont.getTopDict().getNameIndex(),
                cffFont.getTopDict().getDictFlags(),
                cffFont.getTopDict().getPrivateDict()
        );
    }

    /**
     * Writes straight to this.stream with no seeking back. The top dict is built with
     * ReservedEmptyPlaces, and header.indexPairSize and baseOffset give the factory the layout it
     * needs in place of later patching.
     */
    protected void writeExtendedFontDataCore(CffFont font, CffCharset charset, ByteRecord offSizes, String name, boolean isSubset, CffIndex nameIndex,
                                             CffIndex stringIndex, StandardEncodingTable encodingTable, GrowableIntArray sidTable, CffIndex charStringIndex,
                                             CffDictFieldFlags dictFlags, PrivateDictData privateDict) {
        val writer = new CffDataWriter(this.stream, false);

        long start = writer.position(), ps = 0, privateLength = 0;
        this.writeOffSizes(offSizes, writer);
        this.writeNameIndex(font, offSizes, name, isSubset, writer);
        ps = writer.position() - start;

        val indexStream = new ByteStream();
        val indexSize = this.writeIndexPair(nameIndex, stringIndex, indexStream);

        val header = new GlyphStateHolder();
        val gsWriter = new CffDataWriter(header.stream);
        header.offsetX = this.writeResettable(new CffEncodingWriter(encodingTable, sidTable, gsWriter), gsWriter);
        header.offsetY = this.writeResettable(new CffOffsetWriter(charStringIndex, sidTable, gsWriter), gsWriter);
        header.boundsOffset = this.writeIndexWithSize(charStringIndex, gsWriter);

        val priv = new PrivateDictWriter(charset, gsWriter);
        this.writeResettable(priv, gsWriter);
        header.flagsOffset = priv.getCharStringLength();
        gsWriter.dispose();

        header.indexPairSize = indexSize;
        byte offSize = offSizes.getFourth();

        // base offset: current position plus the size of the one-entry index header
        header.baseOffset = writer.position() + (3 + (1 + 1) * offSize);

        val charStringStream = new ByteStream();
        val cw = new CffDataWriter(charStringStream);
        new CffIndexFactory().createIndex(cw, header, FontOffsetMode.ReservedEmptyPlaces).write();
        cw.dispose();

        this.writeFontBytes(charStringStream.toArray(), writer, offSize);
        indexStream.flush();
        writer.writeBytes(indexStream.toArray());

        // pad with zero bytes up to the end offset
        long topDictEnd = writer.position();
        // Pads up to the top dict's recorded end offset. At position 200 with an end offset of
        // 204, four zeros are written; nothing is written if the position is already past it.
        while(topDictEnd < dictFlags.getEndOffset()) {
            writer.writeByte((byte) 0);
            ++topDictEnd;
        }
        writer.writeBytes(header.stream.toArray());
        writer.dispose();
    }

    /**
     * Writes the four header bytes in record order; the fourth is the offset size used elsewhere.
     */
    protected void writeOffSizes(ByteRecord offSizes, CffDataWriter writer) {
        writer.writeByte(offSizes.getFirst());
        writer.writeByte(offSizes.getSecond());
        writer.writeByte(offSizes.getThird());
        writer.writeByte(offSizes.getFourth());
    }

    /**
     * For a subset, or a font with an empty name index, a one-entry index is built from the name's
     * bytes in the default Encoding. Otherwise the font's existing name index is written.
     */
    protected void writeNameIndex(CffFont font, ByteRecord offsets, String name, boolean isSubset, CffDataWriter writer) {
        CffIndex index;
        if (isSubset || (font.getIndexes().getNameIndex().getCount() == 0)) {
            val builder = new CffIndexBuilder(font, offsets.getFourth());
            builder.addEntry(Encoding.getEncoding().getBytes(name));
            index = builder.build();
        } else {
            index = font.getIndexes().getNameIndex();
        }
        new CffIndexWriter(writer).writeIndex(index);
    }

    /**
     * Returns the whole length of target, which equals the pair's size only because both callers
     * pass a fresh stream.
     */
    protected long writeIndexPair(CffIndex nameIndex, CffIndex topDictIndex, ByteStream target) {
        val writer = new CffDataWriter(target);
        val w = new CffIndexWriter(writer);

        w.writeIndex(nameIndex);
        w.writeIndex(topDictIndex);

        return target.length();
    }

    /**
     * reset() is what writes the section, so the returned value is the number of bytes it
     * produced.
     */
    protected long writeResettable(Resettable resettable, CffDataWriter writer) {
        long start = writer.position();
        resettable.reset();
        return writer.position() - start;
    }

    protected long writeIndexWithSize(CffIndex index, CffDataWriter writer) {
        long start = writer.position();
        new CffIndexWriter(writer).writeIndex(index);
        return writer.position() - start;
    }

    /**
     * Wraps an arbitrary blob as the single entry of a new index sized with offSize.
     */
    protected void writeFontBytes(byte[] bytes, CffDataWriter writer, byte offSize) {
        CffIndexBuilder b = new CffIndexBuilder((CffFont) this.font, offSize);
        b.addEntry(bytes);
        new CffIndexWriter(writer).writeIndex(b.build());
    }

    /**
     * Builds one entry per sub-font with createIndexWithOffset and collects them into an index,
     * then returns that index serialized. Each entry's byte length is stored in glyphCodes at the
     * sub-font's position, so glyphCodes must already hold an element for every i.
     */
    protected ByteStream createCharStringsOffsets(GlyphStateHolder header, byte offsizes, FontOffsetMode mode) {
        val result = new CffIndex(offsizes, header.font);

        for (int i = 0; i < header.font.getSubFonts().length; i++) {
            val itemStream = new ByteStream();
            try (CffDataWriter iw = new CffDataWriter(itemStream)) {
                new CffIndexFactory().createIndexWithOffset(iw, header, header.font.getSubFonts()[i], i, mode).write();
            }
            val buffer = itemStream.toArray();

            // the entry length is kept for patching the offsets later
            header.glyphCodes.set(i, buffer.length);

            result.addEntry(buffer);
        }

        val itemStream = new ByteStream();
        try (CffDataWriter iw = new CffDataWriter(itemStream)) {
            writeIndexWithSize(result, iw);
        }
        return itemStream;
    }

    /**
     * markedHeaderSize is where the top-dict bytes begin inside the one-entry index; for mark 30
     * and offSize 4 it is 30 + 3 + 8 = 41. Offsets then run cumulatively. With headerSize 100,
     * offsetX 10, offsetY 20 and boundsOffset 300, the patched values are 100, 110, 130 and 430.
     */
    protected void writeOffsetTable(long mark, int headerSize, int subrHeaderSize, int subrsOffset, GlyphStateHolder header, CffDataWriter writer, int offsizeDefault) {
        // patching:
        long markedHeaderSize = mark + 2L + 1L + (1 + 1) * offsizeDefault;
        int position = headerSize;
        // An advanceOffset of -1 skips that patch, but position still advances by offsetX for the
        // next one.
        if (header.advanceOffset != -1L) {
            writer.seek(markedHeaderSize + header.advanceOffset);
            writer.writeBytes(CffFontUtils.encodeInt32(position));
        }

        position += (int) header.offsetX;
        writer.seek(markedHeaderSize + header.sideBearingOffset);
        writer.writeBytes(CffFontUtils.encodeInt32(position));

        position += (int) header.offsetY;
        writer.seek(markedHeaderSize + header.contourOffset);
        writer.writeBytes(CffFontUtils.encodeInt32(position));

        position += (int) header.boundsOffset;
        writer.seek(markedHeaderSize + header.hintOffset);
        writer.writeBytes(CffFontUtils.encodeInt32(position));

        if (header.font.getSubFonts() != null) {
            // Data start of the sub-font offsets index. With 2 sub-fonts and offSize 4, it lies 3
            // + 3*4 = 15 bytes past subrHeaderSize.
            long subFontPosition = subrHeaderSize + 2 + 1 + (header.font.getSubFonts().length + 1) * offsizeDefault;

            // The first sub-font private data sits right after the main private section. Each
            // later one moves by the previous length plus capacity, while subFontPosition moves by
            // the entry lengths stored in glyphCodes.
            int shift = position + (int) header.flagsOffset;
            for (int i = 0; i < header.font.getSubFonts().length; i++) {
                writer.seek(subFontPosition + header.glyphStates.get(i).offset);
                writer.writeBytes(CffFontUtils.encodeInt32(shift));
                shift += (int) (header.glyphStates.get(i).length + header.glyphStates.get(i).capacity);
                subFontPosition += (long) header.glyphCodes.get(i).intValue();
            }
            // The top dict gets the start of the sub-font offsets index at limitOffset and the
            // start of subrs at nameOffset.
            writer.seek(markedHeaderSize + header.limitOffset);
            writer.writeBytes(CffFontUtils.encodeInt32(subrHeaderSize));
            writer.seek(markedHeaderSize + header.nameOffset);
            writer.writeBytes(CffFontUtils.encodeInt32(subrsOffset));
        }
    }

    /**
     * Both branches end by copying the whole source stream to the output. For a subset, the method
     * first makes sure .notdef is in the glyph list, then reads the header and name-index span
     * from the source at offset 0. It also reads the next index and passes it to
     * CffCharStringsWriter.serializeCharStrings.
     */
    protected void writeCidFont() {
        val subset = CastHelper.tryCast(this.font, CffSubsetFont.class);

        if (subset != null) {

            val writer = new CffDataWriter(this.stream, false);
            try {
                val cidFont = (CffSubsetFont) this.font;
                val cffFont = (CffFont) subset.getFont();

                // Adding to the list notifies the subset font through its listeners, so its name
                // set picks up .notdef as well.
                if (!cidFont.initialize().contains(GlyphStringId.getNotDefId())) {
                    cidFont.initialize().add(GlyphStringId.getNotDefId());
                }

                val lengthStream = new ByteStream();
                try {
                    val lsb = new CffReaderStream(this.font.getFontDefinition().getFileDefinitions()[0].getStreamSource(), 0L);
                    try {
                        CffHeaderOffsets offsets = new CffHeaderOffsets();
                        byte[] header = lsb.readBytes(cffFont.getIndexes().getTopDict().getHeader().getThird());
                        lengthStream.write(header, 0, header.length);

                        // The span is end minus start plus one bytes of the name index.
                        byte[] offsetArray = lsb.readBytes((int) (cffFont.getIndexes().getNameIndex().getEndPosition() - cffFont.getIndexes().getNameIndex().getStartPosition() + 1L));

                        lengthStream.write(offsetArray, 0, offsetArray.length);

                        val cffIR = new CffIndexReader(lsb);
                        val charStringIndex = new CffIndex((CffFont) this.font);

                        cffIR.readIndex(charStringIndex);
                        new CffCharStringsWriter((CffFont) this.font).serializeCharStrings(offsets, charStringIndex);
                    } finally {
                        lsb.dispose();
                    }
                } finally {
                    lengthStream.dispose();
                }

                val byteReader = new ByteReader(this.font.getFontDefinition().getFileDefinitions()[0].getStreamSource().openStream());

                byte[] buffer;
                try {
                    // The read length comes from the sink and is cast to int, so the whole source
                    // is read into one array.
                    buffer = byteReader.read((int) byteReader.getSink().length());
                } finally {
                    byteReader.dispose();
                }
                writer.writeBytes(buffer);
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
        } else {
            val writer = new CffDataWriter(this.stream, false);
            try {
                val streamSink = this.font.getFontDefinition().getFileDefinitions()[0].getStreamSource().openStream();
                val byteReader = new ByteReader(streamSink);

                byte[] buffer;
                try {
                    buffer = byteReader.read((int) streamSink.length());
                } finally {
                    byteReader.dispose();
                }
                writer.writeBytes(buffer);
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
        }
    }

    void writeWithDefaults() {
        this.writeFontFile(true);
    }

    /**
     * Only the encoding table is written. isSubset is passed through as the writer's second
     * constructor argument.
     */
    void writeFontFile(boolean isSubset) {
        val cffFont = CastHelper.tryCast(this.font, CffFont.class);
        val writer = new CffDataWriter(this.stream, isSubset);

        try {

            new CffEncodingWriter(cffFont.getTopDict().getEncodingTable(), writer).reset();

        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }
}
