/*
 * Presents a loca table whose offsets are rebuilt so that glyphs missing from the subset font
 * occupy zero bytes. The rebuilt list is computed lazily in getOffsets and cached until a paint,
 * accept or visit event marks it stale. attach stores the subset font and registers this object
 * for those events. attach must come before getOffsets, because the rebuild queries context2.
 */
package com.aspose.font;

class SubsetLocaTable extends TtfLocaTable implements ObjectSink, ObjectVisitor, PaintVisitor
{
    private DelegatingTtfFont context2;
    private Object lock2 = new Object();
    /**
     * Starts true, so the first getOffsets call always builds the list.
     */
    private boolean dirty = true;
    private OffsetsList offsets2;
    private TtfLocaTable source;
    SubsetLocaTable(TtfLocaTable source)
    {
        super(source.getContext(), 0, 0, 0);
        // The list has the same number of entries as the source's offsets, initially all zero.
        offsets2 = new OffsetsList(source.getOffsets().size());
        for (int i = 0; i < source.getOffsets().size(); i++)
        {
            offsets2.addOffset(0);
        }
        this.source = source;
    }

    void attach(DelegatingTtfFont context)
    {
        this.context2 = context;
        context.getEventHandlers().objectSinks.add(this);
        context.getEventHandlers().objectVisitors.add(this);
        context.getEventHandlers().paintVisitors.add(this);
    }

    @Override
    public OffsetsList getOffsets()
    {
        computeOffsets();
        return offsets2;
    }

    // Rebuilds the offsets so that glyphs outside the subset take no space.
    private void computeOffsets()
    {
        // The unlocked check skips locking when the list is current; the check inside the lock
        // lets only one thread rebuild it.
        if (dirty)
        {
            synchronized (lock2)
            {
                if (dirty)
                {
                    long offset = 0;
                    for (int i = 0; i < offsets2.size(); i++)
                    {
                        // Every entry receives the running total; only kept glyphs advance it.
                        // With source offsets 0, 40, 100 and glyph 1 excluded, entries 0, 1 and 2
                        // become 0, 40 and 40, so glyph 1 spans zero bytes.
                        offsets2.setOffset(i, offset);

                        if (context2.loadCffFont().contains(i))
                        {
							offsets2.setOffset(i, offset);
							long curFromOffset = source.getOffsets().get(i);
							long nextToOffset = source.getOffsets().get(i + 1);
                            // Adds the glyph's source size, from the difference of its two source
                            // offsets, to the running total.
                            offset = ((int)offset & 0xffffffffL) + ((int)nextToOffset
                                - (int)curFromOffset & 0xffffffffL);
                        }
                    }

                    dirty = false;
                }
            }
        }
    }

    @Override
    @com.aspose.font.internal.runtime.HandlerMethod
    public void paint(Object sender, GlyphIdEventArgs args)
    {
        // Each of the three handlers does the same thing: it marks the list stale so the next
        // getOffsets rebuilds it.
        dirty = true;
    }

    @Override
    @com.aspose.font.internal.runtime.HandlerMethod
    public void accept(Object sender)
    {
        dirty = true;
    }

    @Override
    @com.aspose.font.internal.runtime.HandlerMethod
    public void visit(Object sender, GlyphIdEventArgs args)
    {
        dirty = true;
    }
}
