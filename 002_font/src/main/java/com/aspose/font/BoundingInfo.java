/*
 * Pairs an offset with a bounding box as a plain record of public fields.
 */
package com.aspose.font;

class BoundingInfo
{
	public double offset;

	public FontBBox bounds;
}
