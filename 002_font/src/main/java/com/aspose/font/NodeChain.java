/*
 * Keeps a simple glyph together with a clone of it taken once at construction, each returned by a
 * getter.
 */
package com.aspose.font;

class NodeChain
{
    private SimpleGlyph child;
    private SimpleGlyph node;

    public NodeChain(SimpleGlyph node)
    {
        this.node = node;
        child = (SimpleGlyph)this.node.clone();
    }

	public SimpleGlyph getChild() {
		return child;
	}

	public SimpleGlyph getNode() {
		return node;
	}	
}
