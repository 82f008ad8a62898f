/*
 * Walks a Type 2 charstring once, copying operand and operator bytes into a growing buffer and
 * replacing each callsubr or callgsubr with the body of the subroutine, recursively, so that the
 * result has no calls. While it copies, it keeps a small operand stack of output offsets and
 * values. It also counts stem hints, so that the mask bytes after hintmask and cntrmask are copied
 * whole. At the first stack-clearing operator it records the byte range of the width operand.
 * flatten then splices the new width operand over that range, or inserts it where an implied width
 * would be, and appends endchar if none was reached.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;

import java.util.Arrays;

/**
 * Rewrites a Type 2 charstring so that it stands alone in another font: each subroutine call is
 * replaced by the bytes of the subroutine, and the width becomes an explicit operand, so the
 * charstring no longer depends on the subroutines and the default and nominal widths of its font.
 */
final class CharStringFlattener
{
    /** The call depth that the Type 2 format allows; deeper calls are dropped, as in rendering. */
    private static final int MAX_CALL_DEPTH = 10;

    private final CffIndex localSubrs;
    private final CffIndex globalSubrs;

    /**
     * The output buffer; only its first length bytes are valid, and append grows it as needed.
     */
    private byte[] out = new byte[64];
    private int length;
    /** Where each operand on the stack starts in out, and its value. */
    private int[] starts = new int[48];
    private double[] values = new double[48];
    /**
     * The number of operands pushed since the last operator; callSubr pops one, and every copied
     * operator sets it back to 0.
     */
    private int count;
    /**
     * The stem hints declared so far, counted across subroutines, which gives the number of mask
     * bytes after hintmask and cntrmask.
     */
    private int stems;
    /**
     * Set at endchar; it stops run at every depth, so nothing after endchar is copied, not even
     * the rest of a calling charstring.
     */
    private boolean ended;
    /**
     * Makes takeWidth record only the first stack-clearing operator.
     */
    private boolean widthFound;
    /** The bytes of out that the width operand takes; an empty range when the width was implied. */
    private int widthStart;
    private int widthEnd;

    private CharStringFlattener(CffIndex localSubrs, CffIndex globalSubrs)
    {
        this.localSubrs = localSubrs;
        this.globalSubrs = globalSubrs;
    }

    /**
     * Gives a charstring without subroutine calls whose width operand is widthOperand.
     *
     * @param charString the charstring of a glyph
     * @param localSubrs the local subroutines of its font, or null
     * @param globalSubrs the global subroutines of its font, or null
     * @param widthOperand the width operand: the glyph's width less the nominalWidthX of the font
     *                     that the charstring goes to
     * @throws FontNotSupportedOperationException when the charstring uses arithmetic operators,
     *                                            whose results a copy cannot follow, or builds an
     *                                            accented glyph from two others (seac)
     */
    static byte[] flatten(byte[] charString, CffIndex localSubrs, CffIndex globalSubrs, int widthOperand)
    {
        CharStringFlattener flattener = new CharStringFlattener(localSubrs, globalSubrs);
        // The top-level run starts at depth 0; each nested subroutine adds one, up to
        // MAX_CALL_DEPTH.
        flattener.run(charString, 0, charString.length, 0);
        // A charstring that stops without endchar still gets one; takeWidth(false) marks where the
        // width goes if no clearing operator came earlier, so the width lands before the added
        // endchar.
        if (!flattener.ended)
        {
            flattener.takeWidth(false);
            flattener.append(new byte[] { 14 }, 0, 1); // endchar
        }
        byte[] width = CffFontUtils.encodeInteger(widthOperand);
        // Worked size: 20 output bytes with a 1-byte width operand, replaced by a 2-byte width,
        // give 20 - 1 + 2 = 21 bytes; an implied width has an empty range, so its bytes are only
        // inserted.
        byte[] result = new byte[flattener.length - (flattener.widthEnd - flattener.widthStart) + width.length];
        // The bytes before the width range come first, then the encoded width, then everything
        // after the range.
        System.arraycopy(flattener.out, 0, result, 0, flattener.widthStart);
        System.arraycopy(width, 0, result, flattener.widthStart, width.length);
        System.arraycopy(flattener.out, flattener.widthEnd, result, flattener.widthStart + width.length,
                flattener.length - flattener.widthEnd);
        return result;
    }

    /**
     * Copies data from from to to until the range ends, a return is met, or endchar sets ended
     * anywhere in the call chain; operands go through push so that the stack knows where each
     * starts in out.
     */
    private void run(byte[] data, int from, int to, int depth)
    {
        // The source covers all of data, so operands are read at the absolute index i, also inside
        // a subroutine's range of the index data.
        ByteSource program = new ByteSource(data);
        int i = from;
        while (i < to && !ended)
        {
            int b0 = data[i] & 0xFF;
            int size = CharStringContext.operandSize(b0);
            // A positive size marks an operand whose bytes start at i; any other value means b0 is
            // an operator.
            if (size > 0)
            {
                push(CharStringContext.operand(program, i), data, i, size);
                i += size;
                continue;
            }
            if (b0 == 10 || b0 == 29)
            {
                // The call byte is never copied, and callSubr also removes the subroutine number
                // already copied to out.
                callSubr(b0 == 29, depth);
                i++;
                continue;
            }
            if (b0 == 11) // return
            {
                // A return ends only this subroutine's copy; the return byte is dropped, and the
                // caller's loop goes on after its call byte.
                return;
            }
            int end = i + 1;
            switch (b0)
            {
                case 12:
                    // An escape byte at the very end of the range gets b1 = -1, so it is refused
                    // like an arithmetic operator.
                    int b1 = i + 1 < to ? data[i + 1] & 0xFF : -1;
                    if (b1 < 34 || b1 > 37)
                    {
                        throw new FontNotSupportedOperationException(
                                "A charstring with the arithmetic operator 12 " + b1 + " cannot be copied.");
                    }
                    end++; // hflex, flex, hflex1, flex1
                    break;
                case 1: // hstem
                case 3: // vstem
                case 18: // hstemhm
                case 23: // vstemhm
                    // An odd operand count before a stem operator means there is a leading width;
                    // for example, 5 operands are a width and two stem pairs.
                    takeWidth(count % 2 == 1);
                    // Integer division leaves out the width: 5 / 2 = 2 stems.
                    stems += count / 2;
                    break;
                case 19: // hintmask
                case 20: // cntrmask: operands left here are vstem hints, and the mask follows
                    takeWidth(count % 2 == 1);
                    stems += count / 2;
                    // The mask takes one bit per stem, rounded up: 9 stems need (9 + 7) / 8 = 2
                    // bytes, which are copied with the operator so they are never read as
                    // operands.
                    end += (stems + 7) / 8;
                    break;
                case 21: // rmoveto
                    // rmoveto takes two operands, so a third one is the width.
                    takeWidth(count > 2);
                    break;
                case 4: // vmoveto
                case 22: // hmoveto
                    // vmoveto and hmoveto take one operand, so a second one is the width.
                    takeWidth(count > 1);
                    break;
                case 14: // endchar
                    if (count >= 4)
                    {
                        // The four seac operands name two glyphs by their standard codes, which
                        // the other font need not have.
                        throw new FontNotSupportedOperationException(
                                "A glyph that endchar builds from two other glyphs cannot be copied.");
                    }
                    // A lone operand before endchar is the width.
                    takeWidth(count == 1);
                    ended = true;
                    break;
                default:
                    // Other operators are copied unchanged and do not touch the width.
                    break;
            }
            // Math.min keeps a mask or an escape that runs past to from being copied beyond the
            // range; i still moves to end, which ends the loop.
            append(data, i, Math.min(end, to) - i);
            // Every operator clears the operand stack.
            count = 0;
            i = end;
        }
    }

    /** Replaces the call and its subroutine number by the bytes of the subroutine. */
    private void callSubr(boolean global, int depth)
    {
        // A call with no number on the stack is dropped.
        if (count == 0)
        {
            return;
        }
        count--;
        int number = (int) values[count];
        // Cutting out back to where the number started removes the number's bytes, so neither the
        // number nor the call remains in the output.
        length = starts[count];
        CffIndex index = global ? globalSubrs : localSubrs;
        // Without an index, or past the depth limit, the call and its number are removed and
        // nothing is inlined in their place.
        if (index == null || depth >= MAX_CALL_DEPTH)
        {
            return;
        }
        // The stored number is biased: with a bias of 107, a stored -107 is entry 0.
        number += CharStringContext.subrBias(index.getCount());
        // A number outside the index is dropped in the same way as a missing index.
        if (number < 0 || number >= index.getCount())
        {
            return;
        }
        // getRange hands back the offset and size through one-element arrays.
        int[] offset = new int[1];
        int[] size = new int[1];
        index.getRange(number, offset, size);
        // The subroutine's bytes are copied in place with the caller's stack and stem count, so
        // operands pushed before the call are still usable inside it.
        run(index.getData(), offset[0], offset[0] + size[0], depth + 1);
    }

    /** Notes where the width operand is, at the first operator that clears the stack. */
    private void takeWidth(boolean present)
    {
        if (widthFound)
        {
            return;
        }
        widthFound = true;
        // With operands on the stack, a width can only be the first of them; with none, the range
        // sits empty at the current end of out.
        widthStart = count > 0 ? starts[0] : length;
        // The width ends where the second operand starts, or at the end of out when it is the only
        // operand; for "w dx dy rmoveto" the range is the bytes of w, and when absent the range is
        // empty at the first operand.
        widthEnd = present && count > 0 ? (count > 1 ? starts[1] : length) : widthStart;
    }

    /** Pushes the operand value, whose size bytes start at byte at of data, and copies them to out. */
    private void push(double value, byte[] data, int at, int size)
    {
        // The stack arrays double when full, so a stack deeper than 48 operands still fits.
        if (count == starts.length)
        {
            starts = Arrays.copyOf(starts, count * 2);
            values = Arrays.copyOf(values, count * 2);
        }
        starts[count] = length;
        values[count] = value;
        count++;
        // The operand bytes are copied as they are, not re-encoded, so the recorded start offsets
        // stay exact.
        append(data, at, size);
    }

    private void append(byte[] data, int at, int size)
    {
        if (length + size > out.length)
        {
            // Grows to twice the size, or to the needed size when that is larger, so a long
            // subroutine body fits in one step.
            out = Arrays.copyOf(out, Math.max(out.length * 2, length + size));
        }
        System.arraycopy(data, at, out, length, size);
        length += size;
    }
}
