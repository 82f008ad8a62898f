/*
 * Builds a new TrueType font from glyphs chosen from two TrueType fonts, each stored under a
 * character code. The glyphs can be chosen by glyph id, by character code, or by a code-to-glyph
 * map. Each path fills a Dictionary from character code to Glyph, adding the first font's entries
 * before the second's. A code wanted by both fonts is moved to another code of the same glyph that
 * neither side uses; when no such code exists, a FontCreationException is thrown. buildMergedFont
 * then copies the first font into a MergedFontBuilder, adds every glyph, and records each code
 * both in the encoding and in a prepared Unicode cmap subtable.
 */
package com.aspose.font;

import com.aspose.font.internal.collections.Dictionary;
import com.aspose.font.internal.collections.GenericList;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.MessageFormatter;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Font merging logic for two TrueType fonts.
 */
class FontMerger2 implements FontFactoryTemplate, IFontCharactersMerger<Integer, int[]> {
    /**
     * Shared by every failure to resolve a code that both fonts claim; {0} is the code.
     */
    private static final String DUPLICATE_CODE_MESSAGE = "Character code {0} is duplicated for both fonts";
    /**
     * Together with UNICODE_ENCODING_ID this gives the (3,1) pair, used as the cmap subtable when
     * neither font has a Unicode table.
     */
    private static final int MS_PLATFORM_ID = 3;
    private static final int UNICODE_ENCODING_ID = 1;

    /**
     * The first font is the base the merged font is copied from; the second only supplies glyphs.
     */
    public FontMerger2(TtfFont sourceFont, TtfFont anotherFont) {
        firstFont = sourceFont;
        secondFont = anotherFont;
    }

    private TtfFont firstFont;

    public TtfFont getFirstFont() {
        return firstFont;
    }

    private TtfFont secondFont;

    public TtfFont getSecondFont() {
        return secondFont;
    }

    public TtfFont mergeGlyphFonts(GlyphId[] firstFontGlyphs, GlyphId[] secondFontGlyphs, String newFontName) {
        return mergeFonts(firstFontGlyphs, secondFontGlyphs, newFontName);
    }

    /**
     * A glyph whose character code is already taken gets another character code
     * mapped to the same glyph in its font. If no such free code exists,
     * an exception is thrown.
     */
    @Override
    public TtfFont mergeFonts(GlyphId[] font1Glyphs, GlyphId[] font2Glyphs, String newFontName) {
        // Only the glyph-id path checks the first font's cmap before it starts.
        if ((firstFont.getTtfTables() == null) || (firstFont.getTtfTables().getCMapTable() == null)) {
            throw new FontCreationException(MessageFormatter.format("Source font '{0}' has no cmap table", new Object[] {firstFont.getFontName()}));
        }

        Dictionary<Integer, Glyph> map = new Dictionary<>();
        // The first font's glyphs are placed first, so when codes clash, the second font's glyph
        // is the one moved to another of its own codes.
        for (GlyphId id : font1Glyphs) {
            addGlyphMapping(firstFont, id, map);
        }

        // takenCodes now holds every code the first font used, so codeOfGlyph steers around them.
        for (GlyphId id : font2Glyphs) {
            addGlyphMapping(secondFont, id, map);
        }

        return buildMergedFont(firstFont, secondFont, map, newFontName);
    }

    public TtfFont mergeCharCodeFonts(int[] firstFontCharCodes, int[] secondFontCharCodes, String newFontName) {
        return mergeFonts(firstFontCharCodes, secondFontCharCodes, newFontName);
    }

    /**
     * A character code present for both fonts is replaced by another character code
     * of the same glyph that neither font claims, trying the first font and then
     * the second one. If no such code can be found, an exception is thrown.
     */
    @Override
    public TtfFont mergeFonts(int[] font1CharCodes, int[] font2CharCodes, String newFontName) {
        // The callers' arrays are rewritten in place, before any glyph is looked up, so both
        // arrays are free of shared codes by the time the map is filled.
        moveSharedCodes(firstFont, secondFont, font1CharCodes, font2CharCodes);

        // Keys are character codes in the merged font; values are glyphs taken from the source
        // fonts.
        Dictionary<Integer, Glyph> map = new Dictionary<>();
        for (int key : font1CharCodes) {
            addCharCodeMapping(firstFont, key, map);
        }

        // A code repeated within one array still reaches addCharCodeMapping twice and throws
        // there.
        for (int key : font2CharCodes) {
            addCharCodeMapping(secondFont, key, map);
        }

        return buildMergedFont(firstFont, secondFont, map, newFontName);
    }

    /**
     * Moves each code that both arrays hold to a free code of its glyph, as mergeFonts with code
     * arrays does; the CFF merger uses it too.
     */
    static void moveSharedCodes(Font firstFont, Font secondFont, int[] font1CharCodes, int[] font2CharCodes) {
        // A code repeated in the first array appears once per occurrence in the result.
        Integer[] commonCodes = getCommonCharCodes(font1CharCodes, font2CharCodes);
        if (commonCodes.length != 0) {
            for (Integer sharedCode : commonCodes) {
                // The first font's glyph is moved when it can be. Example: 0x41 is in both arrays
                // and the first font's glyph has no other code, so -1 is returned. If the second
                // font's glyph is also reached by 0x61, which neither array holds, the second
                // array's 0x41 becomes 0x61.
                int newCode = findFreeCharCode(sharedCode, firstFont, font1CharCodes, font2CharCodes);
                if (newCode == -1) {
                    newCode = findFreeCharCode(sharedCode, secondFont, font1CharCodes, font2CharCodes);
                    if (newCode == -1) {
                        throw new FontCreationException(MessageFormatter.format(DUPLICATE_CODE_MESSAGE, new Object[] {sharedCode}));
                    }

                    // indexOfCode finds the first occurrence only, so only that slot is rewritten.
                    int id = indexOfCode(font2CharCodes, sharedCode);
                    if (id == -1) {
                        throw new FontCreationException(MessageFormatter.format(DUPLICATE_CODE_MESSAGE, new Object[] {sharedCode}));
                    }

                    font2CharCodes[id] = CastHelper.convertInt(newCode, 9);
                } else {
                    int id = indexOfCode(font1CharCodes, sharedCode);
                    if (id == -1) {
                        throw new FontCreationException(MessageFormatter.format(DUPLICATE_CODE_MESSAGE, new Object[] {sharedCode}));
                    }

                    // The array is written before the next shared code is handled, so later
                    // searches see the new code as taken.
                    font1CharCodes[id] = CastHelper.convertInt(newCode, 9);
                }
            }
        }
    }

    public TtfFont mergeCharMapFonts(Map<Integer, GlyphId> firstFontCharactersMap, Map<Integer, GlyphId> secondFontCharactersMap, String newFontName) {
        return mergeFonts(firstFontCharactersMap, secondFontCharactersMap, newFontName);
    }

    /**
     * A character code present in both maps is replaced by another character code
     * of the same glyph that neither map claims, trying the first font and then
     * the second one. If no such code can be found, an exception is thrown.
     */
    @Override
    public TtfFont mergeFonts(Map<Integer, GlyphId> font1Dict, Map<Integer, GlyphId> font2Dict, String newFontName) {
        // The callers' maps are changed in place: a shared key is removed and its glyph is put
        // under the new key.
        moveSharedKeys(firstFont, secondFont, font1Dict, font2Dict);

        Dictionary<Integer, Glyph> map = new Dictionary<>();
        for (Integer charCode : font1Dict.keySet()) {
            GlyphId glyphId = font1Dict.get(charCode);
            addGlyphAtCharCode(firstFont, glyphId, charCode, map);
        }

        for (Integer charCode : font2Dict.keySet()) {
            GlyphId glyphId = font2Dict.get(charCode);
            addGlyphAtCharCode(secondFont, glyphId, charCode, map);
        }

        return buildMergedFont(firstFont, secondFont, map, newFontName);
    }

    /**
     * Moves each entry whose code both maps hold to a free code of its glyph, as mergeFonts with
     * maps does; the CFF merger uses it too.
     */
    static void moveSharedKeys(Font firstFont, Font secondFont, Map<Integer, GlyphId> font1Dict, Map<Integer, GlyphId> font2Dict) {
        // The shared keys are copied into an array first, so the removes and puts below do not
        // disturb iteration over a keySet.
        Integer[] commonKeys = getCommonCharKeys(font1Dict, font2Dict);
        if (commonKeys.length != 0) {
            Integer[] sharedCodes = commonKeys;

            for (Integer sharedCode : sharedCodes) {
                // keySet returns live views of the maps, so a code given to an earlier shared key
                // already counts as taken here.
                int newCode = findFreeCharCodeInSets(font1Dict.get(sharedCode), firstFont, font1Dict.keySet(), font2Dict.keySet());
                if (newCode == -1) {
                    newCode = findFreeCharCodeInSets(font2Dict.get(sharedCode), secondFont, font1Dict.keySet(), font2Dict.keySet());
                    if (newCode == -1) {
                        throw new FontCreationException(MessageFormatter.format(DUPLICATE_CODE_MESSAGE, new Object[] {CastHelper.box(sharedCode)}));
                    }

                    GlyphId glyphId = font2Dict.get(sharedCode);
                    // Removing before putting moves the same GlyphId to the new code and leaves
                    // the shared code only in the other map.
                    font2Dict.remove(sharedCode);
                    font2Dict.put(CastHelper.convertInt(newCode, 9), glyphId);
                } else {
                    GlyphId glyphId = font1Dict.get(sharedCode);
                    font1Dict.remove(sharedCode);
                    font1Dict.put(CastHelper.convertInt(newCode, 9), glyphId);
                }
            }
        }
    }

    /**
     * The code is chosen against the keys already in targetMap, so earlier glyphs keep their
     * codes.
     */
    private void addGlyphMapping(TtfFont font, GlyphId glyphId, Dictionary<Integer, Glyph> targetMap) {
        addGlyphAtCharCode(font, glyphId, codeOfGlyph(font, glyphId, targetMap.keySet()), targetMap);
    }

    /**
     * The code that a glyph goes under: its gid-to-Unicode code, or, when that is taken, another
     * of its own codes (the CFF merger uses it too).
     */
    static int codeOfGlyph(Font font, GlyphId glyphId, Set<Integer> takenCodes) {
        // The glyph's gid-to-Unicode value is used as is when no earlier entry holds it.
        int charCode = (int) font.getEncoding().gidToUnicode(glyphId);
        if (!takenCodes.contains(charCode)) {
            return charCode;
        }
        // For a taken code, another code of the same glyph is sought and a FontCreationException
        // is thrown if none is free.
        return findCodeWithConflict(font, charCode, glyphId, takenCodes);
    }

    private void addCharCodeMapping(TtfFont font, int code, Dictionary<Integer, Glyph> targetMap) {
        // A code already in the map throws instead of being replaced.
        if (targetMap.hasKey(code)) {
            throw new FontCreationException(MessageFormatter.format(DUPLICATE_CODE_MESSAGE, new Object[] {CastHelper.box(code)}));
        } else {
            // The code is decoded to a glyph id through the font's encoding; an id with no glyph
            // ends in an exception.
            GlyphId uintId = font.getEncoding().decodeToGid(code);
            Glyph glyph = font.getGlyphById(uintId);
            if (glyph == null) {
                throw new FontCreationException(MessageFormatter.format("Can't access glyph with Id = {0}", new Object[] {uintId}));
            } else {
                targetMap.addEntry(code, glyph);
            }
        }
    }

    /**
     * Used by the map path and the glyph-id path, where the code is already decided.
     */
    private void addGlyphAtCharCode(TtfFont font, GlyphId uintId, int code, Dictionary<Integer, Glyph> targetMap) {
        Glyph glyph = font.getGlyphById(uintId);
        if (glyph == null) {
            throw new FontCreationException(MessageFormatter.format("Can't access glyph with Id = {0}", new Object[] {uintId}));
        } else {
            targetMap.addEntry(code, glyph);
        }
    }

    private static int findCodeWithConflict(Font font, long code, GlyphId glyphId, Set<Integer> takenCodes) {
        // The glyph's codes have the conflicting one removed, and the rest are tried in order.
        // Example: codes [0x41, 0xF041] with 0x41 taken leave [0xF041], which is returned unless
        // it is also taken.
        GenericList<Integer> usedCodes = findCharCodesForGlyph(font, glyphId);
        int id = usedCodes.indexOf((int) code);
        if (id != -1) {
            usedCodes.removeAt(id);
        }

        // A glyph with no code other than the conflicting one throws a message naming both the
        // glyph and the code.
        if (usedCodes.size() == 0) {
            throw new FontCreationException(MessageFormatter.format("Can't add glyph with Id = {0} to destination font.Character code for this glyph = {1} conflicts with character code for another glyph", new Object[] {glyphId, CastHelper.box(code)}));
        } else {
            Iterator iterator = usedCodes.iterator();

            int actualCode;
            do {
                if (!iterator.hasNext()) {
                    throw new FontCreationException(MessageFormatter.format("Can't add glyph with Id = {0} to destination font.There are no appropriate character codes for this glyph", new Object[] {glyphId}));
                }

                // The loop ends at the first code not in takenCodes, or throws once the list runs
                // out.
                actualCode = ((Integer) iterator.next()).intValue();
            } while (takenCodes.contains(actualCode));

            return actualCode;
        }
    }

    private static GenericList<Integer> findCharCodesForGlyph(Font font, GlyphId glyphId) {
        // TrueType fonts use the cmap overload below; for anything else only a CffEncoding yields
        // codes, and every other case returns an empty list.
        if (font instanceof TtfFont) {
            return findCharCodesForGlyph((TtfFont) font, glyphId);
        }
        // A CFF glyph's codes come from its encoding: its Unicode value and its Encoding codes.
        GenericList<Integer> codesList = new GenericList<>();
        if (font.getEncoding() instanceof CffEncoding) {
            for (long code : ((CffEncoding) font.getEncoding()).getCodes(glyphId)) {
                codesList.addItem(Integer.valueOf((int) code));
            }
        }
        return codesList;
    }

    private static GenericList<Integer> findCharCodesForGlyph(TtfFont font, GlyphId glyphId) {
        GenericList<Integer> codesList = new GenericList<>();
        // Only GlyphUInt32Id ids are handled; other id kinds give an empty list, which callers
        // treat as no free code.
        if (!CastHelper.isInstance(glyphId, GlyphUInt32Id.class)) {
            return codesList;
        } else if ((font.getTtfTables() != null) && (font.getTtfTables().getCMapTable() != null)) {
            TtfCMapTable cmap = font.getTtfTables().getCMapTable();
            // A Unicode subtable is preferred; without one, every subtable for every listed
            // platform pair is scanned.
            TtfCMapFormatBaseTable unicodeTable = cmap.findUnicodeTable();
            if (unicodeTable != null) {
                collectCodesForGlyph(CastHelper.cast(glyphId, GlyphUInt32Id.class), unicodeTable, codesList);
            } else {
                for (TtfCMapTable.TtfCMapSubtableDescription description : cmap.getAllSubtables()) {
                    // Pairs repeated among the descriptions are scanned again, but
                    // collectCodesForGlyph skips codes already collected.
                    TtfCMapFormatBaseTable[] tables = cmap.getPlatformTables(description.getPlatformId(), description.getPlatformSpecificId());
                    if (tables.length != 0) {
                        for (TtfCMapFormatBaseTable subtable : tables) {
                            collectCodesForGlyph(CastHelper.cast(glyphId, GlyphUInt32Id.class), subtable, codesList);
                        }
                    }
                }
            }
            return codesList;
        } else {
            return codesList;
        }
    }

    private static void collectCodesForGlyph(GlyphUInt32Id glyphId, TtfCMapFormatBaseTable unicodeTable, GenericList<Integer> codesList) {
        Iterator iterator = unicodeTable.getAllCodes().iterator();

        while (iterator.hasNext()) {
            long code = ((Long) iterator.next()).longValue();
            // Every code of the subtable is visited, and a code is kept when its glyph index
            // equals the glyph's value, once each.
            if ((CastHelper.toLong(Long.valueOf(glyphId.getValue()), 10) == CastHelper.toLong(Long.valueOf(unicodeTable.getGlyphIndex(code)), 10)) && !codesList.containsItem(Integer.valueOf((int) code))) {
                codesList.addItem(Integer.valueOf((int) code));
            }
        }

    }

    /**
     * Ensures a (3,1) subtable exists in the font's cmap.
     */
    private void ensureUnicodeCMap(TtfFont font) {
        ensureCMapSubtable(font, MS_PLATFORM_ID, UNICODE_ENCODING_ID);
    }

    private void ensureCMapSubtable(TtfFont font, int platformID, int encodingID) {
        // A subtable is added only when the font has none for the pair, so calling this twice adds
        // at most one.
        if (font.getTtfTables().getCMapTable().getPlatformTables(platformID, encodingID).length == 0) {
            font.getTtfTables().getCMapTable().addSubtable(CastHelper.convertBoxed(Integer.valueOf(platformID), 8), CastHelper.convertBoxed(Integer.valueOf(encodingID), 8), 4);
        }

    }

    private TtfCMapFormatBaseTable prepareCMap(TtfFont firstFont, TtfFont secondFont, TtfFont resultFont) {
        // The cmap pair is chosen in this order: the first font's Unicode table, then the second
        // font's, then (3,1).
        TtfCMapFormatBaseTable firstUnicodeCMap = firstFont.getTtfTables().getCMapTable().findUnicodeTable();
        if (firstUnicodeCMap != null) {
            ensureCMapSubtable(resultFont, firstUnicodeCMap.getPlatformId(), firstUnicodeCMap.getPlatformSpecificId());
        } else if ((secondFont.getTtfTables() != null) && (secondFont.getTtfTables().getCMapTable() != null)) {
            firstUnicodeCMap = secondFont.getTtfTables().getCMapTable().findUnicodeTable();
            if (firstUnicodeCMap != null) {
                ensureCMapSubtable(resultFont, firstUnicodeCMap.getPlatformId(), firstUnicodeCMap.getPlatformSpecificId());
            } else {
                ensureUnicodeCMap(resultFont);
            }
        } else {
            ensureUnicodeCMap(resultFont);
        }

        TtfCMapFormatBaseTable resultCMap;
        // The first subtable the result font has for the chosen pair is returned; with no Unicode
        // table in either font, that pair is (3,1).
        if (firstUnicodeCMap != null) {
            resultCMap = resultFont.getTtfTables().getCMapTable().getPlatformTables(firstUnicodeCMap.getPlatformId(), firstUnicodeCMap.getPlatformSpecificId())[0];
        } else {
            resultCMap = resultFont.getTtfTables().getCMapTable().getPlatformTables(MS_PLATFORM_ID, UNICODE_ENCODING_ID)[0];
        }

        return resultCMap;
    }

    private TtfFont buildMergedFont(TtfFont firstFont, TtfFont secondFont, Dictionary<Integer, Glyph> charMap, String newFontName) {
        // The builder copies the first font and sets the new names, so the merged font starts with
        // the first font's content.
        MergedFontBuilder builder = new MergedFontBuilder(firstFont, newFontName);
        TtfFont resultFont = builder.getFont();
        // The target subtable is prepared once, before any glyph is added.
        TtfCMapFormatBaseTable unicodeCMap = this.prepareCMap(firstFont, secondFont, resultFont);
        // Glyph ids in the result follow the Dictionary's key order, one new glyph per entry, even
        // when two codes share a source glyph.
        Iterator iterator = charMap.getKeys().iterator();

        while (iterator.hasNext()) {
            int charCode = ((Integer) iterator.next()).intValue();
            Glyph glyph = charMap.getValue(charCode);
            // addGlyph returns the glyph's id in the result font, and that id is what both
            // mappings below use.
            int newGlyphId = resultFont.addGlyph(glyph);
            resultFont.getEncoding().encode(CastHelper.convertInt(newGlyphId, 8), charCode);
            // encode fills only the (0,3), (1,0) and (3,1) subtables, while the one prepared above
            // can be another, such as (3,10) for a first font with a full-Unicode cmap; readers
            // look there first, so it gets the code too (a code already mapped is kept).
            unicodeCMap.addMapping(charCode, newGlyphId);
        }

        return resultFont;
    }

    /**
     * Find the first unclaimed character code for a glyph which is mapped to specified character code. The character code
     * is not necessarily the same as specified as a method parameter.
     */
    private static int findFreeCharCode(int requiredCode, Font mapFont, int[] firstUsedCodes, int[] secondUsedCodes) {
        // requiredCode itself sits in both arrays, so it is never returned. Example: 0x41 is
        // shared and its glyph is also reached by 0xF041, which neither array holds, so 0xF041 is
        // returned. The result is -1 when the code decodes to a null id or no free code exists.
        // unicodeToGid is decodeToGid for a TrueType font; a CFF font's decodeToGid reads a SID.
        GlyphId uIntCode = mapFont.getEncoding().unicodeToGid(requiredCode);
        // A null id for the code means the font has no glyph for it, so there is nothing to move.
        if (BitUtils.isNull(uIntCode)) {
            return -1;
        } else {
            GenericList<Integer> codes = findCharCodesForGlyph(mapFont, uIntCode);
            if (codes.size() == 0) {
                return -1;
            } else {
                // Both arrays are scanned in full for each candidate, so the cost grows with the
                // product of their lengths.
                Iterator iterator = codes.iterator();

                int code;
                do {
                    if (!iterator.hasNext()) {
                        return -1;
                    }

                    code = ((Integer) iterator.next()).intValue();
                } while (indexOfCode(firstUsedCodes, code) != -1 || indexOfCode(secondUsedCodes, code) != -1);

                return CastHelper.convertInt(code, 9);
            }
        }
    }

    private static int findFreeCharCodeInSets(GlyphId glyphId, Font font, Set<Integer> firstCharCodes, Set<Integer> secondCharCodes) {
        // A null glyph id yields -1, and the caller then tries the other font or throws.
        if (BitUtils.isNull(glyphId)) {
            return -1;
        } else {
            // Candidates come in the order findCharCodesForGlyph collects them, and the first one
            // absent from both key sets wins.
            GenericList<Integer> codes = findCharCodesForGlyph(font, glyphId);
            if (codes.size() == 0) {
                return -1;
            } else {
                Iterator iterator = codes.iterator();

                int code;
                boolean firstInList;
                boolean secondInList;
                do {
                    if (!iterator.hasNext()) {
                        return -1;
                    }

                    code = ((Integer) iterator.next()).intValue();
                    firstInList = false;
                    secondInList = false;
                    firstInList = firstCharCodes.contains(Integer.valueOf(code));
                    secondInList = secondCharCodes.contains(Integer.valueOf(code));
                } while (firstInList || secondInList);

                return CastHelper.convertInt(code, 9);
            }
        }
    }

    /**
     * Keeps the first array's order; each code is checked against the second array by a linear
     * scan.
     */
    private static Integer[] getCommonCharCodes(int[] firstCharCodes, int[] secondCharCodes) {
        GenericList<Integer> commonCodes = new GenericList<>();
        int[] codes = firstCharCodes;
        int count = firstCharCodes.length;

        for (int index = 0; index < count; ++index) {
            int firstCode = codes[index];
            if (indexOfCode(secondCharCodes, firstCode) != -1) {
                commonCodes.addItem(Integer.valueOf(firstCode));
            }
        }

        return commonCodes.toArray(new Integer[0]);
    }

    private static Integer[] getCommonCharKeys(Map<Integer, GlyphId> firstDict, Map<Integer, GlyphId> secondDict) {
        GenericList<Integer> commonCodes = new GenericList<>();
        Iterator iterator = firstDict.keySet().iterator();

        while (iterator.hasNext()) {
            int firstKey = ((Integer) iterator.next()).intValue();
            // Keeps the first map's key order, and each key is checked against the second map.
            if (secondDict.containsKey(firstKey)) {
                commonCodes.addItem(Integer.valueOf(firstKey));
            }
        }

        return commonCodes.toArray(new Integer[0]);
    }

    // Position of a character code in the array, or -1 when it is absent
    private static int indexOfCode(int[] codes, int code) {
        // A null array is treated as empty and gives -1.
        if (codes != null) {
            for (int index = 0; index < codes.length; index++) {
                if (codes[index] == code) {
                    return index;
                }
            }
        }
        return -1;
    }

    @Override
    public Font getAnotherFont() {
        return getSecondFont();
    }

    @Override
    public Font getSourceFont() {
        return getFirstFont();
    }

    /**
     * The raw maps go straight to mergeCharMapFonts, which moves shared keys inside them.
     */
    @Override
    public Font createFromMaps(Map firstCharactersMap, Map secondCharactersMap, String newFontName) {
        return mergeCharMapFonts(firstCharactersMap, secondCharactersMap, newFontName);
    }

    @Override
    public Font createFromCodes(int[] firstCharCodes, int[] secondCharCodes, String newFontName) {
        return mergeCharCodeFonts(firstCharCodes, secondCharCodes, newFontName);
    }

    @Override
    public Font createFromGlyphIds(GlyphId[] firstFontGlyphs, GlyphId[] secondFontGlyphs, String newFontName) {
        return mergeGlyphFonts(firstFontGlyphs, secondFontGlyphs, newFontName);
    }

    /**
     * Creates a TrueType font that holds only the not-def glyph.
     */
    @Override
    public Font createEmpty() {
        // Not based on either font.
        return Font.createForType(FontType.TTF);
    }

    /**
     * Creates the merged font with no character of either font chosen: the base built from the
     * first font, under the first font's name.
     */
    @Override
    public Font createDefault() {
        // With two empty arrays no codes are moved and the map stays empty, so the result is only
        // the copied base with new names.
        return mergeFonts(new int[0], new int[0], firstFont.getFontName());
    }

    /**
     * Derives the merged font's starting state from the first font: a copy with raised maxp
     * limits, updated OS/2 metrics and the new name.
     */
    private static class MergedFontBuilder extends TtfConverter {
        private static final String UNIQUE_ID_FORMAT = "{0} {1}:Version {2}";
        private static final String VERSION = "1.0";

        public MergedFontBuilder(TtfFont sourceFont, String mergedFontName) {
            super(sourceFont);
            // maxFunctionDefs is raised to 255 when it is lower and never lowered.
            if (CastHelper.toInt(Integer.valueOf(this.mergedFont.getTtfTables().getMaxpTable().getMaxFunctionDefs()), 8) < 255) {
                this.mergedFont.getTtfTables().getMaxpTable().setMaxFunctionDefs(255);
            }

            this.setOs2Metrics(this.mergedFont);
            this.setNameTable(mergedFontName);
        }

        /**
         * Field initializers run after super(sourceFont) and before the rest of the constructor,
         * so mergedFont is set when the constructor first uses it; font is the inherited field.
         */
        private TtfFont mergedFont = (TtfFont) Font.createFont(FontType.TTF, font, new FontCreateOptions(true));

        public TtfFont getFont() {
            return this.mergedFont;
        }

        private void setNameTable(String fontName) {
            this.mergedFont.getTtfTables().getNameTable().setName(NameId.FontFamily, fontName);
            this.mergedFont.getTtfTables().getNameTable().setName(NameId.FullName, fontName);
            this.mergedFont.getTtfTables().getNameTable().setName(NameId.PostScriptName, fontName);
            // The subfamily comes from the copied name table, and a null or empty value becomes
            // Regular.
            String subfamily = this.mergedFont.getTtfTables().getNameTable().getNameById(NameId.FontSubfamily);
            if (MessageFormatter.isNullOrEmpty(subfamily)) {
                subfamily = "Regular";
            }

            // For name X with subfamily Bold, the unique ID is "X Bold:Version 1.0".
            this.mergedFont.getTtfTables().getNameTable().setName(NameId.UniqueFontId, MessageFormatter.format("{0} {1}:Version {2}", new Object[] {fontName, subfamily, "1.0"}));
            this.mergedFont.getTtfTables().getNameTable().setName(NameId.Version, "1.0");
        }
    }
}
