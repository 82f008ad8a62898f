package com.aspose.font;

import com.aspose.font.internal.compression.CompressionStream;
import com.aspose.font.internal.decompression.DecompressionStream;
import com.aspose.font.internal.encoding.Compressor;
import com.aspose.font.internal.io.ByteStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Compression helpers for byte arrays.
 */
class Woff2Codec
{
    /**
     * Decompresses a byte array through a decompression stream.
     * @param data the data to decompress
     * @return the decompressed content, or null when reading fails
     */
    public static byte[] decompressStream(byte[] data)
    {
        // The buffer stays null unless the whole input is read. An IOException is swallowed, so
        // callers see null.
        DecompressionStream stream = null;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);

        byte[] buffer = null;
        try
        {
            stream = new DecompressionStream(bais);
            int r;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            byte[] buffer2 = new byte[4096];
            // Reading stops at the first read returning 0 or less, in chunks of up to 4096 bytes.
            while ((r = stream.read(buffer2, 0, buffer2.length)) > 0)
                baos.write(buffer2, 0, r);

            buffer = baos.toByteArray();
        }
        catch (IOException e)
        {
        }
        finally
        {
            // Each close is attempted separately, so a failure closing one stream does not skip
            // the other.
            try
            {
                stream.close();
            }
            catch (IOException e)
            {
            }

            try
            {
                bais.close();
            }
            catch (IOException e)
            {
            }
        }

        return buffer;
    }

    public static byte[] compressWithLevel(byte[] data, int level)
    {
        // The level is passed to Compressor unchanged.
        return Compressor.compress(data, level);
    }

    /**
     * Compresses a byte array.
     * @param data the data to compress
     * @return the compressed content
     */
    public static byte[] compress(byte[] data)
    {
        ByteStream d = new ByteStream();
        try
        {
            // The compression stream is disposed before its output stream d, inside d's try block.
            CompressionStream c = new CompressionStream(d, 0, 9);
            try
            {
                c.write(data, 0, data.length);
            }
            finally
            {
                c.dispose();
            }
        }
        finally
        {
            d.dispose();
        }

        return d.toArray();
    }

    /**
     * Decompresses a byte array.
     * @param data the data to decompress
     * @return the decompressed content
     */
    public static byte[] decompress(byte[] data)
    {
        ByteStream s = new ByteStream(data);
        try
        {
            ByteStream d = new ByteStream();
            try
            {
                // The input is read through a CompressionStream constructed with mode argument 1.
                // Its whole output is copied into d.
                new CompressionStream(s, 1).copyTo(d);
            }
            finally
            {
                d.dispose();
            }

            return d.toArray();
        }
        finally
        {
            s.dispose();
        }
    }


}
