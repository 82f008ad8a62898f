/*
 * Holds a glyph outline as a mutable, ordered segment list; clone builds a fresh path and fills
 * it, in the same order, with the result of copy() on each segment.
 */
package com.aspose.font;

/**
 * The outline of a glyph: its move, line, curve and close segments in drawing order.
 */
public class SegmentPath implements Cloneable
{
	private PathSegmentCollection segments = new PathSegmentCollection();

	SegmentPath()
	{
	}

	/**
	 * Gets the segments of the path. Changes to the returned collection change the path.
	 */
	public PathSegmentCollection getSegments()
	{
		return segments;
	}

	/**
	 * Deep copy: every segment is copied, so transforming the copy leaves this path as it is.
	 */
	@Override
	public Object clone()
	{
		SegmentPath path = new SegmentPath();
		for (IPathSegment segment : segments)
		{
			path.segments.add(segment.copy());
		}
		return path;
	}
}
