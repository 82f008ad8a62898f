package com.aspose.font;

/**
 * Visitor for objects and related EventArgs
 *
 */
interface ObjectVisitor
{
	/**
	 * Visits an object to process related EventArgs
	 *
	 * @param sender     object to visit
	 * @param eventArgs  EventArgs of the object
	 */
	void visit(Object sender, GlyphIdEventArgs eventArgs);
}
