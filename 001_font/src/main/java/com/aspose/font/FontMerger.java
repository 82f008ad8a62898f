/*
 * Combines glyphs from two TrueType fonts into one new font whose tables and names start from the
 * first font. Each of the three mergeFonts overloads takes its input as glyph ids, as character
 * codes, or as code-to-glyph maps. Each fills one dictionary from character code to glyph, taking
 * the first font's entries before the second's. buildMergedFont then creates the destination with
 * FontBuilder, makes sure it has a Unicode cmap subtable, and adds and encodes every collected
 * glyph. A code that both fonts claim is moved to another code that the same font's cmap maps to
 * that glyph, and a FontCreationException is thrown when no such code is free.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.MessageFormatter;

import java.util.Map;
import java.util.Set;

/**
 * Merges glyphs of two TrueType fonts into a new font.
 */
class FontMerger implements IFontCharactersMerger<Long, long[]> {

    /**
     * Platform 3 with encoding 1 is the Windows Unicode BMP cmap pair; the destination gets this
     * subtable when neither source font offers a Unicode cmap.
     */
    private static final int windowsPlatformId = 3;
    private static final int unicodeEncodingId = 1;
    /**
     * Template for every code-clash error; MessageFormatter puts the conflicting code in place of
     * {0}.
     */
    private static final String duplicateCodeMessage = "Character code {0} is duplicated for both fonts";

    /**
     * Source of the destination's tables and names, and the first font searched when a clash is
     * resolved.
     */
    private TtfFont firstFont;
    /**
     * Supplies glyphs, and supplies the cmap platform pair only when the first font has no Unicode
     * subtable.
     */
    private TtfFont secondFont;

    public FontMerger(TtfFont firstFont, TtfFont secondFont) {
        this.firstFont = firstFont;
        this.secondFont = secondFont;
    }

    /**
     * Each glyph's code comes from the owning font's encoding. A code already taken is resolved
     * per glyph in addGlyph rather than up front.
     */
    @Override
    public TtfFont mergeFonts(GlyphId[] font1Glyphs, GlyphId[] font2Glyphs, String newFontName)
    {
        // Only the first font is checked here, because chooseUnicodeTable reads the first font's
        // cmap without any null test.
        if (this.firstFont.getTtfTables() == null || this.firstFont.getTtfTables().getCMapTable() == null)
        {
            throw new FontCreationException(MessageFormatter.format("Source font '{0}' has no cmap table", this.firstFont.getFontName()));
        }

        Dictionary<Long, com.aspose.font.Glyph> resultGlyphs = new Dictionary<Long, com.aspose.font.Glyph>();
        for (GlyphId glyphId : font1Glyphs)
        {
            addGlyph(this.firstFont, glyphId, resultGlyphs);
        }

        for (GlyphId glyphId2 : font2Glyphs)
        {
            addGlyph(this.secondFont, glyphId2, resultGlyphs);
        }

        return buildMergedFont(this.firstFont, this.secondFont, resultGlyphs, newFontName);
    }

    /**
     * The renaming below writes new codes into the caller's arrays, so after the call those arrays
     * show the codes the glyphs actually received.
     */
    @Override
    public TtfFont  mergeFonts(long[] font1CharCodes, long[] font2CharCodes, String newFontName)
    {
        // check if any symbols to be renamed
        Long[] duplicateCodes = intersectCodeArrays(font1CharCodes, font2CharCodes);

        // For example, with first codes {65, 66} and second codes {65}, code 65 is duplicated. If
        // the first font's cmap also maps 913 to the glyph at 65, and 913 is in neither array,
        // then font1CharCodes becomes {913, 66}.
        if (duplicateCodes.length != 0)
        {
            // move each duplicated code to a free code of the same glyph, in the first font if possible, else in the second

            for (long code : duplicateCodes)
            {
                // The first font is tried first, so the second font keeps its original code
                // whenever the first font's glyph has an alternative.
                int postfixCode = findFreeCodeForGlyph(code, this.firstFont, font1CharCodes, font2CharCodes);
                if (postfixCode == -1)
                {
                    postfixCode = findFreeCodeForGlyph(code, this.secondFont, font1CharCodes, font2CharCodes);
                    if (postfixCode == -1)
                    {
                        // Reached when neither font's glyph for this code has a code outside both
                        // arrays.
                        throw new FontCreationException(MessageFormatter.format(duplicateCodeMessage, code));
                    }
                    else
                    {
                        // rename in second

                        int codeIndex = indexOfCode(font2CharCodes, code);
                        if (codeIndex == -1)
                        { // no such charcode
                            throw new FontCreationException(MessageFormatter.format(duplicateCodeMessage, code));
                        }

                        // Only the first occurrence of the code in the array is replaced, because
                        // indexOfCode stops at the first match.
                        font2CharCodes[codeIndex] =  CastHelper.castIntToLong(postfixCode, 9);
                    }
                }
                else
                {
                    // rename in first

                    int codeIndex = indexOfCode(font1CharCodes, code);
                    if (codeIndex == -1)
                    { // no such charcode
                        throw new FontCreationException(MessageFormatter.format(duplicateCodeMessage, code));
                    }

                    font1CharCodes[codeIndex] = CastHelper.castIntToLong(postfixCode, 9);
                }
            }
        }

        // After renaming, addCharCode throws on any code that is still taken. This includes a code
        // listed twice in the same array.
        Dictionary<Long, com.aspose.font.Glyph> resultGlyphs = new Dictionary<Long, com.aspose.font.Glyph>();

        for (long code : font1CharCodes)
        {
            addCharCode(this.firstFont, code, resultGlyphs);
        }

        for (long code : font2CharCodes)
        {
            addCharCode(this.secondFont, code, resultGlyphs);
        }

        return buildMergedFont(this.firstFont, this.secondFont, resultGlyphs, newFontName);
    }

    /**
     * This works like the array overload, but each glyph id is taken straight from the map instead
     * of being decoded through the font's encoding. Renamed entries are removed from and re-added
     * to the caller's maps.
     */
    @Override
    public TtfFont mergeFonts(Map<Long, GlyphId> font1Dict, Map<Long, GlyphId> font2Dict, String newFontName)
    {
        // check if any symbols to be renamed
        Long[] duplicateCodes = intersectKeys(font1Dict, font2Dict);

        if (duplicateCodes.length != 0)
        {
            // move each duplicated code to a free code of the same glyph, in the first font if possible, else in the second

            for (Long code : duplicateCodes)
            {
                // The candidate must be absent from both key sets, so the duplicated key itself is
                // never returned.
                int newcode = findFreeCodeInSets(font1Dict.get(code), this.firstFont, font1Dict.keySet(), font2Dict.keySet());
                if (newcode == -1)
                {
                    newcode = findFreeCodeInSets(font2Dict.get(code), this.secondFont, font1Dict.keySet(), font2Dict.keySet());
                    if (newcode == -1)
                    {
                        throw new FontCreationException(MessageFormatter.format(duplicateCodeMessage, CastHelper.box(code)));
                    }
                    else
                    {
                        // rename in second

                        GlyphId glyphId = font2Dict.get(code);
                        // duplicateCodes is a separate array, so changing the map's keys here does
                        // not alter the codes still to be visited.
                        font2Dict.remove(code);
                        font2Dict.put(CastHelper.castIntToLong(newcode, 9), glyphId);
                    }
                }
                else
                {
                    // rename in first

                    GlyphId glyphId = font1Dict.get(code);
                    font1Dict.remove(code);
                    font1Dict.put(CastHelper.castIntToLong(newcode, 9), glyphId);
                }
            }
        }

        Dictionary<Long, com.aspose.font.Glyph> resultGlyphs = new Dictionary<Long, com.aspose.font.Glyph>();

        // The first map's entries go in before the second's, which matches the precedence used for
        // renaming.
        for (long code : font1Dict.keySet())
        {
            addGlyphAtCode(this.firstFont, font1Dict.get(code), code, resultGlyphs);
        }

        for (long code : font2Dict.keySet())
        {
            addGlyphAtCode(this.secondFont, font2Dict.get(code), code, resultGlyphs);
        }

        return buildMergedFont(this.firstFont, this.secondFont, resultGlyphs, newFontName);
    }

    /**
     * Maps the glyph to its Unicode value through the font's encoding. When that value is free,
     * the glyph is placed there. Otherwise it goes to another code that the font's cmap gives the
     * same glyph.
     */
    private void addGlyph(TtfFont font, GlyphId id, Dictionary<Long, com.aspose.font.Glyph> listGlyphsInDestinationFont)
    {
        long uinicode = font.getEncoding().gidToUnicode(id);

        // Maybe we have the same unicodes for different glyphs. In  such case we try to find a new unique unicode for new glyph.
        // We don't change original UCS-2 unicodes if possible

        if (!listGlyphsInDestinationFont.containsKey(uinicode))
        {
            addGlyphAtCode(font, id, uinicode, listGlyphsInDestinationFont);
        }
        else
        {
            addGlyphWithFreeCode(font, uinicode, id, listGlyphsInDestinationFont);
        }
    }

    /**
     * Throws on a code already collected, or when the code decodes to an id for which the font
     * returns no glyph.
     */
    private void addCharCode(TtfFont font, long charCode, Dictionary<Long, com.aspose.font.Glyph> listGlyphsInDestinationFont)
    {
        if (listGlyphsInDestinationFont.containsKey(charCode))
        {
            throw new FontCreationException(MessageFormatter.format(duplicateCodeMessage, CastHelper.box(charCode)));
        }

        GlyphId id = font.getEncoding().decodeToGid(charCode);
        com.aspose.font.Glyph glyph = font.getGlyphById(id);
        if (glyph == null)
        {
            throw new FontCreationException(MessageFormatter.format("Can't access glyph with Id = {0}", id));
        }

        listGlyphsInDestinationFont.add(charCode, glyph);
    }

    /**
     * Looks up the glyph object for the id and stores it under the given code. A missing glyph is
     * an error, never skipped.
     */
    private void  addGlyphAtCode(TtfFont font, GlyphId id, long uinicode, Dictionary<Long, com.aspose.font.Glyph> listGlyphsInDestinationFont)
    {
        com.aspose.font.Glyph glyph = font.getGlyphById(id);
        if (glyph == null)
        {
            throw new FontCreationException(MessageFormatter.format("Can't access glyph with Id = {0}", id));
        }

        listGlyphsInDestinationFont.add(uinicode, glyph);
    }

    /**
     * Collects every cmap code that maps to this glyph, drops the code that is already taken, and
     * uses the first remaining code not yet in the dictionary. For example, if glyph 12 is
     * reachable through 65 and 65313, and 65 is taken, it is stored at 65313.
     */
    private void addGlyphWithFreeCode(TtfFont font, long uinicode, GlyphId id, Dictionary<Long, com.aspose.font.Glyph> listGlyphsInDestinationFont)
    {
        GenericList<Long> availableCodes = findCodesForGlyph(font, id);

        // keep original unicode mapping for glyph if possible

        int index = availableCodes.indexOf(uinicode);
        // The clashing code is known to be taken, so it is removed before the search.
        if (index != -1)
        {
            availableCodes.removeAt(index);
        }

        // The glyph has no code other than the one that clashed.
        if (availableCodes.size() == 0)
        {
            throw new FontCreationException(MessageFormatter.format("Can't add glyph with Id = {0} to destination font." +
                    "Character code for this glyph = {1} conflicts with character code for another glyph", id, CastHelper.box(uinicode)));
        }
        else
        {
            // The search follows the order in which the codes were collected from the cmap.
            for (Long availableCode : availableCodes)
            {
                if (!listGlyphsInDestinationFont.containsKey(availableCode))
                {
                    addGlyphAtCode(font, id, availableCode, listGlyphsInDestinationFont);
                    return;
                }
            }

            // Every alternative code for the glyph is already used by an earlier glyph.
            throw new FontCreationException(MessageFormatter.format("Can't add glyph with Id = {0} to destination font." +
                    "There are no appropriate character codes for this glyph", id));
        }
    }

    /**
     * Returns an empty list when the id is not a GlyphUInt32Id or the font has no cmap. Otherwise
     * the Unicode subtable chosen by findUnicodeTable is searched, and every listed subtable is
     * scanned only when there is none.
     */
    private GenericList<Long> findCodesForGlyph(TtfFont font, GlyphId glyphId)
    {
        GenericList<Long> availableCodes = new GenericList<Long>();

        if (!CastHelper.isInstanceOf(glyphId, GlyphUInt32Id.class))
        {
            return availableCodes;
        }

        if (font.getTtfTables() == null || font.getTtfTables().getCMapTable() == null)
        {
            return availableCodes;
        }

        TtfCMapTable cmapTable = font.getTtfTables().getCMapTable();
        TtfCMapFormatBaseTable bestCmap = cmapTable.findUnicodeTable();
        if (bestCmap != null)
        {
            collectCodesFromTable(CastHelper.castTo(glyphId, GlyphUInt32Id.class), bestCmap, availableCodes);
        }
        else
        {
            for (TtfCMapTable.TtfCMapSubtableDescription subtableDescription : cmapTable.getAllSubtables())
            {
                // One platform/encoding pair can hold several tables. A pair that is listed again
                // is scanned again, but collectCodesFromTable skips codes it has already
                // collected.
                TtfCMapFormatBaseTable[] cmapOfType = cmapTable.getPlatformTables(subtableDescription.getPlatformId(), subtableDescription.getPlatformSpecificId());
                if (cmapOfType.length != 0)
                {
                    for (TtfCMapFormatBaseTable testCmap : cmapOfType)
                    { // check all tables of particular format
                        collectCodesFromTable(CastHelper.castTo(glyphId, GlyphUInt32Id.class), testCmap, availableCodes);
                    }
                }
            }
        }

        return availableCodes;
    }

    /**
     * Scans every code in the subtable and keeps each one whose glyph index equals the glyph id's
     * value, adding each code at most once.
     */
    private void collectCodesFromTable(GlyphUInt32Id glyphId, TtfCMapFormatBaseTable selectedCmap, GenericList<Long> availableCodes)
    {
        for (long code : selectedCmap.getAllCodes())
        {
            if (CastHelper.castToLong((long)glyphId.getValue(), 10) == CastHelper.castToLong((long)selectedCmap.getGlyphIndex(code), 10) && !availableCodes.containsItem(code))
            {
                availableCodes.addItem(code);
            }
        }
    }

    private void ensureWindowsUnicodeCmap(TtfFont font)
    {
        ensureCmapSubtable(font, windowsPlatformId, unicodeEncodingId);
    }

    /**
     * Adds a subtable only when the font has none for this pair. Its third argument is the format
     * of the new subtable. The font must already have a table repository and a cmap.
     */
    private void ensureCmapSubtable(TtfFont font, int platformId, int encodingId)
    {
        if (font.getTtfTables().getCMapTable().getPlatformTables(platformId, encodingId).length == 0)
        {
            font.getTtfTables().getCMapTable().addSubtable(CastHelper.castToInt(platformId, 8),
                    CastHelper.castToInt(encodingId, 8),4);
        }
    }

    /**
     * Picks the platform/encoding pair of the first font's Unicode subtable, then the second
     * font's, then Windows Unicode. It makes sure the destination has that pair and returns the
     * destination's first subtable for it.
     */
    private TtfCMapFormatBaseTable chooseUnicodeTable(TtfFont first, TtfFont second, TtfFont buildedFont)
    {
        TtfCMapFormatBaseTable fontWithCmap = first.getTtfTables().getCMapTable().findUnicodeTable();
        if (fontWithCmap != null)
        {
            // create the same cmap in destination font
            ensureCmapSubtable(buildedFont, fontWithCmap.getPlatformId(), fontWithCmap.getPlatformSpecificId());
        }
        else
        {
            // choose unicode between two

            if (second.getTtfTables() == null || second.getTtfTables().getCMapTable() == null)
            {
                // here we know nothing so ensure windows unicode
                ensureWindowsUnicodeCmap(buildedFont);
            }
            else
            {
                fontWithCmap = second.getTtfTables().getCMapTable().findUnicodeTable();
                if (fontWithCmap != null)
                {
                    // create the same cmap in destination font
                    ensureCmapSubtable(buildedFont, fontWithCmap.getPlatformId(), fontWithCmap.getPlatformSpecificId());
                }
                else
                {
                    ensureWindowsUnicodeCmap(buildedFont);
                }
            }
        }

        TtfCMapFormatBaseTable newUnicodeCmapTable;
        // fontWithCmap is still null only when neither source gave a Unicode subtable, and in that
        // case the Windows pair was the one ensured.
        if (fontWithCmap != null)
        {
            newUnicodeCmapTable = buildedFont.getTtfTables().getCMapTable()
                    .getPlatformTables(fontWithCmap.getPlatformId(), fontWithCmap.getPlatformSpecificId())[0]; // New cmap always Format4, existent can be of another format
        }
        else
        {
            newUnicodeCmapTable = buildedFont.getTtfTables().getCMapTable().getPlatformTables(windowsPlatformId, unicodeEncodingId)[0];
        }

        return newUnicodeCmapTable;
    }

    /**
     * Glyph ids in the new font come from addGlyph, and the destination's encoding then maps each
     * collected code to its new id.
     */
    private TtfFont buildMergedFont(TtfFont first, TtfFont second, Dictionary<Long, Glyph> listGlyphsInDestinationFont, String newFontName)
    {
        TtfFont buildedFont = new FontBuilder(first, newFontName).getCreatedFont();
        // Called so that the destination's cmap holds the chosen Unicode subtable before any code
        // is encoded.
        chooseUnicodeTable( first, second, buildedFont);

        // on this moment we have destination font with updated names and prepared and selected unicode cmap table
        // let's fill all collected glyphs to the font

        for (long code : listGlyphsInDestinationFont.getKeys())
        {
            int glyphId = buildedFont.addGlyph(listGlyphsInDestinationFont.get(code));
            buildedFont.getEncoding().encode(CastHelper.castIntToLong(glyphId, 8), code);
        }

        return buildedFont;
    }

    /**
     * Decodes the duplicated code to this font's glyph, then returns the first cmap code for that
     * glyph that appears in neither array, or -1. The duplicated code is in both arrays, so it
     * never qualifies.
     */
    private int findFreeCodeForGlyph(long code, TtfFont font,  long[] firstArray,  long[] secondArray)
    {
        GlyphId gid = font.getEncoding().decodeToGid(code);
        if (BitUtils.isEmpty(gid))
        {
            return -1;
        }

        GenericList<Long> codes = findCodesForGlyph(font, gid);
        if (codes.size() == 0)
        {
            return -1;
        }

        for (long choice : codes)
        {
            int firstIndex = indexOfCode(firstArray, choice);
            int secondIndex = indexOfCode(secondArray, choice);
            if (firstIndex == -1 && secondIndex == -1)
            {
                return CastHelper.castLongToInt(choice, 10);
            }
        }

        return -1;
    }

    /**
     * This is the same search as findFreeCodeForGlyph, but the glyph id is given directly and
     * membership is tested against the two key sets.
     */
    private int findFreeCodeInSets(GlyphId gid, TtfFont font, Set<Long> firstArray, Set<Long> secondArray)
    {
        if (BitUtils.isEmpty(gid))
        {
            return -1;
        }

        GenericList<Long> codes = findCodesForGlyph(font, gid);
        if (codes.size() == 0)
        {
            return -1;
        }

        for (long choice : codes)
        {
            boolean firstExists = firstArray.contains(choice);
            boolean secondExists = secondArray.contains(choice);
            if (!firstExists && !secondExists)
            {
                return CastHelper.castLongToInt(choice, 10);
            }
        }

        return -1;
    }

    /**
     * Each code of the first array that also appears in the second is listed, once per occurrence
     * in the first array. The scan is linear per code.
     */
    private Long[] intersectCodeArrays(long[] first,  long[] second)
    {
        GenericList<Long> intersection = new GenericList<Long>();
        for (long c : first)
        {
            if (indexOfCode(second, c) != -1)
            {
                intersection.addItem(c);
            }
        }

        return intersection.toArray(new Long[0]);
    }

    /**
     * Lists each key of the first map that is also a key of the second map.
     */
    private Long[] intersectKeys(Map<Long, GlyphId> dict, Map<Long, GlyphId> dict2)
    {
        GenericList<Long> intersection = new GenericList<Long>();
        for (long code : dict.keySet())
        {
            if (dict2.containsKey(code))
            {
                intersection.addItem(code);
            }
        }

        return intersection.toArray(new Long[0]);
    }

    // position of a character code in the array, or -1 if absent
    private static int indexOfCode(long[] codes, long code)
    {
        // Linear scan that returns the first matching position.
        for (int index = 0; index < codes.length; index++)
        {
            if (codes[index] == code)
            {
                return index;
            }
        }

        return -1;
    }

    @Override
    public Font getSourceFont() {
        return this.firstFont;
    }

    @Override
    public Font getAnotherFont() {
        return this.secondFont;
    }

    /**
     * Creates the empty destination font and gives it the merged font's names.
     */
    private static class FontBuilder extends TtfConverter {
        /**
         * The destination font, created once in the constructor and filled later by
         * buildMergedFont.
         */
        private TtfFont createdFont;

        public TtfFont getCreatedFont() {
            return this.createdFont;
        }

        private static final String VERSION = "1.0";
        /**
         * For example, family "Merged" with an empty subfamily yields "Merged Regular:Version
         * 1.0".
         */
        private static final String UNIQUE_ID_FORMAT = "{0} {1}:Version {2}";

        /**
         * Creates the new font through Font.createFont from the converter's font. It then raises
         * maxp's function-definition limit, sets OS/2 metrics and renames the font.
         */
        public FontBuilder(TtfFont originalFont, String familyName) {
            super(originalFont);
            this.createdFont = (TtfFont) Font.createFont(FontType.TTF, font, new FontCreateOptions(true));

            // A limit below 255 is raised to 255, and a larger limit is kept.
            if (CastHelper.convertToInt(this.createdFont.getTtfTables().getMaxpTable().getMaxFunctionDefs(), 8) < 255)
            {
                this.createdFont.getTtfTables().getMaxpTable().setMaxFunctionDefs(255);
            }

            setOs2Metrics(this.createdFont);
            setFontNames(familyName);
        }

        /**
         * Family, full and PostScript names all become the given name. The unique id and the
         * version string are rebuilt from it.
         */
        private void setFontNames(String familyName) {
            this.createdFont.getTtfTables().getNameTable().setName(NameId.FontFamily, familyName);
            this.createdFont.getTtfTables().getNameTable().setName(NameId.FullName, familyName);
            this.createdFont.getTtfTables().getNameTable().setName(NameId.PostScriptName, familyName);
            String subFamilyName = this.createdFont.getTtfTables().getNameTable().getNameById(NameId.FontSubfamily);
            // The subfamily is read from the copied name table and defaults to "Regular" when it
            // is missing or empty.
            if (MessageFormatter.isNullOrEmpty(subFamilyName)) {
                subFamilyName = "Regular";
            }

            this.createdFont.getTtfTables().getNameTable().setName(
                    NameId.UniqueFontId,
                    MessageFormatter.format(UNIQUE_ID_FORMAT, familyName, subFamilyName, VERSION));
            this.createdFont.getTtfTables().getNameTable().setName(NameId.Version, VERSION);
        }
    }

}
