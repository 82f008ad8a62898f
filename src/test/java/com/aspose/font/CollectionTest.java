/*
 * Checks that a TrueType collection yields one definition per face, and that a face other than the
 * first can be listed, opened and reached by index through CollectionFontDefinition. The listing
 * test builds TtcFontSource from a path and from an in-memory copy, so both stream kinds must give
 * identical results. Faces are then opened through FontFactory. An index past the last face and a
 * plain sfnt file must both fail with FontParseException and a fixed message.
 */
package com.aspose.font;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import org.junit.jupiter.api.Test;

/**
 * The faces of a TrueType collection. wqy-microhei.ttc holds two faces, at offsets 20 and 352
 * of its 'ttcf' header; their names are those of fc-query.
 */
class CollectionTest {
    private static final String TTC = TestFonts.WQY_MICROHEI.toString();

    @Test
    void listsTheFacesWithTheirNames() throws Exception {
        StreamSource bytes = new ByteContentStreamSource(Files.readAllBytes(TestFonts.WQY_MICROHEI));
        // Both sources go through one set of assertions, so reading the header from a path and
        // from bytes must agree exactly.
        for (TtcFontSource source : new TtcFontSource[]{new TtcFontSource(TTC), new TtcFontSource(bytes)}) {
            FontDefinition[] faces = source.getFontDefinitions();
            assertEquals(2, faces.length);
            assertEquals("WenQuanYi Micro Hei", faces[0].getFontName());
            assertEquals("WenQuanYiMicroHeiMono", faces[1].getPostscriptNames().getEnglishString());
            // The face's file definition carries its index in the collection and the offset of its
            // table directory; index 1 is the second face, at byte 352.
            TtcFontFileDefinition second = (TtcFontFileDefinition) faces[1].getFileDefinitions()[0];
            assertEquals(1, second.getFontIndex());
            assertEquals(352, second.getOffset());
        }
    }

    @Test
    void opensAFaceOtherThanTheFirst() {
        FontDefinition mono = new TtcFontSource(TTC).getFontDefinitions()[1];
        TtfFont font = (TtfFont) new FontFactory().open(mono);
        assertEquals("WenQuanYi Micro Hei Mono", font.getFontName());
        assertEquals("WenQuanYi Micro Hei Mono", font.getFontFamily());
        assertEquals(49531, font.getNumGlyphs());
        // The faces share most tables; the cvt of the second has 528 bytes, the first's 508.
        assertEquals(264, font.getTtfTables().getCvtTable().getControlValues().length);
    }

    @Test
    void collectionDefinitionOpensTheFaceAtItsIndex() {
        FileSystemStreamSource source = new FileSystemStreamSource(TTC);
        Font mono = new FontFactory().open(new CollectionFontDefinition(1, source));
        assertEquals("WenQuanYiMicroHeiMono", mono.getPostscriptNames().getEnglishString());
        // Index 2 is one past the last face of a two-face collection, so opening it fails rather
        // than wrapping or clamping.
        FontParseException none = assertThrows(FontParseException.class,
                () -> new FontFactory().open(new CollectionFontDefinition(2, source)));
        assertEquals("The collection has no font at index 2.", none.getMessage());
    }

    @Test
    void aFileThatIsNotACollection() {
        String ttf = TestFonts.DEJAVU_SANS.toString();
        FontParseException list = assertThrows(FontParseException.class,
                () -> new TtcFontSource(ttf).getFontDefinitions());
        assertEquals("Incorrect TTC file header.", list.getMessage());
        // The same header check guards opening by index, so index 0 of a non-collection file fails
        // too and is not read as a single face.
        FontParseException open = assertThrows(FontParseException.class,
                () -> new FontFactory().open(new CollectionFontDefinition(0, new FileSystemStreamSource(ttf))));
        assertEquals("Incorrect TTC file header.", open.getMessage());
    }
}
