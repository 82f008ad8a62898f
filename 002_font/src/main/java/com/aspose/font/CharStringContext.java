/*
 * Interprets charstring bytes with a small stack machine and reports the outline to a
 * CharStringInterpreter. execute resets the per-glyph state and calls run, which decodes operands
 * onto the stack and dispatches operators. callsubr and callgsubr recurse into run on the
 * subroutine's bytes at a greater depth. Only operators at depth 0 are reported through
 * onOperator, with the offset of their last byte, so offsets always refer to the top-level
 * program. The interpreter must be set before execute, and all state lives in fields, so one
 * instance runs one charstring at a time.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;

/**
 * Runs Type 2 charstrings: keeps the operand stack, the transient array and the current point,
 * follows subroutine calls, counts stem hints to skip hintmask bytes, finds the width operand, and
 * passes each drawing operation, in absolute coordinates, to its {@link CharStringInterpreter}.
 */
class CharStringContext
{
    /** The deepest nesting of subroutine calls that a charstring may have. */
    private static final int MAX_CALL_DEPTH = 10;

    /**
     * For type 1, subroutine numbers are used as given; any other value adds the Type 2 bias.
     */
    private final int charStringType;
    /**
     * Fallback local subroutines, used when the interpreter supplies none.
     */
    private final CffIndex subrs;
    private CharStringInterpreter interpreter;

    /**
     * push drops operands past the 48th and pop returns 0 on an empty stack, so stack overflow and
     * underflow do not throw.
     */
    private final double[] stack = new double[48];
    private int count;
    /**
     * Storage for put and get. put ignores indexes outside 0 to 31, and get reads them as 0.
     */
    private final double[] transientArray = new double[32];
    /**
     * Running total of stem hints, used to size the hintmask and cntrmask data.
     */
    private int stemCount;
    /**
     * Set once the width has been reported, so only the first stack-clearing operator can carry a
     * width.
     */
    private boolean widthDone;
    /**
     * Set by endchar; it stops run at every depth and keeps execute from ending the glyph a second
     * time.
     */
    private boolean ended;
    /**
     * Current point in absolute coordinates; every drawing operand is a delta from it.
     */
    private double x;
    private double y;
    /**
     * Created with seed 0 the first time random runs, so repeated runs produce the same values.
     */
    private java.util.Random random;

    /**
     * A context for charstrings of the given type, whose subroutines the interpreter supplies.
     */
    CharStringContext(int charStringType)
    {
        // With no subroutine index here, local calls rely on interpreter.getLocalSubrs.
        this.charStringType = charStringType;
        this.subrs = null;
    }

    /** A context for Type 2 charstrings that call the given local subroutines. */
    CharStringContext(CffIndex subrs)
    {
        this.charStringType = 2;
        this.subrs = subrs;
    }

    void setInterpreter(CharStringInterpreter interpreter)
    {
        this.interpreter = interpreter;
    }

    /** Runs a charstring from its first byte, from the origin. */
    void execute(ByteSource program)
    {
        // Resets the per-glyph state; the transient array and the random generator keep their
        // values from earlier runs.
        count = 0;
        stemCount = 0;
        widthDone = false;
        ended = false;
        x = 0;
        y = 0;
        run(program, 0);
        // A charstring that ends without endchar, or that returns at top level, still gets one
        // width report, with no width, at its last byte, followed by an endChar call.
        if (!ended)
        {
            takeWidth(false, (int) program.getLength() - 1);
            interpreter.endChar();
        }
    }

    private CffIndex localSubrs()
    {
        // A local index supplied by the interpreter is used in preference to the one given to the
        // constructor.
        CffIndex local = interpreter != null ? interpreter.getLocalSubrs() : null;
        return local != null ? local : subrs;
    }

    /** The number added to a subroutine operand to get its index among count Type 2 subroutines. */
    static int subrBias(int count)
    {
        // Example: with 500 subroutines the bias is 107, so the operand -107 calls subroutine 0.
        // With 2000 subroutines the bias is 1131, and with 40000 it is 32768.
        return count < 1240 ? 107 : count < 33900 ? 1131 : 32768;
    }

    /** The byte size of the operand that starts with the byte b0; 0 when b0 starts an operator. */
    static int operandSize(int b0)
    {
        // Bytes 32 to 246 start one-byte operands and 247 to 254 two-byte ones; 28 starts a
        // three-byte short and 255 a five-byte 16.16 fixed value. Every other byte below 32 is an
        // operator.
        return b0 == 28 ? 3 : b0 == 255 ? 5 : b0 >= 247 ? 2 : b0 >= 32 ? 1 : 0;
    }

    /** The value of the operand that starts at byte at of program. */
    static double operand(ByteSource program, int at)
    {
        int b0 = program.getByte(at) & 0xFF;
        if (b0 == 28)
        {
            // The cast to short keeps the sign: the bytes 0xFF 0xFE give -2.
            return (short) (((program.getByte(at + 1) & 0xFF) << 8) | (program.getByte(at + 2) & 0xFF));
        }
        if (b0 == 255)
        {
            int fixed = ((program.getByte(at + 1) & 0xFF) << 24) | ((program.getByte(at + 2) & 0xFF) << 16)
                    | ((program.getByte(at + 3) & 0xFF) << 8) | (program.getByte(at + 4) & 0xFF);
            // Example: 0x00018000 gives 1.5.
            return fixed / 65536.0;
        }
        if (b0 >= 251)
        {
            // Example: 251 followed by 0 gives -108, and 254 followed by 255 gives -1131.
            return -(b0 - 251) * 256 - (program.getByte(at + 1) & 0xFF) - 108;
        }
        if (b0 >= 247)
        {
            // Example: 247 followed by 0 gives 108, and 250 followed by 255 gives 1131.
            return (b0 - 247) * 256 + (program.getByte(at + 1) & 0xFF) + 108;
        }
        // Maps the one-byte range 32 to 246 onto -107 to 107; 139 gives 0.
        return b0 - 139;
    }

    private void push(double value)
    {
        if (count < stack.length)
        {
            stack[count++] = value;
        }
    }

    private double pop()
    {
        return count > 0 ? stack[--count] : 0;
    }

    /** Reports the width, when the first stack-clearing operator has one more operand than it takes. */
    private void takeWidth(boolean hasWidth, int offset)
    {
        if (widthDone)
        {
            return;
        }
        widthDone = true;
        // The width is the bottom stack entry. Removing it shifts the remaining operands down, so
        // the operator sees only its own arguments. Example: rmoveto with 3 operands reports
        // stack[0] as the width and moves by the other two.
        if (hasWidth && count > 0)
        {
            interpreter.onWidth(stack[0], true, offset);
            System.arraycopy(stack, 1, stack, 0, count - 1);
            count--;
        }
        else
        {
            // When the first stack-clearing operator has no spare operand, the width is still
            // reported once, as 0 with false.
            interpreter.onWidth(0, false, offset);
        }
    }

    private void run(ByteSource program, int depth)
    {
        int length = (int) program.getLength();
        int i = 0;
        // Stops at the end of the bytes, at endchar at any depth, or at return.
        while (i < length && !ended)
        {
            int b0 = program.getByte(i) & 0xFF;
            int size = operandSize(b0);
            if (size > 0)
            {
                push(operand(program, i));
                i += size;
            }
            else if (b0 == 12)
            {
                // Escape operators take two bytes, and the offset reported is that of the second
                // byte.
                int b1 = program.getByte(i + 1) & 0xFF;
                int end = i + 1;
                i += 2;
                // Only top-level escapes get an offset; -1 tells escape not to report the
                // operator.
                escape(b1, depth == 0 ? end : -1);
            }
            else
            {
                int end = i;
                i++;
                if (b0 == 19 || b0 == 20)
                {
                    // hintmask and cntrmask: operands left here are vstem hints; the mask follows.
                    takeWidth(count % 2 == 1, depth == 0 ? end : -1);
                    // Example: three hstem pairs, then a hintmask with 4 operands, adds 2 vstems,
                    // giving 5 stems and a 1-byte mask; 9 stems would need 2 mask bytes.
                    stemCount += count / 2;
                    count = 0;
                    int maskBytes = (stemCount + 7) / 8;
                    // The offset reported is that of the last mask byte, so the reported
                    // instruction includes its mask.
                    end = i + maskBytes - 1;
                    i += maskBytes;
                    if (depth == 0)
                    {
                        interpreter.onOperator(b0, end);
                    }
                    continue;
                }
                if (b0 == 10 || b0 == 29)
                {
                    // The subroutine number is the top operand; the operands below it stay on the
                    // stack for the operators that follow.
                    callSubr(b0 == 29, depth);
                    continue;
                }
                if (b0 == 11)
                {
                    // Ends only this level of run, so the caller of callSubr continues after the
                    // call. At top level it ends the program, and execute then finishes the glyph.
                    return;
                }
                operator(b0, depth == 0 ? end : -1);
                if (depth == 0)
                {
                    interpreter.onOperator(b0, end);
                }
            }
        }
    }

    private void callSubr(boolean global, int depth)
    {
        CffIndex index = global ? interpreter.getGlobalSubrs() : localSubrs();
        // The number is popped before the checks, so a call that is skipped still uses up its
        // operand.
        int number = (int) pop();
        // Calls without an index, or deeper than MAX_CALL_DEPTH, are ignored; this also bounds
        // subroutines that call themselves.
        if (index == null || depth >= MAX_CALL_DEPTH)
        {
            return;
        }
        number += charStringType == 1 ? 0 : subrBias(index.getCount());
        if (number < 0 || number >= index.getCount())
        {
            return;
        }
        int[] offset = new int[1];
        int[] length = new int[1];
        index.getRange(number, offset, length);
        // The subroutine runs on the same stack and current point, so operands and drawing carry
        // on across the call.
        run(new ByteSource(index.getData(), offset[0], length[0]), depth + 1);
    }

    private void operator(int op, int offset)
    {
        switch (op)
        {
            case 1: // hstem
            case 3: // vstem
            case 18: // hstemhm
            case 23: // vstemhm
                // An odd operand count means the extra first value is the width; each remaining
                // pair is one stem.
                takeWidth(count % 2 == 1, offset);
                stemCount += count / 2;
                break;
            case 21: // rmoveto
                takeWidth(count > 2, offset);
                // arg reads the last operands by count, so it picks the right values whether or
                // not takeWidth removed a width first.
                moveTo(x + arg(count - 2), y + arg(count - 1));
                break;
            case 22: // hmoveto
                takeWidth(count > 1, offset);
                moveTo(x + arg(count - 1), y);
                break;
            case 4: // vmoveto
                takeWidth(count > 1, offset);
                moveTo(x, y + arg(count - 1));
                break;
            case 5: // rlineto
                for (int i = 0; i + 1 < count; i += 2)
                {
                    lineTo(x + stack[i], y + stack[i + 1]);
                }
                break;
            case 6: // hlineto
            case 7: // vlineto
            {
                boolean horizontal = op == 6;
                // Lines alternate direction, starting horizontal for hlineto and vertical for
                // vlineto. Example: hlineto 10 20 draws 10 to the right, then 20 up.
                for (int i = 0; i < count; i++)
                {
                    if (horizontal)
                    {
                        lineTo(x + stack[i], y);
                    }
                    else
                    {
                        lineTo(x, y + stack[i]);
                    }
                    horizontal = !horizontal;
                }
                break;
            }
            case 8: // rrcurveto
                for (int i = 0; i + 5 < count; i += 6)
                {
                    curve(stack[i], stack[i + 1], stack[i + 2], stack[i + 3], stack[i + 4], stack[i + 5]);
                }
                break;
            case 24: // rcurveline
            {
                int i = 0;
                // Curves use every operand except the last two, which draw the final line.
                for (; i + 5 < count - 2; i += 6)
                {
                    curve(stack[i], stack[i + 1], stack[i + 2], stack[i + 3], stack[i + 4], stack[i + 5]);
                }
                if (i + 1 < count)
                {
                    lineTo(x + stack[i], y + stack[i + 1]);
                }
                break;
            }
            case 25: // rlinecurve
            {
                int i = 0;
                // Lines use every operand except the last six, which draw the final curve.
                for (; i + 1 < count - 6; i += 2)
                {
                    lineTo(x + stack[i], y + stack[i + 1]);
                }
                if (i + 5 < count)
                {
                    curve(stack[i], stack[i + 1], stack[i + 2], stack[i + 3], stack[i + 4], stack[i + 5]);
                }
                break;
            }
            case 26: // vvcurveto
            case 27: // hhcurveto
            {
                boolean horizontal = op == 27;
                int i = 0;
                // An odd count starts with the offset across the direction: dx1 of vvcurveto, dy1
                // of hhcurveto.
                double across = 0;
                if (count % 2 == 1)
                {
                    across = stack[0];
                    i = 1;
                }
                for (; i + 3 < count; i += 4)
                {
                    if (horizontal)
                    {
                        curve(stack[i], across, stack[i + 1], stack[i + 2], stack[i + 3], 0);
                    }
                    else
                    {
                        curve(across, stack[i], stack[i + 1], stack[i + 2], 0, stack[i + 3]);
                    }
                    // Only the first curve takes the offset across the direction; later curves
                    // start exactly along it.
                    across = 0;
                }
                break;
            }
            case 30: // vhcurveto
            case 31: // hvcurveto
            {
                boolean horizontal = op == 31;
                int i = 0;
                while (i + 3 < count)
                {
                    // When exactly five operands are left, the fifth fills the end delta that is
                    // otherwise 0: dxf for a curve that starts horizontally, dyf for one that
                    // starts vertically.
                    boolean last = count - i == 5;
                    double extra = last ? stack[i + 4] : 0;
                    if (horizontal)
                    {
                        curve(stack[i], 0, stack[i + 1], stack[i + 2], extra, stack[i + 3]);
                    }
                    else
                    {
                        curve(0, stack[i], stack[i + 1], stack[i + 2], stack[i + 3], extra);
                    }
                    i += last ? 5 : 4;
                    // Each curve ends perpendicular to how it started, so the next curve starts in
                    // the other direction.
                    horizontal = !horizontal;
                }
                break;
            }
            case 14: // endchar
                // endchar takes either no arguments or the four seac arguments, so 1 or 5 operands
                // mean a width comes first.
                takeWidth(count == 1 || count == 5, offset);
                if (count >= 4)
                {
                    interpreter.closePath();
                    // The last four operands go to seac as the accent's x and y offset and the
                    // base and accent codes; the open path is closed first.
                    interpreter.seac(stack[count - 4], stack[count - 3], (int) stack[count - 2], (int) stack[count - 1]);
                }
                interpreter.endChar();
                ended = true;
                break;
            default:
                break;
        }
        // Every operator handled here clears the stack, and so does any unknown one-byte operator.
        count = 0;
    }

    private void escape(int op, int offset)
    {
        switch (op)
        {
            case 3: // and
            {
                double b = pop();
                double a = pop();
                push(a != 0 && b != 0 ? 1 : 0);
                break;
            }
            case 4: // or
            {
                double b = pop();
                double a = pop();
                push(a != 0 || b != 0 ? 1 : 0);
                break;
            }
            case 5: // not
                push(pop() == 0 ? 1 : 0);
                break;
            case 9: // abs
                push(Math.abs(pop()));
                break;
            case 10: // add
            {
                double b = pop();
                push(pop() + b);
                break;
            }
            case 11: // sub
            {
                double b = pop();
                push(pop() - b);
                break;
            }
            case 12: // div
            {
                double b = pop();
                double a = pop();
                // Division by zero yields 0 rather than infinity.
                push(b != 0 ? a / b : 0);
                break;
            }
            case 14: // neg
                push(-pop());
                break;
            case 15: // eq
                push(pop() == pop() ? 1 : 0);
                break;
            case 18: // drop
                pop();
                break;
            case 20: // put
            {
                int index = (int) pop();
                double value = pop();
                if (index >= 0 && index < transientArray.length)
                {
                    transientArray[index] = value;
                }
                break;
            }
            case 21: // get
            {
                int index = (int) pop();
                push(index >= 0 && index < transientArray.length ? transientArray[index] : 0);
                break;
            }
            case 22: // ifelse
            {
                double v2 = pop();
                double v1 = pop();
                double s2 = pop();
                double s1 = pop();
                push(v1 <= v2 ? s1 : s2);
                break;
            }
            case 23: // random
                if (random == null)
                {
                    random = new java.util.Random(0);
                }
                // nextDouble lies in [0, 1), so the pushed value lies in (0, 1] and is never 0.
                push(1.0 - random.nextDouble());
                break;
            case 24: // mul
                push(pop() * pop());
                break;
            case 26: // sqrt
                push(Math.sqrt(Math.abs(pop())));
                break;
            case 27: // dup
            {
                double a = pop();
                push(a);
                push(a);
                break;
            }
            case 28: // exch
            {
                double b = pop();
                double a = pop();
                push(b);
                push(a);
                break;
            }
            case 29: // index
            {
                int index = (int) pop();
                if (index < 0)
                {
                    index = 0;
                }
                // Index 0 copies the top element, a negative index acts as 0, and an index beyond
                // the stack pushes 0.
                push(index < count ? stack[count - 1 - index] : 0);
                break;
            }
            case 30: // roll
            {
                int shift = (int) pop();
                int n = (int) pop();
                if (n > 0 && n <= count)
                {
                    double[] part = new double[n];
                    for (int k = 0; k < n; k++)
                    {
                        // Rotates the top n entries by shift toward the top: with n 3 and shift 1,
                        // a b c becomes c a b. A negative shift rotates the other way, and the
                        // double modulo keeps every slot in range.
                        part[((k + shift) % n + n) % n] = stack[count - n + k];
                    }
                    System.arraycopy(part, 0, stack, count - n, n);
                }
                break;
            }
            case 34: // hflex
                if (count >= 7)
                {
                    double startY = y;
                    curve(stack[0], 0, stack[1], stack[2], stack[3], 0);
                    // The middle dy of the second curve brings the path back to its starting
                    // height, so hflex ends level with where it began.
                    curve(stack[4], 0, stack[5], startY - y, stack[6], 0);
                }
                count = 0;
                break;
            case 35: // flex
                if (count >= 12)
                {
                    curve(stack[0], stack[1], stack[2], stack[3], stack[4], stack[5]);
                    curve(stack[6], stack[7], stack[8], stack[9], stack[10], stack[11]);
                }
                count = 0;
                break;
            case 36: // hflex1
                if (count >= 9)
                {
                    double startY = y;
                    curve(stack[0], stack[1], stack[2], stack[3], stack[4], 0);
                    // The last dy is chosen so that the end point lies at the starting height.
                    curve(stack[5], 0, stack[6], stack[7], stack[8], startY - (y + stack[7]));
                }
                count = 0;
                break;
            case 37: // flex1
                if (count >= 11)
                {
                    double dx = 0;
                    double dy = 0;
                    for (int k = 0; k < 10; k += 2)
                    {
                        dx += stack[k];
                        dy += stack[k + 1];
                    }
                    double dx6;
                    double dy6;
                    // The first five deltas are summed, and the last operand goes along the axis
                    // of greater travel while the other coordinate returns to its start. Example:
                    // totals of dx 100 and dy 10 give dx6 = stack[10] and dy6 = -10.
                    if (Math.abs(dx) > Math.abs(dy))
                    {
                        dx6 = stack[10];
                        dy6 = -dy;
                    }
                    else
                    {
                        dx6 = -dx;
                        dy6 = stack[10];
                    }
                    curve(stack[0], stack[1], stack[2], stack[3], stack[4], stack[5]);
                    curve(stack[6], stack[7], stack[8], stack[9], dx6, dy6);
                }
                count = 0;
                break;
            default:
                // Escape operators not handled here clear the stack.
                count = 0;
                break;
        }
        // offset is -1 inside subroutines. Top-level escapes are reported as 0x0C00 plus the
        // second byte, for example 0x0C23 for flex.
        if (offset >= 0)
        {
            interpreter.onOperator(0x0C00 | op, offset);
        }
    }

    private double arg(int index)
    {
        // An index out of range, as when an operator has fewer operands than it takes, reads as 0.
        return index >= 0 && index < count ? stack[index] : 0;
    }

    private void moveTo(double newX, double newY)
    {
        // Every move first closes the open subpath, so subpaths are closed without an explicit
        // operator.
        interpreter.closePath();
        x = newX;
        y = newY;
        interpreter.moveTo(x, y);
    }

    private void lineTo(double newX, double newY)
    {
        x = newX;
        y = newY;
        interpreter.lineTo(x, y);
    }

    /** A curve given by the three deltas of its control points and end point. */
    private void curve(double dx1, double dy1, double dx2, double dy2, double dx3, double dy3)
    {
        // Each delta adds to the point before it. Example: from (0, 0), the deltas 10, 0, 10, 10,
        // 0, 10 give control points (10, 0) and (20, 10) and the end point (20, 20).
        double x1 = x + dx1;
        double y1 = y + dy1;
        double x2 = x1 + dx2;
        double y2 = y1 + dy2;
        x = x2 + dx3;
        y = y2 + dy3;
        interpreter.curveTo(x1, y1, x2, y2, x, y);
    }
}
