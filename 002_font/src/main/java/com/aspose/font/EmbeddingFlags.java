package com.aspose.font;

import com.aspose.font.internal.system.EnumBase;
import com.aspose.font.internal.system.Flags;

/// <summary>
/// Flags indicating font embedding options.
/// </summary>
@Flags
final class EmbeddingFlags extends EnumBase
{
    /// <summary>
    /// Subset flag.
    /// </summary>
    public final static int SUBSET = 1;

    /// <summary>
    /// Compressed flag.
    /// </summary>
    public final static int TT_COMPRESSED = 4;

    /// <summary>
    /// Fail-if-variations-simulated flag.
    /// </summary>
    public final static int FAIL_IF_VARIATIONS_IMULATED = 0x00000010;

    /// <summary>
    /// EUDC embedding flag.
    /// </summary>
    public final static int EMBED_EUDC = 0x00000020;

    /// <summary>
    /// Validation tests flag.
    /// </summary>
    public final static int VALIDATION_NTESTS = 0x00000040;

    /// <summary>
    /// Web object flag.
    /// </summary>
    public final static int WEB_OBJECT = 0x00000080;

    /// <summary>
    /// XOR data encryption flag.
    /// </summary>
    public final static int XOR_ENCRYPT_DATA = 0x10000000;

    /// <summary>
    /// Prevents instances of the <see cref="EmbeddingFlags"/> class from being created.
    /// </summary>
    private EmbeddingFlags()
    {
    }

    static
    {
        // The registered numbers must match the constants above: 0x10 is 16, 0x20 is 32, 0x40 is
        // 64, 0x80 is 128 and 0x10000000 is 268435456. Each is a single bit, so values combine
        // with OR.
        register(new EnumBase.Descriptor(EmbeddingFlags.class, Integer.class) {
            {
                addValue("Subset", 1L);
                addValue("TTCompressed", 4L);
                addValue("FailIfVariationsImulated", 16L);
                addValue("EmbedEUDC", 32L);
                addValue("ValidationNTests", 64L);
                addValue("WebObject", 128L);
                addValue("XorEncryptData", 268435456L);
            }
        });
    }
}
