/*
 * Turns a one-bit-per-pixel glyph bitmap into a vector outline. traceBitmap scans each row from
 * left to right and gathers each horizontal run of set pixels into a PixelPosition. It hands each
 * finished run to addPixelRectangle, which appends one closed rectangle to the glyph's path. A run
 * never spans two rows, because any open run is flushed at the end of every row. Every rectangle
 * uses the glyph and scale given to the constructor.
 */
package com.aspose.font;

import com.aspose.font.internal.runtime.Struct;
import com.aspose.font.internal.system.ObjectHelper;

class BitmapPathTracer {
    private Glyph glyph;
    private double scale;

    public BitmapPathTracer(Glyph glyph, double scale) {
        this.glyph = glyph;
        this.scale = scale;
    }

    public void traceBitmap(TtfFontDefinition.Os2Entry bitmap) {
        PixelPosition position = PixelPosition.NONE.copy();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Bits are packed row after row with no padding at row ends, most significant bit
                // first. For width 10, pixel (3, 1) is bit 13, which is in byte 1 under mask 1 <<
                // 2 = 4.
                int bitIndex = (y * bitmap.getWidth() + x), byteIndex = (int) (bitIndex / 8.0), mask = 1 << 7 - (bitIndex - byteIndex * 8);
                boolean nonTransparent = ((bitmap.getImageData() [byteIndex] & mask) & 0xFF) != 0;
                if (nonTransparent) {
                    // A set pixel either opens a run at this column or extends the open run by
                    // one, so startColumn ends up holding the last set column of the run.
                    if (position.isNone())
                        position = new PixelPosition(x, y);
                    else
                        position.startColumn++;
                } else {
                    // A clear pixel closes any open run. The run is drawn from a copy, and then
                    // position is reset in place to the NONE values.
                    if (!position.isNone()) {
                        addPixelRectangle(bitmap, position.copy());
                        PixelPosition.NONE.copyTo(position);
                    }
                }
            }
            // A run that reaches the right edge is flushed here, so no run carries over into the
            // next row.
            if (!position.isNone()) {
                addPixelRectangle(bitmap, position.copy());
                PixelPosition.NONE.copyTo(position);
            }
        }
    }

    /**
     * The run covers columns column through startColumn inclusive, so the right edge adds one
     * pixel width. top reduces to (bearingY - row) * scale. With bearingX 2, bearingY 8, row 3,
     * columns 1 to 4 and scale 0.5, the rectangle spans x 1.5 to 3.5 and y 2.5 to 3.0.
     */
    private void addPixelRectangle(TtfFontDefinition.Os2Entry bitmap, PixelPosition position) {
        double left = (position.column + bitmap.getBearingX()) * scale;
        double right = (position.startColumn + bitmap.getBearingX()) * scale;
        double top = (bitmap.getHeight() - position.row - (bitmap.getHeight() - bitmap.getBearingY())) * scale;
        double bottom = top + 1 * scale;
        glyph.getPath().getSegments().add(new MoveTo(left, top));
        glyph.getPath().getSegments().add(new LineTo(left, bottom));
        glyph.getPath().getSegments().add(new LineTo(right + 1 * scale, bottom));
        glyph.getPath().getSegments().add(new LineTo(right + 1 * scale, top));
        glyph.getPath().getSegments().add(new ClosePath(left, top));
    }

    /**
     * Holds the run under construction: column is its first set pixel, startColumn the last set
     * pixel reached so far, and row the scan row. NONE, with column and row both -1, marks that no
     * run is open.
     */
    private static class PixelPosition extends Struct {
        public int column;
        public int startColumn;
        public int row;

        public static PixelPosition NONE = new PixelPosition(-1, -1);

        public PixelPosition() {}

        public PixelPosition(int column, int row) {
            this.column = column;
            this.startColumn = this.column;
            this.row = row;
        }

        /**
         * Only column and row are compared, so startColumn never affects whether a position counts
         * as none.
         */
        public boolean isNone() {
            return (this.column == NONE.column) && (this.row == NONE.row);
        }

        public void copyTo(PixelPosition dst) {
            dst.column = this.column;
            dst.startColumn = this.startColumn;
            dst.row = this.row;
        }

        public PixelPosition copy() {
            PixelPosition dst = new PixelPosition();
            this.copyTo(dst);
            return dst;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        // Value equality over all fields.
        private boolean sameAs(PixelPosition p) {
            return (p.column == this.column) && (p.startColumn == this.startColumn)
                    && (p.row == this.row);
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj))
                return false;
            else if (ObjectHelper.referenceEquals(this, obj))
                return true;
            else if (!(obj instanceof PixelPosition))
                return false;
            else
                return sameAs((PixelPosition) obj);
        }

        public static boolean areEqual(PixelPosition lhs, PixelPosition rhs) {
            return lhs.equals(rhs);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object destination) {
            this.copyTo((PixelPosition) destination);
        }
    }
}
