/*
 * Path segment that copies itself, shifts by offsets and applies matrices.
 */
package com.aspose.font;

public interface IPathSegment extends Cloneable
{
	public IPathSegment copy();
	void shift(double dx, double dy);
	void transform(TransformationMatrix matrix);
}
