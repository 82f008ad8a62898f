/*
 * Turns an SVG path string into segments appended to the glyph's path. parse walks the string and
 * keeps the current command, so bare numbers repeat it, while runCommand reads each command's
 * numbers and calls the drawing helpers. The helpers share the current point, the contour start,
 * the last control points used by S and T, and the flags contourOpen and hasMove, which decide
 * where a MoveTo or a ClosePath is added. Segments go straight into glyph.getPath(), so a parse
 * that throws keeps the segments added before the error.
 */
package com.aspose.font;

/**
 * Parses the "d" attribute of an SVG glyph into the path of a glyph. Every command of the SVG path
 * grammar is read, in absolute and relative form: M, L, H and V give moves and lines, C and S cubic
 * curves, Q and T quadratic curves (raised to cubic ones), A elliptical arcs (as cubic curves of
 * at most a quarter turn each) and Z closes the contour. A glyph fills its outline, so a contour
 * that the data leaves open is closed at the next move and at the end.
 */
class SvgPathParser
{
    private final String data;
    private final Glyph glyph;
    private int pos;

    private double currentX;
    private double currentY;
    private double startX;
    private double startY;
    /** Second control point of the last cubic curve, for S. */
    private double lastCubicX;
    private double lastCubicY;
    /** Control point of the last quadratic curve, for T. */
    private double lastQuadX;
    private double lastQuadY;
    private char lastCommand;
    /** True once a segment follows the move that started the current contour. */
    private boolean contourOpen;
    private boolean hasMove;

    SvgPathParser(String data, Glyph glyph)
    {
        // Null data is treated as empty, which parses to no segments.
        this.data = data == null ? "" : data;
        this.glyph = glyph;
    }

    /**
     * Adds the segments of the path data to the glyph's path.
     *
     * @throws FontException when the data is not valid path data
     */
    void parse()
    {
        pos = 0;
        // 0 means no command has been seen yet, so a number before the first command letter is
        // rejected.
        char command = 0;
        while (true)
        {
            skipSeparators();
            if (pos >= data.length())
            {
                break;
            }
            char c = data.charAt(pos);
            // A number with no command letter repeats the previous command, so "L 1 2 3 4" draws
            // two lines.
            if (isCommand(c))
            {
                command = c;
                pos++;
            }
            else if (command == 0 || command == 'z' || command == 'Z')
            {
                // Z takes no arguments to repeat, so a stray number after it is an error as well.
                throw new FontException("Invalid SVG path data at position " + pos + ": " + data);
            }
            runCommand(command);
            // Coordinates after a move are lines of the same kind.
            if (command == 'M')
            {
                command = 'L';
            }
            else if (command == 'm')
            {
                command = 'l';
            }
        }
        // The last contour is closed, and a trailing move with nothing after it is dropped, so "M
        // 1 1" on its own yields no segments.
        closeContour();
        if (lastSegment() instanceof MoveTo)
        {
            removeLastSegment();
        }
    }

    private void runCommand(char command)
    {
        // Relative coordinates are added to the current point as it was before the command, for
        // every number the command reads.
        boolean relative = Character.isLowerCase(command);
        double baseX = relative ? currentX : 0;
        double baseY = relative ? currentY : 0;
        switch (Character.toUpperCase(command))
        {
            case 'M':
            {
                double x = baseX + readNumber();
                double y = baseY + readNumber();
                // The previous contour is closed before the new move is added, so its ClosePath
                // comes before the new MoveTo.
                closeContour();
                // A move right after a move replaces it, so no contour holds a lone point.
                if (!contourOpen && lastSegment() instanceof MoveTo)
                {
                    removeLastSegment();
                }
                startContour(x, y);
                // startContour adds the MoveTo and records the start point, while moveTo only
                // moves the current point and marks the contour as empty.
                moveTo(x, y);
                hasMove = true;
                break;
            }
            case 'L':
            {
                double x = baseX + readNumber();
                double y = baseY + readNumber();
                lineTo(x, y);
                break;
            }
            case 'H':
                // H keeps y and V keeps x of the current point; only the coordinate that changes
                // is relative.
                lineTo(baseX + readNumber(), currentY);
                break;
            case 'V':
                lineTo(currentX, baseY + readNumber());
                break;
            case 'C':
            {
                double x1 = baseX + readNumber();
                double y1 = baseY + readNumber();
                double x2 = baseX + readNumber();
                double y2 = baseY + readNumber();
                double x = baseX + readNumber();
                double y = baseY + readNumber();
                cubicTo(x1, y1, x2, y2, x, y);
                break;
            }
            case 'S':
            {
                // Without a C or S just before it, the first control point is the current point
                // itself.
                double x1 = currentX;
                double y1 = currentY;
                char last = Character.toUpperCase(lastCommand);
                if (last == 'C' || last == 'S')
                {
                    // Reflects the previous second control point through the current point: with
                    // current point (10, 10) and last control (6, 8), the first control is (14,
                    // 12).
                    x1 = 2 * currentX - lastCubicX;
                    y1 = 2 * currentY - lastCubicY;
                }
                double x2 = baseX + readNumber();
                double y2 = baseY + readNumber();
                double x = baseX + readNumber();
                double y = baseY + readNumber();
                cubicTo(x1, y1, x2, y2, x, y);
                break;
            }
            case 'Q':
            {
                double qx = baseX + readNumber();
                double qy = baseY + readNumber();
                double x = baseX + readNumber();
                double y = baseY + readNumber();
                quadTo(qx, qy, x, y);
                break;
            }
            case 'T':
            {
                // T mirrors the previous quadratic control in the same way; after any command
                // other than Q or T, the control is the current point, which makes the segment
                // straight.
                double qx = currentX;
                double qy = currentY;
                char last = Character.toUpperCase(lastCommand);
                if (last == 'Q' || last == 'T')
                {
                    qx = 2 * currentX - lastQuadX;
                    qy = 2 * currentY - lastQuadY;
                }
                double x = baseX + readNumber();
                double y = baseY + readNumber();
                quadTo(qx, qy, x, y);
                break;
            }
            case 'A':
            {
                // Radii and rotation are never relative; only the end point takes the relative
                // base.
                double rx = readNumber();
                double ry = readNumber();
                double rotation = readNumber();
                boolean largeArc = readFlag();
                boolean sweep = readFlag();
                double x = baseX + readNumber();
                double y = baseY + readNumber();
                arcTo(rx, ry, rotation, largeArc, sweep, x, y);
                break;
            }
            case 'Z':
                closeContour();
                // Z moves the current point back to the contour start, so a relative command after
                // it measures from there.
                currentX = startX;
                currentY = startY;
                break;
            default:
                throw new FontException("Invalid SVG path command '" + command + "' in: " + data);
        }
        // Stored with its case, so the S and T checks upper-case it; every command, M and Z
        // included, replaces it, so a reflection only follows a curve directly.
        lastCommand = command;
    }

    private void moveTo(double x, double y)
    {
        currentX = x;
        currentY = y;
        // A move draws nothing, so the contour counts as open only once a segment is drawn from
        // it.
        contourOpen = false;
    }

    private void startSegment()
    {
        // A segment with no move before it starts at the current point.
        if (!hasMove)
        {
            // Data that starts with a line or curve gets an implied MoveTo at the current point,
            // which is (0, 0) at the start.
            startContour(currentX, currentY);
            hasMove = true;
        }
        else if (!contourOpen && lastSegment() instanceof ClosePath)
        {
            // Drawing on after Z starts a new contour at the start point of the closed one.
            startContour(currentX, currentY);
        }
        // Set on every drawn segment, so the next M, Z or the end of data closes this contour.
        contourOpen = true;
    }

    private void lineTo(double x, double y)
    {
        startSegment();
        add(new LineTo(x, y));
        currentX = x;
        currentY = y;
    }

    private void cubicTo(double x1, double y1, double x2, double y2, double x, double y)
    {
        startSegment();
        add(new CurveTo(x1, y1, x2, y2, x, y));
        // Only the second control point is kept, because a following S reflects that one.
        lastCubicX = x2;
        lastCubicY = y2;
        currentX = x;
        currentY = y;
    }

    private void quadTo(double qx, double qy, double x, double y)
    {
        double x0 = currentX;
        double y0 = currentY;
        // Each cubic control lies two thirds of the way from an end point toward the quadratic
        // control: from (0, 0) to (3, 0) with control (3, 3), this gives controls (2, 2) and (3,
        // 2).
        cubicTo(x0 + 2.0 / 3.0 * (qx - x0), y0 + 2.0 / 3.0 * (qy - y0),
                x + 2.0 / 3.0 * (qx - x), y + 2.0 / 3.0 * (qy - y), x, y);
        // Stored after cubicTo has set the cubic control, so a following T reflects the quadratic
        // control while an S would reflect the converted cubic one.
        lastQuadX = qx;
        lastQuadY = qy;
    }

    /**
     * Converts an arc from its end-point form to its center form (SVG 1.1, appendix F.6) and adds
     * it as cubic curves. A zero radius gives a line; radii too small to reach the end are scaled
     * up.
     */
    private void arcTo(double rx, double ry, double rotation, boolean largeArc, boolean sweep, double x, double y)
    {
        double x0 = currentX;
        double y0 = currentY;
        // An arc that ends where it starts draws nothing and leaves the current point unchanged.
        if (x0 == x && y0 == y)
        {
            return;
        }
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        // A zero radius falls back to a straight line to the end point.
        if (rx == 0 || ry == 0)
        {
            lineTo(x, y);
            return;
        }

        // The rotation is reduced modulo 360 degrees and turned into radians, and cos and sin then
        // rotate points between the ellipse's axes and the path's axes.
        double phi = Math.toRadians(rotation % 360.0);
        double cos = Math.cos(phi);
        double sin = Math.sin(phi);
        // (x1p, y1p) is the start point measured from the chord's midpoint, in the ellipse's
        // unrotated frame.
        double dx2 = (x0 - x) / 2.0;
        double dy2 = (y0 - y) / 2.0;
        double x1p = cos * dx2 + sin * dy2;
        double y1p = -sin * dx2 + cos * dy2;

        // lambda > 1 means the radii cannot span the chord, and scaling both by its square root
        // makes the chord a diameter: radii (1, 1) across a chord of length 4 give lambda 4 and
        // become (2, 2).
        double lambda = (x1p * x1p) / (rx * rx) + (y1p * y1p) / (ry * ry);
        if (lambda > 1)
        {
            double scale = Math.sqrt(lambda);
            rx *= scale;
            ry *= scale;
        }

        double num = rx * rx * ry * ry - rx * rx * y1p * y1p - ry * ry * x1p * x1p;
        double den = rx * rx * y1p * y1p + ry * ry * x1p * x1p;
        // Rounding after the scaling can push num slightly below 0, so it is clamped; den is 0
        // only when the start point equals the end point, which the check at the top already
        // excludes.
        double coef = den == 0 ? 0 : Math.sqrt(Math.max(0, num / den));
        // Equal flags put the center on the other side of the chord.
        if (largeArc == sweep)
        {
            coef = -coef;
        }
        // The center is computed in the rotated frame, then rotated back and shifted by the chord
        // midpoint.
        double cxp = coef * rx * y1p / ry;
        double cyp = -coef * ry * x1p / rx;
        double cx = cos * cxp - sin * cyp + (x0 + x) / 2.0;
        double cy = sin * cxp + cos * cyp + (y0 + y) / 2.0;

        // The start angle and the sweep are measured on the unit circle, after dividing by the
        // radii.
        double theta1 = angle(1, 0, (x1p - cxp) / rx, (y1p - cyp) / ry);
        double delta = angle((x1p - cxp) / rx, (y1p - cyp) / ry, (-x1p - cxp) / rx, (-y1p - cyp) / ry);
        // The sweep flag fixes the direction, negative without it and positive with it, by adding
        // or removing a full turn as needed.
        if (!sweep && delta > 0)
        {
            delta -= 2 * Math.PI;
        }
        else if (sweep && delta < 0)
        {
            delta += 2 * Math.PI;
        }

        // One cubic is used per quarter turn or part of one, so a half turn gives 2 pieces; the
        // epsilon keeps a sweep of exactly π/2 from rounding up to two pieces.
        int parts = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2) - 1e-9);
        parts = Math.max(parts, 1);
        double step = delta / parts;
        // Handle length for a cubic spanning the angle step, as a fraction of the radius:
        // 4/3·tan(step/4), about 0.5523 for a quarter turn.
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        double t = theta1;
        for (int i = 0; i < parts; i++)
        {
            double t2 = t + step;
            double cos1 = Math.cos(t);
            double sin1 = Math.sin(t);
            double cos2 = Math.cos(t2);
            double sin2 = Math.sin(t2);
            // Control points on the unit circle, then scaled, rotated and moved to the center.
            double[] p1 = ellipsePoint(cx, cy, rx, ry, cos, sin, cos1 - k * sin1, sin1 + k * cos1);
            double[] p2 = ellipsePoint(cx, cy, rx, ry, cos, sin, cos2 + k * sin2, sin2 - k * cos2);
            // The last piece ends exactly on the requested point, not the computed one, so
            // rounding leaves no gap.
            double[] p = i == parts - 1 ? new double[]{x, y} : ellipsePoint(cx, cy, rx, ry, cos, sin, cos2, sin2);
            cubicTo(p1[0], p1[1], p2[0], p2[1], p[0], p[1]);
            t = t2;
        }
    }

    private static double[] ellipsePoint(double cx, double cy, double rx, double ry, double cos, double sin, double ux, double uy)
    {
        // Scales a unit-circle point by the radii, rotates it by phi and moves it to the center.
        double px = rx * ux;
        double py = ry * uy;
        return new double[]{cx + cos * px - sin * py, cy + sin * px + cos * py};
    }

    private static double angle(double ux, double uy, double vx, double vy)
    {
        // Signed angle from u to v, between -π and π, as atan2 of the cross and dot products.
        return Math.atan2(ux * vy - uy * vx, ux * vx + uy * vy);
    }

    private void closeContour()
    {
        // Only a contour with drawn segments gets a ClosePath, so a second Z, or a Z right after
        // M, adds nothing.
        if (contourOpen)
        {
            add(new ClosePath(startX, startY));
            contourOpen = false;
        }
    }

    private IPathSegment lastSegment()
    {
        PathSegmentCollection segments = glyph.getPath().getSegments();
        // Returns null for an empty path, which the instanceof tests treat as neither a MoveTo nor
        // a ClosePath.
        return segments.size() == 0 ? null : segments.get(segments.size() - 1);
    }

    private void add(IPathSegment segment)
    {
        glyph.getPath().getSegments().add(segment);
    }

    /** Adds the move that starts a contour at the point, which Z returns to. */
    private void startContour(double x, double y)
    {
        add(new MoveTo(x, y));
        startX = x;
        startY = y;
    }

    private void removeLastSegment()
    {
        PathSegmentCollection segments = glyph.getPath().getSegments();
        segments.remove(segments.size() - 1);
    }

    private static boolean isCommand(char c)
    {
        return "MmLlHhVvCcSsQqTtAaZz".indexOf(c) >= 0;
    }

    private void skipSeparators()
    {
        while (pos < data.length())
        {
            char c = data.charAt(pos);
            // Commas and whitespace separate tokens interchangeably, and any number of them may
            // appear in a row.
            if (c == ',' || Character.isWhitespace(c))
            {
                pos++;
            }
            else
            {
                break;
            }
        }
    }

    /**
     * Reads a number: an optional sign, digits with an optional decimal point, and an optional
     * exponent. A sign or a second decimal point ends the number before it, as in "1-2" or
     * "0.5.5".
     */
    private double readNumber()
    {
        skipSeparators();
        int begin = pos;
        if (pos < data.length() && (data.charAt(pos) == '+' || data.charAt(pos) == '-'))
        {
            pos++;
        }
        boolean digits = false;
        while (pos < data.length() && Character.isDigit(data.charAt(pos)))
        {
            pos++;
            digits = true;
        }
        if (pos < data.length() && data.charAt(pos) == '.')
        {
            pos++;
            while (pos < data.length() && Character.isDigit(data.charAt(pos)))
            {
                pos++;
                digits = true;
            }
        }
        // An exponent is taken only after digits, and an 'e' with no digits after it is given
        // back, so "2e" reads 2 and leaves the 'e' to fail as the next number.
        if (digits && pos < data.length() && (data.charAt(pos) == 'e' || data.charAt(pos) == 'E'))
        {
            int mark = pos;
            pos++;
            if (pos < data.length() && (data.charAt(pos) == '+' || data.charAt(pos) == '-'))
            {
                pos++;
            }
            if (pos < data.length() && Character.isDigit(data.charAt(pos)))
            {
                while (pos < data.length() && Character.isDigit(data.charAt(pos)))
                {
                    pos++;
                }
            }
            else
            {
                pos = mark;
            }
        }
        // A lone sign or dot, such as "-" or ".", has no digits and is an error, while ".5" and
        // "5." are accepted.
        if (!digits)
        {
            throw new FontException("Invalid SVG path data: a number is expected at position " + begin + " in: " + data);
        }
        // Only the scanned text goes to parseDouble, so it always gets a well-formed number such
        // as "-1.5e3".
        return Double.parseDouble(data.substring(begin, pos));
    }

    /**
     * Reads an arc flag, a single 0 or 1 that needs no separator after it.
     */
    private boolean readFlag()
    {
        skipSeparators();
        if (pos < data.length() && (data.charAt(pos) == '0' || data.charAt(pos) == '1'))
        {
            // Each flag takes exactly one character, so in "A 1 1 0 11 5 5" the "11" gives both
            // flags and (5, 5) is the end point.
            return data.charAt(pos++) == '1';
        }
        throw new FontException("Invalid SVG path data: an arc flag is expected at position " + pos + " in: " + data);
    }
}
