/*
 * Receives each operator that a Type1CharStringParser reads and turns it into path calls on a
 * GlyphPathWriter for one glyph. The current point x, y is tracked here. A MoveTo is held back
 * until a line or curve follows, and ClosePath is written only for an open subpath. Subroutines
 * run in a nested cursor on the same parser and operand stack, and flex points are gathered
 * between othersubrs 1 and 0. seac decodes its two parts with fresh parsers and callbacks one
 * level deeper.
 */
package com.aspose.font;

import com.aspose.font.internal.io.ByteSource;

/**
 * Runs the operators of a Type 1 charstring and draws the outline into a glyph, in character
 * space units. It follows the Type 1 rules: {@code hsbw}/{@code sbw} give the side bearing and the
 * width, {@code closepath} keeps the current point, {@code callsubr} runs a Subrs entry, the
 * othersubrs 0-3 of {@code callothersubr} carry flex and hint replacement, and {@code seac} builds
 * an accented character from two StandardEncoding characters. Hints are read and dropped.
 */
class GlyphDecoderCallback implements OperatorTarget
{
    /**
     * Limit for nested callsubr calls; entering an eleventh level throws.
     */
    private static final int MAX_DEPTH = 10;

    private final Type1CharStringParser parser;
    private final Type1Font font;
    private final GlyphPathWriter writer;
    /**
     * 0 for the glyph itself and 1 for a seac part; seac throws when depth is above 0.
     */
    private final int depth;

    /** The PostScript stack between callothersubr and pop. */
    private final OperandStack psStack = new OperandStack();
    /**
     * The current point in character space, moved by every drawing operator and by
     * setcurrentpoint.
     */
    private double x;
    private double y;
    private double startX;
    private double startY;
    private boolean subpathOpen;
    /**
     * A move was made but its MoveTo is not yet written; startSegment writes it before the next
     * segment.
     */
    private boolean movePending;
    private boolean flex;
    /**
     * Seven points: the flex reference point, then the control and end points of two curves.
     */
    private final double[] flexPoints = new double[14];
    private int flexCount;
    private int subrDepth;
    /**
     * Set by return to stop the subroutine loop in callSubr, then cleared there.
     */
    private boolean returned;
    /**
     * Set by endchar or seac; after that every operator is ignored, including the rest of any
     * subroutine.
     */
    private boolean ended;

    GlyphDecoderCallback(Type1CharStringParser parser, Type1Font font, Glyph glyph)
    {
        this(parser, font, glyph, 0);
    }

    private GlyphDecoderCallback(Type1CharStringParser parser, Type1Font font, Glyph glyph, int depth)
    {
        this.parser = parser;
        this.font = font;
        this.writer = new GlyphPathWriter(glyph);
        this.depth = depth;
    }

    @Override
    public void readOperator(String name, SourceCursor cursor)
    {
        if (ended)
        {
            return;
        }
        OperandStack s = parser.getOperandStack();
        switch (name)
        {
            case "hsbw":
                setWidth(s.get(0), 0, s.get(1), 0);
                break;
            case "sbw":
                setWidth(s.get(0), s.get(1), s.get(2), s.get(3));
                break;
            case "rmoveto":
                moveBy(s.get(0), s.get(1));
                break;
            case "hmoveto":
                moveBy(s.get(0), 0);
                break;
            case "vmoveto":
                moveBy(0, s.get(0));
                break;
            case "rlineto":
                lineTo(x + s.get(0), y + s.get(1));
                break;
            case "hlineto":
                lineTo(x + s.get(0), y);
                break;
            case "vlineto":
                lineTo(x, y + s.get(0));
                break;
            case "rrcurveto":
                curveBy(s.get(0), s.get(1), s.get(2), s.get(3), s.get(4), s.get(5));
                break;
            case "vhcurveto":
                // vhcurveto starts vertically and ends horizontally, so dx1 and dy3 are zero;
                // hvcurveto below is the reverse.
                curveBy(0, s.get(0), s.get(1), s.get(2), s.get(3), 0);
                break;
            case "hvcurveto":
                curveBy(s.get(0), 0, s.get(1), s.get(2), 0, s.get(3));
                break;
            case "closepath":
                closeSubpath();
                break;
            case "endchar":
                endChar();
                break;
            case "callsubr":
                // This case and the next four return without clearing the stack, because the
                // operands left by a subroutine, an othersubr or pop feed the next operator.
                callSubr((int) s.pop());
                return;
            case "return":
                returned = true;
                return;
            case "callothersubr":
                callOtherSubr();
                return;
            case "pop":
                // An empty PostScript stack gives 0.
                s.push(psStack.size() > 0 ? psStack.pop() : 0);
                return;
            case "div":
                // The top is the divisor, so 10 3 div leaves 10 / 3.
                double divisor = s.pop();
                s.push(s.pop() / divisor);
                return;
            case "setcurrentpoint":
                x = s.get(0);
                y = s.get(1);
                break;
            case "seac":
                seac(s.get(0), s.get(1), s.get(2), (int) s.get(3), (int) s.get(4));
                break;
            default:
                // hstem, vstem, hstem3, vstem3, dotsection and unknown operators: hints only.
                break;
        }
        // Drawing, hint and width operators consume the whole stack.
        s.clear();
    }

    private void setWidth(double sbx, double sby, double wx, double wy)
    {
        // The side bearing becomes both the start point and the current point.
        writer.setStartPoint(sbx, sby);
        writer.setEndPoint(wx, wy);
        x = sbx;
        y = sby;
    }

    private void moveBy(double dx, double dy)
    {
        x += dx;
        y += dy;
        // During flex nothing is drawn, and moves after the seventh are dropped.
        if (flex)
        {
            // Flex: the moves give the reference point and the six points of two curves.
            if (flexCount < 7)
            {
                flexPoints[2 * flexCount] = x;
                flexPoints[2 * flexCount + 1] = y;
                flexCount++;
            }
            return;
        }
        // A new move closes any open subpath, and consecutive moves write a single MoveTo at the
        // last point.
        closeSubpath();
        movePending = true;
    }

    private void startSegment()
    {
        if (movePending)
        {
            writer.moveTo(new MoveTo(x, y));
            startX = x;
            startY = y;
            movePending = false;
            subpathOpen = true;
        }
    }

    private void lineTo(double toX, double toY)
    {
        startSegment();
        writer.lineTo(new LineTo(toX, toY));
        x = toX;
        y = toY;
    }

    private void curveBy(double dx1, double dy1, double dx2, double dy2, double dx3, double dy3)
    {
        double x1 = x + dx1;
        double y1 = y + dy1;
        double x2 = x1 + dx2;
        double y2 = y1 + dy2;
        curveTo(x1, y1, x2, y2, x2 + dx3, y2 + dy3);
    }

    private void curveTo(double x1, double y1, double x2, double y2, double x3, double y3)
    {
        startSegment();
        writer.curveTo(new CurveTo(x1, y1, x2, y2, x3, y3));
        x = x3;
        y = y3;
    }

    /**
     * Closes the subpath; unlike PostScript's closepath, the current point stays. A subpath left
     * open when the next one starts, or at the end, is closed too, as filling closes it.
     */
    private void closeSubpath()
    {
        if (subpathOpen)
        {
            writer.closePath(new ClosePath(startX, startY));
            subpathOpen = false;
        }
    }

    private void endChar()
    {
        closeSubpath();
        writer.finishContour();
        ended = true;
    }

    private void callSubr(int index)
    {
        ItemHolder subrs = font.getFontProgram().getPrivateDict().getSubrs();
        // A missing Subrs array, an index out of range or a null entry all throw.
        if (subrs == null || index < 0 || index >= subrs.items.length || subrs.items[index] == null)
        {
            throw new PostScriptException("Subroutine " + index + " is missing.");
        }
        if (subrDepth >= MAX_DEPTH)
        {
            throw new PostScriptException("Subroutines nest too deeply.");
        }
        subrDepth++;
        try
        {
            SourceCursor cursor = parser.createCursor(new ByteSource(subrs.items[index].getData()));
            // The subroutine runs on the shared parser, so its operators act on the same stack and
            // state; an endchar inside it makes every later operator be ignored.
            while (!returned && !ended && cursor.moveNext())
            {
                parser.handleCursor(cursor);
            }
        }
        finally
        {
            // Clearing returned here lets the caller's loop go on after a return; the finally also
            // undoes the depth count when something throws.
            returned = false;
            subrDepth--;
        }
    }

    private void callOtherSubr()
    {
        OperandStack s = parser.getOperandStack();
        // Operand order is args..., count, number, with number on top. The args are filled in
        // reverse so args[0] is the first one pushed, and a negative count takes no args.
        int number = (int) s.pop();
        int count = (int) s.pop();
        double[] args = new double[Math.max(count, 0)];
        for (int i = args.length - 1; i >= 0; i--)
        {
            args[i] = s.pop();
        }
        switch (number)
        {
            case 0:
                // Othersubr 0 ends a flex, and its arguments are not pushed back.
                endFlex();
                break;
            case 1:
                flex = true;
                flexCount = 0;
                break;
            case 2:
                break;
            case 12:
            case 13:
                // counter control hints
                break;
            default:
                // othersubr 3 (hint replacement) and the others give their arguments back
                for (double arg : args)
                {
                    psStack.push(arg);
                }
                break;
        }
    }

    /** Draws the two curves of a flex and leaves its end point for setcurrentpoint. */
    private void endFlex()
    {
        flex = false;
        // With fewer than seven points no curve is drawn, but the current point is still pushed.
        if (flexCount == 7)
        {
            double[] p = flexPoints;
            // p[0], p[1] is the reference point and is not drawn; points 1 to 3 make the first
            // curve and points 4 to 6 the second.
            curveTo(p[2], p[3], p[4], p[5], p[6], p[7]);
            curveTo(p[8], p[9], p[10], p[11], p[12], p[13]);
        }
        // y is pushed first, so the first pop gives x and the second gives y, the order that
        // setcurrentpoint reads.
        psStack.push(y);
        psStack.push(x);
    }

    /** An accented character: the base character, and the accent moved by (adx - asb, ady). */
    private void seac(double asb, double adx, double ady, int baseCode, int accentCode)
    {
        if (depth > 0)
        {
            throw new PostScriptException("seac inside seac.");
        }
        // Codes map to names through StandardEncoding; a name with no entry in CharStrings gives a
        // null part, which is skipped.
        Glyph base = decode(StandardEncodingTable.getStandardName(baseCode));
        Glyph accent = decode(StandardEncodingTable.getStandardName(accentCode));
        closeSubpath();
        if (base != null)
        {
            writer.appendSegments(base.getPath());
        }
        if (accent != null)
        {
            // For example, asb 20 and adx 150 shift the accent by 130 across and by ady up.
            writer.appendShiftedSegments(accent.getPath(), adx - asb, ady);
        }
        writer.finishContour();
        ended = true;
    }

    private Glyph decode(String name)
    {
        FontEntryTable charStrings = font.getFontProgram().getOutlineOptions();
        Integer index = name == null ? null : charStrings.glyphIndexMap.get(name);
        if (index == null)
        {
            return null;
        }
        Glyph glyph = new Glyph();
        Type1CharStringParser partParser = new Type1CharStringParser();
        // The part callback is one level deeper, so a seac inside a part throws; each part draws
        // into its own new glyph.
        partParser.setTarget(new GlyphDecoderCallback(partParser, font, glyph, depth + 1));
        partParser.setSource(new ByteSource(charStrings.charStrings[index].getData()));
        return glyph;
    }
}
