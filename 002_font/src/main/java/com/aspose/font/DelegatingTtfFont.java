package com.aspose.font;

/**
 * Wraps a source font. Names, style and encoding come from the source, while the tables are a copy
 * whose glyf and loca are bound to this font.
 */
class DelegatingTtfFont extends TtfFont implements FontWrapper, ObjectSink, ObjectVisitor, PaintVisitor {

    private TtfFont source;
    private GlyphIdList glyphIds;
    private AccessGate gate;
    private String cachedName;
    private Object lock = new Object();
    private boolean sourceSet;
    private GlyphEventHandlers eventHandlers;


    DelegatingTtfFont(TtfFont source) {
        super(source.getFontDefinition(), TtfTableRepository.copyOf(source.getTtfTables()));
        setSource(source);

        glyphIds = new GlyphIdList();
        glyphIds.onAddListeners.add(this);
        glyphIds.onRemoveListeners.add(this);
        glyphIds.onClearListeners.add(this);
        gate = new AccessGate();
        // The gate stays locked except inside the listener callbacks. Each callback unlocks it,
        // makes its change, and relocks in finally even if the change throws.
        gate.lock();
        ((SubsetGlyfTable)getTtfTables().getGlyfTable()).setContext(this);
        ((SubsetLocaTable)getTtfTables().getLocaTable()).attach(this);
    }

    @Override
    public String getFontFamily() {
        return source.getFontFamily();
    }
    @Override
    public String getStyle() {
        return source.getStyle();
    }
    @Override
    public int getFontStyle() {
        return source.getFontStyle();
    }
    @Override
    public String getFontName() {
        return source.getFontName();
    }
    @Override
    public MultiLanguageString getFontNames() {
        return source.getFontNames();
    }
    @Override
    public IFontEncoding getEncoding() {
        return source.getEncoding();
    }

    @Override
    public GlyphIdList initialize() {
        return glyphIds;
    }

    @Override
    public String getAllGlyphIdsInternal() {
        return getFontName();
    }

    @Override
    public void setName(String name) {
        throw new UnsupportedOperationException();
    }

    AccessGate loadCffFont() {
        return gate;
    }

    @Override
    public Font getFont() {
        return isLegacyCjkFont();
    }

    /**
     * Only glyphs in the id list are returned; any other id yields null.
     */
    @Override
    public Glyph getGlyphById(GlyphId id) {
        if (initialize().contains(id)) {
            return super.getGlyphById(id);
        }
        return null;
    }

    // Fails when the source font has not been set yet.
    private Font isLegacyCjkFont() {
        // Throws InvalidOperationException until setSource has run. The recheck inside the lock
        // covers a concurrent setSource.
        if (!sourceSet) {
            synchronized (lock) {
                if (!sourceSet) {
                    throw new com.aspose.font.internal.system.InvalidOperationException();
                }
            }
        }
        return source;
    }

    void setSource(TtfFont source) {
        this.source = source;
        this.sourceSet = true;
    }

    @Override
    @com.aspose.font.internal.runtime.DelegateMethod
    public void accept(Object owner) {
        try {
            gate.unlock();
            gate.clear();
        }
        finally {
            gate.lock();
        }
    }


    @Override
    @com.aspose.font.internal.runtime.DelegateMethod
    public void paint(Object owner, GlyphIdEventArgs args) {
        try {
            gate.unlock();
            // Event ids are mapped to subset glyph ids before reaching the gate. The id list calls
            // paint when an id is removed, so the id leaves the gate here.
            gate.removeId((int) getSubsetGlyphId(args.glyphId));
        }
        finally {
            gate.lock();
        }
    }

    @Override
    @com.aspose.font.internal.runtime.DelegateMethod
    public void visit(Object owner, GlyphIdEventArgs args) {
        try {
            gate.unlock();
            // The id list calls visit when an id is added.
            gate.addId(Integer.valueOf((int) getSubsetGlyphId(args.glyphId)));
        }
        finally {
            gate.lock();
        }
    }

    /**
     * Gets the handlers that follow the changes of the glyph id list; they are told of each change
     * after the subset has taken it.
     */
    GlyphEventHandlers getEventHandlers() {
        if (eventHandlers == null) {
            eventHandlers = new GlyphEventHandlers();
            glyphIds.onAddListeners.add(eventHandlers);
            glyphIds.onRemoveListeners.add(eventHandlers);
            glyphIds.onClearListeners.add(eventHandlers);
        }
        return eventHandlers;
    }

    /**
     * Gets the glyph index that an id names: the value of a numeric id, or the index that the post
     * table gives a glyph name (0, the not-def glyph, when the name is unknown).
     */
    private long getSubsetGlyphId(GlyphId id) {
        GlyphUInt32Id index = id.toGlyphUInt32Id();
        if (index != null) {
            return index.getValue();
        }
        GlyphStringId name = id.toGlyphStringId();
        if (name != null && getTtfTables().getPostTable() != null) {
            return getTtfTables().getPostTable().getGlyphIndex(name.getValue());
        }
        return 0;
    }
}
