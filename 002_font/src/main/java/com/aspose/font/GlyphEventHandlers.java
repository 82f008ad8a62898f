/*
 * Fans each glyph id list event out to every handler in the matching list: accept goes to the
 * object sinks, visit to the object visitors and paint to the paint visitors.
 */
package com.aspose.font;

import java.util.ArrayList;
import java.util.List;

/**
 * The handlers that follow the changes of a glyph id list: each change is passed on to every
 * handler of its kind, clears to the object sinks, additions to the object visitors and removals
 * to the paint visitors, as {@link GlyphIdList} reports them.
 */
class GlyphEventHandlers implements ObjectSink, ObjectVisitor, PaintVisitor {
    /**
     * Callers add handlers to these lists directly. Handlers run in the order they were added, and
     * a handler that throws stops those after it.
     */
    final List<ObjectSink> objectSinks = new ArrayList<ObjectSink>();
    final List<ObjectVisitor> objectVisitors = new ArrayList<ObjectVisitor>();
    final List<PaintVisitor> paintVisitors = new ArrayList<PaintVisitor>();

    @Override
    public void accept(Object sender) {
        for (ObjectSink sink : objectSinks) {
            sink.accept(sender);
        }
    }

    @Override
    public void visit(Object sender, GlyphIdEventArgs eventArgs) {
        for (ObjectVisitor visitor : objectVisitors) {
            visitor.visit(sender, eventArgs);
        }
    }

    @Override
    public void paint(Object sender, GlyphIdEventArgs eventArgs) {
        for (PaintVisitor visitor : paintVisitors) {
            visitor.paint(sender, eventArgs);
        }
    }
}
