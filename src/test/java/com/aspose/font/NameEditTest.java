package com.aspose.font;

import static com.aspose.font.SubsetTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

/**
 * Renaming fonts and editing name records, editing the STAT table, and the low-level edits of
 * FontAccessors. DejaVu Sans has 26 name records: ids 0-6, 8, 11, 13, 14, 16 and 17, each once for
 * Macintosh Roman and once for Windows US English.
 */
class NameEditTest {
    static final int GERMAN = 0x0407;

    static TtfFont sans() {
        return (TtfFont) open(TestFonts.DEJAVU_SANS);
    }

    @Test
    void renamedFontKeepsItsNamesAfterSaving() {
        TtfFont font = sans();
        font.setFontFamily("Renamed");
        font.setStyle("Bold");
        font.setFontName("Renamed Bold");
        TtfNameTable names = font.getTtfTables().getNameTable();
        names.addName(NameId.PostScriptName, PlatformId.Microsoft, 1, 0x0409, "Renamed-Bold");
        for (Font f : new Font[]{font, reopen(font)}) {
            assertEquals("Renamed", f.getFontFamily());
            assertEquals("Bold", f.getStyle());
            assertEquals(FontStyle.Bold, f.getFontStyle());
            assertEquals("Renamed Bold", f.getFontName());
            assertEquals("Renamed-Bold", f.getPostscriptNames().getEnglishString());
        }
        // Both platforms' records were rewritten.
        assertEquals("Renamed", names.getMultiLanguageNameById(NameId.FontFamily, PlatformId.Macintosh).getEnglishString());
    }

    @Test
    void nameInASecondLanguage() {
        TtfFont font = sans();
        font.getTtfTables().getNameTable().addName(NameId.FullName, PlatformId.Microsoft, 1, GERMAN, "DejaVu Sans Buch");
        for (Font f : new Font[]{font, reopen(font)}) {
            assertEquals("DejaVu Sans Buch", f.getFontNames().getStringForLanguageId(GERMAN));
            assertEquals("DejaVu Sans", f.getFontNames().getStringForLanguageId(0x0409));
            assertEquals("DejaVu Sans", f.getFontName());
        }
    }

    @Test
    void deletingAndUpdatingRecords() {
        TtfFont font = sans();
        TtfNameTable names = font.getTtfTables().getNameTable();
        names.deleteRecordsByNameId(NameId.ManufacturerName);
        names.deleteRecords(PlatformId.Macintosh, 0, NameId.LicenseDescription);
        names.updateNamesByNameId(NameId.Version, "Version 9");
        names.updateName(PlatformId.Microsoft, 1, NameId.UrlVendor, 0x0409, "https://example.org");
        names = ((TtfFont) reopen(font)).getTtfTables().getNameTable();
        assertEquals(23, names.getAllNameRecords().length);
        assertNull(names.getNameById(NameId.ManufacturerName));
        assertEquals(0, names.getNameRecordsByNameId(NameId.ManufacturerName).length);
        NameRecord[] licence = names.getNameRecordsByNameId(NameId.LicenseDescription);
        assertEquals(1, licence.length);
        assertEquals(3, licence[0].getPlatformId());
        assertEquals("Version 9", names.getMultiLanguageNameById(NameId.Version, PlatformId.Macintosh).getEnglishString());
        assertEquals("https://example.org", names.getMultiLanguageNameById(NameId.UrlVendor, PlatformId.Microsoft).getEnglishString());
        assertEquals("http://dejavu.sourceforge.net", names.getMultiLanguageNameById(NameId.UrlVendor, PlatformId.Macintosh).getEnglishString());
    }

    /** The font with a table added: its record last in the directory, its data at the end. */
    static byte[] withTable(byte[] font, String tag, byte[] table) {
        ByteBuffer src = ByteBuffer.wrap(font);
        int n = src.getShort(4) & 0xFFFF, end = (font.length + 3) & ~3;
        ByteBuffer out = ByteBuffer.allocate(end + 16 + table.length).put(font, 0, 12).putShort(4, (short) (n + 1));
        for (int i = 0; i < n; i++) {
            out.put(font, 12 + 16 * i, 8).putInt(src.getInt(20 + 16 * i) + 16).putInt(src.getInt(24 + 16 * i));
        }
        out.put(tag.getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(end + 16).putInt(table.length);
        out.put(font, 12 + 16 * n, font.length - 12 - 16 * n).position(end + 16);
        return out.put(table).array();
    }

    @Test
    void statAxisValueTablesSavedAndReadBack() throws Exception {
        // STAT 1.1: one axis 'wght' (name 1), one format 1 value 400 (flags 2, name 2), elided name 2
        ByteBuffer stat = ByteBuffer.allocate(42).putShort((short) 1).putShort((short) 1).putShort((short) 8)
                .putShort((short) 1).putInt(20).putShort((short) 1).putInt(28).putShort((short) 2)
                .put("wght".getBytes(StandardCharsets.US_ASCII)).putShort((short) 1).putShort((short) 0)
                .putShort((short) 2).putShort((short) 1).putShort((short) 0).putShort((short) 2).putShort((short) 2)
                .putInt(400 << 16);
        TtfFont font = (TtfFont) new FontFactory().open(FontType.TTF,
                withTable(Files.readAllBytes(TestFonts.DEJAVU_SANS), "STAT", stat.array()));
        TtfStatTable table = font.getTtfTables().getStatTable();
        assertEquals("Book", table.getElidedFallbackName());
        assertEquals("wght", table.getAxisRecords()[0].getTag());
        AxisValueTableFormat1 read = (AxisValueTableFormat1) table.getAxisValueTables()[0];
        assertEquals(400f, read.getValue());
        assertEquals(2, read.getFlags());
        assertEquals("Book", read.getValueName());

        table.clearAxisRecords();
        table.addAxisRecord(new AxisRecord("wght", 1, 0));
        table.addAxisRecord(new AxisRecord("wdth", 1, 1));
        table.clearAxisValueTables();
        table.addAxisValueTable(new AxisValueTableFormat2(0, 2, 0, 400f, 350f, 450f));
        table.addAxisValueTable(new AxisValueTableFormat3(2, 2, 0, 400f, 700f));
        table.addAxisValueTable(new AxisValueTableFormat4(0, 2, new AxisValue[]{new AxisValue(0, 700f), new AxisValue(1, 75f)}));
        byte[] saved = bytes(font);
        // header 20, two axes 16, three offsets 6, then values of 20, 16 and 8 + 2 * 6 bytes
        assertEquals(98, table(saved, "STAT")[1]);

        table = ((TtfFont) new FontFactory().open(FontType.TTF, saved)).getTtfTables().getStatTable();
        assertEquals("wdth", table.getAxisRecords()[1].getTag());
        AxisValueTableBase[] values = table.getAxisValueTables();
        AxisValueTableFormat2 range = (AxisValueTableFormat2) values[0];
        assertArrayEquals(new float[]{400f, 350f, 450f},
                new float[]{range.getNominalValue(), range.getRangeMinValue(), range.getRangeMaxValue()});
        AxisValueTableFormat3 linked = (AxisValueTableFormat3) values[1];
        assertEquals(2, linked.getFlags());
        assertEquals(700f, linked.getLinkedValue());
        AxisValueTableFormat4 multi = (AxisValueTableFormat4) values[2];
        assertEquals(2, multi.getAxisCount());
        assertEquals(1, multi.getAxisValues()[1].getAxisIndex());
        assertEquals(75f, multi.getAxisValues()[1].getValue());
        assertEquals("Book", multi.getValueName());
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
        FontAccessors.addCMapEntryPair(tables.getCMapTable(), 1, 0);
        FontAccessors.setOs2Weight(tables.getOs2Table(), 0x20);
        FontAccessors.setOs2Style(tables.getOs2Table(), 1999);
        FontAccessors.setOs2Flags(tables.getOs2Table(), 777);
        FontAccessors.setMaxpValue(tables.getMaxpTable(), 42);
        FontAccessors.setNameRecord(tables.getNameTable(), NameId.DesignerName, "Designer");
        FontAccessors.setFontNameOf(font, "Accessed");

        TtfFont saved = (TtfFont) reopen(font);
        tables = saved.getTtfTables();
        assertEquals(5, saved.getNumGlyphs());
        assertBox(saved.getGlyphById(new GlyphUInt32Id(1)), 201, 0, 1260, 1493);
        assertEquals(1, tables.getCMapTable().getPlatformTables(3, 0)[0].getGlyphIndex(0xF042));
        assertEquals(0, tables.getCMapTable().getPlatformTables(1, 0).length);
        assertEquals(0x20, tables.getOs2Table().getFSSelection());
        assertEquals(1999, tables.getOs2Table().getUSWinAscent());
        assertEquals(777, tables.getOs2Table().getUSWinDescent());
        assertEquals(42, tables.getMaxpTable().getMaxFunctionDefs());
        assertEquals("Designer", tables.getNameTable().getNameById(NameId.DesignerName));
        assertEquals("Accessed", saved.getFontName());
    }
}
