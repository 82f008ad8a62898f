/*
 * Tests edits to a TrueType font's name table, STAT table, cmap, OS/2 and maxp values and glyph
 * set. Each edit is checked on the live font's getters and, through reopen, after saving. Most
 * tests start from a fresh sans() font, so edits do not leak between tests. The STAT test patches
 * the font's table directory through withStat to point at a hand-written STAT table. The accessor
 * tests use FontAccessors to add glyphs, cmap entries and table values. Expected counts follow
 * from the sans font's 26 name records and 6253 glyphs.
 */
package com.aspose.font;

import static com.aspose.font.SubsetTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/**
 * Name records, the STAT table and the FontAccessors edits. DejaVu Sans has 26 name records: ids
 * 0-6, 8, 11, 13, 14, 16 and 17, each for Macintosh Roman and for Windows US English.
 */
class NameEditTest {
    /**
     * Windows language id for German (Germany), used for records added beside the 0x0409 US
     * English ones.
     */
    static final int GERMAN = 0x0407;

    /**
     * Returns a newly opened sans font for each call, cast so its TrueType tables can be edited.
     */
    static TtfFont sans() {
        return (TtfFont) open(TestFonts.DEJAVU_SANS);
    }

    @Test
    void renamedFontKeepsItsNamesInTwoLanguagesAfterSaving() {
        TtfFont font = sans();
        font.setFontFamily("Renamed");
        font.setStyle("Bold");
        font.setFontName("Renamed Bold");
        TtfNameTable names = font.getTtfTables().getNameTable();
        // The PostScript name goes on Microsoft platform, encoding 1, US English. The German full
        // name is added beside the existing English one.
        names.addName(NameId.PostScriptName, PlatformId.Microsoft, 1, 0x0409, "Renamed-Bold");
        names.addName(NameId.FullName, PlatformId.Microsoft, 1, GERMAN, "Umbenannt Fett");
        for (Font f : new Font[]{font, reopen(font)}) {
            assertEquals("Renamed", f.getFontFamily());
            assertEquals("Bold", f.getStyle());
            // The style string Bold is what makes getFontStyle report the Bold flag here.
            assertEquals(FontStyle.Bold, f.getFontStyle());
            assertEquals("Renamed Bold", f.getFontName());
            assertEquals("Umbenannt Fett", f.getFontNames().getStringForLanguageId(GERMAN));
            assertEquals("Renamed-Bold", f.getPostscriptNames().getEnglishString());
        }
    }

    @Test
    void deletingUpdatingAndAddingRecords() {
        TtfFont font = sans();
        TtfNameTable names = font.getTtfTables().getNameTable();
        // Removes the manufacturer name on both platforms, two records.
        names.deleteRecordsByNameId(NameId.ManufacturerName);
        // Only the Macintosh licence record goes, leaving the Windows one that the checks below
        // find with platform id 3.
        names.deleteRecords(PlatformId.Macintosh, 0, NameId.LicenseDescription);
        // Replaces the version string in every record with that id, so the Macintosh record read
        // below carries it too.
        names.updateNamesByNameId(NameId.Version, "Version 9");
        MultiLanguageString url = new MultiLanguageString();
        url.addLanguageString("https://example.org", 0x0409);
        url.addLanguageString("https://example.de", GERMAN);
        // Adds one record per language. The count of 24 shows the English URL does not add a
        // record beside the font's own, so only the German one raises the total.
        names.addMultiLanguageNames(url, PlatformId.Microsoft, 1, NameId.UrlVendor);
        names = ((TtfFont) reopen(font)).getTtfTables().getNameTable();
        // 26, less 2 and 1, plus the German one
        assertEquals(24, names.getAllNameRecords().length);
        assertNull(names.getNameById(NameId.ManufacturerName));
        NameRecord[] licence = names.getNameRecordsByNameId(NameId.LicenseDescription);
        assertEquals(3, licence[0].getPlatformId());
        assertEquals(1, licence.length);
        assertEquals("Version 9", names.getMultiLanguageNameById(NameId.Version, PlatformId.Macintosh).getEnglishString());
        url = names.getMultiLanguageNameById(NameId.UrlVendor, PlatformId.Microsoft);
        assertEquals("https://example.org", url.getStringForLanguageId(0x0409));
        assertEquals("https://example.de", url.getStringForLanguageId(GERMAN));
    }

    @Test
    void eachNameTableEditReachesTheFontsGetters() {
        TtfFont font = sans();
        TtfNameTable names = font.getTtfTables().getNameTable();
        // Each edit is checked at once on the live font, which shows the getters read the name
        // table as it now stands.
        names.updateNamesByNameId(NameId.FontFamily, "Family");
        assertEquals("Family", font.getFontFamily());
        names.updateName(PlatformId.Microsoft, 1, NameId.FontSubfamily, 0x0409, "Bold");
        assertEquals(FontStyle.Bold, font.getFontStyle());
        // the Macintosh record is left
        names.deleteRecords(PlatformId.Microsoft, 1, NameId.FontSubfamily, 0x0409);
        assertEquals("Book", font.getStyle());
        // without PostScript names they are made from the full name
        names.deleteRecordsByNameId(NameId.PostScriptName);
        assertEquals("DejaVu Sans", font.getPostscriptNames().getEnglishString());
        MultiLanguageString full = new MultiLanguageString();
        full.addLanguageString("Voll", GERMAN);
        names.addMultiLanguageNames(full, PlatformId.Microsoft, 1, NameId.FullName);
        assertEquals("Voll", font.getFontNames().getStringForLanguageId(GERMAN));
        // Removing the Macintosh records takes away the last subfamily record, so getStyle has
        // nothing to return.
        names.deleteRecords(PlatformId.Macintosh, 0);
        assertNull(font.getStyle());
        // Removes both the English and the German full name, so getFontName finds none.
        names.deleteRecords(PlatformId.Microsoft, 1, NameId.FullName);
        assertNull(font.getFontName());
    }

    /** The font with its FFTM table (a FontForge time stamp) replaced by the given STAT table. */
    static byte[] withStat(byte[] font, byte[] stat) {
        // end is the file length rounded up to a multiple of 4 (1001 becomes 1004), so the added
        // table starts on a four-byte boundary. r starts at 12, the first table record after the
        // offset table header.
        int end = (font.length + 3) & ~3, r = 12;
        while (!new String(font, r, 4).equals("FFTM")) {
            // Each table record is 16 bytes: tag, checksum, offset and length.
            r += 16;
        }
        // The copy is padded with zeros up to end and grown to hold the STAT bytes.
        ByteBuffer out = ByteBuffer.wrap(Arrays.copyOf(font, end + stat.length));
        // Writes STAT as the record's tag, with the new table's offset at r + 8 and its length at
        // r + 12. The directory now names STAT in place of FFTM and keeps the same table count.
        return out.put(r, "STAT".getBytes()).putInt(r + 8, end).putInt(r + 12, stat.length).put(end, stat).array();
    }

    @Test
    void statAxisValueTablesSavedAndReadBack() throws Exception {
        // STAT 1.1: one axis 'wght' (name 1), one format 1 value 400 (flags 2, name 2), elided name 2
        short[] words = {1, 1, 8, 1, 0, 20, 1, 0, 28, 2, 0x7767, 0x6874, 1, 0, 2, 1, 0, 2, 2, 400, 0};
        // ByteBuffer writes big-endian by default, the byte order OpenType uses.
        ByteBuffer stat = ByteBuffer.allocate(2 * words.length);
        for (short w : words) {
            stat.putShort(w);
        }
        TtfFont font = (TtfFont) new FontFactory().open(FontType.TTF,
                withStat(Files.readAllBytes(TestFonts.DEJAVU_SANS), stat.array()));
        TtfStatTable table = font.getTtfTables().getStatTable();
        // Name id 2 is the subfamily name, so the elided fallback and the value name both resolve
        // to the font's style, Book.
        assertEquals("Book", table.getElidedFallbackName());
        AxisValueTableFormat1 read = (AxisValueTableFormat1) table.getAxisValueTables()[0];
        assertEquals(400f, read.getValue());
        assertEquals("Book", read.getValueName());

        // The axis and value lists are cleared and rebuilt, so the saved table holds only what is
        // added here.
        table.clearAxisRecords();
        table.addAxisRecord(new AxisRecord("wght", 1, 0));
        table.addAxisRecord(new AxisRecord("wdth", 1, 1));
        table.clearAxisValueTables();
        table.addAxisValueTable(new AxisValueTableFormat2(0, 2, 0, 400, 350, 450));
        table.addAxisValueTable(new AxisValueTableFormat3(2, 2, 0, 400, 700));
        table.addAxisValueTable(new AxisValueTableFormat4(0, 2, new AxisValue[]{new AxisValue(0, 700), new AxisValue(1, 75)}));
        byte[] saved = bytes(font);
        // header 20, two axes 16, three offsets 6, then values of 20, 16 and 8 + 2 * 6 bytes
        assertEquals(98, table(saved, "STAT")[1]);

        // Reading the saved bytes back checks that all three new value formats are written and
        // parsed again.
        table = ((TtfFont) new FontFactory().open(FontType.TTF, saved)).getTtfTables().getStatTable();
        assertEquals("wdth", table.getAxisRecords()[1].getTag());
        AxisValueTableBase[] v = table.getAxisValueTables();
        AxisValueTableFormat2 f2 = (AxisValueTableFormat2) v[0];
        AxisValueTableFormat3 f3 = (AxisValueTableFormat3) v[1];
        AxisValueTableFormat4 f4 = (AxisValueTableFormat4) v[2];
        // Compared as one array: format 2's nominal, minimum and maximum, format 3's linked value,
        // and the second axis value of format 4.
        assertArrayEquals(new float[]{400, 350, 450, 700, 1, 75}, new float[]{f2.getNominalValue(), f2.getRangeMinValue(),
                f2.getRangeMaxValue(), f3.getLinkedValue(), f4.getAxisValues()[1].getAxisIndex(), f4.getAxisValues()[1].getValue()});
        assertEquals("Book", f4.getValueName());
    }

    @Test
    void accessorEditsReachTheMembersTheirBodiesName() {
        TtfFont source = sans();
        TtfFont font = (TtfFont) FontAccessors.createFont(FontType.TTF, source, new FontCreateOptions(false));
        TtfTableRepository tables = font.getTtfTables();
        // Adding a composite glyph adds its two components first.
        assertEquals(1, FontAccessors.getGlyphIndex(font, source.getGlyphById(new GlyphUInt32Id(B))));
        assertEquals(4, FontAccessors.getGlyphIndex(font, source.getGlyphById(new GlyphUInt32Id(A_DOT))));
        FontAccessors.addCMapEntry(tables.getCMapTable(), 3, 0, 4);
        FontAccessors.setCMapRange(tables.getCMapTable().getPlatformTables(3, 0)[0], 0xF042, 1);
        // as its body says, the pair call removes a subtable
        FontAccessors.addCMapEntryPair(tables.getCMapTable(), 1, 0);

        TtfFont saved = (TtfFont) reopen(font);
        tables = saved.getTtfTables();
        assertEquals(5, saved.getNumGlyphs());
        assertEquals(1, tables.getCMapTable().getPlatformTables(3, 0)[0].getGlyphIndex(0xF042));
        // An empty array for (1, 0) shows the pair call left no subtable for that platform and
        // encoding.
        assertEquals(0, tables.getCMapTable().getPlatformTables(1, 0).length);
    }

    /**
     * DejaVu Sans Mono U+1EA0: composite glyph 1531 of 683 (dot below) and 36 ('A'), all 1233 wide.
     * As their bodies say, the OS/2 edits set fsSelection, usWinAscent and usWinDescent.
     */
    @Test
    void accessorEditsOfAFontFromAFileReachTheSavedFile() {
        TtfFont font = sans();
        TtfFont mono = (TtfFont) open(TestFonts.DEJAVU_SANS_MONO);
        TtfTableRepository tables = font.getTtfTables();
        // after the 6253 glyphs of DejaVu Sans: the two components, then the composite
        assertEquals(6255, FontAccessors.getGlyphIndex(font, mono.getGlyphById(new GlyphUInt32Id(1531))));
        FontAccessors.setOs2Weight(tables.getOs2Table(), 0x20);
        FontAccessors.setOs2Style(tables.getOs2Table(), 1999);
        FontAccessors.setOs2Flags(tables.getOs2Table(), 777);
        FontAccessors.setMaxpValue(tables.getMaxpTable(), 42);
        // Sets the full name, which getFontName returns after saving.
        FontAccessors.setNameRecord(tables.getNameTable(), NameId.FullName, "Edited");

        TtfFont saved = (TtfFont) reopen(font);
        tables = saved.getTtfTables();
        assertEquals(6256, saved.getNumGlyphs());
        assertEquals("Edited", saved.getFontName());
        CompositeGlyph composite = (CompositeGlyph) saved.getGlyphById(new GlyphUInt32Id(6255));
        // The components are checked by bounding box, showing the copied glyphs keep the outlines
        // they had in the mono font.
        assertBox(composite.getComponents().get(0).getGlyph(), 513, -413, 718, -209);
        assertBox(composite.getComponents().get(1).getGlyph(), 37, 0, 1196, 1493);
        // Glyph 6238 is the first of DejaVu Sans's glyphs with a side bearing only (hhea: 6238
        // full metrics); it keeps the last full advance, 1508.
        assertArrayEquals(new double[]{1508, 1233}, new double[]{
                saved.getGlyphById(new GlyphUInt32Id(6238)).getWidthVectorX(), composite.getWidthVectorX()});
        // The four values come back from the OS/2 fields the javadoc names and from
        // maxFunctionDefs in maxp.
        TtfOs2Table os2 = tables.getOs2Table();
        assertArrayEquals(new int[]{0x20, 1999, 777, 42}, new int[]{os2.getFSSelection(), os2.getUSWinAscent(),
                os2.getUSWinDescent(), tables.getMaxpTable().getMaxFunctionDefs()});
    }

    /**
     * DejaVu Sans's cmap: (0,3) and (3,1) format 4 and (0,4) format 12 map 'A' to glyph 36, (1,0)
     * format 6 maps Mac Roman 0x80 ('Ä') to glyph 134; U+E000 is unmapped. Editing (3,1) switches
     * the table to building from its fields.
     */
    @Test
    void cmapEditOfOneSubtableKeepsTheOthers() {
        TtfFont font = sans();
        TtfCMapTable cmap = font.getTtfTables().getCMapTable();
        TtfCMapFormatBaseTable windows = cmap.getPlatformTables(3, 1)[0];
        // Maps U+E000, unmapped before, to glyph 36 in the (3, 1) subtable only.
        FontAccessors.setCMapRange(windows, 0xE000, 36);
        FontAccessors.finishCMap(windows);

        cmap = ((TtfFont) reopen(font)).getTtfTables().getCMapTable();
        long[] a = new long[5];
        int i = 0;
        // Each key is platform, encoding and code. The first subtable's lookup for each is
        // collected, so one comparison covers the untouched subtables, the edited one's old
        // mapping and its new code.
        for (int[] key : new int[][]{{0, 3, 'A'}, {0, 4, 'A'}, {1, 0, 0x80}, {3, 1, 'A'}, {3, 1, 0xE000}}) {
            a[i++] = cmap.getPlatformTables(key[0], key[1])[0].getGlyphIndex(key[2]);
        }
        assertArrayEquals(new long[]{36, 36, 134, 36, 36}, a);
    }
}
