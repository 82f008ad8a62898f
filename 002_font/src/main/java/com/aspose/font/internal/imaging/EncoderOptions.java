/*
 * A single immutable instance names the format in which bitmaps are saved. With the constructor
 * private, PNG is the only option that can exist.
 */
package com.aspose.font.internal.imaging;

/**
 * The image format in which a bitmap is encoded when it is saved.
 */
public final class EncoderOptions {
    private static final EncoderOptions DEFAULT = new EncoderOptions("png");

    private final String formatName;

    private EncoderOptions(String formatName) {
        this.formatName = formatName;
    }

    /**
     * The default options: lossless PNG.
     */
    public static EncoderOptions getDefault() {
        return DEFAULT;
    }

    /**
     * The informal format name that {@code javax.imageio.ImageIO} knows the encoder by.
     */
    public String getFormatName() {
        return formatName;
    }
}
