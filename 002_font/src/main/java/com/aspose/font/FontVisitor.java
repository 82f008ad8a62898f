package com.aspose.font;

/**
 * Contract interface for font visitor
 *
 */
interface FontVisitor
{
	/**
	 * Visits font to process font related operations
	 *
	 * @param font font to process
	 */
	void visitFont(Font font);
}
