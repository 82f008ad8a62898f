/*
 * Presents a chosen subset of a source CffFont. Name, family, style and encoding queries are
 * delegated to the source font. The selection is the GlyphIdList returned by initialize(), and
 * this object listens to its add, remove and clear events. stateScope keeps a parallel set of
 * glyph name strings: visit adds a name, paint removes one, and accept empties it. Each clears the
 * set's flag for the change and restores it in a finally block. getGlyphById yields only glyphs in
 * the selection.
 */
package com.aspose.font;

import com.aspose.font.internal.lang.Artificial;
import com.aspose.font.internal.runtime.CastHelper;
import com.aspose.font.internal.system.NotInitializedException;

/**
 * Represents a subset of CFF font.
 */
class CffSubsetFont extends CffFont implements FontWrapper, ObjectSink, ObjectVisitor, PaintVisitor {

    private CffFont sourceFont;
    private GlyphIdList glyphIds;
    /**
     * When null, getAllGlyphIdsInternal falls back to the source font name.
     */
    private String overrideName = null;
    private FlaggedStringSet stateScope;

    /**
     * setSourceFont marks the object initialized, so getFont works on any instance made here.
     * Registering as listener keeps stateScope in step with glyphIds.
     */
    CffSubsetFont(CffFont font) {
        super(font.getFontDefinition());
        this.setSourceFont(font);
        this.glyphIds = new GlyphIdList();
        this.glyphIds.onAddListeners.add(this);
        this.glyphIds.onRemoveListeners.add(this);
        this.glyphIds.onClearListeners.add(this);
        this.stateScope = new FlaggedStringSet();
        this.stateScope.setFlag();
    }


    @Override
    public String getFontFamily() {
        return this.sourceFont.getFontFamily();
    }

    @Override
    public String getStyle() {
        return this.sourceFont.getStyle();
    }

    @Override
    public int getFontStyle() {
        return this.sourceFont.getFontStyle();
    }

    @Override
    public String getFontName() {
        return this.sourceFont.getFontName();
    }

    @Override
    public MultiLanguageString getFontNames() {
        return this.sourceFont.getFontNames();
    }

    @Override
    public IFontEncoding getEncoding() {
        return this.sourceFont.getEncoding();
    }

    @Override
    public GlyphIdList initialize() {
        return this.glyphIds;
    }

    /**
     * Returns the name CffSubsetWriter writes as the subset's name.
     */
    @Override
    public String getAllGlyphIdsInternal() {
        return this.overrideName == null ? this.getFontName() : this.overrideName;
    }

    @Override
    public void setName(String name) {
        this.overrideName = name;
    }

    FlaggedStringSet getStateScope() {
        return this.stateScope;
    }

    @Override
    public Font getFont() {
        return this.getSourceFontChecked();
    }

    /**
     * Double-checked with syncRoot; in the code shown, initialized only ever becomes true, through
     * setSourceFont.
     */
    private boolean initialized;
    private Object syncRoot = new Object();

    /**
     * A glyph the source has but the selection lacks returns null.
     */
    @Override
    public Glyph getGlyphById(GlyphId id) {
        if (this.initialize().contains(id))
            return super.getGlyphById(id);
        return null;
    }

    private Font getSourceFontChecked() {
        if (!this.initialized) {
            synchronized (this.syncRoot) {
                if (!this.initialized) {
                    throw new NotInitializedException();
                }
            }
        }
        return this.sourceFont;
    }

    void setSourceFont(CffFont sourceFont) {
        this.sourceFont = sourceFont;
        this.initialized = true;
    }

    /**
     * The flag is restored in finally even if clearing throws.
     */
    @Override
    @Artificial
    public void accept(Object sender) {
        try {
            this.stateScope.clearFlag();
            this.stateScope.clear();
        } finally {
            this.stateScope.setFlag();
        }
    }

    @Override
    @Artificial
    public void paint(Object sender, GlyphIdEventArgs e) {
        try {
            this.stateScope.clearFlag();
            this.stateScope.removeKey(this.getGlyphIndex(e.glyphId));
        } finally {
            this.stateScope.setFlag();
        }
    }

    @Override
    @Artificial
    public void visit(Object sender, GlyphIdEventArgs e) {
        try {
            this.stateScope.clearFlag();
            this.stateScope.add(this.getGlyphIndex(e.glyphId));
        } finally {
            this.stateScope.setFlag();
        }
    }

    /**
     * A numeric id is cast to a char before decoding, so only its low 16 bits count: 0x10041
     * decodes as 0x41. It returns null when decoding gives no GlyphStringId. A string id returns
     * its value, and any other id type maps to the .notdef name.
     */
    String getGlyphIndex(GlyphId id) {
        GlyphUInt32Id uiId;
        GlyphStringId stringId;

        if ((uiId = CastHelper.tryCast(id, GlyphUInt32Id.class)) != null) {
            stringId = CastHelper.tryCast(this.getEncoding()
                    .decodeToGid((char) (int) uiId.getValue()), GlyphStringId.class);
            return stringId != null ? stringId.getValue() : null;
        } else if ((stringId = CastHelper.tryCast(id, GlyphStringId.class)) != null) {
            return stringId.getValue();
        } else {
            return GlyphStringId.getNotDefId().getValue();
        }
    }


}
