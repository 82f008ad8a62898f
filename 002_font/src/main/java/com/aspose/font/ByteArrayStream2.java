/*
 * Backs the ByteStream base with one fixed byte array. The base is given the number of valid bytes
 * and the array length as its capacity. The load and store hooks read and write the array directly
 * at the positions the base passes.
 */
package com.aspose.font;

import com.aspose.font.internal.io.StreamWriter;
import com.aspose.font.internal.system.ArrayHelper;

class ByteArrayStream2 extends ByteStream {
    private byte[] buffer;

    public ByteArrayStream2(int bufferLength) {
        this(new byte[bufferLength], 0); // Empty stream with the given capacity.
    }

    /**
     * Treats every byte of the given array as valid data.
     */
    public ByteArrayStream2(byte[] buffer) {
        this(buffer, buffer.length);
    }

    public ByteArrayStream2(byte[] buffer, int validBytes) {
        super(validBytes, buffer.length);
        this.buffer = buffer;
    }

    @Override
    protected void storeByte(int position, byte value) {
        buffer[position] = value;
    }

    @Override
    protected int storeBytes(int position, byte[] source, int offset, int count) {
        ArrayHelper.copy(
                ArrayHelper.wrap(source), offset,
                ArrayHelper.wrap(buffer), position, count
        );
        return count;
    }

    @Override
    protected int loadByte(int position) {
        // The value is masked with 0xFF, so a stored byte comes back as 0 to 255.
        return buffer[position] & 0xFF;
    }

    @Override
    protected int loadBytes(int position, byte[] dst, int offset, int count) {
        ArrayHelper.copy(
                ArrayHelper.wrap(buffer), position,
                ArrayHelper.wrap(dst), offset, count
        );
        return count;
    }

    @Override
    public void release() {
        buffer = null;
    }

    @Override
    public int writeTo(StreamWriter out, int offset, int count) {
        // Writes straight from the backing array, so offset and count index that array.
        out.getStream().write(buffer, offset, count);
        return count;
    }
}
