/*
 * Checks for null and then hands the input to a fresh Decompressor or Compressor on each call, so
 * no state is kept between calls.
 */
package com.aspose.font;

import com.aspose.font.internal.system.ArgumentException;
import com.aspose.font.internal.system.ArgumentNullException;

class DataCompression {
    public static byte[] decompress(byte[] data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        return new Decompressor().decompress(data);
    }

    public static byte[] compress(byte[] data) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        return new Compressor().compress(data);
    }

    /**
     * maxCopyDistance reaches Compressor only after it is checked to be at least 1; zero or a
     * negative value throws ArgumentException.
     */
    public static byte[] compressWithDistance(byte[] data, int maxCopyDistance) {
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        if (maxCopyDistance < 1) {
            throw new ArgumentException("Max copy distance must be at least 1", "maxCopyDistance");
        }
        return new Compressor(maxCopyDistance).compress(data);
    }
}
