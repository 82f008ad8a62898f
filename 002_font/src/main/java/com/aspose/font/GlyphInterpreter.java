/*
 * Executes TrueType bytecode against an ExecutionState that holds the stack, storage, control
 * values in 26.6, graphics state, FDEF and IDEF bodies, and two point zones: twilight (0) and
 * glyph (1). run fetches each opcode, and step executes it and returns the next position. CALL,
 * LOOPCALL and IDEF-defined opcodes recurse into run, bounded by a call depth and a total
 * instruction count. A program other than the font program starts with the fpgm table's
 * definitions. A glyph interpreter can take the state a prep run left, and resetForGlyph restores
 * prep's settings before each glyph. After a glyph program, the glyph zone is scaled back to font
 * units and stored in the glyph.
 */
package com.aspose.font;

/**
 * Runs TrueType instructions: the font program ('fpgm', whose function definitions become a
 * {@link DecodedProgram}), the control value program ('prep') and the instructions of a glyph.
 * Glyphs are processed in font units: one pixel per font unit (the pixels per em are the units per
 * em), coordinates in 26.6 fixed point. What a glyph program does to the points of the glyph is
 * written back to the glyph's outline.
 */
class GlyphInterpreter
{
    /**
     * Stops programs that do not end.
     */
    private static final int MAX_INSTRUCTIONS = 1000000;
    /**
     * Bounds the nesting of run. The top-level program counts as one level, so CALL, LOOPCALL and
     * user-defined opcodes can nest 63 deep before a FontException.
     */
    private static final int MAX_CALL_DEPTH = 64;

    /**
     * The state that the programs share: prep leaves it for the glyph programs.
     */
    ExecutionState state;

    /**
     * The code run by execute. A null program, or a glyph without SimpleGlyph instructions, gives
     * an empty array, so execute then runs nothing.
     */
    private final byte[] program;
    /**
     * Null for the font and control value programs; only when it is set does execute write points
     * back.
     */
    private final Glyph glyph;
    /**
     * Counts every instruction fetched across all nested runs of this interpreter and is never
     * reset, so MAX_INSTRUCTIONS limits the whole of execute, including the bodies of calls.
     */
    private int executed;
    /**
     * The current nesting of run; it is raised on entry and lowered in a finally block, so an
     * exception leaves it balanced.
     */
    private int callDepth;

    /**
     * An interpreter for the font program or the control value program. A program other than the
     * font program starts with the functions that the font program defines.
     */
    GlyphInterpreter(byte[] program, TtfTableContext context)
    {
        this.program = program == null ? new byte[0] : program;
        this.glyph = null;
        this.state = new ExecutionState(context);
        // Without a context, a table repository or an fpgm table, the definitions stay empty.
        TtfTableRepository tables = context == null ? null : context.getTableRepository();
        TtfFpgmTable fpgm = tables == null ? null : tables.getFpgmTable();
        // The reference comparison keeps the font program's own interpreter from starting with its
        // definitions; any other program starts with the ones the fpgm table decoded.
        if (fpgm != null && fpgm.getProgram() != program && fpgm.getProgram() != null)
            state.definitions = fpgm.getDecodedProgram().copy();
    }

    /**
     * An interpreter for the instructions of a glyph, with the state that the control value
     * program left.
     */
    GlyphInterpreter(Glyph glyph, TtfTableContext context, ExecutionState state)
    {
        // Only a SimpleGlyph path source carries instructions; for any other source the program is
        // empty, yet execute still writes the glyph zone back.
        SegmentPathFactory source = glyph.getPathSource();
        byte[] instructions = source instanceof SimpleGlyph ? ((SimpleGlyph) source).instructions : null;
        this.program = instructions == null ? new byte[0] : instructions;
        this.glyph = glyph;
        // Without a shared state, a fresh one is built from the context alone, so nothing a
        // control value program set is present.
        this.state = state != null ? state : new ExecutionState(context);
        // The glyph zone is replaced first. The reset then sets the graphics state, and on a
        // state's first reset it captures the settings as prep left them.
        this.state.setGlyph(glyph);
        this.state.resetForGlyph();
    }

    /**
     * The functions and instructions defined so far.
     */
    DecodedProgram getDecodedProgram()
    {
        return state.definitions;
    }

    /**
     * Runs the whole program once, then writes the glyph zone back for a glyph interpreter, even
     * when the program was empty or ended at a top-level ENDF. If a FontException is thrown,
     * nothing is written back.
     */
    void execute()
    {
        run(program);
        if (glyph != null)
            state.writeBack(glyph);
    }

    private void run(byte[] code)
    {
        // Each nested run counts one level, and the finally block undoes it however the body ends.
        if (++callDepth > MAX_CALL_DEPTH)
            throw new FontException("TrueType instructions nest calls too deeply.");
        try
        {
            int ip = 0;
            while (ip < code.length)
            {
                if (++executed > MAX_INSTRUCTIONS)
                    throw new FontException("TrueType instructions do not end.");
                // Java bytes are signed; masking gives the opcode as 0 to 255.
                int opcode = code[ip] & 0xFF;
                ip = step(code, ip, opcode);
                // Only ENDF returns a negative position. It ends this run, whether that is a
                // function body or the top-level program.
                if (ip < 0)
                    return; // ENDF
            }
        }
        finally
        {
            callDepth--;
        }
    }

    /**
     * Executes the instruction at ip and returns the position of the next one, or -1 at ENDF.
     */
    private int step(byte[] code, int ip, int opcode)
    {
        ExecutionState s = state;
        int next = ip + 1;
        switch (opcode)
        {
            // Opcode 1 sets both vectors to the x axis (1, 0), and opcode 0 sets them to the y
            // axis (0, 1). setProjection also resets the dual vector.
            case 0x00: case 0x01: // SVTCA
                s.setProjection(opcode == 1 ? 1 : 0, opcode == 1 ? 0 : 1);
                s.setFreedom(opcode == 1 ? 1 : 0, opcode == 1 ? 0 : 1);
                break;
            case 0x02: case 0x03: // SPVTCA
                s.setProjection(opcode == 3 ? 1 : 0, opcode == 3 ? 0 : 1);
                break;
            case 0x04: case 0x05: // SFVTCA
                s.setFreedom(opcode == 5 ? 1 : 0, opcode == 5 ? 0 : 1);
                break;
            case 0x06: case 0x07: case 0x08: case 0x09: case 0x86: case 0x87: // SPVTL, SFVTL, SDPVTL
            {
                // p2 is on top and popped first. The line goes from p2 in zp2 to p1 in zp1,
                // measured on current positions.
                int p2 = s.pop();
                int p1 = s.pop();
                Zone z1 = s.zone(s.zp2);
                Zone z2 = s.zone(s.zp1);
                double dx = z2.x(p1) - z1.x(p2);
                double dy = z2.y(p1) - z1.y(p2);
                // Odd opcodes take the perpendicular: (dx, dy) becomes (-dy, dx), a quarter turn
                // counterclockwise, so a line along (1, 0) gives (0, 1).
                if ((opcode & 1) != 0)
                {
                    double t = dx;
                    dx = -dy;
                    dy = t;
                }
                // 0x06-0x07 set the projection vector and 0x08-0x09 the freedom vector. 0x86-0x87
                // set the projection from current positions plus a dual vector from original
                // positions.
                if (opcode <= 0x07)
                    s.setProjection(dx, dy);
                else if (opcode <= 0x09)
                    s.setFreedom(dx, dy);
                else
                {
                    double odx = z2.ox(p1) - z1.ox(p2);
                    double ody = z2.oy(p1) - z1.oy(p2);
                    if ((opcode & 1) != 0)
                    {
                        double t = odx;
                        odx = -ody;
                        ody = t;
                    }
                    // setProjection also overwrites the dual vector, so the dual vector from
                    // original positions must be set after it.
                    s.setProjection(dx, dy);
                    s.setDual(odx, ody);
                }
                break;
            }
            case 0x0A: case 0x0B: // SPVFS, SFVFS
            {
                // The vector comes as two 2.14 fixed-point numbers, y on top. 16384 is 1.0, so
                // (16384, 0) sets (1, 0). A zero vector keeps the old one, because the setters
                // ignore zero length.
                double y = s.pop() / 16384.0;
                double x = s.pop() / 16384.0;
                if (opcode == 0x0A)
                    s.setProjection(x, y);
                else
                    s.setFreedom(x, y);
                break;
            }
            case 0x0C: // GPV
                // Pushes x, then y, in 2.14, the inverse of SPVFS: a projection vector of (0.6,
                // 0.8) gives 9830 and 13107.
                s.push((int) Math.round(s.pvx * 16384));
                s.push((int) Math.round(s.pvy * 16384));
                break;
            case 0x0D: // GFV
                s.push((int) Math.round(s.fvx * 16384));
                s.push((int) Math.round(s.fvy * 16384));
                break;
            case 0x0E: // SFVTPV
                s.setFreedom(s.pvx, s.pvy);
                break;
            case 0x0F: // ISECT
                isect(s);
                break;
            // Reference points are plain indices, read in whichever zone the instruction that uses
            // them names.
            case 0x10: s.rp0 = s.pop(); break;
            case 0x11: s.rp1 = s.pop(); break;
            case 0x12: s.rp2 = s.pop(); break;
            case 0x13: s.zp0 = s.zoneNumber(s.pop()); break;
            case 0x14: s.zp1 = s.zoneNumber(s.pop()); break;
            case 0x15: s.zp2 = s.zoneNumber(s.pop()); break;
            // SZPS sets all three zone pointers at once; zoneNumber accepts only 0 and 1.
            case 0x16: s.zp0 = s.zp1 = s.zp2 = s.zoneNumber(s.pop()); break;
            // A loop count of zero or less becomes 1, so a looping instruction handles at least
            // one point; each looping instruction sets it back to 1 afterwards.
            case 0x17: s.loop = Math.max(1, s.pop()); break;
            // RTG and RTHG both round with a 64-unit period and a half-period threshold. RTHG puts
            // the grid at half-period positions, so 100 rounds to 96 instead of 128.
            case 0x18: s.setRound(64, 0, 32, false); break; // RTG
            case 0x19: s.setRound(64, 32, 32, false); break; // RTHG
            case 0x1A: s.minDistance = s.pop(); break;
            case 0x1B: // ELSE reached after the IF part: skip to EIF
                // Reaching ELSE by execution means the IF part ran, so this jumps to just after
                // the matching EIF, past nested IF blocks.
                next = skip(code, next, false);
                break;
            case 0x1C: // JMPR
                // The offset is relative to the JMPR opcode's own position: with JMPR at 10, an
                // offset of 5 resumes at 15.
                next = ip + s.pop();
                break;
            case 0x1D: s.cvtCutIn = s.pop(); break;
            case 0x1E: s.singleWidthCutIn = s.pop(); break;
            case 0x1F: s.singleWidth = s.pop(); break;
            case 0x20: { int v = s.pop(); s.push(v); s.push(v); break; }
            case 0x21: s.pop(); break;
            // CLEAR only resets the stack pointer. Old values stay in the array but can no longer
            // be read, since pop and peek look only below sp.
            case 0x22: s.sp = 0; break;
            case 0x23: { int a = s.pop(); int b = s.pop(); s.push(a); s.push(b); break; }
            case 0x24: s.push(s.sp); break;
            // The index is popped before peek counts from 1 at the top: with [5, 7, 9] and k = 2
            // on top, 7 is copied to the top.
            case 0x25: { int k = s.pop(); s.push(s.peek(k)); break; } // CINDEX
            // MINDEX moves rather than copies: with [5, 7, 9] and k = 3, 5 is removed and pushed,
            // giving [7, 9, 5].
            case 0x26: { int k = s.pop(); int v = s.remove(k); s.push(v); break; } // MINDEX
            case 0x27: // ALIGNPTS
            {
                int p2 = s.pop();
                int p1 = s.pop();
                // Both points move half their projected distance toward each other and meet at the
                // midpoint. If p2 projects 40 beyond p1, p1 moves +20 and p2 moves −20.
                double d = s.project(s.zone(s.zp0), p2, s.zone(s.zp1), p1) / 2;
                s.move(s.zone(s.zp1), p1, d, true);
                s.move(s.zone(s.zp0), p2, -d, true);
                break;
            }
            case 0x29: // UTP
            {
                int p = s.pop();
                Zone z = s.zone(s.zp0);
                // Only the axes on which the freedom vector has a component are untouched,
                // matching how touch marks them.
                if (s.fvx != 0)
                    z.touchedX[p] = false;
                if (s.fvy != 0)
                    z.touchedY[p] = false;
                break;
            }
            case 0x2A: // LOOPCALL
            {
                // The function number is on top and the count below it; a count of zero or less
                // runs nothing. The body is looked up before the loop, so a missing function
                // throws even when the count is zero.
                int f = s.pop();
                int count = s.pop();
                byte[] body = function(f);
                for (int i = 0; i < count; i++)
                    run(body);
                break;
            }
            case 0x2B: // CALL
                // Each call is a nested run, so it counts against MAX_CALL_DEPTH and returns at
                // the end of the body or at an ENDF.
                run(function(s.pop()));
                break;
            case 0x2C: // FDEF
            {
                // FDEF does not run the body. It stores the bytes up to the next ENDF, excluding
                // the ENDF, under the popped number and resumes after the ENDF. With no ENDF, the
                // body takes the rest of the code and next passes its end, which stops run.
                int f = s.pop();
                int end = findEndf(code, next);
                s.definitions.setFunction(f, copyOf(code, next, end));
                next = end + 1;
                break;
            }
            case 0x2D: // ENDF
                return -1;
            case 0x2E: case 0x2F: // MDAP
            {
                int p = s.pop();
                Zone z = s.zone(s.zp0);
                double d = 0;
                // The rounded form moves the point by the rounding error of its projection: at 100
                // with grid rounding it moves 28, to 128. The unrounded form only touches the
                // point.
                if (opcode == 0x2F)
                {
                    double current = s.project(z, p);
                    d = s.round(current) - current;
                }
                s.move(z, p, d, true);
                s.rp0 = s.rp1 = p;
                break;
            }
            case 0x30: case 0x31: // IUP
                // Opcode 0x31 works on x and 0x30 on y. Only the glyph zone is used, whatever the
                // zone pointers say.
                s.interpolateUntouched(opcode == 0x31);
                break;
            case 0x32: case 0x33: // SHP
            {
                // 0x33 measures the shift from rp1 in zp0, and 0x32 measures it from rp2 in zp1;
                // the same distance moves every looped point in zp2.
                double d = s.shiftDistance(opcode == 0x33);
                for (; s.loop > 0; s.loop--)
                    s.shift(s.zone(s.zp2), s.pop(), d, true);
                s.loop = 1;
                break;
            }
            case 0x34: case 0x35: // SHC
            {
                double d = s.shiftDistance(opcode == 0x35);
                int contour = s.pop();
                Zone z = s.zone(s.zp2);
                // Contour c runs from one past the end of contour c − 1 to its own end: with ends
                // [3, 9], contour 1 is points 4 to 9. The reference point itself is not shifted.
                int start = contour == 0 ? 0 : z.contourEnds[contour - 1] + 1;
                int end = z.contourEnds[contour];
                for (int p = start; p <= end; p++)
                    if (!s.isReference(z, p, opcode == 0x35))
                        s.shift(z, p, d, true);
                break;
            }
            case 0x36: case 0x37: // SHZ
            {
                double d = s.shiftDistance(opcode == 0x37);
                // SHZ pops a zone number and moves every point of that zone, phantom points
                // included. The points are not touched, so IUP later treats them as untouched.
                Zone z = s.zone(s.zoneNumber(s.pop()));
                for (int p = 0; p < z.size(); p++)
                    if (!s.isReference(z, p, opcode == 0x37))
                        s.shift(z, p, d, false);
                break;
            }
            case 0x38: // SHPIX
            {
                // The distance is popped first. Unlike move, this adds distance times the freedom
                // vector directly, so the point travels that far along the freedom vector,
                // whatever the projection vector.
                double d = s.pop();
                for (; s.loop > 0; s.loop--)
                {
                    int p = s.pop();
                    Zone z = s.zone(s.zp2);
                    z.x[p] += d * s.fvx;
                    z.y[p] += d * s.fvy;
                    s.touch(z, p);
                }
                s.loop = 1;
                break;
            }
            // Each looped point is placed by interpolate, between rp1 and rp2 as they currently
            // stand.
            case 0x39: // IP
                for (; s.loop > 0; s.loop--)
                    s.interpolate(s.pop());
                s.loop = 1;
                break;
            case 0x3A: case 0x3B: // MSIRP
            {
                // The distance is on top and the point below it, both in 26.6.
                double d = s.pop();
                int p = s.pop();
                Zone z = s.zone(s.zp1);
                // A twilight point starts at rp0.
                if (s.zp1 == 0)
                    s.placeInTwilight(z, p, s.zone(s.zp0), s.rp0, 0);
                // p moves so that its projected distance from rp0 becomes exactly d, whatever the
                // distance was before.
                double current = s.project(z, p, s.zone(s.zp0), s.rp0);
                s.move(z, p, d - current, true);
                s.rp1 = s.rp0;
                s.rp2 = p;
                if (opcode == 0x3B)
                    s.rp0 = p;
                break;
            }
            case 0x3C: // ALIGNRP
                for (; s.loop > 0; s.loop--)
                {
                    int p = s.pop();
                    Zone z = s.zone(s.zp1);
                    // Moving by minus the projected distance puts each point level with rp0 on the
                    // projection vector.
                    s.move(z, p, -s.project(z, p, s.zone(s.zp0), s.rp0), true);
                }
                s.loop = 1;
                break;
            case 0x3D: s.setRound(32, 0, 16, false); break; // RTDG
            case 0x3E: case 0x3F: // MIAP
            {
                // The control value index is on top and the point below it.
                int n = s.pop();
                int p = s.pop();
                Zone z = s.zone(s.zp0);
                double distance = s.cvt(n);
                // A twilight point first gets both its original and its current position at the
                // control value along the projection vector. Its projection then equals the
                // distance, so only rounding can still move it.
                if (s.zp0 == 0)
                {
                    z.ox[p] = z.x[p] = distance * s.pvx;
                    z.oy[p] = z.y[p] = distance * s.pvy;
                }
                double current = s.project(z, p);
                // With rounding, a control value more than cvtCutIn away from the current position
                // gives way to the current one, which is then rounded. With a cut-in of 68, a
                // value of 640 against a point at 500 gives round(500) = 512.
                if (opcode == 0x3F)
                {
                    if (Math.abs(distance - current) > s.cvtCutIn)
                        distance = current;
                    distance = s.round(distance);
                }
                s.move(z, p, distance - current, true);
                s.rp0 = s.rp1 = p;
                break;
            }
            case 0x40: // NPUSHB
            {
                // The count comes from the next byte, followed by that many unsigned bytes; next
                // ends just after the data.
                int n = code[next++] & 0xFF;
                for (int i = 0; i < n; i++)
                    s.push(code[next++] & 0xFF);
                break;
            }
            case 0x41: // NPUSHW
            {
                int n = code[next++] & 0xFF;
                for (int i = 0; i < n; i++, next += 2)
                    s.push((short) (((code[next] & 0xFF) << 8) | (code[next + 1] & 0xFF)));
                break;
            }
            case 0x42: { int v = s.pop(); int i = s.pop(); s.storage(i, v); break; } // WS
            case 0x43: s.push(s.storage(s.pop())); break; // RS
            case 0x44: { int v = s.pop(); int i = s.pop(); s.setCvt(i, v); break; } // WCVTP
            // Control values are held in 26.6 as doubles; RCVT rounds to the nearest integer for
            // the stack.
            case 0x45: s.push((int) Math.round(s.cvt(s.pop()))); break; // RCVT
            case 0x46: case 0x47: // GC
            {
                int p = s.pop();
                Zone z = s.zone(s.zp2);
                // 0x46 reads the current position on the projection vector, and 0x47 reads the
                // original position on the dual vector.
                s.push((int) Math.round(opcode == 0x46 ? s.project(z, p) : s.dualProject(z, p)));
                break;
            }
            case 0x48: // SCFS
            {
                int value = s.pop();
                int p = s.pop();
                Zone z = s.zone(s.zp2);
                s.move(z, p, value - s.project(z, p), true);
                // In the twilight zone SCFS also sets the original position, so later measurements
                // against originals see the new place.
                if (s.zp2 == 0)
                {
                    z.ox[p] = z.x[p];
                    z.oy[p] = z.y[p];
                }
                break;
            }
            case 0x49: case 0x4A: // MD
            {
                int p2 = s.pop();
                int p1 = s.pop();
                // p2 is on top. The distance runs from p2 in zp1 to p1 in zp0: 0x49 uses current
                // positions on the projection vector, 0x4A original positions on the dual vector.
                double d = opcode == 0x49
                        ? s.project(s.zone(s.zp0), p1, s.zone(s.zp1), p2)
                        : s.dualProject(s.zone(s.zp0), p1, s.zone(s.zp1), p2);
                s.push((int) Math.round(d));
                break;
            }
            // Both push ppem, which holds the units per em, so size tests compare against font
            // units.
            case 0x4B: case 0x4C: s.push(s.ppem); break; // MPPEM, MPS
            case 0x4D: s.autoFlip = true; break;
            case 0x4E: s.autoFlip = false; break;
            case 0x4F: s.pop(); break; // DEBUG
            // The comparisons pop b, the top, then a, and push 1 when a relates to b as stated:
            // with 3 and then 5 pushed, LT pushes 1.
            case 0x50: { int b = s.pop(); int a = s.pop(); s.push(a < b ? 1 : 0); break; }
            case 0x51: { int b = s.pop(); int a = s.pop(); s.push(a <= b ? 1 : 0); break; }
            case 0x52: { int b = s.pop(); int a = s.pop(); s.push(a > b ? 1 : 0); break; }
            case 0x53: { int b = s.pop(); int a = s.pop(); s.push(a >= b ? 1 : 0); break; }
            case 0x54: { int b = s.pop(); int a = s.pop(); s.push(a == b ? 1 : 0); break; }
            case 0x55: { int b = s.pop(); int a = s.pop(); s.push(a != b ? 1 : 0); break; }
            // ODD and EVEN round with the current rounding state and test bit 6, the lowest
            // whole-unit bit of 26.6. Under grid rounding 100 becomes 128, which is 2, so EVEN
            // pushes 1.
            case 0x56: s.push((((int) s.round(s.pop()) >> 6) & 1) == 1 ? 1 : 0); break; // ODD
            case 0x57: s.push((((int) s.round(s.pop()) >> 6) & 1) == 0 ? 1 : 0); break; // EVEN
            case 0x58: // IF
                // A false condition skips to just after the matching ELSE or EIF. A true one runs
                // on, and a later ELSE jumps past the else part.
                if (s.pop() == 0)
                    next = skip(code, next, true);
                break;
            case 0x59: break; // EIF
            case 0x5A: { int b = s.pop(); int a = s.pop(); s.push(a != 0 && b != 0 ? 1 : 0); break; }
            case 0x5B: { int b = s.pop(); int a = s.pop(); s.push(a != 0 || b != 0 ? 1 : 0); break; }
            case 0x5C: s.push(s.pop() == 0 ? 1 : 0); break;
            case 0x5D: s.deltaPoints(0); break;
            // DELTABASE and DELTASHIFT set the size that delta arguments count from and how finely
            // a step divides 64; deltaStep reads both.
            case 0x5E: s.deltaBase = s.pop(); break;
            case 0x5F: s.deltaShift = s.pop(); break;
            case 0x60: { int b = s.pop(); int a = s.pop(); s.push(a + b); break; }
            case 0x61: { int b = s.pop(); int a = s.pop(); s.push(a - b); break; }
            case 0x62: // DIV
            {
                int b = s.pop();
                int a = s.pop();
                if (b == 0)
                    throw new FontException("TrueType instructions divide by zero.");
                // DIV works in 26.6: the dividend is scaled by 64 in a long before dividing, so a
                // × 64 cannot overflow. 128 (2.0) divided by 64 (1.0) gives 128.
                s.push((int) (((long) a * 64) / b));
                break;
            }
            // MUL multiplies in a long, then divides by 64: 128 × 192 / 64 = 384, that is 2.0 ×
            // 3.0 = 6.0.
            case 0x63: { int b = s.pop(); int a = s.pop(); s.push((int) (((long) a * b) / 64)); break; }
            case 0x64: s.push(Math.abs(s.pop())); break;
            case 0x65: s.push(-s.pop()); break;
            // FLOOR clears the six fraction bits, so 100 becomes 64.
            case 0x66: s.push(s.pop() & ~63); break;
            // CEILING adds 63 first, so 100 becomes 128 while 64 stays 64.
            case 0x67: s.push((s.pop() + 63) & ~63); break;
            // All four ROUND opcodes use the current rounding state; the low two opcode bits are
            // not read.
            case 0x68: case 0x69: case 0x6A: case 0x6B: s.push((int) s.round(s.pop())); break; // ROUND
            // The operand is left on the stack as it is.
            case 0x6C: case 0x6D: case 0x6E: case 0x6F: break; // NROUND: no engine compensation
            // WCVTF takes a value in font units and scales it by 64 into 26.6, while WCVTP stores
            // its value as given.
            case 0x70: { int v = s.pop(); int i = s.pop(); s.setCvt(i, v * (double) s.scale); break; } // WCVTF
            case 0x71: s.deltaPoints(16); break;
            case 0x72: s.deltaPoints(32); break;
            case 0x73: s.deltaValues(0); break;
            case 0x74: s.deltaValues(16); break;
            case 0x75: s.deltaValues(32); break;
            // SROUND reads period, phase and threshold from one selector. S45ROUND does the same
            // with a grid period of 64·√2/2, about 45.25.
            case 0x76: s.superRound(s.pop(), 64); break; // SROUND
            case 0x77: s.superRound(s.pop(), 64 * Math.sqrt(2) / 2); break; // S45ROUND
            // JROT and JROF pop the condition first and the offset second; as in JMPR, the offset
            // counts from the jump opcode itself.
            case 0x78: { int c = s.pop(); int offset = s.pop(); if (c != 0) next = ip + offset; break; } // JROT
            case 0x79: { int c = s.pop(); int offset = s.pop(); if (c == 0) next = ip + offset; break; } // JROF
            case 0x7A: s.setRound(64, 0, 0, true); break; // ROFF
            case 0x7C: s.setRound(64, 0, 63, false); break; // RUTG
            case 0x7D: s.setRound(64, 0, 0, false); break; // RDTG
            case 0x7E: s.pop(); break; // SANGW
            case 0x7F: s.pop(); break; // AA
            case 0x80: // FLIPPT
                for (; s.loop > 0; s.loop--)
                {
                    int p = s.pop();
                    // FLIPPT and the flip-range instructions always work on the glyph zone,
                    // whichever zones the pointers name.
                    s.glyphZone.onCurve[p] = !s.glyphZone.onCurve[p];
                }
                s.loop = 1;
                break;
            case 0x81: case 0x82: // FLIPRGON, FLIPRGOFF
            {
                int high = s.pop();
                int low = s.pop();
                // The range is inclusive at both ends, with high on top and low below it. FLIPRGON
                // makes the points on-curve and FLIPRGOFF makes them off-curve; if low is above
                // high, nothing changes.
                for (int p = low; p <= high; p++)
                    s.glyphZone.onCurve[p] = opcode == 0x81;
                break;
            }
            case 0x85: s.pop(); break; // SCANCTRL
            case 0x88: // GETINFO
            {
                int selector = s.pop();
                s.push((selector & 1) != 0 ? 35 : 0);
                break;
            }
            case 0x89: // IDEF
            {
                int op = s.pop();
                // IDEF stores a body like FDEF, but under an opcode. It only takes effect for
                // opcodes that the switch does not handle, which reach the default case.
                int end = findEndf(code, next);
                s.definitions.setInstruction(op, copyOf(code, next, end));
                next = end + 1;
                break;
            }
            // The third element moves to the top: with [1, 2, 3], 3 on top, the result is [2, 3,
            // 1].
            case 0x8A: { int a = s.pop(); int b = s.pop(); int c = s.pop(); s.push(b); s.push(a); s.push(c); break; } // ROLL
            case 0x8B: { int b = s.pop(); int a = s.pop(); s.push(Math.max(a, b)); break; }
            case 0x8C: { int b = s.pop(); int a = s.pop(); s.push(Math.min(a, b)); break; }
            case 0x8D: s.pop(); break; // SCANTYPE
            // The selector is popped first and the value second; instructControl applies them.
            case 0x8E: { int selector = s.pop(); int value = s.pop(); s.instructControl(selector, value); break; }
            default:
                if (opcode >= 0xB0 && opcode <= 0xB7) // PUSHB
                {
                    // 0xB0 to 0xB7 push 1 to 8 unsigned bytes, so 0xB2 pushes 3.
                    int n = opcode - 0xAF;
                    for (int i = 0; i < n; i++)
                        s.push(code[next++] & 0xFF);
                }
                else if (opcode >= 0xB8 && opcode <= 0xBF) // PUSHW
                {
                    // 0xB8 to 0xBF push 1 to 8 signed big-endian words, two bytes each.
                    int n = opcode - 0xB7;
                    for (int i = 0; i < n; i++, next += 2)
                        s.push((short) (((code[next] & 0xFF) << 8) | (code[next + 1] & 0xFF)));
                }
                else if (opcode >= 0xC0 && opcode <= 0xDF)
                    s.relativePoint(opcode, false);
                else if (opcode >= 0xE0)
                    s.relativePoint(opcode, true);
                else
                {
                    // Any other opcode runs, as a nested run, the body that an IDEF stored for it;
                    // without one, the program fails with a FontException.
                    byte[] body = s.definitions.getInstruction(opcode);
                    if (body == null)
                        throw new FontException("Invalid TrueType instruction " + opcode + ".");
                    run(body);
                }
                break;
        }
        return next;
    }

    private byte[] function(int number)
    {
        // Looked up in the shared definitions, so functions defined by the font program, by prep
        // or earlier in this program are all found.
        byte[] body = state.definitions.getFunction(number);
        if (body == null)
            throw new FontException("Undefined TrueType function " + number + ".");
        return body;
    }

    private static void isect(ExecutionState s)
    {
        // Pops b1, b0, a1, a0 and then the point p. Line A runs through a0 and a1 in zp1 and line
        // B through b0 and b1 in zp0; p in zp2 is placed at their crossing, using current
        // positions.
        int b1 = s.pop();
        int b0 = s.pop();
        int a1 = s.pop();
        int a0 = s.pop();
        int p = s.pop();
        Zone za = s.zone(s.zp1);
        Zone zb = s.zone(s.zp0);
        Zone z = s.zone(s.zp2);
        double ax = za.x(a1) - za.x(a0), ay = za.y(a1) - za.y(a0);
        double bx = zb.x(b1) - zb.x(b0), by = zb.y(b1) - zb.y(b0);
        // The cross product of the two directions; zero means the lines are parallel or one of
        // them has no length.
        double denominator = ax * by - ay * bx;
        if (denominator == 0)
        {
            // Parallel lines: the middle of the four points.
            z.x[p] = (za.x(a0) + za.x(a1) + zb.x(b0) + zb.x(b1)) / 4;
            z.y[p] = (za.y(a0) + za.y(a1) + zb.y(b0) + zb.y(b1)) / 4;
        }
        else
        {
            // t is how far along A the crossing lies. For A from (0, 0) to (2, 0) and B from (1,
            // −1) to (1, 1), the denominator is 4, t = 0.5, and p lands at (1, 0).
            double t = ((zb.x(b0) - za.x(a0)) * by - (zb.y(b0) - za.y(a0)) * bx) / denominator;
            z.x[p] = za.x(a0) + t * ax;
            z.y[p] = za.y(a0) + t * ay;
        }
        // p is touched on both axes whatever the freedom vector, so IUP leaves it where it was
        // placed.
        z.touchedX[p] = true;
        z.touchedY[p] = true;
    }

    /**
     * The position after the ELSE (when stopAtElse) or the EIF that closes the IF whose body
     * starts at ip, nested IFs and pushed data skipped.
     */
    private static int skip(byte[] code, int ip, boolean stopAtElse)
    {
        // depth counts IFs opened inside the skipped part, so only an ELSE or EIF at depth 0
        // belongs to this IF.
        int depth = 0;
        while (ip < code.length)
        {
            int opcode = code[ip] & 0xFF;
            if (opcode == 0x58)
                depth++;
            else if (opcode == 0x59)
            {
                if (depth == 0)
                    return ip + 1;
                depth--;
            }
            else if (opcode == 0x1B && depth == 0 && stopAtElse)
                return ip + 1;
            // Stepping by whole instructions keeps data bytes of PUSHB, PUSHW, NPUSHB and NPUSHW
            // from being read as IF, ELSE or EIF.
            ip = nextInstruction(code, ip);
        }
        // Without a matching EIF the position is the end of the code, and run stops there.
        return ip;
    }

    /**
     * Returns the index of the next ENDF, stepping over pushed data, or the code length when there
     * is none.
     */
    private static int findEndf(byte[] code, int ip)
    {
        while (ip < code.length && (code[ip] & 0xFF) != 0x2D)
            ip = nextInstruction(code, ip);
        return ip;
    }

    private static int nextInstruction(byte[] code, int ip)
    {
        int opcode = code[ip] & 0xFF;
        // NPUSHB spans its count byte plus that many bytes, so with a count of 3 the next
        // instruction is at ip + 5. A count byte beyond the code counts as 0.
        if (opcode == 0x40)
            return ip + 2 + (ip + 1 < code.length ? code[ip + 1] & 0xFF : 0);
        if (opcode == 0x41)
            return ip + 2 + 2 * (ip + 1 < code.length ? code[ip + 1] & 0xFF : 0);
        if (opcode >= 0xB0 && opcode <= 0xB7)
            return ip + 1 + (opcode - 0xAF);
        // PUSHB 0xB2 carries 3 bytes, so the next instruction is at ip + 4; PUSHW 0xB9 carries 2
        // words, so it is at ip + 5.
        if (opcode >= 0xB8 && opcode <= 0xBF)
            return ip + 1 + 2 * (opcode - 0xB7);
        return ip + 1;
    }

    private static byte[] copyOf(byte[] code, int from, int to)
    {
        // The end is clamped to the code length and a negative length to zero, so a body with no
        // ENDF gets the rest of the code.
        byte[] result = new byte[Math.max(0, Math.min(to, code.length) - from)];
        System.arraycopy(code, from, result, 0, result.length);
        return result;
    }

    /**
     * Points of a zone: current and original positions (26.6), touch flags, on-curve flags and
     * contour ends.
     */
    static final class Zone
    {
        /**
         * Current positions in 26.6, the values instructions move.
         */
        double[] x;
        double[] y;
        /**
         * Original positions, which the dual vector and IUP read. Twilight instructions set them;
         * glyph points keep the loaded outline here.
         */
        double[] ox;
        double[] oy;
        /**
         * Set per axis when a point is moved with touch; IUP interpolates only between touched
         * points.
         */
        boolean[] touchedX;
        boolean[] touchedY;
        boolean[] onCurve;
        /**
         * The index of the last point of each contour. It is empty in a new zone, so the twilight
         * zone has no contours.
         */
        int[] contourEnds;

        Zone(int size)
        {
            x = new double[size];
            y = new double[size];
            ox = new double[size];
            oy = new double[size];
            touchedX = new boolean[size];
            touchedY = new boolean[size];
            onCurve = new boolean[size];
            contourEnds = new int[0];
        }

        int size()
        {
            return x.length;
        }

        double x(int p)
        {
            return x[p];
        }

        double y(int p)
        {
            return y[p];
        }

        double ox(int p)
        {
            return ox[p];
        }

        double oy(int p)
        {
            return oy[p];
        }
    }

    /**
     * Stack, storage, control values, graphics state, definitions and zones.
     */
    static final class ExecutionState
    {
        /**
         * Function and instruction bodies. The first interpreter constructor may replace them with
         * the fpgm table's definitions.
         */
        DecodedProgram definitions = new DecodedProgram();
        /**
         * push doubles the stack when it is full, so this size only avoids copies; the constructor
         * sizes it from maxp.
         */
        int[] stack = new int[256];
        int sp;
        int[] storageArea;
        double[] cvtValues;
        /**
         * Pixels per em; the outline is processed in font units, so this is the units per em.
         */
        int ppem;
        /**
         * One font unit in 26.6. Coordinates and control values are multiplied by it on the way in
         * and divided by it on write-back.
         */
        int scale = 64;

        /**
         * The unit projection, freedom and dual vectors, all starting on the x axis.
         */
        double pvx = 1, pvy = 0, fvx = 1, fvy = 0, dvx = 1, dvy = 0;
        int rp0, rp1, rp2;
        /**
         * Zone pointers: 1 is the glyph zone and 0 the twilight zone.
         */
        int zp0 = 1, zp1 = 1, zp2 = 1;
        int loop = 1;
        /**
         * Distances in 26.6, where 64 is one pixel, here one font unit.
         */
        double minDistance = 64;
        double cvtCutIn = 68;
        double singleWidthCutIn;
        double singleWidth;
        boolean autoFlip = true;
        int deltaBase = 9;
        int deltaShift = 3;
        int instructControl;
        /**
         * The rounding state set by the round-mode instructions; these defaults give grid
         * rounding.
         */
        private double period = 64, phase, threshold = 32;
        private boolean roundOff;
        /**
         * A snapshot of minDistance, cvtCutIn, singleWidthCutIn, singleWidth, deltaBase and
         * deltaShift, taken by the first resetForGlyph and restored by every later one.
         */
        private double[] prepSettings;
        private boolean prepAutoFlip;

        /**
         * Zone 0, sized from maxp's twilight point count. No reset clears it, so its points carry
         * over from glyph to glyph.
         */
        Zone twilight;
        Zone glyphZone = new Zone(0);
        private Glyph glyph;
        /**
         * The points of the current glyph; writeBack copies the moved coordinates into them.
         */
        private GlyphData data;

        ExecutionState(TtfTableContext context)
        {
            TtfTableRepository tables = context == null ? null : context.getTableRepository();
            int twilightPoints = 0;
            int storageSize = 0;
            if (tables != null && tables.getMaxpTable() != null)
            {
                twilightPoints = tables.getMaxpTable().getMaxTwilightPoints() & 0xFFFF;
                storageSize = tables.getMaxpTable().getMaxStorage() & 0xFFFF;
                // maxp's counts are unsigned 16-bit values, hence the masks. The stack gets 32
                // spare slots over maxp's stack count and never fewer than 256.
                stack = new int[Math.max(256, (tables.getMaxpTable().getMaxStackElements() & 0xFFFF) + 32)];
            }
            twilight = new Zone(twilightPoints);
            storageArea = new int[storageSize];
            short[] values = tables != null && tables.getCvtTable() != null ? tables.getCvtTable().getControlValues() : null;
            cvtValues = new double[values == null ? 0 : values.length];
            // Control values from the cvt table are in font units and are stored in 26.6, so a
            // value of 20 becomes 1280.
            for (int i = 0; i < cvtValues.length; i++)
                cvtValues[i] = values[i] * (double) scale;
            // Without a head table, ppem falls back to 1000.
            ppem = tables != null && tables.getHeadTable() != null ? (int) tables.getHeadTable().getUnitsPerEM() : 1000;
        }

        /**
         * Makes the points of a glyph (merged from its components for a composite glyph) the glyph
         * zone, with the four phantom points after them at the origin.
         */
        void setGlyph(Glyph glyph)
        {
            this.glyph = glyph;
            // The glyph's data must be a GlyphData; any other kind fails the cast.
            this.data = (GlyphData) glyph.getData();
            int count = data.pointCount;
            // The four extra points are the phantom points. The new zone's arrays are zeroed, so
            // these points sit at the origin, untouched and on no contour unless the contour ends
            // reach them.
            glyphZone = new Zone(count + 4);
            for (int i = 0; i < count; i++)
            {
                // Font units become 26.6, so 10 becomes 640; current and original positions start
                // equal.
                glyphZone.x[i] = glyphZone.ox[i] = data.xCoords[i] * scale;
                glyphZone.y[i] = glyphZone.oy[i] = data.yCoords[i] * scale;
                glyphZone.onCurve[i] = data.onCurve[i];
            }
            glyphZone.contourEnds = data.contourEnds.clone();
        }

        /**
         * A glyph program starts with the vectors on the x axis, rounding to the grid, the
         * reference points at 0, the zones at the glyph zone and a loop count of 1; the rest
         * (distances, cut-ins, delta settings, storage, control values) is as prep left it.
         */
        void resetForGlyph()
        {
            pvx = fvx = dvx = 1;
            pvy = fvy = dvy = 0;
            setRound(64, 0, 32, false);
            rp0 = rp1 = rp2 = 0;
            zp0 = zp1 = zp2 = 1;
            loop = 1;
            sp = 0;
            // The first glyph reset on a state captures these settings as prep left them, and
            // later resets restore them, so a glyph program's changes do not carry over to the
            // next glyph. Storage, control values and the twilight zone are not restored.
            if (prepSettings == null)
            {
                prepSettings = new double[] { minDistance, cvtCutIn, singleWidthCutIn, singleWidth, deltaBase, deltaShift };
                prepAutoFlip = autoFlip;
            }
            else
            {
                minDistance = prepSettings[0];
                cvtCutIn = prepSettings[1];
                singleWidthCutIn = prepSettings[2];
                singleWidth = prepSettings[3];
                deltaBase = (int) prepSettings[4];
                deltaShift = (int) prepSettings[5];
                autoFlip = prepAutoFlip;
            }
        }

        /**
         * Writes the moved points back into the glyph's points and its path source, whose path is
         * then built again.
         */
        void writeBack(Glyph target)
        {
            // A glyph other than the one that setGlyph took is left as it is.
            if (target != glyph || data == null)
                return;
            for (int i = 0; i < data.pointCount; i++)
            {
                // 26.6 goes back to font units with the fraction kept, so 660 becomes 10.3125.
                // Phantom points, beyond pointCount, are not written.
                data.xCoords[i] = glyphZone.x[i] / scale;
                data.yCoords[i] = glyphZone.y[i] / scale;
                data.onCurve[i] = glyphZone.onCurve[i];
            }
            SegmentPathFactory source = glyph.getPathSource();
            if (source instanceof SimpleGlyph)
            {
                SimpleGlyph simple = (SimpleGlyph) source;
                // Only as many points as both arrays hold are copied.
                int count = Math.min(data.pointCount, Math.min(simple.xCoords.length, simple.yCoords.length));
                for (int i = 0; i < count; i++)
                {
                    simple.xCoords[i] = data.xCoords[i];
                    simple.yCoords[i] = data.yCoords[i];
                    // Bit 0 of each flag is set or cleared to match the on-curve state, and the
                    // other bits are kept.
                    if (i < simple.flags.length)
                        simple.flags[i] = (byte) (data.onCurve[i] ? (simple.flags[i] | 1) : (simple.flags[i] & ~1));
                }
                glyph.setPathSource(simple);
            }
        }

        void push(int value)
        {
            if (sp >= stack.length)
            {
                // A full stack doubles, and only the live part below sp is copied.
                int[] larger = new int[stack.length * 2];
                System.arraycopy(stack, 0, larger, 0, sp);
                stack = larger;
            }
            stack[sp++] = value;
        }

        /**
         * An empty stack gives 0, as fonts in use (some with a stray instruction at the end of a
         * glyph program) expect of a rasterizer.
         */
        int pop()
        {
            if (sp <= 0)
                return 0;
            return stack[--sp];
        }

        /**
         * The element k places from the top (1 is the top).
         */
        int peek(int k)
        {
            if (k <= 0 || k > sp)
                return 0;
            return stack[sp - k];
        }

        int remove(int k)
        {
            if (k <= 0 || k > sp)
                return 0;
            int value = peek(k);
            // The elements above the removed one shift down by one: with [5, 7, 9] and k = 3, 7
            // and 9 move to indices 0 and 1.
            System.arraycopy(stack, sp - k + 1, stack, sp - k, k - 1);
            sp--;
            return value;
        }

        int storage(int index)
        {
            // Reading outside the storage area gives 0.
            return index >= 0 && index < storageArea.length ? storageArea[index] : 0;
        }

        void storage(int index, int value)
        {
            if (index < 0)
                return;
            // Writing past the end grows the area to exactly index + 1, with zeros in the new
            // slots below it.
            if (index >= storageArea.length)
            {
                int[] larger = new int[index + 1];
                System.arraycopy(storageArea, 0, larger, 0, storageArea.length);
                storageArea = larger;
            }
            storageArea[index] = value;
        }

        double cvt(int index)
        {
            return index >= 0 && index < cvtValues.length ? cvtValues[index] : 0;
        }

        void setCvt(int index, double value)
        {
            if (index < 0)
                return;
            // The same growth rule as storage: writing index 10 of an empty table makes an
            // 11-entry table with zeros below it.
            if (index >= cvtValues.length)
            {
                double[] larger = new double[index + 1];
                System.arraycopy(cvtValues, 0, larger, 0, cvtValues.length);
                cvtValues = larger;
            }
            cvtValues[index] = value;
        }

        Zone zone(int number)
        {
            // Any number other than 0 selects the glyph zone; zoneNumber has already limited the
            // pointers to 0 and 1.
            return number == 0 ? twilight : glyphZone;
        }

        int zoneNumber(int value)
        {
            if (value != 0 && value != 1)
                throw new FontException("Invalid TrueType zone " + value + ".");
            return value;
        }

        void setProjection(double x, double y)
        {
            // Vectors are normalized, so (3, 4) gives (0.6, 0.8). A zero-length request is ignored
            // and keeps the previous vector. Setting the projection also sets the dual vector to
            // match.
            double length = Math.hypot(x, y);
            if (length == 0)
                return;
            pvx = dvx = x / length;
            pvy = dvy = y / length;
        }

        void setDual(double x, double y)
        {
            double length = Math.hypot(x, y);
            if (length == 0)
                return;
            dvx = x / length;
            dvy = y / length;
        }

        void setFreedom(double x, double y)
        {
            double length = Math.hypot(x, y);
            if (length == 0)
                return;
            fvx = x / length;
            fvy = y / length;
        }

        double project(Zone z, int p)
        {
            return z.x[p] * pvx + z.y[p] * pvy;
        }

        double dualProject(Zone z, int p)
        {
            return z.ox[p] * dvx + z.oy[p] * dvy;
        }

        /**
         * The current distance from point q of zone zq to point p of zone zp, on the projection
         * vector.
         */
        double project(Zone zp, int p, Zone zq, int q)
        {
            return (zp.x[p] - zq.x[q]) * pvx + (zp.y[p] - zq.y[q]) * pvy;
        }

        double dualProject(Zone zp, int p, Zone zq, int q)
        {
            return (zp.ox[p] - zq.ox[q]) * dvx + (zp.oy[p] - zq.oy[q]) * dvy;
        }

        /**
         * Moves a point along the freedom vector so that its projection changes by distance.
         */
        void move(Zone z, int p, double distance, boolean touch)
        {
            // Moving along the freedom vector by distance / (fv·pv) changes the projection by
            // exactly distance. With pv (1, 0), fv (0.6, 0.8) and distance 60, x grows by 60 and y
            // by 80.
            double dot = fvx * pvx + fvy * pvy;
            // Perpendicular vectors cannot change the projection, so the point stays where it is
            // and is not touched.
            if (Math.abs(dot) < 1e-9)
                return;
            z.x[p] += distance * fvx / dot;
            z.y[p] += distance * fvy / dot;
            if (touch)
                touch(z, p);
        }

        void shift(Zone z, int p, double distance, boolean touch)
        {
            move(z, p, distance, touch);
        }

        void touch(Zone z, int p)
        {
            if (fvx != 0)
                z.touchedX[p] = true;
            if (fvy != 0)
                z.touchedY[p] = true;
        }

        /**
         * How far the reference point (rp1 in zp0, or rp2 in zp1) has moved, on the projection
         * vector.
         */
        double shiftDistance(boolean useRp1)
        {
            Zone z = zone(useRp1 ? zp0 : zp1);
            int p = useRp1 ? rp1 : rp2;
            // The current minus the original position of the reference point, projected: a
            // reference moved from 100 to 128 on pv (1, 0) gives 28.
            return (z.x[p] - z.ox[p]) * pvx + (z.y[p] - z.oy[p]) * pvy;
        }

        boolean isReference(Zone z, int p, boolean useRp1)
        {
            // SHC and SHZ skip the reference point, so it is not shifted again by its own
            // movement.
            return z == zone(useRp1 ? zp0 : zp1) && p == (useRp1 ? rp1 : rp2);
        }

        void placeInTwilight(Zone z, int p, Zone reference, int q, double distance)
        {
            // The twilight point is placed, original and current alike, at the reference's
            // original position plus distance along the freedom vector.
            z.ox[p] = z.x[p] = reference.ox[q] + distance * fvx;
            z.oy[p] = z.y[p] = reference.oy[q] + distance * fvy;
        }

        void interpolate(int p)
        {
            Zone z1 = zone(zp0);
            Zone z2 = zone(zp1);
            Zone z = zone(zp2);
            // Ranges use original positions on the dual vector and current positions on the
            // projection vector. With rp1 at 0 before and after, rp2 moved from 100 to 128 and p
            // originally at 50, p goes to 50 × 128 / 100 = 64. If rp1 and rp2 were originally at
            // the same place, p keeps its original distance from rp1.
            double originalRange = dualProject(z2, rp2, z1, rp1);
            double currentRange = project(z2, rp2, z1, rp1);
            double originalDistance = dualProject(z, p, z1, rp1);
            double target = originalRange != 0 ? originalDistance * currentRange / originalRange : originalDistance;
            move(z, p, target - project(z, p, z1, rp1), true);
        }

        /**
         * MDRP (cvt false) and MIRP (cvt true): the point moves relative to rp0.
         */
        void relativePoint(int opcode, boolean cvt)
        {
            // Bit 4 sets rp0 to the point, bit 3 keeps the minimum distance and bit 2 rounds. 0xC4
            // only rounds, while 0xDC does all three.
            boolean setRp0 = (opcode & 0x10) != 0;
            boolean keepMinimum = (opcode & 0x08) != 0;
            boolean roundDistance = (opcode & 0x04) != 0;
            // MIRP pops the control value index first and the point second.
            double cvtDistance = cvt ? cvt(pop()) : 0;
            int p = pop();
            Zone z0 = zone(zp0);
            Zone z1 = zone(zp1);
            // A twilight target of MIRP is first placed at rp0's original position plus the
            // control value along the freedom vector.
            if (cvt && zp1 == 0)
                placeInTwilight(z1, p, z0, rp0, cvtDistance);
            double originalDistance = dualProject(z1, p, z0, rp0);
            double distance;
            if (cvt)
            {
                distance = cvtDistance;
                // A distance within singleWidthCutIn of singleWidth snaps to it with its sign
                // kept; a cut-in of 0 turns this off.
                if (singleWidthCutIn > 0 && Math.abs(Math.abs(distance) - singleWidth) < singleWidthCutIn)
                    distance = distance >= 0 ? singleWidth : -singleWidth;
                // With autoFlip the control value takes the sign of the original distance, so a
                // value of 80 becomes −80 where the original distance is negative.
                if (autoFlip && (originalDistance < 0) != (distance < 0) && distance != 0)
                    distance = -distance;
                if (roundDistance)
                {
                    // Rounding applies the cut-in first: a control value too far from the original
                    // distance gives way to the original distance.
                    if (Math.abs(distance - originalDistance) > cvtCutIn)
                        distance = originalDistance;
                    distance = round(distance);
                }
            }
            else
            {
                distance = originalDistance;
                if (singleWidthCutIn > 0 && Math.abs(Math.abs(distance) - singleWidth) < singleWidthCutIn)
                    distance = distance >= 0 ? singleWidth : -singleWidth;
                if (roundDistance)
                    distance = round(distance);
            }
            // The minimum is applied after rounding and takes the sign of the original distance,
            // so a rounded 0 with minDistance 64 becomes 64 or −64.
            if (keepMinimum && Math.abs(distance) < minDistance)
                distance = originalDistance >= 0 ? minDistance : -minDistance;
            // The move is measured against current positions, so the point ends at distance from
            // rp0 on the projection vector wherever it started.
            move(z1, p, distance - project(z1, p, z0, rp0), true);
            rp1 = rp0;
            rp2 = p;
            if (setRp0)
                rp0 = p;
        }

        void deltaPoints(int offset)
        {
            // Pops the pair count, then for each pair the point and then its argument, and moves
            // the point in zp0 by the step deltaStep gives.
            int n = pop();
            for (int i = 0; i < n; i++)
            {
                int p = pop();
                int argument = pop();
                double step = deltaStep(argument, offset);
                if (step != 0)
                    move(zone(zp0), p, step, true);
            }
        }

        void deltaValues(int offset)
        {
            int n = pop();
            for (int i = 0; i < n; i++)
            {
                // The control value index comes off the stack before its argument, and the step is
                // added to that value in 26.6.
                int index = pop();
                int argument = pop();
                double step = deltaStep(argument, offset);
                if (step != 0)
                    setCvt(index, cvt(index) + step);
            }
        }

        private double deltaStep(int argument, int offset)
        {
            // The high nibble counts sizes from deltaBase plus the instruction's offset of 0, 16
            // or 32, and the delta applies only when that equals ppem. With deltaBase 9, offset 0
            // and argument 0x47, the size is 13.
            if (deltaBase + offset + ((argument >> 4) & 0xF) != ppem)
                return 0;
            // The low nibble maps 0–7 to −8…−1 and 8–15 to +1…+8, skipping 0. Each step is 64 /
            // 2^deltaShift, so 0x47 with deltaShift 3 gives −1 × 64 / 8 = −8.
            int steps = (argument & 0xF) - 8;
            if (steps >= 0)
                steps++;
            return steps * 64.0 / (1 << deltaShift);
        }

        void setRound(double period, double phase, double threshold, boolean off)
        {
            this.period = period;
            this.phase = phase;
            this.threshold = threshold;
            this.roundOff = off;
        }

        void superRound(int selector, double gridPeriod)
        {
            double p;
            // Bits 7–6 pick half, one or two grid periods, with 3 also giving one. Bits 5–4 give
            // the phase in quarter periods, and bits 3–0 the threshold in eighths of a period
            // starting at −4/8, with 0 meaning period − 1. Selector 0x48 gives period 64, phase 0
            // and threshold 32, the same as RTG.
            switch ((selector >> 6) & 3)
            {
                case 0: p = gridPeriod / 2; break;
                case 2: p = gridPeriod * 2; break;
                default: p = gridPeriod; break;
            }
            double ph = p * ((selector >> 4) & 3) / 4;
            int t = selector & 0xF;
            double th = t == 0 ? p - 1 : (t - 4) * p / 8;
            setRound(p, ph, th, false);
        }

        double round(double value)
        {
            if (roundOff)
                return value;
            double result;
            if (value >= 0)
            {
                // Adds the threshold, then floors to the grid shifted by the phase. With period
                // 64, phase 0 and threshold 32, 95 gives 64 and 96 gives 128.
                result = Math.floor((value - phase + threshold) / period) * period + phase;
                // A result that crosses zero is pulled back to the phase, keeping the sign of the
                // input: with phase 48 and threshold 0, 10 would give −16 and gives 48 instead.
                if (result < 0)
                    result = phase;
            }
            else
            {
                // Negative values are rounded by magnitude and negated, so rounding is symmetric
                // about zero and −95 gives −64.
                result = -(Math.floor((-value - phase + threshold) / period) * period + phase);
                if (result > 0)
                    result = -phase;
            }
            return result;
        }

        void instructControl(int selector, int value)
        {
            if (selector >= 1 && selector <= 3)
            {
                // Selectors 1 to 3 set or clear bits 0 to 2; selector 2 with a nonzero value sets
                // the bit worth 2. Other selectors change nothing.
                int bit = 1 << (selector - 1);
                instructControl = value != 0 ? (instructControl | bit) : (instructControl & ~bit);
            }
        }

        /**
         * IUP: each untouched point of a contour moves like the touched points around it,
         * interpolated between them (or shifted with them when outside their range).
         */
        void interpolateUntouched(boolean xAxis)
        {
            Zone z = glyphZone;
            double[] cur = xAxis ? z.x : z.y;
            double[] org = xAxis ? z.ox : z.oy;
            boolean[] touched = xAxis ? z.touchedX : z.touchedY;
            int start = 0;
            for (int c = 0; c < z.contourEnds.length; c++)
            {
                // Ends are clamped to the zone, and each contour starts one past the previous end.
                int end = Math.min(z.contourEnds[c], z.size() - 1);
                // A contour with no touched point on this axis is left as it is.
                int first = -1;
                for (int p = start; p <= end; p++)
                    if (touched[p])
                    {
                        first = p;
                        break;
                    }
                if (first >= 0)
                {
                    int previous = first;
                    int p = first;
                    do
                    {
                        // Walks forward from the first touched point, wrapping from end to start,
                        // and interpolates each stretch between consecutive touched points. The
                        // walk stops back at the first point, so the last stretch closes the loop.
                        // With a single touched point, the stretch is the rest of the contour,
                        // which then shifts with that point.
                        p = p == end ? start : p + 1;
                        if (touched[p])
                        {
                            interpolateRange(cur, org, previous, p, start, end);
                            previous = p;
                        }
                    }
                    while (p != first);
                }
                start = end + 1;
            }
        }

        /**
         * Moves the points strictly between touched points a and b (going forward, wrapping within
         * the contour from start to end).
         */
        private static void interpolateRange(double[] cur, double[] org, int a, int b, int start, int end)
        {
            double orgA = org[a], orgB = org[b];
            double curA = cur[a], curB = cur[b];
            // Points are placed by original coordinate against the two touched points, ordered by
            // original position rather than by contour order.
            double low = Math.min(orgA, orgB), high = Math.max(orgA, orgB);
            double lowCur = orgA <= orgB ? curA : curB;
            double highCur = orgA <= orgB ? curB : curA;
            // Starts one after a and wraps at end; when b follows a directly, nothing moves.
            int p = a == end ? start : a + 1;
            while (p != b)
            {
                double o = org[p];
                // Outside the range a point moves as far as the nearer end; inside it is placed
                // proportionally. With ends 0→0 and 100→128, 50 goes to 64, −10 stays at −10 and
                // 110 goes to 138. Equal ends are always caught by the first two tests, so the
                // division never sees zero.
                if (o <= low)
                    cur[p] = o + (lowCur - low);
                else if (o >= high)
                    cur[p] = o + (highCur - high);
                else
                    cur[p] = lowCur + (o - low) * (highCur - lowCur) / (high - low);
                p = p == end ? start : p + 1;
            }
        }
    }
}
