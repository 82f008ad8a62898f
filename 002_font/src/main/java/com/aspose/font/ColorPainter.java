/*
 * Extends IGlyphPainter with calls that paint an integer rectangle and a single point.
 */
package com.aspose.font;

interface ColorPainter extends IGlyphPainter
{

  void paintRect(int x, int y, int w, int h);

	void paintPoint(int x, int y, int i);
}
