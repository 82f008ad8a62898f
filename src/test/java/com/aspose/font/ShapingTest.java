/*
 * Shapes short strings with a freshly opened DejaVu Sans and compares the glyph ids from
 * getGlyphsForText with fixed ids of the font's ligature, joining-form and contextual glyphs. Each
 * test checks both that substitution happens and that it stops where it should.
 */
package com.aspose.font;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * OpenType substitution in getGlyphsForText on DejaVu Sans, whose GDEF and GSUB drive the
 * shaping. The expected ids come from the font's GSUB lookups ('liga' for Latin; 'init', 'medi',
 * 'fina' for Arabic), which map to the glyphs of the presentation forms in its 'cmap'.
 */
class ShapingTest {
    private static long[] shape(String text) {
        GlyphId[] gids = new FontFactory().open(FontType.TTF, TestFonts.DEJAVU_SANS.toString()).getGlyphsForText(text);
        long[] r = new long[gids.length];
        for (int i = 0; i < gids.length; i++) {
            // Each id is cast to the 32-bit numeric type, so any other id type fails the test with
            // a ClassCastException.
            r[i] = ((GlyphUInt32Id) gids[i]).getValue();
        }
        return r;
    }

    @Test
    void latinLigaturesReplaceTheirLetters() {
        // f 73, i 76, space 3; fi 5042 (U+FB01), ffi 5044 (U+FB03).
        assertArrayEquals(new long[] {5042}, shape("fi"));
        assertArrayEquals(new long[] {5044}, shape("ffi"));
        // The space between the letters breaks the ligature, so each letter keeps its own glyph.
        assertArrayEquals(new long[] {73, 3, 76}, shape("f i"));
    }

    @Test
    void arabicLettersTakeTheirJoiningForms() {
        // beh seen meem: initial beh U+FE91 (5259), medial seen U+FEB4 (5294), final meem U+FEE2 (5340).
        assertArrayEquals(new long[] {5259, 5294, 5340}, shape("\u0628\u0633\u0645"));
        // A lone beh keeps its isolated form, U+0628 (1366).
        assertArrayEquals(new long[] {1366}, shape("\u0628"));
    }

    @Test
    void contextualSubstitutionLooksAtItsNeighbours() {
        // 'ccmp' chains a class-based context: combining acute (U+0301, 690) after a capital takes the
        // capital form 'Acute' (5923); after 'a' (68) it stays.
        assertArrayEquals(new long[] {36, 5923}, shape("A\u0301"));
        // With a lowercase base the mark keeps its plain glyph.
        assertArrayEquals(new long[] {68, 690}, shape("a\u0301"));
    }

    @Test
    void optionalFeaturesStayOff() {
        // 'salt' would swap I, a, l for alternates (6015, 531, 6005) and 'dlig' s t for 5047; neither
        // is on by default.
        assertArrayEquals(new long[] {44, 68, 79, 3, 86, 87}, shape("Ial st"));
    }
}
