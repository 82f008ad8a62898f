/*
 * Expands compressed bytes in two stages. decompress reads a flag bit and a 24-bit output length,
 * and builds three symbol decoders over one BitReader. decodeStream then rebuilds the bytes in a
 * buffer whose first 7168 bytes are a preset dictionary, using literals, short repeats and
 * back-references. When the flag is set, each rebuilt byte also passes through emitLiteral, a
 * run-length stage whose progress lives in the contextState field. Otherwise the bytes go straight
 * to the output.
 */
package com.aspose.font;

import com.aspose.font.internal.diagnostics.Assert;
import com.aspose.font.internal.io.ByteStream;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.runtime.Struct;
import com.aspose.font.internal.system.ObjectHelper;

class Decompressor {

    private int windowBits;
    private StateMachineDecoder lengthReader;
    private StateMachineDecoder insertReader;
    private StateMachineDecoder literalReader;
    private DistanceCodes distanceCodes;
    private ContextState contextState = new ContextState();

    public byte[] decompress(byte[] data) {

        Assert.assertTrue(data != null);
        BitReader reader = new BitReader(data);

        boolean decodeStream = reader.readBit();

        contextState = new ContextState();
        contextState.mode = ContextState.INITIAL;

        lengthReader = new StateMachineDecoder(reader, 8);
        insertReader = new StateMachineDecoder(reader, 8);
        // The 24-bit value is used as the count of bytes decodeStream rebuilds. It must stay after
        // readBit, because both take their bits from the reader that the decoders share.
        windowBits = reader.readBits(24);
        distanceCodes = new DistanceCodes(windowBits);
        literalReader = new StateMachineDecoder(reader, distanceCodes.distanceBits);

        return decodeStream(decodeStream);
    }

    private byte[] decodeStream(boolean decodeStream) {

        // Rebuilt bytes start at index 7168, just after the preset dictionary, so early repeats
        // and back-references can reach into the dictionary. The loop stops once windowBits bytes
        // have been written.
        byte[] temp = createDictionary(windowBits + 7168);
        ByteStream stream = new ByteStream(windowBits);

        try {
            byte copyElem;
            for (int currPos = 7168; currPos < temp.length;) {
                short element = literalReader.decodeNext();

                if (element < 0x100) {
                    copyElem = CastHelper.toByte(Short.valueOf(element), 7);
                } else if (element == distanceCodes.repeat2Code) {
                    copyElem = temp[currPos - 2];
                } else if (element == distanceCodes.repeat4Code) {
                    copyElem = temp[currPos - 4];
                } else if (element == distanceCodes.repeat6Code) {
                    copyElem = temp[currPos - 6];
                } else {
                    int copyLength;
                    int distance = 0;
                    int[] distance_ref = new int[] {distance};
                    // decodeDistance returns the copy length and, through distance_ref, the number
                    // of symbols readBitValue must read for the offset.
                    copyLength = decodeDistance(element, distance_ref);
                    distance = distance_ref[0];
                    int offset = readBitValue(distance);
                    // An offset of 512 or more makes the copy one byte longer.
                    if (offset >= 512) {
                        copyLength += 1;
                    }
                    // Rejects an offset below 1, a copy that would run past the end of the buffer,
                    // and a source start below index 0. The long cast makes the subtraction in
                    // long arithmetic.
                    if (offset < 1 || copyLength > temp.length - currPos
                            || (long) currPos - offset - copyLength + 1 < 0) {
                        throw new IllegalArgumentException("Invalid compressed data.");
                    }
                    // offset counts back from currPos to the last source byte. At currPos 8000
                    // with offset 10 and length 4, bytes 7987 to 7990 are copied to 8000 to 8003.
                    int copyPos = currPos - offset - copyLength + 1;

                    // The source lies offset + copyLength - 1 bytes behind the destination, which
                    // is at least the copy length, so the whole source range is written before the
                    // copy starts.
                    for (int i = 0; i < copyLength; i++) {
                        copyElem = temp[copyPos++];
                        temp[currPos++] = copyElem;
                        if (decodeStream) {
                            ContextState[] contextState_ref = new ContextState[] {
                                    contextState
                            };
                            emitLiteral(contextState_ref, copyElem, stream);
                            contextState_ref[0].copyTo(contextState);
                        } else {
                            stream.writeByte(copyElem);
                        }
                    }
                    continue;
                }

                temp[currPos++] = copyElem;

                if (decodeStream) {
                    ContextState[] contextState_ref = new ContextState[] {contextState};
                    emitLiteral(contextState_ref, copyElem, stream);
                    contextState_ref[0].copyTo(contextState);
                } else {
                    stream.writeByte(copyElem);
                }
            }

            stream.flush();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Runs the run-length stage by mode. In INITIAL, the first byte becomes the escape byte
     * prevByte and is not output. In LITERAL, any other byte is written, and the escape byte
     * switches to COPY. In COPY, the next byte is a count: 0 writes the escape byte itself, and
     * any other count moves to RUN. In RUN, the next byte is written count times. With escape
     * 0x1B, the input 0x1B 'A' 0x1B 3 'B' 0x1B 0 outputs A, BBB and then 0x1B.
     */
    private static void emitLiteral(ContextState[] contextState, byte c, ByteStream stream) {
        if (contextState[0].mode == ContextState.LITERAL) {
            if (CastHelper.toInt(Byte.valueOf(c), 6) == CastHelper.toInt(Byte.valueOf(contextState[0].prevByte), 6)) {
                contextState[0].mode = ContextState.COPY;
            } else {
                stream.writeByte(c);
            }
        } else if (contextState[0].mode == ContextState.COPY) {
            contextState[0].runLength = c;

            if (c == 0) {
                stream.writeByte(contextState[0].prevByte);
                contextState[0].mode = ContextState.LITERAL;
            } else {
                contextState[0].mode = ContextState.RUN;
            }
        } else if (contextState[0].mode == ContextState.RUN) {
            for (int count = CastHelper.toInt(Byte.valueOf(contextState[0].runLength), 6); count > 0; count--) {
                stream.writeByte(c);
            }
            contextState[0].mode = ContextState.LITERAL;
        } else {
            contextState[0].prevByte = c;
            contextState[0].mode = ContextState.LITERAL;
        }
    }

    /**
     * The first loop writes 32 × 96 pairs (i, j), which is 6144 bytes. The second loop writes each
     * value from 0 to 255 four times, which is 1024 bytes. The preset therefore fills exactly 7168
     * bytes, and the rest stays zero until output is written there.
     */
    private byte[] createDictionary(int length) {
        byte[] bytes = new byte[length];
        int index = 0;

        for (int i = 0; i < 32; ++i) {
            for (int j = 0; j < 96; ++j) {
                bytes[index++] = (byte) i;
                bytes[index++] = (byte) j;
            }

        }

        for (int i = 0; index < 7168 && i < 256; ++i) {
            bytes[index++] = (byte) i;
            bytes[index++] = (byte) i;
            bytes[index++] = (byte) i;
            bytes[index++] = (byte) i;
        }

        return bytes;
    }

    /**
     * Reads bits symbols from lengthReader, shifting the total left by 3 before each one, and then
     * adds 1. Symbols 5 and 2 give (5 << 3 | 2) + 1 = 43, and a bits value of 0 gives 1.
     */
    private int readBitValue(int bits) {
        int value = 0;
        for (int count = bits; count > 0; --count) {
            value = (value << 3) | (lengthReader.decodeNext());
        }
        value += 1;
        return value;
    }

    /**
     * For a non-negative element, bits[0] is (element - 256) / 8 + 1, and the first data value is
     * (element - 256) % 8. Later data values come from insertReader. A set 0x4 bit means another
     * value follows, and the remaining bits are shifted in two at a time; the total plus 2 is the
     * copy length. Element 270 gives bits 2 and data 6, so value 2 and continue; a next data value
     * of 1 stops at 9 and returns 11. For a negative element, bits stays 0.
     */
    private int decodeDistance(short element, int[] bits) {
        bits[0] = 0;

        boolean shouldDecode = true;
        boolean firstDecode = element >= 0;
        int value = 0;

        do {
            int data = 0;
            if (firstDecode) {
                int val = element - 256;
                firstDecode = false;
                bits[0] = (val / 8) + 1;
                Assert.assertTrue(bits[0] >= 1 && bits[0] <= distanceCodes.maxDistanceSymbol);
                data = val % 8;
            } else {
                data = insertReader.decodeNext();
            }

            shouldDecode = (data & 0x4) == 0;
            value = (value << 2) | (data & ~0x4);
        } while (shouldDecode == false);

        value += 2;
        return value;
    }

    /**
     * Holds the run-length state: prevByte is the escape byte, runLength the pending count, and
     * mode one of INITIAL, LITERAL, COPY or RUN.
     */
    static private class ContextState extends Struct {
        public byte prevByte;
        public byte runLength;
        public byte mode;

        public static byte INITIAL = 100;
        public static byte LITERAL = 0;
        public static byte COPY = 1;
        public static byte RUN = 2;

        public ContextState() {}

        public void copyTo(ContextState dst) {
            dst.prevByte = prevByte;
            dst.runLength = runLength;
            dst.mode = mode;
        }

        public ContextState copy() {
            ContextState dst = new ContextState();
            this.copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return copy();
        }

        // Value equality over all fields.
        private boolean sameState(ContextState c) {
            return (c.prevByte == this.prevByte) && (c.runLength == this.runLength)
                    && (c.mode == this.mode);
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            else if (ObjectHelper.referenceEquals(this, obj))
                return true;
            else if (!(obj instanceof ContextState))
                return false;
            else
                return sameState((ContextState) obj);
        }

        public static boolean areEqual(ContextState lhs, ContextState rhs) {
            return lhs.equals(rhs);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object destination) {
            this.copyTo(((ContextState) destination));
        }
    }
}
