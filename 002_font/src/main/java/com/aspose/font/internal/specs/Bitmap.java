/*
 * Holds an ARGB BufferedImage and a resolution and encodes them with ImageIO. save encodes into an
 * in-memory buffer and copies the bytes to the ByteSink only after the encoder has finished, so a
 * failed encode writes nothing to the sink. An IOException becomes a StreamException. The
 * resolution affects only the pHYs metadata added before writing, never the pixels. After dispose
 * the image is null, so every member that goes through image() throws NullPointerException.
 */
package com.aspose.font.internal.specs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

import com.aspose.font.internal.imaging.EncoderOptions;
import com.aspose.font.internal.io.ByteSink;
import com.aspose.font.internal.io.StreamException;

/**
 * A raster image of 32-bit ARGB pixels with a resolution in dots per inch. Works headless: it
 * needs no display.
 */
public class Bitmap {
    /** Inches per metre, to turn dots per inch into the pixels per metre of a PNG. */
    private static final double INCHES_PER_METRE = 0.0254;
    /** The native metadata format of the PNG encoder. */
    private static final String PNG_FORMAT = "javax_imageio_png_1.0";

    private BufferedImage image;
    /**
     * Both axes default to 96 dots per inch until setResolution is called.
     */
    private float resolutionX = 96f;
    private float resolutionY = 96f;

    /**
     * Creates a bitmap of the given size, every pixel transparent black.
     *
     * @throws IllegalArgumentException when a side is not positive
     */
    public Bitmap(int width, int height) {
        // TYPE_INT_ARGB pixels start at zero, which is the transparent black the constructor
        // describes.
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public int getWidth() {
        return image().getWidth();
    }

    public int getHeight() {
        return image().getHeight();
    }

    public float getResolutionX() {
        return resolutionX;
    }

    public float getResolutionY() {
        return resolutionY;
    }

    /**
     * Sets the resolution, in dots per inch, that the encoded image records.
     */
    public void setResolution(float dpiX, float dpiY) {
        // The values are stored as given and take effect only at the next save.
        resolutionX = dpiX;
        resolutionY = dpiY;
    }

    /**
     * Encodes the image as a PNG, the format of the options, and writes it to the stream at its
     * position. The resolution goes into the pHYs chunk.
     */
    public void save(ByteSink stream, EncoderOptions options) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Takes the first writer registered for the format name; next() throws
            // NoSuchElementException when there is none, and that is not caught here.
            ImageWriter writer = ImageIO.getImageWritersByFormatName(options.getFormatName()).next();
            // try-with-resources closes the image stream, flushing the encoded bytes into out,
            // before the finally block disposes the writer.
            try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
                writer.setOutput(ios);
                // The default metadata for this image's type gives the native tree that
                // addResolution merges into.
                IIOMetadata metadata = writer.getDefaultImageMetadata(new ImageTypeSpecifier(image()), null);
                addResolution(metadata);
                // Null stream metadata and null write parameters leave the writer's defaults in
                // place.
                writer.write(null, new IIOImage(image(), null, metadata), null);
            } finally {
                writer.dispose();
            }
        } catch (IOException e) {
            throw new StreamException(e.getMessage(), e);
        }
        byte[] bytes = out.toByteArray();
        // The whole encoded image sits in memory and is written in this single call, at the sink's
        // current position.
        stream.write(bytes, 0, bytes.length);
    }

    /**
     * Releases the pixels; the bitmap cannot be used afterwards.
     */
    public void dispose() {
        if (image != null) {
            // flush drops cached image resources; clearing the field afterwards lets the pixels be
            // collected and makes a second dispose do nothing.
            image.flush();
            image = null;
        }
    }

    /**
     * The pixels, for the graphics that draws on them.
     */
    BufferedImage image() {
        return image;
    }

    /** Records the resolution in the pHYs chunk of a PNG, which counts pixels per metre. */
    private void addResolution(IIOMetadata metadata) throws IIOInvalidTreeException {
        IIOMetadataNode phys = new IIOMetadataNode("pHYs");
        // 96 dpi / 0.0254 = 3779.53, which rounds to 3780 pixels per metre.
        phys.setAttribute("pixelsPerUnitXAxis", Long.toString(Math.round(resolutionX / INCHES_PER_METRE)));
        phys.setAttribute("pixelsPerUnitYAxis", Long.toString(Math.round(resolutionY / INCHES_PER_METRE)));
        phys.setAttribute("unitSpecifier", "meter");
        IIOMetadataNode root = new IIOMetadataNode(PNG_FORMAT);
        root.appendChild(phys);
        // The single pHYs node is merged into the native tree, so the other default metadata stays
        // as it was.
        metadata.mergeTree(PNG_FORMAT, root);
    }
}
