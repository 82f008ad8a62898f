/*
 * Presents a TrueType font's character codes and glyphs either as the whole font or as a subset
 * limited to requested codes, renumbering glyphs in the subset case. The constructor picks a cmap
 * subtable, then installs four strategy objects for the code list, glyph lookup, code-to-index
 * lookup and glyph count, and the public getters delegate to these. With no codes, the strategies
 * read straight from the cmap and the glyph font. Otherwise buildSubset fills newCodeMap and
 * subsetGlyphs once, and the map-backed strategies read only those.
 */
package com.aspose.font;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class TtfGlyphSubset {
    private CodeListSource codeSource;
    private GlyphLookup glyphLookup;
    private GlyphIndexLookup glyphIndexLookup;
    private GlyphCountSource glyphCountSource;

    TtfFont font;
    Font glyphFont;
    boolean symbolic;
    int cmapPlatformId;
    int cmapEncodingId;
    TtfCMapFormatBaseTable cmapTable;
    com.aspose.font.internal.collections.Dictionary<Long, Long> newCodeMap;
    com.aspose.font.internal.collections.Dictionary<Long, Glyph> subsetGlyphs;


    TtfGlyphSubset(TtfFont font) {
        this(font, null);
    }

    TtfGlyphSubset(TtfFont font, Collection<Integer> charCodes)
    {
        this.font = font;

        // TrueType outlines are read from the font itself; any other outline type is read from its
        // CFF font.
        if (this.font.getOutlineType() == FontType2.TrueType)
        {
            this.glyphFont = this.font;
        }
        else
        {
            this.glyphFont = this.font.getCffFont();
        }

        TtfCMapTable table = this.font.getTtfTables().getCMapTable();
        // The one-element arrays carry the symbolic flag and the cmap platform and encoding ids
        // out of selectCMapTable. They are seeded with the fields' default values and copied back
        // afterwards.
        boolean[] tempVar = new boolean[] { this.symbolic };
        int[] tempVar2 = new int[] { this.cmapPlatformId };
        int[] tempVar3 = new int[] { this.cmapEncodingId };
        this.cmapTable = TtfFontUtils.selectCMapTable(table, tempVar, tempVar2, tempVar3);
        this.symbolic = tempVar[0];
        this.cmapPlatformId = tempVar2[0];
        this.cmapEncodingId = tempVar3[0];

        // Null and empty code collections both choose whole-font mode, where both maps stay null
        // and every lookup goes to the cmap or the glyph font.
        if (charCodes == null || charCodes.size() == 0)
        {
            this.codeSource = new CodeListSource() {
                @Override
                public List<Long> listCodes() {
                    return TtfGlyphSubset.this.cmapTable.getAllCodes();
                }
            };
            this.glyphLookup = new GlyphLookup() {
                @Override
                public Glyph lookupGlyph(GlyphId gid) {
                    return TtfGlyphSubset.this.glyphFont.getGlyphById(gid);
                }
            };
            this.glyphIndexLookup = new GlyphIndexLookup() {
                @Override
                public long lookupGlyphIndex(long code) {
                    return TtfGlyphSubset.this.cmapTable.getGlyphIndex(code);
                }
            };
            this.glyphCountSource = new GlyphCountSource() {
                @Override
                public int countGlyphs() {
                    return TtfGlyphSubset.this.getNumGlyphs();
                }
            };
        }
        else
        {
            this.codeSource = new CodeListFromMap();
            this.glyphLookup = new GlyphMapLookup();
            this.glyphIndexLookup = new GlyphIndexMapLookup();
            this.glyphCountSource = new SubsetGlyphCounter();
            // Both maps must exist before buildSubset, which fills them.
            this.newCodeMap=new  com.aspose.font.internal.collections.Dictionary<Long, Long>();
            this.subsetGlyphs= new  com.aspose.font.internal.collections.Dictionary<Long, Glyph>();
            buildSubset(filterCodes(cmapTable.getAllCodes(), charCodes));
        }
    }

    public int getGlyphCount() {
        return this.glyphCountSource.countGlyphs();
    }

    public boolean isSymbolic() {
        return this.symbolic;
    }

    public int getCmapPlatformId() {
        return this.cmapPlatformId;
    }

    public int getCmapEncodingId() {
        return this.cmapEncodingId;
    }

    public List<Long> getCodes() {
        return this.codeSource.listCodes();
    }

    public Glyph getGlyph(GlyphId gid) {
        return this.glyphLookup.lookupGlyph(gid);
    }

    public long getGlyphIndex(long code) {
        return this.glyphIndexLookup.lookupGlyphIndex(code);
    }

    /**
     * Gathers each requested code's glyph and its composite components, gives them consecutive new
     * indexes with glyph 0 kept at 0, points the glyphs and their components at the new indexes,
     * and records each code's new index. Example: if codes 65 and 66 map to glyphs 36 and 37 and
     * the keys come out as 36, 37, the subset is 0, 36→1, 37→2 and newCodeMap is {65: 1, 66: 2}.
     */
    private void buildSubset(List<Long> codes) {
        com.aspose.font.internal.collections.Dictionary<Long, Long> old2New = new  com.aspose.font.internal.collections.Dictionary<Long, Long>();
        com.aspose.font.internal.collections.Dictionary<Long, Glyph> glyphsByIndex = new com.aspose.font.internal.collections.Dictionary<Long, Glyph>();

        for (long code:codes) {
            long oldGlyphIndex = this.cmapTable.getGlyphIndex(code);
            collectGlyph(oldGlyphIndex, glyphsByIndex);
        }

        long newIndex = 1L;
        // Slot 0 is filled from the TtfFont rather than the glyph font, and old glyph 0 always
        // maps to 0. The loop below therefore skips glyph 0 even if a code mapped to it.
        this.subsetGlyphs.add(0L, this.font.getGlyphById(0L));
        old2New.add(0L, 0L);
        Iterator<Long> it =glyphsByIndex.getKeys().iterator();
        // New indexes follow the order in which the dictionary yields its keys.
        while(it.hasNext()) {
            long oldIndex=it.next();
            if (oldIndex == 0L) {
                continue;
            }
                this.subsetGlyphs.add(newIndex, glyphsByIndex.get(oldIndex));
                {

                    // Glyphs whose source is the empty marker keep their source id unchanged.
                    if (this.subsetGlyphs.get(newIndex).getSource() != Glyph.GlyphSource.empty) {
                        this.subsetGlyphs.get(newIndex).getSource().setGlyphId(new GlyphUInt32Id(newIndex));
                    }

                }
                    old2New.add(oldIndex, newIndex);
                    newIndex++;

        }

        // Component ids can only be rewritten once old2New holds every collected glyph, which is
        // why this runs as a second pass.
        Iterator<Glyph> glyphit=this.subsetGlyphs.getValues().iterator();
        while(glyphit.hasNext()) {
            Glyph g=glyphit.next();
            if (g instanceof CompositeGlyph) {
                remapComposite(com.aspose.font.internal.runtime.CastHelper.safeCast(g,CompositeGlyph.class), old2New);
            }
        }
        for (long code:codes) {
            long oldIndex = this.cmapTable.getGlyphIndex(code);
            // A code listed twice keeps the index from its first occurrence.
            if (!this.newCodeMap.containsKey(code)) {
                this.newCodeMap.add(code, old2New.get(oldIndex));
            }
        }
    }

    /**
     * Keeps the requested codes that the cmap contains, in request order, and keeps repeats. Above
     * 500 requests, the cmap codes go into a dictionary for keyed lookups instead of scanning the
     * list once per request.
     */
    private List<Long> filterCodes(List<Long> allCodes, Collection<Integer> charCodes) {
        List<Long> result = new ArrayList<Long>();


        if (charCodes.size() > 500) {
            com.aspose.font.internal.collections.Dictionary<Long, Long> allCodesSet=new com.aspose.font.internal.collections.Dictionary<Long, Long>();
            for (long allCode : allCodes) {
                allCodesSet.add(allCode,allCode);
            }

            for (Integer charCode : charCodes) {

                long intVal = (long) charCode;
                if (allCodesSet.containsKey(intVal)) {
                    result.add(intVal);
                }
            }
        }
        else
        {
            for (Integer charCode : charCodes) {

                long intVal = (long) charCode;
                if (allCodes.contains(intVal)) {
                    result.add(intVal);
                }
            }
        }

      return result;
    }

    private void collectGlyph(long glyphIndex, com.aspose.font.internal.collections.Dictionary<Long, Glyph> glyphsByIndex) {

        // Already-collected indexes are skipped, which also stops repeated descent into a
        // component shared by several composites.
        if (!glyphsByIndex.containsKey(glyphIndex)) {

            GlyphId gid = new GlyphUInt32Id(glyphIndex);
            Glyph glyph = this.glyphFont.getGlyphById(gid);
            glyphsByIndex.add(glyphIndex, glyph);

            if (glyph instanceof CompositeGlyph) {
                // Components are collected recursively, so nested composites bring in every glyph
                // they reference.
                for (CompositeGlyphComponent component :com.aspose.font.internal.runtime.CastHelper.safeCast(glyph,CompositeGlyph.class).getComponents())
                {
                    long componentGlyphIndex = ((GlyphUInt32Id)component.getGlyph().getSource().getGlyphId()).getValue();
                    this.collectGlyph(componentGlyphIndex, glyphsByIndex);
                }
            }
        }
    }

    /**
     * old2New must hold each component's id. collectGlyph adds every component to the set that
     * old2New is built from, and nested composites are handled by recursion.
     */
    private void remapComposite(CompositeGlyph glyph, com.aspose.font.internal.collections.Dictionary<Long, Long> old2New) {

            for (CompositeGlyphComponent component : glyph.getComponents()) {
                Glyph ref = component.getGlyph();
                long glyphIndex = ((GlyphUInt32Id)ref.getSource().getGlyphId()).getValue();
                long newIndex = old2New.get(glyphIndex);
                ref.getSource().setGlyphId(new GlyphUInt32Id(newIndex));
                if (ref instanceof CompositeGlyph) {
                    remapComposite((CompositeGlyph)ref, old2New);
                }
            }

    }

    private int getNumGlyphs() {
    return this.font.getNumGlyphs();
    }

    class CodeListFromMap implements CodeListSource {
        @Override
        public List<Long> listCodes() {
            // Returns a new list on each call, holding the subset's codes in the map's key order.
            List<Long> result = new ArrayList<Long>();
            Iterator<Long> iterator =TtfGlyphSubset.this.newCodeMap.getKeys().iterator();
            while(iterator.hasNext()) {
                long code=iterator.next();
                result.add((long) code);
            }

            return result;
        }
    }

    class GlyphMapLookup implements GlyphLookup {
        @Override
        public Glyph lookupGlyph(GlyphId gid) {
            // The id must be a GlyphUInt32Id; indexes outside the subset give null.
            long index = ((GlyphUInt32Id)gid).getValue();

            return TtfGlyphSubset.this.subsetGlyphs.containsKey(index) ? TtfGlyphSubset.this.subsetGlyphs.get(index) : null;
        }
    }

    class GlyphIndexMapLookup implements GlyphIndexLookup {
        @Override
        public long lookupGlyphIndex(long code) {
            // Codes outside the subset map to glyph 0.
            return TtfGlyphSubset.this.newCodeMap.containsKey(code) ? TtfGlyphSubset.this.newCodeMap.get(code) : 0L;
        }
    }

    class SubsetGlyphCounter implements GlyphCountSource {
        @Override
        public int countGlyphs() {
            // The count includes glyph 0.
            return TtfGlyphSubset.this.subsetGlyphs != null ? TtfGlyphSubset.this.subsetGlyphs.size() : 0;
        }
    }

    interface GlyphLookup {
        Glyph lookupGlyph(GlyphId gid);
    }

    interface GlyphIndexLookup {
        long lookupGlyphIndex(long code);
    }

    interface CodeListSource {
        List<Long> listCodes();
    }

    interface GlyphCountSource {
        int countGlyphs();
    }
}
