/*
 * Decides whether a text needs shaping in a font and, if it does, hands script detection to
 * ScriptDetector.
 */
package com.aspose.font;

/**
 * Finds the script of a text for shaping, as the font's own text layout does.
 */
final class TextAnalyzer {
    private TextAnalyzer() {
    }

    /**
     * The script tag that shaping uses for the text, or null when the text needs no shaping: it
     * is empty, or the font lacks a valid GDEF or GSUB table (then scriptType[0] is 0). Otherwise
     * this is ScriptDetector.detectScript, which also sets the script type (ScriptDetector.CONNECTED
     * for a connected script such as Arabic, else 0), the value that TtfFont.applyFeatures takes.
     *
     * @param tableType 1 for the substitution table, 0 for the positioning table
     * @param scriptType receives the script type
     */
    static String analyze(TtfFont font, int tableType, String text, byte[] scriptType) {
        // Cleared first so that every early return leaves 0, never a value from an earlier call.
        scriptType[0] = 0;
        if (text == null || text.length() == 0) {
            return null;
        }
        TtfTableRepository tables = font.getTtfTables();
        // Both GDEF and GSUB must be present and valid, even when tableType asks for positioning.
        if (tables.getGdefTable() == null || !tables.getGdefTable().isValid()
                || tables.getGsubTable() == null || !tables.getGsubTable().isValid()) {
            return null;
        }
        return ScriptDetector.detectScript(font, tableType, text, scriptType);
    }
}
