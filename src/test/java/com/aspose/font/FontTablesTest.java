/*
 * Reads the parsed tables of a glyf-based font and a CFF-flavoured font and compares them with
 * values taken from the font bytes. Two helpers work on raw sfnt bytes. offsetOf finds a table
 * through the directory. withTable points an existing directory record at data appended to the
 * file, which lets a test add tables the font lacks without rebuilding the directory. Patched
 * bytes are opened through FontFactory, and edits are checked after saving and reparsing through
 * SubsetTest. The embedding test rewrites the OS/2 fsType field in place to check how LicenseFlags
 * reads each bit.
 */
package com.aspose.font;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import org.junit.jupiter.api.Test;

/**
 * The tables of a TrueType/OpenType font and its embedding flags. Expected values are read
 * from the fonts' bytes with a small sfnt parser outside the library.
 */
class FontTablesTest {

    /**
     * Forcing FontType.TTF makes the bytes parse as sfnt even after patching, and the cast exposes
     * getTtfTables.
     */
    private static TtfTableRepository open(byte[] data) {
        return ((TtfFont) new FontFactory().open(FontType.TTF, data)).getTtfTables();
    }

    private static TtfTableRepository dejaVu() throws Exception {
        return open(Files.readAllBytes(TestFonts.DEJAVU_SANS));
    }

    /** The offset of a table in an sfnt file, from its directory. */
    private static int offsetOf(byte[] font, String tag) {
        ByteBuffer b = ByteBuffer.wrap(font);
        // The offset table is 12 bytes long with numTables at byte 4. Each directory record is 16
        // bytes (tag, checksum, offset, length), so the offset sits at rec + 8. With 20 tables the
        // loop checks records at 12 through 316.
        for (int rec = 12; rec < 12 + 16 * b.getShort(4); rec += 16) {
            if (new String(font, rec, 4, StandardCharsets.US_ASCII).equals(tag)) {
                return b.getInt(rec + 8);
            }
        }
        // An absent tag means the test's own fixture is wrong, so it fails as an assertion rather
        // than returning a sentinel.
        throw new AssertionError("no " + tag);
    }

    /** The font with the directory record of table {@code old} pointed at {@code data}, appended, under {@code tag}. */
    private static byte[] withTable(byte[] font, String old, String tag, byte[] data) {
        int rec = 12;
        // old must name a table present in the directory; this scan stops only when it finds that
        // tag.
        while (!new String(font, rec, 4, StandardCharsets.US_ASCII).equals(old)) {
            rec += 16;
        }
        // The new data goes at the old end of the file, so its offset equals font.length. The
        // replaced table's bytes stay in place, but no record points to them any more.
        byte[] out = Arrays.copyOf(font, font.length + data.length);
        System.arraycopy(data, 0, out, font.length, data.length);
        ByteBuffer.wrap(out).put(rec, tag.getBytes(StandardCharsets.US_ASCII))
                .putInt(rec + 8, font.length).putInt(rec + 12, data.length);
        return out;
    }

    @Test
    void trueTypeTables() throws Exception {
        TtfTableRepository t = dejaVu();
        TtfHeadTable head = t.getHeadTable();
        assertEquals(2048, head.getUnitsPerEM());
        assertArrayEquals(new short[]{-2090, -948, 3673, 2524},
                new short[]{head.getXMin(), head.getYMin(), head.getXMax(), head.getYMax()});
        // 3761282135 seconds after 1904-01-01: 2023-03-10 08:35:35 UTC.
        assertEquals(new Date(1678437335000L), head.getCreated());
        assertEquals(1901, t.getHheaTable().getAscent());
        assertEquals(6238, t.getHheaTable().getNumOfLongHorMetrics());
        assertEquals(852, t.getMaxpTable().getMaxPoints());
        assertEquals("PfEd", new String(t.getOs2Table().getAchVendId(), StandardCharsets.US_ASCII));
        assertEquals(1556, t.getOs2Table().getSTypoAscender());
        assertEquals("A", t.getPostTable().getGlyphName(36));
        // 'A' is glyph 36: cmap, loca, glyf and hmtx agree on it.
        assertEquals(36, t.getCMapTable().findUnicodeTable().getGlyphIndex('A'));
        // Glyph 36 spans glyf bytes 5432 up to 5684, because glyph 37 starts where glyph 36 ends.
        assertEquals(5432, t.getLocaTable().getOffsets().get(36));
        assertEquals(5684, t.getLocaTable().getOffsets().get(37));
        assertTrue(t.getGlyfTable().containsGlyph(36));
        assertEquals(1401, t.getHmtxTable().getHMetrics().get(36).getAdvanceWidth());
        // 6253 glyphs, 6238 long metrics: 15 left side bearings follow.
        assertEquals(15, t.getHmtxTable().getLeftSidebearings().length);
        assertEquals(255, t.getCvtTable().getControlValues().length);
        assertEquals(309, t.getCvtTable().getControlValues()[0]);
        assertEquals(171, t.getFpgmTable().getProgram().length);
        assertEquals(1384, t.getPrepTable().getProgram().length);
        // Each gasp range covers sizes up to its rangeMaxPPEM, and the last range ends at 65535,
        // so every size falls in some range.
        GaspRange[] gasp = t.getGaspTable().getRanges();
        assertArrayEquals(new int[]{8, 2, 65535, 3}, new int[]{gasp[0].getRangeMaxPPEM(),
                gasp[0].getRangeGaspBehaviorFlags().getMask(), gasp[1].getRangeMaxPPEM(),
                gasp[1].getRangeGaspBehaviorFlags().getMask()});
        // A glyf-based font has no CFF table, and the getter returns null rather than an empty
        // table.
        assertNull(t.getCffTable());
    }

    @Test
    void openTypeCffAndVerticalTables() {
        TtfTableRepository otf = ((TtfFont) new FontFactory().open(FontType.TTF, TestFonts.FREE_SANS.toString())).getTtfTables();
        // A CFF-flavoured font keeps its outlines in CFF, so it has no loca table and uses the
        // short maxp version 0.5.
        assertTrue(otf.getCffTable().isEnabled());
        assertNull(otf.getLocaTable());
        assertEquals(0.5f, otf.getMaxpTable().getVersion());
        // The second face of the collection: vhea with 4 long vertical metrics, then vmtx.
        TtfTableRepository wqy = ((TtfFont) new FontFactory().open(
                new CollectionFontDefinition(1, new FileSystemStreamSource(TestFonts.WQY_MICROHEI.toString())))).getTtfTables();
        assertEquals(1370, wqy.getVheaTable().getAscent());
        assertEquals(-2167, wqy.getVheaTable().getDescent());
        assertEquals(4, wqy.getVheaTable().getNumOfLongVerMetrics());
        // Glyph 2012 (U+4E2D) is past the long metrics: the last advance, and its own top bearing.
        assertEquals(2048, wqy.getVmtxTable().getAdvanceHeight(2012));
        assertEquals(1664, wqy.getVmtxTable().getTopSideBearing(2012));
        // Glyph 0 lies within the 4 long metrics, so its top bearing comes from a long record.
        assertEquals(1464, wqy.getVmtxTable().getTopSideBearing(0));
    }

    @Test
    void ltshAndStatTables() throws Exception {
        byte[] font = Files.readAllBytes(TestFonts.DEJAVU_SANS);
        // LTSH holds a 2-byte version, a 2-byte glyph count and one yPel byte per glyph, so it
        // takes 4 + 6253 bytes. Only glyph 36 gets a nonzero value (9).
        byte[] ltsh = new byte[4 + 6253];
        ByteBuffer.wrap(ltsh).putShort(2, (short) 6253).put(4 + 36, (byte) 9);
        // STAT 1.1: one axis 'wght' (name 2), one format 1 value (flags 2, name 2, 400.0).
        ByteBuffer stat = ByteBuffer.allocate(20 + 8 + 2 + 12);
        // Header fields in order: version 1.1, design axis size 8, axis count 1, axes at 20, value
        // count 1, offsets array at 28, fallback name id 2. The axis record follows, then offset
        // 2, which is relative to the array at 28, so the value table starts at 30. Its value 400
        // << 16 is a 16.16 fixed number.
        stat.putShort((short) 1).putShort((short) 1).putShort((short) 8).putShort((short) 1).putInt(20)
                .putShort((short) 1).putInt(28).putShort((short) 2)
                .put("wght".getBytes(StandardCharsets.US_ASCII)).putShort((short) 2).putShort((short) 0)
                .putShort((short) 2)
                .putShort((short) 1).putShort((short) 0).putShort((short) 2).putShort((short) 2).putInt(400 << 16);
        // Reusing the FFTM and MATH records keeps numTables unchanged, so the directory never
        // grows; those two original tables just become unreachable.
        byte[] withStat = withTable(withTable(font, "FFTM", "LTSH", ltsh), "MATH", "STAT", stat.array());
        TtfTableRepository t = open(withStat);
        assertEquals(6253, t.getLtshTable().getNumGlyphs());
        assertEquals(9, t.getLtshTable().getYPel(36));
        // Glyph 37's byte was left at zero.
        assertEquals(0, t.getLtshTable().getYPel(37));
        TtfStatTable s = t.getStatTable();
        // Name id 2 is resolved through the font's name table, so the string comes from the font
        // rather than from the STAT bytes.
        assertEquals("Book", s.getElidedFallbackName());
        AxisRecord axis = s.getAxisRecords()[0];
        assertEquals("wght", axis.getTag());
        assertEquals(2, axis.getAxisNameId());
        AxisValueTableFormat1 value = (AxisValueTableFormat1) s.getAxisValueTables()[0];
        assertEquals(1, value.getFormat());
        assertEquals(2, value.getFlags());
        assertEquals("Book", value.getValueName());
        // The fixed value 400 << 16 reads back as 400.0.
        assertEquals(400f, value.getValue());
        // An edit made before any getter keeps what the table had.
        TtfFont edited = (TtfFont) new FontFactory().open(FontType.TTF, withStat);
        edited.getTtfTables().getStatTable().addAxisRecord(new AxisRecord("wdth", 2, 1));
        // SubsetTest.bytes serialises the edited font, and open parses that output, so the
        // assertions check the STAT table as written rather than the in-memory object.
        TtfStatTable saved = open(SubsetTest.bytes(edited)).getStatTable();
        assertEquals(2, saved.getDesignAxisCount());
        assertEquals(1, saved.getAxisValueCount());
        assertEquals("Book", saved.getElidedFallbackName());
    }

    @Test
    void embeddingFlagsFollowFsType() throws Exception {
        // DejaVu Sans: fsType 0, installable embedding, no restriction.
        LicenseFlags installable = dejaVu().getOs2Table().getLicenseFlags();
        assertTrue(installable.isInstallableEmbedding());
        assertFalse(installable.isFSTypeAbsent());
        assertFalse(installable.isEditableEmbedding() || installable.isRestrictedLicenseEmbedding());
        // fsType 0x030B in the OS/2 bytes: restricted, editable, no subsetting, bitmap only and
        // reserved bit 0 hold together; installable is the value 0 itself, not a bit.
        byte[] font = Files.readAllBytes(TestFonts.DEJAVU_SANS);
        // fsType is the 16-bit field at byte 8 of OS/2, after version, xAvgCharWidth,
        // usWeightClass and usWidthClass; ByteBuffer writes it big-endian, as sfnt requires.
        ByteBuffer.wrap(font).putShort(offsetOf(font, "OS/2") + 8, (short) 0x030B);
        LicenseFlags bits = open(font).getOs2Table().getLicenseFlags();
        // 0x030B = 0x0200 + 0x0100 + 0x0008 + 0x0002 + 0x0001, which sets bits 9, 8, 3, 1 and 0.
        // Bit 2 (0x0004, preview and print) stays clear, hence the false below.
        assertTrue(bits.isRestrictedLicenseEmbedding() && bits.isNoSubsettingEmbedding());
        assertTrue(bits.isBitmapOnlyEmbedding() && bits.isReservedType());
        assertTrue(bits.isEditableEmbedding());
        assertFalse(bits.isInstallableEmbedding() || bits.isPreviewAndPrintEmbedding());
    }
}
