/*
 * Compresses a whole byte array in one call through the brotli4j native encoder. It first makes
 * sure the native library is loaded, then clamps the level into the encoder's quality range. An
 * encoder IOException is wrapped in the unchecked StreamException.
 */
package com.aspose.font.internal.encoding;

import java.io.IOException;

import com.aayushatharva.brotli4j.Brotli4jLoader;
import com.aayushatharva.brotli4j.encoder.Encoder;
import com.aspose.font.internal.io.StreamException;

/**
 * Brotli (RFC 7932) encoder, as WOFF2 uses.
 */
public final class Compressor
{
    private static final int MAX_QUALITY = 11;

    private Compressor()
    {
    }

    /**
     * Compresses data at a quality from 0 (fastest) to 11 (smallest); a level above 11 means 11
     * and one below 0 means 0.
     */
    public static byte[] compress(byte[] data, int level)
    {
        // Throws an error if the native library for this platform cannot be loaded.
        Brotli4jLoader.ensureAvailability();
        // A level of 15 becomes 11 and a level of -3 becomes 0.
        int quality = Math.max(0, Math.min(MAX_QUALITY, level));
        try
        {
            return Encoder.compress(data, new Encoder.Parameters().setQuality(quality));
        }
        catch (IOException e)
        {
            throw new StreamException(e.getMessage(), e);
        }
    }
}
