package com.aspose.font;

/**
 * Contract Visitor interface for paint operations
 *
 */
interface PaintVisitor
{
	/**
	 * Paints the specified object
	 *
	 * @param sender    object to paint
	 * @param eventArgs EventArgs of the specified object
	 */
	void paint(Object sender, GlyphIdEventArgs eventArgs);
}
