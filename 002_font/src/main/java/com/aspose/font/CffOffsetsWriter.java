/*
 * Replaces the base writer's coordinate output with zero-valued operands, each followed by an
 * operator code, and stores each operand's start relative to fontOffset in the shared state.
 */
package com.aspose.font;

class CffOffsetsWriter extends CharStringWriter {
    public CffOffsetsWriter(CffDataWriter writer, GlyphStateHolder style) {
        super(writer, style);
    }

    public CffOffsetsWriter(CffDataWriter writer, GlyphStateHolder style, CffFontData font, int nglyph) {
        super(writer, style, font, nglyph);
    }

    // Writes zero-valued operands and records where each of them starts.
    @Override
    protected void writeCoordinates(CffDictFieldFlags byteType, long fontOffset) {
        // At the top level the advance, side-bearing, contour and hint slots are written in that
        // order. CID-keyed glyphs get no advance slot (offset -1) and, when an FD array exists,
        // two more slots written with isChar set. Nested writers record one slot per depth.
        if (this.parent == null) {
            if (!this.glyph.isCidKeyed()) {
                this.state.advanceOffset = this.writer.getPosition() - fontOffset;
                this.writeOffset(0L, (byte)16, false);
            } else {
                this.state.advanceOffset = -1L;
            }

            this.state.sideBearingOffset = this.writer.getPosition() - fontOffset;
            this.writeOffset(0L, (byte)15, false);
            this.state.contourOffset = this.writer.getPosition() - fontOffset;
            this.writeOffset(0L, (byte)17, false);
            this.state.hintOffset = this.reserveOffset(0, (int)this.state.flagsOffset) - fontOffset;
            if (this.glyph.isCidKeyed() && this.state.font.getFdArray() != null) {
                this.state.limitOffset = this.writer.getPosition() - fontOffset;
                this.writeOffset(0L, (byte)36, true);
                this.state.nameOffset = this.writer.getPosition() - fontOffset;
                this.writeOffset(0L, (byte)37, true);
            }
        } else {
            this.state.glyphStates.get(this.depth).offset = this.reserveOffset(0, (int)this.state.glyphStates.get(this.depth).length) - fontOffset;
        }

    }

    private void writeOffset(long value, byte opcode, boolean isChar) {
        byte[] bytes = CffFontUtils.encodeInt32((int)value);
        this.writer.write(bytes);
        this.writeOperator(opcode, isChar);
    }

    /**
     * Writes firstElement, then a zero placeholder with operator 18, and returns the position
     * between them, so the result points at the placeholder rather than at firstElement.
     */
    private long reserveOffset(int value, int firstElement) {
        this.writeInteger(firstElement);
        long result = this.writer.getPosition();
        this.writeOffset(value, (byte)18, false);
        return result;
    }
}
