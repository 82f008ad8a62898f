/*
 * Maps each code point of a text to its glyph through the font's cmap. For joining letters, it
 * also picks the form feature from the Unicode joining types of the nearest non-transparent
 * neighbours. tokenize classifies every character in a first pass and chooses forms in a second,
 * because a form depends on the characters on both sides. getFeatureIndices orders a language
 * system's features by fixed tag lists, and isFormFeature lets TextLayout limit form features to
 * the glyphs that carry them.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.GenericList;
import java.util.Iterator;

/**
 * Splits a text into tokens, one for each character: its glyph in the font and, for the letters
 * of connected scripts (Arabic, N'Ko), the joining form it takes next to its neighbours. Also
 * picks the features that shaping applies, in their order.
 */
class TextTokenizer {
    /** The joining forms, each a GSUB feature that applies only to the glyphs with that form. */
    private static final String[] FORM_FEATURES = {"isol", "fina", "medi", "init"};

    /** GSUB features of scripts without joining, in the order they apply. */
    private static final String[] SIMPLE_FEATURES = {"ccmp", "locl", "rlig", "liga", "clig", "calt", "rclt"};

    /** GSUB features of connected scripts: the forms first, then the ligatures that need them. */
    private static final String[] JOINING_FEATURES = {"ccmp", "locl", "isol", "fina", "medi", "init", "rlig",
            "calt", "liga", "clig", "mset"};

    /** GPOS features, in the order they apply. */
    private static final String[] POSITIONING_FEATURES = {"kern", "dist", "abvm", "blwm", "mark", "mkmk"};

    TextTokenizer() {
    }

    /**
     * The tokens of the text, one for each character (a surrogate pair is one character).
     */
    TokenSequence tokenize(String text, TtfFont font) {
        int[] codePoints = text.codePoints().toArray();
        // All types are classified before any form is chosen, because a form needs the types of
        // later characters.
        char[] joining = new char[codePoints.length];
        for (int i = 0; i < codePoints.length; i++) {
            joining[i] = joiningType(codePoints[i]);
        }
        TokenSequence tokens = new TokenSequence();
        for (int i = 0; i < codePoints.length; i++) {
            String form = null;
            char type = joining[i];
            // Only D, R and L letters get a form; C, T and U characters keep null, so no form
            // feature touches them.
            if (type == 'D' || type == 'R' || type == 'L') {
                // Transparent characters (marks) are skipped when looking for the neighbours.
                int previous = i - 1;
                while (previous >= 0 && joining[previous] == 'T') {
                    previous--;
                }
                int next = i + 1;
                while (next < codePoints.length && joining[next] == 'T') {
                    next++;
                }
                // Joining the previous character needs a right-joining side here and a
                // left-joining side there. Two dual-joining beh letters (0x0628) become init then
                // fina; with a fatha (0x064E) between them, the mark is skipped, the result is the
                // same, and the mark gets no form.
                boolean joinsPrevious = (type == 'D' || type == 'R') && previous >= 0
                        && joinsForward(joining[previous]);
                boolean joinsNext = (type == 'D' || type == 'L') && next < codePoints.length
                        && joinsBackward(joining[next]);
                if (joinsPrevious && joinsNext) {
                    form = "medi";
                } else if (joinsPrevious) {
                    form = "fina";
                } else if (joinsNext) {
                    form = "init";
                } else {
                    form = "isol";
                }
            }
            tokens.add(new Token(glyphFor(font, codePoints[i]), form));
        }
        return tokens;
    }

    /**
     * The indices, in the feature list, of the features of the language system that shaping
     * applies, in the order it applies them: for GSUB ({@code tableType} 1) the features of simple
     * or of connected scripts ({@code scriptType} ScriptDetector.CONNECTED), for GPOS the
     * positioning features. Features that are off by default (alternates, discretionary
     * ligatures, ...) are left out.
     */
    static Integer[] getFeatureIndices(int tableType, byte scriptType, LangSysTable langSys, FeatureList featureList) {
        // tableType 1 picks the joining list for connected scripts and the simple list otherwise;
        // any other tableType picks the positioning list whatever the script.
        String[] order = tableType == 1 ? (scriptType == ScriptDetector.CONNECTED ? JOINING_FEATURES : SIMPLE_FEATURES) : POSITIONING_FEATURES;
        GenericList<Integer> available = langSys.getFeatureIndices();
        GenericList<Integer> result = new GenericList<Integer>();
        // The result follows the tag list, not the language system's order, so features liga at
        // index 3 and ccmp at index 0 come out as [0, 3]. A tag found at several indices adds each
        // of them in the language system's order, and a tag that is in no list is never added.
        for (String tag : order) {
            for (Integer index : available) {
                FontFeature feature = featureList.getFeatureByIndex(index.intValue());
                // Indices that the feature list cannot resolve are skipped.
                if (feature != null && feature.getTag().equals(tag)) {
                    result.addItem(index);
                }
            }
        }
        return result.toArray(new Integer[0]);
    }

    static boolean isFormFeature(String featureTag) {
        for (String form : FORM_FEATURES) {
            if (form.equals(featureTag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The glyph of a character through the font's cmap, 0 when the font lacks it.
     */
    static int glyphFor(TtfFont font, int codePoint) {
        GlyphId glyphId = font.getEncoding().unicodeToGid(codePoint);
        // Only a GlyphUInt32Id yields a glyph; any other result maps to glyph 0, and so does null,
        // since instanceof is false for null.
        GlyphUInt32Id id = glyphId instanceof GlyphUInt32Id ? (GlyphUInt32Id) glyphId : null;
        return id == null ? 0 : (int) id.getValue();
    }

    /**
     * True for types that connect to the following character; C counts in both directions, so a
     * tatweel joins on either side.
     */
    private static boolean joinsForward(char type) {
        return type == 'D' || type == 'L' || type == 'C';
    }

    private static boolean joinsBackward(char type) {
        return type == 'D' || type == 'R' || type == 'C';
    }

    /**
     * The Unicode joining type of a character: D dual-joining, R right-joining, L left-joining,
     * C join-causing, T transparent, U non-joining.
     */
    static char joiningType(int c) {
        // Zero width joiner, Arabic tatweel and N'Ko lajanyalan cause joining on both sides.
        if (c == 0x200D || c == 0x0640 || c == 0x07FA) {
            return 'C';
        }
        // The Arabic block has its own table.
        if (c >= 0x0600 && c <= 0x06FF) {
            return arabicJoiningType(c);
        }
        // In the Arabic Supplement block the listed letters are right-joining, and every other
        // code point is treated as dual-joining.
        if (c >= 0x0750 && c <= 0x077F) {
            switch (c) {
                case 0x0759: case 0x075A: case 0x075B: case 0x076B: case 0x076C: case 0x0771:
                case 0x0773: case 0x0774: case 0x0778: case 0x0779:
                    return 'R';
                default:
                    return 'D';
            }
        }
        if (c >= 0x07CA && c <= 0x07EA) {
            return 'D'; // N'Ko letters
        }
        // Outside these ranges, marks and format characters are transparent. Zero width non-joiner
        // (0x200C) is itself a format character but stays U, so it breaks joining instead of being
        // skipped.
        int category = Character.getType(c);
        if (c != 0x200C && (category == Character.NON_SPACING_MARK || category == Character.ENCLOSING_MARK
                || category == Character.FORMAT)) {
            return 'T';
        }
        return 'U';
    }

    private static char arabicJoiningType(int c) {
        // Arabic combining marks are transparent, so the letters around them still join.
        if ((c >= 0x0610 && c <= 0x061A) || (c >= 0x064B && c <= 0x065F) || c == 0x0670
                || (c >= 0x06D6 && c <= 0x06DC) || (c >= 0x06DF && c <= 0x06E4) || c == 0x06E7 || c == 0x06E8
                || (c >= 0x06EA && c <= 0x06ED)) {
            return 'T';
        }
        if (c == 0x0620 || c == 0x0626 || c == 0x0628 || (c >= 0x062A && c <= 0x062E) || (c >= 0x0633 && c <= 0x063F)
                || (c >= 0x0641 && c <= 0x0647) || c == 0x0649 || c == 0x064A || c == 0x066E || c == 0x066F
                || (c >= 0x0678 && c <= 0x0687) || (c >= 0x069A && c <= 0x06BF) || c == 0x06C1 || c == 0x06C2
                || c == 0x06CC || c == 0x06CE || c == 0x06D0 || c == 0x06D1 || (c >= 0x06FA && c <= 0x06FC)
                || c == 0x06FF) {
            return 'D';
        }
        if ((c >= 0x0622 && c <= 0x0625) || c == 0x0627 || c == 0x0629 || (c >= 0x062F && c <= 0x0632) || c == 0x0648
                || (c >= 0x0671 && c <= 0x0673) || (c >= 0x0675 && c <= 0x0677) || (c >= 0x0688 && c <= 0x0699)
                || c == 0x06C0 || (c >= 0x06C3 && c <= 0x06CB) || c == 0x06CD || c == 0x06CF || c == 0x06D2
                || c == 0x06D3 || c == 0x06D5 || c == 0x06EE || c == 0x06EF) {
            return 'R';
        }
        // Other code points in the block fall back to their category: marks are transparent, and
        // the rest, such as the Arabic-Indic digits, are non-joining.
        int category = Character.getType(c);
        if (category == Character.NON_SPACING_MARK || category == Character.ENCLOSING_MARK) {
            return 'T';
        }
        return 'U';
    }

    /**
     * One character of the text: its glyph and joining form.
     */
    static final class Token {
        private final int glyphIndex;
        private final String form;

        Token(int glyphIndex, String form) {
            this.glyphIndex = glyphIndex;
            this.form = form;
        }

        int getGlyphIndex() {
            return glyphIndex;
        }

        /**
         * The joining form feature (init, medi, fina, isol), or null for a character that does
         * not join.
         */
        String getForm() {
            return form;
        }
    }

    /**
     * The tokens of a text in logical order.
     */
    static final class TokenSequence implements Iterable<Token> {
        /**
         * Kept in insertion order, which tokenize makes the text's logical order.
         */
        private final GenericList<Token> tokens = new GenericList<Token>();

        void add(Token token) {
            tokens.addItem(token);
        }

        @Override
        public Iterator<Token> iterator() {
            return tokens.iterator();
        }
    }
}
