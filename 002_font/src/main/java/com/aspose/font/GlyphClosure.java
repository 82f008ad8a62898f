package com.aspose.font;

/**
 * Before saving, adds the not-def glyph and the component glyphs of composite glyphs to the glyph
 * set.
 */
class GlyphClosure extends FontWriter2 {
    @Override public void save() {

        DelegatingTtfFont wrapper = (DelegatingTtfFont) this.font;
        // Added first, so the not-def glyph is scanned for components too.
        if (!wrapper.initialize().contains(GlyphUInt32Id.getNotDefId())) {
            wrapper.initialize().add(GlyphUInt32Id.getNotDefId());
        }

        GlyphIdList allAdditionalIds2 = new GlyphIdList();
        // New ids are collected here and added after the loop, so the set is not changed while it
        // is being iterated; the loop runs on over them, so components of components are added too.
        GlyphIdList allAdditionalIds = new GlyphIdList();
        for (int i = 0; i < wrapper.initialize().size() + allAdditionalIds.size(); i++) {
            GlyphId g = i < wrapper.initialize().size() ? wrapper.initialize().get(i) : allAdditionalIds.get(i - wrapper.initialize().size());
            allAdditionalIds2.clear();
            ((TtfFont) wrapper.getFont()).getGlyphComponentsById(g, allAdditionalIds2);
            if (allAdditionalIds2.size() == 0) {
                continue;
            }
            // Поиск всех зависимых (составных) глифов
            for (GlyphId additionalId : allAdditionalIds2) {
                if (!wrapper.initialize().contains(additionalId)) {
                    if (!allAdditionalIds.contains(additionalId)) {
                        allAdditionalIds.add(additionalId);
                    }
                }
            }
        }

        for (GlyphId g : allAdditionalIds) {
            if (!wrapper.initialize().contains(g)) {
                wrapper.initialize().add(g);
            }
        }

        super.save();
    }
}
