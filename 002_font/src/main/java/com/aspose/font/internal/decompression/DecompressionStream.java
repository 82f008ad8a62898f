/*
 * A FilterInputStream over a BrotliInputStream that decodes the given input. The constructor
 * passes on any IOException raised while creating the decoder.
 */
package com.aspose.font.internal.decompression;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.brotli.dec.BrotliInputStream;

/**
 * Brotli (RFC 7932) decoder, as WOFF2 uses: reads return the decoded bytes of the input.
 * Closing closes the input.
 */
public class DecompressionStream extends FilterInputStream
{
    public DecompressionStream(InputStream input) throws IOException
    {
        super(new BrotliInputStream(input));
    }
}
