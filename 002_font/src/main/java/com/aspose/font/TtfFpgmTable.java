package com.aspose.font;

import com.aspose.font.internal.io.ByteStream;

/**
 * Font program ('fpgm') table.
 */
public class TtfFpgmTable extends TtfTableBase {
    // region Tag and name

    /**
     * The 'fpgm' tag
     */
    static final String TAG = "fpgm";
    static final String NAME = "fpgm";

    // endregion

    // region Internal fields

    /**
     * Raw fpgm data. Do not modify
     */
    byte[] program;

    private Object lock3 = new Object();

    /**
     * Volatile so that a thread seeing true also sees the decodedProgram assigned before it.
     */
    private volatile boolean decoded = false;
    /**
     * Stays this empty instance until getDecodedProgram first triggers decoding.
     */
    private DecodedProgram decodedProgram = new DecodedProgram();

    // endregion

    // region Constructor

    TtfFpgmTable(TtfTableRepository ttfTables, TtfFont font) {
        super(ttfTables, font);
    }

    TtfFpgmTable(TtfTableContext context, long checkSum, long offset, long length) {
        super(context, checkSum, offset, length);
    }

    // endregion

    // region Header

    /**
     * Returns the 'fpgm' tag.
     *
     * @return Tag of fpgm table.
     */
    public static String getTag() {
        return TAG;
    }

    byte[] getProgramData() {
        ensureParsed();
        return program;
    }

    // endregion

    // region Public properties

    /**
     * Gets the raw font program data.
     *
     * @return The raw font program data.
     */
    public byte[] getProgram() {
        ensureParsed();
        return program;
    }

    // endregion

    // region Additional properties

    /**
     * Получить декодированую программу
     *
     * @return Декодированная программа.
     */
    DecodedProgram getDecodedProgram() {
        decodeProgram();
        return decodedProgram;
    }

    /**
     * Read table header
     */
    @Override
    void readHeader(BigEndianReader reader) {
        super.readHeader(reader);
    }

    // endregion

    // region Methods

    /**
     * Read table fields
     */
    @Override
    void readFields(BigEndianReader reader) {
        super.readFields(reader);

        // Offset and length are unsigned 32-bit values. The length must fit in an int for
        // readBytes.
        reader.seek(getOffset() & 0xFFFFFFFFL);
        program = reader.readBytes((int) (getLength() & 0xFFFFFFFFL));
    }

    @Override
    void serialize(byte[][] buffers, long[] indexes, long[] offsets) {
        // When building, the stored bytes are written unchanged, and a null program gives an empty
        // table. Otherwise the base class handles output.
        if (isBuilding()) {
            ByteStream bs = new ByteStream();
            try {
                BigEndianWriter w = new BigEndianWriter(bs, true);
                try {
                    // Write data
                    if (program != null) {
                        w.writeBytes(program);
                    }

                    // Finishing table
                    finishTable(w, bs, buffers, indexes, offsets);
                } finally {
                    // The writer is disposed before the stream it writes to.
                    w.dispose();
                }
            } finally {
                bs.dispose();
            }
        } else {
            super.serialize(buffers, indexes, offsets);
        }
    }

    /**
     * Runs the interpreter over the font program at most once, even with concurrent callers.
     */
    private void decodeProgram() {
        if (!decoded) {
            synchronized (lock3) {
                if (!decoded) {
                    GlyphInterpreter gi = new GlyphInterpreter(getProgram(), getContext());
                    gi.execute();
                    decodedProgram = gi.getDecodedProgram();
                    // Set last, after decodedProgram, so other threads never see the flag before
                    // the result.
                    decoded = true;
                }
            }
        }
    }

    // endregion
}
