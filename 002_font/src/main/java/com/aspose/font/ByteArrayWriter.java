/*
 * Writes big-endian integers and single bytes into a caller-supplied byte array, moving a cursor
 * forward by the width of each value. The array never grows. A write that runs past its end throws
 * ArrayIndexOutOfBoundsException after any earlier bytes of that value were stored, and the cursor
 * stays where it was.
 */
package com.aspose.font;

import com.aspose.font.internal.diagnostics.Assert;
import com.aspose.font.internal.system.ArgumentOutOfRangeException;
import com.aspose.font.internal.system.ArrayHelper;

class ByteArrayWriter {

    private byte[] buffer;
    private int position;

    public int getPosition() {
        return position;
    }

    /**
     * Accepts 0 through the buffer length inclusive; with the cursor at the length itself, any
     * further write throws.
     */
    public void setPosition(int value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException("Position cannot be less than zero");

        if (value > ArrayHelper.wrap(buffer).getLength())
            throw new ArgumentOutOfRangeException("Position is out of output bounds");

        this.position = value;
    }

    public int getLength() {
        return ArrayHelper.wrap(buffer).getLength();
    }

    public ByteArrayWriter(byte[] output) {
        Assert.isTrue(output != null, "Output can not be null");
        this.buffer = output;
    }

    public void writeInt(int value) {
        buffer[position] = (byte) ((value >> 24) & 0xFF);
        buffer[position + 1] = (byte) ((value >> 16) & 0xFF);
        buffer[position + 2] = (byte) ((value >> 8) & 0xFF);
        buffer[position + 3] = (byte) (value & 0xFF);

        position += 4;
    }

    public void writeLong(long value) {
        // Only the low 32 bits are written, as four bytes: 0x100000002L writes 00 00 00 02.
        buffer[position] = (byte) (((value & 0xFFFFFFFFL) >> 24) & 0xFF);
        buffer[position + 1] = (byte) (((value & 0xFFFFFFFFL) >> 16) & 0xFF);
        buffer[position + 2] = (byte) (((value & 0xFFFFFFFFL) >> 8) & 0xFF);
        buffer[position + 3] = (byte) ((value & 0xFFFFFFFFL) & 0xFF);

        position += 4;
    }

    public void writeShort(short val) {
        // A short of -2 is stored as FF FE.
        buffer[position] = (byte) ((val >> 8) & 0xFF);
        buffer[position + 1] = (byte) (val & 0xFF);

        position += 2;
    }

    public void writeUnsignedShort(int value) {
        // Masking keeps the low 16 bits, so 65535 writes FF FF and 65536 writes 00 00.
        short val = (short) (value & 0xFFFF);
        buffer[position] = (byte) ((val >> 8) & 0xFF);
        buffer[position + 1] = (byte) (val & 0xFF);

        position += 2;
    }

    public void writeByte(byte value) {
        buffer[position] = value;
        position++;
    }
}
