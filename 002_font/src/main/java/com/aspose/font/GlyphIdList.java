/*
 * Keeps an ordered list of glyph ids and tells registered listeners when ids are added, removed or
 * cleared. Listeners are called in list order, after the underlying ArrayList has changed. Only
 * add(GlyphId), remove(GlyphId) and clear raise events; inherited mutators such as addAll or
 * remove(int) change the list silently.
 */
package com.aspose.font;

import java.util.ArrayList;
import java.util.List;

public class GlyphIdList extends ArrayList<GlyphId> {
	
	List<ObjectVisitor> onAddListeners = new ArrayList<ObjectVisitor>();
	List<PaintVisitor> onRemoveListeners = new ArrayList<>();
	List<ObjectSink> onClearListeners = new ArrayList<>();
	
	GlyphIdList() {};
	
	@Override
    public boolean add(GlyphId e)
    {
        boolean result = super.add(e);
        notifyAdd(e);
        return result;
    }

    public boolean remove(GlyphId e)
    {
        // A removal event is raised only when an equal id was found and its first match removed.
        if (super.remove(e))
        {
            notifyRemove(e);
            return true;
        }
        return false;
    }

    @Override
    public void clear()
    {
        super.clear();
        notifyClear();
    }
    
	public boolean contains(GlyphId value){
		for (GlyphId id: this)
		{
			// Compares with equals, so GlyphUInt32Id(5) matches a separate GlyphUInt32Id(5)
			// object; a null entry matches only a null value.
			if (id == null ? value == null : id.equals(value)) return true;
		}
		return false;
	}
	
	@Override
	public GlyphId get(int index) {
		return super.get(index);
	}

    private void notifyAdd(GlyphId glyphId)
    {
        if (onAddListeners != null && onAddListeners.size() != 0)
        	for (ObjectVisitor listener: onAddListeners)
        		listener.visit(this, new GlyphIdEventArgs(glyphId));
    }

    private void notifyRemove(GlyphId glyphId)
    {
        if (onRemoveListeners != null && onRemoveListeners.size() != 0)
        	for (PaintVisitor listener: onRemoveListeners)
        		listener.paint(this, new GlyphIdEventArgs(glyphId));
    }

    private void notifyClear()
    {
        if (onClearListeners != null && onClearListeners.size() != 0)
        	for (ObjectSink listener: onClearListeners)
        		listener.accept(this);
    }

}
